package com.cymelia.IppUtil;

import com.cymelia.IppData.Attribute;
import com.cymelia.IppData.AttributeGroup;
import com.cymelia.IppData.AttributeValue;
import com.cymelia.IppData.CollectionValue;
import com.cymelia.IppData.ValueElementFactory;
import com.cymelia.IppOps.ChainedException;
import com.cymelia.IppOps.EventLog;
import com.cymelia.IppOps.EventRecord;
import com.cymelia.IppOps.IppObject;
import com.cymelia.IppOps.IppObjectAbstract;
import com.cymelia.IppOps.IppObjectConfig;
import com.cymelia.IppOps.IppObjectPlus;
import com.cymelia.IppOps.OperationRequest;
import com.cymelia.IppOps.OperationResponse;
import com.cymelia.IppOps.iAttrGroupSet;
import com.cymelia.IppOps.iAttribute;
import com.cymelia.IppOps.iAttributeGroup;
import com.cymelia.IppOps.iAttributeValue;
import com.cymelia.IppOps.iBooleanValue;
import com.cymelia.IppOps.iDateTimeValue;
import com.cymelia.IppOps.iEventLog;
import com.cymelia.IppOps.iIntegerValue;
import com.cymelia.IppOps.iOperationResponse;
import com.cymelia.IppOps.iStringValue;
import com.cymelia.IppOps.iValueElementFactory;
import com.cymelia.IppOps.iWithLangValue;
import com.cymelia.IppOps.iWithoutLangValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

/*******************************************************************************
 *   <dl>
 *   <dt><b>Overview:</b><dd>
 *    The Client program demonstrates how to use the API.
 *    The Ipp Operations supported are:
 *         Create Job
 *         Get Jobs
 *         Get Job Attributes
 *         Get Printer Attributes
 *         Print Job
 *         Send Document
 *         Install Certificate
 *         Get Printer Attributes / media-col-database as XCAP
 *   </dl>
 *
 *****************************************************************************/

public class Client
{

    private  String      printerURL          =  "";
    private  String      docToPrint          =  "";
    private  String      whichJobsValue      =  "";
    private  String      attrDataFileName    =  "";
    private  String      debugFileName       =  "";
    private  String      requestedAttrValue  =  null;
    private  String      jobTicketName       =  null;

    private  int         printJobType        =  0;
    private  static final int   CHUNK_SIZE_ZERO  =  0;
    /**
     * 0 means the default chunk size; -c sets it and never leaves it negative.
     */
    private  int         chunkSize           =  CHUNK_SIZE_ZERO;
    private  static final int   CONSOLE         =  1;
    private  static final int   FILE            =  2;

    private  int         operationID         =  0;
    /**
     * Static so main can test it before executeRequest. -l sets it in the range 0 to 6.
     */
    private  static int  debugLevel          =  0;
    private  int         jobID               =  0;

    // Set the output to the console
    private  static int  outputDestination   =  CONSOLE;

    private  boolean     attributeDisplay    =  true;
    private  boolean     observerOn          =  false;

    /**
     * intervalTimer times each request for readTheOpResponse. intervalTimer2 is kept separate for
     * the performance methods, so they do not disturb that figure.
     */
    private  IntervalTimer intervalTimer     =  new IntervalTimer();
    private  IntervalTimer intervalTimer2    =  new IntervalTimer();

    private  boolean     useTimer            =  true;

    /**
     * Created at the end of processCmdLineInput. It is static because the static print helpers use
     * it, and each operation closes it when done.
     */
    private  static  iDataOutputWriter dow = null;

    private  static final  boolean DEFAULT_ACCEPT_CERTIFICATE = false;
    private  boolean     acceptCert          =  DEFAULT_ACCEPT_CERTIFICATE;

    /**
     * Accepted as the first argument alongside the Ipp operation codes in executeRequest.
     */
    private static final short          INSTALL_CERT_ID             = 99;
    private static final short          GET_PRINTER_ATTRIBUTES_XCAP_ID = 111;
    private static final short          GET_MEDIA_COL_DATABASE_XCAP_ID = 999;

    private static final String         INSTALL_CERT_OPERATION_NAME = "Install Certificate";
    private static final String         DEFAULT_DOC_TO_PRINT        = "SimpleTest.txt";
    private       String         DEFAULT_ATTR_DATA_FILE_NAME = "NGStockLibrary.xcp";

    private static final String         DEFAULT_DEBUG_FILE_NAME     = "IppOps_Debug.txt";
    private static final String         LOG_FILE_NAME               = "IppOpsException.log";

    private static final String         DEFAULT_PRINTER             = "https://printer.example/servlet/IPPServlet.IppPrinter/default";

    private static final String         DEFAULT_WHICH_JOBS_VALUE    = "completed";

    private static final  int           SPOOL_PRINT_JOB             =  1;
    private static final  int           STREAM_PRINT_JOB            =  2;

    /**
     * Marks that no -j was given; getJobAttributes sends nothing while jobID holds it.
     */
    private static final int            NO_JOB_ID                   = -1;

    private static final boolean EVENT_LOGGING_SWTICH  =  true;

    // Debug Levels
    private static final int     DEBUG_OFF      = 0;
    private static final int     DEBUG_1        = 1;    // user status info
    private static final int     DEBUG_2        = 2;    // debug step info
    private static final int     DEBUG_3        = 3;    // name only
    private static final int     DEBUG_4        = 4;    // name and value
    /**
     * Level 5 prints the same as level 4 in readTheOpResponse.
     */
    private static final int     DEBUG_5        = 5;
    private static final int     DEBUG_6        = 6;    // display the event log
    private static final int     DEBUG_DEFAULT  = DEBUG_2;
    private static final int     DEBUG_MAX      = DEBUG_6;

    /**
     * Values for attributeDisplay: true prints names only, false prints names and values.
     */
    private static final boolean NAME_ONLY      = true;
    private static final boolean NAME_AND_VALUE = false;
    private static final boolean TIMER_ON       = true;
    private static final boolean TIMER_OFF      = false;
    private static final String  ON_STRING      = "on";

    private static final String STAR_BAR_55 = "*******************************************************";
    private static final String SUBMITTING_TO_API   = "Client is Submitting the request to the Printer ";
    private static final String WAITING             = "  Waiting for a response ...... ";
    private static final String WITH_JT             = "  with job ticket -  ";
    private static final String JT_REF_ATTACHED     = "    Job Ticket reference is attached ";
    private static final String JT_FILE_NAME        = "    Job Ticket file name -  ";

    private static final String OP_REQUEST_EXECUTED = "  ...... the Ipp Opertion Request was executed";

    private static final String APP_NAME_COPYRIGHT  = "Ipp Ops API Client - copyright (c) 2002 Example Corp";
    private static final String CONTACT_INFO        = "For help contact support@printhelp.example";
    private static final String CODEX_DOWNLOAD      = "This client can be down loaded from - http://downloads.example/projects/ippopsapi";
    /**
     * Set by sendDocumentToPrinter from the Create-Job response.
     */
    private iAttribute           jobURI              = null;


    // needed for the Value Element creation methods
    private static iValueElementFactory  veFactory       =  new ValueElementFactory();

    public  static IppObject io1_debug;

    /**************************************************************************
    *
    *
    *                             M A I N
    *
    *
    ***************************************************************************/

    public static void main( String[] args )
    {
        // Set before any request is built. installCertificate reports only whether this property
        // exists, masking its value.
        System.setProperty("certpw", "changeit");

        // Create a new instance of the client
        Client              client = new Client();

        // process the command line input
        if (client.processCmdLineInput(args))
        {
            // Printed only at console output and level 1 or above. At the default level 2,
            // displayStartUpInfo has already printed the same name through dow.
            if ((debugLevel >= DEBUG_1) && (outputDestination == CONSOLE) )
            {
                System.out.println();
                System.out.println(APP_NAME_COPYRIGHT);
                System.out.println();
            }

            // Runs only after the arguments parsed, because dow, which every operation prints
            // through, is created at the end of processCmdLineInput.
            client.executeRequest();
        }

    }  // end main()


    private  void  Client()
    {

    }


    /**************************************************************************
    * Execute the request defined by the cmd line arguements
    **************************************************************************/
    private   void  executeRequest()
    {
        // select the operation ID and perform Ipp Operation Switch
        switch (operationID)
        {
            // The case numbers are the operation IDs typed as the first argument, as listed by
            // displayOperationChoices. 99, 111 and 999 are this client's own IDs for the extra
            // requests.
            case 2:     // Print-Job
                    printJob(printerURL, printJobType, docToPrint, jobTicketName);
                    break;
            case 3:     // Print-URI
                     break;
            case 5:     // Create-Job
                    createJob();
                    break;
            case 11:    // Get-Printer-Attributes
                    getPrinterAttributes(printerURL, false);
                    break;
            case 10:    // Get-Jobs
                    getJobs(printerURL);
                    break;
            case 9:     // Get-Job-Attributes
                     getJobAttributes();
                     break;
            case 6:     // Send-Document
                    // Send-Document run on its own uses the -j job ID, which is -1 when -j is
                    // absent.
                    sendDocument(printerURL, printJobType, docToPrint, jobID);
                    break;
            case INSTALL_CERT_ID:
                    installCertificate(acceptCert);
                    break;
            case GET_PRINTER_ATTRIBUTES_XCAP_ID:
                    getPrinterAttributes(printerURL, true);
                    break;
            case GET_MEDIA_COL_DATABASE_XCAP_ID:
                    getMediaColDataBaseAsXcap(printerURL);
                    break;
            default:
                    // Any other integer from the first argument ends here, and no request is sent.
                    System.out.println(" Unkown Operation ID = " + operationID);
                    break;
        }  // end of switch ( operationID )

    }   // end of executeRequest method


