/*
 * RecyclerView holder base for filter rows. It only adds viewFilter, a protected field that stays
 * null until a subclass assigns it.
 */
package com.cyvalix.customviews.bottommenufilters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one filter row. Each filter kind extends it with its own views and sets viewFilter to
 * the inflated row.
 */
public class FilterViewHolder extends RecyclerView.ViewHolder {

    protected View viewFilter;

    public FilterViewHolder(View itemView) {
        super(itemView);
    }
}
