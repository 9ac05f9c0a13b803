/*
 * Lists MachineRB entries as rows showing an icon, a display name and a last-activity text. Taps
 * report the machine and its position to the ReplaceDeviceAdapterListener. The data set is one
 * list owned by the adapter. refreshDataSet either appends to it or clears it first, then redraws
 * every row.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.RestoreObjects.MachineRB;
import com.obrono.intelli.fragments.ReplaceDeviceAdapterListener;
import com.obrono.intelli.utility.AppDateAndTimeUtil;
import com.obrono.intelli.utility.AppUtil;

import java.util.ArrayList;

/**
 * The machines this device can take over, one row each with its name and last activity. A tap
 * hands the machine to the listener.
 */
public class ReplaceDeviceAdapter extends RecyclerView.Adapter<ReplaceDeviceAdapter.ViewHolder> {
    /**
     * Owned by the adapter. refreshDataSet adds the given machines' references into it, so later
     * changes to the caller's list itself do not show here.
     */
    private ArrayList<MachineRB> mDataset = new ArrayList<>();
    private ReplaceDeviceAdapterListener mListener;
    private Context mContext;

    public ReplaceDeviceAdapter(ReplaceDeviceAdapterListener listener, Context context) {
        mListener = listener;
        mContext = context;
    }

    /**
     * Shows the given machines, after the ones already shown unless clearOldItems is set.
     */
    public void refreshDataSet(ArrayList<MachineRB> machines, boolean clearOldItems) {
        if (clearOldItems)
            mDataset.clear();
        // machines must not be null. An empty list only redraws, which shows nothing new, or an
        // empty list when clearOldItems was set.
        mDataset.addAll(machines);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.replace_device_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MachineRB machine = mDataset.get(position);
        holder.iv_device_icon.setImageResource(machine.getDrawableResID());
        holder.tv_device_name.setText(machine.getDisplayName());
        // A missing or empty last-activity date shows the not-backed-up text instead of a date.
        // Otherwise the label and the formatted date are joined by one space.
        if (AppUtil.isNullOrEmpty(machine.getlastActivityDate()))
            holder.tv_device_last_active.setText(mContext.getString(R.string.general_not_backed_up));
        else
            holder.tv_device_last_active.setText(mContext.getString(R.string.last_active_on) + " "
                    + AppDateAndTimeUtil.getDateAndTimeFromString(machine.getlastActivityDate()));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_device_icon;
        TextView tv_device_name;
        TextView tv_device_last_active;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_device_icon = (ImageView) itemView.findViewById(R.id.iv_replace_device_icon);
            tv_device_name = (TextView) itemView.findViewById(R.id.tv_replace_device_name);
            tv_device_last_active = (TextView) itemView.findViewById(R.id.tv_replace_device_last_active);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so a row that moved since binding still reports
            // the machine now at its place.
            int position = getAdapterPosition();
            mListener.handleDeviceClicked(mDataset.get(position), position);
        }
    }
}
