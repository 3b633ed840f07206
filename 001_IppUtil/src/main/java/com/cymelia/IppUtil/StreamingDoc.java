/*
 * Wraps an input stream and chunk size for a streamed document; sendDocumentStream passes the
 * whole stream to the given document stream, then closes it.
 */
package com.cymelia.IppUtil;

import com.cymelia.IppOps.IppOpsException;
import com.cymelia.IppOps.iDocumentStream;
import com.cymelia.IppOps.iDocumentStreamUser;

import java.io.InputStream;

public class StreamingDoc implements iDocumentStreamUser
{
   private int chunkSize;
   private InputStream inputStream;

   public StreamingDoc( InputStream inputStream, int chunkSize)
   {
      this.inputStream = inputStream;
      this.chunkSize   = chunkSize;
   }

   public int getChunkSize()
   {
      return this.chunkSize;
   }

   public void sendDocumentStream( iDocumentStream documentStream) throws IppOpsException
   {
      try
      {
         // close runs only if write returns normally.
         documentStream.write(inputStream);
         documentStream.close();
      }
      catch ( Exception e )
      {
         // IppOpsException is rethrown unchanged; anything else is wrapped, so callers see one
         // checked type.
         if (e instanceof IppOpsException)
            throw (IppOpsException) e;
         else
            throw new IppOpsException( "sendDocumentStream() method ",e);
      }
   }
}
