/*
 * Holds a context and passes one path per call to MediaScannerConnection.scanFile, with no MIME
 * type and no completion listener, so nothing reports back when the scan ends.
 */
package com.obrono.intelli.utility;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells MediaStore about files written by a restore or download, so they show up in the gallery
 * and other apps.
 */
public class MediaScanner {

    private Context mContext;

    public MediaScanner(Context context) {
        mContext = context;
    }

    public void scan(String filePath) {
        MediaScannerConnection.scanFile(mContext, new String[]{filePath}, null, null);
    }
}
