/*
 * Feeds a RecyclerView with Filter items, handing view-holder creation to a FilterFactory and
 * binding to each Filter itself, while a separate list of selected filter ids drives row
 * backgrounds. The owning menu fills the list with setListFilters, which appends, and empties it
 * with removeItems. Selection changes go through the add, remove and clear methods, which update
 * both the id list and the Filter's own selected flag, then refresh the affected row. Clicks reach
 * the BottomFilterMenuListener only for enabled filters and only when the shared click throttle
 * allows it.
 */
package com.cyvalix.customviews.bottommenufilters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MainFiltersAdapter extends RecyclerView.Adapter<FilterViewHolder> {

    private List<Filter> listFilters;
    /**
     * Ids of selected filters. It may hold ids that match no item in listFilters; those only show
     * up through isFilterSelected and getSelectedFilters.
     */
    private List<String> selectedFilterIDs;
    private boolean forceRTLLayout = false;
    private boolean enableSelectedFilterBackground = false;
    private Context mContext;
    private BottomFilterMenuListener mListener;
    private FilterFactory _Factory;
    /**
     * Set as the tag of each bound row view, so it can be read from the View passed to
     * onFilterClicked.
     */
    private String adapterType;

    public MainFiltersAdapter(Context context, String adapterType, FilterFactory factory) {
        this.mContext = context;
        listFilters = new ArrayList<>();
        selectedFilterIDs = new ArrayList<>();
        this._Factory = factory;
        this.adapterType = adapterType;
    }


    @Override
    public int getItemViewType(int position) {
        return listFilters.get(position).getViewType();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return _Factory.onCreateViewHolder(this.mContext, parent, viewType);
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, final int position) {
        // Direction is set in both branches because row views are recycled and would otherwise
        // keep the direction from an earlier bind.
        if (forceRTLLayout)
            holder.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else
            holder.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        holder.itemView.setTag(adapterType);

        listFilters.get(position).onBindFilterViewHolder(mContext, holder, position);
        // The highlight needs all three: the id is selected, the filter is enabled and the
        // background option is on. Otherwise the background is removed so a recycled row does not
        // keep an old highlight.
        if (selectedFilterIDs.contains(listFilters.get(position).getId()) && !listFilters.get(position).isFilterDisabled() && enableSelectedFilterBackground) {
            holder.itemView.setBackgroundColor(getColorId(position));
        } else holder.itemView.setBackground(null);


        // The listener captures the bind-time position, so on a click it reads the item at that
        // index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDoubleClick returns true only when at least 500 ms have passed since the
                // previous click on any row, so only such clicks reach the listener.
                if (isDoubleClick()) {
                    if (mListener != null && !listFilters.get(position).isFilterDisabled()) {
                        mListener.onFilterClicked(
                                position,
                                listFilters.get(position),
                                v
                        );
                    }
                }
            }
        });
    }

    protected int getColorId(int position) {
        return listFilters.get(position).getColorId();
    }

    @Override
    public int getItemCount() {
        return listFilters.size();
    }

    /**
     * Appends filters after the current items. The selection is reset only when the adapter is
     * empty. For example, filters A, B(selected), C(selected) leave only B's id. A later call on a
     * non-empty list leaves the selection untouched.
     */
    void setListFilters(List<Filter> filters) {
        if (listFilters.isEmpty()) {
            selectedFilterIDs.clear();
            // only the first selected filter is taken over
            for (Filter filter : filters) {
                if (filter.isSelectedFilter()) {
                    selectedFilterIDs.add(filter.getId());
                    break;
                }
            }
        }
        int insertStart = listFilters.size();
        listFilters.addAll(filters);
        // Notifies inserts starting at the previous end of the list, where the items are appended.
        notifyItemRangeInserted(insertStart, filters.size());
    }

    /**
     * An id that is already selected is ignored, so no duplicates enter the list. The id is
     * recorded even if no item has it yet; the flag update and refresh happen only when the item
     * is found.
     */
    public void addFilterToSelected(String filterId) {
        if (selectedFilterIDs.contains(filterId))
            return;
        selectedFilterIDs.add(filterId);
        int filterPosition = getFilterPositionById(filterId);
        if (filterPosition != -1) {
            listFilters.get(filterPosition).setSelectedFilter(true);
            notifyItemChanged(filterPosition);
        }
    }


    /**
     * removeAll drops every occurrence of each given id. Each id that is then found in listFilters
     * gets its flag cleared and its row refreshed.
     */
    public void removeFilterFromSelected(List<String> filtersIds) {
        selectedFilterIDs.removeAll(filtersIds);
        for (String filterId : filtersIds) {
            int filterPosition = getFilterPositionById(filterId);
            if (filterPosition != -1) {
                listFilters.get(filterPosition).setSelectedFilter(false);
                notifyItemChanged(filterPosition);
            }
        }
    }

    public boolean isFilterSelected(String filterId) {
        return selectedFilterIDs.contains(filterId);
    }

    /**
     * Returns the adapter's own list, so a caller changing it changes the selection without any
     * row refresh.
     */
    public List<String> getSelectedFilters() {
        return selectedFilterIDs;
    }

    public void clearSelectedFilters() {
        // Iterates over a copy because ids are removed from selectedFilterIDs inside the loop.
        for (String filterId : new ArrayList<>(selectedFilterIDs)) {
            int position = getFilterPositionById(filterId);
            selectedFilterIDs.remove(filterId);
            // An id that is absent from listFilters gives position -1 and only leaves the selection.
            if (position != -1) {
                listFilters.get(position).setSelectedFilter(false);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Linear scan by id that returns the first matching index, or -1 when none matches.
     */
    private int getFilterPositionById(String filterId) {
        for (int i = 0; i < listFilters.size(); i++) {
            if (listFilters.get(i).getId().equals(filterId))
                return i;
        }
        return -1;
    }

    void setSelectedFilterBackgroundEnabled() {
        enableSelectedFilterBackground = true;
    }

    void notifyFilterDataUpdated(Filter filter) {
        notifyItemChanged(getFilterPositionById(filter.getId()));
    }

    /**
     * The size is read before clearing so the removal notice covers every former item. Selected
     * ids are kept.
     */
    void removeItems() {
        int itemsCount = listFilters.size();
        listFilters.clear();
        notifyItemRangeRemoved(0, itemsCount);
    }

    public void forecRTLLayout(boolean enable) {
        forceRTLLayout = enable;
    }

    public List<Filter> getDataSet() {
        return listFilters;
    }

    void setFilterClickListener(BottomFilterMenuListener listener) {
        mListener = listener;
    }

    /**
     * Static, so one click time is shared by every adapter instance and every row.
     */
    public static long lastClickTime = 0;
    public static final long DOUBLE_CLICK_TIME_DELTA = 500;

    /**
     * Records the time of every call, even a rejected one. So after a first accepted click, clicks
     * 400 ms apart keep returning false, because each rejected click also resets the timer.
     */
    public static boolean isDoubleClick() {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            lastClickTime = clickTime;
            return false;
        }
        lastClickTime = clickTime;
        return true;
    }
}
