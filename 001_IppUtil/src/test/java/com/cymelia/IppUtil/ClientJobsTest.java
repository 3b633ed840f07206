/*
 * Runs Client's IPP operations, each chosen by its number on the command line, against the test
 * printer and checks the console text or the XCAP file written. Print-Job (2) and Create-Job (5)
 * make jobs, and jobId reads their numbers from the level 4 output. Send-Document (6),
 * Get-Job-Attributes (9) and Get-Jobs (10) then reach those jobs by number, so these tests wait
 * for an idle printer first. Other tests cover the debug levels, command-line errors and an
 * unreachable printer, which gives status 0x600 in place of a printer reply.
 */
package com.cymelia.IppUtil;

import static com.cymelia.IppUtil.PrinterStandIn.NOBODY;
import static com.cymelia.IppUtil.PrinterStandIn.PAGE;
import static com.cymelia.IppUtil.PrinterStandIn.PRINTER;
import static com.cymelia.IppUtil.PrinterStandIn.document;
import static com.cymelia.IppUtil.PrinterStandIn.jobId;
import static com.cymelia.IppUtil.PrinterStandIn.run;
import static com.cymelia.IppUtil.PrinterStandIn.waitUntilIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Each job of Client, run from Client.main against the printer stand-in. */
public class ClientJobsTest
{
   @Test
   public void getPrinterAttributesShowsWhatThePrinterAnswers()
   {
      // -r names the attribute asked for, and -l 4 shows each value with its syntax, as in the
      // textWithoutLanguage line.
      String out = run("11", PRINTER, "-l", "4", "-r", "printer-make-and-model", "out");
      assertTrue(out.contains("IppStatus code = 0x0  successful-ok"));
      assertTrue(out.contains("|-textWithoutLanguage   Val = Example Printer"));

      // the printer url may be the last argument
      assertTrue(run("11", PRINTER).contains("IppStatus code = 0x0  successful-ok"));
   }

   @Test
   public void debugLevelChoosesWhatIsShown()
   {
      // Level 1 shows only the status and level 3 adds attribute names without values. Level 6
      // adds event lines and a second listing form of each name.
      String status = run("11", PRINTER, "-l", "1", "out");
      assertTrue(status.contains("successful-ok"));
      assertFalse(status.contains("printer-make-and-model"));

      String names = run("11", PRINTER, "-l", "3", "out");
      assertTrue(names.contains("|-printer-make-and-model"));
      assertFalse(names.contains("Example Printer"));

      String everything = run("11", PRINTER, "-l", "6", "out");
      assertTrue(everything.contains("* Information Event"));
      assertTrue(everything.contains("Example Printer"));
      assertTrue(everything.contains(" - printer-make-and-model"));
   }

   @Test
   public void printerGroupIsWrittenAsXcap() throws Exception
   {
      // -o 2 with a file name as the last argument writes the printer group to that file as XCAP,
      // which xcap parses back.
      run("111", PRINTER, "-l", "1", "-o", "2", "printer.xcap");
      Element model = (Element) xcap("printer.xcap").getElementsByTagName("printer-make-and-model").item(0);
      assertEquals("text", model.getAttribute("syntax"));
      assertEquals("Example Printer", model.getTextContent());
   }

   @Test
   public void mediaColDatabaseIsWrittenAsXcap() throws Exception
   {
      run("999", PRINTER, "-l", "1", "-o", "2", "media.xcap");
      Element root = xcap("media.xcap");
      Element database = (Element) root.getElementsByTagName("media-col-database").item(0);
      assertEquals("current-settings", ((Element) database.getParentNode()).getTagName());
      assertEquals("1setOf", database.getAttribute("syntax"));
      NodeList values = database.getElementsByTagName("value");
      // The test printer reports five media-col-database entries, each a collection with a
      // media-key. The file must hold them under current-settings and leave out
      // printer-make-and-model.
      assertEquals(5, values.getLength());
      assertEquals("collection", ((Element) values.item(0)).getAttribute("syntax"));
      assertEquals(5, database.getElementsByTagName("media-key").getLength());
      assertEquals("21590", ((Element) values.item(0)).getElementsByTagName("x-dimension").item(0).getTextContent());
      assertEquals(0, root.getElementsByTagName("printer-make-and-model").getLength());
   }

