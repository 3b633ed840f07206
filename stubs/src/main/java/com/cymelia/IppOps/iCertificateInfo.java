// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

import java.util.Date;

public interface iCertificateInfo
{
   String getPeerHostName();

   String getSubjectDN();

   String getIssuerDN();

   Date getNotAfter();

   Date getNotBefore();

   String getSerialNumber();

   String getMD5Fingerprint();

   String getSHA1Fingerprint();

   boolean isCertDateValid();

   boolean isCertPeerValid();
}
