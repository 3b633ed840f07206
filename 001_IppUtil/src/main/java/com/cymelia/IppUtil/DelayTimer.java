package com.cymelia.IppUtil;

import java.util.Timer;
import java.util.TimerTask;

public class DelayTimer
{
   private DelayTask delayTask = null;
   /**
    * Volatile so the spinning loop in start sees the write made on the timer thread.
    */
   private volatile boolean timeIsNotUp = true;
   /**
    * One daemon timer is shared by all instances and never keeps the JVM alive on its own.
    */
   private static Timer sysTimer = new Timer(true);

   public DelayTimer()
   {
   }

   /**
    * Busy-waits until the scheduled task signals that the delay has passed.
    */
   public void start(int delayAmount)
   {
      // Reset before scheduling so the loop waits for this run's signal.
      timeIsNotUp = true;
      // A TimerTask runs once, so each start schedules a task of its own.
      delayTask = new DelayTask(this);
      sysTimer.schedule(delayTask,delayAmount);
      while (timeIsNotUp) { }
   }

   void done()
   {
      timeIsNotUp = false;
   }

   static class DelayTask extends TimerTask
   {
      private DelayTimer delayTimer;

      DelayTask(DelayTimer delayTimer)
      {
         this.delayTimer = delayTimer;
      }

      public void run()
      {
         delayTimer.done();
      }
   }
}
