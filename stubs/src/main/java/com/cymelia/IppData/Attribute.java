// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppData;

import com.cymelia.IppOps.AttributeType;
import com.cymelia.IppOps.IppSyntax;
import com.cymelia.IppOps.iAttribute;
import com.cymelia.IppOps.iAttributeValue;
import com.cymelia.IppOps.iValueElement;

/** A named attribute; its toString is its name. */
public class Attribute implements iAttribute
{
   private final String          name;
   private final iAttributeValue value;

   public Attribute(String name, iAttributeValue value)
   {
      this.name  = name;
      this.value = value;
   }

   public Attribute(String name, iValueElement value)
   {
      this(name, new AttributeValue(value));
   }

   public String getName()
   {
      return name;
   }

   public iAttributeValue getAttributeValue()
   {
      return value;
   }

   /** Worked out from the values it holds now, since callers append values after building it. */
   public AttributeType getType()
   {
      IppSyntax first = value.getValueElement(0).getSyntax();
      if (value.size() == 1)
         return first == IppSyntax.COLLECTION ? AttributeType.COLLECTION : AttributeType.SINGLE;
      for (int i = 1; i < value.size(); i++)
         if (value.getValueElement(i).getSyntax() != first)
            return AttributeType.ONE_SET_OF_MIXED;
      return first == IppSyntax.COLLECTION ? AttributeType.ONE_SET_OF_COLLECTION : AttributeType.ONE_SET_OF_SINGLE;
   }

   public String toString()
   {
      return name;
   }
}
