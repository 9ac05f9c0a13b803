/*
 * Callbacks of a request for download links: a start, then success with the returned objects, or
 * failure.
 */
package com.obrono.intelli.entities;

import com.myapp.base.server_requests.ServerResponse;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;

import java.util.ArrayList;

public interface GetDownloadListener {
    void onGetLinksStarted();

    void onGetLinksSuccess(ServerResponse response, ArrayList<G9DiscoverObject> results);

    void onGetLinksFailed(ServerResponse response);
}
