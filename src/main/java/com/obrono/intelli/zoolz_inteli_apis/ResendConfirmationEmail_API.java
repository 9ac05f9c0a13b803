/*
 * Builds a POST ResendAuthenticationEmail request carrying the email, an encrypted password and
 * the timestamp used to encrypt it. Both success and failure handling are left to the base class.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.utility.AppUtil;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

public class ResendConfirmationEmail_API extends BaseZoolzAPIs {
	Context mContext;
	String xmlBody = "";

	public ResendConfirmationEmail_API(Context context) {
		super(context, "ResendAuthenticationEmail", RequestManager.SendResponseBroadcast.FALSE);
		mContext = context;
		apiRequestType = RequestTypes.POST;
	}

	public ResendConfirmationEmail_API setHeaderParameters(String emailaddress, String enteredPassword) {

		// One timestamp is generated and used twice, to encrypt the password and as the TimeStamp
		// header, so the two values always match.
		String generatedTimeStamp = AppUtil.sGetFileTime32TimeStamp(System.currentTimeMillis()).toString();
		addToHeaders("Email", emailaddress);
		addToHeaders("Password", mUserInfo.sGetEncryptedPassword(emailaddress, enteredPassword, generatedTimeStamp));
		addToHeaders("TimeStamp", generatedTimeStamp);
		addToHeaders("CheckDeletedStatus", "true");
		addToHeaders("CheckUnConfirmed", "true");
		addToHeaders("VersionProtocl", "1.5.2");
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
