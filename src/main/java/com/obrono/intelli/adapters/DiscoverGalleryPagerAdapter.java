/*
 * Binds a list of discover items to full-screen pages, each holding a zoomable gesture image.
 * Photos use a large thumbnail already in the image loader's memory cache, or else load it,
 * preferring a readable local copy of the file. Music, video, document and OCR items load their
 * large thumb only when the item's flags mark it as having one. Each load updates the holder's
 * large-thumb flag and, for the page on screen, calls the listener's onLargeThumbCompleted; when
 * no preview exists a placeholder is shown and a "no preview" toast is posted after a short delay.
 * Favorite photos can be written to disk on a background thread that the caller starts with
 * startHandlerThread and stops with stopHandlerThread.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.alexvasilkov.android.commons.ui.Views;
import com.obrono.intelli.R;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.DiscoverPagerAdapterListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.fragments.BaseDiscoverFragment;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.obrono.intelli.utility.MyHandlerThread;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelligentgallery.adapters.GalleryViewPagerAdapter;
import com.obrono.intelligentgallery.adapters.RecyclePagerAdapter;
import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is the click listener for every page, on both the item view and the image, and
 * forwards each click to the DiscoverPagerAdapterListener.
 */
public class DiscoverGalleryPagerAdapter extends GalleryViewPagerAdapter implements View.OnClickListener, View.OnLongClickListener {

    private static final long PROGRESS_DELAY = 300L;
    /**
     * Receives page clicks, long clicks and onLargeThumbCompleted; that last call is made only for
     * the position equal to getCurrentPage().
     */
    private final DiscoverPagerAdapterListener mListener;
    /**
     * For each bound photo, this fragment is asked to update its play button and document
     * visibility for that item.
     */
    private BaseDiscoverFragment mBaseDiscoverFragment;
    /**
     * Singleton fetched once in the constructor and used to record each favorite's download status
     * before and after its thumb is written.
     */
    private DBManager mDbManager;
    Context mContext;
    /**
     * Per-page views plus two state flags that the adapter sets during loading and that other code
     * can read through the public accessors.
     */
    public static class DefaultViewHolder extends ViewHolder {

        /**
         * Set true only when a large thumb, or a non-photo item's thumb, has been placed in the
         * image; set false when a load starts, fails or is cancelled, and also after a medium
         * thumb, which does not count.
         */
        private boolean isLargeThumbLoaded = false;
        final GestureImageView image;
        public final View progress;
        public ImageView imgTransitionTemp;
        /**
         * Set true when the delayed "no preview" toast came due while this page was not the
         * current one; cleared on every bind and whenever the toast is actually shown.
         */
        private boolean showToastError;

        /**
         * When true, onRecycleViewHolder turns the controller's gestures back on and clears it, so
         * a reused page always starts with gestures enabled.
         */
        boolean gesturesDisabled;

        /**
         * Inflates item_photo_full and looks up its gesture image, progress view and temporary
         * transition image by id.
         */
        DefaultViewHolder(ViewGroup parent) {
            super(Views.inflate(parent, R.layout.item_photo_full));
            image = Views.find(itemView, R.id.photo_full_image);
            progress = Views.find(itemView, R.id.photo_full_progress);
            imgTransitionTemp = Views.find(itemView, R.id.img_transition_temp);
        }

        public boolean isLargeThumbLoaded() {
            return isLargeThumbLoaded;
        }

        public void setLargeThumbLoaded(boolean largeThumbLoaded) {
            isLargeThumbLoaded = largeThumbLoaded;
        }

        public boolean getShowToastError() {
            return showToastError;
        }

        public void setShowToastError(boolean showToastError) {
            this.showToastError = showToastError;
        }
    }

    /**
     * Overscroll distance, passed with the context for both axes each time the gesture settings
     * are applied.
     */
    float OVERSCROLL = 32f;
    /**
     * Shared by all holders: true while a controller's state source is NONE, false while one is
     * set, so it reflects whichever page changed source most recently.
     */
    private boolean animationfinished = false;

    public DiscoverGalleryPagerAdapter(Context context, DiscoverPagerAdapterListener listener, BaseDiscoverFragment discoverFragment) {
        super(context);
        mContext = context;
        mListener = listener;
        mDbManager = DBManager.getInstance(context);
        mBaseDiscoverFragment = discoverFragment;
    }

    /**
     * Null until startHandlerThread runs and again after stopHandlerThread.
     */
    private MyHandlerThread myHandlerThread;

