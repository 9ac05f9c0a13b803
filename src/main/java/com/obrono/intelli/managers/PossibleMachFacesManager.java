/*
 * Fetches pages of faces that may match a given AiFace from the server, starting a new thread for
 * each request. Results reach a listener through a Handler tied to the thread that built the
 * manager. Paging state (mPageFrom, mPageLimit, stillHasMore) carries over from one call to the
 * next, and a fullRefresh call resets it. Each request gets a fresh time-based tag, and any
 * response whose tag differs from the latest one is dropped, so only the most recent request
 * reaches the listener. Page size is rounded up to fill whole grid rows of GRID_SPAN_COUNT.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.entities.ai.FaceEntitiy;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.zoolz_inteli_apis.PossibleMachManager_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.List;

public class PossibleMachFacesManager {

	private PossibleMachFacesManagerListener					machFacesListener;
	private Context												mContext					= null;

	private PossibleMachManager_API								possibleMachFacesManager_api;
	/**
	 * Built with the no-argument constructor, so it posts to the Looper of the constructing
	 * thread, which must have one.
	 */
	private final Handler										mhHandler;
	private final int											DEFAULT_PAGE_LIMIT			= 25;
	private int													GRID_SPAN_COUNT				= 3;

	private int													mPageFrom					= 0;
	private int													mPageLimit					= DEFAULT_PAGE_LIMIT;

	private boolean												stillHasMore;
	private List<FaceEntitiy>									AllowedFacesDBIDs;
	/**
	 * Guards the page reset and the success-path tag check, both of which run on worker threads.
	 */
	private Object												lockRequest;
	private String												requestTag					= "";

	private boolean												showHiddenFaces				= false;

	public PossibleMachFacesManager(Context mContext, PossibleMachFacesManagerListener mListener) {

		this.mContext = mContext;
		this.possibleMachFacesManager_api = new PossibleMachManager_API(mContext);
		this.mhHandler = new Handler();
		this.machFacesListener = mListener;
		lockRequest = new Object();
	}

	public void requestPossibleMachFaces(final boolean fullRefresh, final AiFace txtFaceEntitiy) {
		// Without a connection nothing is sent. A NetworkError response is broadcast, and the
		// listener is told synchronously on the caller's thread.
		if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
			ServerResponse noInternetConnectionState = new ServerResponse();
			noInternetConnectionState.setState(ServerResponse.ResponseState.NetworkError);
			sendMessage(noInternetConnectionState);
			machFacesListener.onRequestPossibleMachFacesFailed(noInternetConnectionState, fullRefresh);
		} else {
			// A newer call overwrites the tag, so responses to any earlier request still in flight
			// fail shouldHandleResponse.
			requestTag = String.valueOf(System.currentTimeMillis());
			new Thread(new Runnable() {

				@Override
				public void run() {
					synchronized (lockRequest) {
						if (fullRefresh) {
							mPageFrom = 0;
							mPageLimit = DEFAULT_PAGE_LIMIT;
						}
					}
					// The limit is recomputed on every call, so it keeps rising across non-refresh
					// calls: with span 3, 25 becomes 27, then 30, then 33.
					mPageLimit = getPageItemsLimit();

					mhHandler.post(new Runnable() {
						@Override
						public void run() {
							machFacesListener.onRequestPossibleMachFacesStarted(fullRefresh);
						}
					});
					possibleMachFacesManager_api.setHeaderParameters("");
					possibleMachFacesManager_api.setPageFrom(mPageFrom);
					possibleMachFacesManager_api.setPageLimit(mPageLimit);
					// Only the face's first DB index is sent, so the face must have at least one.
					possibleMachFacesManager_api.setUniqueDBIndex((String) txtFaceEntitiy.getFaceDBIndex().get(0),txtFaceEntitiy.getCombinedFacesIDs());
					
					possibleMachFacesManager_api.useSyncHTTPClient();
					if (!fullRefresh) {
						// set the list of already fetched faces
						possibleMachFacesManager_api.setAllowedFacesDBIDs(getAllowedFacesDBIDs());
					} else {
						// if it is refreshed, send empty list.
						possibleMachFacesManager_api.setAllowedFacesDBIDs(new ArrayList<FaceEntitiy>());
					}
					possibleMachFacesManager_api.setTag(requestTag);
					possibleMachFacesManager_api.setListener(new ResponseListener() {

						@Override
						public void onSuccessResponse(final ServerResponse response) {
							synchronized (lockRequest) {
								if (!shouldHandleResponse(response)) {
									return;
								}
							}

							mhHandler.post(new Runnable() {
								@Override
								public void run() {
									// A full page means more results may follow. With mPageLimit
									// 27, receiving 27 faces sets stillHasMore true and receiving
									// 20 sets it false. mPageFrom advances by the number actually
									// received.
									stillHasMore = possibleMachFacesManager_api.getAiFacesList().size() == mPageLimit;
									mPageFrom += possibleMachFacesManager_api.getAiFacesList().size();
									setAllowedFacesDBIDs(possibleMachFacesManager_api.getAllowedFacesSciDBIDs());
									machFacesListener.onRequestPossibleMachFacesSuccess(possibleMachFacesManager_api.getAiFacesList(), fullRefresh);
								}
							});

						}

						@Override
						public void onFailedResponse(final ServerResponse response) {
							super.onFailedResponse(response);
							mhHandler.post(new Runnable() {
								@Override
								public void run() {
									// Unlike the success path, the failure tag check runs on the
									// handler thread without the lock.
									if (!shouldHandleResponse(response)) {
										return;
									}

									machFacesListener.onRequestPossibleMachFacesFailed(response, fullRefresh);
								}
							});
						}
					}).sendRequest();

				}
			}).start();
		}
	}

	private boolean shouldHandleResponse(ServerResponse response) {
		return requestTag.equals(response.getTag());
	}

	/**
	 * Reads the list held by the API client, not the field set by setAllowedFacesDBIDs.
	 */
	public List<FaceEntitiy> getAllowedFacesDBIDs() {
		return possibleMachFacesManager_api.getAllowedFacesSciDBIDs();
	}
	public List<FaceEntitiy> getRelatedFacesDBIDs() {
		return   possibleMachFacesManager_api.getRelatedFacesDBIDs();
	}

	public void setAllowedFacesDBIDs(List<FaceEntitiy> AllowedDBIDs) {
		AllowedFacesDBIDs = AllowedDBIDs;
	}

	public boolean stillHasMore() {
		return stillHasMore;
	}

	private int getPageItemsLimit() {
		// Rounds the limit up to whole rows of GRID_SPAN_COUNT: 25 with span 3 gives 25 + (3 - 1)
		// = 27. A limit that is already an exact multiple gains a full row, so 27 gives 30.
		return (mPageLimit + (GRID_SPAN_COUNT - (mPageLimit % GRID_SPAN_COUNT)));
	}

	/**
	 * Get GridView span count required for results displaying
	 * 
	 * @return GridView span count
	 */
	public int getGridSpanCount() {

		// Only tablets are recomputed, to 5 in portrait or 6 in landscape. Phones keep the current
		// value, which is 3 unless it was changed.
		if (AppUtil.bIsTablet(mContext))
			setTabletGridSpanCount();

		return GRID_SPAN_COUNT;
	}

	/**
	 * Calculate span count for GridView according to the device orientation
	 * 
	 */
	public void setTabletGridSpanCount() {

		if (AppUtil.bIsTablet(mContext)) {
			if (AppUtil.isTabletProttait(mContext))
				GRID_SPAN_COUNT = 5;
			else
				GRID_SPAN_COUNT = 6;
		} else
			GRID_SPAN_COUNT = 3;
	}

	public void setShowHiddenFaces(boolean showHidden) {
		showHiddenFaces = showHidden;
	}

	public interface PossibleMachFacesManagerListener {

		void onRequestPossibleMachFacesStarted(boolean fullRefresh);

		void onRequestPossibleMachFacesSuccess(List<AiFace> faces, boolean fullRefresh);

		void onRequestPossibleMachFacesFailed(ServerResponse response, boolean fullRefresh);

	}

	private void sendMessage(ServerResponse mServerResponse) {
		// setPackage keeps the broadcast inside this app's package. Receivers listen for the
		// serverErrorIntent action and read the "response" extra.
		Intent intent = new Intent("serverErrorIntent");
		intent.putExtra("response", mServerResponse);
		intent.setPackage(mContext.getPackageName());
		mContext.sendBroadcast(intent);
	}
}
