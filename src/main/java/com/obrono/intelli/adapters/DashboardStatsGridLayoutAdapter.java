/*
 * Builds a legend of file types. Each cell shows the type's localized name beside a square filled
 * with that category's color. mOrientation picks the square's size when a cell is bound. It starts
 * as portrait and is package-visible, so code in the same package can change it before a rebind.
 * refreshViews replaces the list and redraws every cell.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;

import java.util.ArrayList;

public class DashboardStatsGridLayoutAdapter extends RecyclerView.Adapter<DashboardStatsGridLayoutAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    ArrayList<Enumeration.FileType> mDataSet;
    /**
     * Read only in onBindViewHolder, so a change takes effect on the next rebind. Portrait gives a
     * 9sdp square; landscape gives a 6sdp square.
     */
    int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private Context mContext;

    public DashboardStatsGridLayoutAdapter(Context context, ArrayList<Enumeration.FileType> dataSet) {
        mContext = context;
        mDataSet = dataSet;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public DashboardStatsGridLayoutAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.dashboard_stats_grid_item, viewGroup, false);
        return new DashboardStatsGridLayoutAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final DashboardStatsGridLayoutAdapter.ViewHolder viewHolder, int i) {
        Enumeration.FileType type = mDataSet.get(i);

        final TextView data_type_name = viewHolder.data_type_name;

        final View rectView = viewHolder.rectView;

        // Each FileType supplies its own string resource, so names follow the device language.
        data_type_name.setText(mContext.getString(type.getResStringId()));

        // AppUtil.getCategoryColor returns a color resource id, which is then resolved to the
        // actual color.
        rectView.setBackgroundColor(mContext.getResources().getColor(AppUtil.getCategoryColor(type)));

        // These params are edited in place and then passed back through setLayoutParams so the new
        // size is applied.
        ViewGroup.LayoutParams rectViewLayoutParams = rectView.getLayoutParams();

        int padding = mContext.getResources().getDimensionPixelSize(R.dimen._3sdp);

        // Applied on every bind, so a recycled cell always gets the same 3sdp padding on all
        // sides.
        viewHolder.itemView.setPadding(padding, padding, padding, padding);

        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            rectViewLayoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen._6sdp);
            rectViewLayoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen._6sdp);
            rectView.setLayoutParams(rectViewLayoutParams);
        } else {
            rectViewLayoutParams.height = mContext.getResources().getDimensionPixelSize(R.dimen._9sdp);
            rectViewLayoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen._9sdp);
            rectView.setLayoutParams(rectViewLayoutParams);
        }

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }


    /**
     * Stores the new list reference and rebinds all cells, with no diffing.
     */
    public void refreshViews(ArrayList<Enumeration.FileType> fileTypes) {
        mDataSet = fileTypes;
        notifyDataSetChanged();
    }


    /**
     * Looks up the views once when the cell is created, so binding doesn't search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rectView;
        public final TextView data_type_name;

        ViewHolder(View itemView) {
            super(itemView);
            rectView = itemView.findViewById(R.id.rectView);
            data_type_name = itemView.findViewById(R.id.data_type_name);
        }
    }


}
