/*
 * Runs Install Certificate and Print-Job through Client.main against the https printer and checks
 * how its self-signed certificate is handled. With -a 1 the certificate is accepted and the
 * request goes on, with -a 0 it is refused with status 0x600, and a keystore named by the certpath
 * system property keeps an accepted one for later runs. certpath is a JVM-wide property, so the
 * @After method clears it before the next test.
 */
package com.cymelia.IppUtil;

import static com.cymelia.IppUtil.PrinterStandIn.PAGE;
import static com.cymelia.IppUtil.PrinterStandIn.PORT;
import static com.cymelia.IppUtil.PrinterStandIn.document;
import static com.cymelia.IppUtil.PrinterStandIn.run;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/** Install Certificate (99) and Print-Job over https, against the stand-in's self-signed certificate. */
public class ClientCertificateTest
{
   private static final String SECURE_PRINTER = "https://localhost:" + PORT + "/ipp/print";

   @After
   public void forgetTheKeystore()
   {
      System.clearProperty("certpath");
   }

   @Test
   public void acceptedCertificateLetsTheRequestThroughAndIsRecorded() throws Exception
   {
      String out = run("99", SECURE_PRINTER, "-a", "1", "-l", "4", "out");
      // Comparing the two indexOf results checks order: the printer's answer must come after the
      // masked password line, so the request is sent only after the certificate step.
      assertTrue(out.indexOf("Example Printer") > out.indexOf("Cacert password = ********"));
      // An accepted certificate is also recorded in certinfo.txt in the working directory.
      String record = new String(Files.readAllBytes(new File("certinfo.txt").toPath()), "UTF-8");
      assertTrue(record.contains("<PeerHostName>localhost</PeerHostName>"));
      assertTrue(record.contains("<PeerIsValid>true</PeerIsValid>"));
      assertTrue(record.contains("<UsetInputAcceptCert>true</UsetInputAcceptCert>"));
   }

   @Test
   public void rejectedCertificateGivesStatus600()
   {
      String out = run("99", SECURE_PRINTER, "-a", "0", "-l", "2", "out");
      assertTrue(out.contains("IppStatus code = 0x600"));
      assertTrue(out.contains("was not accepted"));
   }

   @Test
   public void acceptedCertificateIsKeptInTheCertpathKeystore()
   {
      File keystore = new File("trusted-printers.p12");
      // Deleting the keystore first makes the first run start with nothing stored, so the second
      // run, with -a 0, can succeed only if the first acceptance was kept.
      keystore.delete();
      System.setProperty("certpath", keystore.getPath());
      assertTrue(run("99", SECURE_PRINTER, "-a", "1", "-l", "1", "out").contains("successful-ok"));
      assertTrue(run("99", SECURE_PRINTER, "-a", "0", "-l", "1", "out").contains("successful-ok"));
   }

   @Test
   public void printJobAsksItsAcceptorThroughClientsWriter() throws Exception
   {
      document("page.ps", PAGE);
      String out = run("2", SECURE_PRINTER, "-d", "page.ps", "-l", "1", "out");
      assertTrue(out.contains("Certificate Info:\n  Peer Host Name - localhost"));
      // the console stays open after the certificate prompt
      assertTrue(out.contains("IppStatus code = 0x600"));
   }
}
