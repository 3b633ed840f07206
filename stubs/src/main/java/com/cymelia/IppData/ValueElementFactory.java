// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppData;

import com.cymelia.IppOps.IppSyntax;
import com.cymelia.IppOps.iBooleanValue;
import com.cymelia.IppOps.iDateTimeValue;
import com.cymelia.IppOps.iIntegerValue;
import com.cymelia.IppOps.iStringValue;
import com.cymelia.IppOps.iValueElement;
import com.cymelia.IppOps.iValueElementFactory;
import com.cymelia.IppOps.iWithLangValue;
import com.cymelia.IppOps.iWithoutLangValue;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Makes the values of attributes. Every value but a collection keeps its syntax and its bytes as
 * RFC 8010 encodes them, so it is sent as it was made and read as it was received.
 */
public class ValueElementFactory implements iValueElementFactory
{
   private static final Pattern RESOLUTION_TEXT = Pattern.compile("(-?\\d+)x(-?\\d+)(dpi|dpcm)");

   /** A value of any syntax, with its bytes on the wire. */
   public static class Value implements iValueElement
   {
      public final IppSyntax syntax;
      public final byte[]    bytes;

      Value(IppSyntax syntax, byte[] bytes)
      {
         this.syntax = syntax;
         this.bytes  = bytes;
      }

      public IppSyntax getSyntax()
      {
         return syntax;
      }

      int integer(int offset)
      {
         return ByteBuffer.wrap(bytes).getInt(offset);
      }

      public String getStringValue()
      {
         switch (syntax)
         {
            case INTEGER:
            case ENUM:             return Integer.toString(integer(0));
            case BOOLEAN:          return Boolean.toString(bytes[0] != 0);
            case RANGE_OF_INTEGER: return integer(0) + "-" + integer(4);
            case RESOLUTION:       return integer(0) + "x" + integer(4) + (bytes[8] == 3 ? "dpi" : "dpcm");
            case DATE_TIME:
               return String.format("%04d-%02d-%02dT%02d:%02d:%02d%c%02d:%02d", ByteBuffer.wrap(bytes).getShort(0),
                                    bytes[2], bytes[3], bytes[4], bytes[5], bytes[6], (char) bytes[8], bytes[9], bytes[10]);
            case TEXT_WITH_LANGUAGE:
            case NAME_WITH_LANGUAGE:
               // a language, then the text, each behind its two-byte length
               int textAt = 2 + ByteBuffer.wrap(bytes).getShort(0);
               return new String(bytes, textAt + 2, ByteBuffer.wrap(bytes).getShort(textAt), UTF_8);
            default:               return new String(bytes, UTF_8);
         }
      }
   }

   static class StringValue extends Value implements iWithLangValue, iWithoutLangValue
   {
      StringValue(IppSyntax syntax, byte[] bytes) { super(syntax, bytes); }

      public String getValue() { return getStringValue(); }
   }

   static class IntegerValue extends Value implements iIntegerValue, iBooleanValue
   {
      IntegerValue(IppSyntax syntax, byte[] bytes) { super(syntax, bytes); }

      public int getValue() { return bytes.length == 1 ? bytes[0] : integer(0); }
   }

   static class DateTimeValue extends Value implements iDateTimeValue
   {
      DateTimeValue(IppSyntax syntax, byte[] bytes) { super(syntax, bytes); }

      public int getYear()   { return ByteBuffer.wrap(bytes).getShort(0); }

      public int getMonth()  { return bytes[2]; }

      public int getDate()   { return bytes[3]; }

      public int getHour()   { return bytes[4]; }

      public int getMinute() { return bytes[5]; }

      public int getSecond() { return bytes[6]; }
   }

   /** A value from its syntax and its encoded bytes; a fixed-size syntax of another size is refused. */
   public static Value make(IppSyntax syntax, byte[] bytes)
   {
      switch (syntax)
      {
         case INTEGER:
         case ENUM:             return new IntegerValue(syntax, sized(syntax, bytes, 4));
         case BOOLEAN:          return new IntegerValue(syntax, sized(syntax, bytes, 1));
         case DATE_TIME:        return new DateTimeValue(syntax, sized(syntax, bytes, 11));
         case RANGE_OF_INTEGER: return new Value(syntax, sized(syntax, bytes, 8));
         case RESOLUTION:       return new Value(syntax, sized(syntax, bytes, 9));
         default:               return new StringValue(syntax, bytes);
      }
   }

