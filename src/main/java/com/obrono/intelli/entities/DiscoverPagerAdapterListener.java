/*
 * Events a discover pager reports: large thumb loaded, taps, long taps and rotation.
 */
package com.obrono.intelli.entities;

import android.view.View;

public interface DiscoverPagerAdapterListener {
    void onLargeThumbCompleted();

    void onPageClicked(View view);

    void onPageLongClicked(View view);

    void onPageRotated(int newDegree, int oldDegree);
}