    /**************************************************************************
    * PRINT-JOB:
    *<pre>
    *
    *  printJob() executes the Ipp Print-Job operation.  A spooled document is
    *  sent either with a progress observer, with a job ticket file, or as a
    *  standard single file print-job.  A streamed document is sent through a
    *  StreamingDoc.
    *
    *<pre>
    **************************************************************************/
    private void printJob(String  printerUri, int jobType, String docPath, String ticketName )
    {
        FileInputStream   docStream     = null;
        StreamingDoc      streamingDoc  = null;
        IppObjectPlus     io1           = null;
        iOperationResponse        opResponse    = null;

        if (debugLevel >= DEBUG_1)
        {
            dow.print("Print-Job called");
            if (jobType == STREAM_PRINT_JOB)
                dow.println(" with Streaming");
            dow.println();
        }

        // create the operation attribute group
        iAttributeGroup          opAttributeGroup      = createOperationAttrGroup();

        // add the operation attributes specific to the Print Job operation
        addAdditionalPrintJobAttributesTo(opAttributeGroup, printerUri);

        // create a new Operations Request
        OperationRequest            opRequest    = new OperationRequest();

        // add the operation attribute group to the operation request
        opRequest.setOperationAttrGroup(opAttributeGroup);

        // create a job template attribute group and add it to op request

        iAttributeGroup  jtAttrGroup = createJobTemplateAttrGroup();

        // add the job template group as long as a job ticket group will not be used
        if (ticketName == null)
        {
            // A job ticket replaces the template group, so the copies and sides values from
            // createJobTemplateAttrGroup are sent only when no -t is given.
            opRequest.setJobTemplateAttrGroup(jtAttrGroup);
        }

        // if spooling job type
        if (jobType == SPOOL_PRINT_JOB)
        {
            opRequest.setDocContent(docPath);
        }
        else

        // streaming job type
        {
            // create the new input file stream object
            try
            {
                docStream = new FileInputStream(docPath);
            }
            catch (Exception e)
            {
                dow.println("EXCEPTION e CAUGHT when creating the FileInputStream ");
            }

            // create a new streaming doc
            streamingDoc = new StreamingDoc(docStream, chunkSize);
        }

        // instantiate a new IppObject w/ plus functionality
        IppObjectConfig config = new IppObjectConfig();
        // Unlike the other operations, this certificate acceptor is given dow.
        config.eventLoggingOn(EVENT_LOGGING_SWTICH);
        config.setUserAcceptCertificate(new CertificateAccept(dow));
        io1 = new IppObjectPlus(config);

        // send the Print-Job Operation Request
        int count = 1;
        // count is 1, so the request is sent once. The connection and writer are closed only after
        // the loop, so raising count resends the same request through the same io1.
        for (int i = 0; i<count; i++)
        {
        displayOpRequestBeforeSending(opRequest);
        // The timer is reset on each pass, so the completion time shown by readTheOpResponse
        // covers only that pass.
        intervalTimer.reset();
        try
        {
            if (debugLevel >= DEBUG_1)
            {
                dow.println(SUBMITTING_TO_API);

                if (ticketName != null)
                {
                    dow.print(WITH_JT);
                    dow.println(jobTicketName);
                }

                dow.println(WAITING);
                dow.println();
            }

            // jobType can be spool or stream
            if (jobType == SPOOL_PRINT_JOB)
            {
               // attached document printJob
               if (observerOn)   // boolean var
               {
                 // With -x 1 this branch takes precedence over -t. Because a ticket name also kept
                 // the template group out, such a request carries neither the ticket nor the
                 // template group.
                 intervalTimer.start();
                 opResponse = io1.printJob(opRequest, new ProgressObserverSupport());
                 intervalTimer.stop();
               }
               else
               // print with a job ticket file
               if (ticketName != null)
               {
                  intervalTimer.start();
                  opResponse = io1.printJob(opRequest, ticketName);
                  intervalTimer.stop();
               }
               else
               // standard single file print-job
               {
                  intervalTimer.start();
                  opResponse = io1.printJob(opRequest);
                  intervalTimer.stop();
               }  // end nested if
            }
            else  // STREAMING CASE
            // the document is streamed in chunks by the StreamingDoc
            {
                 intervalTimer.start();
                 opResponse = io1.printJob(opRequest, streamingDoc);
                 intervalTimer.stop();
            }
        }
        catch( Exception   e )
        {
            // A synthetic response with status 0x0600 is read below in place of a printer response,
            // so the status line still has a code to show.
            printExceptionData(e, OP_REQUEST_EXECUTED);
            opResponse = getFailedOpResponse(e);
        }

        // read the op response
        readTheOpResponse(opResponse, io1.getEventLog());
        }    //      ***** this brace mates the for loop
        // the streamed document has been read, so its file is closed
        try
        {
            if (docStream != null)
                docStream.close();
        }
        catch (IOException e)
        {
            dow.println("EXCEPTION e CAUGHT when closing the FileInputStream ");
        }
        // Closed once, after all passes. The writer is closed too, so nothing may print through
        // dow after this.
        io1.closeConnection();
        dow.close();

    }  // end PrintJob()


    /**************************************************************************
     * getPrinterAttributes()
     *<pre>
     *
     * Abstract:    Get Printer Attributes Operation
     *
     * Declaration: private  void  getPrinterAttributes( )
     *
     * Called By:   executeRequest();
     *
     * Notes:       when xcap is set the returned printer attribute group
     *              is also written out as an xcap
     *
     *</pre>
     *************************************************************************/
    private void getPrinterAttributes(String printerUri, boolean xcap )
    {
        if (debugLevel >= DEBUG_1)
        {
            if (xcap)
            {
                dow.println("111 called for printer:");
            }
            else
            {
                dow.println("Get-Printer-Attributes  called for printer:");
            }
            dow.println("   " + printerUri);
            dow.println();
        }

        // create the operation attribute group
        iAttributeGroup              opAttributeGroup = createOperationAttrGroup();

        // add any operation attributes specific to this operation
        addAdditionalGetPrinterAttributesTo(opAttributeGroup, printerUri, true);

        // create a new Operations Request object
        OperationRequest      opRequest      = new OperationRequest();

        // add the operation attribute group to the operation request
        opRequest.setOperationAttrGroup(opAttributeGroup);

        // display the operation request before sending it
        if (debugLevel >= DEBUG_3)
              printContent(opAttributeGroup, attributeDisplay, "Operation Attributes for Get-Printer-Attributes");

        // create a slot to catch the opResponse
        iOperationResponse   opResponse = null;

        // A plain IppObject is enough for Get-Printer-Attributes. Only Print-Job and Send-Document
        // use IppObjectPlus here.
        IppObjectConfig config = new IppObjectConfig();
        config.eventLoggingOn(EVENT_LOGGING_SWTICH);
        config.setUserAcceptCertificate(new CertificateAccept());
        IppObjectAbstract io1 = new IppObject(config);

        // send the Get-Printer-Attributes  Operation Request
        try
        {
            if (debugLevel >= DEBUG_1)
            {
                dow.println(SUBMITTING_TO_API);
                dow.println(WAITING);
                dow.println();
            }

            intervalTimer.start();
            opResponse = io1.getPrinterAttributes(opRequest);
            intervalTimer.stop();

        }
        catch (Exception   e)
        {
            if (debugLevel >= DEBUG_1)
            {
                printExceptionData(e, OP_REQUEST_EXECUTED);
            }
            // At level 0 the exception is not printed at all; only the failed status is kept.
            opResponse = getFailedOpResponse(e);
        }

        // read the operation response
        readTheOpResponse(opResponse, io1.getEventLog());

        // The xcap is written only after the response has been displayed. When the response holds
        // no printer group, only the message below is printed.
        if ( xcap )
        {
             iAttributeGroup printerAG = opResponse.getPrinterAttributeGroup();
             // This does all of the printer attributes, not just media-col-database
             if (printerAG != null)
             {
                 dow.println( "generateXcap(printerAG, \"current-settings\", \"media-col-database\", \"Printer Attribute Group\")" );
                 dow.generateXcap(printerAG,"", "", "Printer Attribute Group");
             }
             else
             {
                  dow.println( "No PrinterAttributeGroup. DID NOT generateXcap(printerAG, \"current-settings\", \"media-col-database\", attributeDisplay, \"Printer Attribute Group\")!" );
             }

        }


        // The connection is closed first, then the writer; after dow.close() nothing may print.
        io1.closeConnection();
        dow.close();

    }  // end GetPrinterAttributes()


    /**************************************************************************
     * getMediaColDataBaseAsXcap()
     *<pre>
     * Get Printer Attributes Operation
     * requests the media-col-database together with printer-make-and-model
     * and then creates an xcap from the returned printer attribute group.
     *</pre>
    **************************************************************************/
    private void getMediaColDataBaseAsXcap( String printerUri )
    {
        if (debugLevel >= DEBUG_1)
        {
            dow.println("999 called for printer:");
            dow.println("   " + printerUri);
            dow.println();
        }

        // create the operation attribute group and add any specific attributes
        iAttributeGroup opAttributeGroup = createOperationAttrGroup();

        // false makes requested-attributes come from createRequestedAttribute, asking for
        // printer-make-and-model and media-col-database. A -r value is not sent here, although the
        // helper still sets requestedAttrValue to all when it is null.
        addAdditionalGetPrinterAttributesTo(opAttributeGroup, printerUri, false);

        // create a new Operations Request object
        OperationRequest      opRequest      = new OperationRequest();

        // add the operation attribute group to the operation request
        opRequest.setOperationAttrGroup(opAttributeGroup);

        // display the operation request before sending it
        if (debugLevel >= DEBUG_3)
        {
              printContent(opAttributeGroup, attributeDisplay, "Operation Attributes for Get-Printer-Attributes (media-col-database)");
        }
        // create a slot to catch the opResponse
        iOperationResponse   opResponse = null;

        // send the Get-Printer-Attributes  Operation Request
        IppObjectConfig config = new IppObjectConfig();
        config.eventLoggingOn(EVENT_LOGGING_SWTICH);
        config.setUserAcceptCertificate(new CertificateAccept());
        IppObjectAbstract io1 = new IppObject(config);
        try
        {
            if (debugLevel >= DEBUG_1)
            {
                dow.println(SUBMITTING_TO_API);
                dow.println(WAITING);
                dow.println();
            }

            intervalTimer.start();
            opResponse = io1.getPrinterAttributes(opRequest);
            intervalTimer.stop();

        }
        catch (Exception   e)
        {
            if (debugLevel >= DEBUG_1)
            {
                // As in getPrinterAttributes, at level 0 the exception is not printed and only the
                // failed status is kept.
                printExceptionData(e, OP_REQUEST_EXECUTED);
            }
            opResponse = getFailedOpResponse(e);
        }

        // read the operation response
        readTheOpResponse(opResponse, io1.getEventLog());

        iAttributeGroup printerAG = opResponse.getPrinterAttributeGroup();
        if (printerAG != null)
        {
            dow.println( "generateXcap(printerAG, \"current-settings\", \"media-col-database\", \"Printer Attribute Group\")" );
            // Unlike getPrinterAttributes, this passes current-settings and media-col-database to
            // the xcap generator.
            dow.generateXcap( printerAG, "current-settings", "media-col-database", "Printer Attribute Group" );
        }
        else
        {
            dow.println( "No PrinterAttributeGroup. DID NOT generateXcap(printerAG, \"current-settings\", \"media-col-database\", attributeDisplay, \"Printer Attribute Group\")!" );
        }



        // The writer is closed here, so this method must be the last to print in a run.
        io1.closeConnection();
        dow.close();

    }  // end getMediaColDataBaseAsXcap()


