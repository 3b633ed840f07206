// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

public interface iProgressObserverSupport
{
   /** Asked once a submission, with the document's byte count. */
   iProgressObserver getProgressObserver(long totalBytesToSent);

   /** Called once the submission ends, with whether it succeeded. */
   void done(boolean status);
}
