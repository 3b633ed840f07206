/*
 * Reads IPP attribute groups and writes them out as text: a list of attribute names, and media
 * stock library entries made of key=value lines. printContent and generateXcap both start a
 * recursive walk through printMyAttributeGroup and printMyAttributeContents. The walk reads media
 * attributes such as media-key, the dimensions, color, type and coatings into instance fields.
 * When it leaves each collection one level below the top group, writeStockLibraryToFile writes
 * those fields as one entry and resets them. Because the entry fields and iGroupDepth live on the
 * writer, one writer runs one walk at a time. All output goes through pw, which generateXcap
 * points at the stock library writer for the length of its walk, and close must come last so
 * buffered text is written.
 */
package com.cymelia.IppUtil;

import com.cymelia.IppOps.AttributeType;
import com.cymelia.IppOps.IppSyntax;
import com.cymelia.IppOps.iAttribute;
import com.cymelia.IppOps.iAttributeGroup;
import com.cymelia.IppOps.iCollectionValue;
import com.cymelia.IppOps.iSimpleIterator;
import com.cymelia.IppOps.iValueElement;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Array;

/**
*
*  Abstract        : Implementation of the iDataOutputWriter interface to display the content of an Attribute Group
*                    and to write the media stock library entries it describes.
*
*                    printAttributeNameList will display the names of the attributes in the Group.
*
**/
public class DataOutputWriter implements iDataOutputWriter {
  /**
   * Display modes for OutputState.setDisplayContent; any other value is treated as NAME_ONLY. In
   * NAME_ONLY mode the stock walk skips every attribute, so it reads no values.
   */
  public static final int NAME_ONLY = 0;
  public static final int NAME_AND_VALUE = 1;
  public static final String EMPTY_STRING ="";

  /**
   * Rule line printed above the heading of a top-level group by printAttributeGroup.
   */
  private static final String DASH_BAR_60
                      = "------------------------------------------------------------";

  /**
   * Main output chain. pw is set by both single-argument constructors; fw, bw and file are set
   * only by the File constructor.
   */
  private FileWriter fw = null;
  private BufferedWriter bw = null;
  private PrintWriter pw = null;
  private File file = null;

    OutputStream out = null;

    /**
     * Stock library chain, opened by openStockLibrary; it stays null unless a constructor taking
     * stockLibraryFile was used.
     */
    private FileWriter fw_SL = null;
    private BufferedWriter bw_SL = null;
    private PrintWriter pw_SL = null;
    private File file_SL = null;

    
    /**
     * Fields of the entry being built. Each one holds a line prefix, and printMyAttributeContents
     * appends values to it with +=, so if an attribute repeats within one collection its values
     * run together, e.g. "ColorXpdKeyword=OpKeyWhiteOpKeyBlue". If no media-key is read, sMediaKey
     * stays "null" and that text becomes the entry's first line.
     */
    private String sMediaKey    =    "null";
    private String sCustomX     =    "CustomX=";
    private String sCustomY     =    "CustomY=";
    private String sColorName   =    "ColorXpdKeyword=";
    private String sCustomColor =    "CustomColor=";
    private String sMediaType   =    "TypeXpdKeyword=";
    /**
     * Scratch value shared by the media-color and media-type branches; it is overwritten before
     * each use and is not reset between entries.
     */
    private String sMediaTypeName = "null";
   
    private String sCustomType  =    "CustomType=";
    private String sPunch       =    "PunchXpdKeyword=";
    private String NUM_IN_SEQ   =    "NumberInSequence=";
    private String sWeight      =    "WeightXpdKeywordOrGsm=";
    /**
     * The "null" placeholders, unlike the IPP value "none", mark a side that was not read.
     */
    private String sBackCoating =    "null";
    private String sFrontCoating =   "null";
    /**
     * Defaults for sidedness and coating, written unchanged when neither media-front-coating nor
     * media-back-coating was read for the entry.
     */
    private String sSidesCoated  =   "SidesCoatedXpdKeyword=OpSCKeyPrinterDefault";
    private String sCoatingType  =   "CoatingTypeXpdKeyword=OpKeyGloss";
    private String sDescription  =   "Description=";
    private String sComment      =   "Comment=";
    private String sPrinterName  =   "";
    private String sOutputBuffer =    "";

    private int iMainList         = 0;

    /**
     * Fixed lines written in every entry, at the same positions each time.
     */
    private static final String DEFINED_BY_NAME = "DefinedByNameOnly=0";
    private static final String MEDIA_SIZE =      "SizeXpdKeyword=CustomPaperSizePsDocSticky";
    private static final String CUSTOM_SIZE_UNIT = "CustomSizeUnit=OpKeyInches";
    private static final String CUSTOM_COLOR =     "ColorXpdKeyword=OpKeyCustom";
    private static final String CUSTOM_TYPE  =     "TypeXpdKeyword=OpKeyCustom";
    private static final String UNCOATED_FINISH = "UncoatedFinishXpdKeyword=OpKeyPrinterDefault";
    private static final String GRAIN        = "GrainXpdKeyword=OpKeyPrinterDefault";
    private static final String USER_SELECTED = "UserSelected=no";