    /**************************************************************************
    *<pre>
    *
    * Measures the time taken to read the integer value of the named printer
    * attribute the given number of times.
    *
    **************************************************************************/
   String   getProcessingTime( iOperationResponse   opResponse,
                                   String                  targetAttrName,
                                   long                    numberOfRuns )
   {
        // Needs a response whose printer group holds targetAttrName as an integer attribute. If
        // either lookup gives null, the read below throws NullPointerException; another value
        // syntax throws ClassCastException.
        iAttributeGroup   printerAG = opResponse.getPrinterAttributeGroup();
        iAttribute        targetAttr  = printerAG.getAttribute(targetAttrName);
        long              i = 0;

        // Reset before starting, so earlier intervals on intervalTimer2 do not add in.
        intervalTimer2.reset();
        intervalTimer2.start();
        for (i = 0; i < numberOfRuns; i++)
        {
            // The value is discarded. Each pass times only the lookup of element 0 and its cast.
            long index = ((iIntegerValue)((targetAttr.getAttributeValue()).getValueElement(0))).getValue();
        }
        intervalTimer2.stop();

        return (intervalTimer2.getElaspedTime(1L));

   }   // end of getProcessingTime() method



    /**************************************************************************
    * getJobs()
    *<pre>
    *
    * Sends a Get-Jobs request for the job attributes and the which-jobs
    * value selected on the command line, then reads the response.
    *<pre>
    **************************************************************************/
    private void getJobs(String printerUri)
    {

        // Declare variables
        IppObject io1                   = null;

        // create the operation attribute group
        iAttributeGroup   aGroup    = createOperationAttrGroup();

        // add the operation attributes that are specific to this operation
        addAdditionalGetJobsAttributesTo(aGroup, printerUri);

        // create a new Operations Request object
        OperationRequest      opRequest      = new OperationRequest();

        // add the operation attribute group to the operation request
        opRequest.setOperationAttrGroup(aGroup);

        if (debugLevel >= DEBUG_1)
        {
            dow.println("Get-Jobs called");
            dow.println("   " + printerUri);
            dow.println();
        }


        // display the operation request before sending it
        displayOpRequestBeforeSending(opRequest);

        // create a slot to catch the opResponse
        iOperationResponse   opResponse = null;

        // send the Get-Jobs  Operation Request, use standard get-jobs
        io1 = new IppObject(EVENT_LOGGING_SWTICH);

        try
        {
            if (debugLevel >= DEBUG_1)
            {
                dow.println(SUBMITTING_TO_API);
                dow.println(WAITING);
                dow.println();
            }

            intervalTimer.start();
            opResponse = io1.getJobs(opRequest);
            intervalTimer.stop();

        }

        catch (Exception   e)
        {
            printExceptionData(e, OP_REQUEST_EXECUTED);
            opResponse = getFailedOpResponse(e);
        }


        // read the operation response
        readTheOpResponse(opResponse, io1.getEventLog());


        io1.closeConnection();
        dow.close();

    }   // end if getJobs() method



    // performance test method
    String   getProcessingTimeJobData( iOperationResponse opResponse,  long numberOfRuns )
    {
           iAttrGroupSet           jobAttrGSet = null;
           iAttributeGroup         jobAG = null;
           long                    i = 0;
           int                     j = 0;
           int                     jobGroupCount = 0;
           int                     reasonValueCount = 0;
           long                    myCount = 0;
           // Expects a Get-Jobs response. Every attribute read below must be present in each job
           // group with the syntax cast here, as requested by addAdditionalGetJobsAttributesTo.
           jobAttrGSet = opResponse.getJobGroup();
           jobGroupCount = jobAttrGSet.size();
           iAttribute              jobIDAttr = null;
           iAttribute              jobURIAttr = null;
           iAttribute              orgUserAttr = null;
           iAttribute              dateTimeAttr = null;
           iAttribute              jobStateAttr = null;
           iAttribute              jobStateReasonsAttr = null;
           iDateTimeValue          dt = null;
           iAttributeValue         reasonValues = null;




           intervalTimer2.reset();
           intervalTimer2.start();

           // Wall-clock millis are kept beside intervalTimer2. The printed figures use the millis,
           // while the returned string uses the timer.
           long startMillis = System.currentTimeMillis();

           for (i = 0; i < numberOfRuns; i++)
           {
              // read the job data elements of each job-group
              for (j = 0; j < jobGroupCount; j++)
              {

                   jobAG = jobAttrGSet.getAttrGroup(j);

                   jobIDAttr =  jobAG.getAttribute("job-id");
                   // int
                   int jobID = ((iIntegerValue)((jobIDAttr.getAttributeValue()).getValueElement(0))).getValue();

                   jobURIAttr =  jobAG.getAttribute("job-uri");
                   // String
                   String jobURI = ((iStringValue)((jobURIAttr.getAttributeValue()).getValueElement(0))).getValue();

                   orgUserAttr =  jobAG.getAttribute("job-originating-user-name");
                   // String
                   String jobNameValue = ((iWithoutLangValue)((orgUserAttr.getAttributeValue()).getValueElement(0))).getValue();

                   dateTimeAttr = jobAG.getAttribute("date-time-at-creation");
                   // Date
                   dt = (iDateTimeValue)((dateTimeAttr.getAttributeValue()).getValueElement(0));
                   int day = dt.getDate();
                   int hr = dt.getHour();
                   int min = dt.getMinute();
                   int sec = dt.getSecond();
                   int month = dt.getMonth();
                   int year = dt.getYear();
                   String dt2 = dt.getStringValue();

                   jobStateAttr = jobAG.getAttribute("job-state");
                   // int from iEnumValue
                   int jobState = ((iIntegerValue)(jobStateAttr.getAttributeValue()).getValueElement(0)).getValue();

                   jobStateReasonsAttr = jobAG.getAttribute("job-state-reasons");

                   reasonValues = jobStateReasonsAttr.getAttributeValue();
                   reasonValueCount = reasonValues.size();

                   for ( int k = 0; k < reasonValueCount; k++ )
                   {
                         String jobReason = ((iStringValue)reasonValues.getValueElement(k)).getValue();
                    }

                   // Counts 11 values per job: job-id, job-uri, the user name, seven date-time
                   // reads (six fields plus the string) and job-state. One more is added per state
                   // reason. For example, 3 jobs with 2 reasons each over 10 runs count 10 * 3 *
                   // 13 = 390.
                   myCount += 11 + reasonValueCount;
              }   // end job group
           }   // end run


           intervalTimer2.stop();


           System.out.println(" samples = " + numberOfRuns);
           System.out.println(" job count = " + jobGroupCount);
           System.out.println(" # of values read = " + myCount);
           long doneMillis = System.currentTimeMillis() - startMillis;
           // This is float division. With no jobs or no runs, myCount is 0, and the result is NaN
           // when no time elapsed, otherwise Infinity.
           float elTimeForOneValue = doneMillis / (float) myCount;
           System.out.println(" time in millis per value read = " + elTimeForOneValue);
           System.out.println(" elasped time  = " + doneMillis);
           return (intervalTimer2.getElaspedTime());
   }



   /**************************************************************************
    * getJobAttributes()
    *<pre>
    *
    * Sends a Get-Job-Attributes request for the job ID given with the -j
    * option switch.  Nothing is sent when no job ID was specified.
    *
    *<pre>
    **************************************************************************/

    private void getJobAttributes(  )
    {

        // Declare variables
        IppObjectAbstract io1           = null;

        if (debugLevel >= DEBUG_1)
        {
            dow.println("Get-Job-Attributes called");
            dow.println("   " + printerURL);
            dow.println();
            if (jobID == NO_JOB_ID)
            {
                dow.println("ERROR - No job ID has been specified for this request");
                dow.println();
            }
        }

        // Checked after the debug message, so the error prints at level 1 and up. At any level,
        // nothing is sent without -j.
        if (jobID == NO_JOB_ID)
        {
            dow.close();
            return;
        }

        // create the operation attribute group
        iAttributeGroup             aGroup    = createOperationAttrGroup();

        // add operation attributes specific to this operation
        addAdditionalGJAAttributesTo(aGroup, printerURL);

        // create a new Operations Request object
        OperationRequest   opRequest = new OperationRequest();

        // add the operation attribute group to the operation request
        opRequest.setOperationAttrGroup(aGroup);

        // display the operation request before sending it
        displayOpRequestBeforeSending(opRequest);

        // create a slot to catch the opResponse
        iOperationResponse   opResponse = null;

        // send the Get-Job-Attributes  Operation Request
        io1 = new IppObject(EVENT_LOGGING_SWTICH);

        try
        {
            if (debugLevel >= DEBUG_1)
            {
                dow.println(SUBMITTING_TO_API);
                dow.println(WAITING);
                dow.println();
            }

            intervalTimer.start();
            opResponse = io1.getJobAttributes(opRequest);
            intervalTimer.stop();
        }
        catch (Exception   e)
        {
            printExceptionData(e, OP_REQUEST_EXECUTED);
            opResponse = getFailedOpResponse(e);
        }


        // read the operation response
        readTheOpResponse(opResponse, io1.getEventLog());

        io1.closeConnection();
        dow.close();

    }   // end if getJobAttributes() method


    /**************************************************************************
    * Create Job
    *<pre>
    *
    * Sends a Create-Job request and then sends the document to the new job.
    *
    *<pre>
    **************************************************************************/
    private void createJob()
    {

        // Declare variables
        IppObjectAbstract io1 = null;


        // create the operation attribute group
        iAttributeGroup               opAttributeGroup =  createOperationAttrGroup();

        // add operation attributes specific to this operation
        addAdditionalCreateJobAttributes(opAttributeGroup, printerURL);

        // create a new Operations Request object
        OperationRequest       opRequest = new OperationRequest();

        // add the operation attribute group to the operation request
        opRequest.setOperationAttrGroup(opAttributeGroup);

        if (debugLevel >= DEBUG_1)
        {
            dow.println("Create-Job called");
            dow.println("   " + printerURL);
            dow.println();
        }

        // display the operation request before sending it
        displayOpRequestBeforeSending(opRequest);

        // create a slot to catch the opResponse
        iOperationResponse   opResponse = null;

        // send the Create-Job Operation Request
        io1 = new IppObject(EVENT_LOGGING_SWTICH);

        try
        {
            if (debugLevel >= DEBUG_1)
            {
                dow.println(SUBMITTING_TO_API);
                dow.println(WAITING);
                dow.println();
            }

            intervalTimer.start();
            // Create-Job only opens the job; the document follows in a separate Send-Document
            // built from this response.
            opResponse = io1.createJob(opRequest);
            intervalTimer.stop();
        }
        catch( Exception   e )
        {
            printExceptionData(e, OP_REQUEST_EXECUTED);
            opResponse = getFailedOpResponse(e);
        }

        // read the operation response
        readTheOpResponse(opResponse, io1.getEventLog());
        io1.closeConnection();

        // send the doc to the printer
        sendDocumentToPrinter(opResponse, printerURL, printJobType, docToPrint);

        // When a document was sent, sendDocument has already closed dow. This close covers the
        // path where the response held no job group and nothing was sent.
        dow.close();

    }  // end createJob ()


