/*
 * A GridLayout that works out its column count from the measured width on each measure, before
 * GridLayout places the cells.
 */
package com.obrono.intelli.customviews.materialabout.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

/**
 * A grid that puts as many columns in a row as its width holds, each at least 96dp wide, and never
 * more columns than it has items.
 */
public class AutoFitGridLayout extends GridLayout {

    private static final int MIN_COLUMN_WIDTH_DP = 96;

    public AutoFitGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 96 dp in pixels, for example 192 at density 2.0.
        int minColumnWidth = (int) (MIN_COLUMN_WIDTH_DP * getResources().getDisplayMetrics().density);
        // A 1000-pixel width fits 1000 / 192 = 5 columns, capped to 3 with three children; no
        // children or no width still gives 1.
        int columns = Math.max(1, Math.min(getChildCount(), MeasureSpec.getSize(widthSpec) / minColumnWidth));
        // Setting the count asks for a new layout, so it is set only when it changes. The children
        // keep the cells placed for the old count: they are placed anew.
        if (columns != getColumnCount()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The fresh params copy only the margins, dropping the old row and column specs.
                child.setLayoutParams(new LayoutParams((MarginLayoutParams) child.getLayoutParams()));
            }
            setColumnCount(columns);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
