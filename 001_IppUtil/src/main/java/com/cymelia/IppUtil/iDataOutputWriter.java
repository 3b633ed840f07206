package com.cymelia.IppUtil;

import com.cymelia.IppOps.iAttributeGroup;

/**
 * Writes collected data, such as attribute groups and messages,
 * to an output.
 */
public interface iDataOutputWriter
{
   public void printContent(iAttributeGroup attributeGroup, int indent);

   /**
    * The vendorname overloads add a vendor name to the matching two-argument and three-argument
    * forms.
    */
   public void printContent(iAttributeGroup attributeGroup, int indent, String vendorname);

   public void generateXcap(iAttributeGroup attributeGroup, String operation, String content);

   public void generateXcap(iAttributeGroup attributeGroup, String operation, String content, String vendorname);

   public void printAttributeNameList(iAttributeGroup attributeGroup);

   public void print(String message);

   public void print(int message);

   public void println();

   /**
    * prints a message
    */
    public void println(String message);

   /** 
    * prints an integer value
    */
    public void println(int message);

    /**
     * CertificateAccept calls flush immediately before close on its file writer.
     */
    public void flush();

    public void close();
}
