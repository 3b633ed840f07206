// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

/** The groups of a request, and the file sent after them (Print-Job, Send-Document). */
public class OperationRequest
{
   private iAttributeGroup operationAttrGroup   = null;
   private iAttributeGroup jobTemplateAttrGroup = null;
   String                  docContent           = null;

   public void setOperationAttrGroup(iAttributeGroup group)
   {
      operationAttrGroup = group;
   }

   public iAttributeGroup getOperationAttrGroup()
   {
      return operationAttrGroup;
   }

   public void setJobTemplateAttrGroup(iAttributeGroup group)
   {
      jobTemplateAttrGroup = group;
   }

   public iAttributeGroup getJobTemplateAttrGroup()
   {
      return jobTemplateAttrGroup;
   }

   /** The path of the document file. */
   public void setDocContent(String path)
   {
      docContent = path;
   }
}
