/*
 * Sets up a GET download with no action name, sent through the base request machinery into the
 * DownloadEntity's target, which cancelRequest can abort.
 */
package com.obrono.intelli.zoolz_inteli_apis;

import android.content.Context;

import com.myapp.base.server_requests.DownloadEntity;
import com.myapp.base.server_requests.RequestManager;

/**
 * Downloads a file from a URL the server handed out, with a plain GET and no headers, into the
 * file of the DownloadEntity. The response data is that File.
 */
public class DownloadFile_API extends BaseZoolzAPIs {

	/**
	 * No action is given, so no header is sent and sendRequest takes the file download path.
	 */
	public DownloadFile_API(Context context, RequestManager.SendResponseBroadcast sendResponseBroadcast) {
		super(context, "", sendResponseBroadcast);
		apiRequestType = RequestTypes.GET;
	}

	public void setDownloadFileEntity(DownloadEntity downloadEntity) {
		// Must be called before sending, so the base class has a target to write the download to.
		setDownloadEntity(downloadEntity);
	}

	public void cancelRequest() {
		cancelRequests();
	}
}
