/*
 * Turns a numeric IPP status code into a text name, a success flag and, separately, a range
 * classification. The constructor stores the code and fills the name and flag through
 * statusCodeMsg. The range start, name and info keep their defaults until setIppStatusCodeRange is
 * called, which the constructor does not do. getStatusCodeMsg and getHexStatusCode read back what
 * the constructor recorded. Any int is accepted, negative values included.
 */
package com.cymelia.IppUtil;

/**
 * Maps IPP status codes to their names and to the range
 * they fall in.
 */
public class IppStatusCode
{
   /**
    * The range starts below are 256 apart, except redirection, which runs from 512 up to
    * client-error at 1024; in hex the starts are 0x0000, 0x0100, 0x0200, 0x0400, 0x0500 and
    * 0x0600.
    */
   protected final static  int    RANGE_LENGTH      = 255;
   protected final static  int    SUCCESSFULL       = 0;
   protected final static  String SUCCESSFULL_NAME  = "successful";
   protected final static  String SUCCESSFULL_INFO  = "The action was successfully received, understood, and accepted";
   protected final static  int    INFORMATIONAL     = 256;
   protected final static  String INFORMATIONAL_NAME  = "informational";
   protected final static  String INFORMATIONAL_INFO  = "request received, continue process";
   protected final static  int    REDIRECTION       = 512;
   protected final static  String REDIRECTION_NAME  = "redirection";
   protected final static  String REDIRECTION_INFO  = "futher action must be taken in order to complete the request";
   protected final static  int    CLIENT_ERROR      = 1024;
   protected final static  String CLIENT_ERROR_NAME  = "client-error";
   protected final static  String CLIENT_ERROR_INFO  = "the request contains bad syntax or cannot be filled";
   protected final static  int    SERVER_ERROR      = 1280;
   protected final static  String SERVER_ERROR_NAME  = "server-error";
   protected final static  String SERVER_ERROR_INFO  = "the Ipp object failed to fulfill an apparently valid request";
   protected final static  int    OUT_OF_RANGE      = 1536;
   protected final static  String OUT_OF_RANGE_NAME  = "out-of-range";
   protected final static  String OUT_OF_RANGE_INFO  = "Error - returned status code not within defined Ipp Range";
   protected final static  String IPP_RANGE_LABEL    = "Ipp Status Code Range is - ";

   /**
    * Filled only by setIppStatusCodeRange; until then they hold 0 and null.
    */
   private int     ippStatusCodeRange;
   private String  ippStatusCodeRangeName;
   private String  ippStatusCodeRangeInfo;
   /**
    * Protected so subclasses can read or replace the name; statusCodeMsg sets it once during
    * construction.
    */
   protected String ippStatusCodeMsg;
   private int statusCode;
   /**
    * True only for codes 0x0000 through 0x0006; every other code leaves it false.
    */
   private boolean successfull;

   /**
    * constructor
    */
   public IppStatusCode(int iCode)
   {
      statusCode = iCode;
      // Only the name and success flag are computed here; range classification needs a separate
      // setIppStatusCodeRange call.
      statusCodeMsg(iCode);
   }


   /**
    * returns the hex representation of the status code
    * data member.
    */
   public String getHexStatusCode()
   {
      // Integer.toHexString adds no leading zeros, so 0x0400 yields "0x400" and 0 yields "0x0"; a
      // negative code shows its 32-bit two's complement, so -1 yields "0xffffffff".
      return "0x" + Integer.toHexString(statusCode);
   }

   /**
    * returns a string representation of the status
    * code or an error msg stating what we think it is.
    */
   public String getStatusCodeMsg()
   {
      // Never null after construction, because every branch of statusCodeMsg, the default
      // included, assigns it.
      return ippStatusCodeMsg;
   }

