/*
 * A LinearLayout that gives each child from its XML a click listener reporting the child and its
 * index to a single OnTabClickedListener.
 */
package com.obrono.intelli.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Bar of action tabs under the full screen viewer. The tabs are the bar's children in its layout;
 * a tab that is GONE gives its room to the others. A tap reports the tab view and its index.
 */
public class ExpandableBottomTabBar extends LinearLayout {

    public interface OnTabClickedListener {
        void onTabClicked(View view, int tabPosition);
    }

    /**
     * At most one listener; setting another replaces it, and null silences the tabs.
     */
    private OnTabClickedListener mListener;

    public ExpandableBottomTabBar(Context context) {
        super(context);
    }

    public ExpandableBottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableBottomTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs once the XML children are added, so only those get listeners; a
        // child added later in code gets none.
        for (int i = 0; i < getChildCount(); i++) {
            // The index counts GONE children too: with the first tab gone, a tap on the third
            // child still reports 2.
            final int tabPosition = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before a listener is set are dropped.
                    if (mListener != null)
                        mListener.onTabClicked(v, tabPosition);
                }
            });
        }
    }

    public void setOnTabClickedListener(OnTabClickedListener listener) {
        mListener = listener;
    }
}
