/*
 * Looks up the user's server URL, either by email or by letting the server resolve it from the
 * request's IP address, and stores the result under the "server_url" preference. For flavors other
 * than the listed ones, sendRequest skips the network and reports success at once, so no URL is
 * stored.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.utility.AppUtil;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.LinkedHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Retrieve the server URL based on the email and IP address of
 * the request.
 */
public class GetUserServerURL_API extends BaseZoolzAPIs {

	public GetUserServerURL_API(Context context) {
		super(context, "GetUserServerURL", RequestManager.SendResponseBroadcast.FALSE);
	}

	public GetUserServerURL_API setHeaderParameters(String email,
			boolean shouldResolveIpAddressOnServer) {
		// When true, the headers are reset for the IP-based lookup and no email is sent; otherwise
		// the email headers are added to whatever headers are already present.
		if (shouldResolveIpAddressOnServer) {
			// Server will determine server address.
			resetHeaders("GetServerURLByIPAddress");
		} else {
			// Server address is looked up by email.
			LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
			headers.put("Email", email);
			headers.put("CheckDeletedStatus", "true");
			headers.put("IsSigninRequest", "true");
			headers.put("DeviceOSType", "3");
			addToHeaders(headers);
		}
		return this;
	}

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		// An unparseable reply or one without a ServerURL gives an empty string, which is still
		// saved and returned.
		String serverUrl = parseServerURL(response.getData().toString());

		// Save server url to preferences.
		mySharedPreferences.SetStringPreferences(
				"server_url", serverUrl);

		// The raw XML is replaced, so listeners receive the plain URL string.
		response.setData(serverUrl);
		return response;
	}

	private String parseServerURL(String data) {
		String serverUrl = "";
		try {
			Document doc = parserManager.parseXML(data);
			if (doc != null) {
				Element rootElement = doc.getDocumentElement();
				serverUrl = parserManager.getValue(rootElement, "ServerURL");
			}
		} catch (Exception e) {

		}
		return serverUrl;
	}

	@Override
	public void sendRequest() {
		if (AppUtil.isIntelligentFlavor() || (AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest())) {
			super.sendRequest();
		}else {
			// This response carries no data and does not pass through handleSuccessResponse, so
			// the stored preference keeps its earlier value.
			listener.onSuccessResponse(new ServerResponse().setState(ServerResponse.ResponseState.Success));
		}
	}
}