   /**
    * Sets the message for the given status code and whether it
    * counts as successful.
    */
   private void statusCodeMsg(int iCode)
   {
      // Cleared first so only the success cases need to set it; error and unlisted codes rely on
      // this default.
      successfull = false;

      // The cases are grouped by high byte: 0x00 for the successful codes, 0x04 for client errors
      // and 0x05 for server errors, with the low byte picking the specific status.
      switch (iCode)
      {
        case 0x0000:
             ippStatusCodeMsg = "successful-ok";
             successfull      = true;
             break;
        case 0x0001:
             ippStatusCodeMsg = "successful-ok-ignored-or-substituted-attributes";
             successfull      = true;
             break;
        case 0x0002:
             ippStatusCodeMsg = "successful-ok-conflicting-attributes";
             successfull      = true;
             break;
        case 0x0003:
             ippStatusCodeMsg = "successful-ok-ignored-subscriptions";
             successfull      = true;
             break;
        case 0x0004:
             ippStatusCodeMsg = "successful-ok-ignored-notifications";
             successfull      = true;
             break;
        case 0x0005:
             ippStatusCodeMsg = "successful-ok-too-many-events";
             successfull      = true;
             break;
        case 0x0006:
             ippStatusCodeMsg = "successful-ok-but-cancel-subscription";
             successfull      = true;
             break;
        // Client errors are listed without gaps from 0x0400 to 0x0415; 0x0416 and above fall
        // through to the default.
        case 0x0400:
             ippStatusCodeMsg = "client-error-bad-request";
             break;
        case 0x0401:
             ippStatusCodeMsg = "client-error-forbidden";
             break;
        case 0x0402:
             ippStatusCodeMsg = "client-error-not-authorized";
             break;
        case 0x0403:
             ippStatusCodeMsg = "client-error-not-authenticated";
             break;
        case 0x0404:
             ippStatusCodeMsg = "client-error-not-possible";
             break;
        case 0x0405:
             ippStatusCodeMsg = "client-error-timeout";
             break;
        case 0x0406:
             ippStatusCodeMsg = "client-error-not-found";
             break;
        case 0x0407:
             ippStatusCodeMsg = "client-error-gone";
             break;
        case 0x0408:
             ippStatusCodeMsg = "client-error-request-entity-too-large";
             break;
        case 0x0409:
             ippStatusCodeMsg = "client-error-request-value-too-long";
             break;
        case 0x040A:
             ippStatusCodeMsg = "client-error-document-format-not-supported";
             break;
        case 0x040B:
             ippStatusCodeMsg = "client-error-attributes-or-values-not-supported";
             break;
        case 0x040C:
             ippStatusCodeMsg = "client-error-uri-scheme-not-supported";
             break;
        case 0x040D:
             ippStatusCodeMsg = "client-error-charset-not-supported";
             break;
        case 0x040E:
             ippStatusCodeMsg = "client-error-conflicting-attributes";
             break;
        case 0x040F:
             ippStatusCodeMsg = "client-error-compression-not-supported";
             break;
        case 0x0410:
             ippStatusCodeMsg = "client-error-compression-error";
             break;
        case 0x0411:
             ippStatusCodeMsg = "client-error-document-format-error";
             break;
        case 0x0412:
             ippStatusCodeMsg = "client-error-document-access-error";
             break;
        case 0x0413:
             ippStatusCodeMsg = "client-error-attributes-not-settable";
             break;
        case 0x0414:
             ippStatusCodeMsg = "client-error-ignored-all-subscriptions";
             break;
        case 0x0415:
             ippStatusCodeMsg = "client-error-too-many-subscriptions";
             break;

        // Server errors are listed from 0x0500 to 0x050A; 0x050B and above fall through to the
        // default.
        case 0x0500:
             ippStatusCodeMsg = "server-error-internal-error";
             break;
        case 0x0501:
             ippStatusCodeMsg = "server-error-operation-not-supported";
             break;
        case 0x0502:
             ippStatusCodeMsg = "server-error-service-unavailable";
             break;
        case 0x0503:
             ippStatusCodeMsg = "server-error-version-not-supported";
             break;
        case 0x0504:
             ippStatusCodeMsg = "server-error-device-error";
             break;
        case 0x0505:
             ippStatusCodeMsg = "server-error-temporary-error";
             break;
        case 0x0506:
             ippStatusCodeMsg = "server-error-not-accepting-jobs";
             break;
        case 0x0507:
             ippStatusCodeMsg = "server-error-busy";
             break;
        case 0x0508:
             ippStatusCodeMsg = "server-error-job-canceled";
             break;
        case 0x0509:
             ippStatusCodeMsg = "server-error-multiple-document-jobs-not-supported";
             break;
        case 0x050A:
             ippStatusCodeMsg = "server-error-printer-is-deactivated";
             break;

        // Any unlisted code, such as 0x0007, 0x0100 or a negative value, gets this client-error
        // name even when its range is informational or server-error, and successfull stays false.
        default:
             ippStatusCodeMsg = "client-error-xxx-yyy";
             break;
       }
   }

   /**
    * setIppStatusCodeRange()
    *  - what range is the specified code in
    */
   protected void setIppStatusCodeRange(int iCode)
   {
      // Each test uses the next range's start as an exclusive upper bound, so the non-negative
      // ranges neither overlap nor leave gaps; for example 0x040A (1034) is at least 1024 and
      // below 1280, so it lands in client-error.
      if (iCode >= SUCCESSFULL && iCode < INFORMATIONAL)
      {
          ippStatusCodeRange  = SUCCESSFULL;
          ippStatusCodeRangeName = SUCCESSFULL_NAME;
          ippStatusCodeRangeInfo = SUCCESSFULL_INFO;
      }
      else if (iCode >= INFORMATIONAL && iCode < REDIRECTION)
      {
          // Informational covers 256 to 511 (0x0100 to 0x01FF), codes for which the message switch
          // has no case.
          ippStatusCodeRange  = INFORMATIONAL;
          ippStatusCodeRangeName = INFORMATIONAL_NAME;
          ippStatusCodeRangeInfo = INFORMATIONAL_INFO;
      }
      else if (iCode >= REDIRECTION && iCode < CLIENT_ERROR)
      {
          // Redirection covers 512 to 1023, twice the width of the other ranges.
          ippStatusCodeRange  = REDIRECTION;
          ippStatusCodeRangeName = REDIRECTION_NAME;
          ippStatusCodeRangeInfo = REDIRECTION_INFO;
      }
      else if (iCode >= CLIENT_ERROR && iCode < SERVER_ERROR)
      {
          ippStatusCodeRange  = CLIENT_ERROR;
          ippStatusCodeRangeName = CLIENT_ERROR_NAME;
          ippStatusCodeRangeInfo = CLIENT_ERROR_INFO;
      }
      else if (iCode >= SERVER_ERROR && iCode < OUT_OF_RANGE)
      {
          // Server error covers 1280 to 1535, so 0x050A (1290) lands here.
          ippStatusCodeRange  = SERVER_ERROR;
          ippStatusCodeRangeName = SERVER_ERROR_NAME;
          ippStatusCodeRangeInfo = SERVER_ERROR_INFO;
      }
      else
      {
          // Negative codes and codes from 1536 up are out of range.
          ippStatusCodeRange     = OUT_OF_RANGE;
          ippStatusCodeRangeName = OUT_OF_RANGE_NAME;
          ippStatusCodeRangeInfo = OUT_OF_RANGE_INFO;
      }
   }
}
