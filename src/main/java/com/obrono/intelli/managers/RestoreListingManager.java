/*
 * Fetches restore listings from the server: the user's machines, a folder's files, or a file's
 * versions. It keeps the latest result in static fields that other code reads back, and reports
 * each outcome to one static listener, tagged with a RestoreListType. File listings run on a new
 * thread that holds the class lock. They page through blocking requests, then merge, filter and
 * sort the pages into the shared list, and post the result through a Handler. A root listing of
 * exactly two services is followed by a listing of the service whose path is "1", and that
 * service's exported-type entries are merged into the same list. Because the list, the machine
 * GUID, the context and the listener are static, only the most recently constructed manager's
 * listener receives results, and nullStatics clears the shared state.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.RestoreListingListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.entities.RestoreObjects.MachineRB;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.zoolz_inteli_apis.GetUserInfo_API;
import com.obrono.intelli.zoolz_inteli_apis.ListFilesVersions_API;
import com.obrono.intelli.zoolz_inteli_apis.ListFiles_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class RestoreListingManager {
	// when requesting the listing for this file, the listing will be for the
	// root location
	private final String ROOT_PATH = "";

	/**
	 * Tells the listener callbacks which kind of listing a result or failure belongs to.
	 */
	public enum RestoreListType {
		MACHINES, FILES, VERSIONS;
	}

	/**
	 * Shared by every instance and read back through the static getters; file listings append
	 * pages to it, while machine and version listings replace it.
	 */
	private static ArrayList<G9RestoreObject> lastRequestedList;
	private static ArrayList<Integer> lastRequestedMediaIndexList;
	private static String currentMachineGUID = "";
	/**
	 * Set from the clock at the start of each file listing; a response carrying any other tag is
	 * ignored and clears both merge flags.
	 */
	private String requestTag;
	private int folderCount, filesCount;

	static Context mContext;
	private Handler mhHandler;
	private MachineInfoUtil mMachineInfoUtil;
	private UserInfoUtil mUserInfoUtil;

	/**
	 * Static, so constructing a second manager redirects results meant for the first one to the
	 * new listener.
	 */
	private static RestoreListingListener mListener;
	int filterdFoldersCount = 0;
	int filteredFilesCount = 0;

	/**
	 * Page size sent with each file-listing request; the loop asks for further pages while the
	 * server reports more.
	 */
	private int fileListingLimit = 1000;

	/**
	 * Set by a two-service root listing so the list is kept, not reset, and the loop keeps going
	 * for the follow-up listing of service "1".
	 */
	private boolean shouldMergeNextListing = false;
	private boolean shouldMergeExportedTypesOnly = false;

	private boolean isInternalEmpty = false;

	public void setCurrentMachineGUID(String currentMachineGUID) {
		RestoreListingManager.currentMachineGUID = currentMachineGUID;
	}

	public String getSelectedMachineGUID() {
		return currentMachineGUID;
	}

	public static ArrayList<G9RestoreObject> getLastRequestedFileList() {
		return lastRequestedList;
	}

	public static ArrayList<Integer> getLastRequestedMediaIndexList() {
		return lastRequestedMediaIndexList;
	}

	public RestoreListingManager(Context context, RestoreListingListener listener) {
		mContext =  context;
		mListener = listener;
		mUserInfoUtil = new UserInfoUtil(mContext);
		mMachineInfoUtil = new MachineInfoUtil(mContext);

		// The Handler is bound to the looper of the thread that constructs the manager, so
		// file-listing results are posted back to that thread.
		mhHandler = new Handler();
	}

	private void listFilesForObject(final G9RestoreObject parentOFObjectBeingListed, final G9RestoreObject parentObjectToListFrom, final int page) {
		ArrayList<G9RestoreObject> objectsToFilterOut = new ArrayList<>();
		final AtomicReference<ServerResponse> oResponse = new AtomicReference<>();
		oResponse.set(new ServerResponse().setState(ServerResponse.ResponseState.GeneralError));
		// Only a fresh listing resets the list and counts; a merged follow-up call keeps what the
		// root listing already added.
		if (!shouldMergeNextListing)
		{
			filesCount = 0;
			folderCount = 0;
			lastRequestedList = new ArrayList<>();
			lastRequestedMediaIndexList = new ArrayList<>();
		}
		filterdFoldersCount = 0;
		filteredFilesCount = 0;
		boolean isLoadMore = false;
		// Page number sent to the server; it grows by one for each response whose tag matches.
		int p = 0;
		requestTag = String.valueOf(System.currentTimeMillis());

		do {
			String serverPath = parentObjectToListFrom.getFileIDOnServer();
			final ListFiles_API mListFiles_API = new ListFiles_API(mContext);
			mListFiles_API.setTag(requestTag);
			mListFiles_API.setHeaderParameters(currentMachineGUID, p, fileListingLimit, serverPath, parentObjectToListFrom.getServerPath(), false, true);
			// The loop reads oResponse right after sendRequest, so it relies on the blocking
			// client running the listener before sendRequest returns.
			mListFiles_API.useSyncHTTPClient();
			mListFiles_API.setListener(new ResponseListener() {
				@Override
				public void onSuccessResponse(ServerResponse _oResponse) {
					oResponse.set(_oResponse);
					if (oResponse.get().getTag().equals(requestTag)) {
						ArrayList<G9RestoreObject> fileList = mListFiles_API.getFileList();
						G9RestoreObject machineService = null;
						// Example: a root listing returning exactly two entries adds both entries,
						// then recursively lists the one with path "1". That call sets a new
						// requestTag, so this outer call's response no longer matches, its loop
						// ends, and only the inner call posts a result.
						if (parentObjectToListFrom.getServerPath().equals("") && fileList.size() == 2) {
							shouldMergeExportedTypesOnly = true;
							shouldMergeNextListing = true;
							//Use this two servicies to list machines with exported types only
							for (G9RestoreObject service : fileList) {
								if (service.getServerPath().equals("1")) {
									machineService = service;
								}
							}
							if( machineService != null) {
								lastRequestedList.addAll(fileList);
								lastRequestedMediaIndexList.addAll(mListFiles_API.getMediaFilesIndexList());
								filesCount += mListFiles_API.filesCount;
								folderCount += mListFiles_API.foldersCount;
								listFilesForObject(null, machineService, 0);
								return;
							}
						} else {
							// In the merged follow-up, entries that are not exported types are
							// dropped, and the flags are cleared so the list stops merging.
							if (shouldMergeNextListing && shouldMergeExportedTypesOnly) {
								for (G9RestoreObject file : fileList) {
									if (!file.isExportedType()) {
										objectsToFilterOut.add(file);
										if (file.getFileType() == Enumeration.FileType.FOLDER)
											filterdFoldersCount++;
										else
											filteredFilesCount++;
									}
									;
								}
							}
							shouldMergeExportedTypesOnly = false;
							shouldMergeNextListing = false;
						}
						// Listing service "1" directly from the root does the opposite of the
						// merge and removes its exported-type entries.
						if(parentOFObjectBeingListed != null && parentOFObjectBeingListed.getServerPath().equals("") && parentObjectToListFrom.getServerPath().equals("1")) {
							for (G9RestoreObject file : fileList) {
								if (file.isExportedType()) {
									objectsToFilterOut.add(file);
									if (file.getFileType() == Enumeration.FileType.FOLDER)
										filterdFoldersCount++;
									else
										filteredFilesCount++;
								}
								;
							}
						}

						lastRequestedList.addAll(fileList);
						//filter out not exported files
						lastRequestedList.removeAll(objectsToFilterOut);

						if (!shouldMergeNextListing) {
							filesCount += mListFiles_API.filesCount;
							folderCount += mListFiles_API.foldersCount;
						}
						// Removed folders are subtracted so the reported folder count matches the
						// filtered list.
						folderCount -= filterdFoldersCount;

						Collections.sort(lastRequestedList, new CustomRestoreComparator());
						// Photo and video positions are taken from the filtered, sorted list that
						// the full-screen pager reads.
						lastRequestedMediaIndexList.clear();
						for (int i = 0; i < lastRequestedList.size(); i++) {
							Enumeration.FileType type = lastRequestedList.get(i).getFileType();
							if (type == Enumeration.FileType.Photos || type == Enumeration.FileType.Video)
								lastRequestedMediaIndexList.add(i);
						}
					} else {
						shouldMergeExportedTypesOnly = false;
						shouldMergeNextListing = false;
					}
				}

				@Override
				public void onFailedResponse(ServerResponse _oResponse) {
					oResponse.set(_oResponse);
				}
			});

			mListFiles_API.sendRequest();
			// A response from an older request stops paging instead of advancing the page.
			if (oResponse.get().getTag().equals(requestTag)) {
				p++;
				isLoadMore = mListFiles_API.isLoadMore();
			} else {
				isLoadMore = false;
			}
		} while (oResponse.get().getState() == ServerResponse.ResponseState.Success && (isLoadMore || shouldMergeNextListing));

		if (oResponse.get().getTag().equals(requestTag))
			if (oResponse.get().getState() == ServerResponse.ResponseState.Success) {
				// The list and counts are captured here, so the posted callback uses the values
				// from the moment the listing finished.
				final ArrayList<G9RestoreObject> postedList = lastRequestedList;
				final int postedFilesCount = filesCount;
				final int postedFolderCount = folderCount;
				mhHandler.post(new Runnable() {
					public void run() {
						mListener.onListingSuccess(parentObjectToListFrom, postedList, RestoreListType.FILES, postedFilesCount, postedFolderCount);
					}
				});
			} else {
				mhHandler.post(new Runnable() {
					public void run() {
						mListener.onListingFailed(oResponse.get(), RestoreListType.FILES);
					}
				});
			}
	}

	/**
	 * Runs the blocking listing off the calling thread; the class lock keeps listings in sequence,
	 * since they all share the static list and merge flags.
	 */
	public void listFilesForObject(final G9RestoreObject parentOFObjectBeingListed, final G9RestoreObject parentObjectToListFrom) {
		new Thread(new Runnable() {
			public void run() {
				synchronized (RestoreListingManager.class) {
					listFilesForObject(parentOFObjectBeingListed, parentObjectToListFrom, 0);
				}
			}
		}).start();
	}

	/**
	 * The user-info request works here as an authenticated check: on success the machines come
	 * from local storage, not from the response.
	 */
	public void listMachines() {
		GetUserInfo_API mGetUserInfo_API = new GetUserInfo_API(mContext);

		String timeStamp = AppUtil.sGetFileTime32CurrentTimeStamp();

		String encryptedPassword = mUserInfoUtil .sGetUserEncryptedPassword(mUserInfoUtil.getUsrEmail(), mUserInfoUtil .getUserPassword(),
				timeStamp);
		mGetUserInfo_API.setHeaderParameters(mUserInfoUtil.getUsrEmail(), encryptedPassword, timeStamp, false,
				mUserInfoUtil.getUsrSocialEmail(), mUserInfoUtil.getUsrLoginType());
		mGetUserInfo_API.setListener(new ResponseListener() {
			@Override
			public void onSuccessResponse(ServerResponse oResponse) {
				// The current device is found by its machine GUID, and the "this device" label is
				// appended to its display name.
				LinkedHashMap<String, MachineRB> mMap = DataStorage.readMachineList(mContext);

				// add "This device" label to mMap
				MachineRB machine = mMap.get(mMachineInfoUtil
						.getMchGUID());
				if (machine != null) {
					machine.setDisplayName(machine.getDisplayName() + " " + mContext.getString(R.string.general_this_device));
				}

				ArrayList<MachineRB> machinesList = new ArrayList<>(mMap.values());
				Collections.sort(machinesList, new CustomComparator());
				// Machine listings carry no media and report zero file and folder counts.
				lastRequestedList = new ArrayList<>(machinesList);
				lastRequestedMediaIndexList = new ArrayList<>();
				mListener.onListingSuccess(null, lastRequestedList, RestoreListType.MACHINES, 0, 0);
			}

			@Override
			public void onFailedResponse(ServerResponse obj) {
				mListener.onListingFailed(obj, RestoreListType.MACHINES);
			}
		});

		mGetUserInfo_API.sendRequest();
	}

	public void listVersions(final G9RestoreObject parentObjectToListFrom) {
		String serverPath = parentObjectToListFrom.getFileIDOnServer();

		final ListFilesVersions_API mListFiles_API = new ListFilesVersions_API(mContext);

		// Asks for a single page of up to 1000 versions, so versions beyond that are not listed.
		mListFiles_API.setHeaderParameters(currentMachineGUID, 0, 1000, serverPath, false);

		mListFiles_API.setListener(new ResponseListener() {

			@Override
			public void onSuccessResponse(ServerResponse oResponse) {
				ArrayList<G9RestoreObject> fileList = mListFiles_API.getFileList();

				lastRequestedList = fileList;
				lastRequestedMediaIndexList = new ArrayList<Integer>();
				mListener.onListingSuccess(parentObjectToListFrom, fileList, RestoreListType.VERSIONS, mListFiles_API.filesCount,
						mListFiles_API.foldersCount);
			}

			@Override
			public void onFailedResponse(ServerResponse obj) {
				mListener.onListingFailed(obj, RestoreListType.VERSIONS);
			}
		});

		mListFiles_API.sendRequest();
	}

	/**
	 * Resets all shared listing state so a later session does not see the previous machine or
	 * list.
	 */
	public static void nullStatics() {
		lastRequestedList = null;
		lastRequestedMediaIndexList = null;
		currentMachineGUID = "";
		Log.v("RestoreListingManager", "NULLING VALUES");
	}
	public class CustomComparator implements Comparator<MachineRB> {
		@Override
		public int compare(MachineRB lhs, MachineRB rhs) {
			// Places non-service machines before services. Among machines with the same service
			// flag, the current device sorts first when it is the left-hand argument. Example: a
			// service and a plain machine compare as 1, so the plain machine comes first.
			if (lhs.isService() && !rhs.isService())
				return 1;
			else if (!lhs.isService() && rhs.isService())
				return -1;
			else if (lhs.getMachineGUID().equals(mMachineInfoUtil.getMchGUID()))
				return -1;
			else
				return 0;
		}
	}

}
