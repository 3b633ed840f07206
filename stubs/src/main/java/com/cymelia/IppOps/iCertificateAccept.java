// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

public interface iCertificateAccept
{
   /** True lets the request go on with this server certificate. */
   boolean acceptServerCertificate(iCertificateInfo certInfo);
}
