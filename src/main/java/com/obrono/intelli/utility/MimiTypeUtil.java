/*
 * Looks up each extension in the platform MimeTypeMap after lower-casing it with Locale.US, so
 * "JPG" and "jpg" give the same type whatever the device locale.
 */
package com.obrono.intelli.utility;

import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Maps file extensions to the MIME types MediaStore keeps for them.
 */
public class MimiTypeUtil {

    /**
     * Returns the MIME type of each extension that has one, in the same order. An extension
     * without a known MIME type is left out, so a shorter result means some extensions cannot be
     * found through MediaStore by MIME type.
     */
    public static ArrayList<String> getMimiTypes(ArrayList<String> extensions) {
        ArrayList<String> mimeTypes = new ArrayList<>();
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        for (String extension : extensions) {
            // For example, ["JPG", "xyz"] gives ["image/jpeg"] when the map has no type for xyz.
            String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
            if (mimeType != null)
                mimeTypes.add(mimeType);
        }
        return mimeTypes;
    }
}