    /**************************************************************************
    * Send-Docuemnt usually follows an Ipp Create-Job operation.
    *<pre>
    *
    * The job-id returned by Create-Job is passed to this send document
    * method.  A spooled document is attached to the request; a streamed
    * document is sent through a StreamingDoc.
    *
    *<pre>
    **************************************************************************/
    private void sendDocument(  String printerUri,
                                int    jobType,
                                String docPath,
                                int    jobId         )
    {
          FileInputStream   docStream     = null;
          StreamingDoc      streamingDoc  = null;
          IppObjectPlus     io1           = null;


          if (debugLevel >= DEBUG_1)
          {
              dow.print("Send-Document called");
              if (jobType == STREAM_PRINT_JOB)
              {
                  dow.println(" with Streaming");
              }
              dow.println();
          }

          // create the operation attribute group
          iAttributeGroup               opAttributeGroup =  createOperationAttrGroup();

          // add operation attributes specific to this operation
          addAdditionalSendDocumentAttributes(opAttributeGroup, printerUri, jobId);

          // create a slot to catch the opResponse
          iOperationResponse   opResponse = null;

          // create a new Operations Request object
          OperationRequest     opRequest = new OperationRequest();

          // add the operation attribute group to the operation request
          opRequest.setOperationAttrGroup(opAttributeGroup);

          // if spooling job type

          if (jobType == SPOOL_PRINT_JOB)
          {
              opRequest.setDocContent(docPath);
          }
          else

          // streaming job type
          {
              // create a new input file stream object
              try
              {
                   docStream = new FileInputStream(docPath);
              }
              catch (Exception e)
              {
                   dow.println("EXCEPTION e CAUGHT when creating the FileInputStream ");
              }

              // create a new streaming doc
              streamingDoc = new StreamingDoc(docStream, chunkSize);
          }

          // display the operation request before sending it
          displayOpRequestBeforeSending(opRequest);

          // send the Send-Document  Operation Request
          // we need "plus" to use the send document method
          io1 = new IppObjectPlus(EVENT_LOGGING_SWTICH);

          try
          {
              if (debugLevel >= DEBUG_1)
              {
                  dow.println(SUBMITTING_TO_API);
                  dow.println(WAITING);
                  dow.println();
              }

              // a normal spooled Send Document
              if (jobType == SPOOL_PRINT_JOB)
              {
                  intervalTimer.start();
                  opResponse = io1.sendDocument(opRequest);
                  intervalTimer.stop();
              }
              else

              // Streaming version: the StreamingDoc streams the document
              {
                   intervalTimer.start();
                   opResponse = io1.sendDocument(opRequest, streamingDoc);
                   intervalTimer.stop();
              }
           }
           catch (Exception   e)
           {
               printExceptionData(e, OP_REQUEST_EXECUTED);
               opResponse = getFailedOpResponse(e);
           }

           // read the operation response
           readTheOpResponse(opResponse, io1.getEventLog());

           // the streamed document has been read, so its file is closed
           try
           {
               if (docStream != null)
                   docStream.close();
           }
           catch (IOException e)
           {
               dow.println("EXCEPTION e CAUGHT when closing the FileInputStream ");
           }

           io1.closeConnection();
           // Closes the writer, so a caller must not print through dow once this returns.
           dow.close();


    }  // end sendDocument


    /**************************************************************************
     * installCertificate()
     *<pre>
     *
     *    Performs a Get-Printer-Attribute Operation with a certificate
     *    acceptor that accepts or rejects the server's certificate as
     *    selected with the -a option switch.
     *
     *<pre>
     **************************************************************************/
    private void installCertificate(boolean acceptCertificate)
    {
        // Declare variables
        IppObjectAbstract     io1           = null;

        // Only printer-make-and-model is requested from the printer
        requestedAttrValue = "printer-make-and-model";

        if (debugLevel >= DEBUG_1)
        {
            dow.println("Install Certificate called for printer:");
            dow.println("   " + printerURL);
            dow.println();
            // certpath may be unset and then prints as null. certpw is set by main, and only its
            // presence is shown.
            dow.println("   Cacert Path     = " + System.getProperty("certpath") );
            dow.println("   Cacert password = " + (System.getProperty("certpw") != null ? "********" : null) );
        }

        // create the operation attribute group
        iAttributeGroup aGroup = createOperationAttrGroup();

        // true sends requestedAttrValue as the single keyword. It was fixed to
        // printer-make-and-model above, which overrides any -r value.
        addAdditionalGetPrinterAttributesTo(aGroup, printerURL, true);

        // create a new Operations Request object
        OperationRequest      opRequest      = new OperationRequest();

        // add the operation attribute group to the operation request
        opRequest.setOperationAttrGroup(aGroup);

        // display the operation request before sending it
        if (debugLevel >= DEBUG_3)
        {
              printContent(aGroup, attributeDisplay, "Operation Attributes for Get-Printer-Attributes");
        }

        // create a slot to catch the opResponse
        iOperationResponse   opResponse = null;

        // send the Get-Printer-Attributes  Operation Request
        IppObjectConfig config = new IppObjectConfig();
        config.eventLoggingOn(EVENT_LOGGING_SWTICH);
        CertificateAccept acceptor = new CertificateAccept();
        // The -a choice decides whether the acceptor takes the printer's certificate. It is set on
        // the config before the IppObject is built from it.
        acceptor.setAcceptance( acceptCertificate );
        config.setUserAcceptCertificate(acceptor);
        io1 = new IppObject(config);

        try
        {
            if (debugLevel >= DEBUG_1)
            {
                dow.println(SUBMITTING_TO_API);
                dow.println(WAITING);
                dow.println();
            }

            intervalTimer.start();

            opResponse = io1.getPrinterAttributes(opRequest);

            intervalTimer.stop();
        }
        catch( Exception   e )
        {
            // At level 0 the exception is not printed; only the failed status is kept.
            if (debugLevel >= DEBUG_1)
            {
                printExceptionData(e, OP_REQUEST_EXECUTED);
            }
            opResponse = getFailedOpResponse(e);
        }


        // read the operation response
        readTheOpResponse(opResponse, io1.getEventLog());

        io1.closeConnection();
        dow.close();

    }  // end install certificate method


    /**************************************************************************/
    /*  Sends the print document to the job created by Create-Job, using
    /*  the job-id from the operation response
    /*
     **************************************************************************/
    private void sendDocumentToPrinter( iOperationResponse   opResponse,
                                        String               printerUri,
                                        int                  jobType,
                                        String               docPath      )
    {
        iAttribute         jobIdAttr  = null;
        int                jobID      = NO_JOB_ID;

        // Get the job-group
        iAttrGroupSet  jobGroupSet = opResponse.getJobGroup();

        // select the job attribute group
        if (jobGroupSet != null)
        {
             // Only the first job group is used, since Create-Job answers for the one job it
             // created. Without a job group set, this method returns having sent nothing and
             // printed nothing.
             iAttributeGroup  jobGroup = jobGroupSet.getAttrGroup(0);

             try
             {

                  // find the job-id attribute
                  jobIdAttr =  jobGroup.getAttribute("job-id");

                  // keep the job uri
                  jobURI = jobGroup.getAttribute("job-uri");


             }
             catch (Exception e)
             {
                 // A failed lookup is reported and no document is sent.
                 printExceptionData(e, "getting the job-id attribute from the operation response");
                 return;
             }

             // job-id must be an integer attribute with at least one value; its first value names
             // the job that receives the document.
             jobID =  ((iIntegerValue)((jobIdAttr.getAttributeValue()).getValueElement(0))).getValue();

              // send the document to the printer
              // internal cmd line arg passing method call
              operationID = 6;    // Send-Document

              // operationID was changed to 6 just above, so displayArgs reports this step as
              // Send-Document, not Create-Job.
              if (debugLevel >= DEBUG_2)
              {
                  displayArgs();
              }

              // Call the sendDocument method
              sendDocument( printerUri, jobType, docPath, jobID);

        }

    }   // end sendDocumentToPrinter()


    /**************************************************************************/
    /*  Builds an Operation Attribute Group with the proper values for the
    /*  Charset and Language
    /*
     **************************************************************************/
    private iAttributeGroup createOperationAttrGroup()
    {
        // create an attribute group
        iAttributeGroup  aGroup = new AttributeGroup();

        // Add in the Charset attribute to the operation attribute group
        iStringValue chValueString = veFactory.makeCharsetValue("utf-8");
        // IPP requires attributes-charset and then attributes-natural-language as the first
        // operation attributes, in that order. Every request therefore starts from this group, and
        // callers append after it.
        AttributeValue chAttrValue = new AttributeValue(chValueString);
        aGroup.addAttribute(
            new Attribute("attributes-charset", chAttrValue));

        // Add the language attribute to the operation attribute group
        iStringValue naturalLanguageValue =
           veFactory.makeNaturalLangValue("en-us");
        AttributeValue nlAttrValue = new AttributeValue(naturalLanguageValue);
        aGroup.addAttribute(
            new Attribute("attributes-natural-language",
                          nlAttrValue));

        return  aGroup;

    }  // end createOperationAttrGroup()


    /**************************************************************************/
    /*  Builds a Job Template Attribute Group with the proper values for the
    /*  Copies / Sides job template attributes; the finishings attribute is
    /*  built but not added to the group
    /*
     **************************************************************************/
    private iAttributeGroup createJobTemplateAttrGroup()
    {
        // create an attribute group
        iAttributeGroup  jtAG = new AttributeGroup();

        // Add the copies attribute to the job template attribute group
        iIntegerValue intVal = veFactory.makeIntegerValue(2);
        AttributeValue attrValue = new AttributeValue(intVal);
        // copies is fixed at 2 for every Print-Job sent without a job ticket.
        jtAG.addAttribute(new Attribute("copies", attrValue));

        // Add the sides attribute to the job template attribute group
        iStringValue sideVal = veFactory.makeKeywordValue("one-sided");
        AttributeValue sideAttrValue = new AttributeValue(sideVal);
        jtAG.addAttribute(new Attribute("sides", sideAttrValue));

        // Build the finishings attribute
        iIntegerValue enumVal = veFactory.makeEnumValue("20");
        AttributeValue finishingsAttrValue = new AttributeValue(enumVal);
        Attribute finishingsAttr =
                          new Attribute("finishings", finishingsAttrValue);

        return  jtAG;

    }   // end createJobTemplateAttrGroup()


