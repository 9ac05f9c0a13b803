/*
 * Builds a three-level filter menu: a horizontal row of main filters, a sub-filter panel that
 * slides up above it, and a vertical level-3 list that pops up next to a tapped sub filter. The
 * constructor only inflates the layout. createViews must then run before any other method, because
 * it looks up every child view, builds the three adapters and wires their clicks. Taps flow from
 * the adapters into mainFilterListener or subFilterListener, which change selections, animate the
 * panels and report each choice to the host's SelectedFilterListener. That listener is used
 * without a null check, so it must be set before the first click arrives.
 */
package com.cyvalix.customviews.bottommenufilters;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.bottommenu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.wasabeef.recyclerview.animators.SlideInRightAnimator;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class BottomFiltersMenu extends RelativeLayout
{
    /**
     * Keys for the three adapters. The selection helpers send any string other than Main or Sub to
     * the level-3 adapter. Tapped level-3 items are told apart from sub-row items by comparing
     * their view tag with ADAPTER_TYPE_Level3.
     */
    public static final String ADAPTER_TYPE_MAIN = "Main";
    public static final String ADAPTER_TYPE_SUB = "Sub";
    public static final String ADAPTER_TYPE_Level3 = "Level3";

    private RecyclerView mRecyclerMainFilters;
    public RecyclerView mRecyclerSubFilters;
    private RecyclerView mRecyclerLevel3;
    private RecyclerView mDataRecyclerView;

    private MainFiltersAdapter mAdapterSubFilters;
    private MainFiltersAdapter mAdapterMainFilters;

    private RelativeLayout layoutSubFilters;
    private FrameLayout layoutSubFiltersHeader;
    private LinearLayout layoutAdditionalSubView;
    private LinearLayout layoutProgress;

    private View subFiltersBackgroundView;
    private ImageView layoutSubFiltersBackground;

    private SelectedFilterListener mListener;
    /**
     * Set only in the end actions of showSubFilters and hideSubFilters. During the 250 ms slide it
     * still holds the previous state.
     */
    private boolean isSubFilterViewVisible = false;

    private View view;
    private Handler mHandler;
    private ImageView imgArrowStart;
    private ImageView imgArrowEnd;

    /**
     * True from the start of an arrow hint until one of the arrow fade-out end actions clears it.
     * While it is true, showArrows does nothing.
     */
    private boolean inAnimatingArrows = false;
    /**
     * Allows only one delayed level-3 refill thread at a time. It is set before the thread starts
     * and cleared in the runnable that thread posts back.
     */
    private AtomicBoolean isRemoveThreadStarted;
    private MainFiltersAdapter level3FilterAdapter;
    /**
     * Target of the pending level-3 refill, read only when the delayed runnable runs. A later
     * click before then overwrites these three fields, so the last click's filter and anchor view
     * are the ones shown.
     */
    private List<Filter> lisLevel3Filters;
    private View pendingLevel3View;
    private Filter pendingLevel3Filter;

    private Context mContext;

    public BottomFiltersMenu(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public BottomFiltersMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public BottomFiltersMenu(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    /**
     * Only inflates and attaches the layout. The children are looked up later in createViews, so
     * no other field is usable until that call.
     */
    private void init() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View layoutView = mLayoutInflater.inflate(R.layout.custom_menu_filters, null);
        addView(layoutView);
    }

    /**
     * Must be called once after construction. Every public method except the constructors depends
     * on the views and adapters assigned here.
     */
    public void createViews(FilterFactory factory, int mainFilterColor) {
        mRecyclerMainFilters = (RecyclerView) findViewById(R.id.recycler_main_filter);
        view = (View) findViewById(R.id.view);
        mRecyclerMainFilters.setBackgroundColor(mainFilterColor);
        mRecyclerSubFilters = (RecyclerView) findViewById(R.id.recycler_sub_filter);
        layoutSubFiltersBackground = (ImageView) findViewById(R.id.layout_sub_filters_background);
        layoutSubFilters = (RelativeLayout) findViewById(R.id.layout_sub_filters);
        mRecyclerLevel3 = findViewById(R.id.recycler_level3);
        subFiltersBackgroundView = findViewById(R.id.background_view);
        layoutProgress = findViewById(R.id.progress_view);
        layoutAdditionalSubView = (LinearLayout) findViewById(R.id.additional_sub_filters_view);
        layoutSubFiltersHeader = findViewById(R.id.layout_sub_filters_headers);
        imgArrowStart = findViewById(R.id.arrow_start);
        imgArrowEnd = findViewById(R.id.arrow_end);

        mAdapterSubFilters = new MainFiltersAdapter(mContext, ADAPTER_TYPE_SUB, factory);
        mAdapterMainFilters = new MainFiltersAdapter(mContext, ADAPTER_TYPE_MAIN, factory);
        // Only the main row draws a background behind its selected item; the sub and level-3
        // adapters are not given this setting.
        mAdapterMainFilters.setSelectedFilterBackgroundEnabled();
        level3FilterAdapter = new MainFiltersAdapter(mContext, ADAPTER_TYPE_Level3, factory);

        // Listeners are attached before the adapters are set, so the adapters already carry their
        // click callbacks when they are bound.
        setListeners();
        setAdapters();
        setSlideInReightAnimation(mRecyclerSubFilters);
        setSlideInUpAnimation(mRecyclerLevel3);

        isRemoveThreadStarted = new AtomicBoolean(false);
        // The Handler binds to the looper of the calling thread. The level-3 refill thread posts
        // its view updates through it, so createViews has to run on the main thread.
        mHandler = new Handler();
        lisLevel3Filters = new ArrayList<>();

        // In Android, setting a click listener, even a null one, marks the view clickable. Taps on
        // the progress and empty/error areas are then consumed instead of falling through to views
        // beneath.
        layoutAdditionalSubView.setOnClickListener(null);
        layoutProgress.setOnClickListener(null);
    }

    /**
     * Gives a short scroll hint on the sub-filter row. Each arrow fades in over 500 ms, stays for
     * 500 ms and fades out over 500 ms, so the whole hint lasts about 1.5 s.
     */
    private void showArrows() {
        if(!inAnimatingArrows) {
            inAnimatingArrows = true;
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerSubFilters.getLayoutManager();
            // This is 0 when the first item is fully shown. If no item is fully visible the value
            // is -1 (NO_POSITION), which is not 0, so the start arrow is shown.
            int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();

            if (firstVisiblePosition != 0) {
                imgArrowStart.setVisibility(VISIBLE);
                imgArrowStart.animate().setDuration(500).alpha(1).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The delay Handler is created inside an animation end action, which runs
                        // on the UI thread, so it posts to the main looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imgArrowStart.animate().setDuration(500).alpha(0).withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        imgArrowStart.setVisibility(GONE);
                                        inAnimatingArrows = false;
                                    }
                                }).start();

                            }
                        }, 500);

                    }
                }).start();
            }

            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

            if (lastVisiblePosition != (level3FilterAdapter.getDataSet().size())) {
                imgArrowEnd.setVisibility(VISIBLE);
                imgArrowEnd.animate().setDuration(500).alpha(1).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                imgArrowEnd.animate().setDuration(500).alpha(0).withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        imgArrowEnd.setVisibility(GONE);
                                        inAnimatingArrows = false;
                                    }
                                }).start();

                            }
                        }, 500);

                    }
                }).start();
            }
        }
    }

    /**
     * Sub-filter row animator. New items slide in from the right over 300 ms, removals take 1 ms
     * so old items vanish almost at once, and change animations are off.
     */
    private void setSlideInReightAnimation(RecyclerView recyclerView){
        SlideInRightAnimator animator = new SlideInRightAnimator();
        animator.setSupportsChangeAnimations(false);
        animator.setAddDuration(300);
        animator.setRemoveDuration(1);
        animator.setChangeDuration(0);
        recyclerView.setItemAnimator(animator);
    }

    /**
     * Level-3 list animator. Its 200 ms remove duration sets every delay before hiding the list:
     * 200 ms directly, or 240 ms with the 1.2 factor.
     */
    private void setSlideInUpAnimation(RecyclerView recyclerView){
        SlideInUpAnimator animator = new SlideInUpAnimator();
        animator.setSupportsChangeAnimations(false);
        animator.setAddDuration(300);
        animator.setChangeDuration(0);
        animator.setRemoveDuration(200);
        recyclerView.setItemAnimator(animator);
    }

    private void setListeners() {
        mAdapterMainFilters.setFilterClickListener(mainFilterListener);
        mAdapterSubFilters.setFilterClickListener(subFilterListener);
        // The level-3 adapter shares the sub-filter click handler. Inside the handler, the view
        // tag tells which list the tap came from.
        level3FilterAdapter.setFilterClickListener(subFilterListener);
        mRecyclerSubFilters.addOnScrollListener(recyclerViewScrollListener);
    }

    /**
     * When the user starts dragging the sub-filter row (scroll state 1, SCROLL_STATE_DRAGGING)
     * while the level-3 list is showing, the level-3 items are removed. The list is hidden once
     * their 200 ms remove animation has had time to run.
     */
    private RecyclerView.OnScrollListener recyclerViewScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if((mRecyclerLevel3.getVisibility() != View.GONE)) {
                if (1 == newState) {
                    level3FilterAdapter.removeItems();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerLevel3.setVisibility(View.GONE);
                        }
                    }, mRecyclerLevel3.getItemAnimator().getRemoveDuration());

                }
            }
        }
    };

    public void setSelectedFilterListener(SelectedFilterListener listener) {
        mListener = listener;
    }

    /**
     * Links the host's content list to the menu. Dragging that list closes an open menu.
     */
    public void setDataRecyclerView(RecyclerView recyclerView){
        mDataRecyclerView = recyclerView;
        mDataRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("state :: ", newState+"");
                if(isMenuFiltersOpened()){
                    if (1 == newState) {
                        closeMenu();
                    }
                }
            }
        });
        // Every ACTION_UP seen by the content list calls closeMenu, even if the menu is already
        // closed. Returning false leaves the touch for the list to handle normally.
        mDataRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if(e.getAction() == MotionEvent.ACTION_UP) {
                    closeMenu();
                }

                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * Each recycler is set up only if it was found in the inflated layout. The main row has no
     * item animations, the sub row scrolls horizontally, and the level-3 list uses a default
     * vertical LinearLayoutManager.
     */
    private void setAdapters() {
        if(mRecyclerMainFilters != null) {
            mRecyclerMainFilters.setItemAnimator(null);
            mRecyclerMainFilters.setAdapter(mAdapterMainFilters);
            SpanningLinearLayoutManager llm = new SpanningLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, true);
            mRecyclerMainFilters.setLayoutManager(llm);
        }
        if(mRecyclerSubFilters != null) {
            mRecyclerSubFilters.setAdapter(mAdapterSubFilters);
            SmoothScrollingLayoutManager llm = new SmoothScrollingLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            llm.setSmoothScrollbarEnabled(true);
            mRecyclerSubFilters.setLayoutManager(llm);
        }
        if(mRecyclerLevel3 != null){
            mRecyclerLevel3.setAdapter(level3FilterAdapter);
            LinearLayoutManager llm = new LinearLayoutManager(mContext);
            llm.setSmoothScrollbarEnabled(true);
            mRecyclerLevel3.setLayoutManager(llm);
        }
    }

    /**
     * Replaces the main row's filters. The sub and level-3 lists are filled later, from the tapped
     * filter's children.
     */
    public void setMainFiltersList(List<Filter> list) {
        mAdapterMainFilters.setListFilters(list);
    }

    /**
     * Call this when a filter's loading state or children change. The main row item is refreshed
     * first. If that filter is the selected main filter, the progress, empty or error area is
     * redrawn for its new state. Only when the panel is open, notifySubData is true and the state
     * is SUCCESS is the sub list rebuilt from the filter's children. For example, a selected
     * filter going from LOADING to SUCCESS first hides the progress and shows the recycler, then
     * refills it.
     */
    public void notifyFilterDataChanged(Filter filter, boolean notifySubData) {
        if (filter != null) {
            mAdapterMainFilters.notifyFilterDataUpdated(filter);

            if(mAdapterMainFilters.isFilterSelected(filter.getId())) {
                handleSubFilterStates(filter);
            }
            if (isSubFilterViewVisible && notifySubData) {
                if (filter.getSubFiltersState() == Filter.SubFiltersState.STATE_SUCCESS) {
                    if (mAdapterMainFilters.isFilterSelected(filter.getId())) {
                        mAdapterSubFilters.removeItems();
                        mAdapterSubFilters.setListFilters(filter.getListFilters());
                    }
                }
            }
        }
    }

    /**
     * Only the sub-filter adapter is told about the change. The main row and level-3 list are left
     * as they are.
     */
    public void updateSubFilter(Filter mainFilter) {
        mAdapterSubFilters.notifyFilterDataUpdated(mainFilter);
    }

    /**
     * Shows exactly one of progress, empty view, error view or the sub recycler. It returns true
     * only for states other than LOADING, EMPTY and ERROR, and callers use that true result to
     * decide whether to run the arrow hint. The extra area is emptied on every call, so repeated
     * empty or error states do not stack views.
     */
    private boolean handleSubFilterStates(Filter filter) {
        layoutSubFiltersBackground.setVisibility(View.GONE);
        layoutAdditionalSubView.removeAllViews();
        if (filter.getSubFiltersState() == Filter.SubFiltersState.STATE_LOADING) {
            layoutAdditionalSubView.setVisibility(View.GONE);
            layoutProgress.setVisibility(View.VISIBLE);
            mRecyclerSubFilters.setVisibility(View.GONE);
            imgArrowStart.setVisibility(GONE);
            imgArrowEnd.setVisibility(GONE);
            return false;
        } else if (filter.getSubFiltersState() == Filter.SubFiltersState.STATE_EMPTY) {
            layoutProgress.setVisibility(View.GONE);
            layoutSubFiltersBackground.setVisibility(View.GONE);
            mRecyclerSubFilters.setVisibility(View.GONE);
            layoutAdditionalSubView.setVisibility(View.VISIBLE);
            // A new empty view is requested from the filter each time this branch runs; the old
            // one was removed at the top of the method.
            layoutAdditionalSubView.addView(filter.addEmptyView(mContext));
            imgArrowStart.setVisibility(GONE);
            imgArrowEnd.setVisibility(GONE);
            return false;
        } else if (filter.getSubFiltersState() == Filter.SubFiltersState.STATE_ERROR) {
            layoutProgress.setVisibility(View.GONE);
            mRecyclerSubFilters.setVisibility(View.GONE);
            layoutAdditionalSubView.setVisibility(View.VISIBLE);
            layoutAdditionalSubView.addView(filter.addErrorView(mContext));
            imgArrowStart.setVisibility(GONE);
            imgArrowEnd.setVisibility(GONE);
            return false;
        } else {
            layoutProgress.setVisibility(View.GONE);
            mRecyclerSubFilters.setVisibility(View.VISIBLE);
            layoutAdditionalSubView.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * Places the level-3 list next to the tapped sub-filter view, using its x position in the
     * window. Views in the right half of the screen get a right-to-left list aligned to their end;
     * views in the left half get a left-to-right list starting just after their left edge.
     */
    private void handleLevel3RecyclerPosition(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);

        // A view partly scrolled off the left edge reports a negative x, which is clamped to 0.
        int x = location[0] < 0 ? 0 : location[0];


        // For example, with a screen 1080 px wide the cut-off is 540. A view at x = 700 takes this
        // branch, and a view at x = 100 takes the other one.
        if (x > getScreenWidth() / 2) {
            level3FilterAdapter.forecRTLLayout(true);
            mRecyclerLevel3.setVisibility(View.VISIBLE);

            // the list width is only known after layout, so align it to the clicked view's end then
            final int finalX = x;
            mRecyclerLevel3.post(new Runnable() {
                public void run() {
                    final int width = mRecyclerLevel3.getWidth();
                    // Worked example: with finalX 700, list width 300 and view width 200, newX =
                    // 700 − (300 − 200) − 35 = 565.
                    int newX = finalX - (width - view.getWidth()) - 35;
                    mRecyclerLevel3.setX(newX);
                }
            });

        } else {
            // A view at x = 100 places the list at 130. Here the position is set before the list
            // becomes visible, because no width is needed.
            mRecyclerLevel3.setX(x + 30);
            mRecyclerLevel3.setVisibility(View.VISIBLE);
            level3FilterAdapter.forecRTLLayout(false);
        }
    }

    /**
     * Slides the panel up by the main row's current height over 250 ms. The visibility flag turns
     * true, and the callback runs, only after the slide ends.
     */
    private void showSubFilters(final HideShowSubFiltersViewListener listener) {
        layoutSubFilters.setVisibility(View.VISIBLE);
        layoutSubFilters.animate().translationY(-this.mRecyclerMainFilters.getHeight()).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                isSubFilterViewVisible = true;
                if (listener != null) {
                    listener.onHideShowFinish();
                }
            }
        }).start();
    }

    /**
     * translationY is absolute, so the panel moves from minus the main row height to plus that
     * height before it is set to GONE. The next show animates back up from that lower position.
     */
    private void hideSubFilters(final HideShowSubFiltersViewListener listener) {
        layoutSubFilters.animate().translationY(this.mRecyclerMainFilters.getHeight()).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                layoutSubFilters.setVisibility(View.GONE);
                isSubFilterViewVisible = false;
                if (mListener != null) {
                    listener.onHideShowFinish();
                }
            }
        }).start();
    }

    /**
     * Public closing action, also reached through closeMenu and when a main filter without
     * children is tapped; the view argument is never used. It clears the main selection, empties
     * the level-3 list and hides it after its 200 ms remove animation. It slides the panel down
     * and removes the header views once the slide ends.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            mAdapterMainFilters.clearSelectedFilters();
            level3FilterAdapter.removeItems();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerLevel3.setVisibility(View.GONE);
                }
            }, mRecyclerLevel3.getItemAnimator().getRemoveDuration());

            hideSubFilters(new HideShowSubFiltersViewListener() {
                @Override
                public void onHideShowFinish() {
                    layoutSubFiltersHeader.removeAllViews();
                }
            });
        }
    };

    /**
     * Handles a tap in the main row. Tapping the already-selected filter while the panel is open
     * closes the menu. Any other tap makes that filter the single selection. A filter with
     * children refills the sub row and reports the choice once the panel is in place; a filter
     * without children closes the menu and reports at once.
     */
    private BottomFilterMenuListener mainFilterListener = new BottomFilterMenuListener() {
        @Override
        public void onFilterClicked(int position, Filter filter, View v) {
            if (mAdapterMainFilters.getSelectedFilters().contains(filter.getId()) && isSubFilterViewVisible) {
                    closeMenu();
                return;
            }

            mAdapterMainFilters.clearSelectedFilters();
            mAdapterMainFilters.addFilterToSelected(filter.getId());
            // setBackgroundColor takes a color value, so getColorId has to return a resolved
            // color, not a resource id.
            subFiltersBackgroundView.setBackgroundColor(filter.getColorId());

            if(filter.hasSubFilters()) {
                // When the filter allows scrolling to a position and one of its children is
                // already selected in the sub row, item animations are turned off so the list
                // reappears in place. In every other case the slide-in animator is restored.
                if (filter.isScrollToPositionEnabled() && mAdapterSubFilters.getSelectedFilters().size() > 0) {
                    boolean isNeedAnimation = true;
                    for (Filter eachFilter : filter.getListFilters()) {
                        if (mAdapterSubFilters.getSelectedFilters().contains(eachFilter.getId())) {
                            isNeedAnimation = false;
                            break;
                        }
                    }

                    if (!isNeedAnimation) {
                        mRecyclerSubFilters.setItemAnimator(null);
                    } else {
                        setSlideInReightAnimation(mRecyclerSubFilters);
                    }
                } else {
                    setSlideInReightAnimation(mRecyclerSubFilters);
                }

                if(mRecyclerLevel3.getVisibility() != GONE){
                    mRecyclerLevel3.setVisibility(GONE);
                }

                // The old sub items go first. With the 1 ms remove duration, the delayed refill
                // below can follow almost at once.
                mAdapterSubFilters.removeItems();

                // The header is replaced only when the filter supplies one; otherwise the previous
                // header stays.
                if (filter.addHeaderView(mContext) != null) {
                    layoutSubFiltersHeader.removeAllViews();
                    layoutSubFiltersHeader.addView(filter.addHeaderView(mContext));
                }

                // If the panel is closed, the sub list is filled only after the slide-up ends. If
                // it is already open, the refill waits for the remove animation instead.
                if (!isSubFilterViewVisible) {
                    final Handler mHandler = new Handler();
                    showSubFilters(new HideShowSubFiltersViewListener() {
                        @Override
                        public void onHideShowFinish() {
                            mAdapterSubFilters.setListFilters(filter.getListFilters());
                            mListener.onFilterSelected(filter);
                            // The arrow hint waits for the 300 ms add animation so item positions
                            // are final when visibility is measured. With no animator it runs at
                            // once.
                            if(handleSubFilterStates(filter)){
                                if(mRecyclerSubFilters.getItemAnimator() == null){
                                    showArrows();
                                } else {
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            showArrows();
                                        }
                                    }, mRecyclerSubFilters.getItemAnimator().getAddDuration());
                                }
                            }
                        }
                    });
                } else {
                    // With the slide-in animator this is 1 ms; with animations disabled it is 0.
                    long delay = mRecyclerSubFilters.getItemAnimator() == null ? 0 : mRecyclerSubFilters.getItemAnimator().getRemoveDuration();
                    final Handler mHandler = new Handler();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdapterSubFilters.setListFilters(filter.getListFilters());
                            mListener.onFilterSelected(filter);
                            if(handleSubFilterStates(filter)){
                                if(mRecyclerSubFilters.getItemAnimator() == null){
                                    showArrows();
                                } else {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showArrows();
                                            }
                                        }, mRecyclerSubFilters.getItemAnimator().getAddDuration());
                                    }
                                }
                            }
                    }, delay);
                }
            } else {
                // A filter without children has no panel to show. The extra area is cleared,
                // everything is closed, and the choice is reported.
                layoutAdditionalSubView.removeAllViews();
                clickListener.onClick(null);
                mListener.onFilterSelected(filter);
            }
        }
    };

    /**
     * Handles taps from both the sub row and the level-3 list. Search filters are reported at
     * once. A sub filter with children opens or refreshes the level-3 list. A leaf closes the
     * level-3 list and is reported.
     */
    private BottomFilterMenuListener subFilterListener = new BottomFilterMenuListener() {
        @Override
        public void onFilterClicked(int position, Filter filter, View v) {
            if (filter.getIsSearchFilter()) {
                mListener.onFilterSelected(filter);

                return;
            }



            if (filter.hasSubFilters()) {
                // Tapping the selected sub filter while its level-3 list is open only reports it
                // again, without rebuilding the list.
                if (mAdapterSubFilters.getSelectedFilters().contains(filter.getId()) && mRecyclerLevel3.getVisibility() != View.GONE) {
                    mListener.onFilterSelected(filter);

                    return;
                }

                // The children are copied into a list this view owns. The delayed refill then
                // reads this copy rather than the filter's own list.
                lisLevel3Filters.clear();
                lisLevel3Filters.addAll(filter.getListFilters());
                pendingLevel3View = v;
                pendingLevel3Filter = filter;
                level3FilterAdapter.removeItems();


                // The size check runs after removeItems. If a refill thread is already waiting,
                // this tap only updates the pending fields, and that thread shows the newest ones.
                if (level3FilterAdapter.getDataSet().size() == 0 && !isRemoveThreadStarted.get()) {
                    isRemoveThreadStarted.set(true);
                    // wait for the remove animation to finish before showing the new level 3 list
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Sleeps off the main thread for 1.2 × the remove duration, 200 ×
                                // 1.2 = 240 ms, so the old items finish leaving first.
                                Thread.sleep((long) (mRecyclerLevel3.getItemAnimator().getRemoveDuration() * 1.2));
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // The view work is posted back through the Handler made in
                            // createViews, because views may only be changed on the UI thread.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    level3FilterAdapter.setListFilters(lisLevel3Filters);
                                    handleLevel3RecyclerPosition(pendingLevel3View);
                                    isRemoveThreadStarted.set(false);

                                    mListener.onFilterSelected(pendingLevel3Filter);
                                }
                            });
                        }
                    }).start();
                }
                // This branch never continues to the leaf handling below; the choice is reported
                // by the delayed runnable.
                return;
            }

            // For a leaf tapped inside the level-3 list, the choice is reported at once and the
            // list hides 240 ms later. For a leaf in the sub row, both the hiding and the report
            // wait 240 ms. The tapped view must carry a tag, because getTag() is dereferenced.
            if(mRecyclerLevel3.getVisibility() != View.GONE && v.getTag().equals(ADAPTER_TYPE_Level3)){
                mListener.onFilterSelected(filter);
                level3FilterAdapter.removeItems();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerLevel3.setVisibility(View.GONE);
                    }
                }, (long) (mRecyclerLevel3.getItemAnimator().getRemoveDuration() * 1.2));
            } else {
                level3FilterAdapter.removeItems();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerLevel3.setVisibility(View.GONE);
                        mListener.onFilterSelected(filter);
                    }
                }, (long) (mRecyclerLevel3.getItemAnimator().getRemoveDuration() * 1.2));
            }

        }
    };

    /**
     * Main and Sub pick their own adapters, and any other value picks the level-3 adapter. A null
     * adapterType throws, because equals is called on it.
     */
    public List<String> getSelectedFiltersIds(String adapterType) {
        if (adapterType.equals(ADAPTER_TYPE_MAIN)) {
            return mAdapterMainFilters.getSelectedFilters();
        } else if (adapterType.equals(ADAPTER_TYPE_SUB)){
            return mAdapterSubFilters.getSelectedFilters();
        } else {
            return level3FilterAdapter.getSelectedFilters();
        }
    }

    /**
     * True if the id is selected in any of the three adapters.
     */
    public boolean isSelectedFilter(String filterId) {
        return  mAdapterMainFilters.isFilterSelected(filterId)
                || mAdapterSubFilters.isFilterSelected(filterId)
                || level3FilterAdapter.isFilterSelected(filterId);
    }

    /**
     * Searches the main, then sub, then level-3 data and returns the first filter with that id, or
     * null if none matches. The sub and level-3 lists only hold the children of the current
     * selection.
     */
    public Filter getFilterById(String filterId) {
        for (Filter eachFilter : mAdapterMainFilters.getDataSet()) {
            if (eachFilter.getId().equals(filterId)) {
                return eachFilter;
            }
        }
        for (Filter eachFilter : mAdapterSubFilters.getDataSet()) {
            if (eachFilter.getId().equals(filterId)) {
                return eachFilter;
            }
        }
        for (Filter eachFilter : level3FilterAdapter.getDataSet()) {
            if (eachFilter.getId().equals(filterId)) {
                return eachFilter;
            }
        }

        return null;
    }

    /**
     * Uses the same Main, Sub, else level-3 routing as getSelectedFiltersIds.
     */
    public void removeFilterFromSelected(List<String> filterList, String adapterType) {
        if (adapterType.equals(ADAPTER_TYPE_MAIN)) {
            mAdapterMainFilters.removeFilterFromSelected(filterList);
        } else if (adapterType.equals(ADAPTER_TYPE_SUB)){
            mAdapterSubFilters.removeFilterFromSelected(filterList);
        } else {
            level3FilterAdapter.removeFilterFromSelected(filterList);
        }

    }

    /**
     * Only changes the chosen adapter's selection. The panels are not opened or animated.
     */
    public void addFilterToSelected(String filterId, String adapterType) {
        if (adapterType.equals(ADAPTER_TYPE_MAIN)) {
            mAdapterMainFilters.addFilterToSelected(filterId);
        } else if (adapterType.equals(ADAPTER_TYPE_SUB)){
            mAdapterSubFilters.addFilterToSelected(filterId);
        } else {
            level3FilterAdapter.addFilterToSelected(filterId);
        }
    }

    /**
     * Searches only the sub-filter row. An unknown id leaves position at -1, so nothing scrolls.
     */
    public void scrollToPosition(String selectionId) {
        int position = -1;
        for (Filter eachFilter : mAdapterSubFilters.getDataSet()) {
            if (eachFilter.getId().equals(selectionId)) {
                position = mAdapterSubFilters.getDataSet().indexOf(eachFilter);
                break;
            }
        }

        if (position != -1) {
            mRecyclerSubFilters.smoothScrollToPosition(position);
        }
    }

    /**
     * Always runs the full closing sequence, even when the panel is already hidden.
     */
    public void closeMenu() {
        clickListener.onClick(null);
    }

    /**
     * Reflects the state at the end of the last slide animation, so it stays false while the panel
     * is still sliding up.
     */
    public boolean isMenuFiltersOpened(){
        return isSubFilterViewVisible;
    }

    public interface SelectedFilterListener {
        void onFilterSelected(Filter selectedFilter);
    }

    /**
     * Called when a panel slide ends, so follow-up work runs only once the panel has reached its
     * new position.
     */
    private interface HideShowSubFiltersViewListener {
        void onHideShowFinish();
    }

    /**
     * The context passed to the constructor must be an AppCompatActivity, otherwise this cast
     * throws ClassCastException. The value is the display width in pixels.
     */
    private int getScreenWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((AppCompatActivity)mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * These getters return views that stay null until createViews has run.
     */
    public RecyclerView getRecyclerMainFilters() {
        return mRecyclerMainFilters;
    }

    public View getViewHelp() {
        return view;
    }

    public RecyclerView getRecyclerSubFilters() {
        return mRecyclerSubFilters;
    }

    public RecyclerView getmRecyclerLevel3() {
        return mRecyclerLevel3;
    }
}
