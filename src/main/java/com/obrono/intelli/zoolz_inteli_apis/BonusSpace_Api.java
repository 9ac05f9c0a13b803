/*
 * setHeaderParameters must come before sending, because it records the bonus type that
 * handleSuccessResponse reads. The body goes through setXmlBody, which keeps a copy for
 * handleFailedResponse to queue. Each instance therefore carries one claim from building to its
 * outcome.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.enumerations.Enumeration;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

/**
 * Claims bonus space of the given type. When the request fails for a reason other than a service
 * error, it is stored as a pending request (headers and body) and sent again later. Only the
 * ErrorCode of the reply is read.
 */
public class BonusSpace_Api extends BaseZoolzAPIs {
	/**
	 * Starts empty, so a failure before setXmlBody queues an empty body.
	 */
	private String xmlBody = "";
	private Enumeration.BonusSpaceType mBonusSpaceType;

	public BonusSpace_Api(Context context) {
		super(context, "BonusSpace", RequestManager.SendResponseBroadcast.FALSE);
		apiRequestType = RequestTypes.POST;
	}

	/**
	 * The "BonusSpaceType" header holds the type's ordinal value as a String; the pending requests
	 * read it back from the stored headers with BonusSpaceType.getTypeByordinal.
	 */
	public BonusSpace_Api setHeaderParameters(Enumeration.BonusSpaceType bonusSpaceType, Enumeration.BonusSpaceStorageType storageType) {
		mBonusSpaceType = bonusSpaceType;
		addDefaultHeaders();
		addToHeaders("BonusSpaceType", String.valueOf(bonusSpaceType.getOrdinal()));
		// The storage type is sent as plain ordinal(), unlike the bonus type's getOrdinal(), so
		// reordering BonusSpaceStorageType changes what the server receives.
		addToHeaders("BonusSpaceStorageType", String.valueOf(storageType.ordinal()));
		return this;
	}

	@Override
	public BaseZoolzAPIs setXmlBody(String xml) {
		// kept so a failed request is stored with the same body
		xmlBody = xml;
		return super.setXmlBody(xml);
	}

	/**
	 * The bonus was added as temporary space when it was claimed; once the server has granted it,
	 * it is no longer temporary.
	 */
	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		// mBonusSpaceType is set only in setHeaderParameters; without that call this line throws
		// NullPointerException.
		mUserInfo.removeFromTempBonusSpace(mBonusSpaceType.getRewardSize());
		return response;
	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		// Every failure state except ServiceError is queued for a later retry; the base handling
		// runs in both cases.
		if (response.getState() != ServerResponse.ResponseState.ServiceError)
			addToPendingRequests(Enumeration.PendingRequestType.BonusSpace, xmlBody);
		return super.handleFailedResponse(response);
	}
}
