/*
 * Sends a POST carrying only the default headers and this device's machine GUID;
 * setHeaderParameters must be called before sending, and both handlers defer to the base class.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

/**
 * Tells the server that a backup of this device has just finished, so it records the backup
 * date. Only the ErrorCode of the reply is read.
 */
public class UpdateBackupDate_Api extends BaseZoolzAPIs {

	public UpdateBackupDate_Api(Context context) {
		super(context, "UpdateBackupDate", RequestManager.SendResponseBroadcast.FALSE);
		apiRequestType = RequestTypes.POST;
	}

	public UpdateBackupDate_Api setHeaderParameters() {
		addDefaultHeaders();
		// The GUID is read when setHeaderParameters runs, not when the request is sent.
		addToHeaders("MachineGUID", mMachineInfo.getMchGUID());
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
