/*
 * Checks that DelayTimer.start blocks for at least the given milliseconds, and that it does so
 * again on a second start of the same timer.
 */
package com.cymelia.IppUtil;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DelayTimerTest
{
   @Test(timeout = 5000)
   public void eachStartWaitsItsOwnDelay()
   {
      DelayTimer timer = new DelayTimer();
      for (int run = 0; run < 2; run++)
      {
         // the clock that java.util.Timer schedules by
         long start = System.currentTimeMillis();
         timer.start(200);
         assertTrue(System.currentTimeMillis() - start >= 200);
      }
   }
}
