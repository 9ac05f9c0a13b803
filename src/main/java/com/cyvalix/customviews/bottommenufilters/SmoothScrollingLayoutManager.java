/*
 * Layout manager whose smoothScrollToPosition builds a new LinearSmoothScroller on each call,
 * overriding two of its hooks: the horizontal snap preference and the time spent per pixel. The
 * Context given to the constructor is kept because those scrollers are created later.
 */
package com.cyvalix.customviews.bottommenufilters;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager whose smooth scroll runs slower than the default one and stops with the
 * target item at the start of the row.
 */
public class SmoothScrollingLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds to scroll one inch; the default scroller uses 25.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;
    private final Context mContext;

    public SmoothScrollingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mContext = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
            @Override
            protected int getHorizontalSnapPreference() {
                // Only the horizontal preference is overridden, so a vertical list keeps the
                // scroller's default snap.
                return SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi this is 100 / 480 ≈ 0.21 ms, so a 1000 px
                // scroll takes about 208 ms, four times as long as with 25.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // The target must be set before startSmoothScroll, which hands the scroller to the
        // RecyclerView to run.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
