/*
 * Sends credential headers and fixed flags, then on success parses the XML reply into the four
 * usage values of the user info and returns the response unchanged. setHeaderParameters does not
 * add the default headers, so the e-mail, encrypted password and time stamp must be passed in.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Light refresh of the account usage shown on the dashboard: used and allowed size of the instant
 * and cold storage.
 */
public class GetGeneralStatistics_API extends BaseZoolzAPIs {
	// Reply: XML <Root><UsedSpace>n</UsedSpace><Capacity>n</Capacity><ColdUsedSpace>n</ColdUsedSpace><ColdCapacity>n</ColdCapacity></Root> (bytes; Capacity/ColdCapacity are the allowed sizes the dashboard shows, -1 = unlimited).

	public GetGeneralStatistics_API(Context context) {
		super(context, "GetGeneralStatistics", RequestManager.SendResponseBroadcast.FALSE);
		apiRequestType = RequestTypes.POST;
	}

	/**
	 * @param encPassword the password encrypted with the same timeStamp
	 */
	public GetGeneralStatistics_API setHeaderParameters(String email, String encPassword, String timeStamp) {
		addToHeaders("Email", email);
		addToHeaders("Password", encPassword);
		addToHeaders("TimeStamp", timeStamp);
		// CheckDeletedStatus and CheckUnConfirmed are sent as the literal text "true", and
		// DeviceOSType is the fixed "3" that SignUpAPI also sends.
		addToHeaders("CheckDeletedStatus", "true");
		addToHeaders("CheckUnConfirmed", "true");
		addToHeaders("DeviceOSType", "3");
		return this;
	}

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		// The data is read as text; a reply that is not XML gives a null document, and parseData
		// then changes nothing.
		parseData(response.getData().toString());
		return response;
	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		return super.handleFailedResponse(response);
	}

	/**
	 * A missing or bad value leaves that and the following values as they were.
	 */
	private void parseData(String data) {
		Document doc = parserManager.parseXML(data);
		if (doc != null) {
			Element root = doc.getDocumentElement();
			try {
				// Values are stored one at a time in this order. If ColdUsedSpace is absent, for
				// example, UsedSpace and Capacity are already stored when getValue's "" makes
				// Long.parseLong throw. Both cold values then keep their old numbers. A value of
				// -1 for a capacity parses normally.
				mUserInfo.setUsedCapacity(Long.parseLong(parserManager.getValue(root, "UsedSpace")));
				mUserInfo.setUsrAllowedCapacity(Long.parseLong(parserManager.getValue(root, "Capacity")));
				mUserInfo.setUsedColdCapacity(Long.parseLong(parserManager.getValue(root, "ColdUsedSpace")));
				mUserInfo.setUsrAllowedColdCapacity(Long.parseLong(parserManager.getValue(root, "ColdCapacity")));
			} catch (Exception e) {
				mG9Log.Log("GetGeneralStatistics_API", "parseData: " + e);
			}
		}
	}
}
