package com.cymelia.IppUtil;

import com.cymelia.IppOps.iAttributeGroup;

/**
 * Writes collected data, such as attribute groups and messages,
 * to an output.
 */
public interface iDataOutputWriter
{
   public void printContent(iAttributeGroup attributeGroup, int displayContent);

   /**
    * The groupInfo overloads add a description of the group, shown in place of its name, to the
    * matching two-argument and three-argument forms.
    */
   public void printContent(iAttributeGroup attributeGroup, int displayContent, String groupInfo);

   public void generateXcap(iAttributeGroup attributeGroup, String groupName, String attributeToGet);

   public void generateXcap(iAttributeGroup attributeGroup, String groupName, String attributeToGet, String groupInfo);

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
