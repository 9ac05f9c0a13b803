/*
 * A CustomLoadingView that differs only in the layout it inflates, the extra small one.
 */
package com.obrono.intelli.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.obrono.intelli.R;

/**
 * Extra small processing spinner, for a row of the list view.
 */
public class CustomExtraSmallProcessingView extends CustomLoadingView {

    public CustomExtraSmallProcessingView(Context context) {
        super(context);
    }

    public CustomExtraSmallProcessingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExtraSmallProcessingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        // The base constructors call this through init, before any field of this subclass is set,
        // so it must return a constant and read no instance state.
        return R.layout.custom_extra_small_processingview;
    }
}
