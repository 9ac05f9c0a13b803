/*
 * Shows a single restore item full screen in a zoomable GestureImageView, taking the item from the
 * "file" argument. Folders show a drawable. Other items load the medium thumbnail first and, once
 * it arrives, the large thumbnail into the same view. The loading indicator appears when the
 * medium load starts and is hidden when the large load ends, or when either stage fails or is
 * cancelled.
 */
package com.obrono.intelli.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class FullViewFragment extends BaseFragment {

    @BindView(R.id.iv_fullView)
    GestureImageView iv_fullView;

    @BindView(R.id.full_view_fragment_root)
    View mRootView;

    @BindView(R.id.img_loading_view_full)
    View mLoadingView;

    /**
     * Both listeners are created in onCreate, before the views are bound. They touch mLoadingView
     * only when load callbacks fire, which happens after onCreateView has bound it.
     */
    ImageLoadingListener mMediumImageLoadListener, mLargeImageLoadListener;

    G9RestoreObject mCurrentRestoreObject = null;
    private DisplayImageOptions mLargeThumbDisplayOptions;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMediumLoadListener();
        initLargeLoadListener();

        mLargeThumbDisplayOptions = ImageLoadingUtility.getDiscoverLargeThumbOptions(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fullview, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            mCurrentRestoreObject = (G9RestoreObject) args.getSerializable("file");
            // Folders skip network loading and show the object's own drawable resource.
            if (mCurrentRestoreObject.getFileType() == Enumeration.FileType.FOLDER) {
                iv_fullView.setImageResource(mCurrentRestoreObject.getDrawableResID());
            } else {
                // This call uses the loader's default options, while the large load below uses
                // mLargeThumbDisplayOptions.
                ImageLoadingUtility.getLoaderInstance(mContext)
                        .displayImage(mCurrentRestoreObject.getMediumThumbURL(), iv_fullView, mMediumImageLoadListener);
            }

        }
        return view;
    }

    /**
     * Returns the bound view, which is null until onCreateView has run.
     */
    public GestureImageView getImageView() {
        return iv_fullView;
    }

    private void initMediumLoadListener() {

        mMediumImageLoadListener = new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {
                mLoadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                // The loading indicator is hidden after medium-load failure or cancellation,
                // since no large load follows to hide it.
                mLoadingView.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // A new large-load listener replaces the previous one before each large load
                // starts.
                initLargeLoadListener();
                ImageLoadingUtility.getLoaderInstance(mContext)
                        .displayImage(mCurrentRestoreObject.getLargeThumbURL(), iv_fullView, mLargeThumbDisplayOptions, mLargeImageLoadListener);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                mLoadingView.setVisibility(View.GONE);
            }
        };

    }

    private void initLargeLoadListener() {
        mLargeImageLoadListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                mLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                mLoadingView.setVisibility(View.GONE);
            }
        };
    }
}
