/*
 * Renders the media-type entry of the bottom filter menu: an icon for the chosen file type, an
 * optional separator, and a check mark when the entry is selected. MyFilterFactory creates its
 * holder for view type 3, which getViewType returns, and onBindFilterViewHolder fills it from
 * fileTypeFlags and hasSeparator. The two static getFilterDrawable overloads map file types and
 * machine types to drawables and can be called without an instance.
 */
package com.obrono.intelli.customviews.BottomMenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.enumerations.Enumeration;
import com.cyvalix.customviews.bottommenufilters.Filter;
import com.cyvalix.customviews.bottommenufilters.FilterViewHolder;

public class MediaTypeFilter extends Filter {

    /**
     * Must be set before binding: a null value fails the All check and then reaches
     * getFilterDrawable, where switching on a null enum throws NullPointerException.
     */
    private Enumeration.FileTypeFlags fileTypeFlags;
    /**
     * When false, the separator is GONE, so the row collapses that space.
     */
    private boolean hasSeparator = false;

    @Override
    public View addErrorView(Context context) {
        View errorView = LayoutInflater.from(context).inflate(R.layout.filter_error_view, null);
        ((TextView) errorView.findViewById(R.id.tv_filter_error_view)).setText(getErrorViewText());
        return errorView;
    }

    @Override
    public View addEmptyView(Context context) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.filter_empty_view, null);
        ((TextView) emptyView.findViewById(R.id.tv_filter_empty_view)).setText(getEmptyViewText());
        return emptyView;
    }

    @Override
    public View addHeaderView(Context context) {
        return null;
    }

    @Override
    public int getViewType() {
        // Must match case 3 in MyFilterFactory, or the holder cast in onBindFilterViewHolder
        // fails.
        return 3;
    }

    public Enumeration.FileTypeFlags getFileTypeFlags() {
        return fileTypeFlags;
    }

    public void setFileTypeFlags(Enumeration.FileTypeFlags fileTypeFlags) {
        this.fileTypeFlags = fileTypeFlags;
    }

    public boolean isHasSeparator() {
        return hasSeparator;
    }

    public void setHasSeparator(boolean hasSeparator) {
        this.hasSeparator = hasSeparator;
    }

    public static FilterViewHolder onCreateFilterViewHolder(Context context, ViewGroup parent){
        return new MediaTypeFilterViewHolder(LayoutInflater.from(context).inflate(R.layout.media_type_filter_layout, parent, false));
    }

    @Override
    public void onBindFilterViewHolder(Context context, FilterViewHolder holder, int position) {
        final MediaTypeFilterViewHolder mediaTypeFilterViewHolder = (MediaTypeFilterViewHolder) holder;
        if (hasSeparator) {
            mediaTypeFilterViewHolder.v_seperator.setVisibility(View.VISIBLE);
        }else{
            mediaTypeFilterViewHolder.v_seperator.setVisibility(View.GONE);
        }

        // The All value gets the disabled filter icon; every other value goes through
        // getFilterDrawable.
        if (getFileTypeFlags() == Enumeration.FileTypeFlags.All) {
            mediaTypeFilterViewHolder.img_filter.setImageResource(R.drawable.ic_bottom_menu_filter_disable);
        } else {
            mediaTypeFilterViewHolder.img_filter.setImageResource(getFilterDrawable(getFileTypeFlags()));
        }

        // The check mark is GONE rather than INVISIBLE when unselected, so it takes no space.
        if (isSelectedFilter()) {
            mediaTypeFilterViewHolder.item_checked_icon.setVisibility(View.VISIBLE);
        } else {
            mediaTypeFilterViewHolder.item_checked_icon.setVisibility(View.GONE);
        }
    }

    private static class MediaTypeFilterViewHolder extends FilterViewHolder {

        ImageView img_filter;
        View v_seperator;
        ImageView item_checked_icon;

        public MediaTypeFilterViewHolder(View view) {
            super(view);
            img_filter = (ImageView) view.findViewById(R.id.img_filter);
            v_seperator = view.findViewById(R.id.v_media_type_filter_separator);
            item_checked_icon = (ImageView) view.findViewById(R.id.item_checked_icon);
            viewFilter = view;
        }
    }

    /**
     * Starts from the generic filter icon and replaces it for Audio, Photos, Videos and Documents;
     * any other value, All included, returns the generic icon. For example, Photos gives
     * ic_bottom_menu_images.
     */
    public static int getFilterDrawable(Enumeration.FileTypeFlags fileTypeFlags) {
        int image = R.drawable.ic_bottom_menu_filter;
        switch (fileTypeFlags) {
            case Audio:
                image = R.drawable.ic_bottom_menu_audio;
                break;
            case Photos:
                image = R.drawable.ic_bottom_menu_images;
                break;
            case Videos:
                image = R.drawable.ic_bottom_menu_videos;
                break;
            case Documents:
                image = R.drawable.ic_bottom_menu_documents;
                break;
        }
        return image;
    }

    /**
     * Returns a drawable for Services, PC and Mobile; any other machine type falls through to the
     * generic filter icon. A null type throws NullPointerException at the switch.
     */
    public static int getFilterDrawable(Enumeration.MachineType type) {
        switch (type){
            case Services:
                return R.drawable.ic_bottom_menu_audio_cloud_servises;
            case PC:
                return R.drawable.ic_bottom_menu_computers;
            case Mobile:
                return R.drawable.ic_phone;
        }
        return R.drawable.ic_bottom_menu_filter;
    }
}
