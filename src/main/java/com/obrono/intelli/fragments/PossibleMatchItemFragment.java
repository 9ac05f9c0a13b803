/*
 * Shows one candidate face from a possible-match set, or an end-of-list panel when it is given an
 * EmptyFace. newInstance stores the face in the fragment arguments, and onCreate reads it back.
 * onViewCreated then either loads the thumbnail or shows the no-more-faces text with a Done
 * button. The host activity must implement possibleMatchItem, which is cast in onAttach, and it
 * receives onDoneClicked when Done is pressed.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.entities.EmptyFace;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rey.material.widget.Button;

import de.hdodenhof.circleimageview.CircleImageView;

public class PossibleMatchItemFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Read from the "faceToMatch" argument in onCreate, so it is set before onViewCreated uses it.
     */
    private AiFace aiFace;


    @BindView(R.id.img_selected_face)
    CircleImageView imgSelectedFace;
    @BindView(R.id.tv_no_more_faces)
    TextView tvNoMoreFaces;
    @BindView(R.id.btn_possible_match_done)
    Button btnDone;

    private possibleMatchItem listener;

    public CircleImageView getImgSelectedFace() {
        return imgSelectedFace;
    }

    /**
     * The "faceToMatch" key must match the lookup in onCreate. Passing the face through arguments
     * rather than a field lets it be restored when the system recreates the fragment.
     */
    public static PossibleMatchItemFragment newInstance(AiFace faceToMatch) {
        PossibleMatchItemFragment fragment = new PossibleMatchItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("faceToMatch", faceToMatch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here, at attach time, instead of
            // later with a cast error on click.
            listener = (possibleMatchItem) getActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement possibleMatchesresult");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aiFace = (AiFace) getArguments().getSerializable("faceToMatch");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_possible_match_item, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An EmptyFace marks the end of the candidates. Only in this branch does the Done button
        // become visible and get its click listener.
        if (aiFace instanceof EmptyFace) {
            imgSelectedFace.setVisibility(View.GONE);
            tvNoMoreFaces.setVisibility(View.VISIBLE);
            btnDone.setVisibility(View.VISIBLE);
            btnDone.setOnClickListener(this);
        } else {
            loadFaceThumb(imgSelectedFace, aiFace);
            btnDone.setVisibility(View.GONE);
            tvNoMoreFaces.setVisibility(View.GONE);
            imgSelectedFace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds nothing to the superclass behaviour, so listener keeps its reference after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void loadFaceThumb(final CircleImageView imgAiFace, AiFace face) {

        ImageLoadingUtility.getLoaderInstance(mContext).displayImage(face.getFaceThumbPath(), imgAiFace,
                ImageLoadingUtility.getFacesDisplayOptions(mContext), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        // The image stays invisible until onLoadingComplete supplies a non-null
                        // bitmap. On failure or cancellation it is left hidden.
                        imgAiFace.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            imgAiFace.setImageBitmap(loadedImage);
                            imgAiFace.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }


    @Override
    public void onClick(View v) {
        // Done is the only view registered with this listener, so any other id falls through the
        // switch without effect.
        switch (v.getId()) {
            case R.id.btn_possible_match_done:
                listener.onDoneClicked();
                break;
        }
    }


    /**
     * Callback the host activity implements to learn that the user finished at the end-of-list
     * panel.
     */
    public interface possibleMatchItem {
        void onDoneClicked();
    }

}
