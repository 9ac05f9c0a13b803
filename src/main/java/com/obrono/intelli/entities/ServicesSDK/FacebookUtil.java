/*
 * Runs a Facebook login and reads the user's profile. The expected order is: construct, register a
 * callback with setLoginCallback, add permissions, call Authenticate, forward the host's activity
 * results to onActivityResult, then, from the callback's success, call doGraphRequest with the
 * LoginResult. The callback manager created here is the link between the activity result and the
 * registered callback, so one instance must serve the whole flow. The profile read is asynchronous
 * and reports through FacebookLoginListener.
 */
package com.obrono.intelli.entities.ServicesSDK;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.obrono.intelli.base.BaseFragmentActivity;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Facebook sign in for the sign in and sign up screens: asks Facebook to log the user in, then
 * reads the user's id, e-mail and name. The login answer arrives as an activity result, which the
 * host activity hands to onActivityResult.
 */
public class FacebookUtil {

    /**
     * Gets the profile fields on success, or a bare failure when the Graph request returns no
     * user.
     */
    public interface FacebookLoginListener {
        void OnLoginSuccess(String id, String email, String name);

        void OnLoginFailed();
    }

    private BaseFragmentActivity mActivity;
    /**
     * Created per instance; the callback registered through setLoginCallback fires only when
     * results reach this same manager.
     */
    private CallbackManager mCallbackManager;
    /**
     * Empty until addLoginPermission runs; Authenticate sends whatever it holds.
     */
    private ArrayList<String> mPermissions = new ArrayList<>();
    /**
     * Whether the login is for connecting Facebook as a service on the server rather than for
     * signing in; the sign in screens pass false.
     */
    private boolean mCallServicesAPI;

    public FacebookUtil(BaseFragmentActivity activity) {
        mActivity = activity;
        mCallbackManager = CallbackManager.Factory.create();
    }

    public void callServicesAPI(boolean callServicesAPI) {
        mCallServicesAPI = callServicesAPI;
    }

    /**
     * The read permissions a sign in needs: the public profile and the e-mail address.
     */
    public void addLoginPermission() {
        mPermissions.add("public_profile");
        mPermissions.add("email");
    }

    public void Authenticate() {
        LoginManager.getInstance().logInWithReadPermissions(mActivity, mPermissions);
    }

    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        // LoginManager is a shared instance, so this binds the callback to this object's callback
        // manager.
        LoginManager.getInstance().registerCallback(mCallbackManager, callback);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host's onActivityResult; without it the registered callback
        // never runs.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the logged-in user's id, e-mail and name from the Graph API.
     */
    public void doGraphRequest(LoginResult loginResult, final FacebookLoginListener listener) {
        // Uses the access token from the login result, so call this only after a successful login.
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject user, GraphResponse response) {
                // Facebook gives no user when the request fails.
                if (user == null) {
                    listener.OnLoginFailed();
                } else {
                    // optString yields an empty string rather than null for a field absent from
                    // the reply.
                    listener.OnLoginSuccess(user.optString("id"), user.optString("email"), user.optString("name"));
                }
            }
        });
        Bundle parameters = new Bundle();
        // Limits the reply to the three fields read in the callback.
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        // Returns at once; the listener is called later from the request callback.
        request.executeAsync();
    }
}
