/*
 * setHeaderParameters records the old GUID, marks the request as made for that GUID, and adds the
 * machine key generated for this device. Only on success does the stored machine GUID switch to
 * the old machine's, so a failed replace leaves this device's identity as it was.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.utility.AppUtil;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

/**
 * Makes this device take the place of one of the user's old devices: the server gives the old
 * machine this device's machine key, and on success this device carries on under the old
 * machine's GUID. Only the ErrorCode of the reply is read.
 */
public class ReplaceDevice_API extends BaseZoolzAPIs {
	private String mReplacedMachineGUID;

	public ReplaceDevice_API(Context context) {
		super(context, "ReplaceDevice", RequestManager.SendResponseBroadcast.FALSE);
		apiRequestType = RequestTypes.POST;
	}

	/**
	 * @param machineGUID GUID of the old device being replaced
	 */
	public ReplaceDevice_API setHeaderParameters(String machineGUID) {
		mReplacedMachineGUID = machineGUID;
		// Set to the old machine's GUID, not this device's, for the base class to use.
		mRequestingForGUIDof = machineGUID;
		addDefaultHeaders();
		addToHeaders("MachineGUID", machineGUID);
		addToHeaders("MachineKey", AppUtil.generateMachineKey(mcContext));
		return this;
	}

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		// Requires setHeaderParameters first; otherwise null is stored as the machine GUID.
		mMachineInfo.setMchGUID(mReplacedMachineGUID);
		return response;
	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		return super.handleFailedResponse(response);
	}
}
