// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

/** The value syntaxes of RFC 8010, with their value tags. */
public enum IppSyntax
{
   UNSUPPORTED(0x10, "unsupported"), DEFAULT(0x11, "default"), UNKNOWN(0x12, "unknown"),
   NO_VALUE(0x13, "no-value"), NOT_SETTABLE(0x15, "not-settable"), DELETE_ATTRIBUTE(0x16, "delete-attribute"),
   ADMIN_DEFINE(0x17, "admin-define"), INTEGER(0x21, "integer"), BOOLEAN(0x22, "boolean"), ENUM(0x23, "enum"),
   OCTET_STRING(0x30, "octetString"), DATE_TIME(0x31, "dateTime"), RESOLUTION(0x32, "resolution"),
   RANGE_OF_INTEGER(0x33, "rangeOfInteger"), COLLECTION(0x34, "collection"),
   TEXT_WITH_LANGUAGE(0x35, "textWithLanguage"), NAME_WITH_LANGUAGE(0x36, "nameWithLanguage"),
   END_COLLECTION(0x37, "endCollection"), TEXT_WITHOUT_LANGUAGE(0x41, "textWithoutLanguage"),
   NAME_WITHOUT_LANGUAGE(0x42, "nameWithoutLanguage"), KEYWORD(0x44, "keyword"), URI(0x45, "uri"),
   URI_SCHEME(0x46, "uriScheme"), CHARSET(0x47, "charset"), NATURAL_LANGUAGE(0x48, "naturalLanguage"),
   MIME_MEDIA_TYPE(0x49, "mimeMediaType"), MEMBER_ATTR_NAME(0x4A, "memberAttrName");

   final int tag;
   private final String name;

   IppSyntax(int tag, String name)
   {
      this.tag = tag;
      this.name = name;
   }

   public String getName()
   {
      return name;
   }

   /** The syntax of a value tag; a tag that this list lacks is read as UNKNOWN. */
   static IppSyntax forTag(int tag)
   {
      for (IppSyntax syntax : values())
         if (syntax.tag == tag)
            return syntax;
      return UNKNOWN;
   }
}
