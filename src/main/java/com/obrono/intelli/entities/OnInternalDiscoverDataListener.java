/*
 * Callbacks every discover listing shares: title and back-stack updates, the start and failure of
 * a listing tagged by request, and a check of whether a response is still wanted.
 */
package com.obrono.intelli.entities;

import com.myapp.base.server_requests.ServerResponse;

/**
 * The part shared by the search, browse and machine listing listeners.
 */
public interface OnInternalDiscoverDataListener {
    void onNavigationUpdate(String title, boolean isBackStackEnabled);

    void onListingStart(boolean isFullRefresh, String requestTag);

    void onListingFailed(ServerResponse response, boolean isFullRefresh, String requestTag);

    boolean shouldHandleResponse(ServerResponse response);
}
