/*
 * Builds and reads the ListFaces request. setHeaderParameters resets the headers, adds the login
 * and machine headers and switches to the synchronous client. Each setter then writes one key into
 * the shared mJsonBody and passes the object to setJsonBody again, so setters may run in any order
 * before sending, and a repeated setter replaces its earlier value. Scalar values are stored as
 * strings: setPageFrom(20) sends "20" and setSearchDeletedFaces(true) sends "true". A successful
 * response is parsed with Gson into aiFacesReturnResult, which the getters then read.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.entities.ai.AiFacesReturnResult;
import com.obrono.intelli.entities.ai.FaceEntitiy;
import com.obrono.intelli.enumerations.Enumeration;
import com.google.gson.Gson;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AIFaces_API extends BaseZoolzAPIs {

    /**
     * Created once per instance, so values persist across requests until they are overwritten.
     */
    private JSONObject mJsonBody = new JSONObject();
    private Gson mGson;
    private AiFacesReturnResult aiFacesReturnResult;

    public AIFaces_API(Context context) {
        super(context, "ListFaces", RequestManager.SendResponseBroadcast.FALSE);
        mGson = new Gson();
    }

    public AIFaces_API setHeaderParameters(String machineGuid) {
        resetHeaders("ListFaces");

        addDefaultHeaders();
        addToHeaders("IsLogin", "1");
        addToHeaders("VersionProtocl", "1.5.2");
        addToHeaders("BrowseMachineGUID", machineGuid);

        setJsonBody(mJsonBody);
        useSyncHTTPClient();
        return this;
    }

    public synchronized void setAllowedFacesDBIDs(List<FaceEntitiy> faceEntitys) {
        // convert the list of face entities to a JSON array
        addListToJsonBody("AllowedFacesDBIDs", faceEntitys);
        setJsonBody(mJsonBody);
    }

    public synchronized void setFaceSciDBIDs(List<List<String>> faceScidbids) {
        // convert the list of id lists to a JSON array
        addToJsonBody("FaceDBIDs", faceScidbids);
        setJsonBody(mJsonBody);
    }

    public void setSearchDeletedFaces(boolean deletedItems) {
        addToJsonBody("SearchDeletedFaces", String.valueOf(deletedItems));
        setJsonBody(mJsonBody);
    }

    public synchronized void setSearchHiddenFaces(boolean hiddenItems) {
        addToJsonBody("SearchHiddenFaces", String.valueOf(hiddenItems));
        setJsonBody(mJsonBody);
    }

    public void setPageFrom(int offset) {
        addToJsonBody("PageFrom", String.valueOf(offset));
        try {
            setJsonBody(mJsonBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void setPageLimit(int limit) {
        addToJsonBody("PageLimit", String.valueOf(limit));
        setJsonBody(mJsonBody);
    }

    public synchronized void setSortOrder(Enumeration.FaceSortOrder sortOrder) {
        // The enum's getValue() is sent rather than its ordinal, so reordering the enum does not
        // change the request.
        addToJsonBody("SortOrder", String.valueOf(sortOrder.getValue()));
        setJsonBody(mJsonBody);
    }

    public synchronized void showTopOnly(boolean showTopOnly) {
        addToJsonBody("TopMatchesOnly", String.valueOf(showTopOnly));
        setJsonBody(mJsonBody);
    }

    public void setShowTopThreashold(int threashold) {
        addToJsonBody("TopMatchesThreshold", String.valueOf(threashold));
        setJsonBody(mJsonBody);
    }

    /**
     * Both branches leave a single entry under key holding the new value; a JSONException is
     * printed and not rethrown.
     */
    protected void addToJsonBody(String key, String value) {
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

    protected void addListToJson(String key, List<String> list) {
        try {
            if (!mJsonBody.has(key)) {
                mJsonBody.put(key, new JSONArray(list));
            } else {
                mJsonBody.remove(key);
                mJsonBody.put(key, new JSONArray(list));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ServerResponse handleFailedResponse(ServerResponse serverResponse) {
        return super.handleFailedResponse(serverResponse);
    }

    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse serverResponse) {
        // Each success replaces the previous result, so the getters reflect the most recent
        // successful response.
        aiFacesReturnResult = mGson.fromJson(serverResponse.getData().toString(), AiFacesReturnResult.class);
        return serverResponse;
    }

    public List<AiFace> getAiFacesList() {
        return aiFacesReturnResult.getFaces();
    }

    /**
     * Before any successful response this returns an empty list; the other getters need a
     * successful response first.
     */
    public List<FaceEntitiy> getAllowedFacesSciDBIDs() {
        if (aiFacesReturnResult == null)
            return new ArrayList<>();
        return aiFacesReturnResult.getAllowedFacesDBIDs();
    }

    public List<FaceEntitiy> getRelatedFacesDBIDs() {
        return aiFacesReturnResult.getRelatedFacesDBIDs();
    }

    public boolean isLast() {
        return aiFacesReturnResult.isLast();
    }

    /**
     * Building a JSONArray from a list of lists wraps each inner list too, so [["a","b"],["c"]]
     * becomes a nested JSON array.
     */
    private void addToJsonBody(String key, List<List<String>> list) {
        try {
            if (!mJsonBody.has(key)) {
                mJsonBody.put(key, new JSONArray(list));
            } else {
                mJsonBody.remove(key);
                mJsonBody.put(key, new JSONArray(list));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entity contributes its toJson() result in list order; an empty list stores [].
     */
    private void addListToJsonBody(String key, List<FaceEntitiy> facenEntityList) {
        JSONArray jsonArray = new JSONArray();
        try {
            if (!mJsonBody.has(key)) {
                for (FaceEntitiy entitity : facenEntityList)
                    jsonArray.put(entitity.toJson());
                mJsonBody.put(key, jsonArray);
            } else {
                mJsonBody.remove(key);
                for (FaceEntitiy entitity : facenEntityList)
                    jsonArray.put(entitity.toJson());
                mJsonBody.put(key, jsonArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