    /**
     * Builds a separator-sheets attribute whose collection value holds separator-sheets-type none
     * and a media-col member.
     */
    iAttribute  makeCollection()
     {
         CollectionValue val  = null;
         iAttributeValue sValue = null;

         val =  new CollectionValue();
         sValue =  new AttributeValue(val);
         Attribute sepSheets = new Attribute("separator-sheets", sValue);

         iStringValue typeVal = veFactory.makeKeywordValue("none");
         AttributeValue typeAttrValue = new AttributeValue(typeVal);

         val.addAttribute(new Attribute("separator-sheets-type", typeAttrValue));

         iAttribute mediaColAttr = makeMediaColAttribute();

         val.addAttribute(mediaColAttr);

         return sepSheets;
     }  // end makeCollection()

     /**
      * Each call builds new collection objects, so every caller nests its own media-col.
      */
     iAttribute  makeMediaColAttribute()
     {
         CollectionValue mCol = null;

         mCol =  new CollectionValue();
         Attribute mColAttr = new Attribute("media-col", mCol);

         mCol.addAttribute(new Attribute("media-description", veFactory.makeNameWithLangValue("default", "en-us")));
         mCol.addAttribute(new Attribute("media-color", veFactory.makeKeywordValue("red")));
         mCol.addAttribute(new Attribute("media-type", veFactory.makeKeywordValue("pre-cut-tabs")));
         mCol.addAttribute(new Attribute("media-pre-printed", veFactory.makeKeywordValue("pre-printed")));
         mCol.addAttribute(new Attribute("media-hole-count", veFactory.makeIntegerValue(0)));
         mCol.addAttribute(new Attribute("media-order-count", veFactory.makeIntegerValue(0)));

         // media-size is itself a collection nested inside media-col, holding x-dimension and
         // y-dimension.
         CollectionValue mSize = new CollectionValue();
         mCol.addAttribute(new Attribute("media-size", mSize));

         mSize.addAttribute(new Attribute("x-dimension", veFactory.makeIntegerValue(21000)));
         mSize.addAttribute(new Attribute("y-dimension", veFactory.makeIntegerValue(21600)));

         mCol.addAttribute(new Attribute("media-weight-metric", veFactory.makeIntegerValue(75)));

         return mColAttr;
     }

     /**
      * Builds insert-sheet with three collection values. After page 1 it inserts one sheet of
      * default media; after pages 2 and 3 it inserts one sheet each, described by a media-col. The
      * first value is the one the attribute was built with; the other two are appended to its
      * attribute value.
      */
     iAttribute makeInsertSheetAttribute()
     {
         //  create an outer collection which holds the insert sheet entries
         CollectionValue collVal_1 = null;

         collVal_1 =  new CollectionValue();
         iAttribute insertSheet = new Attribute("insert-sheet", collVal_1);

         iAttributeValue collAttrValue_1 = insertSheet.getAttributeValue();

         // Build the collection value for insert sheets
         collVal_1.addAttribute(new Attribute("insert-after-page-number", veFactory.makeIntegerValue(1)));
         collVal_1.addAttribute(new Attribute("insert-count", veFactory.makeIntegerValue(1)));
         collVal_1.addAttribute(new Attribute("media", veFactory.makeKeywordValue("default")));

         // build another collection value --- one with a media-col
         CollectionValue cv_2 = new CollectionValue();

         cv_2.addAttribute(new Attribute("insert-after-page-number", veFactory.makeIntegerValue(2)));
         cv_2.addAttribute(new Attribute("insert-count", veFactory.makeIntegerValue(1)));

         iAttribute mColAttr = makeMediaColAttribute();

         cv_2.addAttribute(mColAttr);

         collAttrValue_1.addValueElement(cv_2);   // add the second entry in the coll

         // build another collection value --- one with a media-col
         CollectionValue cv_3 = new CollectionValue();

         cv_3.addAttribute(new Attribute("insert-after-page-number", veFactory.makeIntegerValue(3)));
         cv_3.addAttribute(new Attribute("insert-count", veFactory.makeIntegerValue(1)));
         cv_3.addAttribute(makeMediaColAttribute());

         collAttrValue_1.addValueElement(cv_3);   // add the last entry in the coll

         return  insertSheet;
     }


    /**************************************************************************/
    /*  Builds a requested-attributes attribute asking for
    /*  printer-make-and-model and media-col-database
    /*
     **************************************************************************/
    public iAttribute    createRequestedAttribute()
    {

        // set up a string value to be used for coding operation attribute value
        iStringValue keywordValue = veFactory.makeKeywordValue("printer-make-and-model");

        AttributeValue attrValue = new AttributeValue(keywordValue);

        // create the "requested-attributes" attribute
        Attribute requestedAttribute = new Attribute("requested-attributes",
                                                     attrValue);

        // The second keyword is appended to the same value. This gives one requested-attributes
        // attribute with two keywords rather than two attributes.
        attrValue.addValueElement(
            veFactory.makeKeywordValue("media-col-database"));

        return requestedAttribute;

    }   // end createRequestedAttribute()


    /**************************************************************************
     *
     *
     * Adds some of the additional operation attribute required for the
     * Get Printer Attributes operation.
     *
     * When requestedAsKeyword is set, requested-attributes holds the single
     * keyword requestedAttrValue; otherwise it is built by
     * createRequestedAttribute() and asks for media-col-database.
     *
     **************************************************************************/
    void addAdditionalGetPrinterAttributesTo( iAttributeGroup  opAG,
                                              String           printerUri,
                                              boolean          requestedAsKeyword )
    {
        // *****Required attributes
        // create the string value for the printer URI
        iStringValue printerUriValue =
                veFactory.makeURIValue(printerUri);

        // add the string value containing the printerUri to the operation attribute group
        opAG.addAttribute(new Attribute("printer-uri", printerUriValue));

        // add the requested-attributes  operation attribute
        // if the requested-attributes attribute value was not entered by the user
        // then set the value to all, otherwise set it to what the user entered
        if (requestedAttrValue == null)
                requestedAttrValue = "all";

        // The default of all is written to the field, not to a local, so it remains set after this
        // call returns.
        if ( requestedAsKeyword )
        {
            // create the attribute value for requested-attributes
            iStringValue requestedAttrs = veFactory.makeKeywordValue(requestedAttrValue);

            // create the attribute value
            iAttributeValue   attrValue = new AttributeValue( requestedAttrs );

            // add the attribute to the op attr group
            opAG.addAttribute( new Attribute("requested-attributes", attrValue) );
        }
        else
        {
            opAG.addAttribute(createRequestedAttribute());
        }


        // *****Optional attributes
        // add the document-format operation attribute
        // create the string value for the document format
        iStringValue documentFormatStringValue =
            veFactory.makeMimeMediaTypeValue("application/octet-stream");

        // document-format is application/octet-stream in every request this helper builds.
        AttributeValue   dfAttrValue = new AttributeValue(documentFormatStringValue);

        // add the document format to the operation attribute group
        opAG.addAttribute(
             new Attribute("document-format", dfAttrValue));


    }   // end of addAdditionalGetPrinterAttributesTo()


    /**
     * Print-Job sends requesting-user-name and job-name with an en-us language tag. Create-Job,
     * Send-Document and Get-Jobs use names without a language.
     */
    void   addAdditionalPrintJobAttributesTo(  iAttributeGroup   opAG,
                                               String            printerUri   )
    {

        // *****Required attributes
        // create the string value for the printer URI
        iStringValue printerUriValue =
                 veFactory.makeURIValue(printerUri);

        // add the string value containing the printerUri to the operation attribute group
        opAG.addAttribute(
             new Attribute("printer-uri", printerUriValue));


        // requesting-user-name
        iWithLangValue nameValue = veFactory.makeNameWithLangValue("IppOps API User", "en-us");

        AttributeValue reqNameAttrValue = new AttributeValue(nameValue);

        opAG.addAttribute(
          new Attribute("requesting-user-name", reqNameAttrValue));


        // job-name
        iWithLangValue docNameValue = veFactory.makeNameWithLangValue("IppOps job-name", "en-us");

        AttributeValue  jobNameAttrValue = new AttributeValue(docNameValue);

        Attribute jobNameAttr = new Attribute("job-name", jobNameAttrValue);

        opAG.addAttribute( jobNameAttr );


        // print job does NOT use the JOB ID, so don't add it here

    }   // end addAdditionalPrintJobAttributesTo()


    void   addAdditionalCreateJobAttributes(  iAttributeGroup   opAG,
                                              String            printerUri   )
    {


        // *****Required attributes
        // create the string value for the printer URI
        iStringValue printerUriValue =
                 veFactory.makeURIValue(printerUri);

        // add the string value containing the printerUri to the operation attribute group
        opAG.addAttribute( new Attribute("printer-uri", printerUriValue));

        // requesting-user-name
        iWithoutLangValue nameValue = veFactory.makeNameWithoutLangValue("IppOps API User");

        AttributeValue   reqNameAttrValue = new AttributeValue(nameValue);

        opAG.addAttribute(  new Attribute("requesting-user-name", reqNameAttrValue));

        // job-name
        iWithoutLangValue docNameValue = veFactory.makeNameWithoutLangValue("IppOps create-job-test");

        AttributeValue   jobNameValue = new AttributeValue(docNameValue);

        opAG.addAttribute(  new Attribute("job-name", jobNameValue));

        // create-job does NOT use the JOB ID, so don't add it here

    }   // end addAdditionalCreateJobAttributes()


    /**
     * jobId is the job-id from the Create-Job response, or the -j value when Send-Document is run
     * on its own.
     */
    void   addAdditionalSendDocumentAttributes(  iAttributeGroup   opAG,
                                                 String            printerUri,
                                                 int               jobId   )

