// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

public interface iEventLog extends iSimpleIterator
{
   /** Adds an EventRecord or a String. */
   void add(Object entry);

   int size();

   int errorEventCount();

   int warningEventCount();
}
