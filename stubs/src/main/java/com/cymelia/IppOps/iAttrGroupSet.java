// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

public interface iAttrGroupSet
{
   int size();

   iAttributeGroup getAttrGroup(int index);
}
