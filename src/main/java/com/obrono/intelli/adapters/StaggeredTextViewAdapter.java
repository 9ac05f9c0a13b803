/*
 * Builds a tag cloud from the keys of an AiTags map, shuffled once in the constructor so the order
 * stays the same for the adapter's life. getView sizes each tag's text by its weight relative to
 * the largest weight and gives it a random colour. Taps are sent to a TagClickListener that must
 * be set with setOnTagClickListner before the first tap.
 */
package com.obrono.intelli.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.ai.AiTags;
import com.obrono.intelli.entities.ai.SmartTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class StaggeredTextViewAdapter extends BaseAdapter {

    private Context mContext;
    private TagClickListener tagClickListener;
    /**
     * Text sizes are in scaled pixels, the unit TextView.setTextSize(float) uses.
     */
    private int minTextSize = 18;
    private int maxTextSize = 45;
    private AiTags mData;
    private List<String> tagsList;
    private int maxTagWeight = 0;
    private int halfTagsWeight = 0;
    /**
     * Weights from this value up to halfTagsWeight are raised to halfTagsWeight in getView.
     */
    private int minTagWeightToAdjust = 30;

    public StaggeredTextViewAdapter(Context c, AiTags data) {
        mContext = c;
        mData = data;
        maxTagWeight = data.getAiTagsMaxWeight();
        // Integer division, so a max weight of 75 gives 37.
        halfTagsWeight = maxTagWeight / 2;
        if (data.getTags() != null) {
            tagsList = new ArrayList<String>(data.getTags().keySet());
            Collections.shuffle(tagsList, new Random()); //this give random order to tags keys.
        } else {
            tagsList = new ArrayList<String>();
        }

    }

    public int getCount() {
        return tagsList.size();
    }

    public String getItem(int position) {
        return tagsList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    // create a new row view for each item referenced by the Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {


        // convertView is ignored, so every call inflates a new row and picks a new random colour.
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.row_ai_grid_item, null);
        final TextView tagText = (TextView) rowView.findViewById(R.id.txtWord);
        tagText.setSingleLine();
        tagText.setHorizontallyScrolling(false);
        tagText.setPadding(5, 10, 5, 10);
        try {

            tagText.setText(getItem(position));
            // With max 100 and half 50: weight 40 is raised to 50 and gives 18 + 50*27/100 = 31;
            // weight 10 gives 18 + 270/100 = 20; weight 100 gives 45. A max weight of 0 throws
            // ArithmeticException, which the catch absorbs.
            int currentWeight = mData.getTags().get(tagsList.get(position)).getTagWeight();
            //Raise mid-weight tags up to half of the max weight
            if (currentWeight >= minTagWeightToAdjust && currentWeight <= halfTagsWeight)
                currentWeight = halfTagsWeight;
            //###Formula for calulating text size
            tagText.setTextSize(minTextSize + ((currentWeight * (maxTextSize - minTextSize)) / maxTagWeight));

            // Each channel is 0 to 249, with opaque alpha.
            Random rand = new Random();
            tagText.setTextColor(android.graphics.Color.argb(255, rand.nextInt(250),
                    rand.nextInt(250), rand.nextInt(250)));
            tagText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The listener is checked when a tag is tapped, not when it is drawn.
                    if (tagClickListener == null)
                        throw new NullPointerException("Tag click listener null , Don't forget to set the listener in your activity/ftagment");
                    // Looks the SmartTag up again by the displayed key.
                    tagClickListener.onTagClick(tagText, mData.getTags().get(getItem(position)), position);
                }
            });

        } catch (Exception e) {
            // After an exception the row is still returned, with whatever text, size or listener
            // was already set.
            e.printStackTrace();
        }
        return rowView;
    }


    public void setOnTagClickListner(TagClickListener tListener) {
        tagClickListener = tListener;
    }

    public interface TagClickListener {
        abstract void onTagClick(View tagView, SmartTag tag, int currentPostion);
    }

}
