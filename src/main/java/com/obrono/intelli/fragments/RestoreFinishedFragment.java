/*
 * Shows one restored item full-screen, taken from a serialized G9RestoreObject in the fragment
 * arguments under "file". Folders display their drawable resource, and other types load their
 * medium thumbnail URL through the shared image loader. Without arguments the image view is left
 * empty.
 */
package com.obrono.intelli.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;

public class RestoreFinishedFragment extends BaseFragment {

    @BindView(R.id.iv_fullView)
    ImageView iv_fullView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_fullview, container, false);
        ButterKnife.bind(this, view);
        G9RestoreObject mG9Object;

        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // Assumes the "file" entry is present and is a G9RestoreObject; if it is missing, the
            // null object fails on the next line.
            mG9Object = (G9RestoreObject) mBundle.getSerializable("file");

            // Folders have no thumbnail URL to load, so the object's own drawable is used.
            if (mG9Object.getFileType() == Enumeration.FileType.FOLDER) {
                iv_fullView.setImageResource(mG9Object.getDrawableResID());
            } else {
                ImageLoadingUtility.getLoaderInstance(mContext)
                        .displayImage(mG9Object.getMediumThumbURL(), iv_fullView);
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.registerScreen("Restore Complete Screen");
    }
}
