// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

import java.util.ArrayList;
import java.util.List;

/** The events of an IppObject's operations, read once from the start with hasNext and next. */
public class EventLog implements iEventLog
{
   private final List<Object> entries = new ArrayList<>();
   private int next = 0;

   public void add(Object entry)
   {
      entries.add(entry);
   }

   public int size()
   {
      return entries.size();
   }

   public int errorEventCount()
   {
      return count(EventRecord.ERROR);
   }

   public int warningEventCount()
   {
      return count(EventRecord.WARNING);
   }

   private int count(int type)
   {
      return (int) entries.stream().filter(e -> e instanceof EventRecord && ((EventRecord) e).type == type).count();
   }

   public boolean hasNext()
   {
      return next < entries.size();
   }

   public Object next()
   {
      return entries.get(next++);
   }
}
