/*
 * downloadAppLogo reads the logo URL from ResellerInfoUtil, downloads it to a fixed file under
 * getFilesDir and reports started, then success or failure, to the listener given at construction.
 * Each call makes a new request, so calling it again gives the listener another start.
 */
package com.obrono.intelli.managers;

import android.content.Context;

import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.entities.ResourcesDownloadListener;
import com.obrono.intelli.utility.SessionInfoUtils.ResellerInfoUtil;
import com.obrono.intelli.zoolz_inteli_apis.DownloadFile_API;
import com.myapp.base.server_requests.DownloadEntity;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.io.File;

/**
 * Downloads the branding resources a reseller sets on the server into the app's files folder.
 */
public class ResourcesDownloadManager {

    private Context mContext;
    private ResourcesDownloadListener mListener;

    public ResourcesDownloadManager(Context context, ResourcesDownloadListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * Saves the logo from the stored reseller logo URL as AppConstants.DOWNLOAD_LOGO_NAME.
     */
    public void downloadAppLogo() {
        // Fixed name in internal storage, so every download targets the same file.
        File logoFile = new File(mContext.getFilesDir(), AppConstants.DOWNLOAD_LOGO_NAME);
        DownloadFile_API downloadFileApi = new DownloadFile_API(mContext, RequestManager.SendResponseBroadcast.FALSE);
        downloadFileApi.setDownloadFileEntity(new DownloadEntity(new ResellerInfoUtil(mContext).getAppLogoURL(), logoFile));
        downloadFileApi.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                mListener.onDownloadSuccess();
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                mListener.onDownloadFailed();
            }
        });
        // Started is reported before sendRequest, so it always precedes the success or failure
        // callback.
        mListener.onDownloadStarted();
        downloadFileApi.sendRequest();
    }
}
