/*
 * Binds a list of G9SelectionObject categories to checkable rows in a RecyclerView. Photos and
 * Video rows use an expandable layout, and every other FileType uses a plain row. getItemViewType
 * passes the FileType ordinal to onCreateViewHolder, which turns it back into a FileType to pick
 * the layout. onBindViewHolder fills the row through setDataViews and adds the media options
 * through setExpandableMediaDataViews. It then overrides the row state when the item's permissions
 * are missing, or when Messages and CallLog are blocked, and reports permission clicks to a
 * DataSelectionsPermissionListener. Row clicks flip selection status directly on the shared item
 * objects.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.DataSelectionsPermissionListener;
import com.obrono.intelli.entities.SelectionObjects.G9SelectionObject;
import com.obrono.intelli.entities.SelectionObjects.Photos;
import com.obrono.intelli.entities.SelectionObjects.Videos;
import com.obrono.intelli.enumerations.Enumeration.FileType;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.PermissionUtil;
import com.rey.material.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class DataSelectionFragmentAdapter extends RecyclerView.Adapter<DataSelectionFragmentAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference, not copied. Binds and clicks write selection, expanded and DCIM-only
     * state straight into these objects, so the caller's list sees the user's choices.
     */
    private ArrayList<G9SelectionObject> ItemsList;
    DataSelectionsPermissionListener mPermissionListener;

    /**
     * context must be a BaseFragmentActivity, because binding casts it to reach mPermissionUtil.
     * The listener may be null, in which case permission requests are dropped by
     * requestPermission.
     */
    public DataSelectionFragmentAdapter(Context context, ArrayList<G9SelectionObject> itemslist, DataSelectionsPermissionListener mPermissionListener) {
        this.ItemsList = itemslist;
        this.mContext = context;
        this.mPermissionListener = mPermissionListener;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        // viewType is the FileType ordinal from getItemViewType, so indexing values() recovers the
        // type. Photos and Video share the expandable layout, whose holder extends
        // defaultDataViewHolder.
        switch (FileType.values()[viewType]) {
            case Photos:
            case Video:
                ViewGroup v = (ViewGroup) li.inflate(R.layout.expandable_media_data_selections_row, parent, false);
                expandableMediaDataViewHolder evh = new expandableMediaDataViewHolder(v);
                return evh;
            default: {
                ViewGroup iv = (ViewGroup) li.inflate(R.layout.data_selections_row, parent, false);
                defaultDataViewHolder vh = new defaultDataViewHolder(iv);
                return vh;
            }
        }
    }

    /**
     * Returns the whole list, not just the selected items, as soon as any one item is selected. It
     * returns null when no item is selected, including when the list is empty.
     */
    public List<G9SelectionObject> getItemsList() {
        for (G9SelectionObject item : ItemsList) {
            if (item.getSelectionStatus())
                return ItemsList;
        }

        return null;
    }

    /**
     * Linear search that returns the first item whose folder type equals fileType, or null when
     * none matches.
     */
    public G9SelectionObject getItemsByType(FileType fileType) {
        for (G9SelectionObject item : ItemsList) {
            if (item.getFolderType().equals(fileType))
                return item;
        }

        return null;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final G9SelectionObject currentItem = ItemsList.get(position);

        // onCreateViewHolder only creates defaultDataViewHolder or its
        // expandableMediaDataViewHolder subclass, so this cast holds for every view type.
        final defaultDataViewHolder viewHolder = (defaultDataViewHolder) holder;

        // setDataViews installs the selection-toggle listeners first. The permission branch below
        // replaces them, so this call has to come before it.
        setDataViews(currentItem, viewHolder);

        // These types were given the expandable layout in onCreateViewHolder, so the second cast
        // matches.
        if (currentItem.getFolderType() == FileType.Photos || currentItem.getFolderType() == FileType.Video) {
            setExpandableMediaDataViews(currentItem, (expandableMediaDataViewHolder) holder);
        }

        // Missing permissions: the row is dimmed to half alpha and forced unselected. Clicks on
        // the row, the checkbox and the overlay then request the item's permissions instead of
        // toggling selection.
        if (!((BaseFragmentActivity) mContext).mPermissionUtil.checkIfAllPermissionsGranted(currentItem.getObjectPermissions())) {
            holder.itemView.setAlpha(.5f);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The array is sized to the permission list so toArray fills it in place.
                    PermissionUtil.GPermissions[] permissions = new PermissionUtil.GPermissions[currentItem.getObjectPermissions().size()];
                    requestPermission(currentItem.getFolderType(), currentItem.getObjectPermissions().toArray(permissions));
                }
            };

            // Written into the shared item so that getItemsList no longer counts this row as
            // selected.
            ItemsList.get(position).setSelectionStatus(false);
            viewHolder.permissionNotGrantedText.setVisibility(View.VISIBLE);
            viewHolder.disabledView.setVisibility(View.VISIBLE);
            viewHolder.disabledView.setOnClickListener(onClickListener);
            viewHolder.checkbox.setOnClickListener(onClickListener);
            viewHolder.itemStats.setVisibility(View.GONE);
            viewHolder.checkbox.setChecked(false);
            viewHolder.checkbox.setEnabled(false);
            holder.itemView.setOnClickListener(onClickListener);
        } else {
            // On API levels below 33, when AppUtil.bDeviceHasIMEICode returns false, Messages and
            // CallLog rows are locked. They are unchecked, show the general_no_sim_card text, and
            // dim their children to 0.5 while the row itself stays fully opaque.
            if ((Build.VERSION.SDK_INT < 33 && !AppUtil.bDeviceHasIMEICode(mContext))
                    && (currentItem.getFolderType() == FileType.Messages || currentItem.getFolderType() == FileType.CallLog)) {
                ItemsList.get(position).setSelectionStatus(false);
                viewHolder.itemStats.setVisibility(View.VISIBLE);
                viewHolder.permissionNotGrantedText.setVisibility(View.VISIBLE);
                viewHolder.permissionNotGrantedText.setText(mContext.getString(R.string.general_no_sim_card));
                viewHolder.checkbox.setOnClickListener(null);
                viewHolder.itemStats.setVisibility(View.GONE);
                viewHolder.checkbox.setChecked(false);
                viewHolder.checkbox.setEnabled(false);
                // Called after setDataViews set the row's click listener, so touches on the row no
                // longer reach that toggle.
                viewHolder.itemView.setClickable(false);
                viewHolder.itemView.setAlpha(1.0f);
                viewHolder.checkbox.setAlpha(0.5f);
                viewHolder.textView.setAlpha(0.5f);
                viewHolder.itemIcon.setAlpha(.5f);
                viewHolder.permissionNotGrantedText.setAlpha(.5f);
            } else {
                // Holders are recycled, so a row that was dimmed or disabled for an earlier item
                // has its normal alpha, overlay and checkbox state restored here.
                holder.itemView.setAlpha(1f);
                viewHolder.disabledView.setVisibility(View.GONE);
                viewHolder.checkbox.setEnabled(true);
                viewHolder.itemStats.setVisibility(View.VISIBLE);
                viewHolder.permissionNotGrantedText.setVisibility(View.GONE);
            }
        }

        // Runs last, so it has the final say on itemStats visibility. Stats are hidden for
        // Calendars and CallLog, except CallLog under the same below-33, no-IMEI condition, and
        // shown for all other types.
        if (currentItem.getFolderType() == FileType.Calendars || currentItem.getFolderType() == FileType.CallLog) {
            if ((Build.VERSION.SDK_INT < 33 && !AppUtil.bDeviceHasIMEICode(mContext)) && currentItem.getFolderType() == FileType.CallLog) {
                viewHolder.itemStats.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemStats.setVisibility(View.GONE);
            }
        } else {
            viewHolder.itemStats.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills name, icon and checkbox from the item, refreshes count and size, and puts one toggle
     * listener on both the row and its checkbox.
     */
    private void setDataViews(final G9SelectionObject currentItem, final defaultDataViewHolder viewHolder) {
        viewHolder.textView.setText(mContext.getString(currentItem.getNameResID()));
        viewHolder.itemIcon.setImageResource(currentItem.getDrawableResID());
        viewHolder.checkbox.setChecked(currentItem.getSelectionStatus());

        updateCountAndSize(viewHolder, currentItem);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and the checkbox share this listener; on a row click, the checkbox is
                // looked up by id inside the row.
                CheckBox checkBox = (v instanceof CheckBox) ? (CheckBox) v : (CheckBox) v.findViewById(R.id.cb_data_selections);

                // The status is read from the model, not the widget, because a CheckBox has
                // already flipped itself before its click listener runs. Setting it from
                // !currentStatus keeps the widget and the model in step.
                boolean currentStatus = currentItem.getSelectionStatus();

                // toggle the selection
                checkBox.setChecked(!currentStatus);
                currentItem.setSelectionStatus(!currentStatus);

                // Re-applies the dim or overlay on the media option panel to match the new
                // selection.
                enableDisableChild(viewHolder, currentItem);
            }
        };

        viewHolder.itemView.setOnClickListener(onClickListener);
        viewHolder.checkbox.setOnClickListener(onClickListener);
    }

    /**
     * Shows or hides the option panel from the item's expanded flag and labels the two radio
     * buttons for photos or videos. It checks the button matching the DCIM-only flag; the click
     * listener keeps the two buttons exclusive by hand.
     */
    private void setExpandableMediaDataViews(final G9SelectionObject currentItem, final expandableMediaDataViewHolder viewHolder) {
        if (currentItem.isExpanded()) {
            viewHolder.fl_dataselection_media_expandView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.fl_dataselection_media_expandView.setVisibility(View.GONE);
        }

        // Stays false for any type other than Photos or Video, which selects the "all" button.
        boolean isDCIMOnly = false;
        if (currentItem.getFolderType() == FileType.Photos) {
            viewHolder.rb_dataselection_media_all.setText(mContext.getString(R.string.data_selections_AllPhotos));
            viewHolder.rb_dataselection_media_dcim.setText(mContext.getString(R.string.data_selections_OnlyCameraPhotos));
            isDCIMOnly = ((Photos) currentItem).getDCIMOnly();
        }

        if (currentItem.getFolderType() == FileType.Video) {
            viewHolder.rb_dataselection_media_all.setText(mContext.getString(R.string.data_selections_AllVideos));
            viewHolder.rb_dataselection_media_dcim.setText(mContext.getString(R.string.data_selections_OnlyCameraVideos));
            isDCIMOnly = ((Videos) currentItem).getDCIMOnly();
        }

        viewHolder.rb_dataselection_media_all.setCheckedImmediately(!isDCIMOnly);
        viewHolder.rb_dataselection_media_dcim.setCheckedImmediately(isDCIMOnly);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves the expand button and both radio buttons, told apart by view
                // id.
                switch (v.getId()) {
                    case R.id.ib_dataselection_media_expand:
                        // The expanded flag lives on the item, so a recycled row is restored to
                        // the same state when it is bound again.
                        currentItem.setExpanded(!currentItem.isExpanded());
                        if (currentItem.isExpanded()) {
                            viewHolder.fl_dataselection_media_expandView.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.fl_dataselection_media_expandView.setVisibility(View.GONE);
                        }

                        rotateExpandableViewArrow(viewHolder.ib_dataselection_media_expand);

                        break;
                    case R.id.rb_dataselection_media_all:
                        // The click has already checked this button. Only then is the other one
                        // cleared, the item's DCIM flag updated and the count and size text
                        // refreshed from the item.
                        if (((RadioButton) v).isChecked()) {
                            viewHolder.rb_dataselection_media_dcim.setChecked(false);
                            updateDCIMStatus(currentItem, false);
                            updateCountAndSize(viewHolder, currentItem);
                        }

                        break;
                    case R.id.rb_dataselection_media_dcim:
                        if (((RadioButton) v).isChecked()) {
                            viewHolder.rb_dataselection_media_all.setChecked(false);
                            updateDCIMStatus(currentItem, true);
                            updateCountAndSize(viewHolder, currentItem);
                        }

                        break;
                }
            }
        };

        viewHolder.rb_dataselection_media_all.setOnClickListener(onClickListener);
        viewHolder.rb_dataselection_media_dcim.setOnClickListener(onClickListener);
        viewHolder.ib_dataselection_media_expand.setOnClickListener(onClickListener);

        // Applies the initial dim or overlay from the current selection status.
        enableDisableChild(viewHolder, currentItem);
    }

    private void updateCountAndSize(defaultDataViewHolder viewHolder, G9SelectionObject currentItem) {
        // Java precedence groups this as (no IMEI and Messages or CallLog) OR permissions missing;
        // unlike onBindViewHolder, it has no API-level check. Either case hides the name, count
        // and stats.
        if (!AppUtil.bDeviceHasIMEICode(mContext) && (currentItem.getFolderType() == FileType.Messages || currentItem.getFolderType() == FileType.CallLog) || !((BaseFragmentActivity) mContext).mPermissionUtil.checkIfAllPermissionsGranted(currentItem.getObjectPermissions())) {
            viewHolder.categoryFileName.setVisibility(View.GONE);
            viewHolder.fileCount.setVisibility(View.GONE);
            viewHolder.itemStats.setVisibility(View.GONE);
        } else {
            viewHolder.categoryFileName.setText(mContext.getString(currentItem.getNameResID()));
            viewHolder.categoryFileName.setVisibility(View.VISIBLE);
            viewHolder.fileCount.setText(currentItem.getStringObjectCount());
            viewHolder.fileCount.setVisibility(View.VISIBLE);
        }

        // Size is hidden for zero or negative values, e.g. an empty category reporting 0.
        if (currentItem.getObjectSize() <= 0) {
            viewHolder.fileSize.setVisibility(View.GONE);
        } else {
            viewHolder.fileSize.setVisibility(View.VISIBLE);
            viewHolder.fileSize.setText(currentItem.getStringObjectSize());
        }
    }

    /**
     * Only Photos and Videos carry a DCIM-only flag; items of other types are left unchanged.
     */
    private void updateDCIMStatus(G9SelectionObject currentItem, boolean isDCIMOnly) {
        if(currentItem.getFolderType() == FileType.Photos)
            ((Photos) currentItem).setDCIMOnly(isDCIMOnly);

        if(currentItem.getFolderType() == FileType.Video)
            ((Videos) currentItem).setDCIMOnly(isDCIMOnly);
    }

    /**
     * Only expandable holders have an option panel. An unselected item dims it to 0.4 alpha and
     * shows an overlay view over it.
     */
    private void enableDisableChild(ViewHolder holder, G9SelectionObject currentItem) {
        if (holder instanceof expandableMediaDataViewHolder) {
            if (currentItem.getSelectionStatus()) {
                ((expandableMediaDataViewHolder) holder).fl_dataselection_media_expandView.setAlpha(1f);
                ((expandableMediaDataViewHolder) holder).v_dataselection_disableView.setVisibility(View.GONE);
            } else {
                ((expandableMediaDataViewHolder) holder).fl_dataselection_media_expandView.setAlpha(0.4f);
                ((expandableMediaDataViewHolder) holder).v_dataselection_disableView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list reports no rows.
        return ItemsList != null ? ItemsList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return ItemsList.get(position).getFolderType().ordinal();
    }

    /**
     * Swaps the list reference rather than copying it, then redraws every row.
     */
    public void updateData(ArrayList<G9SelectionObject> viewModels) {
        ItemsList = viewModels;
        notifyDataSetChanged();
    }

    /**
     * Common base type, so the adapter can be typed to one holder class for both layouts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * Default row holder. It looks up every shared row view once and sets the shadow background in
     * its constructor.
     */
    public class defaultDataViewHolder extends ViewHolder {

        protected View itemStats;
        protected CheckBox checkbox;
        protected TextView textView;
        protected TextView fileCount;
        protected TextView fileSize;
        protected ImageView itemIcon;
        protected TextView permissionNotGrantedText;
        protected TextView categoryFileName;
        protected View disabledView;


        public defaultDataViewHolder(View view) {
            super(view);
            view.setBackgroundResource(R.drawable.background_shadow);
            itemStats = view.findViewById(R.id.item_stats);
            checkbox = (CheckBox) view.findViewById(R.id.cb_data_selections);
            textView = (TextView) view.findViewById(R.id.tv_data_selections_name);
            fileCount = (TextView) view.findViewById(R.id.tv_data_selections_count);
            fileSize = (TextView) view.findViewById(R.id.tv_data_selections_size);
            itemIcon = (ImageView) view.findViewById(R.id.iv_data_selections_icon);
            permissionNotGrantedText = (TextView) view.findViewById(R.id.tv_item_permission_not_granted);
            categoryFileName = (TextView) view.findViewById(R.id.tv_category_file_name);
            disabledView = (View) view.findViewById(R.id.disabledView);
        }

    }


    /**
     * Adds the two radio buttons, the option panel, the expand button and the disable overlay used
     * by Photos and Video rows.
     */
    public class expandableMediaDataViewHolder extends defaultDataViewHolder {

        protected RadioButton rb_dataselection_media_all;
        protected RadioButton rb_dataselection_media_dcim;
        protected FrameLayout fl_dataselection_media_expandView;
        protected ImageButton ib_dataselection_media_expand;
        protected View v_dataselection_disableView;
        protected View arrowView;

        public expandableMediaDataViewHolder(View v) {
            super(v);

            rb_dataselection_media_all = (RadioButton) v.findViewById(R.id.rb_dataselection_media_all);
            rb_dataselection_media_dcim = (RadioButton) v.findViewById(R.id.rb_dataselection_media_dcim);
            fl_dataselection_media_expandView = (FrameLayout) v.findViewById(R.id.fl_dataselection_media_expandView);
            ib_dataselection_media_expand = (ImageButton) v.findViewById(R.id.ib_dataselection_media_expand);
            v_dataselection_disableView = v.findViewById(R.id.v_dataselection_disableView);
        }
    }

    /**
     * Toggles the arrow by half turns. Example: at 90 degrees it turns by +180 to 270; at 270 it
     * is not 90, so it turns by -180 back to 90.
     */
    private void rotateExpandableViewArrow(View v) {
        if(v.getRotation() == 90)
            v.animate().rotationBy(180).setDuration(300).setInterpolator(new LinearInterpolator()).start();
        else
            v.animate().rotationBy(-180).setDuration(300).setInterpolator(new LinearInterpolator()).start();
    }

    /**
     * With no listener set, the permission request is dropped silently.
     */
    private void requestPermission(FileType fileType, PermissionUtil.GPermissions[] folderPermissions) {
        if(mPermissionListener != null)
            mPermissionListener.onPermissionRequested(fileType, folderPermissions);
    }
}
