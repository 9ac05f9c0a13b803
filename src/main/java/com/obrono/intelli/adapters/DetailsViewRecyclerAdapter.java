/*
 * Shows DetailsItemModel entries as label and value rows in a RecyclerView, each row inflated from
 * details_view_item. refreshDataSet replaces the adapter's own list and redraws every row.
 * onBindViewHolder shows the value in one of three TextViews, chosen by comparing the item name
 * with the localized details_name and details_path strings.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.DetailsItemModel;

import java.util.ArrayList;

/**
 * Adapter for Details view RecyclerView
 */
public class DetailsViewRecyclerAdapter extends RecyclerView.Adapter<DetailsViewRecyclerAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before the first refreshDataSet call.
     */
    private ArrayList<DetailsItemModel> mDataset = new ArrayList<>();
    private Context mContext;

    public DetailsViewRecyclerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.details_view_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * clear old dataset and set new one
     */
    public void refreshDataSet(ArrayList<DetailsItemModel> dataset) {
        // Clears the adapter's own copy, then keeps a copy of the caller's list so the caller's
        // data is never cleared here.
        mDataset.clear();
        mDataset = new ArrayList<>(dataset);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DetailsItemModel item = mDataset.get(position);
        // Holders are recycled, so all three value views are hidden before exactly one is shown
        // again for the current item.
        holder.mItemDesc.setVisibility(View.GONE);
        holder.mItemDescNormalTV.setVisibility(View.GONE);
        holder.mItemDescNormalMultiLine.setVisibility(View.GONE);

        holder.mItemName.setText(item.getItemName());
        // The match is against the localized label text. The name label gets a single-line view,
        // the path label gets a multi-line view, and every other label uses the default value
        // view.
        if (item.getItemName().equals(mContext.getString(R.string.details_name))) {
            holder.mItemDescNormalTV.setVisibility(View.VISIBLE);
            holder.mItemDescNormalTV.setText(item.getItemValue());
        } else if (item.getItemName().equals(mContext.getString(R.string.details_path))) {
            holder.mItemDescNormalMultiLine.setVisibility(View.VISIBLE);
            holder.mItemDescNormalMultiLine.setText(item.getItemValue());
        } else {
            holder.mItemDesc.setVisibility(View.VISIBLE);
            holder.mItemDesc.setText(item.getItemValue());
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView mItemName;
        TextView mItemDesc;
        TextView mItemDescNormalTV;
        TextView mItemDescNormalMultiLine;

        /**
         * Looks up the label view and the three alternative value views once per inflated row.
         */
        public ViewHolder(View v) {
            super(v);

            mItemName = (TextView) v.findViewById(R.id.details_name);
            mItemDesc = (TextView) v.findViewById(R.id.details_value);
            mItemDescNormalTV = (TextView) v.findViewById(R.id.tv_details_value);
            mItemDescNormalMultiLine = (TextView) v.findViewById(R.id.tv_details_value_multiline);
        }
    }
}
