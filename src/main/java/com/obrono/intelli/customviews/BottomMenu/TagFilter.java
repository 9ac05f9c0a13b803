/*
 * Carries a single tag string as a Filter, with its error and empty views inflated the same way as
 * the machine filter's. Its row binding does nothing and it declares its own view type. Its
 * content is read through getTag rather than from a bound row.
 */
package com.obrono.intelli.customviews.BottomMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.cyvalix.customviews.bottommenufilters.Filter;
import com.cyvalix.customviews.bottommenufilters.FilterViewHolder;

/**
 * A plain text tag found by the tag search. It is listed by SearchFilterAdapter as text, not in
 * the bottom menu, so MyFilterFactory has no holder for it.
 */
public class TagFilter extends Filter {

    /**
     * Null until setTag is called; getTag returns it unchanged.
     */
    private String tag;

    @Override
    public View addHeaderView(Context context) {
        // No header view for tags.
        return null;
    }

    @Override
    public View addErrorView(Context context) {
        View mError = LayoutInflater.from(context).inflate(R.layout.filter_error_view, null);
        TextView textView = mError.findViewById(R.id.tv_filter_error_view);
        textView.setText(getErrorViewText());
        return mError;
    }

    @Override
    public View addEmptyView(Context context) {
        View mEmpty = LayoutInflater.from(context).inflate(R.layout.filter_empty_view, null);
        TextView textView = mEmpty.findViewById(R.id.tv_filter_empty_view);
        textView.setText(getEmptyViewText());
        return mEmpty;
    }

    @Override
    public int getViewType() {
        // Its own view type number, distinct from MachineFilter's 5.
        return 6;
    }

    @Override
    public void onBindFilterViewHolder(Context context, FilterViewHolder holder, int position) {
        // Never bound by the menu; SearchFilterAdapter shows the tag text itself.
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
