// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

import com.cymelia.IppData.Attribute;
import com.cymelia.IppData.AttributeGroup;
import com.cymelia.IppData.AttributeValue;
import com.cymelia.IppData.CollectionValue;
import com.cymelia.IppData.ValueElementFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Sends IPP/1.1 requests in the binary encoding of RFC 8010 with HTTP POST to the request's
 * printer-uri (ipp:// as http://, ipps:// as https://, port 631 when none is given), and decodes
 * the answers. Over TLS, a server certificate is trusted as CertificateInfo.trust says.
 */
public abstract class IppObjectAbstract
{
   private static int lastRequestID = 0;

   private final boolean      eventLogging;
   final iCertificateAccept   certificateAccept;
   private final EventLog     eventLog   = new EventLog();
   private HttpURLConnection  connection = null;

   IppObjectAbstract(boolean eventLogging, iCertificateAccept certificateAccept)
   {
      this.eventLogging      = eventLogging;
      this.certificateAccept = certificateAccept;
   }

   public iOperationResponse getPrinterAttributes(OperationRequest request) throws IppOpsException
   {
      return execute("Get-Printer-Attributes", 0x000B, request, null, null);
   }

   public iOperationResponse getJobAttributes(OperationRequest request) throws IppOpsException
   {
      return execute("Get-Job-Attributes", 0x0009, request, null, null);
   }

   public iOperationResponse createJob(OperationRequest request) throws IppOpsException
   {
      return execute("Create-Job", 0x0005, request, null, null);
   }

   public iEventLog getEventLog()
   {
      return eventLog;
   }

   public void closeConnection()
   {
      if (connection != null)
         connection.disconnect();
   }

   /**
    * Sends the request, then the document: the request's file, or what the user streams in.
    * The observer support, when given, is told of each buffer of the file sent and of the end.
    */
   iOperationResponse execute(String name, int operation, OperationRequest request,
                              iDocumentStreamUser user, iProgressObserverSupport support) throws IppOpsException
   {
      iOperationResponse response = null;
      // the document is opened first, so that a file that can't be read sends nothing
      try (InputStream document = request.docContent == null ? null : new FileInputStream(request.docContent))
      {
         String printerUri = ((iStringValue) request.getOperationAttrGroup().getAttribute("printer-uri")
                                                     .getAttributeValue().getValueElement(0)).getValue();
         long documentSize = document == null ? 0 : new File(request.docContent).length();
         DocumentStream stream = new DocumentStream(printerUri, encode(operation, request),
                                                    user == null ? documentSize : -1, user == null ? 0 : user.getChunkSize());
         if (support != null)
            stream.observer = support.getProgressObserver(documentSize);
         if (user != null)
            user.sendDocumentStream(stream);
         else if (document != null)
            stream.write(document);
         stream.close();
         response = stream.response;
      }
      catch (Exception e)
      {
         throw failed(name, e);
      }
      finally
      {
         if (support != null)
            support.done(response != null && response.getIppStatusCode() < 0x100);
      }
      String status = "status-code = 0x" + Integer.toHexString(response.getIppStatusCode());
      log(EventRecord.INFORMATION, name + " answered", status);
      if (response.getIppStatusCode() >= 0x100)
         log(EventRecord.WARNING, name + " was not successful", status);
      return response;
   }

   /** Logs a failure as an error event and gives it as an IppOpsException. */
   IppOpsException failed(String name, Exception e)
   {
      IppOpsException failure = e instanceof IppOpsException ? (IppOpsException) e
                                                             : new IppOpsException(name + " failed: " + e, e);
      log(EventRecord.ERROR, name + " not completed", "Caught the following Exception:", failure);
      return failure;
   }

   private void log(int type, String text, Object... items)
   {
      if (!eventLogging)
         return;
      EventRecord record = new EventRecord(type, text);
      for (Object item : items)
         record.add(item);
      eventLog.add(record);
   }

   /** The body of one HTTP request: the encoded request, then the document. */
   private class DocumentStream implements iDocumentStream
   {
      private final OutputStream body;
      iProgressObserver          observer = null;
      iOperationResponse         response = null;
      private long               sent     = 0;

      /** A document of unknown size (-1) is sent in chunks of chunkSize bytes (0: the default). */
      DocumentStream(String printerUri, byte[] head, long documentSize, int chunkSize) throws Exception
      {
         URI     uri = new URI(printerUri);
         boolean tls = uri.getScheme().equals("ipps") || uri.getScheme().equals("https");
         int     port = uri.getPort() < 0 && uri.getScheme().startsWith("ipp") ? 631 : uri.getPort();
         connection = (HttpURLConnection) new URL(tls ? "https" : "http", uri.getHost(), port, uri.getRawPath()).openConnection();
         if (tls)
            ((HttpsURLConnection) connection).setSSLSocketFactory(CertificateInfo.trust(uri.getHost(), certificateAccept));
         connection.setRequestMethod("POST");
         connection.setDoOutput(true);
         connection.setRequestProperty("Content-Type", "application/ipp");
         connection.setRequestProperty("Connection", "close");
         if (documentSize < 0)
            connection.setChunkedStreamingMode(chunkSize);
         else
            connection.setFixedLengthStreamingMode(head.length + documentSize);
         body = connection.getOutputStream();
         body.write(head);
      }

      public void write(InputStream in) throws IppOpsException
      {
         try
         {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) >= 0; )
            {
               body.write(buffer, 0, n);
               sent += n;
               if (observer != null)
                  observer.notify(sent);
            }
         }
         catch (IOException e)
         {
            throw new IppOpsException("The document could not be sent: " + e, e);
         }
      }

      public void close() throws IppOpsException
      {
         if (response != null)
            return;
         try
         {
            body.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
               throw new IOException("HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
            try (InputStream in = connection.getInputStream())
            {
               response = decode(in.readAllBytes());
            }
         }
         catch (Exception e)
         {
            throw new IppOpsException("The printer's answer could not be read: " + e, e);
         }
      }
   }

   private static byte[] encode(int operation, OperationRequest request) throws IOException
   {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream      out   = new DataOutputStream(bytes);
      out.writeShort(0x0101);                              // version 1.1
      out.writeShort(operation);
      out.writeInt(++lastRequestID);
      writeGroup(out, 0x01, request.getOperationAttrGroup());
      writeGroup(out, 0x02, request.getJobTemplateAttrGroup());
      out.writeByte(0x03);                                 // end-of-attributes-tag
      return bytes.toByteArray();
   }

   private static void writeGroup(DataOutputStream out, int tag, iAttributeGroup group) throws IOException
   {
      if (group == null)
         return;
      out.writeByte(tag);
      writeAttributes(out, group, false);
   }

   /** The attributes of a group, or the members of a collection, each named by a memberAttrName value. */
   private static void writeAttributes(DataOutputStream out, iAttributeGroup group, boolean members) throws IOException
   {
      for (iSimpleIterator attributes = group.iterator(); attributes.hasNext(); )
      {
         iAttribute attribute = (iAttribute) attributes.next();
         String     name      = attribute.getName();
         if (members)
         {
            writeValue(out, IppSyntax.MEMBER_ATTR_NAME.tag, "", name.getBytes(UTF_8));
            name = "";
         }
         // only the first value carries the name; the others follow with an empty one
         for (iSimpleIterator values = attribute.getAttributeValue().iterator(); values.hasNext(); name = "")
         {
            iValueElement value = (iValueElement) values.next();
            if (value instanceof iCollectionValue)
            {
               writeValue(out, IppSyntax.COLLECTION.tag, name, new byte[0]);
               writeAttributes(out, ((iCollectionValue) value).getAttributeGroup(), true);
               writeValue(out, IppSyntax.END_COLLECTION.tag, "", new byte[0]);
            }
            else
               writeValue(out, value.getSyntax().tag, name, ((ValueElementFactory.Value) value).bytes);
         }
      }
   }

   private static void writeValue(DataOutputStream out, int tag, String name, byte[] value) throws IOException
   {
      byte[] nameBytes = name.getBytes(UTF_8);
      out.writeByte(tag);
      out.writeShort(nameBytes.length);
      out.write(nameBytes);
      out.writeShort(value.length);
      out.write(value);
   }

   private static OperationResponse decode(byte[] answer) throws IOException
   {
      DataInputStream   in       = new DataInputStream(new ByteArrayInputStream(answer));
      OperationResponse response = new OperationResponse();
      response.ippVersionNumber = in.readByte() + "." + in.readByte();
      response.setIppStatusCode(in.readUnsignedShort());
      response.requestID = in.readInt();
      AttributeGroup group     = null;
      iAttribute     attribute = null;
      for (int tag = in.readUnsignedByte(); tag != 0x03; tag = in.readUnsignedByte())
      {
         if (tag < 0x10)
         {
            group = response.newGroup(tag);
            continue;
         }
         String name = new String(readBytes(in), UTF_8);
         // a value without a name is one more value of the attribute before it
         if (!name.isEmpty())
            group.addAttribute(attribute = new Attribute(name, new AttributeValue()));
         attribute.getAttributeValue().addValueElement(readValue(in, tag));
      }
      return response;
   }

   private static iValueElement readValue(DataInputStream in, int tag) throws IOException
   {
      byte[] bytes = readBytes(in);
      if (tag != IppSyntax.COLLECTION.tag)
         return ValueElementFactory.make(IppSyntax.forTag(tag), bytes);
      CollectionValue collection = new CollectionValue();
      iAttribute      member     = null;
      for (int memberTag = in.readUnsignedByte(); memberTag != IppSyntax.END_COLLECTION.tag; memberTag = in.readUnsignedByte())
      {
         readBytes(in);                                    // member values have empty names
         if (memberTag == IppSyntax.MEMBER_ATTR_NAME.tag)
            collection.addAttribute(member = new Attribute(new String(readBytes(in), UTF_8), new AttributeValue()));
         else
            member.getAttributeValue().addValueElement(readValue(in, memberTag));
      }
      readBytes(in);                                       // endCollection's empty name and value
      readBytes(in);
      return collection;
   }

   private static byte[] readBytes(DataInputStream in) throws IOException
   {
      byte[] bytes = new byte[in.readUnsignedShort()];
      in.readFully(bytes);
      return bytes;
   }
}
