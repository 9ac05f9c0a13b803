/*
 * Builds one delete request from a discover selection and reports it through
 * OnDeleteFilesListener: start first, then success with the paths sent or failure with the server
 * response. Each call creates its own API object, so calls share nothing but the context.
 */
package com.obrono.intelli.managers;

import android.content.Context;

import com.obrono.intelli.entities.DiscoverObjects.G9DeleteFileObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverHeaderObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.zoolz_inteli_apis.DeleteFiles_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes files from the cloud. The undo window is the caller's: it asks for the delete only once
 * the user has let it pass. A request that fails for a reason other than a service error is kept
 * by DeleteFiles_API and sent again with the pending requests.
 */
public class DeleteFilesManager {

	/**
	 * Callbacks in call order: onDeletingFilesStart before the request is sent, then success or
	 * failure as the request's listener reports it.
	 */
	public interface OnDeleteFilesListener {
		void onDeletingFilesStart();

		void onDeleteFilesSuccess(List<String> deletedPaths);

		void onDeleteFilesFailed(ServerResponse response);
	}

	private Context mContext;

	public DeleteFilesManager(Context context) {
		mContext = context;
	}

	/**
	 * Sends the delete on the calling thread, so it is called from a worker thread. Date headers of
	 * the gallery may be in the list; they are not files and are left out of the request. The
	 * server deletes permanently whatever isPermanentDelete says.
	 */
	public void requestDeleteFilesList(ArrayList<G9DiscoverObject> filesList, boolean isPermanentDelete, final OnDeleteFilesListener listener) {
		ArrayList<G9DeleteFileObject> filesToDelete = new ArrayList<>();
		// Paths are collected alongside the request objects so success can name what was sent
		// without reading the response; headers add to neither list.
		final ArrayList<String> deletedPaths = new ArrayList<>();
		for (G9DiscoverObject file : filesList) {
			if (file instanceof G9DiscoverHeaderObject)
				continue;
			filesToDelete.add(new G9DeleteFileObject(file));
			deletedPaths.add(file.getFilePath());
		}

		// Start is reported even when every item was a header and the request list is empty.
		listener.onDeletingFilesStart();
		DeleteFiles_API deleteFilesApi = new DeleteFiles_API(mContext);
		deleteFilesApi.setHeaderParameters();
		deleteFilesApi.setDeleteFilesList(filesToDelete);
		deleteFilesApi.useSyncHTTPClient();
		deleteFilesApi.setListener(new ResponseListener() {
			@Override
			public void onSuccessResponse(ServerResponse response) {
				// deletedPaths was built before sending, so success reports every selected
				// non-header path, not a list read from the server's answer.
				listener.onDeleteFilesSuccess(deletedPaths);
			}

			@Override
			public void onFailedResponse(ServerResponse response) {
				listener.onDeleteFilesFailed(response);
			}
		});
		deleteFilesApi.sendRequest();
	}
}
