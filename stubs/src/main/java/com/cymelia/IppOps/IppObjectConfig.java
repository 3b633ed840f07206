// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

/** What an IppObject is built with: event logging, and who is asked about an unknown server certificate. */
public class IppObjectConfig
{
   boolean            eventLogging      = false;
   iCertificateAccept certificateAccept = null;

   public void eventLoggingOn(boolean on)
   {
      eventLogging = on;
   }

   public void setUserAcceptCertificate(iCertificateAccept accept)
   {
      certificateAccept = accept;
   }
}
