/*
 * A RelativeLayout that inflates a layout holding a RecyclerView grid and pairs it with a
 * ViewPager supplied from outside, using a gestures-library transition animator so a grid image
 * can expand into a pager page and shrink back. Callers set the layout manager, both adapters and
 * the custom pager through chained setters, then call init, which wires grid, pager and animator
 * in that order. New data enters through loadPhotos; while the grid is scrolling it is parked in
 * temp fields and applied once the scroll listener sees the grid idle. Animation progress drives
 * fades of the pager background, toolbar, registered overlay views and the status bar colour, and
 * adapter events are relayed to an outer BaseGalleryViewListener.
 */
package com.obrono.intelligentgallery.views;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obrono.intelli.gallery.R;
import com.obrono.intelligentgallery.adapters.GalleryViewAdapter_new;
import com.obrono.intelligentgallery.adapters.GalleryViewPagerAdapter;
import com.obrono.intelligentgallery.adapters.RecyclePagerAdapter;
import com.obrono.intelligentgallery.entities.Enumeration;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.transition.SimpleViewsTracker;
import com.alexvasilkov.gestures.transition.ViewsCoordinator;
import com.alexvasilkov.gestures.transition.ViewsTracker;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.alexvasilkov.gestures.transition.ViewsTransitionBuilder;
import com.obrono.intelligentgallery.listeners.BaseGalleryViewListener;
import com.obrono.intelligentgallery.listeners.GalleryViewAnimationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements PositionUpdateListener to receive transition progress from the animator, and
 * BaseGalleryViewListener so the pager adapter can call back into this view; most of those
 * callbacks only relay to mListener when it is set.
 */