    /**
     * Nesting depth of printMyAttributeGroup calls; generateXcap also raises it by one around a
     * single-attribute walk so that collections land at depth 2.
     */
    private int iGroupDepth     = 0;
    /**
     * Set to false by an empty media-key, which suppresses the entry; writeStockLibraryToFile sets
     * it back to true for the next entry.
     */
    private boolean bValidMediaName = true;

  /**
   * The PrintWriter has no autoflush, so text reaches the stream only on flush or close. If
   * construction fails, the exception text goes to standard output and pw stays null.
   */
  public DataOutputWriter(OutputStream stream) {
    out = stream;
    try {
      pw = new PrintWriter(stream);
    }
    catch (Exception e) {
      System.out.println(e.toString() );
    }
  }
    /**
     * FileWriter(File) replaces any existing content of the file. If opening fails, the exception
     * text goes to standard output and pw stays null.
     */
    public DataOutputWriter(File file) {
       try {
                this.file = file;
                fw = new FileWriter(file);
                bw = new BufferedWriter(fw );
                pw = new PrintWriter(bw );
       }
     catch (Exception e)  {
         System.out.println(e.toString() );

       }
     }

  /**
   * The forms that Client and CertificateAccept call: pw on the stream or the file, as above, and
   * the stock library entries on stockLibraryFile. fDebug is not used.
   */
  public DataOutputWriter(File stockLibraryFile, OutputStream stream, boolean fDebug) {
    this(stream);
    openStockLibrary(stockLibraryFile);
  }

  public DataOutputWriter(File stockLibraryFile, File file, boolean fDebug) {
    this(file);
    openStockLibrary(stockLibraryFile);
  }

  /**
   * Builds the same FileWriter, BufferedWriter and PrintWriter chain as the File constructor, so
   * an existing stock library file is overwritten; on failure pw_SL stays null.
   */
  private void openStockLibrary(File stockLibraryFile) {
    try {
      file_SL = stockLibraryFile;
      fw_SL = new FileWriter(file_SL);
      bw_SL = new BufferedWriter(fw_SL);
      pw_SL = new PrintWriter(bw_SL);
    }
    catch (Exception e) {
      System.out.println(e.toString() );
    }
  }




  /**
   * State for one walk. printContent and generateXcap each create a fresh instance, so the depth,
   * the 1setOf bookkeeping and the display mode never carry over from an earlier call.
   */
  class OutputState {
    private int groupOpenCount   = 0;
    private boolean nameOnly     = true;
    private int oneSetOfCount    = 0;
    private String  groupInfo    = EMPTY_STRING;
    /**
     * Index k holds the group depth at which the k-th open 1setOf collection attribute began.
     * Index 0 is never written because incOneSetOfCount increments before storing, so at most 24
     * sets can be open at once.
     */
    private int[]  colCountWhenSetOfOpenned = new int[25];
    private int displayContent   = NAME_ONLY;


    /**
     * Indent prefixes indexed by groupOpenCount, covering depths 0 to 5; one more "|  " per level
     * of collection nesting.
     */
    private String[] spaces = { "|"
                              , "|  |"
                              , "|  |  |"
                              , "|  |  |  |"
                              , "|  |  |  |  |"
                              , "|  |  |  |  |  |"};
    public OutputState() {}

    /**
     * Keeps the raw mode and derives nameOnly from it; an unknown mode falls back to name-only.
     */
    public void setDisplayContent(int displayContent) {
      this.displayContent = displayContent;
      switch (displayContent) {
        case NAME_ONLY:
          nameOnly = true;
          break;
        case NAME_AND_VALUE:
          nameOnly = false;
          break;
        default:
          nameOnly = true;
      }
    }

    public int  getDisplayContent() {
       return displayContent;
    }

    /**
     * Looks the prefix up by the current depth, e.g. depth 2 gives "|  |  |".
     */
    public String indent() {
      return spaces[ groupOpenCount];
    }

    public int getGroupOpenCount() {
      return groupOpenCount;
    }

    public void incGroupOpenCount() { groupOpenCount++; }

    public void decGroupOpenCount() { groupOpenCount--; }

    public boolean  displayNameOnly() { return nameOnly; }

    public void setAttrDisplayMode(boolean nameOnly) {
                 this.nameOnly = nameOnly;
    }

    public int oneSetOfCount() { return oneSetOfCount; }

    /**
     * Counts the set first and then records the current depth at that index, e.g. the first set
     * opened at depth 1 stores 1 at index 1.
     */
    public void incOneSetOfCount() {
       oneSetOfCount++;
       colCountWhenSetOfOpenned[ oneSetOfCount] = getGroupOpenCount();
    }

    public void decOneSetOfCount( ) { oneSetOfCount--; }



    /**
     * True once the walk is back at the depth where the latest set opened. Callers check this
     * after their element loop and then close the set; e.g. a set opened at depth 1 is finished
     * when the depth returns to 1 after its collections.
     */
    public boolean oneSetOfFinished() {
      if ( getGroupOpenCount() == colCountWhenSetOfOpenned[oneSetOfCount]) {
        return true;
      }
      return false;
    }

