/*
 * A FrameLayout that inflates a layout into itself and shows or hides the processing_progress
 * child found there. Subclasses change only the layout, by overriding getLayoutResId, which every
 * constructor reaches through init.
 */
package com.obrono.intelli.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.obrono.intelli.R;

/**
 * Spinner shown over a file the server is still processing. Start runs it and Cancel stops it;
 * showing and hiding the view itself is left to the caller.
 */
public class CustomLoadingView extends FrameLayout {

    /**
     * Set once in init by every constructor, so Start and Cancel use it without a null check.
     */
    private View mProgress;

    public CustomLoadingView(Context context) {
        super(context);
        init(context);
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true the layout's views become children of this view. The layout must
        // hold a processing_progress, or mProgress is null and the setVisibility below throws.
        LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        mProgress = findViewById(R.id.processing_progress);
        // Stopped until Start is called.
        mProgress.setVisibility(View.GONE);
    }

    /**
     * The smaller processing views inflate their own layouts, each holding a processing_progress.
     */
    protected int getLayoutResId() {
        return R.layout.custom_loading_view;
    }

    public void Start() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void Cancel() {
        mProgress.setVisibility(View.GONE);
    }
}
