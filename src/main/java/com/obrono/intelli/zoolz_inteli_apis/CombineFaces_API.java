/*
 * Builds and reads a JSON request that asks the server to merge several detected faces into one.
 * setHeaderParameters must run first, because it creates the JSON body that setFaceIndexName and
 * setFaces then fill. setFaces also keeps the caller's face list, which handleSuccessResponse
 * later searches. On success the server names a dominant face index and the combined indices. The
 * matching AiFace from the kept list, updated with those indices, replaces the response data.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.entities.ai.CombineFaceResultObject;
import com.obrono.intelli.entities.ai.CombineFacesRequestObject;
import com.google.gson.Gson;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CombineFaces_API extends BaseZoolzAPIs {
    private Context mContext;
    private Gson mGson;
    private JSONObject mJsonBody;
    /**
     * Held by reference from setFaces and read by handleSuccessResponse, so setFaces must run
     * before the response is handled.
     */
    private List<AiFace> faceslist;
    private boolean isSendResponseBroadcast;

    public CombineFaces_API(Context context, RequestManager.SendResponseBroadcast isSendResponse) {
        super(context, "CombineFaces", isSendResponse);
        mContext = context;
        mGson = new Gson();
    }


    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse serverResponse) {
        try {
            // Example: faces with UniqueDBIndex A, B and C and a result whose dominant index is B
            // leave face B as the response data, carrying the combined indices. If no face
            // matches, the data becomes null. Any exception, including faceslist still being null,
            // is only printed, and the response is returned with its original data.
            CombineFaceResultObject combineFaces_result = mGson.fromJson(serverResponse.getData().toString(), CombineFaceResultObject.class);
            AiFace combined_domfaceObj = null;
            for (AiFace aiFace : faceslist) {
                if (aiFace.getUniqueDBIndex().equals(combineFaces_result.getDominantFaceDBIndex())) {
                    combined_domfaceObj = aiFace;
                    break;
                }
            }
            if (combined_domfaceObj != null)
                combined_domfaceObj.setCombinedFacesIDs(combineFaces_result.getCombinedFacesDBIndex());
            serverResponse.setData(combined_domfaceObj);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return serverResponse;
    }

    @Override
    protected void handlerServerErrors(ServerResponse response) {
        super.handlerServerErrors(response);
    }

    public CombineFaces_API setHeaderParameters() {
        resetHeaders("CombineFaces");
        addDefaultHeaders();
        addToHeaders("IsLogin", "1");
        addToHeaders("VersionProtocl", "1.5.2");
        // A new body object is made on every call, which drops values set earlier, so the face
        // index name and faces must be added after this.
        mJsonBody = new JSONObject();
        setJsonBody(mJsonBody);
        return this;
    }

    public void setFaceIndexName(String faceDBIndexName) {
        addToJsonBody("FaceIndexName", faceDBIndexName);
        setJsonBody(mJsonBody);
    }

    public void setFaces(List<AiFace> faceslist) {
        this.faceslist = faceslist;
        addToJsonBody("Faces", getSelectedListFacesForCombine(faceslist));
        setJsonBody(mJsonBody);
    }

    /**
     * Repeated calls with the same key replace the earlier value, and JSON errors are printed and
     * ignored.
     */
    private void addToJsonBody(String key, String value) {
        try {
            if (mJsonBody.has(key))
                mJsonBody.remove(key);
            mJsonBody.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addToJsonBody(String key, List list) {
        JSONArray jsonArray = new JSONArray();
        // Each element is turned into a JSON string by Gson and parsed back into a JSONObject. An
        // element that fails to convert is left out of the array, and the rest are still sent.
        for (Object obj : list) {
            try {
                JSONObject jObj = new JSONObject(mGson.toJson(obj));
                jsonArray.put(jObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            if (mJsonBody.has(key))
                mJsonBody.remove(key);
            mJsonBody.put(key, jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the name, face ID, unique index and index list of each face into a request object,
     * keeping the input order.
     */
    private List<CombineFacesRequestObject> getSelectedListFacesForCombine(List<AiFace> faceslist) {
        List<CombineFacesRequestObject> combineFacesRequestObjectList = new ArrayList<CombineFacesRequestObject>();
        for (AiFace aiFace : faceslist) {
            CombineFacesRequestObject combineFaceRequestObject = new CombineFacesRequestObject();
            combineFaceRequestObject.setName(aiFace.getFaceName());
            combineFaceRequestObject.setFaceID(aiFace.getFaceID());
            combineFaceRequestObject.setUniqueDBIndex(aiFace.getUniqueDBIndex());
            combineFaceRequestObject.setDBIndices(aiFace.getFaceDBIndex());
            combineFacesRequestObjectList.add(combineFaceRequestObject);
        }

        return combineFacesRequestObjectList;
    }
}
