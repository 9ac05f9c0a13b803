/*
 * Abstract pager adapter that holds a list of items and reports them only while activated.
 * setActivated switches that state. On deactivation it tells the listener the pager closed, and in
 * both directions it forces a redraw. The view holder hooks are empty here, and getItem
 * bounds-checks access to mItems.
 */
package com.obrono.intelligentgallery.adapters;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.obrono.intelligentgallery.listeners.BaseGalleryViewListener;

import java.util.ArrayList;
import java.util.List;

public abstract class GalleryViewPagerAdapter<T> extends RecyclePagerAdapter<RecyclePagerAdapter.ViewHolder> {

    protected List<T> mItems = new ArrayList<>();
    Context mContext;
    protected int currentPage;
    /**
     * Starts false, so getCount returns 0 until setActivated(true).
     */
    private boolean activated;
    private BaseGalleryViewListener mListener;

    public GalleryViewPagerAdapter(Context context){
        this.mContext = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    public int getCurrentPage() {return currentPage;}

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public abstract GestureImageView getImage(ViewHolder holder);

    public void refreshData(List<T> items, boolean isPrepending, boolean reset) {
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null list or any out-of-range position instead of throwing.
     */
    public T getItem(int position){
        if(mItems == null || position < 0 || position >= mItems.size())
            return null;
        return mItems.get(position);
    }

    /**
     * Does nothing when the state is unchanged. setListener must be called before deactivating,
     * since mListener is used without a null check.
     */
    public void setActivated(boolean activated) {
        Log.d("rotation", "GalleryViewPagerAdapter.setActivated - activated: " + activated + ", current activated: " + this.activated);
        if (this.activated != activated) {
            this.activated = activated;
            if(!activated) {
                Log.d("rotation", "GalleryViewPagerAdapter.setActivated - Calling onViewPagerClosed");
                mListener.onViewPagerClosed();
            }
            Log.d("rotation", "GalleryViewPagerAdapter.setActivated - Calling notifyDataSetChanged");
            notifyDataSetChanged();
        }
    }

    public void setListener(BaseGalleryViewListener listener){
        this.mListener = listener;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        Log.d("rotation", "GalleryViewPagerAdapter.instantiateItem - position: " + position);
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // For example, an activated adapter with 12 items returns 12. When deactivated it returns
        // 0 whatever the list holds.
        int count = (activated && mItems != null) ? mItems.size() : 0;
        Log.d("rotation", "GalleryViewPagerAdapter.getCount - activated: " + String.valueOf(activated) + ", items size: " + (mItems != null ? mItems.size() : "null") + ", returning: " + count);
        return count;
    }

    @Override
    public void onRecycleViewHolder(ViewHolder holder) {
        super.onRecycleViewHolder(holder);
    }

    public ArrayList<T> getDataSet(){
        // The cast holds as long as mItems is still the ArrayList created at its declaration.
        return (ArrayList<T>)mItems;
    }
}
