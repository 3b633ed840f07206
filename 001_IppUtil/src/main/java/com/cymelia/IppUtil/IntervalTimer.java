package com.cymelia.IppUtil;

import java.util.Calendar;

/**
 * Measures one start/stop interval in milliseconds from Calendar wall-clock readings.
 */
public class IntervalTimer
{
   private final static int      OFF             = 0;
   private final static int      ON              = 1;

   private final static String   EMPTY_STRING    = "";

   private int state       = OFF;
   private Calendar calendar;
   private Calendar startEvent = null;
   private Calendar stopEvent  = null;
   private long     elapsedTime = 0;

   public IntervalTimer()
   {
      state = OFF;
   }

   /**
    * start()
    * Calling this method will insure the timer is on
    * and causes the current time to be captured as the starting event
    */
   public void start()
   {
      // A repeated start while running keeps the first start time.
      if (state == OFF)
      {
         state = ON;
         startEvent = Calendar.getInstance();
      }
   }

   /**
    * stop()
    * Calling this method will insure the timer is off
    * and causes the current time to be captured as the stopping event
    * If the timer is already turned off then calling this method has no effect
    */
   public void stop()
   {
      if (state == ON)
      {
         state = OFF;
         stopEvent = Calendar.getInstance();
      }
   }

   public void reset()
   {
      state = OFF;
      elapsedTime = 0;
      startEvent = null;
      stopEvent = null;
   }

   /**
    * Returns the elapsed time asssumming there is both a start and a stop event,
    * otherwise an empty string.
    */
   public String getElaspedTime()
   {
      return getElaspedTime(1); // Divide by one means don't divide
   }

   /**
    * Returns the elapsed time divided by n, formatted as seconds with
    * three digits of milliseconds.
    * For example: If elapsed time is 6 and n was two then a result
    *              of 3 would be returned
    * The divided value is kept until reset() is called.
    */
   public String getElaspedTime(long n)
   {
      String elapsedTimeString = EMPTY_STRING;
      String milliseconds = null;
      long seconds = 0;
      long millis = 0;

      if ( ( startEvent != null ) && (stopEvent != null ))
      {
         // Zero means not yet computed, so the first divisor used is cached. A later call with a
         // different n returns the same value until reset(). An interval that comes out as 0 is
         // recomputed on every call.
         if ( elapsedTime == 0 )
         {
            elapsedTime = stopEvent.getTime().getTime() -
                          startEvent.getTime().getTime();
            // Long division truncates, for example 2501 ms with n = 2 gives 1250, shown as "1.250
            // seconds". An n of 0 throws ArithmeticException.
            elapsedTime = elapsedTime / n;
         }

         // A negative interval, such as a stop recorded before a later start, yields the empty
         // string.
         if (elapsedTime >= 0)
         {
            /**
             * pick off the milliseconds in the last three
             * digits.
             */
            millis = elapsedTime % 1000;

            /**
             * Any remaining digits mush indicate seconds
             */
             seconds = elapsedTime / 1000;

             // Pads millis to three digits: 7 becomes "007" and 45 becomes "045".
             if (millis > 99)
                milliseconds = Long.toString(millis);
             else if (millis > 9)
                milliseconds = "0" + Long.toString(millis);
             else
                milliseconds = "00" + Long.toString(millis);

            elapsedTimeString = Long.toString(seconds) + "." +
                                 milliseconds + " seconds";
         }
      }
      return elapsedTimeString;
   }
}