   @Test
   public void printJobMakesAJobThatGetJobAttributesAndGetJobsFind() throws Exception
   {
      waitUntilIdle();
      document("page.ps", PAGE);
      String printed = run("2", PRINTER, "-d", "page.ps", "-l", "4", "out");
      assertTrue(printed.contains("successful-ok"));
      int job = jobId(printed);

      String attributes = run("9", PRINTER, "-j", Integer.toString(job), "-l", "4", "out");
      // The job is found by the number Print-Job returned, and its job-uri is the printer URI with
      // that number appended.
      assertTrue(attributes.contains("Val = ipp://localhost:" + PrinterStandIn.PORT + "/ipp/print/" + job));
      assertTrue(attributes.contains("Val = IppOps API User"));

      waitUntilIdle();
      // -w completed lists only finished jobs, so the second wait lets this job finish before it
      // is looked for.
      String completed = run("10", PRINTER, "-w", "completed", "-l", "4", "out");
      assertTrue(completed.contains("/ipp/print/" + job + "\n"));
   }

   @Test
   public void createJobThenSendsTheDocumentToTheNewJob() throws Exception
   {
      waitUntilIdle();
      document("page.ps", PAGE);
      String out = run("5", PRINTER, "-d", "page.ps", "-l", "4", "out");
      int job = jobId(out);
      // Only the text after the Send-Document line is searched, so the job number matched is the
      // one Send-Document sent, not the one in the Create-Job reply.
      String sent = out.substring(out.indexOf("Send-Document called"));
      assertTrue(sent.contains("|-integer   Val = " + job));
      assertTrue(sent.contains("successful-ok"));
   }

   @Test
   public void sendDocumentGoesToTheJobGivenWithJ() throws Exception
   {
      waitUntilIdle();
      // Create-Job succeeds; its Send-Document fails on the missing file before anything is sent
      String created = run("5", PRINTER, "-d", "missing.ps", "-l", "4", "out");
      assertTrue(created.contains("IppStatus code = 0x600"));
      int job = jobId(created);

      document("page.ps", PAGE);
      String sent = run("6", PRINTER, "-j", Integer.toString(job), "-d", "page.ps", "-l", "4", "out");
      assertTrue(sent.contains("IppStatus code = 0x0  successful-ok"));
      assertTrue(sent.contains("Val = ipp://localhost:" + PrinterStandIn.PORT + "/ipp/print/" + job));
   }

   @Test
   public void getJobAttributesWithoutJPrintsAnErrorAndSendsNothing()
   {
      String out = run("9", PRINTER, "-l", "1", "out");
      assertTrue(out.contains("ERROR - No job ID has been specified for this request"));
      // No Submitting line means the request was never sent.
      assertFalse(out.contains("Submitting"));
   }

   @Test
   public void anUnknownOperationSendsNothing()
   {
      String out = run("42", PRINTER, "-l", "1", "out");
      assertTrue(out.contains(" Unkown Operation ID = 42"));
      assertFalse(out.contains("Submitting"));
   }

   @Test
   public void badArgumentsShowTheUsage()
   {
      // Each call breaks one rule: no printer argument, a non-numeric operation, a switch with
      // extra letters, and a switch without its dash.
      assertTrue(run("11").contains("Command line format"));
      assertTrue(run("eleven", PRINTER, "out").contains("must be an Ipp Operation ID"));
      assertTrue(run("11", "-lx", "4", "out").contains("Option Switch arguement error!"));
      assertTrue(run("11", PRINTER, "l", "4", "out").contains("option prefix not specified"));
   }

   @Test
   public void aPrinterThatDoesNotAnswerGivesStatus600()
   {
      // The test expects a ConnectException from NOBODY's port 9, reported as status 0x600.
      String out = run("11", NOBODY, "-l", "2", "out");
      assertTrue(out.contains("IppStatus code = 0x600"));
      assertTrue(out.contains("java.net.ConnectException"));
   }

   private static Element xcap(String name) throws Exception
   {
      // Checks that the file exists and is not empty before it is parsed, then returns its root
      // element.
      assertTrue(Files.size(new File(name).toPath()) > 0);
      return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(name)).getDocumentElement();
   }
}
