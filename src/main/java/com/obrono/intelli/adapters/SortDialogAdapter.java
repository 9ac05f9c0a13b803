/*
 * Shows sort options as rows of two states, one pair of consecutive SortType constants per row,
 * each state with its own icon. The state equal to selectedState is painted light blue and every
 * other state white. Clicks on either state view go straight to the SortClickListener as the raw
 * view, so the listener has to work out which state was chosen. setSelectedState only stores the
 * value, and the colours change only when rows are bound again.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.SortClickListener;
import com.obrono.intelli.entities.SortItem;
import com.obrono.intelli.enumerations.Enumeration;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

public class SortDialogAdapter extends RecyclerView.Adapter<SortDialogAdapter.ViewHolder>
        implements
        View.OnClickListener {
    /**
     * The initial empty list is replaced in the constructor.
     */
    private ArrayList<SortItem> mDataset = new ArrayList<>();
    /**
     * The highlight shown until setSelectedState is called.
     */
    private Enumeration.SortType selectedState = Enumeration.SortType.DateModifiedDescending;
    private Context mContext;
    private SortClickListener mEventsListener;
    // Provide a suitable constructor (depends on the kind of dataset)

    public SortDialogAdapter(SortClickListener eventsListener, Context context) {
        mContext = context;
        mEventsListener = eventsListener;
        mDataset = generateTypesList();
    }

    /**
     * Returns the adapter's own list, so changes made by the caller also change what the adapter
     * shows.
     */
    public ArrayList<SortItem> getDataSet() {
        return mDataset;
    }

    /**
     * Nothing is redrawn here; the caller has to notify the adapter for the highlight to move.
     */
    public void setSelectedState(Enumeration.SortType sortType) {
        selectedState = sortType;
    }

    @Override
    public void onClick(View v) {
        // Only the clicked view is passed on, either firstStateView or secondStateView of some
        // row, with no position.
        mEventsListener.onSortItemClick(v);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public SortDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sort_types_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SortItem mItem = mDataset.get(position);
        // The label comes from the item's selected state, which SortItem decides.
        holder.mItemName.setText(mContext.getString(mItem.getSelectedState().getmResourceText()));
        // Indexes 0 and 1 are safe because generateTypesList gives every item exactly two states.
        holder.mItemIcon1.setImageResource(mItem.getStateList().get(0).getmResourceImage());
        holder.mItemIcon2.setImageResource(mItem.getStateList().get(1).getmResourceImage());
        // Three cases: selectedState is the first state of this pair, the second state, or in
        // neither. For example, with DateModifiedDescending at index 1 of a pair, the second view
        // turns blue. Both views are set in every case because holders are recycled.
        if (mItem.getStateList().contains(selectedState)) {
            //Check Sort Position
            if (mItem.getStateList().indexOf(selectedState) == 0) {
                holder.firstStateView.setBackgroundColor(mContext.getResources().getColor(R.color.md_blue_100));
                holder.secondStateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.firstStateView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                holder.secondStateView.setBackgroundColor(mContext.getResources().getColor(R.color.md_blue_100));
            }
        } else {
            holder.firstStateView.setBackgroundColor(mContext.getResources().getColor((R.color.white)));
            holder.secondStateView.setBackgroundColor(mContext.getResources().getColor((R.color.white)));
        }
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Pairs constants by ordinal: 0 with 1, 2 with 3, and so on, so six constants give three rows.
     * The enum needs an even count; with an odd count, values()[i + 1] throws
     * ArrayIndexOutOfBoundsException on the last step.
     */
    private ArrayList<SortItem> generateTypesList() {
        ArrayList<SortItem> list = new ArrayList<>();
        for (int i = 0; i < Enumeration.SortType.values().length; i += 2) {
            SortItem item = new SortItem();
            item.addItemState(Enumeration.SortType.values()[i]);
            item.addItemState(Enumeration.SortType.values()[i + 1]);
            list.add(item);
        }
        return list;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        AutofitTextView mItemName;
        ImageView mItemIcon1, mItemIcon2;
        View firstStateView;
        View secondStateView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemName = (AutofitTextView) itemView.findViewById(R.id.sort_type_text);
            mItemIcon1 = (ImageView) itemView.findViewById(R.id.sort_type_icon_1);
            mItemIcon2 = (ImageView) itemView.findViewById(R.id.sort_type_icon_2);
            firstStateView = itemView.findViewById(R.id.item_state_1_view);
            secondStateView = itemView.findViewById(R.id.item_state_2_view);
            // The adapter itself handles clicks from both state views of every row.
            firstStateView.setOnClickListener(SortDialogAdapter.this);
            secondStateView.setOnClickListener(SortDialogAdapter.this);
        }


    }
}