    public void setGroupInfo(String groupInfo) {
      this.groupInfo = groupInfo;
    }

    public String getGroupInfo() {
      return groupInfo;
    }

  }

/**
* printContent walks through the AttributeGroup and writes
* the media stock library entries found in it.
*
*/
  public void printContent(iAttributeGroup group, int displayContent) {
    printContent(group, displayContent, null);
  }

  public void printContent(iAttributeGroup group, int displayContent, String groupInfo) {
    // Entries found by this walk go to pw, not to the stock library. Attributes are read only when
    // groupInfo is exactly "Printer Attribute Group" and the mode is NAME_AND_VALUE; otherwise the
    // walk reads no values.
    OutputState outputState = new OutputState();
    outputState.setDisplayContent(displayContent);
    if (groupInfo != null) outputState.setGroupInfo (groupInfo);
    // The top-level call passes fromAttrContents false; only collections found inside it pass true.
    printMyAttributeGroup(group, outputState, false);
  }

  public void generateXcap(iAttributeGroup group, String groupName, String attributeToGet) {
    generateXcap(group, groupName, attributeToGet, null);
  }

  /**
   * Writes the stock library entries of the attribute named attributeToGet, or of the whole group
   * when that name is empty, through the same walk as printContent in name-and-value mode. The
   * stock library has no enclosing element, so groupName is not used. The walk writes its entries
   * on pw, so pw is the stock library file while it runs.
   */
  public void generateXcap(iAttributeGroup group, String groupName, String attributeToGet, String groupInfo) {
    // The caller's writer is saved here and put back after the walk.
    PrintWriter output = pw;
    pw = pw_SL;
    OutputState outputState = new OutputState();
    // Name-and-value mode is forced because the stock walk skips every attribute in name-only
    // mode.
    outputState.setDisplayContent(NAME_AND_VALUE);
    if (groupInfo != null) outputState.setGroupInfo (groupInfo);
    // A name of zero or one character selects the whole group, so both "" and "x" walk everything.
    if (attributeToGet.length() > 1) {
      // at the depth of the group's walk, so its collections each write an entry
      iGroupDepth++;
      // If this lookup yields null, printMyAttributeContents returns at once and nothing is
      // written. Otherwise each collection value of the attribute is walked at depth 2 and so
      // writes its own entry.
      printMyAttributeContents(group.getAttribute(attributeToGet), outputState);
      iGroupDepth--;
    }
    else {
      printMyAttributeGroup(group, outputState, false);
    }
    pw = output;
  }

  /**
   * Writes the group's toString, the count of names, then one " - name" line each, framed by blank
   * lines.
   */
  public void printAttributeNameList(iAttributeGroup group) {

    pw.println();
    pw.println("Attribute Group Type = " + group);

    String[] listOfAttributeNames = group.getListOfAttributeNames();
    int len = Array.getLength(listOfAttributeNames);
    pw.println("Attr List size = " + len);

    for (int i = 0; i < len; i++) {
      pw.println(" - " + listOfAttributeNames[i]);
    }
    pw.println();
  }

    /**
     * These print helpers write to whatever pw is at the time of the call.
     */
    public void print(String sStringToPrint){
         pw.print(sStringToPrint);
    }

    public void print(int iValueToPrint){
       pw.print(iValueToPrint);
    }

    public void println(){
         pw.println();
    }

    public void println( String sStringToPrint){
         pw.println(sStringToPrint);
    }

    public void println(int iValueToPrint){
         pw.println(iValueToPrint);
    }

    /**
     * Needed for stream output, since the PrintWriter does not flush by itself.
     */
    public void flush(){
        pw.flush();
    }

    /**
     * The stock library writer is closed first and on its own, because it has no inner writers to
     * release. Any exception is printed to standard output and the remaining writers are left
     * open.
     */
    public void close(){
        try {
        if (pw_SL != null) {
          pw_SL.close();
        }
        // pw is flushed and closed first, so buffered text reaches the file before the inner
        // writers close. bw and fw are only set when writing to a File.
        pw.flush();
        pw.close();
        if (bw != null) bw.close();
        if (fw != null) fw.close();
      }
      catch (Exception e) {
        System.out.println(e.toString());
      }

    }

