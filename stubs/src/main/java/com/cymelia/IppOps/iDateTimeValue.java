// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

public interface iDateTimeValue extends iValueElement
{
   int getYear();

   int getMonth();

   int getDate();

   int getHour();

   int getMinute();

   int getSecond();
}
