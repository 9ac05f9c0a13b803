/*
 * Sends a SearchTag request on the synchronous client and returns the matching tag names. One JSON
 * body object is shared: setHeaderParameters attaches it, and setSearchQueryt and setTagCount
 * overwrite their own keys and attach it again. On success, the JSON reply is turned into a String
 * array that replaces the response data.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.ai.AiTags;
import com.obrono.intelli.entities.ai.SmartTag;
import com.google.gson.Gson;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.Iterator;

import org.json.JSONObject;

public class SearchTag_API extends BaseZoolzAPIs {

	private Gson gson;
	private AiTags aiTags;
	private JSONObject mJsonBody = new JSONObject();

	public SearchTag_API(Context context) {
		super(context,"SearchTag", RequestManager.SendResponseBroadcast.TRUE);
		gson = new Gson();
	}

	public SearchTag_API setHeaderParameters() {
		resetHeaders("SearchTag");
		addDefaultHeaders();
		addToHeaders("SkipAuthicateUserType", "true");
		addToHeaders("IsLogin", "1");
		addToHeaders("VersionProtocl", "1.5.2");

		setJsonBody(mJsonBody);
		useSyncHTTPClient();
		return this;
	}

	public void setSearchQueryt(String searchQuery) {
		addToJsonBody("SearchTag", searchQuery);
		setJsonBody(mJsonBody);
	}

	public void setTagCount(int mTagCount) {
		addToJsonBody("TagCount", mTagCount);
		setJsonBody(mJsonBody);
	}

	private void addToJsonBody(String key, int value) {
		try {
			if (mJsonBody.has(key))
				mJsonBody.remove(key);
			mJsonBody.put(key, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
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

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		response.setData(getTags((response.getData().toString())));
		return response;

	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		return super.handleFailedResponse(response);
	
	}

	/**
	 * Copies the reply's tag keys, in map iteration order, into an array sized to the key count,
	 * and widens the parsed min and max weights along the way, with a min of 0 counting as unset.
	 * Example: weights 5 then 3, both bounds starting at 0, set the max to 5 and then the min to
	 * 3. Only the names are returned.
	 */
	private String[] getTags(String paramString) {
		AiTags tags = gson.fromJson(paramString, AiTags.class);
		String[] arrayOfString = new String[tags.getTags().keySet().size()];
		Iterator<String> iterator = tags.getTags().keySet().iterator();
		int i = 0;
		while (iterator.hasNext()) {
			String tag = iterator.next();
			arrayOfString[i] = tag;
			i++;
			int weight = ((SmartTag) tags.getTags().get(tag)).getTagWeight();
			int maxWeight = tags.getAiTagsMaxWeight();
			int minWeight = tags.getAiTagsMinWeight();
			if (weight > maxWeight) {
				tags.setAiTagsMaxWeight(weight);
				continue;
			}
			if (minWeight != 0 && weight >= minWeight)
				continue;
			tags.setAiTagsMinWeight(weight);
		}
		return arrayOfString;
	}
}
