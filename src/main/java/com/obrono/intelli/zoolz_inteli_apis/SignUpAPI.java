/*
 * setHeaderParameters stores the e-mail and plain password in the user info before anything is
 * sent, then builds the headers. On success the reply is handed to a GetUserInfo_API built with
 * the same e-mail, social e-mail and login type, so the new account's info is stored by the same
 * code a sign-in uses. That instance is never sent here; only its success handler runs.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

/**
 * Creates a new account. The account data goes in headers and the body is empty (ErrorCode 2035:
 * the e-mail already has an account). A successful reply holds the new account's info, read as a
 * sign-in reads GetUserMachinesInfo.
 */
public class SignUpAPI extends BaseZoolzAPIs {
	private String usrSocialEmail;
	private Enumeration.LoginType loginType;

	public SignUpAPI(Context context) {
		super(context, "SignUp", RequestManager.SendResponseBroadcast.FALSE);
		apiRequestType = RequestTypes.POST;
	}

	/**
	 * The e-mail and password are kept as the session credentials right away; the caller signs in
	 * with them after success or after error 2035, and clears them on any other failure.
	 * The password is sent as its SHA-256, the key the server checks later Password headers with.
	 */
	public SignUpAPI setHeaderParameters(String emailaddress, String password, String socialEmail, String name,
			Enumeration.LoginType loginType, long multiTenantID, String licenseKey) {
		this.usrSocialEmail = socialEmail;
		this.loginType = loginType;
		mUserInfo.setUsrEmail(emailaddress);
		// The plain password is kept locally, while the header below carries only its hash.
		mUserInfo.setUserPassword(password);

		addToHeaders("Email", emailaddress);
		addToHeaders("Password", mUserInfo.sStringToSHA256(password));
		addToHeaders("SocialEmail", socialEmail);
		// the name may hold any characters, so it is sent Base64 encoded
		addToHeaders("Name", AppUtil.sEncBase64(name));
		// LoginType is sent as its ordinal(), so reordering that enum changes what the server
		// receives.
		addToHeaders("LoginType", String.valueOf(loginType.ordinal()));
		// MultiTenantID is sent as decimal text, and LicenseKey and SocialEmail are sent as given.
		addToHeaders("MultiTenantID", String.valueOf(multiTenantID));
		addToHeaders("LicenseKey", licenseKey);
		addToHeaders("DeviceOSType", "3");
		return this;
	}

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		// The same response object is returned, so any data that handler set on it reaches the
		// caller.
		new GetUserInfo_API(mcContext).setHeaderParameters(mUserInfo.getUsrEmail(), "", "", true, usrSocialEmail, loginType)
				.handleSuccessResponse(response);
		return response;
	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		return super.handleFailedResponse(response);
	}
}
