package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverDownloadObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that calls up Intelli server to retrieve download links for the provided files objects
 */
public abstract class BaseGetDownloadLinks_API extends BaseZoolzAPIs {

    /**
     *  Construct new Http Post Request object, with these parameter(s)
     * @param context            is the required component context
     * @param sendResponseBroadcast whether you want this request response to be broad casted or not ?
     */
    protected BaseGetDownloadLinks_API(Context context,
                                       RequestManager.SendResponseBroadcast sendResponseBroadcast) {
        super(context, "GetFilesDownloadLinks", sendResponseBroadcast);
    }

    /**
     *  this version of the constructor will send a broadcast to let the interested
     *  receivers know the response array of this request
     * @param context
     */
    protected BaseGetDownloadLinks_API(Context context) {
        this(context, RequestManager.SendResponseBroadcast.TRUE);
    }

    private JSONObject mJsonBody = new JSONObject();
    /**
     * mFileMap is never cleared, so reusing an instance keeps files from earlier calls in the map
     * returned to the listener.
     */
    private HashMap<String, G9DiscoverDownloadObject> mFileMap = new HashMap<>();

    /**
     * Call this class method, then call {@link #sendRequest() sendRequest} to send the server request
     * @param mRequestedFiles The array of the files you'll be requesting the download links of
     * @return The constructed API controller
     */
    protected BaseGetDownloadLinks_API setParameters(ArrayList<G9DiscoverDownloadObject> mRequestedFiles) {
        resetHeaders("GetFilesDownloadLinks");

        addDefaultHeaders();
        addToHeaders("VersionProtocl", "1.5.2");
        String localFileHash = null;

        // Each file is keyed by its hash path, so two requested files with the same hash path keep
        // only the last one, and only that one gets a link.
        for (G9DiscoverDownloadObject f : mRequestedFiles) {
            localFileHash = f.getFileHashPath();
            mFileMap.put(localFileHash, f);
        }

        Gson gson = new Gson();
        String mRequestedFileJson = gson.toJson(mRequestedFiles, new TypeToken<ArrayList<G9DiscoverDownloadObject>>(){}.getType());

        JSONArray mRequestedFileArray = null;
        try {
            // If the Gson output fails to parse, a null array is put under "DownloadedFiles" and
            // the request is still built.
            mRequestedFileArray = new JSONArray(mRequestedFileJson);
        } catch (JSONException e) { e.printStackTrace(); }
        addToJsonBody("DownloadedFiles", mRequestedFileArray);
        setJsonBody(mJsonBody);
        return this;
    }

    @Override
    protected ServerResponse handleSuccessResponse(ServerResponse response) {
        // parseData fills in links on the objects held in mFileMap, so the caller gets back the
        // same instances it passed in, now with links set.
        parseData(response.getData().toString());
        response.setData(mFileMap);
        return response;
    }

    /**
     * Parses the received response and sets the download links on the requested files
     */
    private void parseData(String jsonString){
        try {
            JSONObject data = new JSONObject(jsonString);
            JSONArray mResultFilesArray = data.optJSONArray("DownloadedFiles");
            // If the response has no "DownloadedFiles" array, optJSONArray returns null and this
            // line throws a NullPointerException, which is not a JSONException; the base listener
            // turns that into a GeneralError failure.
            for(int i = 0; i < mResultFilesArray.length(); i++)
                parseFileNode(mResultFilesArray.get(i).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected Gson mGson = new Gson();
    private void parseFileNode(String jsonString){
        G9DiscoverDownloadObject result = mGson.fromJson(jsonString, G9DiscoverDownloadObject.class);

        // The server's hash path must match one that was sent; an unknown one gives null here and
        // the next line throws.
        G9DiscoverDownloadObject mOriginalFile = mFileMap.get(result.getFileHashPath());

        mOriginalFile.setDownloadLink(result.getDownloadLink());
    }

    private void addToJsonBody(String key, JSONArray value){
        try{
            // Removing the key first makes a repeated setParameters call replace the file list
            // rather than fail.
            if(mJsonBody.has(key)) mJsonBody.remove(key);
            mJsonBody.put(key, value);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
