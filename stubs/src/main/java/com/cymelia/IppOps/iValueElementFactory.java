// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

public interface iValueElementFactory
{
   iStringValue makeCharsetValue(String charset);

   iStringValue makeNaturalLangValue(String language);

   iStringValue makeKeywordValue(String keyword);

   iStringValue makeURIValue(String uri);

   iStringValue makeMimeMediaTypeValue(String mimeType);

   iWithLangValue makeNameWithLangValue(String name, String language);

   iWithoutLangValue makeNameWithoutLangValue(String name);

   iIntegerValue makeIntegerValue(int value);

   /** An enum value from its number written as a string. */
   iIntegerValue makeEnumValue(String value);

   iBooleanValue makeBooleanValue(boolean value);
}
