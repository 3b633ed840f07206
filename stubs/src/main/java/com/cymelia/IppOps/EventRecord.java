// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

import java.util.ArrayList;
import java.util.List;

/** One event: its type (1 information, 2 warning, 3 error), then its items, the text first. */
public class EventRecord implements iSimpleIterator
{
   static final int INFORMATION = 1;
   static final int WARNING     = 2;
   static final int ERROR       = 3;
   private static final String[] TYPE_NAMES = { "Information Event", "Warning Event", "Error Event" };

   final int type;
   private final List<Object> items = new ArrayList<>();
   private int next = 0;

   public EventRecord(int type, String text)
   {
      this.type = type;
      items.add(text);
   }

   public void add(Object item)
   {
      items.add(item);
   }

   public String getTypeName()
   {
      return type >= INFORMATION && type <= ERROR ? TYPE_NAMES[type - 1] : "Event type " + type;
   }

   public boolean hasNext()
   {
      return next < items.size();
   }

   public Object next()
   {
      return items.get(next++);
   }
}
