// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

public interface iOperationResponse
{
   int getIppStatusCode();

   String getIppVersionNumber();

   int getRequestID();

   iAttributeGroup getOperationAttributeGroup();

   iAttributeGroup getUnsupportedAttributeGroup();

   iAttributeGroup getPrinterAttributeGroup();

   /** The job groups, or null when the response holds none. */
   iAttrGroupSet getJobGroup();
}
