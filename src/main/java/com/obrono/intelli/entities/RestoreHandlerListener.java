/*
 * Restore callbacks: byte progress of the current object, with its type and its index among
 * itemsCount, then finish, or failure with the server response.
 */
package com.obrono.intelli.entities;

import com.myapp.base.server_requests.ServerResponse;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;

public interface RestoreHandlerListener {
    void onUpdateProgress(G9RestoreObject restoreObject, long currentSize, long totalSize, boolean isFinished,
                          Enumeration.FileType fileType, int itemIndex, int itemsCount);

    void onFinish(G9RestoreObject restoreObject);

    void onFailed(ServerResponse response);
}
