/*
 * Builds a JSON request for a share link to a set of files and reads the link from the reply.
 * setSharedFilesInfo turns each file into an object with its machine GUID, GUID, file id and path,
 * and flags the body when any file is not the latest version. Every setter replaces its key in one
 * shared body and re-registers it, so setters and setHeaderParameters can be called in either
 * order. On success the ShareLink value is kept for getVideosShareLink.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.google.gson.Gson;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetShareVideoLink_API extends BaseZoolzAPIs{

    /**
     * Null until a successful response has been parsed. If the reply has no ShareLink key,
     * optString leaves an empty string here instead.
     */
    private String shareVideoLink;

    /**
     * The single body shared by all setters. Each change replaces a key and is then passed to
     * setJsonBody again.
     */
    private JSONObject mJsonBody = new JSONObject();

    private Gson mGson = new Gson();

    public GetShareVideoLink_API(Context context) {
        super(context, "GetAppShareLink", RequestManager.SendResponseBroadcast.FALSE);
    }

    public GetShareVideoLink_API setHeaderParameters(){
        resetHeaders("GetAppShareLink");
        addDefaultHeaders();

        addToHeaders("VersionProtocl", "1.5.2");

        setJsonBody(mJsonBody);
        useSyncHTTPClient();
        return this;
    }

    public void setSharedFilesInfo(List<G9DiscoverObject> sharedFiles){
        // Builds the SharedFilesInfo array from scratch each time, replacing any earlier one. An
        // empty input list sends an empty array.
        JSONArray sharedFilesInfo = new JSONArray();
        for (G9DiscoverObject f : sharedFiles){
            JSONObject file = new JSONObject();

            try {
                // If a put throws, the object is still appended with whatever fields were written
                // before the failure.
                file.put("MachineGUID", f.getMachineGUID());
                file.put("GUID", f.getGUID());
                file.put("FileID", f.getFileID());
                file.put("Path", f.getFilePath());

                // This only ever sets the flag to true. It never clears a true left by an earlier
                // call.
                if (!f.getIsLatest()){
                    setIsThereVersionShared(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            sharedFilesInfo.put(file);
        }
        addToJsonBody("SharedFilesInfo", sharedFilesInfo);
        setJsonBody(mJsonBody);
    }

    public GetShareVideoLink_API setIsThereVersionShared(boolean value){
        addToJsonBody("IsThereVersionShared", String.valueOf(value));
        setJsonBody(mJsonBody);
        return this;
    }

    public GetShareVideoLink_API setIsThereFolderShared(boolean value){
        addToJsonBody("IsThereFolderShared", String.valueOf(value));
        setJsonBody(mJsonBody);
        return this;
    }

    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse response) {
        parseResponse(response.getData().toString());
        return response;
    }

    @Override
    protected ServerResponse handleFailedResponse(ServerResponse response) {
        return super.handleFailedResponse(response);
    }

    private void parseResponse(String responseBodyString) {

        try {
            JSONObject json = new JSONObject(responseBodyString);
            // optString does not throw on a missing key, so only malformed JSON reaches the catch.
            // In that case the previously stored link is kept.
            shareVideoLink = json.optString("ShareLink");
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public String getVideosShareLink(){
        return shareVideoLink;
    }

    /**
     * The key is removed and then written, so the last value wins. A failure is printed and does
     * not reach the caller.
     */
    private void addToJsonBody(String key, String value){
        try {
            if (mJsonBody.has(key)) {
                mJsonBody.remove(key);
            }
            mJsonBody.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addToJsonBody(String key, JSONArray array){
        try {
            if (mJsonBody.has(key)) {
                mJsonBody.remove(key);
            }
            mJsonBody.put(key, array);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
