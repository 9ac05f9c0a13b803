/*
 * Represents one machine entry in the bottom-menu filter list. Its error and empty views take
 * their text from the base Filter, and its row is built by the static onCreateFilterViewHolder.
 * onBindFilterViewHolder fills the name, icon and checked mark from the filter's own state, so one
 * holder can be reused for any MachineFilter. The machine object is set after construction, and
 * while it is null the row shows the add icon.
 */
package com.obrono.intelli.customviews.BottomMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverMachineObject;
import com.cyvalix.customviews.bottommenufilters.Filter;
import com.cyvalix.customviews.bottommenufilters.FilterViewHolder;

/**
 * Filter entry for one device or service, listed under its machine group. The entry with id
 * "machine_connect_services" carries no machine and offers to connect a service instead.
 */
public class MachineFilter extends Filter {

    /**
     * Null until setMachineObject is called. The bind step treats null as the connect entry.
     */
    private G9DiscoverMachineObject machineObject;

    public MachineFilter() {

    }

    @Override
    public View addHeaderView(Context context) {
        // No header view for this filter type.
        return null;
    }

    @Override
    public View addErrorView(Context context) {
        // Inflated without a parent, so the layout params on the XML root are not applied.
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
        // Distinct view type that maps this filter to MachineFilterViewHolder, case 5 in
        // MyFilterFactory.
        return 5;
    }

    private static class MachineFilterViewHolder extends FilterViewHolder {
        ImageView img_machine;
        TextView tv_machine_name;
        ImageView item_checked_icon;

        public MachineFilterViewHolder(View viewFilter) {
            super(viewFilter);
            img_machine = viewFilter.findViewById(R.id.img_machine);
            tv_machine_name = viewFilter.findViewById(R.id.tv_machine_name);
            item_checked_icon = viewFilter.findViewById(R.id.item_checked_icon);
            // The row view is also stored in the base holder's viewFilter field.
            this.viewFilter = viewFilter;
        }
    }

    public static FilterViewHolder onCreateFilterViewHolder(Context mContext, ViewGroup parent) {
        // Static because a holder is made before any filter is bound to it. The parent is passed
        // with attach set to false, so the row gets its layout params without being added yet.
        return (new MachineFilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.machine_filter_layout, parent, false)));
    }

    @Override
    public void onBindFilterViewHolder(Context mContext, FilterViewHolder holder, int position) {
        // Relies on the holder having come from onCreateFilterViewHolder. Any other holder type
        // throws ClassCastException.
        MachineFilterViewHolder viewHolder = (MachineFilterViewHolder) holder;
        viewHolder.tv_machine_name.setText(getName());
        // The connect entry has no machine, so its icon is the add icon.
        if (getMachineObject() == null) {
            viewHolder.img_machine.setImageResource(R.drawable.ic_add_circle_grey_400_36dp);
        } else {
            viewHolder.img_machine.setImageResource(getMachineObject().getDrawableResId());
        }
        // Both branches set the visibility because holders are recycled.
        if (isSelectedFilter()) {
            viewHolder.item_checked_icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_checked_icon.setVisibility(View.GONE);
        }
    }

    public G9DiscoverMachineObject getMachineObject() {
        return machineObject;
    }

    public void setMachineObject(G9DiscoverMachineObject machineObject) {
        this.machineObject = machineObject;
    }
}
