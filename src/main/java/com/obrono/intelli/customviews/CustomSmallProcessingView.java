/*
 * A CustomLoadingView that only swaps in the small processing layout.
 */
package com.obrono.intelli.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.obrono.intelli.R;

/**
 * Small processing spinner, for a grid cell's corner and the full screen viewer.
 */
public class CustomSmallProcessingView extends CustomLoadingView {

    public CustomSmallProcessingView(Context context) {
        super(context);
    }

    public CustomSmallProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSmallProcessingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        // Read by the base constructors through init while this subclass is still being built, so
        // it returns a constant and touches no field.
        return R.layout.custom_small_processingview;
    }
}
