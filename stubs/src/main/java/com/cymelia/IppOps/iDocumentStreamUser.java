// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

public interface iDocumentStreamUser
{
   /** The HTTP chunk size in bytes; 0 means the default. */
   int getChunkSize();

   /** Writes the document into the stream and closes it. */
   void sendDocumentStream(iDocumentStream documentStream) throws IppOpsException;
}