    {


        // *****Required attributes
        // create the string value for the printer URI
        iStringValue printerUriValue =
                 veFactory.makeURIValue(printerUri);

        // add the string value containing the printerUri to the operation attribute group
        opAG.addAttribute(
             new Attribute("printer-uri", printerUriValue));


        // create the integer value for the job ID

        iIntegerValue jobIdValue = veFactory.makeIntegerValue(jobId);

        // add the value containing the jobID to the operation attribute group
        opAG.addAttribute(
             new Attribute("job-id", jobIdValue));

        // requesting-user-name
        iWithoutLangValue nameValue = veFactory.makeNameWithoutLangValue("IppOps API User");

        AttributeValue  reqNameAttrValue = new AttributeValue(nameValue);

        opAG.addAttribute(  new Attribute("requesting-user-name", reqNameAttrValue) );


        // document-name
        iWithoutLangValue docNameValue = veFactory.makeNameWithoutLangValue(docToPrint);

        // document-name comes from the docToPrint field, which holds the -d value or
        // SimpleTest.txt, not from the caller's docPath.
        AttributeValue   docNameAttrValue = new AttributeValue(docNameValue);

        opAG.addAttribute( new Attribute("document-name", docNameAttrValue) );

        // create the string value for the document format
        iStringValue documentFormatStringValue =
            veFactory.makeMimeMediaTypeValue("application/octet-stream");

        AttributeValue   dfAttrValue = new AttributeValue(documentFormatStringValue);

        // add the document format to the operation attribute group
        opAG.addAttribute(
             new Attribute("document-format", dfAttrValue));

         // boolean value of true
        iBooleanValue  bValue = veFactory.makeBooleanValue(true);

        // last-document true tells the printer that no further Send-Document follows, so this
        // single document completes the job.
        opAG.addAttribute(new Attribute("last-document", bValue));

    }  // end addAdditionalSendDocumentAttributes()


    /**************************************************************************
     * addAdditionalGetJobsAttributesTo()
     *<pre>
     *
     * Adds printer-uri, requesting-user-name, requested-attributes and
     * which-jobs to the Get-Jobs operation attribute group
     *
     *<pre>
     **************************************************************************/
    private void addAdditionalGetJobsAttributesTo( iAttributeGroup    opAG,
                                                   String             printerUri )
    {
        // *****Required attributes
        // create the string value for the printer URI
        iStringValue printerUriValue =
                 veFactory.makeURIValue(printerUri);

        // add the string value containing the printerUri to the operation attribute group
        opAG.addAttribute(new Attribute("printer-uri", printerUriValue));

        // requesting-user-name
        iWithoutLangValue userNameValue = veFactory.makeNameWithoutLangValue("IppOps API User");

        AttributeValue userNameAttrValue = new AttributeValue(userNameValue);

        opAG.addAttribute(new Attribute("requesting-user-name", userNameAttrValue)  );

        // requested-attributes
        iStringValue jobIdValue = veFactory.makeKeywordValue("job-id");

        // create an attribute value object
        iAttributeValue  atrbValue = new AttributeValue(jobIdValue);

        // job-uri, job-originating-user-name, date-time-at-creation, job-state and
        // job-state-reasons are the attributes getProcessingTimeJobData reads from each job group.
        atrbValue.addValueElement(veFactory.makeKeywordValue("job-name"));
        atrbValue.addValueElement(veFactory.makeKeywordValue("job-uri"));
        atrbValue.addValueElement(veFactory.makeKeywordValue("job-originating-user-name"));
        atrbValue.addValueElement(veFactory.makeKeywordValue("date-time-at-creation"));
        atrbValue.addValueElement(veFactory.makeKeywordValue("job-state"));
        atrbValue.addValueElement(veFactory.makeKeywordValue("job-state-reasons"));

        // create the attribute object
        Attribute jobsReqAttr = new Attribute("requested-attributes", atrbValue);

        // add the attribute to the operation attribute group
        opAG.addAttribute(jobsReqAttr);

        // add the user's requested attribute, if any
        if (requestedAttrValue != null)
        {
            // When -r is given, its keyword comes last and may repeat one of the seven above.
            atrbValue.addValueElement(veFactory.makeKeywordValue(requestedAttrValue));
        }

        // *****Optional attributes
        // which-jobs
        // create the attribute value

        iStringValue whichJobsValueS =
                    veFactory.makeKeywordValue(whichJobsValue);

        AttributeValue whichJobsAttrValue = new AttributeValue(whichJobsValueS);

        // which-jobs is sent exactly as given with -w, default completed; the keyword is not
        // checked before sending.
        opAG.addAttribute(new Attribute("which-jobs", whichJobsAttrValue));

    }   // end of addAdditionalGetJobsAttributesTo()


    /**************************************************************************
     * addAdditionalGJAAttributesTo()
     *<pre>
     *
     * Adds printer-uri, job-id and requested-attributes to the
     * Get-Job-Attributes operation attribute group
     *
     *<pre>
     **************************************************************************/
    private void addAdditionalGJAAttributesTo( iAttributeGroup   opAG,
                                               String            printerUri   )
    {

        // *****Required attributes
        // create the string value for the printer URI
        iStringValue printerUriValue =
                     veFactory.makeURIValue(printerUri);

        // add the string value containing the printerUri to the operation attribute group
        opAG.addAttribute(new Attribute("printer-uri", printerUriValue));


        // job-id    ---
        iIntegerValue jobIdValue = veFactory.makeIntegerValue(jobID);
        AttributeValue jobIdAttrValue = new AttributeValue(jobIdValue);
        // getJobAttributes has already checked jobID against NO_JOB_ID before this runs.
        opAG.addAttribute(new Attribute("job-id", jobIdAttrValue  ));

        // *****Optional attributes
        // requested-attributes
        iStringValue jobIdStringValue = veFactory.makeKeywordValue("job-id");
        iAttributeValue reqAttrValue = new AttributeValue(jobIdStringValue);

        reqAttrValue.addValueElement(veFactory.makeKeywordValue("job-name"));
        reqAttrValue.addValueElement(veFactory.makeKeywordValue("job-uri"));
        reqAttrValue.addValueElement(veFactory.makeKeywordValue("job-originating-user-name"));
        reqAttrValue.addValueElement(veFactory.makeKeywordValue("date-time-at-creation"));
        reqAttrValue.addValueElement(veFactory.makeKeywordValue("job-state"));
        reqAttrValue.addValueElement(veFactory.makeKeywordValue("job-state-reasons"));

        // create the attribute object
        Attribute requestedAttributes =
            new Attribute("requested-attributes", reqAttrValue);


        if (requestedAttrValue != null)
        {
            reqAttrValue.addValueElement(veFactory.makeKeywordValue(requestedAttrValue));
        }

        // Added only after the optional -r keyword has been appended to its value.
        opAG.addAttribute(requestedAttributes);


    }  // end addAdditionalGJAAttributesTo()


    /**************************************************************************
     * Displays the operation request attribute groups at debug level 3 and up
     **************************************************************************/
    private void displayOpRequestBeforeSending(OperationRequest opRequest)
    {
        if (debugLevel == DEBUG_OFF)
            return;

        // Levels 1 and 2 print nothing here; the request is shown from level 3 up.
        if (debugLevel >= DEBUG_3)
        {
            dow.println("Display the Operation Request before sending:");
            printContent(opRequest.getOperationAttrGroup(), attributeDisplay, "Request Operation Attribute Group");

            // Only Print-Job without a job ticket sets a template group, so for other requests
            // this is null.
            iAttributeGroup jtAttrGroup = opRequest.getJobTemplateAttrGroup();
            if (jtAttrGroup != null)
            {
                printContent(jtAttrGroup, attributeDisplay, "Job Template Attribute Group");
            }
        }

    }   // end displayOpRequestBeforeSending()


    private void displayOperationChoices()
    {
        System.out.println();
        System.out.println("Command line format to execute an Ipp Operation is:");
        System.out.println();
        System.out.println("  Client [Operation ID] [Printer URL] [-d] [-s] [-j] [-l]");
        System.out.println();
        System.out.println("  Supported Ipp Operations [Operation ID] are:");

        System.out.println("     Create Job                  5   -l [] -o []");
        System.out.println("     Get Jobs                    10  -l [] -o [] -w []");
        System.out.println("     Get Job Attributes          9   -j [] -l [] -o [] -r []");
        System.out.println("     Get Printer Attributes      11  -l [] -o [] -r []");
        System.out.println("     Print Job                   2   -c [] -d [] -l [] -o [] -s [] -t [] -x []");
        System.out.println("     Send Document               6   -c [] -d [] -l [] -o [] -s [] -x []");
        System.out.println("     Install Certificate         99  -a [] -l [] -o []");
        System.out.println("     Get Printer Attributes XCAP 111  -l [] -o [] -r []");
        System.out.println("     Get media-col-database XCAP 999  -l [] -o [] -r []");

        System.out.println();
        System.out.println("  [Printer URL] is a valid argument for all requests and ");
        System.out.println("                does not require an option switch prefix");
        System.out.println();
        System.out.println("  Option Switches:");
        System.out.println("  -a  [0, 1] accept certificate, default setting is: No");
        System.out.println("         0 = No");
        System.out.println("         1 = Yes");
        System.out.println("  -c  [chunk size]");
        System.out.println("      Specify the streaming document chunk size in bytes.");
        System.out.println("      This switch automatically turns on the streaming option.");
        System.out.println("      It is not necessary to use the -s option switch when the ");
        System.out.println("      -c option switch is used.");
        System.out.println("  -d  [Document Path and Name]");
        System.out.println("  -j  [dddd]     numeric Job ID");
        System.out.println("  -l  [0...4]    level of debug display");
        System.out.println("         0 = none");
        System.out.println("         1 = user status info");
        System.out.println("         2 = high level debug messages");
        System.out.println("         3 = list attributes by name only");
        System.out.println("         4 = list attributes with name, syntax, and value");
        System.out.println("         6 = event log content will always be displayed");
        System.out.println("  -o  [1...2] the Output Destination can be either the console");
        System.out.println("      window or a file.");
        System.out.println("         1 = output to console window");
        System.out.println("         2 = output to the file - IppOps_Output.txt");
        System.out.println("         The file will be located in the current workking dir");
        System.out.println("  -r  [keyword] the requested-attribute value is a keyword");
        System.out.println("      that can be any single attribute name.  Or, it can");
        System.out.println("      be a group of attributes specified by one of the");
        System.out.println("      following keywords: [job-template],");
        System.out.println("      [printer-description], or [all]");
        System.out.println("  -s  [1...2] document send type, default is Spooling");
        System.out.println("         1 = Spooling");
        System.out.println("         2 = Streaming");
        System.out.println("  -t  [job ticket file name] the path an file name for the job");
        System.out.println("      ticket file to be used in the Print-Job operation");
        System.out.println("  -w  [keyword]");
        System.out.println("        any valid keyword defined for the which-jobs");
        System.out.println("        attribute, for example:");
        System.out.println("           [completed]");
        System.out.println("           [not-completed]");
        System.out.println("           [pending]");
        System.out.println("           [canceled]");
        System.out.println("           [all]");
        System.out.println("  -x  [0...1] switch on the Progress Observer for ");
        System.out.println("         a print-job with an attached document");
        System.out.println("         0 = Progress Observer Off");
        System.out.println("         1 = Progress Observer On");
        System.out.println();
        System.out.println("  Example:");
        System.out.println("     Client 2 [printer-url] -s 1 -l 3 -d d:\\work\\test.ps");

    }  // end displayOperationChoices()


