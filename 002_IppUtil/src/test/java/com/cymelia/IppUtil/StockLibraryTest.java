/*
 * Checks the .xcp output of DataOutputWriter, which turns a media-col-database into one bracketed
 * entry of twenty lines per collection. The first test gets the database from the test printer
 * through Client.main with -o 2 and also looks for each header on the console. The second builds
 * four collections with the media helper and calls generateXcap directly. It checks how sizes are
 * written and how the sides keyword is worked out from the front and back coatings.
 */
package com.cymelia.IppUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cymelia.IppData.Attribute;
import com.cymelia.IppData.AttributeGroup;
import com.cymelia.IppData.AttributeValue;
import com.cymelia.IppData.CollectionValue;
import com.cymelia.IppData.ValueElementFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/** Client with this part's DataOutputWriter, which writes the printer's media as stock library entries. */
public class StockLibraryTest
{
   private static final ValueElementFactory VALUES = new ValueElementFactory();

   @Test
   public void mediaColDatabaseBecomesOneEntryPerCollection() throws Exception
   {
      // IPP_PORT picks the printer's port, as PrinterStandIn does.
      String printer = "ipp://localhost:" + System.getenv().getOrDefault("IPP_PORT", "8631") + "/ipp/print";
      PrintStream console = System.out;
      // Client closes the stream its writer was given
      ByteArrayOutputStream shown = new ByteArrayOutputStream();
      System.setOut(new PrintStream(shown));
      try
      {
         // at -l 4 the printer group is shown on the console as well as written to the file
         Client.main(new String[] { "999", printer, "-l", "4", "-o", "2", "NGStockLibrary.xcp" });
      }
      finally
      {
         System.setOut(console);
      }
      List<String> lines = Files.readAllLines(new File("NGStockLibrary.xcp").toPath());
      List<String> headers = lines.stream().filter(line -> line.startsWith("[")).toList();
      // Five distinct headers and 100 lines make twenty lines per entry, which the fixed offsets
      // below count on.
      assertEquals(5, headers.size());
      assertEquals(5, headers.stream().distinct().count());
      assertEquals(5 * 20, lines.size());
      for (String header : headers)
      {
         assertTrue(header, shown.toString().contains(header));
      }
      // Offsets from a header reach fixed fields: +1 UserSelected, +4 CustomX, +5 CustomY.
      // Letter's 21590 by 27940 is written as 2159 by 2794.
      int letter = lines.indexOf("[na_letter_8.5x11in]");
      assertEquals("UserSelected=no", lines.get(letter + 1));
      assertEquals("CustomX=2159", lines.get(letter + 4));
      assertEquals("CustomY=2794", lines.get(letter + 5));
      assertTrue(lines.contains("[iso_a4_210x297mm]"));
   }

   @Test
   public void sizesSnapToInchStepsAndCoatingsDecideTheSides() throws Exception
   {
      AttributeValue database = new AttributeValue(media("one-side", 21600, 25420, "front", "glossy", "back", "none"));
      database.addValueElement(media("uncoated", 25380, 30000, "front", "none", "back", "none"));
      database.addValueElement(media("back-first", 21590, 27940, "back", "none", "front", "matte"));
      database.addValueElement(media("front-only", 21590, 27940, "front", "satin"));
      AttributeGroup printer = new AttributeGroup();
      printer.addAttribute(new Attribute("media-col-database", database));

      File file = new File("rules.xcp");
      DataOutputWriter writer = new DataOutputWriter(file, new ByteArrayOutputStream(), true);
      // a group name built at run time, not the literal
      writer.generateXcap(printer, "", "media-col-database", new String("Printer Attribute Group"));
      writer.close();

      List<String> lines = Files.readAllLines(file.toPath());
      // The offsets add +7 for color, +14 for sides and +15 for coating type, and each later entry
      // starts twenty lines further on, at 20, 40 and 60. 21600 and 25420 are written as 2159 and
      // 2540, the same as 21590 and 25400.
      assertEquals(List.of("[one-side]", "CustomX=2159", "CustomY=2540", "ColorXpdKeyword=OpKeyIvory",
                           "SidesCoatedXpdKeyword=OpSCKeyOneSided", "CoatingTypeXpdKeyword=OpKeyGloss"),
                   List.of(lines.get(0), lines.get(4), lines.get(5), lines.get(7), lines.get(14), lines.get(15)));
      // 25380 is also written as 2540, while 30000 is just divided by ten, giving 3000.
      assertEquals(List.of("[uncoated]", "CustomX=2540", "CustomY=3000", "SidesCoatedXpdKeyword=OpSCKeyUncoated"),
                   List.of(lines.get(20), lines.get(24), lines.get(25), lines.get(34)));
      // the coatings decide the sides in either order, and a side not given is uncoated
      assertEquals(List.of("[back-first]", "SidesCoatedXpdKeyword=OpSCKeyOneSided", "CoatingTypeXpdKeyword=OpKeyMatte",
                           "[front-only]", "SidesCoatedXpdKeyword=OpSCKeyOneSided", "CoatingTypeXpdKeyword=OpKeySatin"),
                   List.of(lines.get(40), lines.get(54), lines.get(55), lines.get(60), lines.get(74), lines.get(75)));
   }

   /** coatings: each side ("front" or "back") followed by its coating, in the order given */
   private static CollectionValue media(String key, int x, int y, String... coatings)
   {
      CollectionValue size = new CollectionValue();
      size.addAttribute(new Attribute("x-dimension", VALUES.makeIntegerValue(x)));
      size.addAttribute(new Attribute("y-dimension", VALUES.makeIntegerValue(y)));
      CollectionValue media = new CollectionValue();
      media.addAttribute(new Attribute("media-key", VALUES.makeKeywordValue(key)));
      media.addAttribute(new Attribute("media-size", size));
      // Every test entry gets ivory, which the file writes as OpKeyIvory.
      media.addAttribute(new Attribute("media-color", VALUES.makeKeywordValue("ivory")));
      // Coatings are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on the
      // last side.
      for (int i = 0; i < coatings.length; i += 2)
         media.addAttribute(new Attribute("media-" + coatings[i] + "-coating", VALUES.makeKeywordValue(coatings[i + 1])));
      return media;
   }
}
