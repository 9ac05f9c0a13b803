/*
 * Click and long-click callbacks for list items, given either the view alone or with the adapter
 * and positions; the boolean long click reports whether it handled the event.
 */
package com.obrono.intelli.entities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewClickListener {
    void onItemClicked(View view);

    boolean onItemLongClicked(View view);

    void onItemCliked(View view, RecyclerView.Adapter adapter, int position, int dataPosition);

    void onItemLongClicked(View view, RecyclerView.Adapter adapter, int position);
}
