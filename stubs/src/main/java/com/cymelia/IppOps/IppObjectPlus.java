// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

import com.cymelia.IppData.Attribute;
import com.cymelia.IppData.AttributeGroup;
import com.cymelia.IppData.AttributeValue;
import com.cymelia.IppData.CollectionValue;
import com.cymelia.IppData.ValueElementFactory;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** An IppObject that also sends documents: Print-Job and Send-Document. */
public class IppObjectPlus extends IppObject
{
   public IppObjectPlus(IppObjectConfig config)
   {
      super(config);
   }

   public IppObjectPlus(boolean eventLogging)
   {
      super(eventLogging);
   }

   public iOperationResponse printJob(OperationRequest request) throws IppOpsException
   {
      return execute("Print-Job", 0x0002, request, null, null);
   }

   public iOperationResponse printJob(OperationRequest request, iProgressObserverSupport support) throws IppOpsException
   {
      return execute("Print-Job", 0x0002, request, null, support);
   }

   /**
    * The job ticket is an XCAP document in the form that DataOutputWriter.generateXcap writes;
    * its attributes become the request's job-template group.
    */
   public iOperationResponse printJob(OperationRequest request, String ticketName) throws IppOpsException
   {
      try
      {
         AttributeGroup ticket = new AttributeGroup("job-attributes");
         readTicket(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(ticketName)).getDocumentElement(), ticket);
         request.setJobTemplateAttrGroup(ticket);
      }
      catch (Exception e)
      {
         throw failed("Print-Job", e);
      }
      return printJob(request);
   }

   /** The user streams the document in with HTTP chunked transfer, in its chunk size. */
   public iOperationResponse printJob(OperationRequest request, iDocumentStreamUser user) throws IppOpsException
   {
      return execute("Print-Job", 0x0002, request, user, null);
   }

   public iOperationResponse sendDocument(OperationRequest request) throws IppOpsException
   {
      return execute("Send-Document", 0x0006, request, null, null);
   }

   public iOperationResponse sendDocument(OperationRequest request, iDocumentStreamUser user) throws IppOpsException
   {
      return execute("Send-Document", 0x0006, request, user, null);
   }

   /** Adds the attributes that an element's children stand for; a child without a syntax only wraps others. */
   private static void readTicket(Element parent, iAttributeGroup group)
   {
      for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
      {
         if (!(node instanceof Element))
            continue;
         Element element = (Element) node;
         if (element.getAttribute("syntax").isEmpty())
         {
            readTicket(element, group);
            continue;
         }
         AttributeValue values = new AttributeValue();
         if (!element.getAttribute("syntax").equals("1setOf"))
            values.addValueElement(readValue(element));
         else
            for (Node value = element.getFirstChild(); value != null; value = value.getNextSibling())
               if (value instanceof Element)
                  values.addValueElement(readValue((Element) value));
         group.addAttribute(new Attribute(element.getTagName(), values));
      }
   }

   private static iValueElement readValue(Element element)
   {
      if (!element.getAttribute("syntax").equals("collection"))
         return ValueElementFactory.parse(element.getAttribute("syntax"), element.getTextContent());
      CollectionValue collection = new CollectionValue();
      readTicket(element, collection.getAttributeGroup());
      return collection;
   }
}
