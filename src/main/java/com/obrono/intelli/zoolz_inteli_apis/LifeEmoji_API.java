/*
 * Prepares a GetLifeEmoji request whose JSON body holds a single Count value set through
 * setDefaultCount. The body object is created in the constructor, so the count can be set before
 * or after setHeaderParameters.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.myapp.base.server_requests.RequestManager;

import org.json.JSONObject;

public class LifeEmoji_API extends BaseZoolzAPIs {
    private JSONObject mJsonBody;
    public LifeEmoji_API(Context context) {
        super(context,"GetLifeEmoji",RequestManager.SendResponseBroadcast.FALSE);
        mJsonBody = new JSONObject();
    }

    public LifeEmoji_API setHeaderParameters(){
        resetHeaders("GetLifeEmoji");
        addDefaultHeaders();
        addToHeaders("SkipAuthicateUserType", "true");
        addToHeaders("IsLogin", "1");
        addToHeaders("VersionProtocl", "1.5.2");
        setJsonBody(mJsonBody);
        useSyncHTTPClient();
        return this;
    }

    public void setDefaultCount(int count){
        // The count is stored as a JSON number, and a repeated call keeps only the last value.
        addToJsonBody("Count", count);
        setJsonBody(mJsonBody);
    }

    private void addToJsonBody(String key, int object) {
        try {
            if (mJsonBody.has(key)) {
                mJsonBody.remove(key);
            }
            mJsonBody.put(key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
