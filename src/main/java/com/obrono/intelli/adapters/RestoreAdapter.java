/*
 * Feeds a RecyclerView with restorable items, shown as a flat list, an icon grid, or a categorized
 * grid where each row is one date-group chunk with its own nested grid adapter. refreshDataSet
 * copies the incoming list, drops calendar entries and sorts newest first. In categorized mode it
 * also splits items by formatted date into chunks of at most six, so the view type must be set
 * before refreshing. getItemCount, getItemViewType and onBindViewHolder then read either mDataset
 * or the chunk map, depending on mCurrentViewType. Selection lives on the items themselves plus
 * running counters that the toggle methods keep in step, and queueObjectPermissions collects
 * still-ungranted permissions and flags a selected SMS item.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.customviews.AspectImageView;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.entities.RestoreObjects.MachineRB;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppDateAndTimeUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.obrono.intelli.utility.PermissionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter is the click and long-click handler for every list, grid and media-grid row, and
 * hands each event to the listener passed in at construction.
 */
@SuppressWarnings("FieldCanBeLocal")
public class RestoreAdapter extends RecyclerView.Adapter<RestoreAdapter.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Sorted, calendar-free copy of the last refreshDataSet input. Positions in list, grid and
     * media-grid modes index into it, and all selection counters describe items in it.
     */
    private ArrayList<G9RestoreObject> mDataset = new ArrayList<>();
    private Context mContext;
    private RecyclerViewClickListener mListener;
    private boolean isSelectionEnabled = false;
    /**
     * Running count of selected items, adjusted incrementally by the toggle, clear and SMS methods
     * rather than recounted; setSelectedItemCount overwrites it directly.
     */
    private int selectedFilesCount = 0;
    private ViewType mCurrentViewType = ViewType.LinearView;
    private MachineRB mCurrentMachine;
    private boolean onlySingleSelection = false;

    private int selectedFoldersCount = 0;
    private int externalFilesCount = 0;
    private int selectedExportedTypesCount = 0;
     /**
      * Permissions not yet granted for selected items. It can hold duplicates when several
      * selected items need the same permission; getRequiredPermissions collapses them.
      */
     ArrayList<PermissionUtil.GPermissions> mPermissionsList = new ArrayList<>();
    PermissionUtil mPermissionUtil;
    /**
     * Mirrors whether the SMS restore item is currently selected. It is set in
     * queueObjectPermissions and reset by clearSelectedItems, refreshDataSet and
     * removeSMSSelection.
     */
    public boolean shouldRequestSmsDefaultAppDialog = false;
    /**
     * Position passed with the last SMS item toggle; removeSMSSelection uses it to find that item
     * in mDataset.
     */
    private int smsObjectPosition;
    /**
     * Read only when binding categorized rows: when true, nested grids show checkboxes even while
     * isSelectionEnabled is false.
     */
    private boolean isMutltiSelectionOpened = false;
    /**
     * Chunk key to items for categorized mode. Insertion order is kept, so row n binds the nth
     * chunk, newest date first.
     */
    private Map<String, ArrayList<G9RestoreObject>> mDataHashedMap = new LinkedHashMap<>();
    /**
     * Replaced on every header bind, so it holds the adapter of the most recently bound row, not
     * of any particular date.
     */
    CategorizedGridAdapter categorizedGridAdapter;
    /**
     * Concatenation of all chunks in map order; it is rebuilt only when refreshDataSet runs in
     * categorized mode.
     */
    private ArrayList<G9RestoreObject> mSortedDataSet = new ArrayList<>();
    public enum ViewType {
        LinearView,
        GridView,
        categorizedGrid
    }

    /**
     * Ordinals serve as the int view types given to RecyclerView. Both getItemViewType and
     * onCreateViewHolder compare ordinals, so the two stay consistent.
     */
    private enum ItemViewHolderTypes {
        ListType,
        GridType,
        MediaGridType,
        HeaderType
    }
    public boolean isMutltiSelectionOpened() {
        return isMutltiSelectionOpened;
    }

    public void setMutltiSelectionOpened(boolean mutltiSelectionOpened) {
        isMutltiSelectionOpened = mutltiSelectionOpened;
    }

    public MachineRB getCurrentMachine() {
        return mCurrentMachine;
    }

    public RestoreAdapter setCurrentMachine(MachineRB mCurrentMachine) {
        this.mCurrentMachine = mCurrentMachine;
        return this;
    }

    public RestoreAdapter(Context context, RecyclerViewClickListener listener) {
        mListener = listener;
        mContext = context;
        mPermissionUtil = new PermissionUtil(mContext);
    }

    /**
     * Collapses duplicates by passing them through a HashSet, which does not keep the previous
     * order, then refills and returns the adapter's own list. Callers that modify the result
     * therefore modify the queue. Example: [A, B, A] becomes two entries in unspecified order.
     */
    public ArrayList<PermissionUtil.GPermissions> getRequiredPermissions() {
        HashSet<PermissionUtil.GPermissions> permissionHashSet = new HashSet<>();
        permissionHashSet.addAll(mPermissionsList);
        mPermissionsList.clear();
        mPermissionsList.addAll(permissionHashSet);
        return mPermissionsList;
    }

    /**
     * In categorized mode the rows are chunks, not items: 14 items on one day and 3 on another
     * give 3 + 1 = 4 rows.
     */
    @Override
    public int getItemCount() {
        if(mCurrentViewType==ViewType.categorizedGrid){
            return mDataHashedMap.size();
        }else
            return mDataset.size();

    }

    /**
     * List mode uses one layout for every row, and categorized mode makes every row a header
     * holding a nested grid. Plain grid mode picks the media layout only for Photos and Video, so
     * those get thumbnail cells while everything else gets the icon cell.
     */
    @Override
    public int getItemViewType(int position) {
        if (mCurrentViewType == ViewType.LinearView) {
            return ItemViewHolderTypes.ListType.ordinal();
        } else if(mCurrentViewType == ViewType.categorizedGrid){
            return ItemViewHolderTypes.HeaderType.ordinal();
        }else if(mDataset.get(position).getFileType() != Enumeration.FileType.Photos
        && mDataset.get(position).getFileType() != Enumeration.FileType.Video){
            return ItemViewHolderTypes.GridType.ordinal();
        }else
            return ItemViewHolderTypes.MediaGridType.ordinal();
    }

    /**
     * Rebinds every row so each holder shows or hides its checkbox.
     */
    public void setSelectionStatus(boolean isSelectionStatus) {
        isSelectionEnabled = isSelectionStatus;

        notifyDataSetChanged();
    }
    public void setSingleSelectionOnly(boolean singleSelectionOnly) {
        onlySingleSelection = singleSelectionOnly;
    }

    public CategorizedGridAdapter getCategorizedAdapter() {
        return categorizedGridAdapter;
    }

    /**
     * Selects everything when selectedFilesCount is below the item count, otherwise deselects
     * everything. In categorized mode it also flips isSelectionEnabled so nested grids show or
     * hide checkboxes on rebind. In single-selection mode it only clears.
     */
    public void toggleSelectAllItems() {
        if(mCurrentViewType == ViewType.categorizedGrid)
        {
            if(isSelectionEnabled){
                isSelectionEnabled = false;
            }
            else{
                isSelectionEnabled = true;
            }
        }
        if (onlySingleSelection) {
            clearSelectedItems();
            notifyDataSetChanged();
            return;
        }
        // Relies on selectedFilesCount matching the flagged items. With 5 items and 5 counted as
        // selected, this takes the deselect branch.
        if (selectedFilesCount < mDataset.size()) {
            for (G9RestoreObject item : mDataset) {
              AppUtil.getFileTypeByServerPath(item.getServerPath());
                if (!item.getIsSelected()) {
                    item.setIsSelected(true);
                    // indexOf supplies the item's first position, which queueObjectPermissions
                    // records only if this is the SMS item.
                    queueObjectPermissions(item, mDataset.indexOf(item));
                    selectedFilesCount++;
                    if(item.getFileType() == Enumeration.FileType.FOLDER){
                        selectedFoldersCount++;
                    }if(item.isExportedType()){
                        selectedExportedTypesCount++;
                    }if(item.getServerPath().startsWith("2")){
                        externalFilesCount++;
                    }
                }
            }
        } else {
            for (G9RestoreObject item : mDataset) {
                if (item.getIsSelected()) {
                    item.setIsSelected(false);
                    selectedFilesCount--;
                    if(item.getFileType() == Enumeration.FileType.FOLDER){
                        selectedFoldersCount--;
                    }if(item.isExportedType()){
                        selectedExportedTypesCount--;
                    }if(item.getServerPath().startsWith("2")){
                        externalFilesCount--;
                    }
                }
            }
            // Zeroed after the loop as well, so these counters end at zero even if they had
            // drifted from the item flags.
            selectedFilesCount = 0;
            selectedFoldersCount = 0;
            externalFilesCount = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Flips one item's selection, adjusts the counters and queues or dequeues its permissions. It
     * then updates the checkbox in place to avoid a rebind, so holder must be the one bound to
     * item at position.
     */
    public void toggleItemSelection(G9RestoreObject item, ViewHolder holder, int position) {
        // In single-selection mode, selecting a new item first clears the previous one and rebinds
        // only its row. If the lookup or notify throws, everything is cleared and rebound instead.
        // Tapping the already selected item skips this block and just deselects it.
        if (onlySingleSelection) {
            if (!item.getIsSelected()) {
                try {
                    G9RestoreObject selectedItem = getSelectedItem();
                    int itemIndex = mDataset.indexOf(selectedItem);
                    clearSelectedItems();
                    notifyItemChanged(itemIndex);
                } catch (Exception e) {
                    clearSelectedItems();
                    notifyDataSetChanged();
                }
            }
        }
        // The flip comes after any clearing, so in single-selection mode the counters restart from
        // zero and end at 1 for this item.
        item.setIsSelected(!item.getIsSelected());
        if (item.getIsSelected()) {
            selectedFilesCount++;
            if(item.getFileType() == Enumeration.FileType.FOLDER){
                selectedFoldersCount++;
            }if(item.isExportedType()){
                selectedExportedTypesCount++;
            }if(item.getServerPath().startsWith("2")){
                externalFilesCount++;
            }

        } else {
            selectedFilesCount--;
            if(item.getFileType() == Enumeration.FileType.FOLDER){
                selectedFoldersCount--;
            }if(item.isExportedType()){
                selectedExportedTypesCount--;
            }if(item.getServerPath().startsWith("2")){
                externalFilesCount--;
            }
        }
        // Runs after the flip so queueObjectPermissions sees the new selection state.
        queueObjectPermissions(item, position);

        try {
            // A holder whose view lacks this checkbox id yields null and falls back to rebinding
            // the row.
            CheckBox checkBox = holder.itemView.findViewById(R.id.chk_restore_ItemSelect);
            if (checkBox != null) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(item.getIsSelected());
            } else {
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            notifyItemChanged(position);
        }
    }

    public ArrayList<G9RestoreObject> getmSortedDataSet() {
        return mSortedDataSet;
    }

    public int getSelectedItemsCount() {
        return selectedFilesCount;
    }

    public void setSelectedItemCount(int selectedItemCount) {
        this.selectedFilesCount = selectedItemCount;
    }

    public int getSelectedFoldersCount() {
        return selectedFoldersCount;
    }

    public int getExternalFilesCount() {
        return externalFilesCount;
    }

    public int getSelectedExportedTypesCount() {
        return selectedExportedTypesCount;
    }

    /**
     * Returns the first selected item in mDataset order, or null when none is selected; in
     * single-selection mode that is the only one.
     */
    public G9RestoreObject getSelectedItem() {
        for (G9RestoreObject item : mDataset) {
            if (item.getIsSelected()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Resets item flags and every counter but does not notify the view; callers notify afterwards.
     */
    public void clearSelectedItems() {
        for (G9RestoreObject item : mDataset) {
            if (item.getIsSelected()) {
                item.setIsSelected(false);
            }
        }
        shouldRequestSmsDefaultAppDialog = false;
        selectedFilesCount = 0;
        selectedFoldersCount = 0;
        selectedExportedTypesCount = 0;
        externalFilesCount = 0;
    }

    /**
     * Returns the live list, not a copy, so edits to it are not reflected in the selection
     * counters.
     */
    public ArrayList<G9RestoreObject> getDataSet() {
        return mDataset;
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * The checkbox is made non-clickable so taps land on the row, whose click and long-click go to
     * this adapter and on to the listener.
     */
    private class ListItemViewHolder extends ViewHolder {
        protected ImageView iv_restore_itemIcon;
        protected CheckBox chk_restore_ItemSelect;
        protected ImageView restore_item_cold_storage_imageView;
        protected TextView tv_restore_itemText;
        protected TextView tv_restore_itemSubText;
        protected TextView tv_status_restore;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            iv_restore_itemIcon = (ImageView) itemView.findViewById(R.id.iv_restore_itemIcon);
            chk_restore_ItemSelect = (CheckBox) itemView.findViewById(R.id.chk_restore_ItemSelect);
            restore_item_cold_storage_imageView = (ImageView) itemView.findViewById(R.id.restore_item_cold_storage_marker);
            chk_restore_ItemSelect.setClickable(false);
            tv_restore_itemText = (TextView) itemView.findViewById(R.id.tv_restore_itemText);
            tv_restore_itemSubText = (TextView) itemView.findViewById(R.id.tv_restore_itemSubText);
            tv_status_restore = (TextView) itemView.findViewById(R.id.status_restore);
            itemView.setOnClickListener(RestoreAdapter.this);
            itemView.setOnLongClickListener(RestoreAdapter.this);
        }
    }

    private class GridItemViewHolder extends ViewHolder {
        protected ImageView iv_restore_itemIcon;
        protected CheckBox chk_restore_ItemSelect;
        protected ImageView restore_item_cold_storage_imageView;
        protected TextView tv_restore_itemText;

        public GridItemViewHolder(View itemView) {
            super(itemView);
            iv_restore_itemIcon = (ImageView) itemView.findViewById(R.id.iv_restore_itemIcon);
            chk_restore_ItemSelect = (CheckBox) itemView.findViewById(R.id.chk_restore_ItemSelect);
            restore_item_cold_storage_imageView = (ImageView) itemView.findViewById(R.id.restore_item_cold_storage_marker);
            tv_restore_itemText = (TextView) itemView.findViewById(R.id.tv_restore_itemText);
            chk_restore_ItemSelect.setClickable(false);
            itemView.setOnClickListener(RestoreAdapter.this);
            itemView.setOnLongClickListener(RestoreAdapter.this);
        }

    }

    public class MediaGridItemViewHolder extends ViewHolder {
        public AspectImageView iv_restore_itemIcon;
        public ImageView restore_item_cold_storage_imageView;
        protected CheckBox chk_restore_ItemSelect;

        public MediaGridItemViewHolder(View itemView) {
            super(itemView);
            iv_restore_itemIcon = (AspectImageView) itemView.findViewById(R.id.iv_restore_itemIcon);
            restore_item_cold_storage_imageView = (ImageView) itemView.findViewById(R.id.restore_item_cold_storage_marker);
            chk_restore_ItemSelect = (CheckBox) itemView.findViewById(R.id.chk_restore_ItemSelect);
            chk_restore_ItemSelect.setClickable(false);
            itemView.setOnClickListener(RestoreAdapter.this);
            itemView.setOnLongClickListener(RestoreAdapter.this);
        }
    }

    /**
     * Holds a date label and a nested RecyclerView. Unlike the other holders it registers no click
     * handlers, so taps inside are handled by the nested grid's adapter.
     */
    public class HeaderViewHolder extends ViewHolder {
        TextView discover_item_header;
        RecyclerView dataRecyclerView;

         HeaderViewHolder(View itemView) {
            super(itemView);

            discover_item_header = itemView.findViewById(R.id.discover_item_header);
            dataRecyclerView = itemView.findViewById(R.id.dataRecyclerView);
        }
    }

    /**
     * On select, queues each of the item's permissions that are not yet granted. On deselect, it
     * removes one queued copy of each, so a permission needed by two selected items stays queued
     * after one of them is deselected. An SMS item also sets the dialog flag to its new state and
     * records its position.
     */
    private void queueObjectPermissions(G9RestoreObject objectToRestore, int listItemPosition) {
        if (objectToRestore.getIsSelected()) {
            for (PermissionUtil.GPermissions requiredPermission : objectToRestore.getObjectPermissions()) {
                if (!mPermissionUtil.checkIfAllPermissionsGranted(requiredPermission)) {
                    mPermissionsList.add(requiredPermission);
                }
            }
        } else {
            for (PermissionUtil.GPermissions requiredPermission : objectToRestore.getObjectPermissions()) {
                mPermissionsList.remove(requiredPermission);
            }
        }
        if(AppUtil.isSmsRestoreObject(objectToRestore.getServerPath())){
            shouldRequestSmsDefaultAppDialog = objectToRestore.getIsSelected();
            smsObjectPosition = listItemPosition;
        }
    }


    /**
     * Only stores the mode and triggers no rebind; the chunk map is built by refreshDataSet, so
     * switch to categorized mode before refreshing.
     */
    public void setCurrentViewType(ViewType currentViewType) {
        mCurrentViewType = currentViewType;
    }

    public ViewType getCurrentViewType() {
        return mCurrentViewType;
    }

    /**
     * Indexes mDataset, so in categorized mode the position means an item index, not a row.
     */
    public G9RestoreObject getItemAtPosition(int position) {
        return mDataset.get(position);
    }

    /**
     * Any view type other than grid, media grid or header falls through to the list layout.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup view;

        if (viewType == RestoreAdapter.ItemViewHolderTypes.GridType.ordinal()) {
            view = (ViewGroup) inflater.inflate(R.layout.adapter_restore_activity_item_grid, parent, false);
            return new GridItemViewHolder(view);
        } if (viewType == ItemViewHolderTypes.MediaGridType.ordinal()){
            view = (ViewGroup) inflater.inflate(R.layout.adapter_restore_activity_item_grid_media, parent, false);
            return new MediaGridItemViewHolder(view);
        } if (viewType == RestoreAdapter.ItemViewHolderTypes.HeaderType.ordinal()) {
            view = (ViewGroup) inflater.inflate(R.layout.restoration_item_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            view = (ViewGroup) inflater.inflate(R.layout.adapter_restore_activity_item_list, parent, false);
            return new ListItemViewHolder(view);
        }
    }


    /**
     * Works on a copy so the caller's list is never reordered or trimmed.
     */
    public void refreshDataSet(ArrayList<G9RestoreObject> newDataSet) {

        ArrayList<G9RestoreObject> dataSet = new ArrayList<>(newDataSet);
        // Iterates backwards so removing index i does not shift the indexes still to visit. Items
        // are dropped if typed Calendars or if their display name equals the localized calendar
        // label.
        for (int i = dataSet.size() - 1; i >= 0 ; i--) {
            G9RestoreObject item = dataSet.get(i);
            if (item.getFileType()== Enumeration.FileType.Calendars || item.getDisplayName().equals(mContext.getString(R.string.dataType_calender))) {
                dataSet.remove(i);
            }
        }

        // Newest first: dates 300, 100, 200 end as 300, 200, 100. Long.compare avoids the overflow
        // that subtracting longs could cause.
        Collections.sort(dataSet, new Comparator<G9RestoreObject>() {
            @Override
            public int compare(G9RestoreObject o1, G9RestoreObject o2) {
                return Long.compare(o2.getModificationDate(), o1.getModificationDate());
            }
        });

        mDataset.clear();
        mDataset.addAll(dataSet);

        // The chunk map is rebuilt only in categorized mode; in other modes it keeps its previous
        // contents.
        if(mCurrentViewType == ViewType.categorizedGrid) {
            mDataHashedMap.clear();

            // Dates keep first-seen order, which after the sort is newest first, and items within
            // each date stay newest first.
            LinkedHashMap<String, ArrayList<G9RestoreObject>> groupedData = new LinkedHashMap<>();
            for (G9RestoreObject item : dataSet) {

                String itemDate = AppDateAndTimeUtil.getFormattedDate(item.getModificationDate());
                if (!groupedData.containsKey(itemDate)) {
                    groupedData.put(itemDate, new ArrayList<>());
                }
                groupedData.get(itemDate).add(item);
            }

            // Six items per chunk fill two rows of the three-column nested grid.
            final int CHUNK_SIZE = 6;
            int totalChunks = 0;
            int totalItemsInChunks = 0;

            for (Map.Entry<String, ArrayList<G9RestoreObject>> entry : groupedData.entrySet()) {
                String date = entry.getKey();
                ArrayList<G9RestoreObject> items = entry.getValue();
                int totalItemsForDate = items.size();
                // For 14 items, ceil(14 / 6.0) = 3 chunks covering [0,6), [6,12) and [12,14). No
                // date has zero items, because each key is created together with its first item.
                int numberOfChunks = (int) Math.ceil(totalItemsForDate / (double) CHUNK_SIZE);

                Log.d("RestoreAdapter", "Day: " + date + ", Items: " + totalItemsForDate + ", Chunks: " + numberOfChunks);

                for (int i = 0; i < numberOfChunks; i++) {
                    int fromIndex = i * CHUNK_SIZE;
                    int toIndex = Math.min(fromIndex + CHUNK_SIZE, totalItemsForDate);

                    ArrayList<G9RestoreObject> chunk = new ArrayList<>(items.subList(fromIndex, toIndex));

                    // First chunk gets the original date, subsequent chunks get _date_chunkNo format
                    String chunkKey = (i == 0) ? date : "_" + date + "_" + i;
                    // The underscore prefix marks continuation chunks, and onBindViewHolder hides
                    // the header for such keys, so only a date's first row shows its label.
                    // Example: three chunks for a date get keys date, "_date_1" and "_date_2".
                    mDataHashedMap.put(chunkKey, chunk);
                    totalChunks++;
                    totalItemsInChunks += chunk.size();

                    Log.d("RestoreAdapter", "  Chunk " + i + ": fromIndex=" + fromIndex + ", toIndex=" + toIndex + ", chunkSize=" + chunk.size());
                }
            }

            Log.d("RestoreAdapter", "Total Chunks: " + totalChunks + ", Total Items in Chunks: " + totalItemsInChunks);

            // Flattening in map order gives the items in the same order the rows display them.
            mSortedDataSet.clear();
            for (ArrayList<G9RestoreObject> items : mDataHashedMap.values()) {
                mSortedDataSet.addAll(items);
            }

            Log.d("RestoreAdapter", "mSortedDataSet size: " + mSortedDataSet.size());
        }


        // Refreshing hides checkboxes and forgets the SMS selection; selection counters are not
        // reset here.
        isSelectionEnabled = false;
        smsObjectPosition = 0;
        shouldRequestSmsDefaultAppDialog = false;
        Log.d("RestoreAdapter", "mDataset size: " + mDataset.size());
        notifyDataSetChanged();

    }


    /**
     * Deselects the item at smsObjectPosition and decrements the total and exported counters. Call
     * it only while that SMS item is selected and before mDataset is refreshed, so the position
     * still points at it.
     */
    public void removeSMSSelection() {
        mDataset.get(smsObjectPosition).setIsSelected(false);
        notifyDataSetChanged();
        shouldRequestSmsDefaultAppDialog = false;
        selectedFilesCount--;
        selectedExportedTypesCount--;
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }


    /**
     * Derives title, subtitle, icon URL and side label from the item type, then fills whichever
     * holder kind was created for this row.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        G9RestoreObject currentItem = mDataset.get(position);

        String restoreItemTitle = currentItem.getDisplayName();
        String restoreItemIcon = "";
        String restoreItemSubTitle = "";
        int drawableResID = currentItem.getDrawableResID();
        String restoreItemSide = "";



        // Messages, CallLog and Calendars fall through into Contacts, so all four get the
        // formatted date as title and a "date time, size" subtitle.
        switch (currentItem.getFileType()) {
            case Messages:
            case CallLog:
            case Calendars:
                holder.itemView.setClickable(false);
                holder.itemView.setEnabled(false);
                holder.itemView.setAlpha(0.5f);
            case Contacts:
                restoreItemSubTitle = String.format("%1$s, %2$s", AppDateAndTimeUtil.getFormattedDateAndTime(currentItem.getModificationDate()), currentItem.getFormatedObjectSize());
                restoreItemTitle = AppDateAndTimeUtil.getFormattedDate(currentItem.getModificationDate());
                break;
            case Photos:
                restoreItemIcon = currentItem.getMediumThumbURL();
                break;
            case Video:
                restoreItemIcon = currentItem.getMediumThumbURL();
                restoreItemSubTitle = String.format("%1$s, %2$s", AppDateAndTimeUtil.getFormattedDateAndTime(currentItem.getModificationDate()), currentItem.getFormatedObjectSize());
                break;
            // MACHINE items are cast to MachineRB. Archive shows an archived side label, Suspend a
            // suspended subtitle, and Active the last activity time, or a not-backed-up note when
            // none is recorded.
            case MACHINE:
                MachineRB currentMachine = (MachineRB) currentItem;
                switch (currentMachine.getStatus()) {
                    case Archive:
                        restoreItemSubTitle = "";
                        restoreItemSide = mContext.getString(R.string.general_archived);
                        break;
                    case Suspend:
                        restoreItemSubTitle = mContext.getString(R.string.general_suspended);
                        holder.itemView.setClickable(false);
                        holder.itemView.setEnabled(false);
                        holder.itemView.setAlpha(0.5f);
                        break;
                    case Active:
                        if (AppUtil.isNullOrEmpty(currentMachine.getlastActivityDate())) {
                            restoreItemSubTitle = mContext.getString(R.string.general_not_backed_up);
                            break;
                        } else {
                            String activity = currentMachine.getlastActivityDate();
                            if (!activity.equals("")) {
                                restoreItemSubTitle = mContext.getString(R.string.last_active_on) + " " + AppDateAndTimeUtil.getDateAndTimeFromString(activity);
                                break;
                            } else {
                                restoreItemSubTitle = mContext.getString(R.string.last_active_on) + " " + AppDateAndTimeUtil.getDateAndTimeFromString(currentMachine.getlastActivityDate());
                                break;
                            }
                        }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // Make sure all items are clickable
        holder.itemView.setClickable(true);
        holder.itemView.setEnabled(true);
        holder.itemView.setAlpha(1f);

        if (holder instanceof ListItemViewHolder) {
            ListItemViewHolder vHolder = (ListItemViewHolder) holder;
            vHolder.tv_restore_itemText.setText(restoreItemTitle);
            // Documents, Music and OCR get the date-time and size subtitle only in list mode; grid
            // cells show just the name.
            if (currentItem.getFileType() == Enumeration.FileType.Documents
                    || currentItem.getFileType() == Enumeration.FileType.Music
                    || currentItem.getFileType() == Enumeration.FileType.OCR) {
                restoreItemSubTitle = String.format("%1$s, %2$s", AppDateAndTimeUtil.getFormattedDateAndTime(currentItem.getModificationDate()), currentItem.getFormatedObjectSize());
            }
            vHolder.tv_restore_itemSubText.setText(restoreItemSubTitle);
            vHolder.tv_status_restore.setText(restoreItemSide);
            // An empty subtitle hides the line; for example, Photos rows never set one.
            if (!AppUtil.isNullOrEmpty(restoreItemSubTitle)) {
                vHolder.tv_restore_itemSubText.setVisibility(View.VISIBLE);
            } else {
                vHolder.tv_restore_itemSubText.setVisibility(View.GONE);
            }
            // An empty thumbnail URL falls back to the item's drawable resource, so
            // getMediumThumbURL must not return null here.
            if (currentItem.getMediumThumbURL().isEmpty()) {
                vHolder.iv_restore_itemIcon.setImageResource(drawableResID);
            } else {
                ImageLoadingUtility
                        .getLoaderInstance(mContext)
                        .displayImage(currentItem.getMediumThumbURL(), vHolder.iv_restore_itemIcon);
            }
            if (currentItem.isColdStorage()) {
                vHolder.restore_item_cold_storage_imageView.setVisibility(View.VISIBLE);
            } else {
                vHolder.restore_item_cold_storage_imageView.setVisibility(View.GONE);
            }
            // The checkbox state is reapplied from the item on every bind, because recycled
            // holders keep the previous item's check.
            if (isSelectionEnabled) {
                vHolder.chk_restore_ItemSelect.setVisibility(View.VISIBLE);
                vHolder.chk_restore_ItemSelect.setChecked(currentItem.getIsSelected());
            } else {
                vHolder.chk_restore_ItemSelect.setVisibility(View.GONE);
            }
        } else if (holder instanceof GridItemViewHolder) {
            GridItemViewHolder vHolder = (GridItemViewHolder) holder;
            vHolder.tv_restore_itemText.setText(currentItem.getDisplayName());
            vHolder.iv_restore_itemIcon.setImageResource(drawableResID);
            if (currentItem.isColdStorage()) {
                vHolder.restore_item_cold_storage_imageView.setVisibility(View.VISIBLE);
            } else {
                vHolder.restore_item_cold_storage_imageView.setVisibility(View.GONE);
            }
            if (isSelectionEnabled) {
                vHolder.chk_restore_ItemSelect.setVisibility(View.VISIBLE);
                vHolder.chk_restore_ItemSelect.setChecked(currentItem.getIsSelected());
            } else {
                vHolder.chk_restore_ItemSelect.setVisibility(View.GONE);
            }
        } else if (holder instanceof MediaGridItemViewHolder) {
            // Media grid holders are created only for Photos and Video, both of which set
            // restoreItemIcon to the thumbnail URL.
            MediaGridItemViewHolder vHolder = (MediaGridItemViewHolder) holder;
            vHolder.iv_restore_itemIcon.setBackgroundResource(R.drawable.background_shadow);
            ImageLoadingUtility.getLoaderInstance(mContext).displayImage(restoreItemIcon, vHolder.iv_restore_itemIcon);

            if (currentItem.isColdStorage()) {
                vHolder.restore_item_cold_storage_imageView.setVisibility(View.VISIBLE);
            } else {
                vHolder.restore_item_cold_storage_imageView.setVisibility(View.GONE);
            }
            if (isSelectionEnabled) {
                vHolder.chk_restore_ItemSelect.setVisibility(View.VISIBLE);
                vHolder.chk_restore_ItemSelect.setChecked(currentItem.getIsSelected());
            } else {
                vHolder.chk_restore_ItemSelect.setVisibility(View.GONE);
            }

        }else if(holder instanceof HeaderViewHolder) {

            // Keys are copied into a list on each bind to reach the chunk at this row's position.
            final List<String> keysList = new ArrayList<>(mDataHashedMap.keySet());

            String currentDate = keysList.get(position);

            // Continuation chunks and blank keys hide the label, so a date's later rows sit under
            // its first row without repeating it.
            if(currentDate == null || currentDate.startsWith("_") || currentDate.isEmpty()){
                ((HeaderViewHolder) holder).discover_item_header.setVisibility(View.GONE);
            }else {

                ((HeaderViewHolder )holder).discover_item_header.setVisibility(View.VISIBLE);
                ((HeaderViewHolder )holder).discover_item_header.setText(currentDate);
            }

            // Three columns with every cell taking one span, so a full six-item chunk lays out as
            // two rows.
            RecyclerView.LayoutManager layoutManager =
                    new GridLayoutManager(mContext, 3);
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {
                   return 1;
                }
            });

            ((HeaderViewHolder )holder).dataRecyclerView.setLayoutManager(layoutManager);


            // A fresh nested adapter is created per bind and stored in the field, which therefore
            // refers to the last bound row.
            categorizedGridAdapter = new CategorizedGridAdapter(mContext, mListener, ((HeaderViewHolder )holder).dataRecyclerView,this);


            // Nested checkboxes show when selection is enabled or multi-selection is open, and
            // hide only when both are off.
            if(isSelectionEnabled){
                categorizedGridAdapter.setSelectionStatus(true);
            }
            else if(!isMutltiSelectionOpened)
            {
                categorizedGridAdapter.setSelectionStatus(false);
            }
            else
                categorizedGridAdapter.setSelectionStatus(true);

            // Binds this row's chunk; for the key "_date_1" that is items 6 to 11 of that date.
            categorizedGridAdapter.addData(mDataHashedMap.get(keysList.get(position)));
            ((HeaderViewHolder )holder).dataRecyclerView.setAdapter(categorizedGridAdapter);
        }
    }
    /**
     * Passes the tapped row view unchanged to the listener; the adapter does no position lookup
     * itself.
     */
    @Override
    public void onClick(View v) {
        mListener.onItemClicked(v);
    }

    /**
     * Returning true consumes the long press, so Android does not also deliver a click for it.
     */
    @Override
    public boolean onLongClick(View v) {
        mListener.onItemLongClicked(v);
        return true;
    }
}