    /**
     * Creates and starts the background thread on which saveFavLargeThumbIfNeeded writes favorite
     * thumbs to disk.
     */
    public void startHandlerThread()
    {
        myHandlerThread = new MyHandlerThread("LargeThumbsHandlerThread");
        myHandlerThread.start();
    }

    public void stopHandlerThread()
    {
        // The reference is cleared after quitting so saveFavLargeThumbIfNeeded stops posting to
        // the finished thread.
        myHandlerThread.quitSafely();
        myHandlerThread = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        Log.d("rotation", "DiscoverGalleryPagerAdapter.onCreateViewHolder - Creating new ViewHolder");
        final DefaultViewHolder holder = new DefaultViewHolder(parent);
        holder.image.getController().getSettings()
                .setFillViewport(true)
                .setMaxZoom(3.0f);

        // The item view and the image both call onClick, so a tap outside the image but inside the
        // page is reported too.
        holder.itemView.setOnClickListener(this);

        holder.image.getController().getSettings()
                .setPanEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setOverscrollDistance(mContext, OVERSCROLL, OVERSCROLL)
                .setOverzoomFactor(2f)
                .setRotationEnabled(false)
                .setRestrictRotation(true)
                .setFillViewport(true)
                .setFitMethod(Settings.Fit.INSIDE)
                .setGravity(Gravity.CENTER);
        // Both callbacks are empty, so zoom and pan state changes trigger no action here.
        holder.image.getController().addOnStateChangeListener(
                new GestureController.OnStateChangeListener() {
                    @Override
                    public void onStateChanged(State state) {
                    }

                    @Override
                    public void onStateReset(State oldState, State newState) {
                    }
                });

        holder.image.getController().setOnStateSourceChangeListener(
                new GestureController.OnStateSourceChangeListener() {
                    @Override
                    public void onStateSourceChanged(GestureController.StateSource source) {
                        // A NONE source means no gesture or animation is currently driving the
                        // image state.
                        if (source == GestureController.StateSource.NONE) {
                            animationfinished = true;
                        } else {
                            animationfinished = false;
                        }
                    }
                }
        );

        // Each boolean callback returns false and each void callback is empty, so the listener
        // consumes nothing and the controller keeps its own tap and double-tap handling.
        holder.image.getController().setOnGesturesListener(new GestureController.OnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The controller already performs the view's click for a single tap, and the click
                // listener set below forwards it as a page click; returning false leaves the
                // event to other handlers too.
                return false;
            }

            // Returning false leaves double-tap zoom to the controller, as enabled in the settings
            // above.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public void onUpOrCancel(MotionEvent e) {

            }

