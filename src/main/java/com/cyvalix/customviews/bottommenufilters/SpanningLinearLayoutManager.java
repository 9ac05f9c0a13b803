/*
 * Makes every item of a linear list take an equal share of the list's length along its
 * orientation. All three layout params factories pass their result through spanLayoutSize, which
 * sets the width (horizontal) or height (vertical) to the span. checkLayoutParams rejects params
 * whose size no longer matches the current span, so params created earlier are rebuilt through
 * those factories.
 */
package com.cyvalix.customviews.bottommenufilters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Linear layout manager that shares the row between all its items, so the main filters fill the
 * menu's width in equal parts instead of scrolling.
 */
public class SpanningLinearLayoutManager extends LinearLayoutManager {

    public SpanningLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Every route by which params are made for a child ends in spanLayoutSize, so no child
        // keeps the plain size.
        return spanLayoutSize(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, android.util.AttributeSet attrs) {
        return spanLayoutSize(super.generateLayoutParams(c, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return spanLayoutSize(super.generateLayoutParams(lp));
    }

    /**
     * A change in item count or size changes the span. For example, going from 4 to 5 filters in
     * 1080 px moves the span from 270 to 216, so params with width 270 fail this check.
     */
    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Params made before the item count or the size was known are regenerated with the span.
        return super.checkLayoutParams(lp) && (getItemCount() == 0
                || (getOrientation() == HORIZONTAL ? lp.width == getSpanSize() : lp.height == getSpanSize()));
    }

    private RecyclerView.LayoutParams spanLayoutSize(RecyclerView.LayoutParams layoutParams) {
        // With no items yet or no size yet, the params are left as they came.
        if (getItemCount() == 0 || getSpanSize() <= 0)
            return layoutParams;
        // Only the size along the orientation is set; the other dimension keeps the value the
        // params came with.
        if (getOrientation() == HORIZONTAL) {
            layoutParams.width = getSpanSize();
        } else if (getOrientation() == VERTICAL) {
            layoutParams.height = getSpanSize();
        }
        return layoutParams;
    }

    /**
     * For example, a 1080 px wide row with 4 filters gives each one 270 px.
     */
    private int getSpanSize() {
        if (getItemCount() == 0)
            return 0;
        // Padding is taken off before dividing, and integer division drops the remainder: 1000 px
        // over 3 items gives 333 each, leaving 1 px unused.
        if (getOrientation() == HORIZONTAL)
            return (getWidth() - getPaddingLeft() - getPaddingRight()) / getItemCount();
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / getItemCount();
    }
}
