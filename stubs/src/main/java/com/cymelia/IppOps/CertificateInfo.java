// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.StringJoiner;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** What an iCertificateAccept is shown of a server certificate, and the trust that asks it. */
class CertificateInfo implements iCertificateInfo
{
   private final String          host;
   private final X509Certificate certificate;

   CertificateInfo(String host, X509Certificate certificate)
   {
      this.host        = host;
      this.certificate = certificate;
   }

   /**
    * A server certificate passes when the JVM trusts it or when it stands in the keystore named by
    * the system property certpath (password certpw). Any other is shown to the acceptor; one that
    * it accepts is stored in that keystore, created if missing, so the next connection trusts it.
    */
   static SSLSocketFactory trust(String host, iCertificateAccept acceptor) throws GeneralSecurityException, IOException
   {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      X509TrustManager jvm      = (X509TrustManager) factory.getTrustManagers()[0];
      String           path     = System.getProperty("certpath");
      char[]           password = System.getProperty("certpw", "").toCharArray();
      KeyStore         keystore = KeyStore.getInstance(KeyStore.getDefaultType());
      try (InputStream in = path != null && new File(path).exists() ? new FileInputStream(path) : null)
      {
         keystore.load(in, password);
      }
      X509TrustManager trust = new X509TrustManager()
      {
         public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
         {
            try
            {
               jvm.checkServerTrusted(chain, authType);
               return;
            }
            catch (CertificateException untrusted)
            {
               // not known to the JVM: the keystore or the acceptor decides
            }
            try
            {
               if (keystore.getCertificateAlias(chain[0]) != null)
                  return;
               if (acceptor == null || !acceptor.acceptServerCertificate(new CertificateInfo(host, chain[0])))
                  throw new CertificateException("the server certificate of " + host + " was not accepted");
               if (path == null)
                  return;
               keystore.setCertificateEntry(host, chain[0]);
               try (OutputStream out = new FileOutputStream(path))
               {
                  keystore.store(out, password);
               }
            }
            catch (GeneralSecurityException | IOException e)
            {
               throw e instanceof CertificateException ? (CertificateException) e : new CertificateException(e);
            }
         }

         public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
         {
            jvm.checkClientTrusted(chain, authType);
         }

         public X509Certificate[] getAcceptedIssuers()
         {
            return jvm.getAcceptedIssuers();
         }
      };
      SSLContext context = SSLContext.getInstance("TLS");
      context.init(null, new TrustManager[] { trust }, null);
      return context.getSocketFactory();
   }

   public String getPeerHostName()     { return host; }

   public String getSubjectDN()        { return certificate.getSubjectX500Principal().getName(); }

   public String getIssuerDN()         { return certificate.getIssuerX500Principal().getName(); }

   public Date getNotAfter()           { return certificate.getNotAfter(); }

   public Date getNotBefore()          { return certificate.getNotBefore(); }

   public String getSerialNumber()     { return certificate.getSerialNumber().toString(16); }

   public String getMD5Fingerprint()   { return fingerprint("MD5"); }

   public String getSHA1Fingerprint()  { return fingerprint("SHA-1"); }

   public boolean isCertDateValid()
   {
      try
      {
         certificate.checkValidity();
         return true;
      }
      catch (CertificateException e)
      {
         return false;
      }
   }

   /** Whether the peer host name is one of the certificate's DNS names or its common name. */
   public boolean isCertPeerValid()
   {
      try
      {
         if (certificate.getSubjectAlternativeNames() != null)
            for (List<?> name : certificate.getSubjectAlternativeNames())
               if (host.equalsIgnoreCase(String.valueOf(name.get(1))))
                  return true;
         for (Rdn rdn : new LdapName(getSubjectDN()).getRdns())
            if (rdn.getType().equalsIgnoreCase("CN") && host.equalsIgnoreCase(String.valueOf(rdn.getValue())))
               return true;
      }
      catch (Exception e)
      {
         // an unreadable name matches nothing
      }
      return false;
   }

   private String fingerprint(String algorithm)
   {
      try
      {
         StringJoiner hex = new StringJoiner(":");
         for (byte b : MessageDigest.getInstance(algorithm).digest(certificate.getEncoded()))
            hex.add(String.format("%02X", b));
         return hex.toString();
      }
      catch (GeneralSecurityException e)
      {
         return e.toString();
      }
   }
}
