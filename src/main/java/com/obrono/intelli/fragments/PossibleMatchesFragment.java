package com.obrono.intelli.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.adapters.MatchesSlidePagerAdapter;
import com.obrono.intelli.adapters.SelectedPossibleMatchesAdapter;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.RequestServerHandler;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.entities.EmptyFace;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.listeners.PossibleMatchesFragmentListener;
import com.obrono.intelli.managers.FacesActionManager;
import com.obrono.intelli.managers.PossibleMachFacesManager;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.rey.material.app.DialogFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows candidate faces one at a time in a pager; the user merges or skips each, and merged faces
 * build up in a horizontal list and in toCombineFaceList.
 */
public class PossibleMatchesFragment extends BaseFragment implements PossibleMachFacesManager.PossibleMachFacesManagerListener,
        PossibleMatchesFragmentListener, SelectedPossibleMatchesAdapter.relatedFacesLoadListener, RecyclerViewClickListener, View.OnClickListener {


    @BindView(R.id.btn_possible_match_Item_skip)
    com.rey.material.widget.ImageButton btnSkip;

    @BindView(R.id.btn_possible_match_Item_combine)
    com.rey.material.widget.ImageButton btnCombine;

    @BindView(R.id.btn_possible_match_Item_close)
    ImageButton btnClose;

    @BindView(R.id.recycler_possible_faces)
    RecyclerView possibleFacesRecyclerView;

    @BindView(R.id.img_selected_face)
    CircleImageView imgSelectedFace;

    @BindView(R.id.syncing_view)
    View mSyncingView;

    @BindView(R.id.pager)
    ViewPager mPager;

    @BindView(R.id.img_animation_face)
    CircleImageView img_animation_face;

    @BindView(R.id.img_animation_face_from)
    CircleImageView img_animation_face_from;

    @BindView(R.id.img_animation_face_to)
    CircleImageView img_animation_face_to;


    private possibleMatchesResult matchesresult;
    private LinearLayoutManager linearLayoutManager;
    private SelectedPossibleMatchesAdapter selectedPossibleMatchesAdapter;
    private MatchesSlidePagerAdapter mPagerAdapter;
    private AiFace aiFace;
    private PossibleMachFacesManager possibleMachFacesManager;
    private FacesActionManager facesActionManager;
    /**
     * The first entry is always the face being matched; combining is only requested when at least
     * one more face was added.
     */
    private List<AiFace> toCombineFaceList;


    @Override
    public void onDoneClicked() {
        combineFaces();
    }


    public interface possibleMatchesResult {
        void onPossibleMatchesDataChanged(boolean isDataChanged, AiFace combinedAi);

        void close();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            matchesresult = (possibleMatchesResult) getActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement possibleMatchesresult");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // Reverse layout with stack-from-end keeps the newest selected face at the start edge.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.registerScreen("Possible Matches Screen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_possible_matches, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnCombine.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        mPagerAdapter = new MatchesSlidePagerAdapter(getFragmentManager());
        selectedPossibleMatchesAdapter = new SelectedPossibleMatchesAdapter(mContext, this, this);
        mPager.setAdapter(mPagerAdapter);
        possibleFacesRecyclerView.setLayoutManager(linearLayoutManager);
        possibleFacesRecyclerView.setAdapter(selectedPossibleMatchesAdapter);
        mSyncingView.setBackgroundColor(Color.TRANSPARENT);
        // Consuming every touch blocks swiping, so the pager moves only through skipFace.
        mPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        aiFace = (AiFace) getArguments().getSerializable("faceToMatch");
        possibleMachFacesManager = new PossibleMachFacesManager(mContext, this);

        facesActionManager = new FacesActionManager(mContext);
        toCombineFaceList = new ArrayList<>();
        // The original face goes in first so that size() - 1 counts only the matches the user
        // added.
        toCombineFaceList.add(aiFace);
        loadFaceThumb(imgSelectedFace, aiFace);
        possibleMachFacesManager.requestPossibleMachFaces(true, aiFace);
        setButtonsVisibility(false);
    }


    private void showSyncingView() {
        mSyncingView.setVisibility(View.VISIBLE);
    }

    private void hideSyncingView() {
        mSyncingView.setVisibility(View.GONE);
    }

    private void loadFaceThumb(final CircleImageView imgSelectedFace, AiFace face) {
        ImageLoadingUtility.getLoaderInstance(mContext).displayImage(face.getFaceThumbPath(), imgSelectedFace);
    }

    private void combineFaces() {
        // With only the original face there is nothing to merge, so the activity is told nothing
        // changed.
        if (toCombineFaceList.size() > 1) {
            vShowProgressDialog(getString(R.string.general_please_wait), false);
            facesActionManager.combineFaces(toCombineFaceList, new ResponseListener<AiFace>() {
                @Override
                public void onSuccessResponse(ServerResponse<AiFace> response) {
                    vRemoveProgressDialog();
                    AiFace combinedAI = response.getData();
                    matchesresult.onPossibleMatchesDataChanged(true, combinedAI);
                }

                @Override
                public void onFailedResponse(ServerResponse<AiFace> response) {
                    super.onFailedResponse(response);
                    vRemoveProgressDialog();

                    // Server error 2017 gets its own retry/skip dialog; retry calls combineFaces
                    // again with the same list.
                    if (response.getState() == ServerResponse.ResponseState.ServiceError && response.getServerErrorCode() == 2017) {
                        ShowDialog(getString(R.string.Combine_faces_error_dialog_title),
                                getString(R.string.Combine_faces_error_dialog_msg),
                                getString(R.string.general_retry),
                                getString(R.string.general_Skip), new onDialogListener() {
                                    @Override
                                    public void onPositiveClickListener(DialogFragment dialog) {
                                        super.onPositiveClickListener(dialog);
                                        dialog.dismiss();
                                        combineFaces();
                                    }

                                    @Override
                                    public void onNegativeClickListener(DialogFragment dialog) {
                                        super.onNegativeClickListener(dialog);
                                        dialog.dismiss();
                                        matchesresult.onPossibleMatchesDataChanged(false, null);
                                    }
                                });

                    } else {
                        mRequestServerHandler.handleRequestErrors(response, new RequestServerHandler.onFinisheHandleErrorsListener() {
                            @Override
                            public void onHandleFinishedListener() {
                                matchesresult.onPossibleMatchesDataChanged(false, null);
                            }
                        });
                    }
                }
            }, RequestManager.SendResponseBroadcast.FALSE);
        } else
            matchesresult.onPossibleMatchesDataChanged(false, null);

        // Percentage of candidates accepted, e.g. 3 faces added out of 12 pages gives 3 * 100 / 12
        // = 25. Integer division truncates, and the page count includes any appended EmptyFace.
        // The check avoids division by zero.
        if (mPagerAdapter.getCount() != 0)
            mTracker.registerSettingChanged("Possible Matches", "Combine Faces", (long) ((toCombineFaceList.size() - 1) * 100 / mPagerAdapter.getCount()));

    }


    private void addFaceToCombineFaceList(AiFace face) {
        toCombineFaceList.add(face);
        // Also records the face's first DB index on the top entry of the browse fragment's shared
        // stack, so that screen reflects the merge without reloading.
        if (AIFacesBrowseFragment.relativeFacesStack != null && AIFacesBrowseFragment.relativeFacesStack.size() > 0) {
            AIFacesBrowseFragment.relativeFacesStack.get(0).getCombinedFacesIDs().add(face.getFaceDBIndex().get(0));
            AIFacesBrowseFragment.relativeFacesStack.get(0).getFaceDBIndex().add(face.getFaceDBIndex().get(0));
        }
    }

    private boolean checkLastPagerItem(int currentPageItemPos) {
        if (currentPageItemPos == mPagerAdapter.getCount() - 1)
            return true;
        else
            return false;
    }

    public void BackAndCombine() {
        combineFaces();
    }

    private void setButtonsVisibility(boolean visible) {
        if (visible) {
            btnCombine.setVisibility(View.VISIBLE);
            btnSkip.setVisibility(View.VISIBLE);
        } else {
            btnCombine.setVisibility(View.INVISIBLE);
            btnSkip.setVisibility(View.INVISIBLE);
        }
    }


    private void showNoMatchesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.no_possible_matches_error_msg);
        builder.setTitle(R.string.no_possible_matches_error_title);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.general_OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog cannot be cancelled, so OK is the only way out, and it closes the
                // whole activity.
                getActivity().finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (b != null) {
            b.setTextColor(ContextCompat.getColor(mContext, R.color.defaultAccentColor));
        }
    }

    /**
     * Shrinks and fades the current candidate, then advances. If the current page is not a
     * PossibleMatchItemFragment or its view is missing, the catch still advances.
     */
    public void skipNoMatchFaceAnimation() {
        try {
            PossibleMatchItemFragment possibleMatchItemFragment = (PossibleMatchItemFragment) mPagerAdapter.instantiateItem(mPager, mPager.getCurrentItem());
            final CircleImageView original = possibleMatchItemFragment.getImgSelectedFace();
            original.animate().scaleX(0).scaleY(0).alpha(0).setDuration(250).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    original.setVisibility(View.VISIBLE);
                    // Skip is disabled while the animation runs so one page cannot be skipped
                    // twice.
                    btnSkip.setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    original.setVisibility(View.GONE);
                    skippingFaceAnimationEnd();
                    btnSkip.setClickable(true);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // On cancel the skip button is not re-enabled here.
                    original.setVisibility(View.GONE);
                    skippingFaceAnimationEnd();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();

        } catch (Exception e) {
            skippingFaceAnimationEnd();
        }
    }


    /**
     * On the last candidate an EmptyFace page is appended and shown, and both buttons are hidden,
     * so there is always a page to move to and the user can only finish with Done.
     */
    private void skipFace(int position) {
        if (!checkLastPagerItem(position))
            mPager.setCurrentItem(position + 1, true);
        else {
            btnSkip.setClickable(false);
            setButtonsVisibility(false);
            mPagerAdapter.addFaces(new EmptyFace());
            mPager.setCurrentItem(position + 1, true);
        }
    }

    public void addingFaceAnimationEnd() {
        // Reads the face on the page still showing; skipFace must run after this or the next
        // page's face would be added instead.
        addFaceToCombineFaceList(mPagerAdapter.getCurrentFacePosition(mPager.getCurrentItem()));
        addFaceToSelectedList(mPagerAdapter.getCurrentFacePosition(mPager.getCurrentItem()));
        btnCombine.setClickable(true);
        btnSkip.setClickable(true);
        skipFace(mPager.getCurrentItem());
    }

    public void addingFaceAnimationStart() {
        // A placeholder slot is added and scrolled into view while the face flies toward it; the
        // real face is added at animation end.
        selectedPossibleMatchesAdapter.addEmptyHolder(new EmptyFace());
        possibleFacesRecyclerView.smoothScrollToPosition(selectedPossibleMatchesAdapter.getItemCount() - 1);
    }


    private void skippingFaceAnimationEnd() {
        skipFace(mPager.getCurrentItem());
    }

    @Override
    public void onRequestPossibleMachFacesStarted(boolean gotoNext) {
        showSyncingView();
    }

    @Override
    public void onRequestPossibleMachFacesSuccess(List<AiFace> list, boolean gotoNext) {
        if (list.isEmpty()) {
            hideSyncingView();
            showNoMatchesDialog();
        } else {
            setButtonsVisibility(true);
            mPagerAdapter.setFacesList(list);
            hideSyncingView();
        }
    }

    @Override
    public void onRequestPossibleMachFacesFailed(ServerResponse response, boolean gotoNext) {
        hideSyncingView();
        showNoMatchesDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_possible_match_Item_skip:
                skipNoMatchFaceAnimation();
                break;
            case R.id.btn_possible_match_Item_combine:
                animAddingFaceToList();
                break;
            case R.id.btn_possible_match_Item_close:
                matchesresult.close();
                break;
        }
    }

    @Override
    public void onItemClicked(View view) {
//        1. get child item
//        2. remove from list
//        3.remove from combine list
        if ((view.getTag() != null && view.getTag() instanceof View))
            view = (View) view.getTag();
        // Clicks may arrive from a child view whose tag holds the row view, which is unwrapped
        // before this lookup. NO_POSITION means the row is detached or being removed.
        final int viewPosition = possibleFacesRecyclerView.getChildAdapterPosition(view);
        if (viewPosition != RecyclerView.NO_POSITION) {
            // Placeholder slots cannot be removed.
            if (!(selectedPossibleMatchesAdapter.getItem(viewPosition) instanceof EmptyFace)) {
                CircleImageView animatedView = (CircleImageView) view.findViewById(R.id.img_ai_selected_match);
                CircleImageView closeIcon = (CircleImageView) view.findViewById(R.id.closeIcon);
                removeNoMatchFaceAnimation(animatedView, closeIcon, viewPosition);
            }
        }
    }


    @Override
    public void onItemCliked(View view, RecyclerView.Adapter adapter, int id, int action) {

    }

    @Override
    public void onItemLongClicked(View view, RecyclerView.Adapter adapter, int id) {

    }

    @Override
    public boolean onItemLongClicked(View view) {
        return false;
    }

    private void removeNoMatchFaceAnimation(final CircleImageView original, final CircleImageView closeIcon, int viewPosition) {
        // The face is looked up before the animation starts, because the item is removed from the
        // list right away, without waiting for the animation to end.
        AiFace removedFace = (AiFace) selectedPossibleMatchesAdapter.getItem(viewPosition);
        try {
            original.animate().scaleX(0).scaleY(0).alpha(0).setDuration(250).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    original.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        } catch (Exception e) {

        }
        // Removes by object equality from the merge list; the original face at index 0 cannot be
        // reached this way since it never appears in the adapter.
        toCombineFaceList.remove(removedFace);
        selectedPossibleMatchesAdapter.removeItem(removedFace);
    }

    private void animAddingFaceToList() {
        try {
            // If the copy cannot be set up, the face is still added without the animation.
            PossibleMatchItemFragment possibleMatchItemFragment = (PossibleMatchItemFragment) mPagerAdapter.instantiateItem(mPager, mPager.getCurrentItem());
            final CircleImageView original = possibleMatchItemFragment.getImgSelectedFace();
            img_animation_face_from.setImageDrawable(original.getDrawable());
            // Places the copy over the candidate image: the pager's offset plus the image's offset
            // inside the page.
            img_animation_face_from.setX(mPager.getLeft() + original.getLeft());
            img_animation_face_from.setY(mPager.getTop() + original.getTop());
            img_animation_face_from.setScaleX(1);
            img_animation_face_from.setScaleY(1);
            img_animation_face_from.clearAnimation();
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) img_animation_face_from.getLayoutParams();
            layoutParams1.width = original.getWidth();
            layoutParams1.height = original.getHeight();
            addingFaceToListAnimation(original, img_animation_face_from, layoutParams1.width);

        } catch (Exception e) {
            addingFaceAnimationEnd();
        }
    }

    private void addingFaceToListAnimation(final CircleImageView original, final CircleImageView relatedMoveToFace, float animateWidth) {
        // Scale that brings the copy to the target size, e.g. a target 60 px wide over a 240 px
        // original gives 0.25.
        float s = img_animation_face_to.getWidth() / animateWidth;
        int[] cordsRelated = new int[2];
        relatedMoveToFace.getLocationOnScreen(cordsRelated);
        LinearLayout.LayoutParams MovetolayoutParams = (LinearLayout.LayoutParams) relatedMoveToFace.getLayoutParams();
        // Centres come from on-screen positions plus half the layout size; the difference between
        // the two centres becomes the translation.
        int xMoveTo = cordsRelated[0] + (relatedMoveToFace.getLayoutParams().width / 2);
        int yMoveTo = cordsRelated[1] + (relatedMoveToFace.getLayoutParams().height / 2);


        int[] cordsFrom = new int[2];
        img_animation_face_to.getLocationOnScreen(cordsFrom);

        int xFrom = cordsFrom[0] + (img_animation_face_to.getLayoutParams().width / 2);
        int yFrom = cordsFrom[1] + (img_animation_face_to.getLayoutParams().height / 2);

        relatedMoveToFace.animate()
                .scaleX(s)
                .scaleY(s)
                .translationXBy(xFrom - xMoveTo)
                .translationYBy(yFrom - yMoveTo).setDuration(250)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Both buttons stay disabled until addingFaceAnimationEnd re-enables them,
                        // so no second add or skip can start mid-flight.
                        btnCombine.setClickable(false);
                        btnSkip.setClickable(false);
                        addingFaceAnimationStart();
                        img_animation_face_from.setVisibility(View.VISIBLE);
                        original.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        addingFaceAnimationEnd();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        // A cancelled animation still commits the add, so the selection never
                        // depends on the animation finishing.
                        addingFaceAnimationEnd();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .start();
    }

    private void addFaceToSelectedList(AiFace place) {
        selectedPossibleMatchesAdapter.addAdapterData(place);
    }

    @Override
    public void onLoadSuccess(View view) {
        // The flying copy is hidden only once the related face image in the list has loaded, so
        // there is no blank gap between the two.
        img_animation_face_from.setVisibility(View.GONE);

    }
}
