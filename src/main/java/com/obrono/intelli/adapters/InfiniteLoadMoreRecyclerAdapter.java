/*
 * Base RecyclerView adapter that keeps one list holding both real items and marker objects for a
 * loading row and an error row, and routes each position to abstract create/bind hooks by view
 * type. Paging is driven by binding: when a position within loadMorePos of the end is bound while
 * hasMore is set, hasMore is cleared and loadNextItems is called. The next updateData call sets
 * hasMore again, either replacing the list (refresh) or appending to it. Subclasses supply the
 * views and the view types for real items.
 */
package com.obrono.intelli.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelligentgallery.entities.ErrorViewObject;
import com.obrono.intelligentgallery.entities.LoadingViewObject;

import java.util.ArrayList;
import java.util.List;

public abstract class InfiniteLoadMoreRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds real T items and also LoadingViewObject/ErrorViewObject markers forced in through
     * unchecked casts; the marker helpers add and remove them only at the tail.
     */
    protected List<T> data = new ArrayList<>();
    private boolean hasMore = true;
    /**
     * Number of trailing positions that trigger loading: with 3 and 20 items, binding position 17
     * or later fires it. Since a bound position is at most itemCount - 1, a positive value is
     * needed for binding to fire the load.
     */
    private int loadMorePos = 0;

    /**
     * Marker view types sit at the top of the int range; a subclass getItemType returning either
     * value would send its rows to the loading/error hooks.
     */
    protected static final int EXTRA_LOADING_TYPE = Integer.MAX_VALUE;
    protected static final int EXTRA_ERROR_TYPE = Integer.MAX_VALUE - 1;

    private LoaderCallbacks callbacks;

    public interface LoaderCallbacks {
        void loadNextItems();
    }

    @Override
    public final int getItemViewType(int position) {
        if ((data.get(position) instanceof LoadingViewObject)) {
            return EXTRA_LOADING_TYPE;
        } else if ((data.get(position) instanceof ErrorViewObject)) {
            return EXTRA_ERROR_TYPE;
        } else {
            return getItemType(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case EXTRA_LOADING_TYPE:
                return onCreateLoadingView(inflater, parent);
            case EXTRA_ERROR_TYPE:
                return onCreateErrorView(inflater, parent);
            default:
                return onCreateView(inflater, parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The paging check runs on every bind, so loading follows scrolling rather than an
        // explicit call.
        shouldLoadMore(position);
        switch (getItemViewType(position)) {
            case EXTRA_LOADING_TYPE:
                onBindLoadingView(holder);
                break;
            case EXTRA_ERROR_TYPE:
                onBindErrorView(holder);
                break;
            default:
                onBindView(holder, position);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setCallbacks(LoaderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setLoadMoreOffset(int loadMorePos) {
        this.loadMorePos = loadMorePos;
    }

    /**
     * hasMore is set before the data changes, which re-arms shouldLoadMore for the next bind near
     * the new end.
     */
    public synchronized void updateData(List<T> data, boolean hasMore, boolean refresh) {
        this.hasMore = hasMore;
        if (refresh) {
            refreshData(data);
        } else {
            addData(data);
        }
    }

    public void addLoader() {
        addItem(new LoadingViewObject());
    }

    public void addErrorView() {addItem(new ErrorViewObject());}

    /**
     * The method type parameter shadows the class T, so the caller picks the return type through
     * an unchecked cast; a wrong type fails with ClassCastException at the caller's assignment.
     */
    public <T> T getItem(int position) {
        return (T) data.get(position);
    }

    public void removeLoader() {
        // Only removes a loader that is the last entry; if nothing is there this does nothing, and
        // a loader followed by appended items is left in place.
        if (data.size() > 0 && data.get(data.size() - 1) instanceof LoadingViewObject) {
            removeItem(data.size() - 1);
        }
    }

    public void removeErrorView() {
        if (data.size() > 0 && data.get(data.size() - 1) instanceof ErrorViewObject) {
            removeItem(data.size() - 1);
        }
    }

    public void addItem(Object item) {
        data.add((T) item);
        Log.d("addItem", "log-");
        // The new entry is always at the end, so its index is size - 1 after the add.
        notifyItemInserted(data.size() - 1);
    }

    public void removeItem(int position) {
        data.remove(position);
        Log.d("removeItem", "log-");
        notifyItemRemoved(position);
    }

    public void refreshItem(int position, Object item) {
        // Remove then insert at the same index leaves every other position unchanged, so a single
        // change notification is enough.
        data.remove(position);
        data.add(position, (T) item);
        Log.d("refreshItem", "log-");
        notifyItemChanged(position);
    }

    private void addData(List<T> data) {
        int size = this.data.size();
        this.data.addAll(data);
        Log.d("addData", "log-");
        // The range starts at the old size and counts the added items: 10 existing plus 5 new
        // notifies positions 10 to 14.
        notifyItemRangeInserted(size, data.size());
    }

    private void refreshData(List<T> data) {
        Log.d("refreshData", "log-");
        int size = this.data.size();
        this.data.clear();
        // Removal is notified for the old size before the new items are added; an empty input
        // leaves the list empty with only the removal reported.
        notifyItemRangeRemoved(0, size);
        if (data.size() > 0) {
            this.data.addAll(data);
            notifyItemRangeInserted(0, data.size());
        }
    }

    /**
     * Redraws every row without touching data.
     */
    public void refreshData() {
        Log.d("refreshData", "log-");
        notifyDataSetChanged();
    }

    private void shouldLoadMore(int position) {
        if (position >= getItemCount() - loadMorePos && hasMore) {
            // Cleared before the callback so further binds near the end do not request again until
            // updateData sets it.
            hasMore = false;
            if (callbacks != null) {
                callbacks.loadNextItems();
            }
        }
    }

    public ArrayList<T> getDataSet() {
        // Returns the live list itself, and the cast holds only while data is still the ArrayList
        // created at its declaration.
        return (ArrayList<T>) data;
    }

    protected abstract RecyclerView.ViewHolder onCreateLoadingView(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder onCreateErrorView(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindLoadingView(RecyclerView.ViewHolder loadingViewHolder);

    protected abstract void onBindErrorView(RecyclerView.ViewHolder loadingViewHolder);

    protected abstract void onBindView(RecyclerView.ViewHolder viewHolder, int position);

    protected abstract int getItemType(int position);

    public abstract ImageView getImage(RecyclerView.ViewHolder holder);
}
