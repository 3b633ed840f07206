// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

import java.io.InputStream;

public interface iDocumentStream
{
   /** Copies the whole stream into the request body. */
   void write(InputStream in) throws IppOpsException;

   /** Ends the request and reads the printer's answer. */
   void close() throws IppOpsException;
}
