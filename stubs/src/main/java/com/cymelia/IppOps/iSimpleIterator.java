// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

import java.util.Iterator;
import java.util.List;

public interface iSimpleIterator
{
   boolean hasNext();

   Object next();

   /** Walks a list from its start. */
   static iSimpleIterator over(List<?> list)
   {
      Iterator<?> iterator = list.iterator();
      return new iSimpleIterator()
      {
         public boolean hasNext() { return iterator.hasNext(); }

         public Object next() { return iterator.next(); }
      };
   }
}
