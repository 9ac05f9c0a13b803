/*
 * Chooses between a normal and an advanced media scanner and forwards scan and stop calls to them.
 * The mode is ADVANCE when some group of user extensions does not map to MIME types one for one,
 * and NORMAL otherwise. Both scanners are built up front with the same listener and selected
 * types.
 */
package com.obrono.intelli.managers;

import android.content.Context;

import com.obrono.intelli.entities.ScannerStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.MimiTypeUtil;
import com.obrono.intelli.utility.UserExtensionsUtil;

import java.util.ArrayList;
import java.util.Set;

public class MediaScannerManager {

    private MediaScannerMode sMediaScannerMode;
    private MediaScannerNormalManager mMediaScannerNormalManager;
    private MediaScannerAdvanceManager mMediaScannerAdvanceManager;
    private boolean alreadyScanned = false;

    /**
     * sMediaScannerMode is an instance field, so it is always null here and the mode is worked out
     * for every new manager.
     */
    public MediaScannerManager(Context context, ScannerStatus listener, Set<Enumeration.FileType> selectedItems, boolean selected_loc, boolean dcimOnlySelectPhoto) {
        if (sMediaScannerMode == null)
            setScannerMode(context);
        mMediaScannerNormalManager = new MediaScannerNormalManager(context, listener, selectedItems);
        mMediaScannerAdvanceManager = new MediaScannerAdvanceManager(context, listener, selectedItems);
        mMediaScannerNormalManager.setIsDCIMObly(selected_loc, dcimOnlySelectPhoto);
    }

    public void setScannerMode(Context context) {
        sMediaScannerMode = MediaScannerMode.NORMAL;
        for (ArrayList<String> extensions : UserExtensionsUtil.getUserExtensions(context).values()) {
            // For example, a group of three extensions for which getMimiTypes returns two entries
            // makes the sizes differ and switches the mode to ADVANCE.
            if (MimiTypeUtil.getMimiTypes(extensions).size() != extensions.size()) {
                sMediaScannerMode = MediaScannerMode.ADVANCE;
                break;
            }
        }
    }

    public void calculateMediaInfo(boolean forceScan) {
        // Scans at most once per manager unless forceScan is set. The flag is set before scanning,
        // so a scan that throws still counts as done.
        if (!alreadyScanned || forceScan)
            switch (sMediaScannerMode) {
                case NORMAL:
                    alreadyScanned = true;
                    mMediaScannerNormalManager.calculateMediaInfo();
                    break;
                case ADVANCE:
                    alreadyScanned = true;
                    mMediaScannerAdvanceManager.calculateMediaInfo();
                    break;
            }
    }

    /**
     * Stops both scanners, whichever mode is active.
     */
    public void stopScanner() {
        if (mMediaScannerAdvanceManager != null) {
            mMediaScannerAdvanceManager.stopScanner();
        }
        if (mMediaScannerNormalManager != null) {
            mMediaScannerNormalManager.stopScanner();
        }
    }

    public enum MediaScannerMode {NORMAL, ADVANCE}
}
