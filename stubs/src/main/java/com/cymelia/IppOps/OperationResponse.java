// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

import com.cymelia.IppData.AttributeGroup;

import java.util.ArrayList;

/** A printer's answer, as IppObjectAbstract decodes it. */
public class OperationResponse implements iOperationResponse
{
   private int      ippStatusCode     = 0;
   String           ippVersionNumber  = "";
   int              requestID         = 0;
   private iAttributeGroup operationGroup   = null;
   private iAttributeGroup unsupportedGroup = null;
   private iAttributeGroup printerGroup     = null;
   private JobGroups       jobGroups        = null;

   /** The job groups of a response. */
   static class JobGroups extends ArrayList<iAttributeGroup> implements iAttrGroupSet
   {
      public iAttributeGroup getAttrGroup(int index)
      {
         return get(index);
      }
   }

   public void setIppStatusCode(int code)
   {
      ippStatusCode = code;
   }

   /** A new group for a delimiter tag of RFC 8010; a group of another tag is read and left out. */
   AttributeGroup newGroup(int tag)
   {
      AttributeGroup group;
      switch (tag)
      {
         case 0x01: return (AttributeGroup) (operationGroup = new AttributeGroup("operation-attributes"));
         case 0x04: return (AttributeGroup) (printerGroup = new AttributeGroup("printer-attributes"));
         case 0x05: return (AttributeGroup) (unsupportedGroup = new AttributeGroup("unsupported-attributes"));
         case 0x02:
            group = new AttributeGroup("job-attributes");
            if (jobGroups == null)
               jobGroups = new JobGroups();
            jobGroups.add(group);
            return group;
         default: return new AttributeGroup("attributes-" + tag);
      }
   }

   public int getIppStatusCode()                          { return ippStatusCode; }

   public String getIppVersionNumber()                    { return ippVersionNumber; }

   public int getRequestID()                              { return requestID; }

   public iAttributeGroup getOperationAttributeGroup()    { return operationGroup; }

   public iAttributeGroup getUnsupportedAttributeGroup()  { return unsupportedGroup; }

   public iAttributeGroup getPrinterAttributeGroup()      { return printerGroup; }

   public iAttrGroupSet getJobGroup()                     { return jobGroups; }
}
