package com.cymelia.IppUtil;

import com.cymelia.IppOps.AttributeType;
import com.cymelia.IppOps.IppSyntax;
import com.cymelia.IppOps.iAttribute;
import com.cymelia.IppOps.iAttributeGroup;
import com.cymelia.IppOps.iAttributeValue;
import com.cymelia.IppOps.iCollectionValue;
import com.cymelia.IppOps.iSimpleIterator;
import com.cymelia.IppOps.iValueElement;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Array;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DataOutputWriter implements iDataOutputWriter
{
	public final static int NAME_ONLY     = 0;
	public final static int NAME_AND_VALUE = NAME_ONLY + 1;
	public final static String EMPTY_STRING = "";


	private final static String DASH_BAR_60 = 
    "------------------------------------------------------------" ;

  private FileWriter   fw  = null;
  private BufferedWriter bw  = null;
  private PrintWriter  pw  = null;
  
  private File         file = null;
  
  OutputStream	       out = null;
  private boolean   fAllowDebugOutput = false;
  
  /** Writers used for the XCAP document file.
   */
  private FileWriter   fwXcap = null;
  private BufferedWriter bwXcap = null;
  private PrintWriter  pwXcap = null;
  private File         xcapFile = null;

  private static final String FORMAT_NEWLINE = "\n";
  private static final String FORMAT_TAB = "\t";

  // Values collected for one stock library entry
  private String sMediaKey = "null";
  private String sCustomX = "CustomX=";
  private String sCustomY = "CustomY=";
  private String sColorName = "ColorXpdKeyword=";
  private String sCustomColor = "CustomColor=";
  private String sMediaType = "TypeXpdKeyword=";
  private String sMediaTypeName = "null";
  private String sCustomType = "CustomType=";
  private String sPunch = "PunchXpdKeyword=";
  private String NUM_IN_SEQ = "NumberInSequence=";
  private String sWeight = "WeightXpdKeywordOrGsm=";
  private String sBackCoating = "null";
  private String sFrontCoating = "null";
  /**
   * These defaults stand when no media-back-coating is seen for an entry, since only that
   * attribute updates them.
   */
  private String sSidesCoated = "SidesCoatedXpdKeyword=OpSCKeyPrinterDefault";
  private String sCoatingType = "CoatingTypeXpdKeyword=OpKeyGloss";
  private String sDescription = "Description=";
  private String sComment = "Comment=";
  private String sPrinterName = "";
  private String sOutputBuffer = "";
  private int iMainList = 0;

  private static final String DEFINED_BY_NAME = "DefinedByNameOnly=0";
  private static final String MEDIA_SIZE = "SizeXpdKeyword=CustomPaperSizePsDocSticky";
  private static final String CUSTOM_SIZE_UNIT = "CustomSizeUnit=OpKeyInches";
  private static final String CUSTOM_COLOR = "ColorXpdKeyword=" +"OpKeyCustom";
  private static final String CUSTOM_TYPE = "TypeXpdKeyword=" +"OpKeyCustom";  
  private static final String UNCOATED_FINISH = "UncoatedFinishXpdKeyword=OpKeyPrinterDefault";
  private static final String GRAIN = "GrainXpdKeyword=OpKeyPrinterDefault";
  private static final String USER_SELECTED = "UserSelected=no";

  // Nesting depth of printMyAttributeGroup calls
  private int iGroupDepth = 0;
  /**
   * This flag is cleared by an empty media-key and set back to true after each entry is handled.
   */
  private boolean bValidMediaName = true;


  /** Constructor
   * @param out    OutputStream to the file we will be writing.
   * @param fDebug Flag to allow debugging output, which can be slow
   */
  public DataOutputWriter(File anXcapFile, OutputStream out, boolean fDebug ) 
  {
	this.out = out;
    
	try
	{
		pw = new PrintWriter( out);
		this.fAllowDebugOutput = fDebug;
		
		this.xcapFile = anXcapFile;
		// Opening this FileWriter creates or truncates the XCAP file at construction, before any
		// XCAP is generated.
		fwXcap  = new FileWriter( anXcapFile );
		bwXcap  = new BufferedWriter( fwXcap );
		pwXcap = new PrintWriter( bwXcap);
	}
	catch( Exception e )
	{
		// A failure here is only printed. The object is still built, with the writers that were
		// not reached left null.
		System.out.println( e.toString());
	}
  }

  /** Constructor
   * @param file  File to where we will be writing.
   * @param fDebug Flag to allow debugging output, which is usually slow
   */
  public DataOutputWriter(File anXcapFile,  File file, boolean fDebug ) 
  {
	try
	{
		this.file = file;
	    fw     = new FileWriter( file );
		bw     = new BufferedWriter( fw );
		pw  = new PrintWriter( bw );
		this.fAllowDebugOutput = fDebug;
		
		this.xcapFile = anXcapFile;
		// As in the other constructor, the XCAP file is created or truncated now. A failure leaves
		// later writers null.
		fwXcap  = new FileWriter( anXcapFile );
		bwXcap  = new BufferedWriter( fwXcap );
		pwXcap = new PrintWriter( bwXcap);
	}
	catch( Exception e )
	{
		System.out.println( e.toString());
	}
  }

  /** This inner class defines an object we'll use to keep track of
   *  some state when we recursively process the attributes
   *  in an attribute group.
   */
  class OutputState
  {
	private int groupOpenCount = 0; // To know what level of indentation to use
	private boolean nameOnly = true;
	private int oneSetOfCount = 0;
	private String groupInfo = "";
	/**
	 * Slot n holds the group depth at which the nth open 1setOf started. Slot 0 is never written,
	 * and a 25th nested 1setOf would run past the end.
	 */
	private int[]colCountWhenSetOfOpenned = new int[25];
	private int displayContent = 0; // What do we display, Name only or Name, Type, and Value
	/**
	 * indent() indexes this array by groupOpenCount. Only depths 0 to 5 are valid; a deeper or
	 * negative depth throws ArrayIndexOutOfBoundsException.
	 */
	private String [] spaces = {"|", "|  |", "|  |  |", "|  |  |  |",  "|  |  |  |  |", "|  |  |  |  |  |" };
	/**
	 * tabIndent() indexes this array by groupOpenCount. Only depths 0 to 7 are valid.
	 */
	private String [] tabs = {"", "\t", "\t\t", "\t\t\t", "\t\t\t\t", "\t\t\t\t\t", "\t\t\t\t\t\t", "\t\t\t\t\t\t\t"};
	
    /** Sets whether we will display Name Only or Name, Type, and Value
     *  when we display an Attribute.
     */
	public void setDisplayContent( int newState )
	{
		// The raw value is stored even when it is unknown. Any value other than NAME_AND_VALUE
		// behaves as name-only.
		displayContent = newState;
        switch ( newState )
        {
		  case NAME_ONLY:
		    nameOnly = true;
		    break;
        
		  case NAME_AND_VALUE:
		  	nameOnly = false;
		  	break;
	    
		  default: // Show Name Only
		    nameOnly = true;
		    break;
        }
  	}
  	
	/** Returns an int indicating whether we will display Name Only or
	 *  Name, Type, and Value.
	 */
	public int getDisplayContent()
	{
		return displayContent;
	}
	
    /** Before each attribute name, we want a bar showing an indentation
     *  to indicate the group of attributes the current attribute is in. 
     *  This method returns a string containing the right number of bars.
     */
    public String indent()
    {
	  return ( spaces[ groupOpenCount]);
    }

    /** Returns the tabs used to indent the generated XML document
     *  at the current nesting level.
     */
    public String tabIndent()
    {
	  return ( tabs[ groupOpenCount ]);
    }

    /** groupOpenCount is the number of attribute groups that are open 
     *  at this point. It is used to determine how many times to indent
     *  when we write the attribute names out to a file.
     */ 
  	public int getGroupOpenCount()
  	{
	  return( groupOpenCount );
	}

	/** This should be called whenever we encounter a new attribute
	 *  group (or Collection) that we want to print.
	 */
  	public void incGroupOpenCount()
  	{
	  groupOpenCount++;
  	}
  	   
	/** This should be called whenever we encounter the end of an
	 *  attribute group (or Collection) that we want to print.
	 */
  	public void decGroupOpenCount()
  	{
	  // Each decrement must pair with an earlier increment. The counter is used directly as an
	  // array index.
	  groupOpenCount--;
  	}
  	   
	/** Returns true if we should simply print the names of the
	 *  attributes, or false if we should print names and values.
	 */
  	public boolean displayNameOnly()
  	{
	  return( this.nameOnly );
  	}
	
	/** Sets the attribute display mode to nameOnly (isNameOnly == true)
	 *  or names and values (isNameOnly == false).
	 */
  	public void setAttrDisplayMode( boolean isNameOnly )
  	{
	  this.nameOnly = isNameOnly;
  	}
  	
  	public int oneSetOfCount()
  	{
	  return( this.oneSetOfCount );
  	}
  	
  	public void incOneSetOfCount()
  	{
	  oneSetOfCount++;
	  // The current depth is recorded so that oneSetOfFinished can tell when processing has
	  // climbed back to this level.
	  colCountWhenSetOfOpenned[ oneSetOfCount ] = getGroupOpenCount();
  	}
  	
  	public void decOneSetOfCount()
  	{
	  oneSetOfCount--;
  	}
	  	
  	public boolean oneSetOfFinished()
  	{
	  // This is true once the group depth is back to where the innermost open 1setOf began.
	  if ( getGroupOpenCount() == colCountWhenSetOfOpenned[ oneSetOfCount ] )
	    return( true );
	  else
	    return( false );
  	}

  	public void setGroupInfo( String groupInfo )
  	{
	  this.groupInfo = groupInfo;
  	}
  	
  	public String getGroupInfo()
  	{
	  return( this.groupInfo );
  	}
  }

	public void printContent( iAttributeGroup group, int displayContent )
	{
		printContent( group, displayContent, null );
	}

	/** Prints the names of all attributes in a group.
	 */
	public void printAttributeNameList( iAttributeGroup group )
	{
		println();
		println( DASH_BAR_60 );
		println( "Attribute Group Type = " + group );
		String[] attrNames = group.getListOfAttributeNames();
		int length = Array.getLength( attrNames );
		println( "Attr List size = " + length );
		for ( int i = 0; i < length; i++ )
			println( " - " + attrNames[i] );
		println( DASH_BAR_60 );
		println();
	}

	public void print( String s )
	{
		// All text output in this class goes through these methods and is dropped when debug
		// output is off, including the stock library entries.
		if ( fAllowDebugOutput )
			pw.print( s );
	}

	public void print( int i )
	{
		if ( fAllowDebugOutput )
			pw.print( i );
	}

	public void println()
	{
		if ( fAllowDebugOutput )
			pw.println();
	}

	public void println( String s )
	{
		if ( fAllowDebugOutput )
			pw.println( s );
	}

	public void println( int i )
	{
		if ( fAllowDebugOutput )
			pw.println( i );
	}

	public void flush()
	{
		if ( fAllowDebugOutput )
			pw.flush();
	}

	public void close()
	{
		try
		{
			// pw is only flushed and closed when debug output is on. The file writers under it and
			// the XCAP writers are always closed.
			if ( fAllowDebugOutput )
			{
				pw.flush();
				pw.close();
			}
			// bw and fw are only set when writing to a File
			if ( bw != null )
				bw.close();
			if ( fw != null )
				fw.close();
			pwXcap.flush();
			pwXcap.close();
			bwXcap.close();
			fwXcap.close();
		}
		catch( Exception e )
		{
			// Any exception during closing, including one from a writer left null by a failed
			// constructor, stops the remaining closes. It is reported only when debug output is
			// on.
			if ( fAllowDebugOutput )
				pw.println( e.toString());
		}
	}

	public void printContent( iAttributeGroup group, int displayContent, String groupInfo )
	{
		// Each call starts from a new state with depth 0, so the group header is printed.
		OutputState state = new OutputState();
		state.setDisplayContent( displayContent );
		if ( groupInfo != null )
			state.setGroupInfo( groupInfo );
		printAttributeGroup( group, state );
	}

	/** Creates a new Document object (DOM) based on the attributes in Attribute Group.
	 *  Recursively walks the group adding each attribute to the new Document,
	 *  then writes the Document to the XCAP file.
	 *
	 *  @param group The iAttributeGroup we want to convert into XCAP.
	 *  @param groupName The name of an element that wraps all written attributes
	 *  (e.g., "media-col"). Ignored unless longer than one character.
	 *  @param attributeToGet The name of a single attribute to write. If not
	 *  longer than one character, the entire group is written.
	 */
	public void generateXcap( iAttributeGroup group, String groupName, String attributeToGet )
	{
		generateXcap( group, groupName, attributeToGet, null);
	}
    
    /** Same as generateXcap( group, groupName, attributeToGet ), with a
     *  description that is stored as the group info of the output state.
     *  
     *  @param groupInfo A String describing the group of attributes.
     */
	public void generateXcap( iAttributeGroup group, String groupName, String attributeToGet, String groupInfo )
	{

      println( "START generateXcap() START" );
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.getDOMImplementation().createDocument( null, "xcap", null);
            Element root = doc.getDocumentElement();
            
            root.setAttribute("version","2.0");
            root.setAttribute("cpss-version","2.05");
			root.setAttribute("xml:lang","en-US");
            
			// Now, we need to add the rest of the Attributes.
            OutputState state = new OutputState();
			state.setDisplayContent( NAME_AND_VALUE );
			if ( groupInfo != null )
			      state.setGroupInfo( groupInfo );
			// The depth is raised before any children are added, so each child of root is indented
			// by one tab.
			state.incGroupOpenCount();
			
			  // If we hit an IllegalArgumentException somewhere below,
			  // we will exit this try block and just continue executing
			  // after the catch block. See the end of this method.
              try
              {
                  // If we are requested to put a group at the top level (e.g., "media-col")
                  // we wrap all of the attributes that follow in that element.
                  // Otherwise, they will be direct children of the top-level Xcap element.
                  Element parentElement = root;
                  // groupName and attributeToGet must not be null, because length() is called on
                  // both. An empty or one-character value means "not requested".
                  if ( groupName.length() > 1 )
                  {
                      println( "Caller requested top-level XCAP group for attribute: " + groupName );
                      addDomNewLineAndIndent( doc, state, root);
                      // createElement throws DOMException for a name that is not a legal XML name.
                      // The outer catch reports it, and no file is written.
                      Element groupElement = (Element) root.appendChild( doc.createElement( groupName ));
                      parentElement = groupElement;
                      state.incGroupOpenCount();
                  }
                  else
                 	  println( "Caller didn't request a top-level XCAP group for the attributes. All of the requested attributes will be children of the top-level document.");
                 
                 if ( attributeToGet.length() > 1 )
                 {
                	 // The user has requested a single attribute, so limit the output to that attribute
                     println( "Caller requested XCAP for attribute: " + attributeToGet );
                	 // If the group has no attribute with this name and getAttribute returns null,
                	 // addAttributeToDom does nothing. The file then holds only the wrapper
                	 // elements.
                	 iAttribute attr = group.getAttribute( attributeToGet );
                	 addAttributeToDom( doc, parentElement, attr, state );
                 }
                 else
                 {
                    println("Caller didn't request a specific attribute. Converting the entire attribute group to XCAP." );
                    addAttributeGroupToDom( doc, parentElement, group, state );
                 }
                 
                 // The decrements mirror the increments above. Each closing tag gets a newline and
                 // indent at its own level, which puts root's closing tag in column 0.
                 if ( groupName.length() > 1)
                 {
                     state.decGroupOpenCount();
                     addDomNewLineAndIndent( doc, state, parentElement);
                 }

                 state.decGroupOpenCount();
                 addDomNewLineAndIndent( doc, state, root);

                 // Now that the DOM document is ready, we'll output it to the file
                 // using a Transformer.
                 try
                 {
                     TransformerFactory tFactory = TransformerFactory.newInstance();
                     // The default Transformer adds no indentation. All line breaks and tabs in
                     // the file come from the text nodes added by addDomNewLineAndIndent.
                     Transformer transformer = tFactory.newTransformer();
        
                     DOMSource source = new DOMSource(doc);
                     // Writing to the File replaces its contents. This is separate from the pwXcap
                     // writers opened in the constructor.
                     StreamResult result = new StreamResult( xcapFile );
                     transformer.transform(source, result);
                     FileOutputStream fileOut2;
                     try
                     {
                       fileOut2 = new FileOutputStream( xcapFile, true );
                       fileOut2.flush();
                       fileOut2.close();
                     }
                     catch( FileNotFoundException e1)
                     {
                      System.err.println("Can't find file on write");
                     }
                     catch( IOException e2)
                     {
                      System.err.println("IOException during writing");
                      e2.printStackTrace();
                     }
                 }
                 catch (TransformerConfigurationException e) {
                   System.err.println("TransformerConfigurationException");
                 }
                 catch (TransformerException e1)
                 {
			      System.err.println("TransformerException");
		  	      }
              }
              catch ( IllegalArgumentException e )
              {
		  	      // An invalid group or attribute name; continue.
              }
		}
		
		catch ( ParserConfigurationException e )
		{
			System.err.println("Parser with specified options can't be built");
			e.printStackTrace();
		}
		catch ( FactoryConfigurationError e2)
		{
			System.err.println("Could not locate a JAXP factory class");
		}
		catch (DOMException e2)
		{
			System.err.println( e2);
		}
      println( "END generateXcap() END" );
	}


   /** Adds the attributes in a group to a Xcap DOM (Document).
	 */
	private void addAttributeGroupToDom( Document xcapDoc, Element parent, iAttributeGroup group, OutputState state )
	{
		String collectionName = group.getName();
		
		// generateXcap raises the depth to at least 1 before calling this method, so on that path
		// this header is never printed.
		if ( state.getGroupOpenCount() == 0 )
		{
			println( state.indent() + DASH_BAR_60 );
			if ( state.getGroupInfo().equals(EMPTY_STRING))
			{
			    if ( !collectionName.equals(EMPTY_STRING))
					println( state.indent() + "   Attr Group Name = " + collectionName );
				else
					println( state.indent() + "   Attr Group has no name" );
			}
			else
			{
                println( state.indent() + "   " + state.getGroupInfo());
			}
			println( state.indent() + "   Attr Group size = " + group.size() );
			println();
		}
		
		// To process all of the attributes in an Attribute Group
		// we can enumerate over it.
		iSimpleIterator ssIter = group.iterator();
		
		while ( ssIter.hasNext() )
		{
			iAttribute nextEntry = (iAttribute) ssIter.next();
			
			addAttributeToDom( xcapDoc, parent, nextEntry, state );
			println( state.indent() );
		}
		
		// Figure out if we need to display some identifier for this Group
		String finishString = "-(End of Collection)";
		if ( state.getGroupOpenCount() == 0 )
		{
			finishString =  "-(End of " + group + " Group)";
		}
		println( state.indent() + finishString );
	}
		
   /** Adds an attribute (an iAttribute object) to a Xcap DOM (Document).
	 */
	private void addAttributeToDom(Document xcapDoc, Element parent, iAttribute attr, OutputState state)
	{
		if ( attr == null )
			return;
		
		String attributeName = attr.getName();
	    iAttributeValue attrValue = attr.getAttributeValue();
	    int valueSize = attrValue.size();
	    AttributeType attrType = attr.getType();
	    iValueElement valueElement = null;
	    boolean isList = false;
	    boolean isCollection = false;
	    boolean isOneSetOf = false;
	    boolean isValidType = false;
	    
	    // The element is created first but appended to the parent only at the end, after its
	    // values or children are built. An early return therefore leaves nothing in the DOM.
	    Element parameterElement = xcapDoc.createElement( attributeName );
	    
	    // A value count above 1 marks a list. The SINGLE branch below clears that flag again, so
	    // only the first of several values is written.
	    if ( valueSize > 1 )
	        isList = true;
	    
        // We add the attribute as a child of the "parent" Element, and
        // the Values for this Attribute will be children of parameterElement.
        if ( attrType.equals( AttributeType.COLLECTION ))
        {
            isList = true;
    	    isCollection = true;
    	    // Only element 0 of a collection value is used. Any further elements are reported and
    	    // ignored.
    	    if ( valueSize > 1 )
    	    {
    	      println( "ASSERT: AttributeType is COLLECTION. Not expecting the number of elements to be greater than one: " + valueSize );
    	    }
    	    isValidType = true;
    	    addSyntaxAttributes( parameterElement, "collection", false );
        }
        else if ( attrType.equals( AttributeType.ONE_SET_OF_COLLECTION ) || 
                  attrType.equals( AttributeType.ONE_SET_OF_MIXED ) || 
                  attrType.equals( AttributeType.ONE_SET_OF_SINGLE ))
        {
            isList = true;
            isOneSetOf = true;
    	    isValidType = true;
    	    addSyntaxAttributes( parameterElement, "1setOf", false );
        }
        else if ( attrType.equals( AttributeType.SINGLE ))
        {
    	    isValidType = true;
    	    isList = false;
    	    isCollection = false;
    	    // A single value whose syntax has no XCAP mapping drops the whole attribute.
    	    if ( addSyntaxAttributes( parameterElement, attrValue.getValueElement(0)) == false )
    	    	return; // an invalid syntax type was encountered; we don't know how to print
    	            // This type of IppSyntax
        }

        // Attribute types not handled above are skipped without adding anything.
        if ( isValidType == false )
        {
    	    println( "AttributeType (" + attrType + ") indicates we should ignore this attribute (" + attributeName + "). Just return." );
    	    return;
        }
			 
       println( state.indent() + "-" + attributeName );
        
        print( state.indent() + "  |-Type = " + attrType );
        if ( attrType.equals( AttributeType.ONE_SET_OF_COLLECTION ))
        {
			println(" (" + valueSize + " Collections)"); 
			// Only ONE_SET_OF_COLLECTION opens a 1setOf count. The matching close is checked after
			// the values are processed.
			state.incOneSetOfCount();
        }
        else
			println(" (" + valueSize + " Elements)"); 

		if ( isList )
		{
			if ( isCollection )
			{
				// Recursively add the members of the collection
				println( "This is a list. Make a recursive call to add the child Attributes to the DOM Element." );
				state.incGroupOpenCount();
				// Collection members become children of this attribute's element, one level
				// deeper.
				addAttributeGroupToDom( xcapDoc, parameterElement, ((iCollectionValue)attrValue.getValueElement( 0 )).getAttributeGroup(), state );
				state.decGroupOpenCount();
				addDomNewLineAndIndent( xcapDoc, state, parameterElement);
			}
			else if ( isOneSetOf )
			{
				// Each item of the 1setOf is added to the DOM as its own "value" node.
				state.incGroupOpenCount();
    	        iSimpleIterator iter = attrValue.iterator();
    	        valueElement = null;
    	        while ( iter.hasNext())
    	        {
    	    	  valueElement = (iValueElement) iter.next();
    	    	  Element valueElement2 = xcapDoc.createElement( "value" );
                 
                  // Values whose syntax is rejected are left out. A 1setOf whose values are all
                  // rejected still produces an element, with only whitespace inside.
                  if ( addSyntaxAttributes( valueElement2, valueElement ))
                  {
   			        if ( valueElement.getSyntax().equals( IppSyntax.COLLECTION ))
	                {
				      println( state.indent() + "  |-this " + valueElement.getSyntax().getName() + " " + valueElement.getStringValue() );
				      println( state.indent() + "  |" );
                      state.incGroupOpenCount();
                      addAttributeGroupToDom( xcapDoc, valueElement2, ((iCollectionValue)valueElement).getAttributeGroup(), state );
                      state.decGroupOpenCount();
                      addDomNewLineAndIndent( xcapDoc, state, valueElement2);
	                }
                    else
                    {
			          println( state.indent() + "  |-" + valueElement.getSyntax().getName() + "   Val = " + valueElement.getStringValue() ); 
                      valueElement2.appendChild(xcapDoc.createTextNode( valueElement.getStringValue() ));
                    }

                    // Each value element is preceded by a newline and indent so that it sits on
                    // its own line.
                    addDomNewLineAndIndent( xcapDoc, state, parameterElement);
					parameterElement.appendChild( valueElement2 );
                  }
    	            
    	        }
				state.decGroupOpenCount();
				// This follows the depth decrement so the attribute's closing tag lines up with
				// its opening tag.
				addDomNewLineAndIndent( xcapDoc, state, parameterElement);
				if ( state.oneSetOfCount() > 0 && state.oneSetOfFinished())
					state.decOneSetOfCount();
			}
			else // neither a collection nor a 1setOf; not expected
			    println( "ASSERT: This is a list. We know it isn't a collection, but it isn't a 1setOf either!" ); 
		}
		else // not a List
		{
	    	// Exactly one value is written as text content. A list that is neither a collection
	    	// nor a 1setOf writes no value at all.
	    	valueElement = attrValue.getValueElement( 0 );
	    
	        println( state.indent() + "  |-" + valueElement.getSyntax().getName() + "   Val = " + valueElement.getStringValue()); 
            parameterElement.appendChild( xcapDoc.createTextNode( valueElement.getStringValue() ));
		}
		// The newline and indent come before the element, so every attribute starts on its own
		// line at the parent's level.
		addDomNewLineAndIndent( xcapDoc, state, parent);
	    parent.appendChild( parameterElement );
	}
	
  /** Sets the XCAP "syntax" Attribute of an XML Element, based on the
   *  IppSyntax of a value.
   *
   * returns boolean true if valid syntax (added the attributes);
   * returns false if an invalid syntax was encountered.
   */
  private boolean addSyntaxAttributes( Element parent, iValueElement valueElement )
  {
	  	// Returns false and sets no attributes for charset, natural language, octetString, the
	  	// listed out-of-band syntaxes, and any syntax not mapped below.
	  	boolean isValidSyntax = true;
	    boolean addxml_space = false;
		String syntaxName = EMPTY_STRING;
        IppSyntax syntax = valueElement.getSyntax();
		if ( syntax.equals( IppSyntax.BOOLEAN ))
		    syntaxName = "boolean";
		else if ( syntax.equals( IppSyntax.COLLECTION ))
		    syntaxName = "collection";
		else if ( syntax.equals( IppSyntax.DATE_TIME ))
		    syntaxName = "dateTime";
		else if ( syntax.equals( IppSyntax.ENUM ))
		    syntaxName = "enum";
		else if ( syntax.equals( IppSyntax.INTEGER ))
		    syntaxName = "integer";
		else if ( syntax.equals( IppSyntax.KEYWORD ))
		    syntaxName = "keyword";
		else if ( syntax.equals( IppSyntax.MIME_MEDIA_TYPE ))
		    syntaxName = "mimeMediaType";
		// If it is NameWithLanguage or NameWithoutLanguage, Xcap treats those as the same
		else if ((syntax.equals( IppSyntax.NAME_WITH_LANGUAGE )) ||
		         (syntax.equals( IppSyntax.NAME_WITHOUT_LANGUAGE )))
		{
		    syntaxName = "name";
		    // Name and text values get xml:space="preserve" so their leading and trailing
		    // whitespace survives in XCAP.
		    addxml_space = true;
		}
		else if ( syntax.equals( IppSyntax.RANGE_OF_INTEGER ))
		    syntaxName = "rangeOfInteger";
		else if ( syntax.equals( IppSyntax.RESOLUTION ))
		    syntaxName = "resolution";
		// If it is TextWithLanguage or TextWithoutLanguage, Xcap treats those as the same
		else if (( syntax.equals( IppSyntax.TEXT_WITH_LANGUAGE )) ||
		         ( syntax.equals( IppSyntax.TEXT_WITHOUT_LANGUAGE )))
		{
		    syntaxName = "text";
		    addxml_space = true;
		}
		else if ( syntax.equals( IppSyntax.URI ))
		    syntaxName = "uri";
		else if ( syntax.equals( IppSyntax.URI_SCHEME ))
		    syntaxName = "uriScheme";
        
        // There are some syntax types we ignore.
		else if ( syntax.equals( IppSyntax.CHARSET ))
        {
		  println( "ASSERT: NO MAPPING - the XML attribute 'encoding' is used to set the character set in the standard XML declaration: " + parent.getTagName());
		  isValidSyntax = false;
        }
		else if ( syntax.equals( IppSyntax.NATURAL_LANGUAGE ))
        {
		  println( "ASSERT: NO MAPPING - the XML attribute 'xml:lang' is used to specify the natural language: " + parent.getTagName());
		  isValidSyntax = false;
        }
        else if( syntax.equals( IppSyntax.OCTET_STRING ))
        {
          println( "ASSERT: NO MAPPING per the XCAP spec: " + parent.getTagName());
          isValidSyntax = false;
        }
        
        // Any other syntax is skipped; the out-of-band syntaxes below are reported.
        else if ( !syntax.equals( IppSyntax.ADMIN_DEFINE ) &&
                  !syntax.equals( IppSyntax.DEFAULT ) &&
                  !syntax.equals( IppSyntax.DELETE_ATTRIBUTE ) &&
                  !syntax.equals( IppSyntax.END_COLLECTION ) &&
                  !syntax.equals( IppSyntax.MEMBER_ATTR_NAME ) &&
                  !syntax.equals( IppSyntax.NO_VALUE ) &&
                  !syntax.equals( IppSyntax.NOT_SETTABLE ) &&
                  !syntax.equals( IppSyntax.UNKNOWN ) &&
                  !syntax.equals( IppSyntax.UNSUPPORTED ))
        {
          isValidSyntax = false;
        }
        else
        {
          println( "ASSERT: This syntax (" + syntax + ") can't be converted into XCAP: " + parent.getTagName());
          isValidSyntax = false;
        }
        
        if ( isValidSyntax )
        	addSyntaxAttributes( parent, syntaxName, addxml_space );
        return( isValidSyntax );
  }
  
  /** Gives the Xcap "syntax" Attribute a value and, for name and text
   *  syntaxes, sets xml:space to "preserve".
   */
  private void addSyntaxAttributes( Element parent, String syntaxName, boolean addxml_space )
  {
	  parent.setAttribute( "syntax", syntaxName );
      
	  if (addxml_space)
        parent.setAttribute( "xml:space", "preserve" );
  }
  
  private void addDomNewLineAndIndent( Document xcapDoc, OutputState state, Element parent )
  {
	  // Text nodes are the only source of formatting in the XCAP output. Each one is a newline
	  // followed by one tab per current depth.
	  parent.appendChild( xcapDoc.createTextNode( FORMAT_NEWLINE + state.tabIndent()));
  }


	/** Prints an attribute with its type and values.
	 */
	private void printAttributeContents( iAttribute attr, OutputState state)
	{
		if ( attr == null )
			return;
		
		String shouldBeANewLine;
		String attributeName = attr.getName();
	    iAttributeValue attrValue = attr.getAttributeValue();
	    int valueSize = attrValue.size();
        AttributeType aType = attr.getType();

        println( state.indent() + "-" + attributeName );
        print( state.indent() + "  |-Type = " + aType );
        if ( aType.equals( AttributeType.ONE_SET_OF_COLLECTION ))
        {
			println(" (" + valueSize + " Collections)"); 
			state.incOneSetOfCount();
        }
        else
			println(" (" + valueSize + " Elements)"); 

	    iSimpleIterator iter = attrValue.iterator();
	    iValueElement valueElement = null;
	    
		while( iter.hasNext())
		{
	    	valueElement = (iValueElement) iter.next();

	        shouldBeANewLine = "  |-";  
	        if ( valueElement.getSyntax().equals( IppSyntax.COLLECTION ))
	        {
	        	shouldBeANewLine = "  |-this ";
	        	println( state.indent() + shouldBeANewLine + valueElement.getSyntax().getName() + " " + valueElement.getStringValue());
				println( state.indent() + "  |" );
	        }
	        else
	        	println( state.indent() + shouldBeANewLine + valueElement.getSyntax().getName() + "   Val = " + valueElement.getStringValue()); 

	        // Every collection value is printed one depth level deeper. The depth is restored
	        // before the next value.
	        if ( valueElement.getSyntax().equals( IppSyntax.COLLECTION ))
	        {
				state.incGroupOpenCount();
				printAttributeGroup( ((iCollectionValue)valueElement).getAttributeGroup(), state );
				state.decGroupOpenCount();
	        }

		}
		if ( state.oneSetOfCount() > 0 && state.oneSetOfFinished())
			state.decOneSetOfCount();
	}

    
	private void printAttributeGroup( iAttributeGroup group, OutputState state )
	{
		String collectionName = group.getName();
		
		// The header is printed only for the outermost group. Nested collections reuse this method
		// at depth 1 or more.
		if ( state.getGroupOpenCount() == 0 )
		{
			println( state.indent() + DASH_BAR_60 );
			// When group info is set, it replaces the group name in the header.
			if ( state.getGroupInfo().equals(EMPTY_STRING))
			{
			    if ( !collectionName.equals(EMPTY_STRING))
					println( state.indent() + "   Attr Group Name = " + collectionName );
				else
					println( state.indent() + "   Attr Group has no name" );
			}
			else
			{
                println( state.indent() + "   " + state.getGroupInfo());
			}
			println( state.indent() + "   Attr Group size = " + group.size() );
			println();
		}
		
		
		// To print out all of the fields in an Attribute Group
		// we can enumerate over it.
		iSimpleIterator ssIter = group.iterator();
		
		while ( ssIter.hasNext() )
		{
			iAttribute nextEntry = (iAttribute) ssIter.next();
			
			// Name-only mode prints each attribute through its toString and does not descend into
			// collection values.
			if ( state.displayNameOnly())
			{
			  println( state.indent() + "-" + nextEntry );
			}
			else
			{
				printAttributeContents( nextEntry, state );
				println( state.indent() );
			}
		}
		
		// Figure out if we need to display some identifier for this Group
		String finishString = "-(End of Collection)";
		if ( state.getGroupOpenCount() == 0 )
		{
			finishString =  "-(End of " + group + " Group)";
		}
		println( state.indent() + finishString );
	}
    
	/** Collects the media fields of an attribute for the stock library output.
	 */
	private void printMyAttributeContents( iAttribute attr, OutputState state)
	{
		if ( attr == null )
			return;
		
		String attributeName = attr.getName();
	    iAttributeValue attrValue = attr.getAttributeValue();
	    iValueElement valueElement = null;
	    int tempIntVal = 0;
	    double tempDoubleVal = 0.0;
	    double tempDoubleVal2 = 0.0;
	    long tempLongVal = 0;
	    String tempStringVal;
	    
        AttributeType aType = attr.getType();

        if ( aType.equals( AttributeType.ONE_SET_OF_COLLECTION ))
        {
			state.incOneSetOfCount();
        }
 
	    // Most fields below are appended to with +=. If the same attribute appears twice before
	    // the entry is written, its values are concatenated on one line. writeStockLibraryToFile
	    // must reset them between entries.
	    iSimpleIterator iter = attrValue.iterator();
	    
		while( iter.hasNext())
		{
	    	valueElement = (iValueElement) iter.next();
	    	
	    	if ( attributeName.equals("media-key"))
	    	{
                sMediaKey = valueElement.getStringValue();
                // An empty media key marks the whole entry as invalid. writeStockLibraryToFile
                // then skips printing it but still resets every field.
                if ( sMediaKey.equals(""))
                    bValidMediaName = false;
                else
                    sMediaKey = "[" + valueElement.getStringValue() + "]";
	    	}
	    	else if (attributeName.equals("x-dimension"))
	    	{
	    		tempIntVal = 0;	
	    		tempDoubleVal = 0.0;
	    	    tempDoubleVal2 = 0.0;
	    	    tempLongVal = 0;
	    	    tempStringVal = valueElement.getStringValue();
	    	    
	    	    if ( !tempStringVal.equals(""))
	    	    {
	                // Integer.parseInt throws NumberFormatException for a non-numeric value, and
	                // nothing in this method catches it. The division by 10 truncates, so "12345"
	                // becomes 1234.
	                tempIntVal = Integer.parseInt( tempStringVal );
	                tempIntVal = tempIntVal/10;
	                // Worked example of the snapping below. Input "21600" becomes 2160 after the
	                // integer division by 10. IEEEremainder(2160, 254) is -126, because 2160 is
	                // nearer to 9 × 254 = 2286 than to 8 × 254 = 2032. The floor quotient is 8, so
	                // the half-step branch gives (8 + 0.5) × 254 = 2159.
	                tempDoubleVal = Math.IEEEremainder( tempIntVal, 254.0 ); // get the remainder
	                tempDoubleVal2 = Math.floor( tempIntVal / 254 ); // get the factor that will be multiplied by 254
	                
	                // A remainder in (0, 5) snaps down to a whole multiple of 254. For example,
	                // "25420" gives 2542, remainder 2 and quotient 10, so the result is 2540.
	                if ( tempDoubleVal > 0.0 && tempDoubleVal < 5.0 )	                    
	                {
	                	tempDoubleVal = tempDoubleVal2 * 254.0;
	                	tempLongVal = Math.round( tempDoubleVal ); // Rounds to the nearest whole number
	                	tempStringVal = Long.toString(tempLongVal);	                	
	                    sCustomX +=  tempStringVal;
	                }
	                else if ( tempDoubleVal > -5.0 && tempDoubleVal < 0.0 )
	                {
	                	tempDoubleVal = (tempDoubleVal2 + 1.0) * 254.0;
	                	tempLongVal = Math.round( tempDoubleVal ); // Rounds to the nearest whole number
	                	tempStringVal = Long.toString( tempLongVal );
	                    sCustomX += tempStringVal;
	                }
	                else if ( (tempDoubleVal > 121.0 && tempDoubleVal < 127.0) || 
	                		  (tempDoubleVal > -127.0 && tempDoubleVal < -121.0) )
	                {
	                	tempDoubleVal = (tempDoubleVal2 + 0.5) * 254.0;
	                	tempLongVal = Math.round( tempDoubleVal ); // Rounds to the nearest whole number
	                	tempStringVal = Long.toString( tempLongVal );
	                    sCustomX += tempStringVal;
	                }
	                else
	                {
	                	tempStringVal = Integer.toString(tempIntVal);
	                    sCustomX += tempStringVal;
	                }
	    	    }
                else
                    sCustomX += valueElement.getStringValue();
	    	}
	    	else if ( attributeName.equals("y-dimension"))
	    	{
	    		tempIntVal = 0;	
	    	    tempDoubleVal = 0.0;
	    	    tempDoubleVal2 = 0.0;
	    	    tempLongVal = 0;
	    	    tempStringVal = valueElement.getStringValue();
	    	    
	    	    if ( !tempStringVal.equals(""))
	    	    {
	                // This uses the same rounding as x-dimension: divide by 10, then snap near
	                // multiples and half multiples of 254.
	                tempIntVal = Integer.parseInt( tempStringVal );
	                tempIntVal = tempIntVal/10;
	                tempDoubleVal = Math.IEEEremainder( tempIntVal, 254.0 );
	                tempDoubleVal2 = Math.floor( tempIntVal / 254 );
	                
	    	        if ( tempDoubleVal > 0.0 && tempDoubleVal < 5.0 )
	                {
	                	tempDoubleVal = tempDoubleVal2 * 254.0;
	                	tempLongVal = Math.round( tempDoubleVal ); // Rounds to the nearest whole number
	                	tempStringVal = Long.toString( tempLongVal );
	                    sCustomY += tempStringVal;
	                }
	                else if ( tempDoubleVal > -5.0 && tempDoubleVal < 0.0 )
	                {
	                	tempDoubleVal = (tempDoubleVal2+1.0) * 254.0;
	                	tempLongVal = Math.round( tempDoubleVal ); // Rounds to the nearest whole number
	                	tempStringVal = Long.toString( tempLongVal );
	                    sCustomY += tempStringVal;
	                }
	                else if ( (tempDoubleVal > 121.0 && tempDoubleVal < 127.0) || 
	                		  (tempDoubleVal > -127.0 && tempDoubleVal < -121.0) )
	                {
	                	tempDoubleVal = (tempDoubleVal2 + 0.5) * 254.0;
	                	tempLongVal = Math.round( tempDoubleVal ); // Rounds to the nearest whole number
	                	tempStringVal = Long.toString( tempLongVal );
	                    sCustomY += tempStringVal;
	                }
	                else
	                {
	                	tempStringVal = Integer.toString( tempIntVal );
	                    sCustomY += tempStringVal;
	                }
	    	    }
	    	    else
	    	    	sCustomY += valueElement.getStringValue();
	    	}
	    	else if ( attributeName.equals("media-color"))
	    	{
	    		// media-color and media-type both store their raw value in sMediaTypeName, so it
	    		// holds whichever of the two was processed last.
	    		sMediaTypeName = valueElement.getStringValue();
                if ( sMediaTypeName.equals("") )
                {
                    sColorName += "OpKeyPrintDef";
                }
                else if ( sMediaTypeName.equals("white"))
                {
                    sColorName += "OpKeyWhite";
                }
                else if ( sMediaTypeName.equals("blue"))
                {
                    sColorName += "OpKeyBlue";
                }
                else if ( sMediaTypeName.equals("yellow"))
                {
                    sColorName += "OpKeyYellow";
                }
                else if ( sMediaTypeName.equals("green"))
                {
                    sColorName += "OpKeyGreen";
                }
                else if ( sMediaTypeName.equals("pink"))
                {
                    sColorName += "OpKeyPink";
                }
                else if ( sMediaTypeName.equals("no-color"))
                {
                    sColorName += "OpKeyClear";
                }
                else if ( sMediaTypeName.equals("ivory"))
                {
                    sColorName += "OpKeyIvory";
                }
                else if ( sMediaTypeName.equals("gray"))
                {
                    sColorName += "OpKeyGray";
                }
                else if ( sMediaTypeName.equals("buff"))
                {
                    sColorName += "OpKeyBuff";
                }
                else if ( sMediaTypeName.equals("goldenrod"))
                {
                    sColorName += "OpKeyGoldenrod";
                }
                else if ( sMediaTypeName.equals("red"))
                {
                    sColorName += "OpKeyRed";
                }
                else if ( sMediaTypeName.equals("orange"))
                {
                    sColorName += "OpKeyOrange";
                }
                else if ( sMediaTypeName.equals("Custom")) 
                {
                    sColorName += "OpKeyCustom";
                }
                else if ( sMediaTypeName.equals("custom1")) 
                {
                    sColorName += "OpKeyCustom1";
                }
                else if ( sMediaTypeName.equals("custom2")) 
                {
                    sColorName += "OpKeyCustom2";
                }
                else if ( sMediaTypeName.equals("custom3")) 
                {
                    sColorName += "OpKeyCustom3";
                }
                else if ( sMediaTypeName.equals("custom4")) 
                {
                    sColorName += "OpKeyCustom4";
                }
                else if ( sMediaTypeName.equals("custom5")) 
                {
                    sColorName += "OpKeyCustom5";
                }
                else if ( sMediaTypeName.equals("custom6")) 
                {
                    sColorName += "OpKeyCustom6";
                }
                else if ( sMediaTypeName.equals("custom7")) 
                {
                    sColorName += "OpKeyCustom7";
                }
                else if ( sMediaTypeName.equals("other"))
                {
                    sColorName += "OpKeyOther";
                }
                else
                {
                	// An unlisted color is recorded as OpKeyCustom and its raw name is kept in
                	// CustomColor. The listed colors leave CustomColor empty.
                	sColorName += "OpKeyCustom";
                	sCustomColor += sMediaTypeName;
                }
	    	}
	    	else if( attributeName.equals("media-type"))
	    	{
	    		sMediaTypeName = valueElement.getStringValue();
                if ( sMediaTypeName.equals(""))
                    sMediaType += "OpKeyPrintDef";
                else if ( sMediaTypeName.equals("stationery"))
                    sMediaType += "OpKeyPlain";
                else if ( sMediaTypeName.equals("transparency"))
                    sMediaType += "OpKeyTrans";
                else if ( sMediaTypeName.equals("standard"))
                    sMediaType += "OpKeyRecycled";
                else if ( sMediaTypeName.equals("labels"))
                    sMediaType += "OpKeyLabel";
                else if ( sMediaTypeName.equals("_HWLABEL_"))
                    sMediaType += "OpKeyHWLabel";
                else if ( sMediaTypeName.equals("pre-printed"))
                    sMediaType += "OpKeyPreprint";
                else if ( sMediaTypeName.equals("_PRECUTTAB_"))
                    sMediaType += "OpKeyPreCutTab";
                else if ( sMediaTypeName.equals("_HWPRECUTTAB_"))
                    sMediaType += "OpKeyHWPreCutTab";
                else if ( sMediaTypeName.equals("full-cut-tabs"))
                    sMediaType += "OpKeyFullCutTab";
                else if ( sMediaTypeName.equals("envelope"))
                    sMediaType += "OpKeyEnv";
                else if ( sMediaTypeName.equals("Ordered")) 
                {
                    sMediaType += "OpKeyOrderedStock"; 
                	sCustomType += sMediaTypeName;
                }
                else if ( sMediaTypeName.equals("Custom")) 
                {
                    sMediaType += "OpKeyCustom";
                	sCustomType += sMediaTypeName;
                }
                else if ( sMediaTypeName.equals("pre-cut-tabs")) 
                    sMediaType += "OpKeyPreCutTab";
                else if ( sMediaTypeName.equals("bond")) 
                    sMediaType += "OpKeyBond";
                else if ( sMediaTypeName.equals("_HEAVYWEIGHT_")) 
                    sMediaType += "OpKeyHW";
                else if ( sMediaTypeName.equals("stationery2")) 
                    sMediaType += "OpKeyHW2";
                else if ( sMediaTypeName.equals("_HEAVYWEIGHT_RELOADED_")) 
                    sMediaType += "OpKeyHWReloaded";
                else if ( sMediaTypeName.equals("_EXTRAHEAVYWEIGHT_"))
                    sMediaType += "OpKeyExtraHW";
                else if ( sMediaTypeName.equals("_EXTRAHEAVYWEIGHTSIDE2_"))
                    sMediaType += "OpKeyExtraHW2";
                else if ( sMediaTypeName.equals("_GLOSSY_")) 
                    sMediaType += "OpKeyLWGlossy";
                else if ( sMediaTypeName.equals("_GLOSSYSIDE2_")) 
                    sMediaType += "OpKeyLWGlossy2";
                else if ( sMediaTypeName.equals("_HEAVYGLOSSY_")) 
                    sMediaType += "OpKeyHWGlossy";
                else if ( sMediaTypeName.equals("_HEAVYGLOSSYSIDE2_")) 
                    sMediaType += "OpKeyHWGlossy2";
                else if ( sMediaTypeName.equals("letter-head"))
                    sMediaType += "OpKeyLetterhead";
                else if ( sMediaTypeName.equals("_PUNCHED_")) 
                    sMediaType += "OpKeyPunched"; 
                else if ( sMediaTypeName.equals("other"))
                    sMediaType += "OpKeyOther";
                else if ( sMediaTypeName.equals("custom1"))
                {
                    sMediaType += "OpKeyCustom1";
                    sCustomType += sMediaTypeName;
                }
                else if ( sMediaTypeName.equals("custom2")) 
                {
                    sMediaType += "OpKeyCustom2";
                    sCustomType += sMediaTypeName;
                }
                else if ( sMediaTypeName.equals("custom3")) 
                {
                    sMediaType += "OpKeyCustom3";
                    sCustomType += sMediaTypeName;
                }
                else if ( sMediaTypeName.equals("custom4")) 
                {
                    sMediaType += "OpKeyCustom4";
                    sCustomType += sMediaTypeName;
                }
                else if ( sMediaTypeName.equals("custom5")) 
                {
                    sMediaType += "OpKeyCustom5";
                    sCustomType += sMediaTypeName;
                }
                else if ( sMediaTypeName.equals("custom6")) 
                {
                    sMediaType += "OpKeyCustom6";
                    sCustomType += sMediaTypeName;
                }
                else if ( sMediaTypeName.equals("custom7")) 
                {
                    sMediaType += "OpKeyCustom7";
                    sCustomType += sMediaTypeName;
                }
                else
                {
                    // An unlisted type becomes OpKeyCustom with the raw name kept in CustomType.
                    // The same happens for "Ordered", "Custom" and custom1 to custom7.
                    sMediaType += "OpKeyCustom";
                	sCustomType += sMediaTypeName;
                }
	    	}
	    	else if (attributeName.equals("media-hole-count"))
	    	{
                // This compares strings, not numbers. "1", "2" and "10" all sort after "0" and
                // give OpKeyPunchYes. "0" and an empty value give OpKeyPunchNo.
                if ( valueElement.getStringValue().compareTo("0") > 0 )
                   sPunch += "OpKeyPunchYes";
                else 
                   sPunch += "OpKeyPunchNo";
	    	}
	    	else if (attributeName.equals("media-order-count"))
	    	{
	    		NUM_IN_SEQ += valueElement.getStringValue();
	    	}
	    	else if (attributeName.equals("media-weight-metric"))
	    	{ 
                sWeight += valueElement.getStringValue(); 
	    	}	
	    	else if (attributeName.equals("media-front-coating"))
	    	{
                // Values other than the five listed finishes, such as "none", pass through
                // unchanged. The "none" checks under media-back-coating depend on that.
                sFrontCoating = valueElement.getStringValue();
                if (sFrontCoating.equals("glossy"))
                    sFrontCoating = "OpKeyGloss";
                else if (sFrontCoating.equals("high-gloss"))
                    sFrontCoating = "OpKeyHighGloss";
                else if (sFrontCoating.equals("semi-gloss"))
                    sFrontCoating = "OpKeySemiGloss";
                else if (sFrontCoating.equals("satin"))
                    sFrontCoating = "OpKeySatin";
                else if (sFrontCoating.equals("matte"))
                    sFrontCoating = "OpKeyMatte";
	    	}
	    	else if (attributeName.equals("media-back-coating"))
	    	{
                sBackCoating = valueElement.getStringValue();
                if (sBackCoating.equals("glossy"))
                    sBackCoating = "OpKeyGloss";
                else if (sBackCoating.equals("high-gloss"))
                    sBackCoating = "OpKeyHighGloss";
                else if (sBackCoating.equals("semi-gloss"))
                    sBackCoating ="OpKeySemiGloss";
                else if (sBackCoating.equals("satin"))
                    sBackCoating = "OpKeySatin";
                else if (sBackCoating.equals("matte"))
                    sBackCoating = "OpKeyMatte";
                
                // The sides-coated decision is made only when the back coating arrives. It uses
                // whatever front coating was seen earlier in the same entry. If no front coating
                // was seen, sFrontCoating is still "null", which is not "none" and so counts as
                // coated.
                if ( sBackCoating.equals("none") && sFrontCoating.equals("none"))
                {
				    sSidesCoated = "SidesCoatedXpdKeyword=OpSCKeyUncoated";
                }
                else if ( sBackCoating.equals("none") && !sFrontCoating.equals("none") )
                {
				    sSidesCoated = "SidesCoatedXpdKeyword=OpSCKeyOneSided";
				    sCoatingType = "CoatingTypeXpdKeyword=" + sFrontCoating;
                }
                else if ( sFrontCoating.equals("none") &&
                        !sBackCoating.equals("none"))
                {
				    sSidesCoated = "SidesCoatedXpdKeyword=OpSCKeyOneSided";
				    sCoatingType= "CoatingTypeXpdKeyword=" + sBackCoating;
                }
                else if (!sFrontCoating.equals("none") &&
                        !sBackCoating.equals("none"))
                {
				    sSidesCoated = "SidesCoatedXpdKeyword=OpSCKeyTwoSided";
				    sCoatingType = "CoatingTypeXpdKeyword=" + sFrontCoating;
                }
	    	}
	    	else if (attributeName.equals("media-description"))
	    	{
                sDescription += valueElement.getStringValue();
	    	}
	    	else if (attributeName.equals("media-info"))
	    	{
                sComment += valueElement.getStringValue();
	    	}
	    	else if (attributeName.equals("printer-name"))
	    	{
                sPrinterName = valueElement.getStringValue();
	    	}

	        // A collection value is walked one level deeper. The members it contains add to the
	        // same pending entry fields.
	        if ( valueElement.getSyntax().equals( IppSyntax.COLLECTION ))
	        {
				state.incGroupOpenCount();
				printMyAttributeGroup( ((iCollectionValue)valueElement).getAttributeGroup(), state, true );
				iMainList += 1;
				state.decGroupOpenCount();
	        }

		}
		if ( state.oneSetOfCount() > 0 && state.oneSetOfFinished())
			state.decOneSetOfCount();
	}
    
	private void printMyAttributeGroup( iAttributeGroup group, OutputState state, boolean fromAttrContents  )
	{
	    // iGroupDepth counts how deeply this method is nested. It must be decremented on every exit,
	    // or the depth test below stops matching.
	    iGroupDepth++;

		if ( state.getGroupInfo() == "Printer Attribute Group" )
		{
		
		// To process all of the fields in an Attribute Group
		// we can enumerate over it.
		iSimpleIterator ssIter = group.iterator();
		
		while ( ssIter.hasNext() )
		{
			if ( state.displayNameOnly())
				continue;
			printMyAttributeContents( (iAttribute) ssIter.next(), state );
		}
     }
	 // Write an entry once the media collection of an attribute is complete
	 if (fromAttrContents && iGroupDepth == 2 )
	 {
		 writeStockLibraryToFile();
	 }
	iGroupDepth--;
	}
	
  /**
   * Writes one stock library entry in a fixed line order, then resets the per-entry fields to
   * their defaults. Output goes through println, so nothing is written unless debug output is on.
   */
  private void writeStockLibraryToFile()
  {
	// An entry with an empty media key is skipped, but the reset below still runs.
	if (bValidMediaName) 
	{
       println(sMediaKey);
       println(USER_SELECTED);
       println(DEFINED_BY_NAME);
       println(MEDIA_SIZE);
       println(sCustomX);
       println(sCustomY);
       println(CUSTOM_SIZE_UNIT);
       println(sColorName);
       println(sCustomColor);
       println(sMediaType);
       println(sCustomType);
       println(NUM_IN_SEQ);
       println(sPunch);
       println(sWeight);
       println(sSidesCoated);
       println(sCoatingType);
       println(UNCOATED_FINISH);    
       println(GRAIN);
       println(sDescription);
       println(sComment);    
    }
    // The reset happens whether or not the entry was printed, so one entry's values never leak
    // into the next.
    bValidMediaName = true;
            // reset strings for the next entry
    sMediaKey = "null";
    sCustomX = "CustomX=";
    sCustomY = "CustomY=";
    sColorName = "ColorXpdKeyword=";
    sCustomColor = "CustomColor=";
    sMediaType = "TypeXpdKeyword=";
    sCustomType = "CustomType=";
    sPunch = "PunchXpdKeyword=";
    NUM_IN_SEQ = "NumberInSequence=";
    sWeight = "WeightXpdKeywordOrGsm="; 
    sBackCoating = "null";
    sFrontCoating = "null";
    sSidesCoated = "SidesCoatedXpdKeyword=OpSCKeyPrinterDefault";
    sCoatingType = "CoatingTypeXpdKeyword=OpKeyGloss";
    sDescription = "Description=";
    sComment = "Comment=";
    this.iMainList--;
  }
}
