// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppData;

import com.cymelia.IppOps.iAttributeValue;
import com.cymelia.IppOps.iSimpleIterator;
import com.cymelia.IppOps.iValueElement;

import java.util.ArrayList;
import java.util.List;

/** The values of one attribute. */
public class AttributeValue implements iAttributeValue
{
   private final List<iValueElement> values = new ArrayList<>();

   public AttributeValue()
   {
   }

   public AttributeValue(iValueElement value)
   {
      values.add(value);
   }

   public int size()
   {
      return values.size();
   }

   public iValueElement getValueElement(int index)
   {
      return values.get(index);
   }

   public iSimpleIterator iterator()
   {
      return iSimpleIterator.over(values);
   }

   public void addValueElement(iValueElement value)
   {
      values.add(value);
   }
}
