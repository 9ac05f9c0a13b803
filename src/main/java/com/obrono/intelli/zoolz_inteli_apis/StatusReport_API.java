/*
 * Builds a POST with the default headers, this device's machine GUID and the report counts, all as
 * decimal text; both response handlers only defer to the base class.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.enumerations.Enumeration;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

/**
 * Reports a backup or restore status change of this device. The ordinal of the ReportStatusType is
 * sent, so reordering that enum changes what the server receives. Only the ErrorCode of the reply
 * is read.
 */
public class StatusReport_API extends BaseZoolzAPIs {

	public StatusReport_API(Context context) {
		super(context, "StatusReport", RequestManager.SendResponseBroadcast.FALSE);
		apiRequestType = RequestTypes.POST;
	}

	/**
	 * @param totalSize size in bytes of the files counted in fileCount
	 * @param pendingCount files still waiting
	 */
	public StatusReport_API setHeaderParameters(Enumeration.ReportStatusType status, int fileCount, long totalSize, int pendingCount) {
		addDefaultHeaders();
		// The GUID is read from the machine info when this method runs, not when the request is
		// sent.
		addToHeaders("MachineGUID", mMachineInfo.getMchGUID());
		addToHeaders("ReportStatusType", String.valueOf(status.ordinal()));
		addToHeaders("FilesCount", String.valueOf(fileCount));
		// totalSize is a long, so sizes past the int range are sent in full.
		addToHeaders("TotalSize", String.valueOf(totalSize));
		addToHeaders("PendingFilesCount", String.valueOf(pendingCount));
		return this;
	}

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		return super.handleSuccessResponse(response);
	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		return super.handleFailedResponse(response);
	}
}
