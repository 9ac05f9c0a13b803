/*
 * Requests AI-generated descriptions for one image file and keeps them in a list. The JSON body is
 * created in the constructor, so setters may run before or after setHeaderParameters, and each
 * replaces any earlier value under its key. On success the response data is parsed with Gson as a
 * JSON array of strings and copied into the list that getListDescriptions returns.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageDescriptions_API extends BaseZoolzAPIs {
    private JSONObject mJsonBody;
    private Gson mGson;
    private ArrayList<String> listDescriptions;
    public ImageDescriptions_API(Context context) {
        super(context,"GetAIDescription", RequestManager.SendResponseBroadcast.TRUE);
        // Created once per instance and never replaced, so setHeaderParameters and all the setters
        // share the same object.
        mJsonBody = new JSONObject();
        listDescriptions = new ArrayList<>();
        mGson = new Gson();
    }

    public ImageDescriptions_API setHeaderParameters(){
        resetHeaders("GetAIDescription");
        addDefaultHeaders();
        addToHeaders("VersionProtocl", "1.5.2");
        setJsonBody(mJsonBody);
        useSyncHTTPClient();
        return this;
    }

    public void setIndexName(String indexName){
        addToJsonBody("IndexName", indexName);
        setJsonBody(mJsonBody);
    }

    public void setBucketPath(String bucketPath){
        addToJsonBody("BucketPath", bucketPath);
        setJsonBody(mJsonBody);
    }

    public void setMachineID(String machineID){
        addToJsonBody("MachineID", machineID);
        setJsonBody(mJsonBody);
    }

    public void setUserID(String userID){
        addToJsonBody("UserID", userID);
        setJsonBody(mJsonBody);
    }

    public void setFileID(String fileID){
        addToJsonBody("FileID", fileID);
        setJsonBody(mJsonBody);
    }

    public void setGUID(String GUID){
        addToJsonBody("GUID", GUID);
        setJsonBody(mJsonBody);
    }

    public void setMachineGuid(String machineGuid){
        // Writes the same MachineID key as setMachineID, so whichever of the two is called last
        // decides the value sent.
        addToJsonBody("MachineID", machineGuid);
        setJsonBody(mJsonBody);
    }
    public void isColdStorageFile(boolean check_cold_storage){
        // Sent as the string "true" or "false", not as a JSON boolean.
        addToJsonBody("IsColdStorage", String.valueOf(check_cold_storage));
        setJsonBody(mJsonBody);
    }

    protected void addToJsonBody(String key, String object) {
        try {
            if (mJsonBody.has(key)) {
                mJsonBody.remove(key);
            }
            mJsonBody.put(key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse response) {
        Type type = new TypeToken<List<String>>(){}.getType();
        List<String> CustomDescriptions = mGson.fromJson(response.getData().toString(), type);
        // Clearing before addAll means the list holds only the latest response's descriptions.
        listDescriptions.clear();
        listDescriptions.addAll(CustomDescriptions);
        return response;
    }
    @Override
    protected ServerResponse handleFailedResponse(ServerResponse response) {
        return super.handleFailedResponse(response);
    }

    public ArrayList<String> getListDescriptions() {
        // Returns the live list, so its contents change when a later response is handled.
        return listDescriptions;
    }
}
