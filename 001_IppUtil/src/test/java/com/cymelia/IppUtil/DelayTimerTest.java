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
         long start = System.nanoTime();
         timer.start(200);
         assertTrue((System.nanoTime() - start) / 1_000_000 >= 200);
      }
   }
}
