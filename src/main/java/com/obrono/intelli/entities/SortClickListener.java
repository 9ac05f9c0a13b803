package com.obrono.intelli.entities;

import android.view.View;

/**
 * Single callback for a click on a sort row, given the clicked view.
 */
public interface SortClickListener {
    void onSortItemClick(View view);
}