    // display useful user status info
    private void displayStartUpInfo()
    {
            dow.println(APP_NAME_COPYRIGHT);
            dow.println(IppObject.getVersion());
            dow.println(CONTACT_INFO);
            dow.println(CODEX_DOWNLOAD);
            dow.println();

    }  // end of displayStartUpInfo()


    // display the arguments supplied for this run
    private void displayArgs()
    {
          dow.println("Ipp Operation Request Starts here:");
          dow.println("  operationID  = "+ operationID);
          dow.println("  target printer - " + printerURL);
          // Print-Job details are listed only for operation 2. Send-Document reached from
          // Create-Job lists only the common lines.
          if (operationID == 2)   // Print-Job
          {
              dow.print("  printJobType = " + printJobType);
              if (printJobType == SPOOL_PRINT_JOB)
                  dow.println(",  spooling");
              if (printJobType == STREAM_PRINT_JOB)
              {
                  dow.println(",  streaming");
                  dow.print("    chunk size = ");

                  // 0 means the default chunk size, including negative -c values clamped to 0.
                  if (chunkSize == CHUNK_SIZE_ZERO)
                      dow.println(" default");
                  else
                      dow.println(chunkSize);
              }

              dow.println(docToPrint);

              if (jobTicketName != null)
              {
                dow.println(JT_REF_ATTACHED);
                dow.print(JT_FILE_NAME);
                dow.println(jobTicketName);
              }
          }  // end operationID = PRINT_JOB

          dow.println("debugLevel   = "+ debugLevel);
          dow.print("Output Destination is the ");
          if (outputDestination == FILE)
          {
              dow.print("file - ");
              dow.println(DEFAULT_ATTR_DATA_FILE_NAME);
          }
          else
              dow.println("Console Window");
          dow.println("");
          dow.flush();

    }   // end displayArgs()


    private boolean processCmdLineInput( String[]   args )
    {

        File  outputFile  =  null;

        // Set defaults if cmd line arguemnets are missing
        docToPrint          =  DEFAULT_DOC_TO_PRINT;
        printJobType        =  SPOOL_PRINT_JOB;
        printerURL          =  DEFAULT_PRINTER;
        whichJobsValue      =  DEFAULT_WHICH_JOBS_VALUE;
        // NO_JOB_ID (-1) marks that -j was not given. getJobAttributes sends nothing while jobID
        // holds it.
        jobID               =  NO_JOB_ID;
        // null lets the attribute helpers tell whether -r was given.
        requestedAttrValue  =  null;
        // The default level is 2, so the start-up info and the argument list print unless -l
        // lowers it.
        debugLevel          =  DEBUG_2;
        // -l replaces it, choosing name and value from level 4 up.
        attributeDisplay    =  NAME_ONLY;
        char option         =  'z';

        // processingOption swtich is set when the prefix '-' is found
        boolean processingOptionSwitch = false;

        // index of the last cmd line argument
        int end = -1;

        // end is the index of the last argument. With only the operation ID given it is 0, which
        // stops below with the usage text.
        end = args.length - 1;

        // only the Ipp Operation code was entered
        if (end == 0)
        {
            System.out.println("No Client Command Line Arguements were entered.");
            displayOperationChoices();
            return false;
        }

        // first arguement is the Ipp Operation code
        try
        {
            // A non-numeric first argument stops with the usage text. Any integer is accepted
            // here; an unknown one is only reported by executeRequest, and nothing is sent.
            operationID = Integer.parseInt(args[0]);
        }
        catch( Exception e  )
        {
            System.out.println("The first arguement must be an Ipp Operation ID integer value");
            displayOperationChoices();
            return false;
        }

        // process the arguments after the Operation ID; the last argument is not
        // processed here
        if (end >= 1)
        {
            // The loop stops one short of the last argument, which is read after it. Switches and
            // their values alternate.
            for (int j = 1; j < (end); j++)
            {
               // if just reading in the printer url or the operation ID
               if (processingOptionSwitch == false)
               {
                    // set the cmd line args
                    String  arg  =  (args[j]);

                    // used to check for the '-' prefix
                    char    firstCharFromArg =  arg.charAt(0);

                    // if getting the printer url
                    if (j == 1)
                    {
                        // a prefix here starts an option switch instead of the printer url
                        if (firstCharFromArg == '-')
                        {
                                // Only the second argument may be either the printer URL or a
                                // switch. A switch there must be exactly a dash and one letter,
                                // for example "-l"; any other length stops parsing with the usage
                                // text.
                                if( arg.length() != 2 )
                                {
                                    System.out.println("Option Switch arguement error!");
                                    displayOperationChoices();
                                    return false;
                                }

                                // this is the start of an option switch - get its letter
                                option = arg.charAt(1);
                                processingOptionSwitch = true;
                        }
                        else
                        {
                            processingOptionSwitch = false;
                            // the value was printer url, no option switch was processed
                            printerURL = arg;
                        }
                    }  // end printer URL

                    // otherwise must be getting the value for the option switch
                    else

                    // get the option switch if this is the first entry
                    {
                       // Past the second argument, every argument read while no switch is pending
                       // must start with a dash. Anything else stops parsing with the usage text.
                       if (processingOptionSwitch == false)
                       {
                           // make sure there is a dash
                           if (firstCharFromArg == '-')
                           {
                               // this is the start of an option switch - get its letter
                               option = arg.charAt(1);
                               processingOptionSwitch = true;
                           }
                           else // if not processing option switch and not dash then error
                           {
                               System.out.println(" - option prefix not specified in the paramter ");
                               displayOperationChoices();
                               return false;
                           }
                       }
                    } // end processing an option switch
                }      // end processing the printer URL


                // reading a value from an already processed option switch
                else
                {
                    // set the argument
                    String value = args[j];

                    // turn off option value check
                    processingOptionSwitch = false;

                    // execute the option switch operation and parse value
                    processTheOptionSwtich(option, value)
;
                }
           } // end of for j-loop
          } // end if cmd line contains args beyond Ipp Operation code


          // the last arg is the value of a pending switch, or the printer url when it is the only
          // argument after the operation ID; otherwise it names the output file
          String arg = args[end];
          if (processingOptionSwitch)
              processTheOptionSwtich(option, arg);
          else if (end == 1)
              printerURL = arg;


          // use the default file name unless output goes to a file named by the last arg
          if (outputDestination != FILE || processingOptionSwitch || end == 1)
              arg = DEFAULT_ATTR_DATA_FILE_NAME;

          // outputDestination is static and is not reset by this method. It holds whatever -o set
          // during this parse, or CONSOLE.
          outputFile = new File(arg);

          // create a new Data Output Writer - (output console of out)
          //      - non-verbos case outputs only what the user expects to see
          //      - with no debug levels the output will be blank lines
          dow = new DataOutputWriter(outputFile, System.out, debugLevel != DEBUG_OFF);

          // The writer is built only after every switch is parsed, so -l decides both its verbose
          // flag and whether the start-up banner and argument list are printed. Every operation
          // method prints through dow, which is why main runs a request only after this method
          // returns true.
          if (debugLevel >= DEBUG_2)
          {
              displayStartUpInfo();
              displayArgs();
          }

        return true;

     }  // end processCmdLineInput()


    /**************************************************************************
     * processTheOptionSwtich()
     *<pre>
     *
     * processTheOptionSwtich()
     * used to process one option switch and its value from the cmd line
     * user input arguements
     */
    private void processTheOptionSwtich(char  option, String value)
    {
        // Every numeric switch is parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException out of processCmdLineInput. Letters not listed here are ignored
        // without a message.
        switch( option )
        {
            // sets the observer on or off (value > 0 -> on, otherwise off)
            case 'x':
                // The value comes from the argument array and is not null here. Any number above 0
                // turns the observer on; 0 or a negative number turns it off.
                if (value != null)
                {
                    int state = Integer.parseInt(value);
                    if (state > 0)
                        observerOn = true;
                    else
                        observerOn = false;
                }
                break;

            case 's':   // specifies the print job type
                int jt = Integer.parseInt(value);
                // Only 2 selects streaming; 1 and every other number give spooling.
                if (jt == SPOOL_PRINT_JOB)
                    printJobType = SPOOL_PRINT_JOB;
                else
                if( jt == STREAM_PRINT_JOB )
                    printJobType = STREAM_PRINT_JOB;
                else
                    printJobType = SPOOL_PRINT_JOB;

                break;

            case 'c':   // chunk size
                    chunkSize = Integer.parseInt(value);
                    // A negative chunk size is clamped to 0, which displayArgs reports as the
                    // default chunk size.
                    if (chunkSize < CHUNK_SIZE_ZERO)
                    {
                        chunkSize = CHUNK_SIZE_ZERO;
                    }

                    // the chunk size switch automatically makes this a streaming job
                    printJobType = STREAM_PRINT_JOB;

                    break;
            case 'l':
                int debugL = Integer.parseInt(value);
                // Levels outside 0 to 6 fall back to 2. Level 4 and above switch attribute display
                // to name and value: -l 5 prints values, while -l 3 prints names only.
                if (( debugL < DEBUG_OFF ) || ( debugL > DEBUG_MAX))
                {
                    debugLevel = DEBUG_2;
                }
                else
                {
                    debugLevel = debugL;
                }
                if( debugLevel >= DEBUG_4 )
                {
                    attributeDisplay = NAME_AND_VALUE;
                }
                else
                {
                    attributeDisplay = NAME_ONLY;
                }
                break;

            case 'r':   // requested attributes
                requestedAttrValue = value;
                break;

            case 't':
                jobTicketName = value;
                break;

            case 'o':    // determine the  output destination and set flag
                int dest = Integer.parseInt(value);
                // Only 2 sends output to the file; 1 and any other number mean the console.
                if (dest == FILE)
                    outputDestination = FILE;
                else
                    outputDestination = CONSOLE;
                break;

            case 'w':    // which-jobs
                whichJobsValue = value;     // no error checking done here!
                break;

            case 'j':    // job ID
                // No range check is made, so -j -1 is the same as giving no job ID.
                jobID = Integer.parseInt(value);
                break;

            case 'a':
                int cert = Integer.parseInt(value);
                // Only 1 accepts the server certificate; 0 or any other number rejects it.
                if (cert == 1)
                {
                    acceptCert = true;
                }
                else
                {
                    acceptCert = false;
                }
                break;

            case 'd':    // document path and name to print
                docToPrint = value;
                break;

            default:
               break;

         } // end of switch

    }   // end of processTheOptionSwtich()


