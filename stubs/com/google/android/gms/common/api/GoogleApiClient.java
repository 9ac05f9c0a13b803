// Stand-in for Google Play services (not served; no Play services here): a client of Play services
// APIs. It never connects, so its connection callbacks are never called; calls made through it are
// answered by the API stand-ins without a service.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {

    private GoogleApiClient() {
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public void stopAutoManage(FragmentActivity lifecycleActivity) {
    }

    public void disconnect() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        /**
         * Callbacks are dropped, so onConnected never fires.
         */
        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            return this;
        }

        /**
         * This neither connects nor ties the client to the activity; the failure listener is
         * dropped and never called.
         */
        public Builder enableAutoManage(FragmentActivity fragmentActivity,
                OnConnectionFailedListener unresolvedConnectionFailedListener) {
            return this;
        }

        public Builder addApi(Api<?> api) {
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
