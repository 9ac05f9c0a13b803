/*
 * Builds and reads the GetRelativeTags request. After setHeaderParameters, each setter writes one
 * typed value into the shared mJsonBody and re-registers it with setJsonBody. Unlike the faces
 * request, ints and booleans keep their JSON types. removeSearchTag drops the search key again. A
 * successful response is parsed with Gson into aiTags, and setTagsWeight then fills the suggestion
 * array and widens the stored weight range.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.ai.AiTags;
import com.obrono.intelli.enumerations.Enumeration;
import com.google.gson.Gson;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import org.json.JSONObject;

public class AITags_API extends BaseZoolzAPIs {

    private JSONObject mJsonBody = new JSONObject();
    private Gson mGson;
    private AiTags aiTags;

    /**
     * Starts empty, so callers get a zero-length array before any response.
     */
    private String[] mTagSuggestions = new String[0];

    public AITags_API(Context context) {
        super(context, "GetRelativeTags", RequestManager.SendResponseBroadcast.TRUE);
        mGson = new Gson();
    }

    public AITags_API setHeaderParameters(String machineGuid) {
        resetHeaders("GetRelativeTags");
        addDefaultHeaders();
        addToHeaders("SkipAuthicateUserType", "true");
        addToHeaders("IsLogin", "1");
        addToHeaders("VersionProtocl", "1.5.2");
        addToHeaders("BrowseMachineGUID", machineGuid);
        setJsonBody(mJsonBody);
        useSyncHTTPClient();

        return this;
    }


    public void setSearchTag(String searchTag) {
        addToJsonBody("SearchTag", searchTag);
        setJsonBody(mJsonBody);
    }

    public void setTagCount(int tagCount) {
        addToJsonBody("TagCount", tagCount);
        setJsonBody(mJsonBody);
    }

    public void setTagType(Enumeration.TagsType tagType) {
        // The ordinal is sent, so the value depends on the declaration order of TagsType.
        addToJsonBody("TagType", tagType.ordinal());
        setJsonBody(mJsonBody);
    }

    public void setShowDeletedItems(boolean sowDeleted) {
        addToJsonBody("ShowDeletedItems", sowDeleted);
        setJsonBody(mJsonBody);
    }

    private void addToJsonBody(String key, String value) {
        try {
            if (!mJsonBody.has(key)) {
                mJsonBody.put(key, value);
            } else {
                mJsonBody.remove(key);
                mJsonBody.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void addToJsonBody(String key, int value) {
        try {
            if (!mJsonBody.has(key)) {
                mJsonBody.put(key, value);
            } else {
                mJsonBody.remove(key);
                mJsonBody.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addToJsonBody(String key, boolean value) {
        try {
            if (!mJsonBody.has(key)) {
                mJsonBody.put(key, value);
            } else {
                mJsonBody.remove(key);
                mJsonBody.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Absent keys are left alone, so callers need not check first.
     */
    private void removeFromJsonBody(String key) {
        try {
            if (mJsonBody.has(key)) {
                mJsonBody.remove(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeSearchTag() {
        removeFromJsonBody("SearchTag");
        setJsonBody(mJsonBody);
    }

    @Override
    public void sendRequest() {
        super.sendRequest();
    }

    @Override
    protected ServerResponse handleFailedResponse(ServerResponse serverResponse) {
        return super.handleFailedResponse(serverResponse);
    }

    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse serverResponse) {
        // Parsing must finish before setTagsWeight, which reads aiTags.
        aiTags = mGson.fromJson(serverResponse.getData().toString(), AiTags.class);
        setTagsWeight();
        return serverResponse;
    }

    public AiTags getAITags() {
        return aiTags;
    }

    public String[] getmTagSuggestions() {
        return mTagSuggestions;
    }

    public void setTagsWeight() {
        // Suggestions follow the key iteration order of the tags map.
        mTagSuggestions = new String[aiTags.getTags().keySet().size()];
        int i = 0;
        for (String key : aiTags.getTags().keySet()) {
            mTagSuggestions[i] = key;
            int tagsWeight = aiTags.getTags().get(key).getTagWeight();
            int aiTagsMaxWeight = aiTags.getAiTagsMaxWeight();
            int aiTagsMinWeight = aiTags.getAiTagsMinWeight();
            // A weight that raises the maximum is not checked against the minimum, and a minimum
            // of 0 counts as unset. Starting from 0 and 0, weights 5, 3, 8 give max 8 and min 3,
            // while a single tag of weight 5 leaves min at 0.
            if (tagsWeight > aiTagsMaxWeight) {
                aiTags.setAiTagsMaxWeight(tagsWeight);
            } else if (aiTagsMinWeight == 0 || tagsWeight < aiTagsMinWeight) {
                aiTags.setAiTagsMinWeight(tagsWeight);
            }
            i++;
        }
    }

}
