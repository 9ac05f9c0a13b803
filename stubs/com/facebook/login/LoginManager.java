// Stand-in for the Facebook SDK (not served; no Facebook service here): manages the Facebook login.
// Nobody is ever logged in here: a login is answered as cancelled, and logging out has nothing to
// clear.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static LoginManager sInstance;
    private FacebookCallback<LoginResult> mCallback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    /**
     * Like the real login, the answer comes later on the main thread, to the callback registered
     * by then: onCancel, since there is no Facebook to log in to.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onCancel();
                }
            }
        });
    }

    /**
     * The callback manager is ignored and the callback is held here directly; the SDK registers it
     * with the manager, which hands on activity results.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logOut() {
    }
}
