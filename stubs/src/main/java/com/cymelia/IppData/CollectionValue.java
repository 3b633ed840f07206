// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppData;

import com.cymelia.IppOps.IppSyntax;
import com.cymelia.IppOps.iAttribute;
import com.cymelia.IppOps.iAttributeGroup;
import com.cymelia.IppOps.iCollectionValue;
import com.cymelia.IppOps.iSimpleIterator;
import com.cymelia.IppOps.iValueElement;

import java.util.StringJoiner;

/** A collection value: its member attributes stand in an unnamed attribute group. */
public class CollectionValue implements iCollectionValue
{
   private final AttributeGroup members = new AttributeGroup();

   public void addAttribute(iAttribute attribute)
   {
      members.addAttribute(attribute);
   }

   public iAttributeGroup getAttributeGroup()
   {
      return members;
   }

   public IppSyntax getSyntax()
   {
      return IppSyntax.COLLECTION;
   }

   /** {name=value,value name=value ...} */
   public String getStringValue()
   {
      StringJoiner text = new StringJoiner(" ", "{", "}");
      for (iSimpleIterator attributes = members.iterator(); attributes.hasNext(); )
      {
         iAttribute   member = (iAttribute) attributes.next();
         StringJoiner values = new StringJoiner(",", member.getName() + "=", "");
         for (iSimpleIterator elements = member.getAttributeValue().iterator(); elements.hasNext(); )
            values.add(((iValueElement) elements.next()).getStringValue());
         text.add(values.toString());
      }
      return text.toString();
   }
}
