/*
 * Lists restore categories, each with a checkbox whose state is kept on its G9RestoreObject. Rows
 * whose permissions are not all granted are dimmed, forced unselected and disabled, and any tap on
 * them asks the listener to request those permissions instead of toggling. The context must be a
 * BaseFragmentActivity, since binding casts it to read its permission helper. View types are
 * file-type ordinals turned back into the enum when views are created.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.DataSelectionsPermissionListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class ResumingBackupSelectionAdapter extends RecyclerView.Adapter<ResumingBackupSelectionAdapter.ViewHolder> {

    private Context mContext;
    /**
     * May be null; requestPermission skips the call in that case.
     */
    DataSelectionsPermissionListener mPermissionListener;
    /**
     * Kept by reference, so selection changes write straight into the caller's objects.
     */
    private ArrayList<G9RestoreObject> ItemsList;

    public ResumingBackupSelectionAdapter(Context context, ArrayList<G9RestoreObject> dataModels, DataSelectionsPermissionListener selectionsPermissionListener) {
        mContext = context;
        ItemsList = dataModels;
        mPermissionListener = selectionsPermissionListener;
    }

    @Override
    public ResumingBackupSelectionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is the ordinal from getItemViewType, mapped back through values(); every
        // case inflates the same row, so the switch only fixes that mapping.
        Enumeration.FileType fileType = Enumeration.FileType.values()[viewType];
        switch (fileType) {

            case MUSIC:
            case VIDEOS:
            case PICTURES:
            case CONTACTS:
            case SMSINBOX:
            case SMSSENT:
            case CALLLOG:
            case APPLICATIONS:
            case CALENDAR:
            case BOOKMARKS:
            default:
                ViewGroup view = (ViewGroup) inflater.inflate(R.layout.resuming_backup_selection_row, parent, false);
                holder = new defaultDataViewHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Returns the whole list, unselected entries included, once any entry is selected, so callers
     * still filter by getIsSelected: [music unselected, photos selected] returns both. An empty
     * list means nothing is chosen.
     */
    public List<G9RestoreObject> getItemsList() {
        boolean found = false;

        for (G9RestoreObject item : ItemsList) {
            if (item.getIsSelected()) {
                found = true;
                break;
            }
        }

        if (found)
            return ItemsList;
        else return new ArrayList<>();
    }

    public G9RestoreObject getItemsByType(Enumeration.FileType fileType) {
        // First entry whose file type matches; null when there is none.
        for (G9RestoreObject item : ItemsList) {
            if (item.getFileType().equals(fileType))
                return item;
        }
        return null;
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(ResumingBackupSelectionAdapter.ViewHolder viewHolder, int position) {
        // Get the data model based on position
        final G9RestoreObject currentItem = ItemsList.get(position);

        // The cast holds because onCreateViewHolder only ever creates defaultDataViewHolder.
        defaultDataViewHolder holder = (defaultDataViewHolder) viewHolder;
        // Runs first and installs the toggle listeners; the denied branch below replaces them, so
        // this order decides which click behaviour wins.
        setDataViews(currentItem, holder);

        // if not all permissions are granted
        if (!((BaseFragmentActivity)mContext).mPermissionUtil.checkIfAllPermissionsGranted(currentItem.getObjectPermissions())) {
            viewHolder.itemView.setAlpha(0.5f);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The array is sized to the list so toArray fills it in place; all of the
                    // item's permissions are passed, not only the missing ones.
                    PermissionUtil.GPermissions[] gPermissions = new PermissionUtil.GPermissions[currentItem.getObjectPermissions().size()];
                    requestPermission(currentItem.getFileType(), currentItem.getObjectPermissions().toArray(gPermissions));

                }
            };
            // Clears the model selection so a category lacking permissions cannot stay chosen.
            ItemsList.get(position).setIsSelected(false);
            holder.permissionNotGrantedText.setVisibility(View.VISIBLE);
            holder.disabledView.setVisibility(View.VISIBLE);
            holder.fileCount.setVisibility(View.GONE);
            holder.fileCount.setVisibility(View.GONE);
            holder.checkbox.setEnabled(false);
            holder.checkbox.setOnClickListener(listener);
            holder.disabledView.setOnClickListener(listener);
            viewHolder.itemView.setOnClickListener(listener);
        }
        // When all permissions are granted
        else {
            // Holders are recycled, so a row that was shown as denied must have its alpha, enabled
            // state and labels reset here.
            viewHolder.itemView.setAlpha(1f);
            holder.checkbox.setEnabled(true);
            holder.checkbox.setChecked(currentItem.getIsSelected());
            holder.fileCount.setVisibility(View.GONE);
            holder.permissionNotGrantedText.setVisibility(View.GONE);
            holder.disabledView.setVisibility(View.GONE);
        }
    }

    private void setDataViews(final G9RestoreObject currentItem, defaultDataViewHolder holder) {
        holder.itemName.setText(mContext.getString(currentItem.getFileType().getResStringId()));
        holder.itemIcon.setImageResource(currentItem.getDrawableResID());
        holder.checkbox.setChecked(currentItem.getIsSelected());

        updateCountAndSize(holder, currentItem);

        View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same listener serves the row and its checkbox; for a row click the checkbox
                // is looked up inside the row.
                CheckBox checkBox = v instanceof CheckBox ? (CheckBox) v : (CheckBox) v.findViewById(R.id.cb_resuming_backup);
                // The new state comes from the model, not the widget, so the checkbox and the
                // object always end up matching whichever view was tapped.
                boolean selection = currentItem.getIsSelected();
                checkBox.setChecked(!selection);
                currentItem.setIsSelected(!selection);
            }
        };

        holder.itemView.setOnClickListener(onItemClickListener);
        holder.checkbox.setOnClickListener(onItemClickListener);
    }

    private void updateCountAndSize(defaultDataViewHolder holder, G9RestoreObject currentItem) {
        // A size of zero or less hides the size label entirely.
        if (currentItem.getObjectSize() <= 0) {
            holder.fileSize.setVisibility(View.GONE);
        } else {
            holder.fileSize.setVisibility(View.VISIBLE);
            holder.fileSize.setText(currentItem.getStringObjectSize());
        }
    }

    @Override
    public int getItemCount() {
        return (ItemsList != null) ? ItemsList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal doubles as the view type and is reversed in onCreateViewHolder.
        return ItemsList.get(position).getFileType().ordinal();
    }

    public void updateData(ArrayList<G9RestoreObject> dataSet) {
        // Replaces the reference without copying and redraws every row.
        ItemsList = dataSet;
        notifyDataSetChanged();
    }

    private void requestPermission(Enumeration.FileType fileType, PermissionUtil.GPermissions[] permissions) {
        if (mPermissionListener != null) {
            mPermissionListener.onPermissionRequested(fileType, permissions);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of the row layout; it is the only holder type this adapter creates.
     */
    public class defaultDataViewHolder extends ViewHolder {
        protected CheckBox checkbox;
        protected TextView itemName;
        protected TextView fileCount;
        protected TextView fileSize;
        protected ImageView itemIcon;
        protected View disabledView;
        protected TextView permissionNotGrantedText;

        public defaultDataViewHolder(View itemView) {
            super(itemView);

            this.checkbox = (CheckBox) itemView.findViewById(R.id.cb_resuming_backup);
            this.itemName = (TextView) itemView.findViewById(R.id.tv_resuming_backup_name);
            this.fileCount = (TextView) itemView.findViewById(R.id.tv_resuming_backup_count);
            this.fileSize = (TextView) itemView.findViewById(R.id.tv_resuming_backup_size);
            this.itemIcon = (ImageView) itemView.findViewById(R.id.iv_resuming_backup_icon);
            this.disabledView = (View) itemView.findViewById(R.id.disabledView);
            this.permissionNotGrantedText = (TextView) itemView.findViewById(R.id.tv_item_permission_not_granted);
        }
    }
}
