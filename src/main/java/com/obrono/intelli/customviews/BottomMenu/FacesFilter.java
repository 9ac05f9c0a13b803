/*
 * Renders one face entry of the bottom-menu filter list, following the same create-then-bind flow
 * as the other Filter subclasses. Binding branches on the inherited id. The special id
 * Face_see_more shows a fixed add icon, and every other entry loads its face thumbnail path into a
 * circular image view through the shared image loader. The AiFace object must be set through
 * setFaceObject before any other entry is bound, since its thumbnail path is read during binding.
 * Error and empty views are inflated from shared layouts with the base class's texts.
 */
package com.obrono.intelli.customviews.BottomMenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyvalix.customviews.bottommenufilters.Filter;
import com.cyvalix.customviews.bottommenufilters.FilterViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class FacesFilter extends Filter {
    /**
     * Only read when the id is not Face_see_more, so that entry can leave it unset.
     */
    private AiFace faceObject;

    /**
     * No-arg constructor; all state arrives through setters and the base class.
     */
    public FacesFilter() {

    }

    @Override
    public View addHeaderView(Context context) {
        // Face filters supply no header view.
        return null;
    }

    @Override
    public View addErrorView(Context context) {
        // Same error view as the other bottom-menu filters: inflated without a parent and filled
        // with the base class's error text.
        View mError = LayoutInflater.from(context).inflate(R.layout.filter_error_view, null);
        TextView textView = mError.findViewById(R.id.tv_filter_error_view);
        textView.setText(getErrorViewText());
        return mError;
    }

    @Override
    public View addEmptyView(Context context) {
        // The empty view shows the base class's empty text in the shared empty layout.
        View mEmpty = LayoutInflater.from(context).inflate(R.layout.filter_empty_view, null);
        TextView textView = mEmpty.findViewById(R.id.tv_filter_empty_view);
        textView.setText(getEmptyViewText());
        return mEmpty;
    }

    @Override
    public int getViewType() {
        // View type reported for face rows, different from the 2 and 4 of the emoji and
        // machine-group filters.
        return 1;
    }

    /**
     * Holds the circular face image and the check icon, looked up once per inflated row.
     */
    private static class FacesFilterViewHolder extends FilterViewHolder {
        CircleImageView img_ai_face;
        ImageView item_checked_icon;

        public FacesFilterViewHolder(View viewFilter) {
            super(viewFilter);
            this.viewFilter = viewFilter;
            img_ai_face = viewFilter.findViewById(R.id.img_ai_face);
            item_checked_icon = viewFilter.findViewById(R.id.item_checked_icon);
        }
    }

    public static FilterViewHolder onCreateFilterViewHolder(Context mContext, ViewGroup parent) {
        // Inflates the faces row with the parent's layout parameters but leaves attaching it to
        // the list.
        return (new FacesFilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.bottom_menu_faces_layout, parent, false)));
    }


    @Override
    public void onBindFilterViewHolder(Context mContext, FilterViewHolder holder, int position) {
        FacesFilterViewHolder viewHolder = (FacesFilterViewHolder) holder;

        // equals is called on getId(), so the id must be non-null for every face filter that gets
        // bound.
        if (getId().equals("Face_see_more")) {
            // Cancels any pending thumbnail load still tied to this recycled view, so a late face
            // bitmap cannot replace the add icon.
            ImageLoadingUtility.getLoaderInstance(mContext).cancelDisplayTask(viewHolder.img_ai_face);
            viewHolder.img_ai_face.setImageResource(R.drawable.ic_add_circle_grey_400_36dp);
        } else
            loadFaceThumb(mContext, viewHolder, getFaceObject().getFaceThumbPath());

        if (isSelectedFilter()) {
            viewHolder.item_checked_icon.setVisibility(View.GONE);
        } else {
            viewHolder.item_checked_icon.setVisibility(View.GONE);
        }

    }

    public void setFaceObject(AiFace faceObject) {
        this.faceObject = faceObject;
    }

    public AiFace getFaceObject() {
        return faceObject;
    }


    private void loadFaceThumb(Context context, FacesFilterViewHolder holder, String url) {
        // Loads at medium thumbnail size with the face display options and no progress listener;
        // the failure and cancel callbacks do nothing.
        ImageLoadingUtility.getLoaderInstance(context).displayImage(url, new ImageViewAware(holder.img_ai_face), ImageLoadingUtility.getFacesDisplayOptions(context),
                new ImageSize(ImageLoadingUtility.MediumThumbWidth, ImageLoadingUtility.MediumThumbHeight), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Only a non-null bitmap is applied to the holder's face view.
                        if (loadedImage != null) {
                            holder.img_ai_face.setImageBitmap(loadedImage);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                }, null);
    }

}
