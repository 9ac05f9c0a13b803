/*
 * One method that turns a view type into a new FilterViewHolder, given the parent the row will go
 * into.
 */
package com.cyvalix.customviews.bottommenufilters;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Creates the holder for a view type; the view type comes from Filter.getViewType.
 */
public interface FilterFactory {
    FilterViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType);
}
