/*
 * Renders one bottom-menu filter entry as an icon, a name label and two check marks, in one of
 * three modes chosen by its SelectedFilterType. MyFilterFactory builds the holder through the
 * static onCreateFilterViewHolder for view type 0, which getViewType reports, and
 * onBindFilterViewHolder then fills that holder from this object's state. In emoji mode with an
 * emoji object set, the icon is fetched from its URL through loadThumb; otherwise the drawable
 * stored by setResID is shown. Type, resource, emoji object and check flags must be set before
 * binding for the row to reflect them.
 */
package com.obrono.intelli.customviews.BottomMenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.LifeEmojiObject;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cyvalix.customviews.bottommenufilters.Filter;
import com.cyvalix.customviews.bottommenufilters.FilterViewHolder;

public class MainFilter  extends Filter {

    /**
     * Drawable resource shown as the icon in other and face modes, and in emoji mode when no emoji
     * object is set; it is 0 until setResID is called.
     */
    private int resID;

    public enum SelectedFilterType{
        emoji, face, other
    }
    /**
     * Defaults to other, so a filter whose type is never set shows resID and is tinted like a
     * plain entry.
     */
    private SelectedFilterType type=SelectedFilterType.other;
    private AiFace face;
    /**
     * Supplies the icon URL in emoji mode; when null, the emoji entry falls back to resID.
     */
    private LifeEmojiObject lifeEmojiObject;
    private boolean isShowFirstCheck;
    private boolean isShowSecondCheck;

    @Override
    public View addErrorView(Context context) {
        // Inflated with a null root, so the layout root's own layout_ attributes are not applied
        // until the caller attaches the view.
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
        // Must stay 0: MyFilterFactory maps view type 0 to this class's holder, and a mismatch
        // would hand onBindFilterViewHolder a holder of the wrong class.
        return 0;
    }

    public static FilterViewHolder onCreateFilterViewHolder(Context context, ViewGroup parent){
        return new MainFilterViewHolder(LayoutInflater.from(context).inflate(R.layout.main_filter_layout, parent, false));
    }

    @Override
    public void onBindFilterViewHolder(final Context context, FilterViewHolder holder, int position) {
        // The cast relies on the holder having come from onCreateFilterViewHolder through view
        // type 0; any other holder class throws ClassCastException.
        final MainFilterViewHolder mainHolder = (MainFilterViewHolder) holder;
        mainHolder.tvFilterName.setText(getName());
        // Corner radius is set to 0 on every bind so the icon is square, whatever an earlier bind
        // left on this view.
        mainHolder.filterIcon.setCornerRadius(0);
        switch (getType()){
            case other:
                mainHolder.filterIcon.setImageResource(getResId());
                break;
            case face:
                mainHolder.filterIcon.setImageResource(getResId());
                break;
            case emoji:
                // An emoji entry without an emoji object shows resID like the other modes; with
                // one, the icon is loaded asynchronously from its icon URL.
                if (getLifeEmojiObject()==null){
                    mainHolder.filterIcon.setImageResource(getResId());
                } else {
                    loadThumb(context,mainHolder.filterIcon,getLifeEmojiObject().getIconUrl());
                }
                break;
        }

        // Selected entries get the accent color on the label and as a tint on the icon, except an
        // emoji entry with an emoji object, whose tint is cleared so the downloaded image keeps
        // its own colors.
        if (isSelectedFilter()) {
            if (getType() == SelectedFilterType.other) {
                mainHolder.filterIcon.setColorFilter(AppResUtil.getAccentColor(context));
            }else if (getType()== SelectedFilterType.face){
                mainHolder.filterIcon.setColorFilter(AppResUtil.getAccentColor(context));
            }else{
                if (lifeEmojiObject==null){
                    mainHolder.filterIcon.setColorFilter(AppResUtil.getAccentColor(context));
                }else{
                    mainHolder.filterIcon.setColorFilter(null);
                }
            }
            mainHolder.tvFilterName.setTextColor(AppResUtil.getAccentColor(context));
        } else {
            // Unselected entries are tinted raisin_black for every type, emoji images included,
            // and the label takes the same color.
            if (getType() == SelectedFilterType.other){
                mainHolder.filterIcon.setColorFilter(ContextCompat.getColor(context, R.color.raisin_black));
            }else{
                mainHolder.filterIcon.setColorFilter(ContextCompat.getColor(context, R.color.raisin_black));
            }
            mainHolder.tvFilterName.setTextColor(ContextCompat.getColor(context, R.color.raisin_black));
        }

        // The second-check flag drives firstCheckImage and the first-check flag drives
        // secondCheckImage; hidden marks use INVISIBLE so they keep their layout space.
        if (isShowSecondCheck()){
            mainHolder.firstCheckImage.setVisibility(View.VISIBLE);
        }else{
            mainHolder.firstCheckImage.setVisibility(View.INVISIBLE);
        }

        if (isShowFirstCheck()){
            mainHolder.secondCheckImage.setVisibility(View.VISIBLE);
        }else{
            mainHolder.secondCheckImage.setVisibility(View.INVISIBLE);
        }
    }