public class GalleryView<T> extends RelativeLayout implements
        ViewPositionAnimator.PositionUpdateListener, BaseGalleryViewListener {

    private RecyclerView.ItemAnimator mItemAnimator;
    private RecyclerView.LayoutManager mLayoutManager;
    private GalleryViewAdapter_new mRecyclerAdapter;
    private GalleryViewPagerAdapter mPagerAdapter;
    /**
     * Kept here so an offset set before the recycler adapter exists is still pushed into it by
     * initGrid.
     */
    private int mLoadMoreOffset = 0;
    private BaseGalleryViewListener mListener;
    private GalleryViewAnimationListener mAnimationListener;
    private ViewsTransitionAnimator<Integer> animator;

    /**
     * Both supplied through setCustomViewPager; init refuses to run while either is null.
     */
    ViewPager customPager = null;
    View customPagerBackground = null;
    /**
     * Faded in step with the transition in onPositionUpdate when set.
     */
    View mComponentsView = null;

    private ScaleGestureDetector mScaleGestureDetector;

    private DefaultViewHolder views;
    private ViewPager.OnPageChangeListener pagerListener;

    /**
     * Pending batch held by loadPhotos while the grid scrolls; a non-null tempmItems marks that a
     * batch is waiting, and updatePhotos clears it after applying.
     */
    private boolean tempIsRefresh = false;
    private boolean tempHasMore = false;
    private List<T> tempmItems;
    private List<T> tempmPagerItems;
    private boolean tempAddDataToTopOfList;

    /**
     * View ids looked up inside the pager on every position update and faded with the transition.
     */
    private ArrayList<Integer> mViewsToAnimate = new ArrayList<>();
    /**
     * Set true by animationStart and reset once an exit reaches position 0; while true, leaving
     * updates notify onViewPagerStartClosing.
     */
    private boolean isClosed = false;
    private View mFullView;

    /**
     * inflate with this as parent returns this view, so the grid is later found among this
     * layout's children.
     */
    private View inflatedView;

    Toolbar mToolbar;
    /**
     * Used in onPositionUpdate to tint the status bar when the context is an Activity.
     */
    Context mContext;

    public GalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemAnimator = new DefaultItemAnimator();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            inflatedView = inflater.inflate(R.layout.gallery_view,
                    this);
        }
        mContext = context;
    }

    public GalleryView setRecyclerAdapter(GalleryViewAdapter_new adapter) {
        this.mRecyclerAdapter = adapter;
        return this;
    }

    public GalleryView setPagerAdapter(GalleryViewPagerAdapter adapter) {
        this.mPagerAdapter = adapter;
        return this;
    }

    /**
     * Forwards at once if the adapter is already set; otherwise initGrid applies the stored value.
     */
    public GalleryView setLoadMoreOffset(int loadMoreOffset) {
        this.mLoadMoreOffset = loadMoreOffset;
        if (mRecyclerAdapter != null)
            mRecyclerAdapter.setLoadMoreOffset(loadMoreOffset);
        return this;
    }

    public GalleryView setListener(BaseGalleryViewListener listener) {
        this.mListener = listener;
        return this;
    }

    public GalleryView setAnimationListener(GalleryViewAnimationListener listener) {
        this.mAnimationListener = listener;
        return this;
    }

    public GalleryView setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        return this;
    }

    public GalleryView setToolbar(Toolbar toolbar) {
        this.mToolbar = toolbar;
        return this;
    }

    //To support different item animators
    public GalleryView setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        this.mItemAnimator = itemAnimator;
        return this;
    }

    public RecyclerView.ItemAnimator getmItemAnimator() {
        return mItemAnimator;
    }

    public GalleryViewAdapter_new getRecyclerAdapter() {
        return mRecyclerAdapter;
    }

    public GalleryViewPagerAdapter getPagerAdapter() {
        return mPagerAdapter;
    }

    /**
     * Only valid after init, since the holder is created there.
     */
    public ViewPager getViewPager() {
        return views.pager;
    }

    public RecyclerView getRecyclerView() {
        return views.grid;
    }

    public Enumeration.LayoutType getLayoutType() {
        return mRecyclerAdapter.getLayoutType();
    }

    /**
     * Must follow the setters; the checks enforce that. Grid and pager get their adapters before
     * initAnimator builds the transition that tracks views in both.
     */
    public void init() {
        Log.d("rotation", "GalleryView.init - Starting initialization");
        if (mLayoutManager == null) {
            throw new RuntimeException("Please set Layout manager first.");
        }
        if (mRecyclerAdapter == null) {
            throw new RuntimeException("Please set recycler adapter first.");
        }
        if (mPagerAdapter == null) {
            throw new RuntimeException("Please set pager adapter first.");
        }
        if (customPager == null) {
            throw new RuntimeException("Please set a pager view first.");
        }
        if (customPagerBackground == null) {
            throw new RuntimeException("Please set a pager background view first.");
        }

        views = new DefaultViewHolder();
        views.pager = customPager;
        views.pagerBackground = customPagerBackground;

        Log.d("rotation", "GalleryView.init - Initializing grid, pager, and animator");
        initGrid();
        initPager();
        initAnimator();
    }

    /**
     * Keeps the first fully visible item in view across the swap. The current manager is cast to
     * LinearLayoutManager, so it must be that class or a subclass such as GridLayoutManager.
     * beginDelayedTransition animates the relayout, and setting the adapter again makes the grid
     * rebind its items under the new manager.
     */
    public void swapLayoutManager(RecyclerView.LayoutManager newLayoutManager) {
        this.mLayoutManager = newLayoutManager;
        int firstPosition = 0;
        if (views.grid.getLayoutManager() != null) {
            firstPosition = ((LinearLayoutManager) views.grid.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
        TransitionManager.beginDelayedTransition(getRecyclerView());
        views.grid.setLayoutManager(mLayoutManager);
        views.grid.scrollToPosition(firstPosition);
        views.grid.setAdapter(mRecyclerAdapter);
    }

    private void initGrid() {
        views.grid.setLayoutManager(mLayoutManager);
        views.grid.setItemAnimator(mItemAnimator);
        mRecyclerAdapter.setLoadMoreOffset(mLoadMoreOffset);

        // The adapter reports reaching the load-more threshold here; it is relayed to the outer
        // listener when one is set.
        mRecyclerAdapter.setCallbacks(new GalleryViewAdapter_new.LoaderCallbacks() {

            @Override
            public void loadNextItems() {
                if (mListener != null) {
                    mListener.onLoadMoreThresholdReached();
                }
            }
        });

        views.grid.setAdapter(mRecyclerAdapter);
        views.grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Apply data that arrived while the grid was scrolling
                if (newState == 0 && tempmItems != null) {
                    // State 0 is RecyclerView.SCROLL_STATE_IDLE; updatePhotos nulls tempmItems, so
                    // a parked batch is applied only once.
                    updatePhotos(tempmItems, tempmPagerItems, tempHasMore, tempIsRefresh, tempAddDataToTopOfList);
                }
            }

        });
    }

    protected void initPager() {
        Log.d("rotation", "GalleryView.initPager - Setting up pager listener and adapter");
        // Held in a field so updatePhotos can call onPageSelected directly after data changes.
        pagerListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                Log.d("rotation", "GalleryView.initPager - onPageSelected: " + position);
                // The adapter learns the current page before the outer listener is told.
                mPagerAdapter.setCurrentPage(position);
                onItemInPagerSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("rotation", "GalleryView.initPager - onPageScrollStateChanged: " + state);
                onItemInPagerScrolled(state);
            }

        };

        mPagerAdapter.setListener(this);
        // Clearing first means a repeated init does not leave two listeners firing for each page
        // change.
        views.pager.clearOnPageChangeListeners();
        views.pager.setAdapter(mPagerAdapter);
        views.pager.addOnPageChangeListener(pagerListener);
    }

    protected void initAnimator() {
        // Transition ids are Integers. The grid side maps a layout position to its image view; the
        // pager side converts ids to pager positions through mAnimationListener, or uses the id
        // unchanged when none is set, so without a listener id 5 opens pager page 5.
        animator = new ViewsTransitionBuilder<Integer>()
                .fromRecyclerView(views.grid, new SimpleViewsTracker() {
                    @Override
                    public View getViewForPosition(int i) {
                        RecyclerView.ViewHolder holder =
                                views.grid.findViewHolderForLayoutPosition(i);
                        // findViewHolderForLayoutPosition yields null for an item not currently
                        // laid out, so the animator gets no source view for it.
                        return holder == null ? null : mRecyclerAdapter.getImage(holder);
                    }
                }).intoViewPager(views.pager, new ViewsTracker<Integer>() {
                    @Override
                    public int getPositionForId(Integer i) {
                        if (mAnimationListener != null) {
                            return mAnimationListener.getPagerPositionForId(i);
                        }
                        return i;
                    }

                    @Override
                    public Integer getIdForPosition(int i) {
                        if (mAnimationListener != null) {
                            return mAnimationListener.getIdForPagerPosition(i);
                        }
                        return i;
                    }

                    @Override
                    public View getViewForPosition(int i) {
                        RecyclePagerAdapter.ViewHolder holder = mPagerAdapter.getViewHolder(i);
                        return holder == null ? null : mPagerAdapter.getImage(holder);
                    }
                }).build();

        animator.addPositionUpdateListener(this);
        // When both views are ready, an empty pager image takes the grid thumbnail's drawable so
        // the animated view has content to show.
        animator.setReadyListener(new ViewsCoordinator.OnViewsReadyListener<Integer>() {
            @Override
            public void onViewsReady(Integer id) {
                ImageView fromView = (ImageView) animator.getFromView();
                ImageView toView = (ImageView) animator.getToView();

                if (toView != null && toView.getDrawable() == null
                        && fromView != null) {
                    toView.setImageDrawable(fromView.getDrawable());
                }
            }
        });
    }



    public void setComponentsView(View compView) {
        this.mComponentsView = compView;
    }

    /**
     * The grid is told about one changed index, looked up by equals in its data set; the pager is
     * fully refreshed because its positions can differ from the grid's, as addItemsToDataSets
     * shows.
     */
    public void notifyItemChanged(T item) {
        int index = mRecyclerAdapter.getDataSet().indexOf(item);
        getRecyclerView().getAdapter().notifyItemChanged(index);
        getViewPager().getAdapter().notifyDataSetChanged();
    }

    /**
     * Takes a view id, not a view; the view is found inside the pager on each position update.
     */
    public void addViewToAnimationList(int compView) {
        mViewsToAnimate.add(compView);
    }

    public boolean removeViewFromAnimationList(View compView) {
        if (mViewsToAnimate.contains(compView.getId())) {
            // Integer.valueOf makes this remove by value rather than by index; only the first
            // matching id goes.
            mViewsToAnimate.remove(Integer.valueOf(compView.getId()));
            return true;
        }
        return false;
    }

    @Override
    public void onPositionUpdate(float position, boolean isLeaving) {
        views.pagerBackground.setVisibility(position == 0f ? INVISIBLE : VISIBLE);
        views.pagerBackground.getBackground().setAlpha((int) (255 * position));

        if (mComponentsView != null) {
            mComponentsView.setAlpha(position);
            mComponentsView.setVisibility(position == 0f ? INVISIBLE : VISIBLE);
        }

        if (isLeaving && isClosed) {
            mListener.onViewPagerStartClosing();
        }

        for (Integer id : mViewsToAnimate) {
            View viewToAnimate = getViewPager().findViewById(id);
            if (viewToAnimate != null) {
                viewToAnimate.setAlpha(position);
                // Views are hidden only at the very start of an exit, where leaving and position 1
                // coincide; every other update shows them.
                if (isLeaving && position == 1f) {
                    viewToAnimate.setVisibility(View.INVISIBLE);
                } else {
                    viewToAnimate.setVisibility(View.VISIBLE);
                }
            }
        }

        // sqrt(1 - position) fades the toolbar slower at first: position 0.75 gives alpha 0.5, and
        // at 1 it is hidden.
        if (mToolbar != null) {
            mToolbar.setVisibility(position == 1f ? View.INVISIBLE : View.VISIBLE);
            mToolbar.setAlpha((float) Math.sqrt(1 - position));
        }

        if (mContext instanceof Activity) {
            TypedValue colorPrimary = new TypedValue();
            TypedArray primaryAttr = mContext.obtainStyledAttributes(colorPrimary.data, new int[] { R.attr.colorPrimary });
            // Falls back to 0 when the attribute is not resolved.
            int colorPrimaryValue = primaryAttr.getColor(0, 0);
            primaryAttr.recycle();
            int actionBarColor = colorPrimaryValue;
            String selected = "#000000";
            int blackColor = Color.parseColor(selected);
            // ArgbEvaluator returns colorFrom at position 0 and colorTo at 1; isLeaving swaps
            // which end is black.
            int colorFrom = isLeaving ? blackColor : actionBarColor;
            int colorTo = isLeaving ? actionBarColor : blackColor;
            ArgbEvaluator evaluator = new ArgbEvaluator();
            int color = (int) evaluator.evaluate(position, colorFrom, colorTo);
            ((Activity) mContext).getWindow().setStatusBarColor(color);
        }

        // End of an exit: the pager adapter is deactivated and the flag reset, ready for the next
        // animationStart.
        if (isLeaving && position == 0f) {
            mPagerAdapter.setActivated(false);
            isClosed = false;
        }
    }

    /**
     * The argument is a transition id, resolved to a pager page through getPositionForId. The
     * pager adapter is activated and isClosed set before enter starts the animated open.
     */
    public void animationStart(int position) {
        Log.d("rotation", "GalleryView.animationStart - Starting animation at position: " + position);
        getPagerAdapter().setActivated(true);
        isClosed = true;
        animator.enter(position, true);
        mListener.onViewPagerOpened();
    }

    /**
     * Cleanup happens later in onPositionUpdate once the exit reaches position 0.
     */
    public void animationExit() {
        animator.exit(true);
    }


    public void removePositionUpdateListener(ViewPositionAnimator.PositionUpdateListener listener) {
        animator.removePositionUpdateListener(listener);
    }

    public ViewsTransitionAnimator<Integer> getAnimator() {
        return animator;
    }

    /**
     * Applies data at once if the grid is idle (state 0); otherwise stores it for the scroll
     * listener. Only the newest parked batch survives, since a second call while scrolling
     * overwrites the first.
     */
    public void loadPhotos(List<T> newHighResUrls, List<T> newLowResUrls, boolean paginate,
                           boolean refreshed, boolean addDataToTopOfList) {
        Log.d("rotation", "GalleryView.loadPhotos - items: " +
                (newHighResUrls != null ? newHighResUrls.size() : "null") +
                ", pagerItems: " + (newLowResUrls != null ? newLowResUrls.size() : "null") +
                ", hasMore: " + paginate +
                ", fullRefresh: " + refreshed +
                ", scrollState: " + views.grid.getScrollState());

        if (views.grid.getScrollState() == 0) {
            Log.d("rotation", "GalleryView.loadPhotos - Scroll is idle, updating photos immediately");
            updatePhotos(newHighResUrls, newLowResUrls, paginate, refreshed, addDataToTopOfList);
        } else {
            Log.d("rotation", "GalleryView.loadPhotos - Scroll is not idle, storing temp data");
            tempIsRefresh = refreshed;
            tempHasMore = paginate;
            tempmItems = newHighResUrls;
            tempmPagerItems = newLowResUrls;
            tempAddDataToTopOfList = addDataToTopOfList;
        }
    }

    /**
     * Counts a parked batch as if already applied: with 20 items shown and 10 pending, a refresh
     * gives 10 and an append gives 30. A parked empty list falls through to the current size.
     */
    public int getRecyclerDataSize() {
        if (tempmItems != null && tempmItems.size() > 0) {
            return tempIsRefresh ? tempmItems.size() : tempmItems.size() + mRecyclerAdapter.getDataSet().size();
        } else {
            return mRecyclerAdapter.getDataSet().size();
        }
    }

    /**
     * Both adapters get an empty list with refreshed true, replacing their contents.
     */
    public void clearData() {
        mRecyclerAdapter.updateData(new ArrayList<T>(), false, true, true);
        mPagerAdapter.refreshData(new ArrayList<T>(), true, true);
    }

    /**
     * The loader position is read before updateData so the slot it occupied can be removed
     * afterwards. The pager is re-selected at page 0 after a refresh, or at its current page
     * otherwise, so the adapter and outer listener see the new data.
     */
    private <T> void updatePhotos(List<T> newHighResUrls, List<T> newLowResUrls, boolean paginate, boolean refreshed, boolean addDataToTopOfList) {

        Log.d("rotation", "GalleryView.updatePhotos - Updating recycler and pager adapters");

        final int loaderPosition = mRecyclerAdapter.getLoaderPosition();

        mRecyclerAdapter.updateData(newHighResUrls, paginate, refreshed, addDataToTopOfList);
        mPagerAdapter.refreshData(newLowResUrls, refreshed, addDataToTopOfList);

        tempmItems = null;
        tempmPagerItems = null;

        // Before init there is no pager listener, and then no selection, loader removal or
        // onAdaptersUpdated happens.
        if (pagerListener != null) {
            if (refreshed) {
                pagerListener.onPageSelected(0);
            } else {
                pagerListener.onPageSelected(views.pager.getCurrentItem());
            }

            if (loaderPosition >= 0) {
                // new Handler() binds to the calling thread's looper, so this path needs a looper
                // thread such as the main thread. After 100 ms the old loader slot is removed only
                // if the data set still reaches that index.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRecyclerAdapter.getDataSet().size() > loaderPosition) {
                            mRecyclerAdapter.removeItem(loaderPosition);
                            mListener.onAdaptersUpdated();
                        }
                    }
                }, 100);
            } else {
                mListener.onAdaptersUpdated();
                // Prepended items are brought into view by scrolling back to the top.
                if (addDataToTopOfList) {
                    views.grid.smoothScrollToPosition(0);
                }
            }
        }
    }

    public void setCustomViewPager(ViewPager customPager, View customPagerBackground) {
        this.customPager = customPager;
        this.customPagerBackground = customPagerBackground;
    }

    public void addLoader() {
        mRecyclerAdapter.addLoader();
    }

    public void removeLoader() {
        mRecyclerAdapter.removeLoader();
    }

    public int getLoaderPosition() {
        return mRecyclerAdapter.getLoaderPosition();
    }

    public void addErrorView() {
        mRecyclerAdapter.addErrorView();
    }

    public void removeErrorView() {
        mRecyclerAdapter.removeErrorView();
    }

    @Override
    public void onGridItemClicked(View view) {
        if (mListener != null) {
            mListener.onGridItemClicked(view);
        }
    }

    @Override
    public void onGridItemLongClicked(View view) {
        if (mListener != null) {
            mListener.onGridItemLongClicked(view);
        }
    }

    @Override
    public void onLoadMoreThresholdReached() {
        if (mListener != null) {
            mListener.onLoadMoreThresholdReached();
        }
    }

    @Override
    public void onViewPagerClosed() {
        if (mListener != null) {
            mListener.onViewPagerClosed();
        }
    }

    @Override
    public void onViewPagerOpened() {

    }

    @Override
    public void onItemInPagerSelected(int position) {
        if (mListener != null) {
            mListener.onItemInPagerSelected(position);
        }
    }

    @Override
    public void onItemInPagerScrolled(int scrollState) {
        if (mListener != null) {
            mListener.onItemInPagerScrolled(scrollState);
        }
    }

    @Override
    public void onLoadErrorViewClicked() {
        if (mListener != null) {
            mListener.onLoadErrorViewClicked();
        }
    }

    @Override
    public void onAdaptersUpdated() {
        if (mListener != null) {
            mListener.onAdaptersUpdated();
        }
    }

    @Override
    public void onItemRemoved(int itemCount) {
        if (mListener != null) {
            mListener.onItemRemoved(itemCount);
        }
    }

    @Override
    public void onSelectionLimitReached() {
        if (mListener != null) {
            mListener.onSelectionLimitReached();
        }
    }

    @Override
    public void onViewPagerStartClosing() {
        if (mListener != null) {
            mListener.onViewPagerStartClosing();
        }
    }

    /**
     * Each index is looked up just before its removal, so it reflects earlier removals. The pager
     * list drops all matching items in one pass, with a single refresh after.
     */
    public void removeItemsFromDataSets(List<Object> itemsToRemove) {
        int index;
        for (Object itemToRemove : itemsToRemove) {
            index = mRecyclerAdapter.getDataSet().indexOf(itemToRemove);
            mRecyclerAdapter.removeItem(index);
        }
        mPagerAdapter.getDataSet().removeAll(itemsToRemove);
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * The three lists are parallel: entry i is an item, its grid position and its pager position,
     * where a pager position of -1 puts the item in the grid only. Equal items collapse to one map
     * key, keeping the last positions given.
     */
    public void addItemsToDataSets(ArrayList<Object> itemsToAdd, ArrayList<Integer> newRecItemPositions, ArrayList<Integer> newPagerItemPositions) {
        // Hash map the objects with their positions
        HashMap<Object, ArrayList<Integer>> map = new HashMap<>();

        for (int i = 0; i < itemsToAdd.size(); i++) {
            ArrayList<Integer> positions = new ArrayList<>();
            positions.add(newRecItemPositions.get(i));
            positions.add(newPagerItemPositions.get(i));
            map.put(itemsToAdd.get(i), positions);
        }

        // Sort the hashmap by recyclerview positions
        Map<Object, ArrayList<Integer>> sortedMap = sortByValue(map);
        // Inserting in ascending grid order lets each target index refer to the final list: items
        // for 2 and 5 go in at 2, then at 5, ending where asked. Pager inserts follow this same
        // grid order.
        for (Object key : sortedMap.keySet()) {
            // Add the items
            mRecyclerAdapter.addItem(sortedMap.get(key).get(0), key);
            if (sortedMap.get(key).get(1) > -1) {
                mPagerAdapter.getDataSet().add(sortedMap.get(key).get(1), key);
            }
        }
        mPagerAdapter.notifyDataSetChanged();
    }


    /**
     * Sorts entries by the first element of each value list, the grid position, and returns a
     * LinkedHashMap under the HashMap type so the sorted order is kept when iterated.
     */
    private static <K, V> HashMap<K, V> sortByValue(HashMap<K, V> map) {
        List<Map.Entry<K, V>> list = new LinkedList<>(map.entrySet());
        Collections.sort(list, new Comparator<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(Object o1, Object o2) {
                return ((Comparable<Object>) ((ArrayList<?>) ((Map.Entry<?, ?>) o1).getValue()).get(0))
                        .compareTo(((ArrayList<?>) ((Map.Entry<?, ?>) o2).getValue()).get(0));
            }
        });

        HashMap<K, V> result = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }

    /**
     * Forwards to the recycler adapter, which keeps the has-more flag.
     */
    public void setHasMoreManually(boolean hasMore){
        mRecyclerAdapter.setHasMoreManually(hasMore);
    }

    /**
     * The grid is found in the inflated layout when the holder is built; init assigns pager and
     * background right after.
     */
    private class DefaultViewHolder {

        ViewPager pager = null;
        View pagerBackground = null;
        final RecyclerView grid;

        DefaultViewHolder() {
            grid = (RecyclerView) inflatedView.findViewById(R.id.advanced_grid);
        }
    }
}
