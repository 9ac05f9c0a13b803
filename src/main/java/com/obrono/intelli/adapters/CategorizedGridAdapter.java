/*
 * Shows restore items in a grid with two cell layouts: photos and videos get a thumbnail cell
 * loaded through the image loader, and every other file type gets a cell with its display name and
 * a drawable icon. Selection lives on each G9RestoreObject's own flag, while the running
 * selected-item count lives in the RestoreAdapter passed to the constructor. toggleItemSelection
 * and clearSelectedItems keep that shared count in step with the flags. Taps and long presses are
 * forwarded to the RecyclerViewClickListener. A tap also carries the item's index in the
 * RestoreAdapter's sorted data set. addData swaps the list without notifying, so a redraw needs
 * setSelectionStatus or another notify call.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.obrono.intelli.utility.PermissionUtil;

import java.util.ArrayList;

public class CategorizedGridAdapter extends RecyclerView.Adapter<CategorizedGridAdapter.ViewHolder> {

    /**
     * Debounce window in milliseconds for taps on media cells. If a click is accepted at 1000, a
     * tap at 1250 is dropped (250 < 300), and a tap at 1300 is accepted.
     */
    private static final long CLICK_TIME_INTERVAL = 300;

    private ArrayList<G9RestoreObject> mDataSet = new ArrayList<>();
    private RecyclerViewClickListener mListener;
    private boolean isSelectionEnabled = false;
    private Context mContext;

    private int selectedFilesCount = 0;

    ArrayList<PermissionUtil.GPermissions> mPermissionsList = new ArrayList<>();

    PermissionUtil mPermissionUtil;

    /**
     * Starts at construction time, so a media tap within 300 ms of creating the adapter is also
     * ignored. It is one field for the whole adapter, so the debounce spans all media cells rather
     * than each cell separately.
     */
    private long mLastClickTime = System.currentTimeMillis();

    private RecyclerView catgorizedRecyclerView;

    private RestoreAdapter mRestoreAdapter;

    public CategorizedGridAdapter(
            Context context
            , RecyclerViewClickListener mListener
            , RecyclerView catgorizedRecyclerView
            , RestoreAdapter restoreAdapter) {
        this.mListener = mListener;
        this.mContext = context;
        this.mPermissionUtil = new PermissionUtil(mContext);
        this.catgorizedRecyclerView = catgorizedRecyclerView;
        mRestoreAdapter = restoreAdapter;
        // This is a one-time copy; later toggles and clears change the RestoreAdapter's count, not
        // this field.
        selectedFilesCount = restoreAdapter.getSelectedItemsCount();
    }

    /**
     * Returns the count copied from the RestoreAdapter in the constructor.
     */
    public int getSelectedItemsCount() {
        return selectedFilesCount;
    }

    /**
     * Returns the first selected item in list order, or null when nothing in this list is
     * selected.
     */
    public G9RestoreObject getSelectedItem() {
        for (G9RestoreObject file : mDataSet) {
            if (file.getIsSelected()) {
                return file;
            }
        }
        return null;
    }

    /**
     * Index of the first selected item in this list, or -1 when none is selected.
     */
    public int getSelectedItemPosition() {
        for (int x = 0; x < mDataSet.size(); x++) {
            G9RestoreObject file = mDataSet.get(x);
            if (file.getIsSelected()) {
                return x;
            }
        }
        return -1;
    }

    /**
     * Only items in this adapter's list are unflagged. No notify call is made, so visible
     * checkboxes keep their state until the cells are rebound.
     */
    public void clearSelectedItems() {
        int clearedCount = 0;
        for (G9RestoreObject file : mDataSet) {
            if (file.getIsSelected()) {
                file.setIsSelected(false);
                clearedCount++;
            }
        }
        // Subtracts only the items that were selected from the shared count. With 5 items of
        // which 2 were selected, the count drops by 2.
        mRestoreAdapter.setSelectedItemCount(mRestoreAdapter.getSelectedItemsCount() - clearedCount);
    }

    /**
     * Flips the item's flag and moves the shared count by one in the matching direction, so select
     * then deselect leaves it unchanged.
     */
    public void toggleItemSelection(G9RestoreObject file, final ViewHolder viewHolder, final int position) {
        file.setIsSelected(!file.getIsSelected());
        if (file.getIsSelected()) {
            mRestoreAdapter.setSelectedItemCount(mRestoreAdapter.getSelectedItemsCount() + 1);
        } else {
            mRestoreAdapter.setSelectedItemCount(mRestoreAdapter.getSelectedItemsCount() - 1);
        }

        try {
            // Updating the checkbox in place avoids a rebind of the cell. If the view has no such
            // checkbox, or the lookup throws, notifyItemChanged makes onBindViewHolder redraw that
            // position instead.
            CheckBox itemCheckbox = viewHolder.itemView.findViewById(R.id.chk_restore_ItemSelect);
            if (itemCheckbox != null) {
                itemCheckbox.setVisibility(View.VISIBLE);
                itemCheckbox.setChecked(file.getIsSelected());
            } else {
                notifyItemChanged(position);
            }
        } catch (Exception ex) {
            notifyItemChanged(position);
        }
    }

    public G9RestoreObject getItemAtPosition(int position) {
        // Out-of-range positions throw IndexOutOfBoundsException from the list.
        return mDataSet.get(position);
    }

    /**
     * Rebinds every cell so the checkboxes appear or disappear to match the new mode.
     */
    public void setSelectionStatus(boolean selectionStatus) {
        isSelectionEnabled = selectionStatus;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void addData(final ArrayList<G9RestoreObject> files) {
        mDataSet = files;
    }

    public ArrayList<G9RestoreObject> getmDataSet() {
        return mDataSet;
    }

    public RecyclerView getCatgorizedRecyclerView() {
        return catgorizedRecyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Photos and Video map to the media layout; every other type maps to the plain grid
        // layout. The enum ordinal serves as the view-type id.
        if (mDataSet.get(position).getFileType() == Enumeration.FileType.Photos || mDataSet.get(position).getFileType() == Enumeration.FileType.Video)
            return ItemViewHolderTypes.MediaGridType.ordinal();
        else
            return ItemViewHolderTypes.GridType.ordinal();

    }


    @NonNull
    @Override
    public CategorizedGridAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ItemViewHolderTypes.GridType.ordinal()) {
            ViewGroup itemVG = (ViewGroup) inflater.inflate(R.layout.adapter_restore_activity_item_grid, parent, false);
            return new GridItemViewHolder(itemVG, CategorizedGridAdapter.this);
        } else if (viewType == ItemViewHolderTypes.MediaGridType.ordinal()) {
            ViewGroup itemVG = (ViewGroup) inflater.inflate(R.layout.adapter_restore_activity_item_grid_media, parent, false);
            return new MediaGridItemViewHolder(itemVG, CategorizedGridAdapter.this);
        }
        // Reached only for view types other than the two returned by getItemViewType.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull CategorizedGridAdapter.ViewHolder holder, int position) {

        G9RestoreObject file = mDataSet.get(position);
        int FILE_ICON_RES_ID = file.getDrawableResID();

        // Stays empty for non-media types. Only media holders read it, and those are only created
        // for Photos and Video.
        String ICON_PATH = "";

        switch (file.getFileType()) {
            case Video:
                ICON_PATH = file.getMediumThumbURL();
                break;
            case Photos:
                ICON_PATH = file.getMediumThumbURL();
                break;
        }
        if (holder instanceof GridItemViewHolder) {
            GridItemViewHolder itemViewHolder = (GridItemViewHolder) holder;
            ((GridItemViewHolder) holder).tv_restore_itemText.setText(file.getDisplayName());
            ((GridItemViewHolder) holder).iv_restore_itemIcon.setImageResource(FILE_ICON_RES_ID);

            // The hide branch matters because holders are recycled: a cell reused after selection
            // mode ends would otherwise still show its checkbox.
            if (isSelectionEnabled) {
                itemViewHolder.chk_restore_ItemSelect.setVisibility(View.VISIBLE);
                itemViewHolder.chk_restore_ItemSelect.setChecked(file.getIsSelected());
            } else {
                itemViewHolder.chk_restore_ItemSelect.setVisibility(View.GONE);
            }
            // Set in both directions for the same recycling reason, so a reused cell never shows a
            // stale marker.
            if (file.isColdStorage()) {
                itemViewHolder.restore_item_cold_storage_imageView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.restore_item_cold_storage_imageView.setVisibility(View.GONE);
            }
        } else if (holder instanceof MediaGridItemViewHolder) {
            MediaGridItemViewHolder itemViewHolder = (MediaGridItemViewHolder) holder;
            ((MediaGridItemViewHolder) holder).iv_restore_itemIcon.setBackgroundResource(R.drawable.background_shadow);

            // Loads the item's medium thumbnail URL into the icon through the shared loader for
            // this context.
            ImageLoadingUtility.getLoaderInstance(mContext).displayImage(ICON_PATH, (itemViewHolder).iv_restore_itemIcon);
            if (isSelectionEnabled) {
                itemViewHolder.chk_restore_ItemSelect.setVisibility(View.VISIBLE);
                itemViewHolder.chk_restore_ItemSelect.setChecked(file.getIsSelected());
            } else {
                itemViewHolder.chk_restore_ItemSelect.setVisibility(View.GONE);
            }
            if (file.isColdStorage()) {
                itemViewHolder.restore_item_cold_storage_imageView.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.restore_item_cold_storage_imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Only GridType and MediaGridType are produced by getItemViewType here.
     */
    private enum ItemViewHolderTypes {
        ListType, GridType, MediaGridType, HeaderType
    }

    /**
     * Common base, so both cell layouts fit the adapter's single holder type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(final View itemView) {
            super(itemView);
        }
    }

    private class GridItemViewHolder extends ViewHolder {

        protected TextView tv_restore_itemText;

        protected ImageView iv_restore_itemIcon;
        private final ImageView restore_item_cold_storage_imageView;

        protected CheckBox chk_restore_ItemSelect;


        public GridItemViewHolder(final View view, final CategorizedGridAdapter catgorizedRecyclerView) {
            super(view);
            iv_restore_itemIcon = view.findViewById(R.id.iv_restore_itemIcon);
            chk_restore_ItemSelect = view.findViewById(R.id.chk_restore_ItemSelect);
            restore_item_cold_storage_imageView = view.findViewById(R.id.restore_item_cold_storage_marker);

            tv_restore_itemText = view.findViewById(R.id.tv_restore_itemText);
            // Keeps the checkbox from handling taps itself, so the whole cell's listener receives
            // them.
            chk_restore_ItemSelect.setClickable(false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Finds the same object in the RestoreAdapter's sorted list using indexOf,
                    // which yields -1 if it is not there. The position in this grid and the
                    // position in the sorted list can differ.
                    int dataPosition = mRestoreAdapter.getmSortedDataSet().indexOf(mDataSet.get(GridItemViewHolder.this.getAdapterPosition()));
                    // The second argument is the owning adapter, received as the constructor
                    // argument.
                    mListener.onItemCliked(v, catgorizedRecyclerView, GridItemViewHolder.this.getAdapterPosition(), dataPosition);
                }
            });


            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so no ordinary click fires after it.
                    mListener.onItemLongClicked(v, catgorizedRecyclerView, GridItemViewHolder.this.getAdapterPosition());
                    return true;
                }
            });
        }
    }

    public class MediaGridItemViewHolder extends ViewHolder {

        public ImageView iv_restore_itemIcon;
        protected CheckBox chk_restore_ItemSelect;
        private final ImageView restore_item_cold_storage_imageView;

        public MediaGridItemViewHolder(View itemView, final CategorizedGridAdapter catgorizedRecyclerView) {
            super(itemView);
            iv_restore_itemIcon = itemView.findViewById(R.id.iv_restore_itemIcon);
            chk_restore_ItemSelect = itemView.findViewById(R.id.chk_restore_ItemSelect);
            restore_item_cold_storage_imageView = itemView.findViewById(R.id.restore_item_cold_storage_marker);

            chk_restore_ItemSelect.setClickable(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Ignore clicks that follow the previous one too quickly
                    long clickTime = System.currentTimeMillis();
                    if (clickTime - mLastClickTime < CLICK_TIME_INTERVAL) {
                        return;
                    }

                    // Only accepted taps move the timestamp, so each new tap is measured against
                    // the last one that got through.
                    mLastClickTime = clickTime;

                    int dataPosition = mRestoreAdapter.getmSortedDataSet().indexOf(mDataSet.get(MediaGridItemViewHolder.this.getAdapterPosition()));
                    mListener.onItemCliked(v, catgorizedRecyclerView, MediaGridItemViewHolder.this.getAdapterPosition(), dataPosition);
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mListener.onItemLongClicked(v, catgorizedRecyclerView, MediaGridItemViewHolder.this.getAdapterPosition());
                    return true;
                }
            });
        }
    }


}