  /**
   * Prints one attribute as a tree: a name line, a type line with the element count, then one line
   * per value. Collection values recurse through printAttributeGroup with the depth raised, so
   * their attributes print one indent level deeper.
   */
  private void printAttributeContents(iAttribute attr, OutputState outputState) {

    if (attr == null) {
      return;
    }

    String name                 = attr.getName();
    int    numElements          = attr.getAttributeValue().size();
    AttributeType  attrType     = attr.getType();
    pw.println(outputState.indent() + "-" + name );
    pw.print(outputState.indent() + "  |-Type = " + attrType);
    iSimpleIterator iterator    = attr.getAttributeValue().iterator();

    // A 1setOf collection attribute opens a set here; the check after the loop closes it.
    if (attrType.equals(AttributeType. ONE_SET_OF_COLLECTION )) {
      pw.println( " (" + numElements + " Collections)");
      outputState.incOneSetOfCount();
    }
    else {
      pw.println( " (" + numElements + " Elements)");
    }

    iValueElement element   = null;

    while (iterator.hasNext()) {
      element = (iValueElement) iterator.next();
      // Collection values are tagged "this" and followed by a bare indent line before their nested
      // attributes.
      if (element.getSyntax().equals(IppSyntax.COLLECTION )) {
        pw.println(outputState.indent() + "  |-this " + element.getSyntax().getName() + " " + element.getStringValue());
        pw.println(outputState.indent() + "  |");
      }
      else {
        pw.println(outputState.indent() + "  |-" + element.getSyntax().getName() + "   Val = " + element.getStringValue());
      }

      // The increment and decrement bracket the recursion, so indentation returns to this
      // attribute's level afterwards.
      if (element.getSyntax().equals(IppSyntax.COLLECTION )) {
        outputState.incGroupOpenCount();

        iAttributeGroup group = ( (iCollectionValue) element).getAttributeGroup();
        printAttributeGroup(group, outputState);

        outputState.decGroupOpenCount();

      }

    }

    if ((outputState.oneSetOfCount () > 0) && outputState.oneSetOfFinished ()) {
      outputState.decOneSetOfCount();
    }

  }


