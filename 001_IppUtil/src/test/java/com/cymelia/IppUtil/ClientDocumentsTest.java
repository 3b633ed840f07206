/*
 * Sends documents through Client.main to the test printer and checks the console text and, for
 * streamed jobs, the spooled file the printer keeps. Each test that makes a job first waits for an
 * idle printer, because the printer takes one job at a time. jobId then reads the new job's number
 * from the level 4 output, and the follow-up query or spool check needs that number.
 */
package com.cymelia.IppUtil;

import static com.cymelia.IppUtil.PrinterStandIn.PAGE;
import static com.cymelia.IppUtil.PrinterStandIn.PRINTER;
import static com.cymelia.IppUtil.PrinterStandIn.SPOOL;
import static com.cymelia.IppUtil.PrinterStandIn.document;
import static com.cymelia.IppUtil.PrinterStandIn.jobId;
import static com.cymelia.IppUtil.PrinterStandIn.run;
import static com.cymelia.IppUtil.PrinterStandIn.waitUntilIdle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Print-Job with the progress observer and with a job ticket, and streamed documents. */
public class ClientDocumentsTest
{
   /** A document larger than one buffer of the replacement (8 KiB). */
   private static final String LONG_PAGE = PAGE + "% filler\n".repeat(3000);

   @Test
   public void progressObserverFollowsTheDocumentTo100Percent() throws Exception
   {
      waitUntilIdle();
      document("long.ps", LONG_PAGE);
      // -x 1 turns on the progress observer. The 3000 filler lines make the document over 27000
      // bytes, more than one 8192-byte buffer, so a partial count of exactly 8192 must appear
      // before the 100 % line.
      String out = run("2", PRINTER, "-d", "long.ps", "-x", "1", "-l", "1", "out");
      assertTrue(out.contains("Total bytes to send = " + LONG_PAGE.length()));
      assertTrue(out.contains("bytes sent = 8192   "));
      assertTrue(out.contains("bytes sent = " + LONG_PAGE.length() + "   100 % complete"));
      assertTrue(out.contains("submission is done, status = true"));
   }

   @Test
   public void jobTicketAttributesReachTheJob() throws Exception
   {
      waitUntilIdle();
      document("page.ps", PAGE);
      document("ticket.xcap", "<xcap version=\"2.0\">\n"
         + "  <sides syntax=\"keyword\">one-sided</sides>\n"
         + "  <media-col syntax=\"collection\">\n"
         + "    <media-size syntax=\"collection\">\n"
         + "      <x-dimension syntax=\"integer\">21000</x-dimension>\n"
         + "      <y-dimension syntax=\"integer\">29700</y-dimension>\n"
         + "    </media-size>\n"
         + "  </media-col>\n"
         + "</xcap>\n");
      String printed = run("2", PRINTER, "-d", "page.ps", "-t", "ticket.xcap", "-l", "4", "out");
      assertTrue(printed.contains("IppStatus code = 0x0  successful-ok"));

      // The ticket's media-col is read back with Get-Job-Attributes, and the expected text is the
      // nested {name=value} form that CollectionValue.getStringValue builds.
      String job = run("9", PRINTER, "-j", Integer.toString(jobId(printed)), "-r", "media-col", "-l", "4", "out");
      assertTrue(job.contains("|-this collection {media-size={x-dimension=21000 y-dimension=29700}}"));
   }

   @Test
   public void aTicketThatCannotBeReadGivesStatus600() throws Exception
   {
      document("page.ps", PAGE);
      String out = run("2", PRINTER, "-d", "page.ps", "-t", "no-such-ticket.xcap", "-l", "2", "out");
      assertTrue(out.contains("IppStatus code = 0x600"));
      assertTrue(out.contains("no-such-ticket.xcap"));
   }

   @Test
   public void streamedPrintJobSpoolsTheWholeDocument() throws Exception
   {
      waitUntilIdle();
      document("long.ps", LONG_PAGE);
      // -c 100 sets a chunk size, which also turns on streaming, as ClientRulesTest checks.
      String out = run("2", PRINTER, "-d", "long.ps", "-c", "100", "-l", "4", "out");
      assertTrue(out.contains("IppStatus code = 0x0  successful-ok"));
      assertSpooled(jobId(out), LONG_PAGE);
   }

   @Test
   public void streamedSendDocumentAfterCreateJobSpoolsTheWholeDocument() throws Exception
   {
      waitUntilIdle();
      document("long.ps", LONG_PAGE);
      // -s 2 picks streaming for the Send-Document that follows Create-Job.
      String out = run("5", PRINTER, "-d", "long.ps", "-s", "2", "-l", "4", "out");
      assertTrue(out.contains("Send-Document called with Streaming"));
      assertSpooled(jobId(out), LONG_PAGE);
   }

   private static void assertSpooled(int job, String content) throws Exception
   {
      waitUntilIdle();
      // Spool file names begin with the job number and a dash, so exactly one file must match, and
      // it must hold the document byte for byte.
      File[] spooled = SPOOL.listFiles((dir, name) -> name.startsWith(job + "-"));
      assertEquals(1, spooled.length);
      assertArrayEquals(content.getBytes("UTF-8"), Files.readAllBytes(spooled[0].toPath()));
   }
}
