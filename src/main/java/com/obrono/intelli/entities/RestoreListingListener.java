/*
 * Restore browsing results: on success the parent, its children, the list type and the file and
 * folder counts; on failure the response and the list type.
 */
package com.obrono.intelli.entities;

import com.myapp.base.server_requests.ServerResponse;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.managers.RestoreListingManager;

import java.util.ArrayList;

public interface RestoreListingListener {
    void onListingSuccess(G9RestoreObject parentObject, ArrayList<G9RestoreObject> list,
                          RestoreListingManager.RestoreListType listType, int filesCount, int foldersCount);

    void onListingFailed(ServerResponse response, RestoreListingManager.RestoreListType listType);
}
