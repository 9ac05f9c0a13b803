/*
 * Overrides only the network branch of BaseImageDownloader. It strips the cache-naming parameter
 * from the URI and hands the rest, with the same extra, to the base fetch.
 */
package com.obrono.intelli.utility.ImageLoadingUtils;

import android.content.Context;

import com.obrono.intelli.constants.AppConstants;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetches thumbnails with a plain GET of the server's link, without any auth headers. The
 * "&FileGUID=" parameter, which only names the cache file, is taken off the link first. Local
 * file and content URIs are read as the base downloader does.
 */
public class CustomImageDownloader extends BaseImageDownloader {

    public CustomImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        // An IOException from the base fetch reaches the loader unchanged.
        return super.getStreamFromNetwork(ImageLoadingUtility.removeParam(imageUri, AppConstants.FILEGUID_PATH_PREFIX), extra);
    }
}
