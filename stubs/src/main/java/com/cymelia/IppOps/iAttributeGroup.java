// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

public interface iAttributeGroup
{
   void addAttribute(iAttribute attribute);

   /** The first attribute of that name, or null. */
   iAttribute getAttribute(String name);

   String[] getListOfAttributeNames();

   iSimpleIterator iterator();

   int size();

   String getName();
}
