// Stand-in for Yalantis Phoenix (not served): a container that wraps one scrolling child; pulling the
// child down past its top and letting go shows the refresh indicator and calls the OnRefreshListener.
// setRefreshing(false) ends the refresh. The pull gesture and indicator are the platform's
// SwipeRefreshLayout ones; there is one refresh style.
package com.yalantis.phoenix;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullToRefreshView extends SwipeRefreshLayout {

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * Picks the refresh indicator style. There is only one here, so every type shows the same
     * indicator.
     */
    public void setRefreshStyle(int type) {
    }
}
