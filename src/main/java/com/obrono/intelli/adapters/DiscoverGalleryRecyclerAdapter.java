/*
 * Binds a list that mixes section headers with discover items (files, folder-like entries and
 * machines) to grid or list rows, on top of GalleryViewAdapter_new, whose data list, gallery view
 * and reachedPosition field it uses. getItemType picks a header, machine or default view type.
 * onCreateView inflates a holder from that type and the gallery view's layout, and onBindView
 * fills it, passing thumbnail work to loadItemThumb and loadMediumThumb, which load through the
 * shared image loader and may write favorite thumbs to disk on a handler thread. Selection state
 * is kept in step in three places: each item's selected flag, selectedFilesList of adapter
 * positions, and per-header selected counts in headersHashMap, with a queue of ungranted
 * permissions beside them. removeItem, addItem and updateData keep positions and header item
 * counts aligned with the data.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.alexvasilkov.android.commons.state.InstanceState;
import com.obrono.intelli.R;
import com.obrono.intelli.customviews.CustomExtraSmallProcessingView;
import com.obrono.intelli.customviews.CustomLoadingView;
import com.obrono.intelli.customviews.CustomSmallProcessingView;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverHeaderObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverMachineObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.enumerations.Enumeration.FileFlags;
import com.obrono.intelli.enumerations.Enumeration.FileType;
import com.obrono.intelli.enumerations.Enumeration.MachineType;
import com.obrono.intelli.utility.AppDateAndTimeUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.obrono.intelli.utility.MyHandlerThread;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelligentgallery.adapters.GalleryViewAdapter_new;
import com.obrono.intelligentgallery.entities.Enumeration;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoverGalleryRecyclerAdapter extends GalleryViewAdapter_new implements ViewPositionAnimator.PositionUpdateListener, View.OnClickListener, View.OnLongClickListener {

    /**
     * True while selection mode is on; onClick reads it to send taps to onLongClick instead of the
     * normal click path, and the toggles and clearSelectedItems set it back to false when no
     * position is left selected.
     */
    private boolean isSelectionEnabled = false;
    /**
     * Permission groups still needed by the selected items, filled and drained by
     * queueObjectPermissions; being an ArrayList, two selected items needing the same group add it
     * twice, and deselecting one of them removes only one matching entry.
     */
    ArrayList<PermissionUtil.GPermissions> mPermissionsList = new ArrayList<>();
    /**
     * Upper bounds handed to callers through getShareLimitSize and getDeleteLimitSize; nothing in
     * this adapter checks a selection against them.
     */
    private int shareLimitSize = 25;
    private int deleteLimitSize = 200;
    /**
     * Number of selected items that are neither processed nor content URIs; each toggle moves it
     * by one using that same test, and clearSelectedItems resets it to 0 for callers of
     * getSelectedYetProccessingCount.
     */
    private int selectedYetProcessingCount = 0;
    /**
     * Annotated for the state library so the value can travel with saved instance state; -1 is the
     * value the constructor treats as unset.
     */
    @InstanceState
    private int savedPagerPosition = -1;
    /**
     * Adapter positions of selected items in the order they were selected; it holds Integer
     * objects, so removals cast to Integer to remove a value rather than the element at that
     * index.
     */
    private ArrayList<Integer> selectedFilesList = new ArrayList<>();
    private MyHandlerThread myHandlerThread;
    /**
     * View type that getItemType returns for header rows; it has to differ from the MACHINE
     * ordinal and from the 0 used for every other item, or onCreateView would mix up the layouts.
     */
    private int headerItemType = 1000;
    /**
     * Maps header text to its header object, whose item count and selected-item count this adapter
     * keeps up to date; rebuilt by updateData, adjusted by removeItem, addItem and both selection
     * toggles.
     */
    private HashMap<String, G9DiscoverHeaderObject> headersHashMap = new HashMap<>();
    /**
     * save current number of send sms position
     */
    private int smsObjectPosition;

    /**
     * Returns a HashMap that holds items' headers
     * @return HashMap of String, {@link G9DiscoverHeaderObject}
     */
    public HashMap<String, G9DiscoverHeaderObject> getHeadersHashMap() {
        return headersHashMap;
    }

    /**
     * Sets a HashMap that will be used containing items' headers
     * @param map HashMap of String, {@link G9DiscoverHeaderObject}
     */
    public void setHeadersHashMap(HashMap<String, G9DiscoverHeaderObject> map) {
        // Stores the caller's map reference itself, so later count updates from this adapter go
        // into that same map object.
        headersHashMap = map;
    }

    public void startHandlerThread() {
        // Backs saveFavMediumThumbIfNeeded; while this field is null, favorite thumbs are not
        // written to disk.
        myHandlerThread = new MyHandlerThread("MediumThumbsHandlerThread");
        myHandlerThread.start();
    }

    public void stopHandlerThread() {
        // Expects startHandlerThread to have run, since the field is dereferenced here; after it
        // is nulled, saveFavMediumThumbIfNeeded skips writes until the thread is started again.
        myHandlerThread.quitSafely();
        myHandlerThread = null;
    }

    //helpers
    private DBManager mDbManager;
    Context mContext;
    /**
     * Used only in queueObjectPermissions to test whether each permission group of a selected item
     * is already fully granted.
     */
    PermissionUtil mPermissionUtil;
    private AfterOnBindViewListener afterOnBindViewListener;

    public DiscoverGalleryRecyclerAdapter(Context context, AfterOnBindViewListener listener) {
        super(context);
        mContext = context;
        mPermissionUtil = new PermissionUtil(mContext);
        // Shared database manager, used here only to store the size of a favorite thumb after it
        // is written.
        mDbManager = DBManager.getInstance(mContext);
        if (savedPagerPosition != -1) {
            onPositionUpdate(1, false);
        }
        afterOnBindViewListener = listener;
    }

    public int getShareLimitSize() {
        return shareLimitSize;
    }

    public int getDeleteLimitSize() {
        return this.deleteLimitSize;
    }

    public int getSelectedYetProccessingCount() {
        return this.selectedYetProcessingCount;
    }

    /**
     * Fields shared by header, grid and list rows. Java runs these field initializers after
     * super(v), so itemView is already set when findViewById is called.
     */
    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        View mSelectedView = itemView.findViewById(R.id.discover_grid_selection_check_mark);
        final ImageView image = (ImageView) itemView.findViewById(R.id.discover_item_small_thumb);
        final ImageView coldStorageIcon = (ImageView) itemView.findViewById(R.id.discover_item_cold_storage_marker);
        public ImageView favoriteIcon;
        public ImageView favoriteMediaNotDownloadedIcon;
        final TextView itemName = (TextView) itemView.findViewById(R.id.discover_item_name);
        /**
         * Full-size spinner over the thumbnail; loadItemThumb starts it for unprocessed files, and
         * the other branches stop and hide it with Cancel and GONE.
         */
        final CustomLoadingView processingFileIndicator = (CustomLoadingView) itemView.findViewById(R.id.processing_file_indicator);

        DefaultViewHolder(View v) {
            super(v);
            favoriteIcon = (ImageView) itemView.findViewById(R.id.discover_favorite_icon);
            favoriteMediaNotDownloadedIcon = (ImageView) itemView.findViewById(R.id.discover_cloud_icon);
        }
    }

    /**
     * Grid tile holder; the adapter itself is the click and long-click listener on the tile root,
     * so the tapped root View is what reaches onClick and onLongClick.
     */
    public class GridViewHolder extends DefaultViewHolder {

        /**
         * Name container on grid tiles; placeholder states show it, and a loaded thumb hides it
         * for every type except Documents, OCR and FOLDER.
         */
        View mItemNameTagView;
        ImageView itemIdentifierIcon;
        ImageView itemActionIcon;
        CustomSmallProcessingView smailLprocessingFileIndicator;

        GridViewHolder(View v) {
            super(v);
            mItemNameTagView = v.findViewById(R.id.item_name_tag);
            itemIdentifierIcon = (ImageView) v.findViewById(R.id.item_icon_identifier);
            itemActionIcon = (ImageView) v.findViewById(R.id.discover_itemActionIcon);
            smailLprocessingFileIndicator = (CustomSmallProcessingView) v.findViewById(R.id.small_processing_indicator);

            v.setOnClickListener(DiscoverGalleryRecyclerAdapter.this);
            v.setOnLongClickListener(DiscoverGalleryRecyclerAdapter.this);
        }
    }

    /**
     * List row holder adding size and date text; for machine rows, mItemSize carries the
     * last-activity text instead of a size.
     */
    public class ListViewHolder extends DefaultViewHolder {

        TextView mItemSize;
        TextView mItemModDate;
        CustomExtraSmallProcessingView customExtraSmallProcessingView;

        ListViewHolder(View v) {
            super(v);
            mItemSize = (TextView) v.findViewById(R.id.discover_item_size);
            mItemModDate = (TextView) v.findViewById(R.id.discover_item_modification_date);
            customExtraSmallProcessingView = (CustomExtraSmallProcessingView) v.findViewById(R.id.extra_small_processing_indicator);
            v.setOnClickListener(DiscoverGalleryRecyclerAdapter.this);
            v.setOnLongClickListener(DiscoverGalleryRecyclerAdapter.this);
        }
    }

    /**
     * Exists so onBindView can tell machine rows from other list rows; onCreateView makes it only
     * in list layout, when the view type is the MACHINE ordinal.
     */
    public class ListMachineItemViewHolder extends ListViewHolder {

        public ListMachineItemViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Header row; it inherits the DefaultViewHolder lookups, but onBindView sets only the header
     * text and returns before any other field is touched.
     */
    public class HeaderViewHolder extends DefaultViewHolder {

        TextView discover_item_header;

        HeaderViewHolder(View v) {
            super(v);
            discover_item_header = (TextView) v.findViewById(R.id.discover_item_header);
        }
    }

    /**
     * Footer row shown while more data loads; onBindLoadingView binds nothing into it.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(ViewGroup v) {
            super(v);
        }
    }

    /**
     * Of the two extra rows, only the error row registers the adapter as click listener, so a tap
     * on it goes through onClick to the gallery view.
     */
    public class ErrorViewHolder extends RecyclerView.ViewHolder {

        ErrorViewHolder(ViewGroup v) {
            super(v);
            v.setOnClickListener(DiscoverGalleryRecyclerAdapter.this);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Headers are checked before the layout type, so they get the header layout in grid and
        // list modes alike.
        if (viewType == headerItemType) {
            ViewGroup v = (ViewGroup) inflater.inflate(R.layout.discover_item_header, parent, false);
            return new HeaderViewHolder(v);
        }

        // In grid layout every non-header item, machines included, gets a GridViewHolder; the
        // machine view type only picks a holder in list layout.
        if (mGalleryView.getLayoutType() == Enumeration.LayoutType.GRID) {
            ViewGroup v = (ViewGroup) inflater.inflate(R.layout.discover_item_photo_grid, parent, false);
            return new GridViewHolder(v);
        } else if (viewType == FileType.MACHINE.ordinal()) {
            ViewGroup v = (ViewGroup) inflater.inflate(R.layout.discover_item_photo_list, parent, false);
            return new ListMachineItemViewHolder(v);
        } else {
            ViewGroup v = (ViewGroup) inflater.inflate(R.layout.discover_item_photo_list, parent, false);
            return new ListViewHolder(v);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateLoadingView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.item_extra_loading, parent, false);
        return new LoadingViewHolder(v);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateErrorView(LayoutInflater inflater, ViewGroup parent) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.item_extra_error, parent, false);
        return new ErrorViewHolder(v);
    }

    /**
     * Loading and error rows have fixed layouts, so their bind methods leave them as inflated.
     */
    @Override
    protected void onBindLoadingView(RecyclerView.ViewHolder holder) {
    }

    @Override
    protected void onBindErrorView(RecyclerView.ViewHolder holder) {
    }

    @Override
    protected void onBindView(final RecyclerView.ViewHolder holder, final int reachedPosition) {
        // getItemType returns the header type only for G9DiscoverHeaderObject entries, so this
        // holder check also guarantees the cast of the data entry.
        if (holder instanceof DiscoverGalleryRecyclerAdapter.HeaderViewHolder) {
            ((HeaderViewHolder) holder).discover_item_header.setText(((G9DiscoverHeaderObject) data.get(reachedPosition)).getHeaderText());
            return;
        }

        // Past this point the row is an item: the data entry is read as G9DiscoverObject and the
        // holder as DefaultViewHolder.
        final G9DiscoverObject mItem = (G9DiscoverObject) data.get(reachedPosition);
        final com.obrono.intelli.enumerations.Enumeration.FileType fileType = mItem.getFileTypeEnum();
        final DiscoverGalleryRecyclerAdapter.DefaultViewHolder mHolder = (DiscoverGalleryRecyclerAdapter.DefaultViewHolder) holder;
        
        // Ensure no color filter is applied to images
        mHolder.image.setColorFilter(null);
        // Holders are recycled, so the filter, background, padding and name visibility are reset
        // here to clear what a previous item left; loadItemThumb later swaps this white for the
        // primary background color.
        mHolder.image.setBackgroundColor(Color.WHITE);

        // Debug log to identify the file type being processed
        android.util.Log.d("gridTitle", "onBindViewHolder - Position: " + reachedPosition + ", FileType: " + fileType + ", DisplayName: " + mItem.getDisplayName());

        // Always ensure the name tag view is visible for grid layout
        boolean isGridHolder = holder instanceof GridViewHolder;
        if (isGridHolder) {
            android.util.Log.d("gridTitle", "GridViewHolder - Setting mItemNameTagView to VISIBLE initially for: " + mItem.getDisplayName());
            ((GridViewHolder) holder).mItemNameTagView.setVisibility(View.VISIBLE);
            
            // Remove any padding from grid images
            mHolder.image.setPadding(0, 0, 0, 0);
        } else if (holder instanceof ListViewHolder) {
            ((ListViewHolder) holder).image.setPadding(0, 0, 0, 0);
        }

        android.util.Log.d("gridTitle", "Setting itemName TextView - Text: '" + mItem.getDisplayName() + "', Holder: " + holder.getClass().getSimpleName());
        // The name is set for every item type here; the MACHINE branch sets it again from the
        // machine object.
        mHolder.itemName.setVisibility(View.VISIBLE);
        mHolder.itemName.setText(mItem.getDisplayName());
        
        // FORCE text properties for FOLDER types in grid view
        if (isGridHolder && mItem.getFileTypeEnum() == com.obrono.intelli.enumerations.Enumeration.FileType.FOLDER) {
            mHolder.itemName.setTextColor(mContext.getResources().getColor(R.color.white));
            mHolder.itemName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            android.util.Log.d("gridTitle", "FORCED text properties for FOLDER - TextSize: 12sp, Color: white");
        }
        
        android.util.Log.d("gridTitle", "itemName TextView after setText - Text: '" + mHolder.itemName.getText() + "', Length: " + mHolder.itemName.getText().length() + "', Visibility: " + (mHolder.itemName.getVisibility() == View.VISIBLE ? "VISIBLE" : (mHolder.itemName.getVisibility() == View.GONE ? "GONE" : "INVISIBLE")));

        // Thumbnail handling depends on type: media and document types go through loadItemThumb,
        // folder-like types and Other get a fixed drawable, MACHINE binds only in list rows, and
        // NotSet leaves the image as reset above.
        switch (fileType) {
            case Video:
            case Photos:
            case OCR:
            case Documents:
            case Music:
                loadItemThumb(mHolder, mItem);
                break;
            case NotSet:
                break;
            case MACHINE:
                // In grid layout a machine gets a GridViewHolder, so this check skips all machine
                // binding there.
                if (holder instanceof DiscoverGalleryRecyclerAdapter.ListMachineItemViewHolder) {
                    G9DiscoverMachineObject machine = (G9DiscoverMachineObject) mItem;
                    DiscoverGalleryRecyclerAdapter.ListMachineItemViewHolder lMHolder = (DiscoverGalleryRecyclerAdapter.ListMachineItemViewHolder) holder;
                    lMHolder.itemName.setText(machine.getDisplayName());
                    lMHolder.processingFileIndicator.setVisibility(View.GONE);
                    lMHolder.processingFileIndicator.Cancel();
                    // Click and enabled state are switched back on because a recycled row may come
                    // from a suspended machine, which turns them off below.
                    holder.itemView.setClickable(true);
                    holder.itemView.setEnabled(true);

                    String machineLastActivity;
                    // Builds the text for mItemSize: with no activity date, Vault machines get an
                    // empty string and all other types get the not-backed-up label; with a date,
                    // the formatted form is used, or the raw string when the formatter returns an
                    // empty string.
                    if (AppUtil.isNullOrEmpty(machine.getLastActivityDate())) {
                        if (machine.getType() == MachineType.Vault) {
                            machineLastActivity = "";
                        } else {
                            machineLastActivity = mContext.getString(R.string.general_not_backed_up);
                        }
                    } else {
                        String formattedDate = AppDateAndTimeUtil.getDateAndTimeFromString(machine.getLastActivityDate());
                        if (!formattedDate.equals("")) {
                            machineLastActivity = mContext.getString(R.string.last_active_on) + " " + formattedDate;
                        } else {
                            machineLastActivity = mContext.getString(R.string.last_active_on) + " " + machine.getLastActivityDate();
                        }
                    }

                    //date
                    lMHolder.mItemModDate.setVisibility(View.GONE);

                    // Visibility follows the activity text built above; the status switch below
                    // may replace that text but does not change visibility again.
                    if (AppUtil.isNullOrEmpty(machineLastActivity))
                        lMHolder.mItemSize.setVisibility(View.GONE);
                    else
                        lMHolder.mItemSize.setVisibility(View.VISIBLE);

                    // Suspended machines get the suspended label, half alpha and a disabled,
                    // non-clickable row; archived ones only change the label; any other status
                    // keeps the activity text.
                    switch (machine.getStatus()) {
                        case Suspend:
                            machineLastActivity = mContext.getString(R.string.general_suspended);
                            holder.itemView.setClickable(false);
                            holder.itemView.setEnabled(false);
                            holder.itemView.setAlpha(0.5f);
                            break;
                        case Archive:
                            machineLastActivity = mContext.getString(R.string.general_archived);
                            break;
                    }

                    lMHolder.image.setImageResource(machine.getDrawableResId());
                    lMHolder.mItemSize.setText(machineLastActivity);
                }
                break;
            case Calendars:
            case CallLog:
            case Messages:
            case Contacts:
            case FOLDER:
                android.util.Log.d("gridTitle", "Processing FOLDER type: " + mItem.getDisplayName() + ", holder type: " + holder.getClass().getSimpleName());
                
                // These types set the cold storage marker here; the general marker check after the
                // switch excludes FOLDER but covers the other four again.
                if (mItem.getFileFlag().isColdStorage())
                    mHolder.coldStorageIcon.setVisibility(View.VISIBLE);
                else
                    mHolder.coldStorageIcon.setVisibility(View.GONE);

                // Grid and list rows use different default drawables that the item supplies.
                if (isGridHolder)
                    mHolder.image.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));
                else
                    mHolder.image.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResIDList(), mContext.getTheme()));

                mHolder.processingFileIndicator.setVisibility(View.GONE);
                mHolder.processingFileIndicator.Cancel();
                // Ensure text is visible for folders in grid view
                if (isGridHolder) {
                    android.util.Log.d("gridTitle", "FOLDER case - Ensuring mItemNameTagView is VISIBLE for: " + mItem.getDisplayName());
                    ((GridViewHolder) holder).mItemNameTagView.setVisibility(View.VISIBLE);
                }
                break;
            case Other:
                // Unknown types get a fixed icon and no load attempt, with the spinner stopped.
                mHolder.image.setImageResource(R.drawable.ic_unknown_type);
                mHolder.processingFileIndicator.setVisibility(View.GONE);
                mHolder.processingFileIndicator.Cancel();
                break;
        }

        // Records the highest position bound so far in the base adapter's reachedPosition field; a
        // lower position never lowers it.
        if (reachedPosition > this.reachedPosition)
            this.reachedPosition = reachedPosition;

        //check if object is selected
        if (mItem.isSelected()) {
            // Rebinding restores the selected look from the item's own flag, at 0.8 scale with the
            // check mark, so a row scrolled back into view matches its flag rather than any
            // running animation.
            mHolder.image.setScaleX(0.8f);
            mHolder.image.setScaleY(0.8f);
            mHolder.mSelectedView.setVisibility(View.VISIBLE);
        } else {
            mHolder.image.setScaleX(1f);
            mHolder.image.setScaleY(1f);
            mHolder.mSelectedView.setVisibility(View.GONE);
        }

        //check the holder instance. If it is a grid, handle images - texts - marks
        if (mHolder instanceof GridViewHolder) {
            // Grid-only touches: favorite icon, type identifier icon, centered name, and the
            // action icon, which stays visible only for Video and Music.
            handleIconsVisibility(mHolder, mItem);
            // If a folder item hide it's foregroundIdentifier icon
            if (mItem.getFileTypeEnum() == com.obrono.intelli.enumerations.Enumeration.FileType.FOLDER || mItem.getFileTypeEnum() == com.obrono.intelli.enumerations.Enumeration.FileType.Other) {
                android.util.Log.d("gridTitle", "After handleIconsVisibility - FOLDER detected, setting icon to GONE for: " + mItem.getDisplayName());
                ((GridViewHolder) mHolder).itemIdentifierIcon.setVisibility(View.GONE);
                ((GridViewHolder) mHolder).itemName.setGravity(Gravity.CENTER);
                ((GridViewHolder) mHolder).itemName.setPadding(10, 0, 10, 0);
                
                // Check current state of mItemNameTagView
                android.util.Log.d("gridTitle", "Current mItemNameTagView visibility: " + (((GridViewHolder) mHolder).mItemNameTagView.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE/INVISIBLE"));
                
                // Force log the text and visibility state for clarity
                StringBuilder logMsg = new StringBuilder();
                logMsg.append("itemName TextView - Text: '").append(((GridViewHolder) mHolder).itemName.getText());
                logMsg.append("', Visibility: ").append(((GridViewHolder) mHolder).itemName.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE/INVISIBLE");
                logMsg.append(", TextSize: ").append(((GridViewHolder) mHolder).itemName.getTextSize());
                logMsg.append(", TextColor: ").append(((GridViewHolder) mHolder).itemName.getCurrentTextColor());
                android.util.Log.d("gridTitle", logMsg.toString());
                
                // FORCE make the text container visible
                ((GridViewHolder) mHolder).mItemNameTagView.setVisibility(View.VISIBLE);
                ((GridViewHolder) mHolder).itemName.setVisibility(View.VISIBLE);
                
                // Force log again after setting visible
                android.util.Log.d("gridTitle", "FORCED visibility - mItemNameTagView: " + 
                    (((GridViewHolder) mHolder).mItemNameTagView.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE/INVISIBLE") +
                    ", itemName: " +
                    (((GridViewHolder) mHolder).itemName.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE/INVISIBLE"));

            } else {
                ((GridViewHolder) mHolder).itemIdentifierIcon.setVisibility(View.VISIBLE);
                ((GridViewHolder) mHolder).itemIdentifierIcon.setImageDrawable(mContext.getResources().getDrawableForDensity(mItem.getFileTypeEnum().getResColoredImageId(), 0, mContext.getTheme()));
                ((GridViewHolder) mHolder).itemName.setGravity(Gravity.CENTER);
            }

            if (fileType != com.obrono.intelli.enumerations.Enumeration.FileType.Video && fileType != com.obrono.intelli.enumerations.Enumeration.FileType.Music)
                ((GridViewHolder) mHolder).itemActionIcon.setVisibility(View.GONE);
            else
                ((GridViewHolder) mHolder).itemActionIcon.setVisibility(View.VISIBLE);

        }

        // Cold storage marker for all items except folders, machines and unset types
        if (mItem.getFileTypeEnum() != com.obrono.intelli.enumerations.Enumeration.FileType.FOLDER && mItem.getFileTypeEnum() != com.obrono.intelli.enumerations.Enumeration.FileType.MACHINE && mItem.getFileTypeEnum() != com.obrono.intelli.enumerations.Enumeration.FileType.NotSet) {
            if (mItem.getFileFlag().isColdStorage()) {
                mHolder.coldStorageIcon.setVisibility(View.VISIBLE);
            } else {
                mHolder.coldStorageIcon.setVisibility(View.GONE);
            }
        }

        // List rows receive size and modification date here; grid rows pass through unchanged.
        handleLayoutTypeDifference(mHolder, mItem);

        // The listener runs after all binding above, so anything it changes on the holder takes
        // precedence.
        if (afterOnBindViewListener != null)
            afterOnBindViewListener.afterOnBindView(holder, reachedPosition, mItem);
        
        // FINAL DEBUG: Double check the state of text views at the end of onBindViewHolder
        if (isGridHolder && mItem.getFileTypeEnum() == com.obrono.intelli.enumerations.Enumeration.FileType.FOLDER) {
            android.util.Log.d("gridTitle", "FINAL CHECK for FOLDER '" + mItem.getDisplayName() + "' - mItemNameTagView: " +
                (((GridViewHolder) holder).mItemNameTagView.getVisibility() == View.VISIBLE ? "VISIBLE" : (((GridViewHolder) holder).mItemNameTagView.getVisibility() == View.GONE ? "GONE" : "INVISIBLE")) +
                ", itemName: " +
                (((GridViewHolder) holder).itemName.getVisibility() == View.VISIBLE ? "VISIBLE" : (((GridViewHolder) holder).itemName.getVisibility() == View.GONE ? "GONE" : "INVISIBLE")));
        }
    }

    /**
     * Sets only the favorite icon from the item's favorite flag; called for grid rows from
     * onBindView and for non-machine list rows from handleLayoutTypeDifference.
     */
    private void handleIconsVisibility(DiscoverGalleryRecyclerAdapter.DefaultViewHolder holder, G9DiscoverObject mItem) {
        android.util.Log.d("gridTitle", "handleIconsVisibility called for: " + mItem.getDisplayName() + ", FileType: " + mItem.getFileTypeEnum());
        
        if (mItem.getIsFavoriteFile())
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        else
            holder.favoriteIcon.setVisibility(View.GONE);
            
        // Check if mItemNameTagView exists and log its state
        if (holder instanceof GridViewHolder) {
            GridViewHolder gridHolder = (GridViewHolder) holder;
            android.util.Log.d("gridTitle", "handleIconsVisibility - mItemNameTagView visibility before: " + 
                (gridHolder.mItemNameTagView.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE/INVISIBLE"));
        }
    }

    private void handleLayoutTypeDifference(DiscoverGalleryRecyclerAdapter.DefaultViewHolder holder, G9DiscoverObject mItem) {
        // Only list rows act here. ListMachineItemViewHolder is also a ListViewHolder, so machines
        // are left out by the file type test instead, which keeps the activity text that
        // onBindView put in mItemSize.
        if (!(holder instanceof GridViewHolder) && holder instanceof DiscoverGalleryRecyclerAdapter.ListViewHolder) {
            /**
             * Processing items of the category MACHINE have a different case over here
             * */
            if (mItem.getFileType() != com.obrono.intelli.enumerations.Enumeration.FileType.MACHINE.ordinal()) {
                handleIconsVisibility(holder, mItem);
                
                // File size
                if (mItem.getFileSize() == null || mItem.getFileSize() == 0 ) {
                    ((DiscoverGalleryRecyclerAdapter.ListViewHolder) holder).mItemSize.setVisibility(View.GONE);
                } else {
                    ((DiscoverGalleryRecyclerAdapter.ListViewHolder) holder).mItemSize.setText(AppUtil.formatSize(mItem.getFileSize()));
                    ((DiscoverGalleryRecyclerAdapter.ListViewHolder) holder).mItemSize.setVisibility(View.VISIBLE);
                }

                // Modification date
                if (mItem.getModificationDate() == null || mItem.getModificationDate() == 0 ) {
                    ((DiscoverGalleryRecyclerAdapter.ListViewHolder) holder).mItemModDate.setText("");
                    ((DiscoverGalleryRecyclerAdapter.ListViewHolder) holder).mItemModDate.setVisibility(View.GONE);
                } else {
                    ((DiscoverGalleryRecyclerAdapter.ListViewHolder) holder).mItemModDate.setText(AppDateAndTimeUtil.getFormattedDateAndTime(mItem.getModificationDate()));
                    ((DiscoverGalleryRecyclerAdapter.ListViewHolder) holder).mItemModDate.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * removes an item from the dataset
     *
     * @param position position of item to remove
     */
    @Override
    public void removeItem(int position) {
        // A negative position returns at once with nothing changed.
        if (position < 0) {
            return;
        }
        // Header counts are adjusted while the item is still in the data set: removing a header
        // drops its map entry, removing an item lowers its header's item count by one.
        if (getDataSet().get(position) instanceof G9DiscoverObject)
            updateHeadersHashMapCount((G9DiscoverObject) getDataSet().get(position), true);
        // Stored selection positions follow their items: the removed one leaves the selection
        // and later ones move up by one.
        selectedFilesList.remove((Integer) position);
        // For example, with selected positions [2, 5, 7] and position 5 removed, 5 leaves the list
        // and 7 becomes 6, giving [2, 6].
        for (int i = 0; i < selectedFilesList.size(); i++)
            if (selectedFilesList.get(i) > position)
                selectedFilesList.set(i, selectedFilesList.get(i) - 1);

        // The gallery view is called before super.removeItem removes the entry from the data.
        mGalleryView.onItemRemoved(position);
        super.removeItem(position);
    }

    /**
     * adds an item to the dataset
     *
     * @param position position to insert the item at
     */
    @Override
    public void addItem(int position, Object notificationItem) {
        // Inserted first, so getDataSet().get(position) below reads the new item. The shift loop
        // uses >=, so with selected positions [2, 5] and an insert at 2, both move, giving [3, 6].
        super.addItem(position, notificationItem);
        // Selected items at or after the insert move down by one.
        for (int i = 0; i < selectedFilesList.size(); i++)
            if (selectedFilesList.get(i) >= position)
                selectedFilesList.set(i, selectedFilesList.get(i) + 1);
        // An added header is stored only when its text is already a key, and an added item raises
        // its header's count only when that header is mapped; see updateHeadersHashMapCount.
        if (getDataSet().get(position) instanceof G9DiscoverObject)
            updateHeadersHashMapCount((G9DiscoverObject) getDataSet().get(position), false);
    }

    /**
     * Chooses between the real medium thumb and a placeholder. The real thumb is requested only
     * when the HasThumb bit is set and at least one holds: processed with a thumb generated, a
     * content URI, or the large or medium thumb URL already in the loader's disk or memory cache.
     * Otherwise the default drawable is shown, with the spinner for unprocessed files.
     */
    private void loadItemThumb(final DiscoverGalleryRecyclerAdapter.DefaultViewHolder holder, final G9DiscoverObject mItem) {
        ImageView image = holder.image;
        // Background and image are cleared first so a recycled row does not keep showing the
        // previous item's bitmap while this one loads.
        image.setBackgroundColor(mContext.getResources().getColor(R.color.background_primary_color));
        image.setImageDrawable(null);

        // HasThumb is the bit at its ordinal: if that ordinal were 2, the mask would be 4, so
        // flags 6 (binary 110) pass and flags 3 (binary 011) fail. A null flag object is treated
        // as having no thumb.
        if (mItem.getFileFlag() != null && (mItem.getFileFlag().getFlags() & (1L << FileFlags.HasThumb.ordinal())) != 0) {
            if ((mItem.getIsFileProcessed() && mItem.isThumbGenerated()) || mItem.isContentUri() ||
                    ImageLoadingUtility.getLoaderInstance(mContext).getDiskCache().get(mItem.getLargeThumbURL()) != null ||
                    MemoryCacheUtils.findCachedBitmapsForImageUri(mItem.getLargeThumbURL(), ImageLoadingUtility.getLoaderInstance(mContext).getMemoryCache()).size() > 0 ||
                        ImageLoadingUtility.getLoaderInstance(mContext).getDiskCache().get(mItem.getMeduimThumbURL()) != null ||
                    MemoryCacheUtils.findCachedBitmapsForImageUri(mItem.getMeduimThumbURL(), ImageLoadingUtility.getLoaderInstance(mContext).getMemoryCache()).size() > 0
                    ) {
                //The file is processed and have thumb
                holder.processingFileIndicator.setVisibility(View.GONE);
                holder.processingFileIndicator.Cancel();

                /*Processing View Bottom Left*/
                if (holder instanceof GridViewHolder) {
                    ((GridViewHolder) holder).smailLprocessingFileIndicator.setVisibility(View.GONE);
                    ((GridViewHolder) holder).smailLprocessingFileIndicator.Cancel();
                } else if (holder instanceof ListViewHolder) {
                    ((ListViewHolder) holder).customExtraSmallProcessingView.setVisibility(View.GONE);
                    ((ListViewHolder) holder).customExtraSmallProcessingView.Cancel();
                }
                /*----------------------*/

                loadMediumThumb(null, image, mItem, holder);
            } else {
                //The file is processing or doesn't have Thumb
                /*Processing View Bottom Left*/
                if (holder instanceof GridViewHolder) {
                    ((GridViewHolder) holder).smailLprocessingFileIndicator.setVisibility(View.GONE);
                    ((GridViewHolder) holder).smailLprocessingFileIndicator.Cancel();
                } else if (holder instanceof ListViewHolder) {
                    ((ListViewHolder) holder).customExtraSmallProcessingView.setVisibility(View.GONE);
                    ((ListViewHolder) holder).customExtraSmallProcessingView.Cancel();
                }
                /*----------------------*/

                if (!mItem.getIsFileProcessed()) {
                    //file processing, show processing bar
                    holder.processingFileIndicator.Start();
                    // The spinner runs only for unprocessed files; a processed file without a
                    // thumb just shows the default drawable.
                    holder.processingFileIndicator.setVisibility(View.VISIBLE);
                }

                //Load Thumb
                image.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));

                //Add padding for photos
                if (holder instanceof DiscoverGalleryRecyclerAdapter.GridViewHolder) {
                    ((GridViewHolder) holder).mItemNameTagView.setVisibility(View.VISIBLE);
                    ((GridViewHolder) holder).itemActionIcon.setVisibility(View.GONE);
                    
                    // Grid photo placeholders are inset 50 px on every side and all other
                    // placeholders sit flush; loadMediumThumb clears this padding once a bitmap
                    // arrives.
                    if (mItem.getFileTypeEnum() == com.obrono.intelli.enumerations.Enumeration.FileType.Photos) {
                        image.setPadding(50, 50, 50, 50);
                    } else {
                        image.setPadding(0, 0, 0, 0);
                    }
                } else {
                    image.setPadding(0, 0, 0, 0);
                }
            }

        } else {
            //file doesn't have the HasThumb flag
            if (holder instanceof GridViewHolder) {
                ((GridViewHolder) holder).smailLprocessingFileIndicator.setVisibility(View.GONE);
                ((GridViewHolder) holder).smailLprocessingFileIndicator.Cancel();
            } else if (holder instanceof ListViewHolder) {
                ((ListViewHolder) holder).customExtraSmallProcessingView.setVisibility(View.GONE);
                ((ListViewHolder) holder).customExtraSmallProcessingView.Cancel();
            }

            // Without the flag no load is attempted: both spinners stop and the type's default
            // drawable stays.
            holder.processingFileIndicator.setVisibility(View.GONE);
            holder.processingFileIndicator.Cancel();

            image.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));

            if (holder instanceof DiscoverGalleryRecyclerAdapter.GridViewHolder) {
                ((GridViewHolder) holder).mItemNameTagView.setVisibility(View.VISIBLE);
                ((GridViewHolder) holder).itemActionIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests the medium thumb URL through the shared loader into mImageView at MediumThumbWidth
     * by MediumThumbHeight. The listener shows a placeholder while loading, a fallback on failure
     * and the rotated bitmap on success. The only call here passes null for smallBitmap, so the
     * placeholder path in onLoadingStarted always runs.
     */
    private void loadMediumThumb(final Bitmap smallBitmap, final ImageView mImageView, final G9DiscoverObject mItem, final DefaultViewHolder holder) {

        // Log the medium thumb URL of photos
        if (mItem.getFileTypeEnum() == com.obrono.intelli.enumerations.Enumeration.FileType.Photos) {
            android.util.Log.i("Photo Medium Thumb: ", mItem.getMeduimThumbURL());
        }
        
        // The ImageSize argument sets the target decode size; the final null argument is the
        // progress listener, which is not used.
        ImageLoadingUtility.getLoaderInstance(mContext).displayImage(mItem.getMeduimThumbURL(), new ImageViewAware(mImageView), ImageLoadingUtility.getDiscoverOptions(mContext),
                new ImageSize(ImageLoadingUtility.MediumThumbWidth, ImageLoadingUtility.MediumThumbHeight), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // With no small bitmap, the placeholder is the item's color shade as
                        // background when it has one, else its default drawable.
                        if (smallBitmap == null) {
                            //No small thumb has been found.
                            if (mItem.getShade() != null) {
                                //show Color Shade
                                mImageView.setBackgroundColor(mItem.getShade().getColor());
                            } else {
                                //show Default Thumb
                                mImageView.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), mItem.getDefaultThumbResID(), mContext.getTheme()));
                            }

                            // The same 50 px grid photo inset as in loadItemThumb, so the
                            // placeholder looks alike on both paths.
                            if (holder instanceof DiscoverGalleryRecyclerAdapter.GridViewHolder) {
                                //Add padding for photos
                                if (mItem.getFileTypeEnum() == com.obrono.intelli.enumerations.Enumeration.FileType.Photos) {
                                    mImageView.setPadding(50, 50, 50, 50);
                                } else {
                                    mImageView.setPadding(0, 0, 0, 0);
                                }
                            } else if (holder instanceof DiscoverGalleryRecyclerAdapter.ListViewHolder) {
                                mImageView.setPadding(0, 0, 0, 0);
                            }
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Falls back to the small bitmap when one was given, otherwise to the
                        // item's default thumb resource.
                        if (smallBitmap != null) {
                            holder.image.setImageBitmap(smallBitmap);
                        } else
                            holder.image.setImageResource(mItem.getDefaultThumbResID());
                    }

                    @Override
                    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
                        // A null bitmap is routed into onLoadingFailed so the same fallback still
                        // runs.
                        if (loadedImage == null) {
                            onLoadingFailed(imageUri, view, new FailReason(FailReason.FailType.UNKNOWN, new Throwable("Null Bitmap Returned")));
                            return;
                        }

                        //GridViewHolder
                        if (holder instanceof GridViewHolder) {
                            // For folders and docs/ocr, ensure text is always visible in grid view
                            if (mItem.getFileTypeEnum() == com.obrono.intelli.enumerations.Enumeration.FileType.Documents 
                                || mItem.getFileTypeEnum() == com.obrono.intelli.enumerations.Enumeration.FileType.OCR 
                                || mItem.getFileTypeEnum() == com.obrono.intelli.enumerations.Enumeration.FileType.FOLDER) {
                                // Grid tiles keep the name tag only for Documents, OCR and FOLDER;
                                // for the other types a loaded thumb fills the tile without the
                                // name.
                                android.util.Log.d("gridTitle", "loadItemThumb - Setting mItemNameTagView to VISIBLE for: " + mItem.getDisplayName() + ", FileType: " + mItem.getFileTypeEnum());
                                ((GridViewHolder) holder).mItemNameTagView.setVisibility(View.VISIBLE);
                            } else {
                                android.util.Log.d("gridTitle", "loadItemThumb - Setting mItemNameTagView to GONE for: " + mItem.getDisplayName() + ", FileType: " + mItem.getFileTypeEnum());
                                ((GridViewHolder) holder).mItemNameTagView.setVisibility(View.GONE);
                            }
                        }

                        // Uses the item's stored rotation; an angle of 0 returns the loaded bitmap
                        // object itself.
                        Bitmap rotatedBitmap = rotateBitmap(loadedImage, mItem.getRotation());
                        //Remove padding
                        mImageView.setPadding(0, 0, 0, 0);
                        // Padding was cleared just above so the 50 px placeholder inset does not
                        // shrink the real thumb.
                        mImageView.setImageBitmap(rotatedBitmap);
                        holder.processingFileIndicator.setVisibility(View.GONE);
                        holder.processingFileIndicator.Cancel();

                        // Saving depends on the download-favorites preference, and it is the
                        // rotated bitmap that gets written.
                        if (SharedPrefUtil.isDownloadFavoritesEnabled(mContext))
                            saveFavMediumThumbIfNeeded(mItem, rotatedBitmap);
                    }

                    // On cancellation the placeholder from onLoadingStarted stays in place.
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                }, null);
    }

    /**
     * Writes a favorite's medium thumb at most once per path: only for favorite items, only when
     * no file exists yet at the generated path, and only while the handler thread exists.
     */
    private void saveFavMediumThumbIfNeeded(G9DiscoverObject item, Bitmap loadedImage) {
        if (item.getIsFavoriteFile()) {
            final String destinationPath = DataStorage.generateFavoriteThumbFilePath(mContext, item, false);
            final File file = new File(destinationPath);
            if (!file.exists()) {
                if (myHandlerThread != null) {
                    myHandlerThread.postTask(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the handler thread, off the UI thread; after a successful
                            // write the file's length goes to the database for this item's hash,
                            // and a failed write leaves the database as it was.
                            if (AppUtil.writeBitmapToDisk(mContext, destinationPath, loadedImage))
                                mDbManager.updateFavItemMediumThumbSize(String.valueOf(item.getHashID()), file.length());
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // In selection mode a click toggles the selection; otherwise forward to the gallery view
        if (isSelectionEnabled) {
            onLongClick(v);
            return;
        }
        mGalleryView.onGridItemClicked(v);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so Android does not also deliver a click for the
        // same gesture.
        mGalleryView.onGridItemLongClicked(v);
        return true;
    }

    @Override
    public ImageView getImage(RecyclerView.ViewHolder vh) {
        // Expects a DefaultViewHolder; header holders qualify, while loading and error holders are
        // not of this class.
        return ((DefaultViewHolder) vh).image;
    }

    @Override
    protected int getItemType(int position) {
        // Headers map to 1000, machines to the MACHINE ordinal and all else to 0; a header, a
        // machine and a photo in a row give 1000, MACHINE.ordinal() and 0.
        if (data.get(position) instanceof G9DiscoverHeaderObject)
            return headerItemType;
        else if (((G9DiscoverObject) data.get(position)).getFileType() == FileType.MACHINE.ordinal())
            return FileType.MACHINE.ordinal();

        return 0;
    }

    @Override
    public void onPositionUpdate(float position, boolean isLeaving) {
        // Passes pager position changes from the position animator straight to the gallery view.
        mGalleryView.onPositionUpdate(position, isLeaving);
    }

    public boolean isSelectionEnabled() {
        return isSelectionEnabled;
    }

    /**
     * Toggles an object's selection according to layout
     */
    public void toggleItemSelection(G9DiscoverObject tempItem, final RecyclerView.ViewHolder holder, int position) {
        
        // Routes by holder class; any other holder, such as a header, changes nothing.
        if (holder instanceof GridViewHolder)
            toggleGridItemSelection(tempItem, holder, position);
        else if (holder instanceof ListViewHolder)
            toggleListItemSelection(tempItem, holder, position);
    }

    /**
     * Grid toggle: flips the item's selected flag, animates the tile, and updates the processing
     * counter, position list, header selected count and permission queue.
     */
    private void toggleGridItemSelection(G9DiscoverObject tempItem, final RecyclerView.ViewHolder holder, int position) {
        // Folders can't be selected in grid layout
        if (tempItem.getFileTypeEnum() == com.obrono.intelli.enumerations.Enumeration.FileType.FOLDER) {
            return;
        }

        // Selection mode is set before the flag flips, so a deselect also sets it true; it returns
        // to false below only when the position list empties.
        isSelectionEnabled = true;
        tempItem.setSelected(!tempItem.isSelected());
        if (holder instanceof GridViewHolder) {
            final GridViewHolder mHolder = (GridViewHolder) holder;
            // 10 dp in pixels; the favorite icon shifts by this amount down-left on select and
            // back up-right on deselect, and since translationXBy is relative, each select and
            // deselect pair cancels out.
            final int movePx = AppUtil.convertDPToPX(10, mContext);

            if (tempItem.isSelected()) {
                mHolder.image.animate().scaleX(0.75f).scaleY(0.75f).start();
                mHolder.favoriteIcon.animate().scaleX(0.75f).scaleY(0.75f).translationXBy(-movePx).translationYBy(movePx).start();

                // The check mark starts at zero scale and grows to full size over 200 ms.
                mHolder.mSelectedView.setScaleX(0f);
                mHolder.mSelectedView.setScaleY(0f);
                mHolder.mSelectedView.setVisibility(View.VISIBLE);
                mHolder.mSelectedView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();

                //increase counter if the selected photo has not been processed yet
                if (!(tempItem.getIsFileProcessed() || tempItem.isContentUri()))
                    selectedYetProcessingCount++;
            } else {
                mHolder.image.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                mHolder.favoriteIcon.animate().scaleX(1f).scaleY(1f).translationXBy(movePx).translationYBy(-movePx).start();
                // The check mark hides only when its shrink animation ends, so it stays visible
                // while shrinking.
                mHolder.mSelectedView.animate().scaleX(0f).scaleY(0f).setDuration(200).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mHolder.mSelectedView.setVisibility(View.GONE);
                    }
                }).start();
                mHolder.mSelectedView.setScaleX(1f);
                mHolder.mSelectedView.setScaleY(1f);

                //decrease counter if the deselected photo has not been processed yet
                if (!(tempItem.getIsFileProcessed() || tempItem.isContentUri()))
                    selectedYetProcessingCount--;
            }
        }

        //update selectedFilesList
        if (tempItem.isSelected()) {
            // The position is appended, keeping selection order; the header's selected count rises
            // by one only when the item's header text is mapped.
            selectedFilesList.add(position);

            //update headers HashMap selectedItemsCount
            if (headersHashMap.get(tempItem.getHeaderText()) != null)
                headersHashMap.get(tempItem.getHeaderText()).setSelectedItemsCount(headersHashMap.get(tempItem.getHeaderText()).getSelectedItemsCount() + 1);
        } else {
            // The Integer cast removes this position by value, not the element at index position.
            selectedFilesList.remove((Integer) position);

            //update headers HashMap selectedItemsCount
            if (headersHashMap.get(tempItem.getHeaderText()) != null)
                headersHashMap.get(tempItem.getHeaderText()).setSelectedItemsCount(headersHashMap.get(tempItem.getHeaderText()).getSelectedItemsCount() - 1);

            if (selectedFilesList.size() == 0)
                isSelectionEnabled = false;
        }

        //Update User Permissions according to the corresponding selected item
        queueObjectPermissions(tempItem, position);
    }

    /**
     * List counterpart of the grid toggle: no folder check and no image shrink on select, but the
     * same counter, position list, header count and permission updates.
     */
    private void toggleListItemSelection(G9DiscoverObject tempItem, final RecyclerView.ViewHolder holder, int position) {
        isSelectionEnabled = true;
        tempItem.setSelected(!tempItem.isSelected());
        // List selection has no folder check.
        final DiscoverGalleryRecyclerAdapter.DefaultViewHolder mHolder = (DiscoverGalleryRecyclerAdapter.DefaultViewHolder) holder;

        if (tempItem.isSelected()) {
            mHolder.mSelectedView.setScaleX(0f);
            mHolder.mSelectedView.setScaleY(0f);
            mHolder.mSelectedView.setVisibility(View.VISIBLE);
            mHolder.mSelectedView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();

            //increase counter if the selected photo has not been processed yet
            if (!(tempItem.getIsFileProcessed() || tempItem.isContentUri()))
                selectedYetProcessingCount++;

            //update selectedFilesList
            selectedFilesList.add(position);

            //update headers HashMap selectedItemsCount
            if (headersHashMap.get(tempItem.getHeaderText()) != null)
                headersHashMap.get(tempItem.getHeaderText()).setSelectedItemsCount(headersHashMap.get(tempItem.getHeaderText()).getSelectedItemsCount() + 1);
        } else {
            // The image goes back to scale 1 because a bind may have drawn it at 0.8 while the
            // item was selected.
            mHolder.image.animate().scaleX(1f).scaleY(1f).start();
            mHolder.mSelectedView.animate().scaleX(0f).scaleY(0f).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    mHolder.mSelectedView.setVisibility(View.GONE);
                }
            }).start();
            mHolder.mSelectedView.setScaleX(1f);
            mHolder.mSelectedView.setScaleY(1f);

            //decrease counter if the deselected photo has not been processed yet
            if (!(tempItem.getIsFileProcessed() || tempItem.isContentUri()))
                selectedYetProcessingCount--;

            //update selectedFilesList
            selectedFilesList.remove((Integer) position);

            //update headers HashMap selectedItemsCount
            if (headersHashMap.get(tempItem.getHeaderText()) != null)
                headersHashMap.get(tempItem.getHeaderText()).setSelectedItemsCount(headersHashMap.get(tempItem.getHeaderText()).getSelectedItemsCount() - 1);

            if (selectedFilesList.size() == 0)
                isSelectionEnabled = false;
        }

        //Update User Permissions according to the corresponding selected item
        queueObjectPermissions(tempItem, position);
    }

    /**
     * Returns the source unchanged for 0; otherwise builds a new bitmap rotated by angle degrees
     * with filtering on, so a 400x300 source at 90 comes out 300x400.
     */
    private Bitmap rotateBitmap(Bitmap source, int angle) {
        if (angle == 0)
            return source;

        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Returns a new list in selection order, looking each stored position up in data at call time.
     */
    public ArrayList<G9DiscoverObject> getSelectedFilesList() {
        ArrayList<G9DiscoverObject> tempList = new ArrayList<>();

        // Entries are adapter positions of the selected items, in selection order; removeItem and
        // addItem shift them with the data.
        for (Integer tempIndex : selectedFilesList) {
            tempList.add((G9DiscoverObject) data.get(tempIndex));
        }
        return tempList;
    }

    /**
     * Returns the internal list itself, so a caller that changes it changes the adapter's
     * selection state.
     */
    public ArrayList<Integer> getSelectedPositions() {
        return selectedFilesList;
    }

    /**
     * Adds the position and sets the item's flag, but unlike the toggles it does not set
     * isSelectionEnabled or touch header counts, the processing counter or the permission queue.
     */
    public void setSelectedFilesPrositions(int p) {
        selectedFilesList.add(p);
        ((G9DiscoverObject) data.get(p)).setSelected(true);
    }

    public int getSelectedItemsCount() {
        return selectedFilesList.size();
    }

    public void clearSelectedItems() {
        this.clearSelectedItems(true);
    }

    public void clearSelectedItems(boolean doNotifyDataSetChanged) {
        // With an empty adapter only the position list and mode flag are reset, and the method
        // returns without notifying; the processing counter, permission queue and header counts
        // keep their values.
        if (getItemCount() == 0) {
            selectedFilesList.clear();
            isSelectionEnabled = false;
            return;
        } else {
            for (Integer index : selectedFilesList) {
                ((G9DiscoverObject) data.get(index)).setSelected(false);
                // The ViewHolder is null when the item is not currently laid out
                final DefaultViewHolder mHolder = (DefaultViewHolder) mGalleryView.getRecyclerView().findViewHolderForAdapterPosition(index);
                if (mHolder != null) {
                    // Only holders currently on screen animate back to scale 1; other rows show
                    // the cleared flag when they are next bound.
                    mHolder.image.animate().scaleX(1f).scaleY(1f).setDuration(200).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mHolder.mSelectedView.setVisibility(View.GONE);
                        }
                    }).start();
                }
            }
            // Every header's selected count goes to 0, and the processing counter, permission
            // queue and position list are emptied to match the flags cleared above.
            clearHeadersHashMapSelectedItems();
            selectedYetProcessingCount = 0;
            mPermissionsList.clear();
            selectedFilesList.clear();
            isSelectionEnabled = false;
        }

        // Passing false skips the full refresh, leaving visible rows to the animations above and
        // later binds.
        if (doNotifyDataSetChanged)
            notifyDataSetChanged();
    }

    /**
     * On select, each of the item's permission groups that is not yet fully granted is appended;
     * on deselect, each of its groups loses one matching entry. An item whose file path is an SMS
     * restore object stores its position in smsObjectPosition in both cases.
     */
    private void queueObjectPermissions(G9DiscoverObject tempItem, int position) {
        if (tempItem.isSelected()) {
            //Add item's permissions to the main permissions list
            for (PermissionUtil.GPermissions p : tempItem.getObjectPermissions()) {
                //Check if Class is already granted
                if (!mPermissionUtil.checkIfAllPermissionsGranted(p))
                    //Queue Class if it needs permissions
                    mPermissionsList.add(p);
            }
        } else {
            //Remove item's permissions from the main permissions list
            for (PermissionUtil.GPermissions p : tempItem.getObjectPermissions()) {
                mPermissionsList.remove(p);
            }
        }
        //check if the item is send sms back
        if (AppUtil.isSmsRestoreObject(tempItem.getFilePath())) {
            smsObjectPosition = position;
        }
    }

    /**
     * Synchronized on the adapter, so two calls do not run at once; the base adapter updates its
     * data first, then the header map is rebuilt or extended.
     */
    @Override
    public synchronized void updateData(List dataSet, boolean isLoadMore, boolean hasMoreToLoad, boolean forcedRemove) {
        super.updateData(dataSet, isLoadMore, hasMoreToLoad, forcedRemove);
        // A fresh load rebuilds the map from this data set alone; a further page keeps the
        // existing headers and adds its items to their counts.
        if (!isLoadMore) {
            headersHashMap.clear();
        }
        // Headers have to come before their items, since an item is counted only once its header
        // is in the map: for [header May, a, b, header June, c], May's count rises by 2 and June's
        // by 1.
        for (int i = 0; i < dataSet.size(); i++) {
            // When a header's text is already a key, as after an earlier page, the object stored
            // first stays in the map.
            if (dataSet.get(i) instanceof G9DiscoverHeaderObject && !headersHashMap.containsKey(((G9DiscoverObject) dataSet.get(i)).getHeaderText()))
                headersHashMap.put(((G9DiscoverObject) dataSet.get(i)).getHeaderText(), (G9DiscoverHeaderObject) dataSet.get(i));
            if (!(dataSet.get(i) instanceof G9DiscoverHeaderObject) && headersHashMap.get(((G9DiscoverObject) dataSet.get(i)).getHeaderText()) != null) {
                headersHashMap.get(((G9DiscoverObject) dataSet.get(i)).getHeaderText()).setItemsCount(headersHashMap.get(((G9DiscoverObject) dataSet.get(i)).getHeaderText()).getItemsCount() + 1);
            }
        }
    }

    /**
     * Copies the keys first, then sets each mapped header's selected count to 0.
     */
    private void clearHeadersHashMapSelectedItems() {
        ArrayList<String> keysList = new ArrayList<>(headersHashMap.keySet());
        for (int i = 0; i < keysList.size(); i++) {
            headersHashMap.get(keysList.get(i)).setSelectedItemsCount(0);
        }
    }

    /**
     * Keeps header entries and item counts in step with a single insert or removal; remove chooses
     * the direction.
     */
    public void updateHeadersHashMapCount(G9DiscoverObject item, boolean remove) {
        if (remove) {
            // Removing a header drops its entry; removing an item lowers its mapped header's item
            // count by one.
            if (item instanceof G9DiscoverHeaderObject && headersHashMap.containsKey(item.getHeaderText())) {
                //header object: remove header
                headersHashMap.remove(item.getHeaderText());
            }
            if (!(item instanceof G9DiscoverHeaderObject) && headersHashMap.get(item.getHeaderText()) != null) {
                headersHashMap.get(item.getHeaderText()).setItemsCount(headersHashMap.get(item.getHeaderText()).getItemsCount() - 1);
            }
        } else {
            // On add, a header replaces the stored object only when its text is already a key, so
            // a header with new text is not added here.
            if (item instanceof G9DiscoverHeaderObject && headersHashMap.containsKey(item.getHeaderText())) {
                //header object: put header
                headersHashMap.put(item.getHeaderText(), (G9DiscoverHeaderObject) item);
            }
            if (!(item instanceof G9DiscoverHeaderObject) && headersHashMap.get(item.getHeaderText()) != null) {
                headersHashMap.get(item.getHeaderText()).setItemsCount(headersHashMap.get(item.getHeaderText()).getItemsCount() + 1);
            }
        }
    }

    /**
     * Called at the end of each item bind with the holder, position and item; header rows return
     * earlier and never reach it.
     */
    public interface AfterOnBindViewListener {
        void afterOnBindView(RecyclerView.ViewHolder holder, int position, G9DiscoverObject item);
    }
}