    public void setResID(int ID){
        resID=ID;
    }

    public int getResId(){
        return resID;
    }

    public boolean isShowFirstCheck() {
        return isShowFirstCheck;
    }

    public void setShowFirstCheck(boolean showFirstCheck) {
        isShowFirstCheck = showFirstCheck;
    }

    public boolean isShowSecondCheck() {
        return isShowSecondCheck;
    }

    public void setShowSecondCheck(boolean showSecondCheck) {
        isShowSecondCheck = showSecondCheck;
    }

    public AiFace getFace() {
        return face;
    }

    public void setFace(AiFace face) {
        this.face = face;
    }

    public SelectedFilterType getType() {
        return type;
    }

    public void setType(SelectedFilterType type) {
        this.type = type;
    }

    public LifeEmojiObject getLifeEmojiObject() {
        return lifeEmojiObject;
    }

    public void setLifeEmojiObject(LifeEmojiObject lifeEmojiObject) {
        this.lifeEmojiObject = lifeEmojiObject;
    }

    /**
     * Looks up the row's views by id once, when the holder is created; viewFilter, which is not
     * declared here and so comes from FilterViewHolder, is set to the whole row.
     */
    private static class MainFilterViewHolder extends FilterViewHolder {
        RoundedImageView filterIcon;
        TextView tvFilterName;
        ImageView firstCheckImage;
        ImageView secondCheckImage;

        public MainFilterViewHolder(View view) {
            super(view);
            viewFilter = view;
            filterIcon = (RoundedImageView) view.findViewById(R.id.img_filter);
            tvFilterName = (TextView) view.findViewById(R.id.tv_filter_name);
            firstCheckImage = (ImageView) view.findViewById(R.id.mainFilter_machineSelectedCheck);
            secondCheckImage = (ImageView) view.findViewById(R.id.mainFilter_mediaTypeSelectedCheck);
        }
    }

    /**
     * Picks display options by type, then asks the shared Universal Image Loader instance to load
     * the URL at the medium thumbnail size into the given ImageView. The shown code calls it only
     * from the emoji branch, so getDiscoverOptions is the options used there.
     */
    private void loadThumb(Context context, final ImageView thumb,String filePath){
        DisplayImageOptions options = null;
        switch (getType()){
            case emoji:
                options = ImageLoadingUtility.getDiscoverOptions(context);
                break;
            case face:
                options = ImageLoadingUtility.getFacesDisplayOptions(context);
                break;
            case other:
                options = ImageLoadingUtility.getDiscoverOptions(context);
                break;
        }
        ImageLoader imageLoader = ImageLoadingUtility.getLoaderInstance(context);
        ImageViewAware imageAware = new ImageViewAware(thumb);
        String imageUrl = filePath;
        ImageSize mediumSize = new ImageSize(ImageLoadingUtility.MediumThumbWidth,ImageLoadingUtility.MediumThumbHeight);
        // The trailing null is the progress listener. Of the callbacks, only onLoadingComplete
        // acts, setting the bitmap when one was produced; start, failure and cancellation do
        // nothing here.
        imageLoader.displayImage(imageUrl, imageAware,options, mediumSize, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap!=null){
                    thumb.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        },null);
    }

}
