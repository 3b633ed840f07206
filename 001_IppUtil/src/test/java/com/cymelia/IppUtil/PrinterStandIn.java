package com.cymelia.IppUtil;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs Client.main as a user does, against the printer stand-in that stubs/printer.sh starts
 * (port IPP_PORT, 8631 by default), and reads what it printed.
 */
class PrinterStandIn
{
   static final String PORT    = System.getenv().getOrDefault("IPP_PORT", "8631");
   static final String PRINTER = "ipp://localhost:" + PORT + "/ipp/print";
   static final String NOBODY  = "ipp://localhost:9/ipp/print";
   static final File   SPOOL   = new File(System.getenv().getOrDefault("IPP_STATE_DIR", "/tmp/ippeveprinter-" + PORT), "spool");
   /** A PostScript page: the stand-in takes only documents it can recognize by their first bytes. */
   static final String PAGE    = "%!PS-Adobe-3.0\n/Helvetica findfont 24 scalefont setfont\n"
                               + "72 720 moveto (IppUtil test page) show showpage\n%%EOF\n";

   private static final Pattern JOB_ID = Pattern.compile("\\|-job-id\\R.*\\R.*Val = (\\d+)");

   /** What Client.main printed, System.out swapped for a capture: Client closes its writer's stream. */
   static String run(String... args)
   {
      PrintStream           console  = System.out;
      ByteArrayOutputStream captured = new ByteArrayOutputStream();
      System.setOut(new PrintStream(captured, true));
      try
      {
         Client.main(args);
      }
      finally
      {
         System.out.flush();
         System.setOut(console);
      }
      String output = captured.toString(StandardCharsets.UTF_8);
      console.println(output);
      return output;
   }

   static File document(String name, String content) throws IOException
   {
      File file = new File(name);
      try (FileOutputStream out = new FileOutputStream(file))
      {
         out.write(content.getBytes(StandardCharsets.UTF_8));
      }
      return file;
   }

   /** The first job-id that a level 4 output shows. */
   static int jobId(String output)
   {
      Matcher m = JOB_ID.matcher(output);
      assertTrue("no job-id in the output", m.find());
      return Integer.parseInt(m.group(1));
   }

   /**
    * The stand-in takes one job at a time: it answers Create-Job with busy while another job is
    * not completed.
    */
   static void waitUntilIdle() throws InterruptedException
   {
      for (int i = 0; i < 60; i++)
      {
         String jobs = run("10", PRINTER, "-w", "not-completed", "-l", "4", "out");
         if (jobs.contains("successful-ok") && !jobs.contains("Job Attribute Group"))
            return;
         Thread.sleep(500);
      }
      fail("the printer did not finish its jobs");
   }
}
