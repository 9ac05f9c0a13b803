/*
 * Wraps ViewPager pages in holders. instantiateItem takes a holder from the recycle queue or
 * creates one, records it by position, adds its view and binds it; destroyItem removes the view
 * and queues the holder for the next page. Because every item reports POSITION_NONE, a data change
 * destroys and re-instantiates all pages, cycling their holders through the queue.
 */
package com.obrono.intelligentgallery.adapters;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.Queue;

/**
 * PagerAdapter that works with view holders, in the way of a RecyclerView adapter. A destroyed
 * page's holder is kept and handed to the next page instead of inflating a new one, and the
 * holders of the attached pages can be looked up by position.
 */
public abstract class RecyclePagerAdapter<VH extends RecyclePagerAdapter.ViewHolder> extends PagerAdapter {

    /**
     * First-in, first-out store of detached holders. It grows only through destroyItem and has no
     * size limit, but it never holds more holders than were created.
     */
    private final Queue<VH> cache = new LinkedList<>();
    private final SparseArray<VH> attached = new SparseArray<>();

    /**
     * The returned holder's view must have no parent, since instantiateItem adds it to the
     * container itself.
     */
    public abstract VH onCreateViewHolder(ViewGroup container);

    public abstract void onBindViewHolder(VH holder, int position);

    public void onRecycleViewHolder(VH holder) {
    }

    /**
     * Returns null when no page is attached at this position.
     */
    public VH getViewHolder(int position) {
        return attached.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH holder = cache.poll();
        if (holder == null) {
            holder = onCreateViewHolder(container);
        }
        // A second page at the same position replaces the earlier entry.
        attached.put(position, holder);

        // Added before binding, so the holder's views are attached while they are filled.
        container.addView(holder.itemView, null);

        onBindViewHolder(holder, position);
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void destroyItem(ViewGroup container, int position, Object object) {
        VH holder = (VH) object;
        attached.remove(position);
        container.removeView(holder.itemView);
        // Queued before the recycle hook runs, so the hook sees the holder already detached and
        // can clear it before it is reused.
        cache.offer(holder);
        onRecycleViewHolder(holder);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        ViewHolder holder = (ViewHolder) object;
        return holder.itemView == view;
    }

    /**
     * Every page counts as changed, so notifyDataSetChanged rebuilds all attached pages; an empty
     * count therefore removes them all.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
