/*
 * Callbacks from a gallery view to its owner, covering grid taps, load-more, pager open, close,
 * selection and scrolling, error retry, adapter updates, removals and the selection limit.
 */
package com.obrono.intelligentgallery.listeners;

import android.view.View;

public interface BaseGalleryViewListener {
    void onGridItemClicked(View view);

    void onGridItemLongClicked(View view);

    void onLoadMoreThresholdReached();

    void onViewPagerClosed();

    void onViewPagerOpened();

    void onItemInPagerSelected(int position);

    void onItemInPagerScrolled(int scrollState);

    void onLoadErrorViewClicked();

    void onAdaptersUpdated();

    void onItemRemoved(int itemCount);

    void onSelectionLimitReached();

    void onViewPagerStartClosing();
}
