/*
 * Creates and configures the shared Universal Image Loader instance once, offers
 * DisplayImageOptions presets, and parses query parameters in image URLs. getLoaderInstance builds
 * this class on its first call, which sets up memory and disk caches and the app's custom decoder,
 * downloader and cache file name generator, then initialises the library's global ImageLoader. The
 * context from that first call is kept for the process lifetime. The presets differ in
 * placeholders, caching, scaling and bitmap format. The string helpers find parameters written as
 * "&name=value".
 */
package com.obrono.intelli.utility.ImageLoadingUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.AnalyticsTracker;
import com.obrono.intelli.utility.DataStorage;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

public class ImageLoadingUtility {
    /**
     * These size limits are read when the loader is configured, so changing them after the first
     * getLoaderInstance call does not affect the cache settings already built.
     */
    public static int LargeThumbHeight = 2048;
    public static int LargeThumbWidth = 2048;

    public static int MediumThumbHeight = 400;
    public static int MediumThumbWidth = 400;

    public static int SmallThumbHeight = 50;
    public static int SmallThumbWidth = 50;
    /**
     * Set once by getLoaderInstance and never cleared.
     */
    private static ImageLoadingUtility instance;
    private Context mContext;

    private ImageLoader imageLoader;

    /**
     * Private, so construction happens only through getLoaderInstance.
     */
    private ImageLoadingUtility(Context context) {
        this.mContext = context;
        // Cached thumbnails go under the app's own folder, and this directory is also passed as
        // the disk cache's reserve directory.
        String thumbPath = DataStorage.getZoolzIntelliFolder(context) + "/.cache/images";
        ImageLoaderConfiguration config;
        try {
            // The memory cache is capped at 300 * 1024 * 1024 = 314,572,800 bytes and the disk
            // cache at 200 MB. Thread priority is NORM_PRIORITY - 2, which is 3, so image work
            // yields to normal threads.
            config = new ImageLoaderConfiguration.Builder(mContext)
                    .memoryCacheExtraOptions(LargeThumbWidth, LargeThumbHeight)
                    .diskCacheExtraOptions(LargeThumbWidth, LargeThumbHeight, null)
                    .threadPoolSize(4)
                    .memoryCache(new LRULimitedMemoryCache(300 * 1024 * 1024))
                    .diskCache(new LruDiskCache(new File(thumbPath), new File(thumbPath),
                            new CustomFileNameGenerator(), 200 * 1024 * 1024, 0))
                    .defaultDisplayImageOptions(getDefaultOptions())
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .writeDebugLogs()
                    .imageDecoder(new CustomImageDecoder(true))
                    .imageDownloader(new CustomImageDownloader(context))
                    .denyCacheImageMultipleSizesInMemory().build();
        } catch (Exception e) {
            AnalyticsTracker analytics = new AnalyticsTracker(mContext);
            analytics.sendExceptionReport(ImageLoadingUtility.class, e);
            e.printStackTrace();
            // The failure is reported and rethrown, so the constructor never finishes, instance
            // stays null and a later getLoaderInstance call tries again.
            throw new IllegalStateException(e);
        }

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Synchronized so that two threads calling at once still build only one configuration.
     */
    public static synchronized ImageLoader getLoaderInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoadingUtility(context);
        }
        return instance.imageLoader;

    }

    public static DisplayImageOptions getEmojiOptions(Context c) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(ContextCompat.getDrawable(c, R.drawable.ic_photo_pl_24dp_1))
                .showImageOnFail(ContextCompat.getDrawable(c, R.drawable.ic_photo_pl_24dp_1))
                .showImageForEmptyUri(ContextCompat.getDrawable(c, R.drawable.ic_photo_pl_24dp_1))
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * An instance method because it needs the stored context; the constructor uses it as the
     * loader's default options.
     */
    public DisplayImageOptions getDefaultOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(ContextCompat.getDrawable(mContext, R.drawable.ic_photo_pl_24dp_1))
                .showImageForEmptyUri(ContextCompat.getDrawable(mContext, R.drawable.ic_photo_pl_24dp_1))
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    public static DisplayImageOptions getFacesDisplayOptions(Context c) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(ContextCompat.getDrawable(c, R.drawable.full_faces_black_24px))
                .showImageForEmptyUri(ContextCompat.getDrawable(c, R.drawable.full_faces_black_24px))
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    public static DisplayImageOptions getDiscoverOptions(Context c) {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(ContextCompat.getDrawable(c, R.drawable.ic_photo_pl_24dp_1))
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Small thumbnails are kept only in memory, are decoded with power-of-two subsampling and use
     * RGB_565 at 2 bytes per pixel instead of 4.
     */
    public static DisplayImageOptions getSmallThumbOptions(Context c) {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(ContextCompat.getDrawable(c, R.drawable.ic_photo_pl_24dp_1))
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * The preload flag turns both memory and disk caching on or off.
     */
    public static DisplayImageOptions getDiscoverLargeThumbOptions(boolean preload) {
        return new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .cacheInMemory(preload)
                .cacheOnDisk(preload)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    public static DisplayImageOptions getDefaultLargeOptions(Context c) {
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(ContextCompat.getDrawable(c, R.drawable.ic_photo_pl_24dp_1))
                .considerExifParams(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * No caching flags are set, so the builder's defaults apply.
     */
    public static DisplayImageOptions getNotificationThumbnailOptions() {
        return new DisplayImageOptions.Builder()
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }


    /**
     * Only matches a parameter preceded by "&". For "a?x=1&size=m&id=5" and "size", the span
     * "&size=m" is cut out, leaving "a?x=1&id=5". replace removes every copy of that span, not
     * just the first.
     */
    public static String removeParam(String url, String param) {

        int startIndex = url.indexOf("&" + param + "=");
        if (startIndex > -1) {
            int end = url.indexOf("&", startIndex + 1);
            if (end == -1) {
                end = url.length();
            }
            String replaceParam = url.substring(startIndex, end);
            url = url.replace(replaceParam, "");
        }
        return url;
    }

    public static String addFileGUIDPrefix(String value) {
        return "&FileGUID=" + value;
    }

    // returns the url itself when the parameter is not present
    public static String getParamVaule(String url, String param) {
        // Falls back to the whole URL when the parameter is absent.
        String value = url;
        int startIndex = url.indexOf("&" + param + "=");
        if (startIndex > -1) {
            int valueStart = startIndex + ("&" + param + "=").length();
            // Searching from startIndex + 1 skips the parameter's own leading "&". For
            // "...&FileGUID=abc&t=1" the result is "abc".
            int end = url.indexOf("&", startIndex + 1);
            if (end == -1) {
                end = url.length();
            }
            value = url.substring(valueStart, end);
            Log.d("CustomCache param: ", param + " -" + value + "- from URL  " + url);
        }
        return value;
    }

    /**
     * Returns the text from the last "_" up to the first following "&" or "?", underscore
     * included, or "" when there is no "_". For example, "img_large?x=1" gives "_large".
     */
    public static String getImageSizePrefix(String url) {
        String value = "";
        int startIndex = url.lastIndexOf("_");
        if (startIndex > -1) {

            int end = url.indexOf("&", startIndex + 1);
            int end2 = url.indexOf("?", startIndex + 1);

            if (end2 == -1) {
                //there is no '?' after the size in url
                if (end == -1) {
                    //and there is no & so string is at the end
                    end = url.length();
                }
            }
            //there is a ? after size, so stop at whichever of '&' and '?' comes first
            else if (end == -1 || end >= end2) {
                end = end2;
            }

            if (end != -1) {
                value = url.substring(startIndex, end);
            }
        }

        return value;
    }
}
