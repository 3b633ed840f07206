/*
 * Hands the IPP operations code a console-printing progress observer and logs to standard output
 * when one is requested and when submission finishes.
 */
package com.cymelia.IppUtil;

import com.cymelia.IppOps.iProgressObserver;
import com.cymelia.IppOps.iProgressObserverSupport;

public class ProgressObserverSupport implements iProgressObserverSupport
{

   public ProgressObserverSupport()
   {
   }


   public iProgressObserver getProgressObserver(long totalBytesToSent)
   {
      System.out.println("IppOps requested the progress observer");
      System.out.println("Total bytes to send = " + totalBytesToSent);
      // Each request builds a new observer sized to the announced total.
      return new TestProgressObserver(totalBytesToSent);
   }

   public void done(boolean status)
   {
      System.out.println("IppOps msg - submission is done, status = " + status);
   }
}
