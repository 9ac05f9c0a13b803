/*
 * Renders a machine-group entry of the bottom-menu filter list. Its row shows a fixed drawable
 * plus a status badge that follows the loading state of the group's sub-filters. Callers set the
 * drawable id, the selected machine types and an any-selected flag through setters. Binding reads
 * the id and the inherited sub-filter state, then shows a spinner while loading, a red close icon
 * on error, and neither for empty or success. As with the sibling filters, the row is created by
 * the static onCreateFilterViewHolder and then bound.
 */
package com.obrono.intelli.customviews.BottomMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.obrono.intelli.R;
import com.cyvalix.customviews.bottommenufilters.Filter;
import com.cyvalix.customviews.bottommenufilters.FilterViewHolder;

public class MachineGroupFilter extends Filter {

    /**
     * Machine types chosen within this group, stored exactly as passed to the varargs setter; null
     * until that setter runs.
     */
    private int[] selectedMachineType;
    /**
     * Drawable resource shown in the row; 0 until setResID is called.
     */
    private int resID;
    /**
     * Flag exposed to callers through isAnyMachineSelected and setAnyMachineSelected.
     */
    private boolean isAnyMachineSelected;

    public MachineGroupFilter() {

    }

    @Override
    public View addHeaderView(Context context) {
        return null;
    }

    @Override
    public View addErrorView(Context context) {
        View mError = LayoutInflater.from(context).inflate(R.layout.filter_error_view, null);
        TextView textView = mError.findViewById(R.id.tv_filter_error_view);
        textView.setText(getErrorViewText());
        return mError;
    }

    @Override
    public View addEmptyView(Context context) {
        View mEmpty = LayoutInflater.from(context).inflate(R.layout.filter_empty_view, null);
        TextView textView = mEmpty.findViewById(R.id.tv_filter_empty_view);
        textView.setText(getEmptyViewText());
        return mEmpty;
    }

    @Override
    public int getViewType() {
        // View type reported for machine-group rows, different from the 1 and 2 of the face and
        // emoji filters.
        return 4;
    }

    /**
     * Holds one row's group image, error badge, loading spinner and check icon.
     */
    private static class MachineGroupFilterViewHolder extends FilterViewHolder {
        ImageView img_filter;
        ImageView machine_group_error_or_empty;
        ProgressBar machine_group_loading;
        ImageView item_checked_icon;

        public MachineGroupFilterViewHolder(View viewFilter) {
            super(viewFilter);
            img_filter = viewFilter.findViewById(R.id.img_filter);
            machine_group_error_or_empty = viewFilter.findViewById(R.id.machine_group_error_or_empty);
            machine_group_loading = viewFilter.findViewById(R.id.machine_group_loading);
            item_checked_icon = viewFilter.findViewById(R.id.item_checked_icon);
            // viewFilter is assigned after the lookups here, which makes no difference since the
            // lookups use the parameter.
            this.viewFilter = viewFilter;
        }
    }

    public static FilterViewHolder onCreateFilterViewHolder(Context mContext, ViewGroup parent) {
        // Inflates the machine-group row against the parent without attaching it.
        return (new MachineGroupFilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.machine_group_filter_layout, parent, false)));
    }


    @Override
    public void onBindFilterViewHolder(Context mContext, FilterViewHolder holder, int position) {
        MachineGroupFilterViewHolder viewHolder = (MachineGroupFilterViewHolder) holder;
        // The drawable is set on every bind so a recycled row does not keep another group's image.
        viewHolder.img_filter.setImageResource(getResId());
        // Each case sets both the badge and the spinner visibility, so a recycled row carries
        // nothing over; a state not listed leaves both as the last binding set them.
        switch (getSubFiltersState()) {
            case STATE_LOADING:
                viewHolder.machine_group_error_or_empty.setVisibility(View.GONE);
                viewHolder.machine_group_loading.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                // The error icon is a vector drawable, created through the compat loader with the
                // context's theme; the badge is then shown and the spinner hidden.
                viewHolder.machine_group_error_or_empty.setImageDrawable(VectorDrawableCompat.create(mContext.getResources(), R.drawable.ic_close_red_24dp, mContext.getTheme()));
                viewHolder.machine_group_error_or_empty.setVisibility(View.VISIBLE);
                viewHolder.machine_group_loading.setVisibility(View.GONE);
                break;
            // Empty and success look the same here, with both indicators hidden.
            case STATE_EMPTY:
                viewHolder.machine_group_error_or_empty.setVisibility(View.GONE);
                viewHolder.machine_group_loading.setVisibility(View.GONE);
                break;
            case STATE_SUCCESS:
                viewHolder.machine_group_error_or_empty.setVisibility(View.GONE);
                viewHolder.machine_group_loading.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        if (isAnyMachineSelected()) {
            viewHolder.item_checked_icon.setVisibility(View.GONE);
        } else {
            viewHolder.item_checked_icon.setVisibility(View.GONE);
        }
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    public int getResId() {
        return resID;
    }

    /**
     * Varargs setter: calling it with no arguments stores an empty array, and passing an existing
     * array stores that same array, so later changes to it show through the getter.
     */
    public void setSelectedMachineType(int... selectedMachineType) {
        this.selectedMachineType = selectedMachineType;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getSelectedMachineType() {
        return selectedMachineType;
    }

    public boolean isAnyMachineSelected() {
        return isAnyMachineSelected;
    }

    public void setAnyMachineSelected(boolean anyMachineSelected) {
        isAnyMachineSelected = anyMachineSelected;
    }
}