            @Override
            public void onDown(MotionEvent e) {

            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        });

        // The image must be clickable for its own click listener to fire as well as the item
        // view's.
        holder.image.setClickable(true);
        holder.image.setOnClickListener(this);

        return holder;
    }

    @Override
    public void refreshData(List newData, boolean fullRefresh, boolean addDataToTopOfList) {
        Log.d("rotation", "DiscoverGalleryPagerAdapter.refreshData - fullRefresh: " + fullRefresh + ", addDataToTopOfList: " + addDataToTopOfList + ", newData size: " + (newData != null ? newData.size() : "null"));
        synchronized (mLockObject) {
            if (fullRefresh) {
                mItems.clear();
            }

            if (addDataToTopOfList) {
                mItems.addAll(0, newData);
            } else {
                mItems.addAll(mItems.size(), newData);
            }

            super.refreshData(newData, fullRefresh, addDataToTopOfList);
        }
    }

    @Override
    public void onRecycleViewHolder(ViewHolder holder) {
        super.onRecycleViewHolder(holder);
        DefaultViewHolder h = (DefaultViewHolder) holder;
        if (h.gesturesDisabled) {
            h.image.getController().getSettings().enableGestures();
            h.gesturesDisabled = false;
        }

        h.image.setImageDrawable(null);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int pos) {
        Log.d("rotation", "DiscoverGalleryPagerAdapter.onBindViewHolder - position: " + pos);

        final DefaultViewHolder h = (DefaultViewHolder) holder;
        h.setShowToastError(false);
        final G9DiscoverObject item = (G9DiscoverObject) mItems.get(pos);

        h.progress.setVisibility(View.GONE);

        switch (item.getFileTypeEnum()) {
            case Photos:
                mBaseDiscoverFragment.handlePlayButtonVisibility(item);
                mBaseDiscoverFragment.handleDocumentVisiblity(item);

                Bitmap largeBitmap = null;

                // Uses the first memory-cache entry found for the large-thumb URI; the loader can
                // cache one URI at several sizes, so more than one entry may match.
                if (MemoryCacheUtils.findCachedBitmapsForImageUri(item.getLargeThumbURL(), ImageLoadingUtility.getLoaderInstance(mContext).getMemoryCache()).size() > 0) {
                    largeBitmap = MemoryCacheUtils.findCachedBitmapsForImageUri(item.getLargeThumbURL(), ImageLoadingUtility.getLoaderInstance(mContext).getMemoryCache()).get(0);
                }

                if (largeBitmap != null) {
                    // The item's rotation is applied to the cached bitmap each time the page is
                    // bound, since it is stored unrotated.
                    h.image.setImageBitmap(applyItemExtras(largeBitmap, item.getRotation()));
                    h.setLargeThumbLoaded(true);
                    if (pos == getCurrentPage()) {
                        mListener.onLargeThumbCompleted();
                    }
                } else {
                    // The old bitmap is cleared before the asynchronous load. Passing a null
                    // medium thumb means a failed load shows the placeholder and queues the toast.
                    h.image.setImageBitmap(null);
                    loadLargePhotoThumb(null, h, item, pos);
                }

                break;
            case Music:
            case Video:
            case Documents:
            case OCR:
                loadItemThumb(h, item, pos);
                break;
        }
        super.onBindViewHolder(holder, pos);
    }

    /**
     * Three outcomes: no HasThumb flag gives a placeholder plus a delayed toast; a flag without a
     * processed or content-URI source gives only a placeholder; otherwise the large thumb is
     * loaded into the image.
     */
    private void loadItemThumb(final DefaultViewHolder mHolder, final G9DiscoverObject mItem, final int pos) {
        // Bit test on the flag word: with an ordinal of 2 the mask is 1L << 2 = 4, so flags 5
        // (binary 101) pass and flags 3 (binary 011) do not.
        if (mItem.getFileFlag() != null && (mItem.getFileFlag().getFlags() & (1L << Enumeration.FileFlags.HasThumb.ordinal())) != 0) {
            // Content URIs can be loaded at once; other items need to be processed and to have a
            // generated thumb first.
            if ((mItem.getIsFileProcessed() && mItem.isThumbGenerated()) || mItem.isContentUri()) {
                String imageUri = mItem.getLargeThumbURL();
                // The image view is given directly, with no target size, and the caching options
                // depend on whether the item is a content URI.
                ImageLoadingUtility.getLoaderInstance(mContext).displayImage(imageUri, mHolder.image, ImageLoadingUtility.getDiscoverLargeThumbOptions(!mItem.isContentUri()), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        mHolder.setLargeThumbLoaded(false);
                        GestureImageView imageV = (GestureImageView) view;
                        imageV.getController().getSettings().setPanEnabled(true)
                                .setZoomEnabled(true)
                                .setDoubleTapEnabled(true)
                                .setOverscrollDistance(mContext, OVERSCROLL, OVERSCROLL)
                                .setOverzoomFactor(2f)
                                .setRotationEnabled(false)
                                .setRestrictRotation(true)
                                .setFillViewport(true)
                                .setFitMethod(Settings.Fit.INSIDE)
                                .setGravity(Gravity.CENTER);

                        // Documents and OCR pages turn fill-viewport off so the whole page fits on
                        // screen; music and video fill the view.
                        if (mItem.getFileTypeEnum() == Enumeration.FileType.Documents || mItem.getFileTypeEnum() == Enumeration.FileType.OCR) {
                            imageV.getController().getSettings().setFillViewport(false);
                        } else {
                            imageV.getController().getSettings().setFillViewport(true);
                        }

                        ((ImageView) view).setScaleType(ImageView.ScaleType.MATRIX);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ((ImageView) view).setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));
                        mHolder.progress.setVisibility(View.GONE);
                        mHolder.setLargeThumbLoaded(false);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // A reused holder can receive a finished load for an item it no longer
                        // shows; such a result is treated as a failure, which shows the
                        // placeholder.
                        if (!imageUri.equals(mItem.getLargeThumbURL())) {
                            this.onLoadingFailed(imageUri, view, new FailReason(FailReason.FailType.UNKNOWN, new Throwable("Null Bitmap Returned")));
                            return;
                        }

                        switch (mItem.getFileTypeEnum()) {
                            case Music:
                            case Video:
                                // Only an empty large-thumb URL replaces the loaded result with
                                // the placeholder.
                                if (AppUtil.isNullOrEmpty(mItem.getLargeThumbURL())) {
                                    ((ImageView) view).setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));
                                }
                                mHolder.progress.setVisibility(View.GONE);
                                break;
                            case Documents:
                            case OCR:
                                if (AppUtil.isNullOrEmpty(mItem.getLargeThumbURL())) {
                                    ((ImageView) view).setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));
                                }
                                mHolder.progress.setVisibility(View.GONE);
                                break;
                        }
                        // Reached for any file type whose URI matched, so a non-photo page counts
                        // as loaded once its thumb completes.
                        mHolder.setLargeThumbLoaded(true);
                        if (pos == getCurrentPage()) {
                            mListener.onLargeThumbCompleted();

                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        mHolder.progress.setVisibility(View.GONE);
                        mHolder.setLargeThumbLoaded(false);
                    }
                });
            } else {
                // The item has a thumb that is not ready yet: the placeholder is shown without a
                // toast.
                mHolder.image.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));
                mHolder.progress.setVisibility(View.GONE);
                mHolder.setLargeThumbLoaded(false);
            }
        } else {
            // Items with no thumb at all show a placeholder, and a toast once they are current.
            mHolder.image.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));
            mHolder.progress.setVisibility(View.GONE);
            mHolder.setLargeThumbLoaded(false);
            // The Handler runs on the calling thread's looper. After 200 ms, if this position is
            // still current the toast is shown; otherwise the holder is flagged so the toast can
            // be shown later.
            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              if (pos == getCurrentPage()) {
                                                  Toast.makeText(mContext, R.string.No_Preview_Available, Toast.LENGTH_LONG).show();
                                                  mHolder.setShowToastError(false);
                                              } else {
                                                  mHolder.setShowToastError(true);
                                              }
                                          }
                                      }
                    , 200);
        }
    }

    /**
     * Loads the smaller thumbnail at MediumThumbWidth by MediumThumbHeight. A failure falls back
     * to loadLargePhotoThumb with no medium bitmap, so that path can still show the placeholder.
     */
    private void loadMediumPhotoThumb(final DefaultViewHolder h, final G9DiscoverObject mItem, final int pos) {
        if ((mItem.getIsFileProcessed() && mItem.isThumbGenerated()) || mItem.isContentUri()) {
            String imageUri = mItem.getMeduimThumbURL();
            ImageLoadingUtility.getLoaderInstance(mContext).displayImage(imageUri, new ImageViewAware(h.image), ImageLoadingUtility.getDiscoverOptions(mContext),
                    new ImageSize(ImageLoadingUtility.MediumThumbWidth, ImageLoadingUtility.MediumThumbHeight), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            h.setLargeThumbLoaded(false);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            loadLargePhotoThumb(null, h, mItem, pos);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Accepts only a non-null bitmap whose URI is non-empty and still
                            // equals the item's medium-thumb URL, which filters out results meant
                            // for a previous item on a reused holder.
                            if (loadedImage != null && !imageUri.equals("") && imageUri.equals(mItem.getMeduimThumbURL())) {
                                Bitmap imgBitmap = applyItemExtras(loadedImage, mItem.getRotation());
                                ((ImageView) view).setImageBitmap(imgBitmap);
                                // A medium thumb never counts as the large thumb being loaded.
                                h.setLargeThumbLoaded(false);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            h.setLargeThumbLoaded(false);
                        }
                    }, null);
        } else {
            h.image.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));
            h.progress.setVisibility(View.GONE);
            h.setLargeThumbLoaded(false);
            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              if (pos == getCurrentPage()) {
                                                  Toast.makeText(mContext, R.string.No_Preview_Available, Toast.LENGTH_LONG).show();
                                                  h.setShowToastError(false);
                                              } else {
                                                  h.setShowToastError(true);
                                              }
                                          }
                                      }
                    , 200);
        }


    }

    /**
     * Maps a stored file path to external storage. With a limit of 3, "12/abc/DCIM/x.jpg" splits
     * into ["12","abc","DCIM/x.jpg"]; since the first part is all digits the result is
     * "/storage/emulated/0/DCIM/x.jpg". "/sdcard/a.jpg" splits into an empty first part, fails the
     * digit test and is returned as is. "Pictures/a.jpg" becomes
     * "/storage/emulated/0/Pictures/a.jpg". Null or empty input returns null.
     */
    private String convertToLocalPath(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return null;
        }

        String[] parts = filePath.split("/", 3);
        if (parts.length >= 3 && parts[0].matches("\\d+")) {
            return "/storage/emulated/0/" + parts[2];
        }

        if (filePath.startsWith("/")) {
            return filePath;
        } else {
            return "/storage/emulated/0/" + filePath;
        }
    }

    /**
     * mediumThumb only decides what happens on failure: when it is non-null, the image already on
     * the page is kept and no placeholder or toast follows.
     */
    private void loadLargePhotoThumb(final Bitmap mediumThumb, final DefaultViewHolder h, final G9DiscoverObject mItem, final int pos) {
        if ((mItem.getIsFileProcessed() && mItem.isThumbGenerated()) || mItem.isContentUri()) {
            // When offline and the large-thumb URL is not in the disk cache, loading stops and the
            // page keeps whatever image it already has.
            if (!AppUtil.isInternetConnectionsAvailble(mContext) && ImageLoadingUtility.getLoaderInstance(mContext).getDiskCache().get(mItem.getLargeThumbURL()) == null) {
                h.progress.setVisibility(View.GONE);
                return;
            }

            // Prepare URLs
            String originalThumbURL = mItem.getLargeThumbURL();

            // Try to load locally from filePath first
            String localFilePath = convertToLocalPath(mItem.getFilePath());
            String finalLargeThumbURL = originalThumbURL;

            // A readable local file wins over the remote large thumb; its file URI is its own
            // cache key, so the two are cached separately.
            if (localFilePath != null && !localFilePath.isEmpty()) {
                File localFile = new File(localFilePath);
                if (localFile.exists() && localFile.isFile()) {
                    finalLargeThumbURL = "file://" + localFilePath;
                }
            }

            // Final copy for use inside the listener
            final String finalFinalLargeThumbURL = finalLargeThumbURL;

            // The image is decoded at LargeThumbWidth by LargeThumbHeight, using the same caching
            // option as loadItemThumb.
            ImageLoadingUtility.getLoaderInstance(mContext).displayImage(finalLargeThumbURL, new ImageViewAware(h.image),
                    ImageLoadingUtility.getDiscoverLargeThumbOptions(!mItem.isContentUri()), new ImageSize(ImageLoadingUtility.LargeThumbWidth, ImageLoadingUtility.LargeThumbHeight),
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            h.setLargeThumbLoaded(false);
                            GestureImageView imageV = (GestureImageView) view;
                            imageV.getController().getSettings().setPanEnabled(true)
                                    .setZoomEnabled(true)
                                    .setDoubleTapEnabled(true)
                                    .setOverscrollDistance(mContext, OVERSCROLL, OVERSCROLL)
                                    .setOverzoomFactor(2f)
                                    .setRotationEnabled(false)
                                    .setRestrictRotation(true)
                                    .setFillViewport(true)
                                    .setFitMethod(Settings.Fit.INSIDE)
                                    .setGravity(Gravity.CENTER);
                            ((ImageView) view).setScaleType(ImageView.ScaleType.MATRIX);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            h.progress.setVisibility(View.GONE);
                            h.setLargeThumbLoaded(false);
                            // The placeholder and the delayed toast follow only when no medium
                            // thumb is already on screen.
                            if (mediumThumb == null) {
                                h.image.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));
                                new Handler().postDelayed(new Runnable() {
                                                              @Override
                                                              public void run() {
                                                                  if (pos == getCurrentPage()) {
                                                                      Toast.makeText(mContext, R.string.No_Preview_Available, Toast.LENGTH_LONG).show();
                                                                      h.setShowToastError(false);
                                                                  } else {
                                                                      h.setShowToastError(true);
                                                                  }
                                                              }
                                                          }
                                        , 200);
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Either the local file URI or the remote URL counts as this item's
                            // image; any other URI comes from an earlier item on a reused holder.
                            boolean isValidSource = imageUri.equals(finalFinalLargeThumbURL) || imageUri.equals(originalThumbURL);

                            if (loadedImage != null && !imageUri.equals("") && isValidSource) {
                                Bitmap imgBitmap = applyItemExtras(loadedImage, mItem.getRotation());
                                ((ImageView) view).setImageBitmap(imgBitmap);
                                h.progress.setVisibility(View.GONE);
                                h.setLargeThumbLoaded(true);

                                if (pos == getCurrentPage()) {
                                    mListener.onLargeThumbCompleted();
                                }

                                // Favorites are written only while the download-favorites
                                // preference is on, using the rotated bitmap.
                                if (SharedPrefUtil.isDownloadFavoritesEnabled(mContext)) {
                                    saveFavLargeThumbIfNeeded(mItem, imgBitmap);
                                }
                            } else {
                                Log.d("ImageLoading", "Loading failed - imageUri: " + imageUri + ", originalThumbURL: " + originalThumbURL + ", finalLargeThumbURL: " + finalFinalLargeThumbURL);
                                this.onLoadingFailed(imageUri, view, new FailReason(FailReason.FailType.UNKNOWN, new Throwable("Null Bitmap Returned")));
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            h.setLargeThumbLoaded(false);
                        }
                    }, null);
        } else {
            // No thumb to load yet: the placeholder is shown, as for the other file types.
            h.image.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));
            h.progress.setVisibility(View.GONE);
        }
    }

    /**
     * Writes a favorite's large thumb at most once per status. Non-favorites are ignored. A
     * Downloading status means a write is already queued. Any status other than NotDownloadedYet,
     * with the file present, means it is already saved. A missing file is written again even when
     * the status says it was done.
     */
    private void saveFavLargeThumbIfNeeded(G9DiscoverObject mItem, Bitmap bitmap) {
        if (mItem.getIsFavoriteFile()) {
            Enumeration.DownloadStatus currentStatus = DBManager.getInstance(mContext)
                    .getFavoriteFileDownloadStatus(String.valueOf(mItem.getHashID()));
            // The false argument gives the favorite's large-thumb path, which is then checked on
            // disk.
            String largeThumbPath = DataStorage.generateFavoriteFilePath(mContext, mItem, false);
            File largeThumbFile = new File(largeThumbPath);

            if (currentStatus == Enumeration.DownloadStatus.Downloading) {
                return;
            }

            if (currentStatus != Enumeration.DownloadStatus.NotDownloadedYet && largeThumbFile.exists()) {
                return;
            }

            // startHandlerThread must have been called for favorites to be written;
            // stopHandlerThread throws if called when the thread was never started or already
            // stopped. Without a running thread the status is left as it is, so a later load
            // saves the file.
            if (myHandlerThread != null) {
                // The status is set to Downloading before the task is queued.
                mDbManager.updateFavItemDownloadStatus(String.valueOf(mItem.getHashID()), Enumeration.DownloadStatus.Downloading);
                myHandlerThread.postTask(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the handler thread; the status becomes Downloaded once
                        // writeBitmapToDisk returns.
                        Bitmap smallBitmap = bitmap;
                        final String filepath = largeThumbPath;
                        AppUtil.writeBitmapToDisk(mContext, filepath, smallBitmap);
                        mDbManager.updateFavItemDownloadStatus(String.valueOf(mItem.getHashID()), Enumeration.DownloadStatus.Downloaded);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view, either the item view or the image, is passed through unchanged.
        mListener.onPageClicked(view);
    }

    @Override
    public boolean onLongClick(View view) {
        mListener.onPageLongClicked(view);
        // Returning false reports the long click as not consumed.
        return false;
    }

    @Override
    public Object getItem(int pos) {
        return super.getItem(pos);
    }

    @Override
    public GestureImageView getImage(ViewHolder holder) {
        // Every holder must be a DefaultViewHolder, as onCreateViewHolder creates; any other type
        // throws ClassCastException.
        return ((DefaultViewHolder) holder).image;
    }

    /**
     * Exposes the holder's extra ImageView used during transitions.
     */
    public ImageView getTempTransitionImage(ViewHolder holder) {
        return ((DefaultViewHolder) holder).imgTransitionTemp;
    }

    /**
     * Rotates by rotation degrees around the origin; with the matrix, createBitmap gives a bitmap
     * sized to fit the result, so 90 degrees turns 400x300 into 300x400. The copy is a mutable
     * ARGB_8888 bitmap. A rotation of 0 or a null bitmap returns the input unchanged.
     */
    private Bitmap applyItemExtras(Bitmap bitmap, int rotation) {

        if (rotation != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            return rotatedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return bitmap;
    }

    /**
     * Static, so every adapter instance shares this one lock for both refreshData and getDataSet.
     */
    private static Object mLockObject = new Object();

    @Override
    public ArrayList getDataSet() {
        synchronized (mLockObject) {
            return super.getDataSet();
        }
    }
}
