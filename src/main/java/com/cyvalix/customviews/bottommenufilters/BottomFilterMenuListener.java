/*
 * Callback that receives a clicked filter, its position and the clicked view.
 */
package com.cyvalix.customviews.bottommenufilters;

import android.view.View;

public interface BottomFilterMenuListener {
    void onFilterClicked(int position, Filter filter, View v);
}
