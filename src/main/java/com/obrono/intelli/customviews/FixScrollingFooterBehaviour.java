/*
 * Keeps a scrolling view's bottom padding in step with its AppBarLayout, so content at the bottom
 * stays reachable while the view is pushed down by the bar. After the base behaviour positions the
 * child, the bottom padding becomes the bar's total scroll range plus its current top. With a
 * range of 168 px, an expanded bar (top 0) gives 168 px of padding and a fully collapsed one (top
 * -168) gives 0.
 */
package com.obrono.intelli.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingFooterBehaviour extends AppBarLayout.ScrollingViewBehavior {

    private AppBarLayout appBarLayout;

    public FixScrollingFooterBehaviour() {
    }

    public FixScrollingFooterBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
                                          View dependency) {

        // Only the first dependency is kept; later calls compute padding from this same bar.
        if (appBarLayout == null)
            appBarLayout = (AppBarLayout) dependency;

        boolean handled = super.onDependentViewChanged(parent, child, dependency);
        int newBottomPadding = calculateBottomPadding(appBarLayout);
        boolean paddingUpdated = newBottomPadding != child.getPaddingBottom();

        if (paddingUpdated) {
            child.setPadding(
                    child.getPaddingLeft(), child.getPaddingTop(),
                    child.getPaddingRight(), newBottomPadding);
            // The padding is only set and a layout requested when the value differs, which avoids
            // relayout on every scroll step.
            child.requestLayout();
        }

        // Returning true when only the padding changed still tells the CoordinatorLayout that the
        // child was altered.
        return paddingUpdated || handled;
    }

    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
