// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppData;

import com.cymelia.IppOps.iAttribute;
import com.cymelia.IppOps.iAttributeGroup;
import com.cymelia.IppOps.iSimpleIterator;

import java.util.ArrayList;
import java.util.List;

/** Attributes in the order they were added; its name (empty for a collection) is its toString. */
public class AttributeGroup implements iAttributeGroup
{
   private final String           name;
   private final List<iAttribute> attributes = new ArrayList<>();

   public AttributeGroup()
   {
      this("");
   }

   public AttributeGroup(String name)
   {
      this.name = name;
   }

   public void addAttribute(iAttribute attribute)
   {
      attributes.add(attribute);
   }

   public iAttribute getAttribute(String attributeName)
   {
      return attributes.stream().filter(a -> a.getName().equals(attributeName)).findFirst().orElse(null);
   }

   public String[] getListOfAttributeNames()
   {
      return attributes.stream().map(iAttribute::getName).toArray(String[]::new);
   }

   public iSimpleIterator iterator()
   {
      return iSimpleIterator.over(attributes);
   }

   public int size()
   {
      return attributes.size();
   }

   public String getName()
   {
      return name;
   }

   public String toString()
   {
      return name;
   }
}
