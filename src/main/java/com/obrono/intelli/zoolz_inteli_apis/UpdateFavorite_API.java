/*
 * Builds an UpdateFavoriteFiles request that marks a batch of files as favorite or not favorite.
 * setFavoriteFilesInfo writes the Files array into the shared body, and setHeaderParameters
 * attaches that body. If the request fails, the body is saved as an UpdateFavorite pending request
 * before the base class handles the failure.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ServerResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateFavorite_API extends BaseZoolzAPIs {

	private JSONObject mJsonBody = new JSONObject();

	public UpdateFavorite_API(Context context) {
		super(context,"UpdateFavoriteFiles", RequestManager.SendResponseBroadcast.TRUE);
	}

	public JSONObject getMJsonBody() {
		return mJsonBody;
	}

	/**
	 * Only the field changes here; setHeaderParameters and setFavoriteFilesInfo pass whatever the
	 * field holds to setJsonBody.
	 */
	public void setmJsonBody(JSONObject mJsonBody) {
		this.mJsonBody = mJsonBody;
	}

	public UpdateFavorite_API setHeaderParameters() {
		resetHeaders("UpdateFavoriteFiles");
		addDefaultHeaders();
		addToHeaders("VersionProtocl","1.5.2");
		setJsonBody(mJsonBody);

		return this;
	}

	/**
	 * Each file becomes one object holding its IDs, path, type, flags and name, plus the same
	 * UpdateFavorite value for all. An empty list gives an empty Files array. A JSONException
	 * stops the batch before Files is written, leaving the previous value.
	 */
	public void setFavoriteFilesInfo(List<G9DiscoverObject> favoriteFiles, boolean isFavoriteFile) {
		try {
			JSONArray jsonFiles = new JSONArray();
			for (G9DiscoverObject fileObj : favoriteFiles) {
				JSONObject file = new JSONObject();
				file.put("FileID", fileObj.getFileID());
				file.put("FileGUID", fileObj.getGUID());
				file.put("MachineGUID", fileObj.getMachineGUID());
				file.put("MachineID", fileObj.getMachineID());
				file.put("FilePath", fileObj.getFilePath());
				file.put("UserID", fileObj.getUserID());
				file.put("FileType", fileObj.getFileType());
				file.put("FileFlag", fileObj.getFileFlag().getFlags());
				file.put("FileName", fileObj.getFileName());
				file.put("UpdateFavorite", isFavoriteFile);
				jsonFiles.put(file);
			}
			mJsonBody.put("Files", jsonFiles);
			setJsonBody(mJsonBody);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void addToJsonBody(String key, JSONArray jsonArray) {
		try {
			if (mJsonBody.has(key))
				mJsonBody.remove(key);
			mJsonBody.put(key, jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected ServerResponse handleSuccessResponse(ServerResponse response) {
		return response;
	}

	@Override
	protected ServerResponse handleFailedResponse(ServerResponse response) {
		// The body is turned into a string at the moment of failure, so the pending request
		// carries the last files that were set.
		addToPendingRequests(Enumeration.PendingRequestType.UpdateFavorite,getMJsonBody().toString());
		return super.handleFailedResponse(response);
	}
}
