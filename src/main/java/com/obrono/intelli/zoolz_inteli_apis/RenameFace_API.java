/*
 * Builds the RenameFaces request that gives one face a new name. Each call to setHeaderParameters
 * resets the headers and starts a fresh JSON body, which it fills from the AiFace and the name.
 * The private addToJsonBody overloads remove any existing key before writing, so a later write to
 * the same key wins. The success handler returns the response unchanged.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.ai.AiFace;
import com.google.gson.Gson;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RenameFace_API extends BaseZoolzAPIs {
	private Gson mGson;
	private JSONObject mJsonBody;
	private Context mContext;

	public RenameFace_API(Context context) {
		super(context,"RenameFaces", RequestManager.SendResponseBroadcast.TRUE);
		mContext = context;
		mGson = new Gson();
	}

	public RenameFace_API setHeaderParameters(AiFace im, String name) {
		resetHeaders("RenameFaces");
		addDefaultHeaders();
		addToHeaders("VersionProtocl", "1.5.2");
		addToHeaders("IsLogin", "1");

		// A new body on every call keeps a previous face's IDs out of this request.
		mJsonBody = new JSONObject();
		JSONArray facesIAIDs = new JSONArray();
		JSONArray usersIDs = new JSONArray();
		usersIDs.put(im.getUniqueDBIndex());
		facesIAIDs.put(im.getFaceID());

		// This FacesUserIDs array, which holds the unique DB index, is replaced by the next call,
		// because that call writes the same key with the face's user ID.
		addToJsonBody("FacesUserIDs", usersIDs);
		setUniqueDBIndexAndFacesUserIDs(im.getUniqueDBIndex(), im.getUserID());
		addToJsonBody("FacesIDs", facesIAIDs);
		addToJsonBody("FaceName", name);

		setJsonBody(mJsonBody);
		return this;
	}

	/**
	 * Writes FacesUserIDs as an array of the map's values and UniqueDBIndcies as an array of its
	 * keys. Example: index "db1" and user 7 give [7] and ["db1"]. mJsonBody must already exist;
	 * before setHeaderParameters, the helpers print the NullPointerException and store nothing.
	 */
	public void setUniqueDBIndexAndFacesUserIDs(String uniqueDBIndex, int facesUserIDs) {
		HashMap<String, Integer> dbIndices = new HashMap<String, Integer>();
		dbIndices.put(uniqueDBIndex, facesUserIDs);
		addToJsonBody("FacesUserIDs", dbIndices);
		addToJsonBody("UniqueDBIndcies", new ArrayList<String>(dbIndices.keySet()));
		setJsonBody(mJsonBody);
	}


	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {

		return response;

	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		return super.handleFailedResponse(response);
	}

	private void addToJsonBody(String key, String value) {
		try {
			if (mJsonBody.has(key))
				mJsonBody.remove(key);
			mJsonBody.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addToJsonBody(String key, JSONArray jsonArray) {
		try {
			if (mJsonBody.has(key))
				mJsonBody.remove(key);
			mJsonBody.put(key, jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the map's values go into the array; its keys are not written by this overload.
	 */
	private void addToJsonBody(String key, HashMap<String, Integer> dbIndices) {
		try {
			if (mJsonBody.has(key))
				mJsonBody.remove(key);
			mJsonBody.put(key, new JSONArray(dbIndices.values()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addToJsonBody(String key, List<String> dbIndices) {
		try {
			if (mJsonBody.has(key))
				mJsonBody.remove(key);
			mJsonBody.put(key, new JSONArray(dbIndices));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
