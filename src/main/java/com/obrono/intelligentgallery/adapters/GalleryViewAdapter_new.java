/*
 * Abstract RecyclerView adapter for a paged gallery. It keeps data items and loading or error
 * placeholders in one list. getItemViewType gives the two placeholder classes reserved type ids,
 * and creation and binding are sent to the matching subclass hooks. Every bind first runs the
 * load-more check. When the bound position is within loadMorePos of the end and hasMore is set,
 * the check clears hasMore and calls loadNextItems once. hasMore comes back only through a
 * non-prepending updateData or setHasMoreManually. Each mutating method pairs its list change with
 * the matching notify call, so the RecyclerView stays consistent with data.
 */
package com.obrono.intelligentgallery.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obrono.intelligentgallery.entities.Enumeration;
import com.obrono.intelligentgallery.entities.ErrorViewObject;
import com.obrono.intelligentgallery.entities.LoadingViewObject;
import com.obrono.intelligentgallery.views.GalleryView;

import java.util.ArrayList;
import java.util.List;

public abstract class GalleryViewAdapter_new<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected GalleryView mGalleryView;
    protected int reachedPosition = 0;
    protected List<T> data;
    private LoaderCallbacks callbacks;
    /**
     * Starts true, so the first bind near the end can trigger a load.
     */
    private boolean hasMore = true;
    /**
     * With the default 0, position >= getItemCount() never holds for a bound position, so no load
     * fires. With an offset of 5 and 40 items, binding position 35 or later calls loadNextItems.
     */
    private int loadMorePos = 0;
    /**
     * The two reserved ids sit at the top of the int range. Subclass types from getItemType must
     * avoid them, or those items would get placeholder holders.
     */
    protected static final int EXTRA_LOADING_TYPE = Integer.MAX_VALUE;
    protected static final int EXTRA_ERROR_TYPE = Integer.MAX_VALUE - 1;
    private long lastHandlerCalled = 0;

    public interface LoaderCallbacks {
        void loadNextItems();
    }

    public GalleryViewAdapter_new(Context context){
        this.mContext = context;
        this.data = new ArrayList<>();
    }

    public void setGalleryView(GalleryView galleryView) {
        this.mGalleryView = galleryView;
    }

    public abstract ImageView getImage(RecyclerView.ViewHolder viewHolder);

    @Override
    public final int getItemViewType(int position) {
        // Placeholders are checked before the subclass is asked, so getItemType is called only for
        // real data positions.
        if (data.get(position) instanceof LoadingViewObject)
            return EXTRA_LOADING_TYPE;
        else if (data.get(position) instanceof ErrorViewObject) {
            return EXTRA_ERROR_TYPE;
        } else {
            return getItemType(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case EXTRA_ERROR_TYPE:
                viewHolder = onCreateErrorView(inflater, parent);
                break;
            case EXTRA_LOADING_TYPE:
                viewHolder = onCreateLoadingView(inflater, parent);
                break;
            default:
                viewHolder = onCreateView(inflater, parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Runs for every bound view, placeholders included, before the type dispatch.
        shouldLoadMore(position);
        switch (getItemViewType(position)) {
            case EXTRA_ERROR_TYPE:
                onBindErrorView(holder);
                break;
            case EXTRA_LOADING_TYPE:
                onBindLoadingView(holder);
                break;
            default:
                onBindView(holder, position);
                break;
        }
    }

    protected abstract int getItemType(int position);

    protected abstract RecyclerView.ViewHolder onCreateErrorView(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder onCreateLoadingView(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder onCreateView(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindErrorView(RecyclerView.ViewHolder holder);

    protected abstract void onBindLoadingView(RecyclerView.ViewHolder holder);

    protected abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setCallbacks(LoaderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setLoadMoreOffset(int items) {
        loadMorePos = items;
    }

    /**
     * Synchronized on the adapter. Prepending leaves hasMore untouched, so only appends and
     * refreshes control forward paging. For example, appending 10 items to 20 inserts positions 20
     * to 29.
     */
    public synchronized void updateData(List<T> newData, boolean hasMore, boolean isRefresh, boolean isPrepending) {
        if (!isPrepending) {
            this.hasMore = hasMore;
        }

        if (isRefresh) {
            refreshData(newData);
        } else {
            if (isPrepending) {
                addData(0, newData);
            } else {
                addData(data.size(), newData);
            }
        }
    }

    /**
     * The loader goes at the end. removeLoader and getLoaderPosition look only at the last
     * element.
     */
    public void addLoader() {
        LoadingViewObject loadingViewObject = new LoadingViewObject();
        addItem(loadingViewObject);
    }

    public void addErrorView() {
        addItem(new ErrorViewObject());
    }

    /*
    *   itemPosition is the position of the corresponding item in the dataSet.
    * */
    public <T> T getItem(int itemPosition) {
        return (T) data.get(itemPosition);
    }

    /*
    * removes loader from bottom
    * */
    public void removeLoader() {
        // Only the last element is checked, so a loader anywhere else stays in the list.
        if (data.size() > 0) {
            int position = data.size() - 1;
            if (data.get(position) instanceof LoadingViewObject) {
                removeItem(position);
            }
        }
    }

    /*
    * returns the position of the loader at the bottom, or -1 if there is none
    * */
    public int getLoaderPosition() {
        if (data.size() > 0) {
            int position = data.size() - 1;
            if (data.get(position) instanceof LoadingViewObject) {
                return position;
            }
        }

        return -1;
    }

    public void removeErrorView() {
        if (data.size() > 0) {
            int position = data.size() - 1;
            if (data.get(position) instanceof ErrorViewObject) {
                removeItem(position);
            }
        }
    }

    /**
     * Any object is accepted through an unchecked cast, which is how placeholders share the list
     * with data items.
     */
    public void addItem(int position, Object item) {
        data.add(position, (T) item);
        Log.d("addItem", "log-");
        notifyItemInserted(position);
    }

    public void addItem(Object item) {
        data.add((T) item);
        Log.d("addItem", "log-");
        notifyItemInserted(data.size() - 1);
    }

    public void removeItem(int position) {
        data.remove(position);
        Log.d("removeItem", "log-");
        notifyItemRemoved(position);
    }

    /**
     * Replaces the element in place and reports a change, not a removal and an insertion.
     */
    public void refreshItem(int position, Object item) {
        data.remove(position);
        data.add(position, (T) item);
        Log.d("refreshItem", "log-");
        notifyItemChanged(position);
    }

    private void addData(List<T> items) {
        addData(data.size(), items);
    }

    private void addData(int position, List<T> items) {
        data.addAll(position, items);
        Log.d("addData", "log-");
        notifyItemRangeInserted(position, items.size());
    }

    /**
     * Reports the removal of all old rows, then the insertion of the new ones. An empty newData
     * leaves the list empty.
     */
    private void refreshData(List<T> newData) {
        Log.d("refreshData", "log-");
        int oldSize = data.size();
        data.clear();
        notifyItemRangeRemoved(0, oldSize);
        if (newData.size() > 0) {
            data.addAll(newData);
            notifyItemRangeInserted(0, newData.size());
        }
    }

    /**
     * Only redraws; data is not changed.
     */
    public void refreshData() {
        Log.d("refreshData", "log-");
        //TODO use something better than notifyDataSetChanged()
        notifyDataSetChanged();
    }

    private void shouldLoadMore(int position) {
        if (position >= getItemCount() - loadMorePos && hasMore) {
            // Cleared before the callback so further binds cannot fire another load until hasMore
            // is set again.
            hasMore = false;
            if (callbacks != null) {
                callbacks.loadNextItems();
            }
        }
    }

    public void setHasMoreManually(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public ArrayList<T> getDataSet(){
        // The cast holds because the constructor creates data as an ArrayList.
        return (ArrayList<T>)data;
    }

    /**
     * Requires setGalleryView first. Grid and staggered grid managers give GRID; anything else,
     * including no manager, gives LIST.
     */
    public Enumeration.LayoutType getLayoutType() {
        if (mGalleryView.getRecyclerView().getLayoutManager() instanceof GridLayoutManager ||
                mGalleryView.getRecyclerView().getLayoutManager() instanceof StaggeredGridLayoutManager) {
            return Enumeration.LayoutType.GRID;
        } else {
            return Enumeration.LayoutType.LIST;
        }
    }
}
