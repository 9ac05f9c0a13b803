/*
 * Each method creates a fresh API object, sets its headers, fills in the face data, attaches the
 * caller's listener and sends, keeping no state between calls. Only combineFaces takes a
 * SendResponseBroadcast, passed to its API constructor; uncombine and hide/show are built with the
 * context alone. Combine works on AiFace objects, while the other two take face IDs as strings
 * plus the DB index and user ID data.
 */
package com.obrono.intelli.managers;

import android.content.Context;

import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.zoolz_inteli_apis.CombineFaces_API;
import com.obrono.intelli.zoolz_inteli_apis.HideShowFace_API;
import com.obrono.intelli.zoolz_inteli_apis.UnCombineFaces_API;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ResponseListener;

import java.util.HashMap;
import java.util.List;

/**
 * Sends the changes the user makes to faces: combine, uncombine and hide/show. Each request is
 * sent as it is built and its answer goes straight to the caller's listener, failures included,
 * so the screen decides how to show an error (e.g. the retry dialog for a failed combine).
 */
public class FacesActionManager {

    private Context mContext;

    public FacesActionManager(Context context) {
        this.mContext = context;
    }

    /**
     * Merges the faces into one. On success the response data is the face the others were merged
     * into, one of the faces given.
     */
    public void combineFaces(List<AiFace> faces, ResponseListener<AiFace> listener, RequestManager.SendResponseBroadcast sendResponseBroadcast) {
        CombineFaces_API combineFacesApi = new CombineFaces_API(mContext, sendResponseBroadcast);
        // faces must not be empty: get(0) below throws on an empty list before anything is sent.
        combineFacesApi.setHeaderParameters();
        // All the faces come from the same face index, so the first one names it.
        combineFacesApi.setFaceIndexName(faces.get(0).getFaceIndex());
        combineFacesApi.setFaces(faces);
        combineFacesApi.setListener(listener);
        combineFacesApi.sendRequest();
    }

    /**
     * Gives back, as faces of their own, the faces that were combined into the given one.
     */
    public void unCombineFace(List<String> facesIDs, List<String> combinedFacesIDs, String uniqueDBIndex, int uniqueUserID, ResponseListener listener) {
        // One DB index with one user ID covers all the given face IDs here, unlike hideShowFace,
        // which takes a map.
        UnCombineFaces_API unCombineFacesApi = new UnCombineFaces_API(mContext);
        unCombineFacesApi.setHeaderParameters();
        unCombineFacesApi.setFacesIDs(facesIDs);
        unCombineFacesApi.setUniqueDBIndexAndFacesUserIDs(uniqueDBIndex, uniqueUserID);
        unCombineFacesApi.setCombinedFacesScidbIndices(combinedFacesIDs);
        unCombineFacesApi.setListener(listener);
        unCombineFacesApi.sendRequest();
    }

    /**
     * @param dbIndices the faces' unique DB indices, each with its user ID
     */
    public void hideShowFace(List<String> facesIDs, HashMap<String, Integer> dbIndices, Enumeration.FacesVisibility visibility, ResponseListener listener) {
        HideShowFace_API hideShowFaceApi = new HideShowFace_API(mContext);
        hideShowFaceApi.setHeaderParameters();
        hideShowFaceApi.setFacesIDs(facesIDs);
        hideShowFaceApi.setUniqueDBIndexAndFacesUserIDs(dbIndices);
        // The same visibility value applies to every face in facesIDs.
        hideShowFaceApi.setVisibility(visibility);
        hideShowFaceApi.setListener(listener);
        hideShowFaceApi.sendRequest();
    }
}
