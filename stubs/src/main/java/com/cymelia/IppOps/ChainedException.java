// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

/** An exception that keeps the exception that caused it (getCause). */
public class ChainedException extends Exception
{
   public ChainedException(String message, Throwable cause)
   {
      super(message, cause);
   }
}
