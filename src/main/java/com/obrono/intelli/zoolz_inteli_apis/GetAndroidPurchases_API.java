/*
 * Builds a POST that takes no parameters at construction time, so an instance is ready to send as
 * soon as it exists; both handlers only defer to the base class.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

/**
 * Asks the server to check the Google Play purchases it holds for this user before the account
 * info is synced. Only the ErrorCode of the reply is read; the plan itself comes with the user info
 * sync that follows.
 */
public class GetAndroidPurchases_API extends BaseZoolzAPIs {

	/**
	 * Takes no parameters, so the headers are set here.
	 */
	public GetAndroidPurchases_API(Context context) {
		super(context, "GetAndroidPurchases", RequestManager.SendResponseBroadcast.FALSE);
		apiRequestType = RequestTypes.POST;
		addDefaultHeaders();
	}

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		// The reply is passed through unchanged, and no account data is written here.
		return super.handleSuccessResponse(response);
	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		return super.handleFailedResponse(response);
	}
}
