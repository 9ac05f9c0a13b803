/*
 * Renders one emoji-tag entry of the bottom-menu filter list on top of the shared Filter base. The
 * static onCreateFilterViewHolder inflates the tag row, and onBindFilterViewHolder then either
 * shows a fixed search icon or loads the entry's icon URL into the row through the shared image
 * loader. It also shows or hides a check mark from the inherited selection flag. Error and empty
 * views are built on demand from the base class's texts. The emoji object must be set before a
 * non-search entry is bound.
 */
package com.obrono.intelli.customviews.BottomMenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.LifeEmojiObject;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyvalix.customviews.bottommenufilters.Filter;
import com.cyvalix.customviews.bottommenufilters.FilterViewHolder;

import java.io.Serializable;

public class EmojiFilter extends Filter implements Serializable {
    /**
     * Source of the icon URL for non-search entries; binding calls getIconUrl on it, so leaving it
     * null throws on a non-search bind.
     */
    private LifeEmojiObject lifeEmojiObject;

    @Override
    public View addHeaderView(Context context) {
        // Emoji filters supply no header view, so the caller gets null.
        return null;
    }

    @Override
    public View addErrorView(Context context) {
        // Inflated with no parent, so the layout's root layout parameters are not applied and the
        // caller decides where to attach it.
        View mError = LayoutInflater.from(context).inflate(R.layout.filter_error_view, null);
        TextView textView = mError.findViewById(R.id.tv_filter_error_view);
        // The message comes from the base Filter's error text, so each filter instance can show
        // its own.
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
        // View type reported for emoji rows; FacesFilter reports 1 and MachineGroupFilter 4, so
        // each kind gives a different value.
        return 2;
    }

    /**
     * Keeps the row's two image views, looked up once per inflated row instead of on every bind.
     */
    private static class TagsFilterViewHolder extends FilterViewHolder {

        ImageView img_ai_thing;
        ImageView item_checked_icon;

        public TagsFilterViewHolder(View viewFilter) {
            super(viewFilter);
            // The row is also kept in the base holder's viewFilter field, besides being passed to
            // super.
            this.viewFilter = viewFilter;
            img_ai_thing = viewFilter.findViewById(R.id.img_ai_thing);
            item_checked_icon = viewFilter.findViewById(R.id.item_checked_icon);
        }
    }

    /**
     * Static factory: inflating against the parent with attachToRoot false gives the row the
     * parent's layout parameters while leaving attachment to the list.
     */
    public static FilterViewHolder onCreateFilterViewHolder(Context mContext, ViewGroup parent) {
        return (new TagsFilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.bottom_menu_tags_layout, parent, false)));
    }

    @Override
    public void onBindFilterViewHolder(Context mContext, FilterViewHolder holder, int position) {
        TagsFilterViewHolder viewHolder = (TagsFilterViewHolder) holder;
        // Search entries use a bundled drawable and never read lifeEmojiObject; all other entries
        // load the remote icon.
        if (getIsSearchFilter()) {
            viewHolder.img_ai_thing.setImageResource(R.drawable.ic_bottom_menu_search);
        } else {
            loadThumb(mContext, viewHolder, getLifeEmojiObject().getIconUrl());
        }
        // Rows are recycled, so visibility is set in both branches to clear what a previous
        // binding left.
        if (isSelectedFilter()) {
            viewHolder.item_checked_icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_checked_icon.setVisibility(View.GONE);
        }
    }


    private void loadThumb(Context context, TagsFilterViewHolder holder, String url) {
        // Requests the URL at medium thumbnail size with the emoji display options; the trailing
        // null means no progress listener.
        ImageLoadingUtility.getLoaderInstance(context).displayImage(url, new ImageViewAware(holder.img_ai_thing), ImageLoadingUtility.getEmojiOptions(context),
                new ImageSize(ImageLoadingUtility.MediumThumbWidth, ImageLoadingUtility.MediumThumbHeight), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // A failed load is only logged with its URI.
                        Log.e("Load image failed", "uri:" + imageUri);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Sets the decoded bitmap on the holder's view when one arrives; a null
                        // bitmap leaves the view unchanged.
                        if (loadedImage != null) {
                            holder.img_ai_thing.setImageBitmap(loadedImage);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                }, null);
    }

    public LifeEmojiObject getLifeEmojiObject() {
        return lifeEmojiObject;
    }

    public void setLifeEmojiObject(LifeEmojiObject lifeEmojiObject) {
        this.lifeEmojiObject = lifeEmojiObject;
    }

}
