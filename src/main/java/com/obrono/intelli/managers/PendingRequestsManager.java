/*
 * Replays stored requests (bonus space, favorite updates and file deletions) by reading them from
 * DataStorage on a new worker thread. Each one is sent through its matching API client using a
 * synchronous HTTP client. Each request is removed from storage before it is sent. The optional
 * listener hears onProcessStarted on the calling thread and onProcessFinished on the worker, and
 * the finish call is skipped if an exception escapes the loop.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.obrono.intelli.entities.PendingRequestListener;
import com.obrono.intelli.entities.PendingRequestObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.zoolz_inteli_apis.BonusSpace_Api;
import com.obrono.intelli.zoolz_inteli_apis.DeleteFiles_API;
import com.obrono.intelli.zoolz_inteli_apis.UpdateFavorite_API;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingRequestsManager {

	Context				mContext;
	DataStorage			mDataStorage;

	public PendingRequestsManager(Context mContext) {
		super();
		this.mContext = mContext;
		mDataStorage = new DataStorage(mContext);
	}

	public void handlePendingRequests(){
		handlePendingRequests(null);
	}
	
	public void handlePendingRequests(final PendingRequestListener mListener) {

		Log.i("PendingRequestManager::", "Started Handling Pending Requests ...");
		if (mListener != null)
			mListener.onProcessStarted();

		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Prepares a Looper for this new thread, so that code run here which needs one
					// can be created, such as a Handler built without an explicit Looper.
					Looper.prepare();
					ArrayList<PendingRequestObject> mPending = mDataStorage.readPendingRequests();

					for (PendingRequestObject mPendingObj : mPending) {

						switch (mPendingObj.getPendingRequestType()) {

						case BonusSpace:
							Log.i("PendingRequestManager::",
									"Deleting Pending Request:" + mPendingObj.getPendingRequestType().toString());
							// Removal from storage comes before the send, so a request whose send
							// fails or throws is not kept for the next run.
							mDataStorage.deleteSinglePendingRequest(mContext, mPending, mPendingObj);
							Log.i("PendingRequestManager::", "Handling:" + mPendingObj.getPendingRequestType().toString());
							handleFreeSpace(mPendingObj);
							break;

						case UpdateFavorite:
							Log.i("PendingRequestManager::",
									"Deleting Pending Request:" + mPendingObj.getPendingRequestType().toString());
							mDataStorage.deleteSinglePendingRequest(mContext, mPending, mPendingObj);
							Log.i("PendingRequestManager::", "Handling:" + mPendingObj.getPendingRequestType().toString());
							handleUpdateFavorites(mPendingObj);
							break;
						case DeleteFiles:
							Log.i("PendingRequestManager::",
									"Deleting Pending Request:" + mPendingObj.getPendingRequestType().toString());
							mDataStorage.deleteSinglePendingRequest(mContext, mPending, mPendingObj);
							Log.i("PendingRequestManager::", "Handling:" + mPendingObj.getPendingRequestType().toString());
							handleDeleteFiles(mPendingObj);
							break;
						// Request types without a handler stay in storage untouched.
						default:
							break;

						}

					}
					if (mPending.size() == 0)
						Log.i("PendingRequestManager::", "No Pending requests found, Finishing ...");
					if (mListener != null)
						mListener.onProcessFinished();
				} catch (Exception e) {
					// Any exception, including one thrown from a handler, ends the loop here.
					// Later requests wait for the next call, and the listener gets no finish
					// callback.
					G9Log.getInstance(mContext, PendingRequestsManager.class).e("PendingRequestManager::", e);
				}
			}

		}).start();
	}

	private void handleFreeSpace(PendingRequestObject mPendingObj) {
		BonusSpace_Api bonusSpaceApi = new BonusSpace_Api(mContext);
		bonusSpaceApi.useSyncHTTPClient();
		// The BonusSpaceType header holds an ordinal as a string, so "2" becomes
		// getTypeByordinal(2). A non-numeric value throws NumberFormatException up to the worker's
		// catch. The storage type is always Hot.
		bonusSpaceApi.setHeaderParameters(
				Enumeration.BonusSpaceType.getTypeByordinal(Integer.parseInt((String) mPendingObj.getHeaders().get("BonusSpaceType"))),
				Enumeration.BonusSpaceStorageType.Hot);
		bonusSpaceApi.setXmlBody(mPendingObj.getmRequestBody());
		bonusSpaceApi.sendRequest();
	}

	private void handleDeleteFiles(PendingRequestObject mPendingObj) {
		try {
			DeleteFiles_API mDeleteFiles_API = new DeleteFiles_API(mContext);
			mDeleteFiles_API.setHeaderParameters();
			mDeleteFiles_API.useSyncHTTPClient();
			mDeleteFiles_API.setJsonBody(mPendingObj.getmRequestBody());
			mDeleteFiles_API.sendRequest();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void handleUpdateFavorites(PendingRequestObject mPendingObj) {
		UpdateFavorite_API mUpdateFavorite_API = new UpdateFavorite_API(mContext);
		mUpdateFavorite_API.useSyncHTTPClient();
		mUpdateFavorite_API.setHeaderParameters();
		try {
			// The stored body is parsed into a JSONObject for both setters. If it is not valid
			// JSON, the error is printed and the request is still sent.
			mUpdateFavorite_API.setmJsonBody(new JSONObject(mPendingObj.getmRequestBody()));
			mUpdateFavorite_API.setJsonBody(new JSONObject(mPendingObj.getmRequestBody()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mUpdateFavorite_API.sendRequest();
	}
}
