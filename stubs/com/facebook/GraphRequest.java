// Stand-in for the Facebook SDK (not served; no Facebook service here): a Graph API request.
// Facebook cannot be reached here, so a request answers with no user object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final GraphJSONObjectCallback mCallback;

    private GraphRequest(GraphJSONObjectCallback callback) {
        mCallback = callback;
    }

    /**
     * A request for the user of the access token.
     */
    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(callback);
    }

    /**
     * The parameters are dropped, as no request is ever sent.
     */
    public void setParameters(Bundle parameters) {
    }

    /**
     * The answer comes later on the main thread: no user, as Facebook cannot be reached.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onCompleted(null, new GraphResponse());
            }
        });
    }
}
