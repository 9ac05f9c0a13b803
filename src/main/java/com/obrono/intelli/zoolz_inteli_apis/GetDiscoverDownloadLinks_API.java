/*
 * Turns the discover objects into request objects that carry only the GUID and FileHashPath, and
 * sends them through the base download-links request. On success it copies each returned link back
 * onto the original object by its FileHashPath. setHeaderParameters must run before sending,
 * because the success handler walks the list it saved.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverDownloadObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Retrieves the download links of the original files of the given discover objects; the response
 * data is the same list of objects with their download URLs set. The response is broadcast.
 */
public class GetDiscoverDownloadLinks_API extends BaseGetDownloadLinks_API {
	// Reply: JSON {"DownloadedFiles":[...]}, each element a G9DiscoverDownloadObject as Gson writes it (no TranscodedFlag is sent: the original file), with the FileHashPath as requested and its DownloadLink set.

	private ArrayList<G9DiscoverObject> mRequestedItems;

	public GetDiscoverDownloadLinks_API(Context context) {
		super(context);
	}

	public GetDiscoverDownloadLinks_API setHeaderParameters(ArrayList<G9DiscoverObject> requestedItems) {
		mRequestedItems = requestedItems;
		// Only the GUID and hash path are copied, and the reply is matched back to the items by
		// hash path.
		ArrayList<G9DiscoverDownloadObject> downloadObjects = new ArrayList<>();
		for (G9DiscoverObject item : requestedItems) {
			G9DiscoverDownloadObject downloadObject = new G9DiscoverDownloadObject();
			downloadObject.setFileGuid(item.getGUID());
			downloadObject.setFileHashPath(item.getFileHashPath());
			downloadObjects.add(downloadObject);
		}
		setParameters(downloadObjects);
		return this;
	}

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		// The base handler's data is the map of returned objects keyed by FileHashPath.
		HashMap<String, G9DiscoverDownloadObject> links = (HashMap<String, G9DiscoverDownloadObject>) super.handleSuccessResponse(response).getData();
		for (G9DiscoverObject item : mRequestedItems)
			item.setDownloadURL(links.get(item.getFileHashPath()).getDownloadLink());
		// The data is replaced by the original list, now carrying URLs, so receivers get
		// G9DiscoverObjects rather than the map.
		response.setData(mRequestedItems);
		return response;
	}
}
