/*
 * Pins a header over a RecyclerView by drawing it in onDrawOver, after the rows. Each frame it
 * takes the adapter position of the first child, asks the StickyHeaderInterface for that item's
 * header and its layout, binds one cached view, measures it against the list and draws it at the
 * top. If the row touching the header's bottom edge is itself a header, the pinned one is shifted
 * up by the overlap.
 */
package com.obrono.intelli.customviews;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the group at the top of the list over the list, so it stays in place while
 * the group scrolls under it. The next group's header pushes it up as it arrives.
 */
public class DiscoverHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Implemented by the adapter; every position here is an adapter position.
     */
    public interface StickyHeaderInterface {
        /**
         * Position of the header that belongs to the item at itemPosition.
         */
        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
    }

    private final StickyHeaderInterface mListener;
    private View mHeaderView;
    private int mHeaderLayout;

    public DiscoverHeaderItemDecoration(StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The first child stands for the top item; with no children there is nothing to pin.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // NO_POSITION means the child's adapter position is not known at this moment, for instance
        // while adapter changes are pending, so that frame draws no header.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        View currentHeader = getHeaderViewForItem(topChildPosition, parent);
        fixLayoutSize(parent, currentHeader);
        int contactPoint = currentHeader.getBottom();
        View childInContact = getChildInContact(parent, contactPoint);

        // A header row touching the bottom of the drawn header pushes it up.
        if (childInContact != null && mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact);
            return;
        }

        drawHeader(c, currentHeader);
    }

    private View getHeaderViewForItem(int itemPosition, RecyclerView parent) {
        int headerPosition = mListener.getHeaderPositionForItem(itemPosition);
        int layoutResId = mListener.getHeaderLayout(headerPosition);
        // One header view is inflated per layout and reused for every draw.
        if (mHeaderView == null || mHeaderLayout != layoutResId) {
            // Passing the list as root without attaching gives the view the layout params that
            // fixLayoutSize reads; with no root they would be null.
            mHeaderView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            mHeaderLayout = layoutResId;
        }
        // Bound on every draw, so the header changes as soon as the top item belongs to a new
        // group.
        mListener.bindHeaderData(mHeaderView, headerPosition);
        return mHeaderView;
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        header.draw(c);
        c.restore();
    }

    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // Puts the header's bottom on the next header's top: a 48-pixel header with the next
        // header's top at 30 is shifted by 30 - 48 = -18.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    /**
     * The first child whose area spans the contact point, or null.
     */
    private View getChildInContact(RecyclerView parent, int contactPoint) {
        View childInContact = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Contact means top <= contactPoint < bottom: with contactPoint 48, a row spanning 40
            // to 100 matches and one spanning 0 to 48 does not.
            if (child.getBottom() > contactPoint) {
                if (child.getTop() <= contactPoint) {
                    childInContact = child;
                    break;
                }
            }
        }
        return childInContact;
    }

    /**
     * The header is never attached to the list, so it is measured and laid out here, as wide as
     * the list and as tall as it needs.
     */
    private void fixLayoutSize(ViewGroup parent, View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // getChildMeasureSpec takes off the list's padding and applies the header's layout params:
        // a MATCH_PARENT width in a 1080-pixel list padded 16 on each side measures exactly 1048,
        // and a WRAP_CONTENT height stays unspecified.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

        view.measure(childWidthSpec, childHeightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
