/*
 * Shows search filters in two row types: emoji filters as asynchronously loaded icons, with a
 * check mark on the one whose id equals selectedEmojiId, and any other filter as a text tag. A tap
 * on either row passes the Filter at the holder's current adapter position to
 * OnTagSelectedListener. updateItems replaces the whole list, issuing a range removal and then a
 * range insertion.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.customviews.BottomMenu.EmojiFilter;
import com.obrono.intelli.customviews.BottomMenu.TagFilter;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyvalix.customviews.bottommenufilters.Filter;

import java.util.ArrayList;

public class SearchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only two view types; getItemViewType maps every filter that is not an EmojiFilter to
     * TYPE_TAG.
     */
    private final int TYPE_EMOJI = 1;
    private final int TYPE_TAG = 2;

    private ArrayList<Filter> filtersList;
    private Context context;
    private OnTagSelectedListener onTagSelectedListener;
    private String selectedEmojiId;

    public SearchFilterAdapter(Context context, OnTagSelectedListener onTagSelectedListener) {
        this.context = context;
        this.onTagSelectedListener = onTagSelectedListener;
        filtersList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type other than the two above, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_EMOJI) {
            View v1 = LayoutInflater.from(context).inflate(R.layout.filter_adapter_tag_item, parent, false);
            viewHolder = new EmojiViewHolder(v1);
        } else if (viewType == TYPE_TAG) {
            View v1 = LayoutInflater.from(context).inflate(R.layout.tag_filter_item, parent, false);
            viewHolder = new TagViewHolder(v1);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Filter filter = filtersList.get(position);

        if (filter instanceof EmojiFilter) {
            EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
            EmojiFilter mFilter = (EmojiFilter) filter;
            // Holders are recycled, so the old icon is cleared first; otherwise the previous emoji
            // would show until the new one loads.
            emojiViewHolder.tagIcon.setImageDrawable(null);
            loadThumb(context, emojiViewHolder.tagIcon, mFilter.getLifeEmojiObject().getIconUrl());

            // A null or empty selected id shows no check mark on any row.
            if (!AppUtil.isNullOrEmpty(selectedEmojiId) && selectedEmojiId.equals(mFilter.getId())) {
                emojiViewHolder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                emojiViewHolder.checkIcon.setVisibility(View.GONE);
            }

        } else if (filter instanceof TagFilter) {
            TagFilter tagFilter = (TagFilter) filter;
            ((TagViewHolder) holder).textView.setText(tagFilter.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return filtersList.size();
    }

    public void updateItems(ArrayList<Filter> tagList) {
        // With 3 old and 5 new filters this reports positions 0 to 2 removed, then 0 to 4
        // inserted.
        removeItems();
        filtersList.addAll(tagList);
        notifyItemRangeInserted(0, tagList.size());
    }

    public void removeItems() {
        // The removal count is read before the list is cleared, so it still reflects the old size.
        notifyItemRangeRemoved(0, filtersList.size());
        filtersList.clear();
    }

    @Override
    public int getItemViewType(int position) {
        if (filtersList.get(position) instanceof EmojiFilter) {
            return TYPE_EMOJI;
        }
        return TYPE_TAG;
    }

    public void setSelectedEmojiId(String emojiId) {
        // No notification is issued, so check marks change only on the next bind unless the caller
        // refreshes the rows.
        selectedEmojiId = emojiId;
    }

    public class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;

        public TagViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tag_item_text);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION during layout changes; such taps are ignored.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                // The listener is not null-checked, so the adapter must be given a non-null one.
                onTagSelectedListener.onTagSelected(filtersList.get(position));
            }
        }
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView tagIcon, checkIcon;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            tagIcon = (ImageView) itemView.findViewById(R.id.img_ai_thing);
            checkIcon = (ImageView) itemView.findViewById(R.id.item_checked_icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onTagSelectedListener.onTagSelected(filtersList.get(position));
            }
        }
    }

    private void loadThumb(Context context, final ImageView tagIcon, String iconUri) {
        // The listener also sets the bitmap on completion; a null bitmap is ignored and a failure
        // is only logged.
        ImageLoadingUtility.getLoaderInstance(context)
                .displayImage(iconUri, tagIcon, ImageLoadingUtility.getEmojiOptions(context)
                        , new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Log.e("Load image failed", "uri:" + imageUri);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            tagIcon.setImageBitmap(loadedImage);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    public interface OnTagSelectedListener {
        void onTagSelected(Filter filter);
    }
}
