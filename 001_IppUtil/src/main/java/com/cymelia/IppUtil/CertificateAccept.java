/*
 * Returns a certificate-acceptance flag that starts false and is set beforehand through
 * setAcceptance. Each acceptServerCertificate call echoes the peer host, subject and issuer to the
 * optional writer, keeps the certificate for getCertificateInfo, and writes its details and the
 * current flag as tags to certinfo.txt. Call setAcceptance first so the choice reaches both the
 * return value and the file.
 */
package com.cymelia.IppUtil;

import com.cymelia.IppOps.iCertificateAccept;
import com.cymelia.IppOps.iCertificateInfo;

import java.io.File;

public class CertificateAccept implements iCertificateAccept
{
   private iDataOutputWriter dataOutputWriter = null;
   private iCertificateInfo  certificateInfo  = null;
   /**
    * Starts false, so without a setAcceptance call every certificate is rejected.
    */
   private boolean           acceptCert       = false;

   public CertificateAccept()
   {
   }

   public CertificateAccept(iDataOutputWriter dataOutputWriter)
   {
      this.dataOutputWriter = dataOutputWriter;
   }

   /**
    * A null certInfo throws NullPointerException, while echoing to the writer or while building
    * the file, since neither path checks it.
    */
   public boolean acceptServerCertificate(iCertificateInfo certInfo)
   {
      if ( dataOutputWriter != null )
      {
         dataOutputWriter.println("Certificate Info:");
         dataOutputWriter.println("  Peer Host Name - " + certInfo.getPeerHostName());
         dataOutputWriter.println("  Subject   Name - " + certInfo.getSubjectDN() );
         dataOutputWriter.println("  Issuer    Name - " + certInfo.getIssuerDN() );
      }
      // Stored before the write because writeCertificateToFile reads this field rather than a
      // parameter.
      this.certificateInfo = certInfo;
      // The name is relative, so java.io.File resolves it against the working directory, and every
      // call uses the same file.
      writeCertificateToFile("certinfo.txt");
      return acceptCert;
   }

   public iCertificateInfo getCertificateInfo()
   {
      return this.certificateInfo;
   }

   private void writeCertificateToFile(String fileName)
   {
      File fname = new File(fileName);

      DataOutputWriter dataOutputFile = new DataOutputWriter(fname, fname, true);
      dataOutputFile.println("<CertificateInfo>");
      dataOutputFile.println("  <SubjectDN>"      + certificateInfo.getSubjectDN()            + "</SubjectDN>"    );
      dataOutputFile.println("  <PeerHostName>"   + certificateInfo.getPeerHostName()         + "</PeerHostName>" );
      dataOutputFile.println("  <IssuerDN>"       + certificateInfo.getIssuerDN()             + "</IssuerDN>"     );
      dataOutputFile.println("  <NotAfter>"       + certificateInfo.getNotAfter()             + "</NotAfter>"     );
      dataOutputFile.println("  <NotBefore>"      + certificateInfo.getNotBefore()            + "</NotBefore>"    );
      dataOutputFile.println("  <SerialNumber>"   + certificateInfo.getSerialNumber()         + "</SerialNumber>" );
      dataOutputFile.println("  <MD5FingerPrint>" + certificateInfo.getMD5Fingerprint()        + "</MD5FingerPrint>");
      dataOutputFile.println("  <SHA1FingerPrint>"+ certificateInfo.getSHA1Fingerprint()       + "</SHA1FingerPrint>");
      dataOutputFile.println("  <DateIsValid>"    + certificateInfo.isCertDateValid()         + "</DateIsValid>"  );
      dataOutputFile.println("  <PeerIsValid>"    + certificateInfo.isCertPeerValid()         + "</PeerIsValid>"  );
      dataOutputFile.println("</CertificateInfo>");
      dataOutputFile.println();
      // Records the flag as it stands at this call, so a later setAcceptance does not show in the
      // file.
      dataOutputFile.println("<UsetInputAcceptCert>" + acceptCert + "</UsetInputAcceptCert>");
      dataOutputFile.flush();
      dataOutputFile.close();
   }

   public void setAcceptance(boolean acceptance)
   {
      acceptCert = acceptance;
   }
}
