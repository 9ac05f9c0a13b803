/*
 * Shows the face sort options as a RecyclerView list in which each row holds two sort orders,
 * taken in consecutive pairs from FaceSortOrder. The constructor builds the rows once through
 * generateTypesList, and onBindViewHolder colours the half whose order equals selectedState. Both
 * halves of every row send their clicks through onClick to the SortClickListener, which receives
 * the clicked half's view. setSelectedState only stores the new order, so rows show it after they
 * are bound again.
 */
package com.obrono.intelli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.entities.FacesSortItem;
import com.obrono.intelli.entities.SortClickListener;
import com.obrono.intelli.enumerations.Enumeration.FaceSortOrder;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class FacesSortAdapter extends RecyclerView.Adapter<FacesSortAdapter.ViewHolder> implements
        View.OnClickListener {

    /**
     * Assigned only in the constructor; getDataSet hands out this same list.
     */
    private ArrayList<FacesSortItem> mDataset;
    /**
     * The order highlighted until setSelectedState is called; each row compares it with its state
     * list through contains and indexOf.
     */
    private FaceSortOrder selectedState = FaceSortOrder.CountDescending;

    private SortClickListener mEventsListener;
    private Context mContext;

    public ArrayList<FacesSortItem> getDataSet() {
        return mDataset;
    }

    @Override
    public void onClick(View view) {
        // Passes the clicked half's view rather than an adapter position, so the listener gets no
        // row index from here.
        mEventsListener.onSortItemClick(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        AutofitTextView mItemName;
        ImageView mItemIcon1;
        ImageView mItemIcon2;
        View firstStateView;
        View secondStateView;
        View arrowView;

        public ViewHolder(View v) {
            super(v);
            mItemName = v.findViewById(R.id.sort_type_text);
            mItemIcon1 = v.findViewById(R.id.sort_type_icon_1);
            mItemIcon2 = v.findViewById(R.id.sort_type_icon_2);
            secondStateView = v.findViewById(R.id.item_state_2_view);
            firstStateView = v.findViewById(R.id.item_state_1_view);
            // The adapter itself listens on both halves, so every click in the list reaches
            // onClick.
            firstStateView.setOnClickListener(FacesSortAdapter.this);
            secondStateView.setOnClickListener(FacesSortAdapter.this);
            arrowView = v.findViewById(R.id.sort_direction_icon_1);
        }
    }

    public FacesSortAdapter(SortClickListener SortClickListener, Context context) {
        this.mDataset = new ArrayList<>();
        this.mContext = context;
        this.mEventsListener = SortClickListener;
        this.mDataset = generateTypesList();
    }

    public void setSelectedState(FaceSortOrder selectedState) {
        this.selectedState = selectedState;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_types_item, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FacesSortItem item = mDataset.get(position);
        // The label comes from the item's own selected state, not from the adapter's
        // selectedState, so the text and the highlighted order can differ.
        holder.mItemName.setText(mContext.getString(item.getSelectedState().getmResourceText()));
        holder.mItemIcon1.setImageResource(((FaceSortOrder) item.getStateList().get(0)).getmResourceImage());
        // Toggle rows show one clickable half with no arrow; the second state stays in the list,
        // so selecting either state of the pair highlights the first half.
        if (item.getIsToggle()) {
            holder.secondStateView.setVisibility(View.INVISIBLE);
            holder.secondStateView.setClickable(false);
            holder.arrowView.setVisibility(View.GONE);

            if (item.getStateList().contains(selectedState)) {
                holder.firstStateView.setBackgroundColor(mContext.getResources().getColor(R.color.md_blue_100));
            }else {
                holder.firstStateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }

        } else {
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.secondStateView.setVisibility(View.VISIBLE);
            holder.secondStateView.setClickable(true);

            // Index 1 exists because generateTypesList always adds two states to each item.
            holder.mItemIcon2.setImageResource(((FaceSortOrder) item.getStateList().get(1)).getmResourceImage());
            // Only the matching half is colored blue; the other half is reset to white.
            if (item.getStateList().contains(selectedState)) {
                if (item.getStateList().indexOf(selectedState) == 0) {
                    holder.firstStateView.setBackgroundColor(mContext.getResources().getColor(R.color.md_blue_100));
                    holder.secondStateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                } else {
                    holder.firstStateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    holder.secondStateView.setBackgroundColor(mContext.getResources().getColor(R.color.md_blue_100));
                }
            }else {
                holder.firstStateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.secondStateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    // Each item pairs two consecutive sort orders
    private ArrayList<FacesSortItem> generateTypesList() {
        ArrayList<FacesSortItem> dataPoints = new ArrayList<>();

        // Steps two at a time and reads j+1, so FaceSortOrder needs an even number of constants;
        // with values A, B, C, D it yields rows {A,B} and {C,D}, and an odd count would read past
        // the end of the array.
        for (int j = 0; j < FaceSortOrder.values().length; j += 2) {
            FacesSortItem item = new FacesSortItem();
            item.addItemState(FaceSortOrder.values()[j]);
            item.addItemState(FaceSortOrder.values()[j+1]);
            // The toggle flag is taken only from the first order of the pair.
            item.setIsToggle(FaceSortOrder.values()[j].IsToggle());
            dataPoints.add(item);
        }

        return dataPoints;
    }
}
