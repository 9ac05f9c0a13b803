/*
 * Sends a permanent delete for a list of files as a JSON body. If sending fails for any reason
 * other than a service error, the same body is queued for a later retry. The one body object
 * created in the constructor is registered by setHeaderParameters, filled by setDeleteFilesList
 * and handed to the pending-request queue by handleFailedResponse.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.DiscoverObjects.G9DeleteFileObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteFiles_API extends BaseZoolzAPIs {

    private JSONObject mJsonBody;

    public DeleteFiles_API(Context context) {
        super(context, "DeleteFiles", RequestManager.SendResponseBroadcast.FALSE);
        mJsonBody = new JSONObject();
    }

    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse serverResponse) {
        return serverResponse;
    }

    @Override
    protected ServerResponse handleFailedResponse(ServerResponse serverResponse) {
        // A ServiceError is not queued. Every other failed state stores the current body as a
        // pending DeleteFiles request before the base class handles the failure.
        if (serverResponse.getState() != ServerResponse.ResponseState.ServiceError)
            addToPendingRequests(Enumeration.PendingRequestType.DeleteFiles, mJsonBody);
        return super.handleFailedResponse(serverResponse);
    }

    public DeleteFiles_API setHeaderParameters() {
        resetHeaders("DeleteFiles");
        addDefaultHeaders();
        addToHeaders("SkipAuthicateUserType", "true");
        addToHeaders("PermanentDelete", "true");
        addToHeaders("VersionProtocl", "1.5.2");
        setJsonBody(mJsonBody);
        return this;
    }

    @Override
    public void sendRequest() {
        super.sendRequest();
    }

    public void setDeleteFilesList(ArrayList<G9DeleteFileObject> files) {
        Type type = new TypeToken<ArrayList<G9DeleteFileObject>>() {
        }.getType();
        // The TypeToken gives Gson the generic list type. If the resulting text fails to parse,
        // array stays null, and org.json's put with a null value removes the DeletedFiles key.
        String jsonTable = new Gson().toJson(files, type);
        JSONArray array = null;
        try {
            array = new JSONArray(jsonTable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addToJsonBody("DeletedFiles", array);
        setJsonBody(mJsonBody);
    }

    private void addToJsonBody(String key, JSONArray params) {
        try {
            if (mJsonBody.has(key))
                mJsonBody.remove(key);
            mJsonBody.put(key, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void canelRequests() {
        cancelRequests();
    }

    /**
     * Parses the string into a new JSONObject and registers that with the base class. mJsonBody is
     * not replaced, so a later failure still queues the body built by setDeleteFilesList.
     * Malformed text throws JSONException.
     */
    public BaseZoolzAPIs setJsonBody(String requestParam) throws JSONException {
        return super.setJsonBody(new JSONObject(requestParam));
    }
}
