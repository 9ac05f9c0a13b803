/*
 * Passes a ready list of download objects to the base download-links request and keeps the base
 * response data as it is; the caller chooses whether the response is broadcast.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverDownloadObject;
import com.myapp.base.server_requests.RequestManager;

import java.util.ArrayList;

/**
 * Retrieves the download links of the given files; the response data is the
 * HashMap<FileHashPath, G9DiscoverDownloadObject> of the requested objects with their links set.
 */
public class GetDownloadLinks_API extends BaseGetDownloadLinks_API {
	// Reply: JSON {"DownloadedFiles":[...]}, each element a G9DiscoverDownloadObject as Gson writes it, with the FileHashPath as requested and its DownloadLink set.

	public GetDownloadLinks_API(Context context, RequestManager.SendResponseBroadcast sendResponseBroadcast) {
		super(context, sendResponseBroadcast);
	}

	public GetDownloadLinks_API setHeaderParameters(ArrayList<G9DiscoverDownloadObject> requestedFiles) {
		// The list is handed on as it is, and each object needs its FileHashPath, which is the key
		// of the reply map.
		setParameters(requestedFiles);
		return this;
	}
}