    /**************************************************************************
    *
    *      Print the contents of the Event Log
    *
    *     The Event Log contains the events that have occurred
    *     during an API operation.
    **************************************************************************/
    void  printEventLogContents(iEventLog  theEventLog)
    {
        dow.println(STAR_BAR_55);
        dow.println("* Event Log Contents:");

        int totalEntries = theEventLog.errorEventCount() + theEventLog.warningEventCount();

        dow.println("*    - No. of Warning Events  - " + theEventLog.warningEventCount() );
        dow.println("*    - No. of Error Events    - " + theEventLog.errorEventCount() );
        // The total covers every entry in the log, not just the warning and error counts above.
        dow.println("*    - Total No. of entries   - " + theEventLog.size());
        dow.println("*");

        // scroll through the list printing each event
        Object                   nextValue       = null;

        // Entries are either plain strings or EventRecords; anything else is skipped without
        // output.
        while (theEventLog.hasNext())
        {

            // get the next object from the log
            nextValue = theEventLog.next();

            // if it's a String then print the string contents
            if (nextValue instanceof String)
            {
                dow.println("* " + nextValue.toString());
                dow.println("*");
                nextValue = null;
            }

            // if this is an Event Record then display the contents
            else
            if (nextValue instanceof EventRecord)
            {
                EventRecord     thisEventRec = (EventRecord)nextValue;

                // print the Event Type name
                dow.println("* " + thisEventRec.getTypeName());

                Object   nextValue1 = null;
                // Each record lists its own items, one line each, under its type name.
                while (thisEventRec.hasNext())
                {
                    nextValue1 = thisEventRec.next();

                    // print the record contents
                    dow.println("*    - " + nextValue1.toString());
                }

                nextValue1 = null;
                nextValue  = null;

                dow.println("*");

            }

        }   // end scroll through the event log entries


        dow.println("*");
        dow.println("* End of Event Log");
        dow.println(STAR_BAR_55);
        dow.println();

    }   // end printEventLogContents


    /**************************************************************************
    * Builds an Operation Response carrying a failed Ipp Status Code
    **************************************************************************/
    iOperationResponse   getFailedOpResponse(Exception   e)
    {
        iEventLog    eventLog = new EventLog();

        EventRecord  e1 = new EventRecord(3, "Ipp Operation not completed");

        e1.add("Caught the following Exception:");
        e1.add(e);

        eventLog.add(e1);

        // create an Operation Response with the failed Ipp Status Code
        OperationResponse   opResp = new OperationResponse();

        // OUT_OF_RANGE is 0x0600; readTheOpResponse shows the code in hex together with its
        // message.
        opResp.setIppStatusCode(IppStatusCode.OUT_OF_RANGE);

        return opResp;

    }   // end getFailedOpResponse


    /**************************************************************************
    * Prints the exception, its stack trace and its cause
    **************************************************************************/
    void  printExceptionData(Exception   e, String when)
    {

        dow.println("Exception caught by the Client " + "when " + when);
        dow.println("e.getMessage() = " + e.getMessage());
        dow.println("e.toString() = "+   e.toString() );
        dow.println();
        dow.println(" *********  Start of stack trace *******");

        try
        {
            // If the stack trace cannot be written, the cause below is not printed either.
            writeStackTrace(e);
        }
        catch  (Exception e1)
        {
            dow.println("Excepton caught processing an exception");
            return;
        }
        // Only a ChainedException has its cause printed. Other exceptions show their message, text
        // and stack trace only.
        if (e instanceof ChainedException)
        {
            Throwable t = ((ChainedException)e).getCause();
            if (t != null)
                dow.println(t.toString());
        }

    }   // end of printExceptionData()


    /**
     * Static because it prints through the static dow. The trace goes both to the log file and to
     * the output.
     */
    static void writeStackTrace(Throwable throwable) throws IOException
    {
        File            ippOpsExceptionsFile = new File(LOG_FILE_NAME);

        // FileWriter without append truncates the file, so the log holds only the most recent
        // stack trace.
        FileWriter      fw2 = new FileWriter(ippOpsExceptionsFile);
        ByteArrayOutputStream   bytearrayoutputstream = new ByteArrayOutputStream();
        PrintStream             printstream = new PrintStream(bytearrayoutputstream);

        throwable.printStackTrace(printstream);

        String theStackTrace = bytearrayoutputstream.toString();
        fw2.write(theStackTrace);
        fw2.close();

        // Printed after the file is closed, so the file holds the trace even if printing fails.
        dow.println(theStackTrace);
        return;

    }   // end writeStackTrace


    /**************************************************************************
     * readTheOpResponse()
     *<pre>
     *
     * Reads and displays the operation response according to the debug level
     *
     *<pre>
     **************************************************************************/
    void  readTheOpResponse( iOperationResponse   opResponse, iEventLog eventLog )
    {

        // At level 0 nothing is read, so even a failed response stays silent.
        if (debugLevel == DEBUG_OFF)
            return;

        IppStatusCode ippSC = new IppStatusCode(opResponse.getIppStatusCode());

        // Only errors and warnings are counted. This count decides whether the log prints at
        // levels 3 to 5; the total shown inside the log can be larger.
        int eLogSize = eventLog.errorEventCount() + eventLog.warningEventCount();

        if (debugLevel >= DEBUG_1)
        {
            dow.println();
            dow.println("****** READING THE OPERATION RESPONSE OBJECT:  *******");
            dow.println();
            dow.println(STAR_BAR_55);
            dow.println("* Ipp Operation Response:");
            dow.println("*");
            dow.println("*    IppStatus code = " + ippSC.getHexStatusCode() + "  " + ippSC.getStatusCodeMsg());

            if (debugLevel >= DEBUG_2)
            {
               dow.println("*       - Ipp Version number from printer = " + opResponse.getIppVersionNumber());
               dow.println("*       - Reqeust ID from printer = " + opResponse.getRequestID());
               dow.println("*");

               if (eLogSize > 0)
               {
                   dow.println("*       - Warning / Error Events Logged = " + eLogSize);
                   dow.println("*");
               }

               if (useTimer)
               {
                  // Shows intervalTimer, which each operation starts and stops around its request
                  // only, so argument parsing and display are not included.
                  dow.println("*       - Operation Completion Time = " + intervalTimer.getElaspedTime());
                  dow.println("*");
               }
           }
           dow.println(STAR_BAR_55);
           dow.println();

        }


        // read the Operation Attribute Group from the Operation Response
        iAttributeGroup opAgroup = opResponse.getOperationAttributeGroup();

        // Get the unsupported attribute group
        iAttributeGroup           unsuppAGroup   = opResponse.getUnsupportedAttributeGroup();

        // Get the printer attribute group
        iAttributeGroup           printerAGroup = opResponse.getPrinterAttributeGroup();

        // Get the job-group
        iAttrGroupSet             jobGroupSet   = opResponse.getJobGroup();

        // Levels 3 to 5 print the event log only when it holds errors or warnings. Level 6 below
        // prints it always and adds attribute name lists.
        if ((debugLevel >= DEBUG_3) && (debugLevel <= DEBUG_5))
        {
              // Print the Event Log Contents
              if (eLogSize > 0)
              {
                  printEventLogContents(eventLog);
              }

              // print the operation attribute group
              if (opAgroup != null)
              {
                  printContent(opAgroup, attributeDisplay, "Operation Attribute Group");
              }

              // print the unsupported attribute group
              if (unsuppAGroup != null)
              {
                  printContent(unsuppAGroup, attributeDisplay, "Unsupported Attribute Group");
              }

              // print the printer attribute group
              if (printerAGroup != null)
              {
                  printContent(printerAGroup, attributeDisplay, "Printer Attribute Group");
              }

              // print the job attribute group
              iAttributeGroup  jobGroup = null;

              if (jobGroupSet != null)
              {
                  int   count = jobGroupSet.size();
                  if (count > 0)
                  {
                      for (int i = 0; i < count; i++)
                      {
                          jobGroup = jobGroupSet.getAttrGroup(i);
                          printContent(jobGroup, attributeDisplay, "Job Attribute Group");
                      }  // end job attr gdisplay
                  }
                  dow.println();
                  // The job count prints even for an empty set, as 0.
                  dow.println("  Job count = " + count);
              }   // end if null

        }   // end if DEBUG on

        // Debug Level 6 also lists the attribute names
        if( debugLevel == DEBUG_6 )
        {
              // always print the Event Log Contents
              printEventLogContents(eventLog);

              // print the operation attribute group
              if (opAgroup != null)
              {
                  printContent(opAgroup, attributeDisplay, "Operation Attribute Group");
                  printAttributeNameList(opAgroup, "Operation Attribute Group");
              }

              // Print the unsupported attribute group
              if (unsuppAGroup != null)
              {
                  printContent(unsuppAGroup, attributeDisplay, "Unsupported Attribute Group");
                  printAttributeNameList(unsuppAGroup, "Unsupported Attribute Group");
              }

              // print the printer attribute group
              if (printerAGroup != null)
              {
                  printContent(printerAGroup, attributeDisplay, "Printer Attribute Group");
                  printAttributeNameList(printerAGroup, "Printer Attribute Group");
              }
              else
                  if (jobGroupSet == null)
                      dow.println("  Operation Response does not contain a Printer Attribute Group");

              // print the job group
              iAttributeGroup  jobGroup = null;

              if (jobGroupSet != null)
              {
                  int    count = jobGroupSet.size();
                  if (count > 0)
                  {
                      for (int i = 0; i < count; i++)
                      {
                          jobGroup = jobGroupSet.getAttrGroup(i);
                          printContent(jobGroup, attributeDisplay, "Job Attribute Group");
                          printAttributeNameList(jobGroup, "Job Attribute Group");
                      }  // end job attr gdisplay
                  }

                  dow.println();
                  dow.println("  Job count = " + count);
              }

        }  // end Debug level is 6

    }   // End readTheOpResponse()

    /**************************************************************************
     *
     *
     * Miscellaneous print methods
     *
     **************************************************************************/

    static public void printContent( iAttributeGroup agroup, boolean nameOnly, String groupName )
    {
        // 0 = name only, 1 = name and value
        int nvToUse = (nameOnly == NAME_ONLY) ? 0 : 1;
        // true (NAME_ONLY) maps to 0 and false to 1, the codes dow.printContent takes.
        dow.printContent(agroup, nvToUse, groupName);
    }

    static public void printContent( iAttributeGroup agroup, boolean nameOnly )
    {
        int nvToUse = (nameOnly == NAME_ONLY) ? 0 : 1;
        // Same mapping as above, with no group heading.
        dow.printContent(agroup, nvToUse, null);
    }

    /**
     * type is not passed on; only the group reaches dow.
     */
    static public void printAttributeNameList(iAttributeGroup   ag, String type)
    {
        dow.printAttributeNameList(ag);
    }

}   // end of Client class deceleration
