/*
 * Builds a cache file name from an image URI. It hashes either the whole URI, or the GUID
 * parameter joined with the size part of what is left once that parameter is removed.
 */
package com.obrono.intelli.utility.ImageLoadingUtils;

import com.obrono.intelli.constants.AppConstants;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

/**
 * Names disk cache files. A thumbnail URL that carries the file's GUID as a "&FileGUID=" parameter
 * is named by that GUID and its size part, so the same thumbnail keeps its cache file when the
 * server hands out a different link for it. Any other URI is named by its hash code.
 */
public class CustomFileNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String imageUri) {
        String fileGUID = ImageLoadingUtility.getParamVaule(imageUri, AppConstants.FILEGUID_PATH_PREFIX);
        // getParamVaule hands back the URI itself when the parameter is missing.
        if (fileGUID.equals(imageUri)) {
            // A hash code can be negative, so a file name may start with a minus sign.
            return String.valueOf(imageUri.hashCode());
        }
        // For example, GUID "7a" with "_400x400" gives the hash code of "7a_400x400".
        return String.valueOf((fileGUID + ImageLoadingUtility.getImageSizePrefix(ImageLoadingUtility.removeParam(imageUri, AppConstants.FILEGUID_PATH_PREFIX))).hashCode());
    }
}
