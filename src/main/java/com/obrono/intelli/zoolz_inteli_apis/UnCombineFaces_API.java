/*
 * Builds an UnCombineFaces request whose JSON body is filled by separate setters after
 * setHeaderParameters. setHeaderParameters must run first, because it creates the body object.
 * Each setter then replaces its own key and attaches the body again, so setters can be called in
 * any order and more than once.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.google.gson.Gson;
import com.myapp.base.server_requests.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnCombineFaces_API extends BaseZoolzAPIs {
	private Gson mGson;
	private JSONObject mJsonBody;
	private Context mContext;

	public UnCombineFaces_API(Context context) {
		super(context,"UnCombineFaces", RequestManager.SendResponseBroadcast.TRUE);
		mContext = context;
		mGson = new Gson();
	}

	public UnCombineFaces_API setHeaderParameters() {
		resetHeaders("UnCombineFaces");
		addDefaultHeaders();
		addToHeaders("IsLogin", "1");
		addToHeaders("VersionProtocl", "1.5.2");

		// A fresh body on every call drops values set for an earlier request.
		mJsonBody = new JSONObject();
		setJsonBody(mJsonBody);

		return this;
	}

	public void setFaceIndexName(String faceIndexName) {
		addToJsonBody("FaceIndexName", faceIndexName);
		setJsonBody(mJsonBody);
	}

	public void setFacesIDs(List<String> facesIDs) {
		addToJsonBody("FacesIDs", facesIDs);
		setJsonBody(mJsonBody);
	}

	/**
	 * Example: index "db1" and user 7 give FacesUserIDs [7] and UniqueDBIndcies ["db1"].
	 */
	public void setUniqueDBIndexAndFacesUserIDs(String uniqueDBIndex, int facesUserIDs) {
		HashMap<String, Integer> dbIndices = new HashMap<String, Integer>();
		dbIndices.put(uniqueDBIndex, facesUserIDs);
		addToJsonBody("FacesUserIDs", dbIndices);
		addToJsonBody("UniqueDBIndcies", new ArrayList<String>(dbIndices.keySet()));
		setJsonBody(mJsonBody);
	}

	public void setCombinedFacesScidbIndices(List<String> combinedFacesScidbIndices) {
		addListLongToJsonBody("CombinedFacesDbIndices", combinedFacesScidbIndices);
		setJsonBody(mJsonBody);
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

	/**
	 * Stores the given strings unchanged as a JSON array, replacing any earlier value under the
	 * key.
	 */
	private void addListLongToJsonBody(String key, List<String> facesIDs) {
		try {
			if (mJsonBody.has(key))
				mJsonBody.remove(key);
			mJsonBody.put(key, new JSONArray(facesIDs));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
