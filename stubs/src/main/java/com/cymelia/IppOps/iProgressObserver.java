// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

public interface iProgressObserver
{
   /** Called with the count of document bytes sent so far. */
   void notify(long numberBytesSent);
}