   private static byte[] sized(IppSyntax syntax, byte[] bytes, int size)
   {
      if (bytes.length != size)
         throw new IllegalArgumentException("a " + syntax.getName() + " value of " + bytes.length + " bytes");
      return bytes;
   }

   /**
    * A value from the text of an XCAP element and its syntax attribute, the form that
    * DataOutputWriter.generateXcap writes (name and text stand for the forms without language).
    */
   public static Value parse(String xcapSyntax, String text)
   {
      String name = xcapSyntax.equals("name") || xcapSyntax.equals("text") ? xcapSyntax + "WithoutLanguage" : xcapSyntax;
      for (IppSyntax syntax : IppSyntax.values())
      {
         if (!syntax.getName().equals(name))
            continue;
         switch (syntax)
         {
            case INTEGER:
            case ENUM:             return make(syntax, ints(Integer.parseInt(text.trim())));
            case BOOLEAN:          return make(syntax, new byte[] { (byte) (Boolean.parseBoolean(text.trim()) ? 1 : 0) });
            case RANGE_OF_INTEGER:
               String[] bounds = text.trim().split("-");
               return make(syntax, ints(Integer.parseInt(bounds[0]), Integer.parseInt(bounds[1])));
            case RESOLUTION:
               Matcher m = RESOLUTION_TEXT.matcher(text.trim());
               if (!m.matches())
                  break;
               return make(syntax, ByteBuffer.allocate(9).put(ints(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))))
                                             .put((byte) (m.group(3).equals("dpi") ? 3 : 4)).array());
            case DATE_TIME:
            case COLLECTION:       break;
            default:               return make(syntax, text.getBytes(UTF_8));
         }
      }
      throw new IllegalArgumentException("no " + xcapSyntax + " value can be made of \"" + text + "\"");
   }

   static byte[] ints(int... values)
   {
      ByteBuffer buffer = ByteBuffer.allocate(4 * values.length);
      for (int value : values)
         buffer.putInt(value);
      return buffer.array();
   }

   private static StringValue string(IppSyntax syntax, String value)
   {
      return new StringValue(syntax, value.getBytes(UTF_8));
   }

   public iStringValue makeCharsetValue(String charset)         { return string(IppSyntax.CHARSET, charset); }

   public iStringValue makeNaturalLangValue(String language)    { return string(IppSyntax.NATURAL_LANGUAGE, language); }

   public iStringValue makeKeywordValue(String keyword)         { return string(IppSyntax.KEYWORD, keyword); }

   public iStringValue makeURIValue(String uri)                 { return string(IppSyntax.URI, uri); }

   public iStringValue makeMimeMediaTypeValue(String mimeType)  { return string(IppSyntax.MIME_MEDIA_TYPE, mimeType); }

   public iWithoutLangValue makeNameWithoutLangValue(String name) { return string(IppSyntax.NAME_WITHOUT_LANGUAGE, name); }

   public iWithLangValue makeNameWithLangValue(String name, String language)
   {
      byte[] lang = language.getBytes(UTF_8), text = name.getBytes(UTF_8);
      return new StringValue(IppSyntax.NAME_WITH_LANGUAGE, ByteBuffer.allocate(4 + lang.length + text.length)
         .putShort((short) lang.length).put(lang).putShort((short) text.length).put(text).array());
   }

   public iIntegerValue makeIntegerValue(int value)   { return new IntegerValue(IppSyntax.INTEGER, ints(value)); }

   public iIntegerValue makeEnumValue(String value)   { return new IntegerValue(IppSyntax.ENUM, ints(Integer.parseInt(value))); }

   public iBooleanValue makeBooleanValue(boolean value)
   {
      return new IntegerValue(IppSyntax.BOOLEAN, new byte[] { (byte) (value ? 1 : 0) });
   }
}
