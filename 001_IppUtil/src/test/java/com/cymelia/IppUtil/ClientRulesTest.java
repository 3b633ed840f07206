/*
 * Checks pieces that Client's jobs rest on, mostly without a printer. DataOutputWriter must give
 * the right XCAP form of the 1setOf of collections that Client.makeInsertSheetAttribute builds,
 * and IppStatusCode must give the right names and hex text. Client.main must also read its option
 * switches correctly. The last test sends to NOBODY, so it only reads the settings echoed before
 * anything is sent.
 */
package com.cymelia.IppUtil;

import static com.cymelia.IppUtil.PrinterStandIn.NOBODY;
import static com.cymelia.IppUtil.PrinterStandIn.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cymelia.IppData.AttributeGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The rules that Client's jobs rest on. */
public class ClientRulesTest
{
   @Test
   public void xcapOfAOneSetOfCollectionsKeepsEachCollectionAndItsNestedMembers() throws Exception
   {
      AttributeGroup group = new AttributeGroup();
      group.addAttribute(new Client().makeInsertSheetAttribute());
      File file = new File("insert-sheet.xcap");
      DataOutputWriter writer = new DataOutputWriter(file, new ByteArrayOutputStream(), false);
      writer.generateXcap(group, "", "insert-sheet");
      writer.close();

      Element insertSheet = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                                                            .getDocumentElement().getElementsByTagName("insert-sheet").item(0);
      assertEquals("1setOf", insertSheet.getAttribute("syntax"));
      NodeList values = insertSheet.getElementsByTagName("value");
      assertEquals(3, values.getLength());
      Element first = (Element) values.item(0), third = (Element) values.item(2);
      assertEquals("collection", first.getAttribute("syntax"));
      assertEquals("default", first.getElementsByTagName("media").item(0).getTextContent());
      // The first value has no media-col, so a member missing from one collection must not show up
      // from another.
      assertEquals(0, first.getElementsByTagName("media-col").getLength());
      assertEquals("3", third.getElementsByTagName("insert-after-page-number").item(0).getTextContent());
      Element mediaCol = (Element) third.getElementsByTagName("media-col").item(0);
      assertEquals("collection", mediaCol.getAttribute("syntax"));
      Element description = (Element) mediaCol.getElementsByTagName("media-description").item(0);
      assertEquals("name", description.getAttribute("syntax"));
      // A name value carries xml:space preserve, so its spaces come through XML parsing unchanged.
      assertEquals("preserve", description.getAttribute("xml:space"));
      Element size = (Element) mediaCol.getElementsByTagName("media-size").item(0);
      assertEquals("21600", size.getElementsByTagName("y-dimension").item(0).getTextContent());
   }

   @Test
   public void statusCodesGetTheirNamesAndHex()
   {
      assertEquals("successful-ok-ignored-or-substituted-attributes", new IppStatusCode(0x0001).getStatusCodeMsg());
      assertEquals("client-error-attributes-or-values-not-supported", new IppStatusCode(0x040B).getStatusCodeMsg());
      assertEquals("server-error-busy", new IppStatusCode(0x0507).getStatusCodeMsg());
      // 0x600 is not an IPP status; the other tests see Client report its own failures with it,
      // and it gets the client-error-xxx-yyy name.
      assertEquals("client-error-xxx-yyy", new IppStatusCode(0x0600).getStatusCodeMsg());
      // The hex form has no leading zeros: 0x040B gives 0x40b.
      assertEquals("0x40b", new IppStatusCode(0x040B).getHexStatusCode());
   }

   @Test
   public void optionSwitchesFallBackToTheirDefaultsAndChunkSizeTurnsOnStreaming()
   {
      // -l 9 is out of range and falls back to level 2, and -s 3 falls back to spooling,
      // printJobType 1.
      String out = run("2", NOBODY, "-l", "9", "-s", "3", "-d", "some.ps", "out");
      assertTrue(out.contains("debugLevel   = 2"));
      assertTrue(out.contains("printJobType = 1,  spooling"));
      assertTrue(out.contains("some.ps"));

      // A negative chunk size still turns on streaming but keeps the default size.
      String chunked = run("2", NOBODY, "-c", "-5", "-d", "some.ps", "out");
      assertTrue(chunked.contains("printJobType = 2,  streaming"));
      assertTrue(chunked.contains("chunk size =  default"));

      // a command line may end with a switch value, as the usage example does
      assertTrue(run("42", NOBODY, "-l", "6").contains("debugLevel   = 6"));
   }
}
