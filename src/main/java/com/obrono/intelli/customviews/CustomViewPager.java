/*
 * A ViewPager that, while paging is disabled, neither handles nor intercepts touches, so swipes
 * never reach its paging logic.
 */
package com.obrono.intelli.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping between pages can be turned off; pages then change only from code or
 * from the tabs.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so the pager acts like a plain ViewPager until told otherwise.
     */
    private boolean isPagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && skips the super call when disabled, so no drag begins and the event is reported
        // as not handled.
        return isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves the touches to the page's own views.
        return isPagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }
}