  /**
   * Prints a group: a heading only at depth 0, then each attribute, then an end label. Nested
   * collection groups print no heading of their own.
   */
  private void printAttributeGroup(iAttributeGroup group, OutputState outputState) {
    String name = group.getName();

    if (outputState.getGroupOpenCount() == 0) {
       pw.println( outputState.indent() + DASH_BAR_60 );
       // A non-empty groupInfo replaces the group-name line in the heading; otherwise the name is
       // printed, or a note that it is empty.
       if (outputState.getGroupInfo().equals(EMPTY_STRING)) {
         if (!name.equals( EMPTY_STRING )) {
           pw.println(outputState.indent() + "   Attr Group Name = " + name);
         }
         else {
           pw.println(outputState.indent() + "   Attr Group has no name");
         }
       }
       else
         {
             pw.println( outputState.indent() + "   " + outputState.getGroupInfo());
         }

       pw.println(outputState.indent() + "   Attr Group size = " + group.size() );
       pw.println();
    }

    iSimpleIterator iterator = group.iterator();
    iAttribute attribute = null;
    while (iterator.hasNext()) {
      // In name-only mode each attribute is printed through its toString and its values are not
      // visited.
      if (outputState.displayNameOnly()) {
        pw.println(outputState.indent() + "-" + iterator.next() );
        continue;
      }
      attribute = (iAttribute) iterator.next();
      printAttributeContents(attribute, outputState);
      pw.println(outputState.indent());
    }

    String endLabel;
    // Depth 0 marks the end of the top group and names it through toString; any deeper level is a
    // collection.
    if (outputState.getGroupOpenCount() == 0) {
      endLabel = "-(End of " + group + " Group)";
    }
    else {
      endLabel = "-(End of Collection)";
    }

    pw.println(outputState.indent() + endLabel );
  }
  /**
   * For each value of the attribute, the attribute name picks the entry field that receives the
   * value, mapped to a keyword where a table applies. Values of any other name are ignored. Any
   * collection value then recurses into printMyAttributeGroup, which may write and reset the
   * entry.
   */
  private void  printMyAttributeContents(iAttribute attr,  OutputState outputState)  {
    if (attr == null) {
      return;
    }
    String name        = attr.getName();


    // Opens a 1setOf set, as printAttributeContents does; it is closed after the loop once the
    // depth matches again.
    if (attr.getType( ).equals(AttributeType. ONE_SET_OF_COLLECTION )) {
           outputState.incOneSetOfCount();

    }
    iSimpleIterator iterator    = attr.getAttributeValue().iterator();

    iValueElement element   = null;

    while (iterator.hasNext()) {
       element = (iValueElement) iterator.next();
       // An empty key suppresses the entry; any other key is bracketed, e.g. "A4" becomes "[A4]".
       if (name.equals("media-key"))
            {
                sMediaKey = element.getStringValue();
                if (sMediaKey.equals(""))
                    {
                        bValidMediaName = false;
                    }
                else
                    {
                        sMediaKey = "[" + element.getStringValue() + "]";
                    }
            }

       else if (name.equals("x-dimension"))
                 {
                     // The value is divided by 10 with integer division and snapped to a multiple
                     // of 254 or to a half multiple. IEEEremainder divides by the nearest whole
                     // quotient, so remain lies between -127 and 127, while quot is the floor
                     // because xSize/254 is integer division.
                     int xSize = 0;
                     String strXsize = element.getStringValue();
                     if (!strXsize.equals(""))
                         {
                             xSize = (Integer.parseInt(strXsize)/10);
                             double remain  = Math.IEEEremainder (xSize, 254.0);
                             double quot    = Math.floor(xSize/254);
                             // Just above a multiple: e.g. "27950" gives 2795, remain 1 and quot
                             // 11, so 11*254 = 2794 is written.
                             if (remain > 0.0 && remain < 5.0)
                            {
                                    long xSizeNumber = Math.round(quot * 254.0);
                                    sCustomX  += Long.toString(xSizeNumber);
                            }
                            else if (remain > -5.0 && remain < 0.0)
                             {
                                    // Just below a multiple: e.g. "27930" gives 2793, the nearest
                                    // quotient is 11 so remain is -1, and the floor is 10, so
                                    // (10+1)*254 = 2794.
                                    long xSizeNumber = Math.round((quot + 1) * 254.0);
                                    sCustomX  += Long.toString(xSizeNumber);
                                }
                                else if ((remain > 121.0 && remain < 127.0) || // accounting for interval in conversion
                                                    (remain > -127.0 && remain < -121.0))
                                {
                                        // Near a half multiple: e.g. "21600" gives 2160, nearest
                                        // quotient 9 so remain -126, floor 8, so 8.5*254 = 2159.
                                        // An exact remainder of 127 or -127 falls outside both
                                        // ranges.
                                        long xSizeNumber = Math.round((quot + 0.5) * 254.0);
                                        sCustomX  += Long.toString(xSizeNumber);
                                }
                                        else
                                {
                                           // Exact multiples (remain 0) and values far from a half
                                           // step are written as the divided value, e.g. "27940"
                                           // gives 2794.
                                           sCustomX  += Integer.toString(xSize);
                                }
                         }
                         else
                         {
                                // An empty value adds nothing, leaving the line as "CustomX=".
                                sCustomX  += element.getStringValue();
                         }
                 }
      
       else if (name.equals("y-dimension"))
                {
                    // The divided value and its snapping follow the x-dimension branch exactly, so
                    // the two must be changed together.
                    int ySize = 0;
                    String strYsize = element.getStringValue();
                    if (!strYsize.equals(""))
                        {
                            // Same snapping as x-dimension.
                            ySize = Integer.parseInt(strYsize)/10;
                            double remain  = Math.IEEEremainder (ySize, 254.0);
                            double quot    = Math.floor(ySize/254);
                            if (remain > 0.0 && remain < 5.0)
                            {
                                    long ySizeNumber = Math.round(quot * 254.0);
                                     sCustomY  += Long.toString(ySizeNumber);
                            }
                            else if (remain > -5.0 && remain < 0.0)
                            {
                                    long ySizeNumber = Math.round((quot + 1) * 254.0);
                                    sCustomY  += Long.toString(ySizeNumber);
                            }
                            else if ((remain > 121.0 && remain < 127.0) || // accounting for interval in conversion
                                                    (remain > -127.0 && remain < -121.0))
                            {
                                    long ySizeNumber = Math.round((quot + 0.5) * 254.0);
                                    {
                                        sCustomY  += Long.toString(ySizeNumber);
                                    }
                            }
                            else
                            {
                                    sCustomY  += Integer.toString(ySize);
                            }
                        
                        }
                        else
                        {
                                 sCustomY  += element.getStringValue();
                         }
                }

        else if (name.equals("media-color"))
                {
                    // Listed color names map to fixed keywords and empty maps to OpKeyPrintDef.
                    // "Custom" gives OpKeyCustom without filling CustomColor.
                    sMediaTypeName = element.getStringValue();
                    if (sMediaTypeName.equals("")) 
                    {                   
                        sColorName  +="OpKeyPrintDef";
                    }
                    else if (sMediaTypeName.equals("white"))
                    {
                        sColorName  +="OpKeyWhite";
                    }
                    else if (sMediaTypeName.equals("blue"))
                    {
                        sColorName  +="OpKeyBlue";
                    }
                    else if (sMediaTypeName.equals("yellow"))
                    {
                        sColorName  +="OpKeyYellow";
                    }
                    else if (sMediaTypeName.equals("green"))
                    {
                        sColorName  +="OpKeyGreen";
                    }
                    else if (sMediaTypeName.equals("pink"))
                    {
                        sColorName  +="OpKeyPink";
                    }
                    else if (sMediaTypeName.equals("no-color"))
                    {
                        sColorName  += "OpKeyClear";
                    }
                    else if (sMediaTypeName.equals("ivory"))
                    {
                        sColorName  += "OpKeyIvory";
                    }
                    else if (sMediaTypeName.equals("gray"))
                    {
                        sColorName  += "OpKeyGray";
                    }
                    else if (sMediaTypeName.equals("buff"))
                    {
                        sColorName  += "OpKeyBuff";
                    }
                    else if (sMediaTypeName.equals("goldenrod"))
                    {
                        sColorName  += "OpKeyGoldenrod";
                    }
                    else if (sMediaTypeName.equals("red"))
                    {
                        sColorName  += "OpKeyRed";
                    }
                    else if (sMediaTypeName.equals("orange"))
                    {
                        sColorName  += "OpKeyOrange";
                    }
                    else if (sMediaTypeName.equals("Custom"))
                    {
                        sColorName  += "OpKeyCustom";
                    }
                    else if (sMediaTypeName.equals("custom1"))
                    {
                        sColorName  += "OpKeyCustom1";
                    }
                    else if (sMediaTypeName.equals("custom2"))
                    {
                        sColorName  += "OpKeyCustom2";
                    }
                    else if (sMediaTypeName.equals("custom3"))
                    {
                        sColorName  += "OpKeyCustom3";
                    }
                    else if (sMediaTypeName.equals("custom4"))
                    {
                        sColorName  += "OpKeyCustom4";
                    }
                    else if (sMediaTypeName.equals("custom5"))
                    {
                        sColorName  += "OpKeyCustom5";
                    }
                    else if (sMediaTypeName.equals("custom6"))
                    {
                        sColorName  += "OpKeyCustom6";
                    }
                    else if (sMediaTypeName.equals("custom7"))
                    {
                        sColorName  += "OpKeyCustom7";
                    }
                    else if (sMediaTypeName.equals("other"))
                    {
                        sColorName  += "OpKeyOther";
                    }
                    else
                    {
                        // Any unlisted name becomes a custom color that keeps its own text, e.g.
                        // "lavender" gives OpKeyCustom plus "CustomColor=lavender".
                        sColorName   +="OpKeyCustom";
                        sCustomColor += sMediaTypeName;
                    }
              }

            else if (name.equals("media-type"))
            {

                // Listed type names map to fixed keywords. "Ordered", "Custom", custom1 to custom7
                // and any unlisted name also copy the raw name into CustomType. Both "_PRECUTTAB_"
                // and "pre-cut-tabs" map to OpKeyPreCutTab.
                sMediaTypeName = element.getStringValue();
                if (sMediaTypeName.equals(""))
                {
                    sMediaType    +="OpKeyPrintDef";
                }
                else if (sMediaTypeName.equals("stationery"))
                {
                    sMediaType    +="OpKeyPlain";
                }
                else if (sMediaTypeName.equals("transparency"))
                {
                    sMediaType    +="OpKeyTrans";
                }
                else if (sMediaTypeName.equals("standard"))
                {
                    sMediaType    +="OpKeyRecycled";
                }
                else if (sMediaTypeName.equals("labels"))
                {
                    sMediaType    +="OpKeyLabel";
                }
                else if (sMediaTypeName.equals("_HWLABEL_"))
                {
                    sMediaType    +="OpKeyHWLabel";
                }
                else if (sMediaTypeName.equals("pre-printed"))
                {
                    sMediaType    +="OpKeyPreprint";
                }
                else if (sMediaTypeName.equals("_PRECUTTAB_"))
                {
                    sMediaType    +="OpKeyPreCutTab";
                }
                else if (sMediaTypeName.equals("_HWPRECUTTAB_"))
                {
                    sMediaType    +="OpKeyHWPreCutTab";
                }
                else if (sMediaTypeName.equals("full-cut-tabs"))
                {
                    sMediaType    +="OpKeyFullCutTab";
                }
                else if (sMediaTypeName.equals("envelope"))
                {
                    sMediaType    +="OpKeyEnv";
                }
                else if (sMediaTypeName.equals("Ordered"))
                {
                    sMediaType    +="OpKeyOrderedStock";
                    sCustomType  +=sMediaTypeName;
                }
                else if (sMediaTypeName.equals("Custom"))
                {
                    sMediaType    +="OpKeyCustom";
                    sCustomType   +=sMediaTypeName;
                }
                else if (sMediaTypeName.equals("pre-cut-tabs"))
                {
                    sMediaType    +="OpKeyPreCutTab";
                }
                else if (sMediaTypeName.equals("bond"))
                {
                    sMediaType    +="OpKeyBond";
                }
                else if (sMediaTypeName.equals("_HEAVYWEIGHT_"))
                {
                    sMediaType    +="OpKeyHW";
                }
                else if (sMediaTypeName.equals("stationery2"))
                {
                    sMediaType    +="OpKeyHW2";
                }
                else if (sMediaTypeName.equals("_HEAVYWEIGHT_RELOADED_"))
                {
                    sMediaType   +="OpKeyHWReloaded";
                }
                else if (sMediaTypeName.equals("_EXTRAHEAVYWEIGHT_"))
                {
                    sMediaType   +="OpKeyExtraHW";
                }
                else if (sMediaTypeName.equals("_EXTRAHEAVYWEIGHTSIDE2_"))
                {
                    sMediaType   +="OpKeyExtraHW2";
                }
                else if (sMediaTypeName.equals("_GLOSSY_"))
                {
                    sMediaType    +="OpKeyLWGlossy";
                }
                else if (sMediaTypeName.equals("_GLOSSYSIDE2_"))
                {
                    sMediaType    +="OpKeyLWGlossy2";
                }
                else if (sMediaTypeName.equals("_HEAVYGLOSSY_"))
                {
                    sMediaType    +="OpKeyHWGlossy";
                }
                else if (sMediaTypeName.equals("_HEAVYGLOSSYSIDE2_"))
                {
                    sMediaType   +="OpKeyHWGlossy2";
                }
                else if (sMediaTypeName.equals("letter-head"))
                {
                    sMediaType    +="OpKeyLetterhead";
                }
                else if (sMediaTypeName.equals("_PUNCHED_"))
                {
                    sMediaType    +="OpKeyPunched";
                }
                else if (sMediaTypeName.equals("other"))
                {
                    sMediaType    +="OpKeyOther";
                }
                else if (sMediaTypeName.equals("custom1"))
                {
                    sMediaType    +="OpKeyCustom1";
                    sCustomType   +=sMediaTypeName;
                }
                else if (sMediaTypeName.equals("custom2"))
                {
                    sMediaType    +="OpKeyCustom2";
                    sCustomType   +=sMediaTypeName;
                }
                else if (sMediaTypeName.equals("custom3"))
                {
                    sMediaType    +="OpKeyCustom3";
                    sCustomType   +=sMediaTypeName;
                }
                else if (sMediaTypeName.equals("custom4"))
                {
                    sMediaType    +="OpKeyCustom4";
                    sCustomType   +=sMediaTypeName;
                }
                else if (sMediaTypeName.equals("custom5"))
                {
                    sMediaType    +="OpKeyCustom5";
                    sCustomType   +=sMediaTypeName;
                }
                else if (sMediaTypeName.equals("custom6"))
                {
                    sMediaType    +="OpKeyCustom6";
                    sCustomType   +=sMediaTypeName;
                }
                else if (sMediaTypeName.equals("custom7"))
                {
                    sMediaType    +="OpKeyCustom7";
                    sCustomType   +=sMediaTypeName;
                }
                else
                {
                    sMediaType   +="OpKeyCustom";
                    sCustomType  +=sMediaTypeName;
                }
            }
            else if (name.equals("media-hole-count"))
            {
                String sStringSize = element.getStringValue();
                // This is a text comparison, not a numeric one: "2" and "10" give Yes because
                // their first character sorts after '0', while "0", "" and "-1" give No.
                if (sStringSize.compareTo("0") > 0)
                {
                    sPunch    +="OpKeyPunchYes";
                }
                else
                {
                    sPunch     +="OpKeyPunchNo";
                }
            }

            else if (name.equals("media-order-count"))
            {
                // Order count, weight, description and info are appended as read, with no mapping.
                NUM_IN_SEQ  +=element.getStringValue();
            }
            else if (name.equals("media-weight-metric"))
            {
                sWeight   += element.getStringValue();
            }
            else if (name.equals("media-front-coating"))
            {
                // The five listed finishes map to keywords; any other value is kept as read for
                // writeStockLibraryToFile.
                sFrontCoating = element.getStringValue();
                if (sFrontCoating.equals("glossy"))
                {
                    sFrontCoating = "OpKeyGloss";
                }
                else if (sFrontCoating.equals("high-gloss"))
                {
                    sFrontCoating = "OpKeyHighGloss";
                }
                else if (sFrontCoating.equals("semi-gloss"))
                {
                    sFrontCoating = "OpKeySemiGloss";
                }
                else if (sFrontCoating.equals("satin"))
                {
                    sFrontCoating = "OpKeySatin";
                }
                else if (sFrontCoating.equals("matte"))
                {
                    sFrontCoating = "OpKeyMatte";
                }
            }
            else if (name.equals("media-back-coating"))
            {
                sBackCoating = element.getStringValue();
                if (sBackCoating.equals("glossy"))
                {
                    sBackCoating = "OpKeyGloss";
                }
                else if (sBackCoating.equals("high-gloss"))
                {
                    sBackCoating = "OpKeyHighGloss";
                }
                else if (sBackCoating.equals("semi-gloss"))
                {
                    sBackCoating = "OpKeySemiGloss";
                }
                else if (sBackCoating.equals("satin"))
                {
                    sBackCoating = "OpKeySatin";
                }
                else if (sBackCoating.equals("matte"))
                {
                    sBackCoating = "OpKeyMatte";
                }
                // Values other than the five listed finishes, such as "none", are kept as read.
                // Sidedness is worked out when the entry is written.
            }
            else if (name.equals("media-description"))
            {
                sDescription       +=element.getStringValue();
            }
            else if (name.equals("media-info"))
            {
                sComment       +=element.getStringValue();
            }
            else if (name.equals("printer-name"))
            {
                    sPrinterName   =element.getStringValue();
            }
       // This check runs for every value, whatever the attribute name, so a collection under any
       // attribute is walked. The entry fields are shared, so a nested collection adds its values
       // to the entry being built.
       if (element.getSyntax().equals(IppSyntax.COLLECTION )) {
         outputState.incGroupOpenCount();
         iAttributeGroup group = ( (iCollectionValue) element).getAttributeGroup();
         printMyAttributeGroup(group, outputState, true);
         iMainList++;   // this represents a separate sheetstock
         outputState.decGroupOpenCount();
      }
    }

    if ((outputState.oneSetOfCount () > 0) && outputState.oneSetOfFinished ()) {
        outputState.decOneSetOfCount();
    }
  }

