// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

/** Thrown when an operation can't be done: no connection, an unreadable file, a malformed answer. */
public class IppOpsException extends ChainedException
{
   public IppOpsException(String message, Throwable cause)
   {
      super(message, cause);
   }
}
