/*
 * Builds a JSON ChangeFaceVisibility request that names a face index, the faces to change and
 * their new visibility. setHeaderParameters must be called first, because it creates the JSON
 * object that every setter writes into; calling it again starts an empty body. Each setter
 * replaces any earlier value under its key and passes the object to setJsonBody again. The success
 * handler returns the response unchanged.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.enumerations.Enumeration;
import com.google.gson.Gson;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HideShowFace_API extends BaseZoolzAPIs {
    private JSONObject mJsonBody;
    private Gson mGson;
    private Context mContext;

    public HideShowFace_API(Context context) {
        super(context, "ChangeFaceVisibility", RequestManager.SendResponseBroadcast.TRUE);
        mContext = context;
        mGson = new Gson();
    }

    public HideShowFace_API setHeaderParameters() {
        resetHeaders("ChangeFaceVisibility");
        addDefaultHeaders();
        addToHeaders("VersionProtocl", "1.5.2");
        mJsonBody = new JSONObject();
        // Until this line runs, mJsonBody is null; a setter called earlier hits a
        // NullPointerException inside its try block, which is only printed.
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

    public void setUniqueDBIndexAndFacesUserIDs(HashMap<String, Integer> facesUserIDs){
        addToJsonBody("FacesUserIDs", facesUserIDs);
        // Both arrays come from the same unmodified HashMap, so values and keys line up by
        // position: entry i of FacesUserIDs belongs to entry i of UniqueDBIndcies.
        addToJsonBody("UniqueDBIndcies", new ArrayList<String>(facesUserIDs.keySet()));
        setJsonBody(mJsonBody);
    }

    private void addToJsonBody(String key, HashMap<String, Integer> object) {
        try {
            if (mJsonBody.has(key)) {
                mJsonBody.remove(key);
            }
            // Only the map's values are sent under this key; the caller writes the keys
            // separately.
            mJsonBody.put(key, new JSONArray(object.values()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setVisibility(Enumeration.FacesVisibility facesVisibility) {
        // The value is sent as the enum's string form, as a JSON string.
        addToJsonBody("Visibility", String.valueOf(facesVisibility));
        setJsonBody(mJsonBody);
    }

    private void addToJsonBody(String key, String object) {
        try {
            if (mJsonBody.has(key)) {
                mJsonBody.remove(key);
            }
            mJsonBody.put(key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addToJsonBody(String key, List<String> object) {
        try {
            if (mJsonBody.has(key)) {
                mJsonBody.remove(key);
            }
            mJsonBody.put(key, new JSONArray(object));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ServerResponse handleFailedResponse(ServerResponse response) {
        return super.handleFailedResponse(response);
    }
    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse response) {
        return response;
    }

}
