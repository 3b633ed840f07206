package com.cymelia.IppUtil;

import com.cymelia.IppOps.iProgressObserver;

public class TestProgressObserver implements iProgressObserver
{
   private long totalBytes = 0;
   double totalBytesDouble;

   public TestProgressObserver(long totalBytesToSent)
   {
      totalBytes = totalBytesToSent;
      // Kept as a double so the division below is floating point. With long/long, every partial
      // count below the total would give 0.
      totalBytesDouble = totalBytes;
      System.out.println("TestProgressObserver created, total bytes = " + totalBytes );
   }

   public void notify(long numberBytesSent)
   {
      // For example, 250 of 1000 bytes gives 25. A zero total gives Infinity or NaN, which
      // the cast turns into Integer.MAX_VALUE or 0.
      double percentage = ((numberBytesSent / totalBytesDouble) * 100);
      int percent = (int) percentage;
      System.out.println("bytes sent = " + numberBytesSent + "   " + percent + " % complete");
   }
}
