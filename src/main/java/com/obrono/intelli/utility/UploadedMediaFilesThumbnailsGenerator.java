/*
 * Collects bitmaps for the photos and videos uploaded by one backup job, grouped by the
 * notification media kind they are shown under. getUploadNotificationThumbs calls addThumbs once
 * per kind in a fixed order, and every call spends part of a shared budget of maxCount thumbnails.
 * Earlier kinds can therefore use up the whole budget. Photos are decoded at a power-of-two sample
 * size so none is loaded at full size, and videos use the platform's mini thumbnail.
 */
package com.obrono.intelli.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.G9NotificationManager.NotificationMediaTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Makes small thumbnails of photos and videos uploaded in one backup run, for the "upload
 * completed" notification. Camera (DCIM) photos come first, then other photos, camera videos and
 * other videos, up to the number asked for.
 */
public class UploadedMediaFilesThumbnailsGenerator {

    // longest side of a thumbnail in pixels
    private static final int THUMB_SIZE = 256;

    /**
     * Passed to DataStorage when the uploaded files of a job are queried.
     */
    private Context mContext;

    public UploadedMediaFilesThumbnailsGenerator(Context context) {
        mContext = context;
    }

    /**
     * Only kinds that got at least one thumbnail are put in the map, so a kind present in it
     * always has a first bitmap.
     */
    public HashMap<NotificationMediaTypes, ArrayList<Bitmap>> getUploadNotificationThumbs(Long jobID, int maxCount) {
        HashMap<NotificationMediaTypes, ArrayList<Bitmap>> thumbs = new HashMap<>();
        // With maxCount 5, 3 DCIM photos and 4 other photos: the first call adds 3 and leaves 2,
        // the second adds 2 and leaves 0, and both video calls return 0 at once, so no video kind
        // gets a key.
        int remaining = maxCount;
        remaining -= addThumbs(thumbs, NotificationMediaTypes.PhotosDcim, Enumeration.FileType.Photos, true, jobID, remaining);
        remaining -= addThumbs(thumbs, NotificationMediaTypes.PhotosOthers, Enumeration.FileType.Photos, false, jobID, remaining);
        remaining -= addThumbs(thumbs, NotificationMediaTypes.VideoDcim, Enumeration.FileType.Video, true, jobID, remaining);
        // Its count is not subtracted, because no kind follows.
        addThumbs(thumbs, NotificationMediaTypes.VideoOthers, Enumeration.FileType.Video, false, jobID, remaining);
        return thumbs;
    }

    private int addThumbs(HashMap<NotificationMediaTypes, ArrayList<Bitmap>> thumbs, NotificationMediaTypes mediaType,
                          Enumeration.FileType fileType, boolean dcimOnly, long jobID, int remaining) {
        // With no budget left the files are not queried and the kind stays out of the map.
        if (remaining <= 0)
            return 0;
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (FileInfo fileInfo : DataStorage.getUploadedFiles(mContext, fileType, dcimOnly, null, true, jobID)) {
            // Checked before each file, so the list never grows past the budget; missing files and
            // failed decodes do not count toward it.
            if (bitmaps.size() == remaining)
                break;
            File file = new File(fileInfo.getFilePath());
            // A recorded upload whose file is no longer on disk is skipped without using the
            // budget.
            if (!file.exists())
                continue;
            Bitmap bitmap = fileType == Enumeration.FileType.Video
                    ? ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND)
                    : decodePhoto(file.getPath());
            // A file that cannot be decoded gives null and is skipped.
            if (bitmap != null)
                bitmaps.add(bitmap);
        }
        if (bitmaps.size() > 0)
            thumbs.put(mediaType, bitmaps);
        // The count returned is how much of the shared budget this kind used.
        return bitmaps.size();
    }

    private Bitmap decodePhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while halving once more would still leave the longest side at or
        // above THUMB_SIZE. For a 4000x3000 photo, 4000/2, 4000/4 and 4000/8 are all at least 256,
        // but 4000/16 = 250 is not, so the size stops at 8 and gives about 500x375. The longest
        // side ends between 256 and 511 pixels, or at full size for images under 512. If the
        // bounds pass fails, outWidth and outHeight stay -1, the loop never runs, and the second
        // decode returns null for an unreadable file.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= THUMB_SIZE)
            sampleSize *= 2;
        // New options, so inJustDecodeBounds is false again and the second pass returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
