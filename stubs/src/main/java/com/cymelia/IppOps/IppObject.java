// Stand-in for the Ipp Ops API (outside code that can't be had), written from IppUtil's calls.
package com.cymelia.IppOps;

/** An IppObject for the plain operations. */
public class IppObject extends IppObjectAbstract
{
   public IppObject(IppObjectConfig config)
   {
      super(config.eventLogging, config.certificateAccept);
   }

   /** Without a certificate acceptor: an https printer must be trusted already. */
   public IppObject(boolean eventLogging)
   {
      super(eventLogging, null);
   }

   public static String getVersion()
   {
      return "Ipp Ops API stand-in 1.0 (IPP/1.1)";
   }

   public iOperationResponse getJobs(OperationRequest request) throws IppOpsException
   {
      return execute("Get-Jobs", 0x000A, request, null, null);
   }
}