  private void printMyAttributeGroup(iAttributeGroup group, OutputState outputState, boolean fromAttrContents) {
    // iGroupDepth is the nesting depth of this method: 1 for the top-level group and 2 for a
    // collection directly inside it. An entry is written only when leaving depth 2 with
    // fromAttrContents true, so collections nested deeper add their values to their parent's entry.
    iGroupDepth = iGroupDepth + 1;

    // Attributes are walked only for the printer attribute group.
    if (outputState.getGroupInfo().equals("Printer Attribute Group")) {
    
      // In name-only mode each attribute is passed over unread, so entries written from here hold
      // only defaults.
      iSimpleIterator iterator = group.iterator();
      iAttribute attribute = null;

      while (iterator.hasNext() ) {

        if (outputState.displayNameOnly()) {
          iterator.next();
          continue;
        }
        attribute = (iAttribute) iterator.next();
        printMyAttributeContents(attribute, outputState); // recursive call to print attr contents
      }

   }
    // a finished stock entry is written when leaving a top-level collection
    if ((fromAttrContents == true) && (iGroupDepth == 2 ))
    {
        writeStockLibraryToFile(); 
    }
    // The depth is restored on every path out, keeping sibling collections at the same depth.
    iGroupDepth = iGroupDepth - 1;
  }
  private void writeStockLibraryToFile() {
      // Sidedness is worked out once the entry is complete, so the two coatings may come in either
      // order. A side that was not read counts as uncoated; with neither read, the defaults stand.
      if (!sFrontCoating.equals("null") || !sBackCoating.equals("null")) {
        if (sFrontCoating.equals("null")) sFrontCoating = "none";
        if (sBackCoating.equals("null")) sBackCoating = "none";
        // E.g. front "glossy" with no back coating read becomes OpKeyGloss and "none", giving
        // OneSided with CoatingType OpKeyGloss. When both sides are coated, the front finish is
        // the one written.
        if (sBackCoating.equals("none") && sFrontCoating.equals("none"))
        {
            sSidesCoated  = "SidesCoatedXpdKeyword=OpSCKeyUncoated";
        }
        else if (sBackCoating.equals("none") && !(sFrontCoating.equals("none")))
        {
            sSidesCoated  = "SidesCoatedXpdKeyword=OpSCKeyOneSided";
            sCoatingType   = "CoatingTypeXpdKeyword=" + sFrontCoating;
        }
        else if (sFrontCoating.equals("none") && !(sBackCoating.equals("none")))
        {
            sSidesCoated  = "SidesCoatedXpdKeyword=OpSCKeyOneSided";
            sCoatingType   = "CoatingTypeXpdKeyword=" + sBackCoating;
        }
        else if (!(sFrontCoating.equals("none")) && !(sBackCoating.equals("none")))
        {
            sSidesCoated  = "SidesCoatedXpdKeyword=OpSCKeyTwoSided";
            sCoatingType   = "CoatingTypeXpdKeyword=" + sFrontCoating;
        }
      }
      // An entry is the bracketed key followed by 19 key=value lines, 20 lines in all, in this
      // fixed order.
      if ( bValidMediaName ) {
        pw.println(sMediaKey);
        pw.println(USER_SELECTED);
        pw.println(DEFINED_BY_NAME);
        pw.println(MEDIA_SIZE);
        pw.println(sCustomX);
        pw.println(sCustomY);
        pw.println(CUSTOM_SIZE_UNIT);
        pw.println(sColorName);
        pw.println(sCustomColor);
        pw.println(sMediaType);
        pw.println(sCustomType);
        pw.println(NUM_IN_SEQ);
        pw.println(sPunch);
        pw.println(sWeight);
        pw.println(sSidesCoated);
        pw.println(sCoatingType);
        pw.println(UNCOATED_FINISH);
        pw.println(GRAIN);
        pw.println(sDescription);
        pw.println(sComment);
      }

        // Just reset each variable back to its default value
        bValidMediaName = true;
        sMediaKey    =    "null";
        sCustomX     =    "CustomX=";
        sCustomY     =    "CustomY=";
        sColorName   =    "ColorXpdKeyword=";
        sCustomColor =    "CustomColor=";
        sMediaType   =    "TypeXpdKeyword=";
        sCustomType  =    "CustomType=";
        sPunch       =    "PunchXpdKeyword=";
        NUM_IN_SEQ   =    "NumberInSequence=";
        sWeight      =    "WeightXpdKeywordOrGsm=";
        sBackCoating =    "null";
        sFrontCoating =   "null";
        sSidesCoated  =   "SidesCoatedXpdKeyword=OpSCKeyPrinterDefault";
        sCoatingType  =   "CoatingTypeXpdKeyword=OpKeyGloss";
        sDescription  =   "Description=";
        sComment      =   "Comment=";

        // Lowers the count that printMyAttributeContents raises after each collection it walks.
        iMainList--;
  }
 }
