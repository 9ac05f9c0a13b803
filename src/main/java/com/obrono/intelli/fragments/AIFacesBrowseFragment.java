/*
 * Shows the photos that contain a chosen face and lets the user narrow them by stacking related
 * faces. The starting face comes from the "SelectedFace" argument and seeds a static stack. That
 * stack's DB-index lists feed both AiFacesManager, whose related faces fill a horizontal recycler,
 * and the discover listing manager, which loads the photo grid. Tapping a related face pushes it,
 * draws an overlapping avatar in the header and re-requests both lists; back pops it and requests
 * both again. A one-time showcase intro is queued when the related-faces adapter reports a load,
 * and it starts only while the fragment is visible.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.PossibleMatchesActivity;
import com.obrono.intelli.adapters.RelativeAIFacesRecyclerAdapter;
import com.obrono.intelli.customviews.IntelliShowCaseSequense;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.entities.ai.FaceEntitiy;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.AiFacesManager;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;
import com.myapp.base.server_requests.ServerResponse;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rey.material.widget.RelativeLayout;
import com.cyvalix.customviews.bottommenufilters.Filter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Acts as the AiFacesManager listener for related-face results and as the click and load listener
 * for the related-faces adapter. It also relays favorite changes to the activity.
 */
public class AIFacesBrowseFragment extends BaseDiscoverFragment implements AiFacesManager.AiFacesListener, RecyclerViewClickListener, RelativeAIFacesRecyclerAdapter.relatedFacesLoadListener, BaseDiscoverFragment.OnUpdateFavoriteStatusInActivityListener {

    /**
     * The first selected face, read from the arguments. It becomes the bottom of the stack, fills
     * the main header thumbnail and is passed to the possible matches screen.
     */
    public AiFace aiFace;
    private RecyclerView recyclerSelectedFace;
    private RelativeLayout layoutSelectedFaces;
    private AiFacesManager aiFacesManager;
    private CircleImageView imgSelectedFace;
    private TextView emptyView;
    /**
     * Selected faces in the order picked, with the initial face at index 0. It is static, so each
     * onCreate replaces it for every instance. Each element adds one DB-index list to both the
     * related-faces request and the photo request.
     */
    public static Stack<AiFace> relativeFacesStack;
    /**
     * Limit on the stack size for drawing separate avatars. Once the stack reaches it, a single
     * "+N" counter view is shown instead.
     */
    private final int MAX_SELECTED_FACES_NO = 5;
    public boolean shouldRefreshFaces = false;
    private RelativeAIFacesRecyclerAdapter relativeAIFacesRecyclerAdapter;
    /**
     * Shown while a related-faces request runs. loadingView below is shown only for sync requests.
     */
    private View facesSyncingView;
    private View loadingView;
    private View moreFaceView;
    private TextView tvFacesCount;
    private IntelliShowCaseSequense sequence;
    /**
     * Request code used when the possible matches activity is launched from the host activity.
     */
    private int possibleMatchesRequestCode = 1000;
    private View possibleMatchesMenuItem;
    private boolean isRefreshFacesPossibleMatches = false;
    /**
     * isFragmentVisible and showOnNextUpdate together defer the intro until OnUpdateView reports
     * that the fragment is on screen.
     */
    private boolean isFragmentVisible = false;
    private boolean showOnNextUpdate = false;

    /**
     * Returning null means this screen has no bottom-menu filters. showEmptyView also hides the
     * clear-filters control for this reason.
     */
    @Override
    protected List<Filter> initFilters() {
        return null;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the sort type is already in place while the base class
        // creates itself.
        mCurrentSortType = Enumeration.SortType.DateModifiedDescending;
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments aiFace stays null, and that null is still pushed onto the stack
            // below.
            aiFace = (AiFace) args.getSerializable("SelectedFace");
        }

        this.aiFacesManager = new AiFacesManager(mContext, this);
        relativeFacesStack = new Stack<>();
        sequence = new IntelliShowCaseSequense((Activity) mContext);
        // The initial face becomes the stack bottom, and onBackPressed only pops while more than
        // one face is stacked.
        relativeFacesStack.add(aiFace);
        relativeAIFacesRecyclerAdapter = new RelativeAIFacesRecyclerAdapter(mContext, this, this);
        mDiscoverListingManager.setSearchFileTypeFilter(Enumeration.FileTypeFlags.Photos);
        mDiscoverListingManager.setAiFace(aiFace);
    }

    @Override
    protected void addFiltersToRequest() {

        // Uses the stack bottom rather than the aiFace field, together with one DB-index list per
        // stacked face. This matches the list sent by requestRelativeFaces.
        mDiscoverListingManager.setAiFace(relativeFacesStack.get(0));
        mDiscoverListingManager.setSearchFileTypeFilter(Enumeration.FileTypeFlags.Photos);
        mDiscoverListingManager.setFaceSciDBIDs(getSicDBIDsForSelectedRelativeFaces());
    }

    @Override
    protected void handleBackPressed() {

    }

    @Override
    protected View getAdditionalHeaderContentView() {
        // The header is inflated without a parent. moreFaceView is inflated separately and is
        // attached to layoutSelectedFaces only once the stack reaches MAX_SELECTED_FACES_NO.
        View view = LayoutInflater.from(mContext).inflate(R.layout.ai_faces_browse_header_layout, null);
        layoutSelectedFaces = (RelativeLayout) view.findViewById(R.id.layout_selected_faces);
        recyclerSelectedFace = (RecyclerView) view.findViewById(R.id.recycler_relative_faces);
        imgSelectedFace = (CircleImageView) view.findViewById(R.id.img_selected_face);
        emptyView = (TextView) view.findViewById(R.id.emptyView);
        facesSyncingView = view.findViewById(R.id.faces_syncing_view);
        loadingView = view.findViewById(R.id.loading_view);
        moreFaceView = LayoutInflater.from(mContext).inflate(R.layout.layout_more_faces, null);
        tvFacesCount = (TextView) moreFaceView.findViewById(R.id.tv_more_faces_count);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The related-faces request starts before the adapter is attached. Its result arrives
        // later through onRequestAIFacesSuccess, which fills the adapter.
        addFirstSelectedImg();
        requestRelativeFaces();
        recyclerSelectedFace.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL, false));
        recyclerSelectedFace.setAdapter(relativeAIFacesRecyclerAdapter);
    }

    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        // A pending faces refresh is consumed here.
        if (shouldRefreshFaces) {
            requestRelativeFaces();
            shouldRefreshFaces = false;
        }

        // When the tab needs an update after a deletion, the photos reload and shouldRefreshFaces
        // is set again. The next OnUpdateView then re-requests the related faces, and the delete
        // flag is cleared.
        if (viewsListener.shouldUpdateTab()) {
            shouldRefreshFaces = true;
            requestDiscoverData(true, false, mDiscoverListingManager.getCurrentFilter());
            viewsListener.updateFilesAfterDelete(false);
        }

        isFragmentVisible = true;
        // Starts an intro that onLoadSuccess queued while the fragment was hidden. The shared
        // preference check keeps it from starting again.
        if (showOnNextUpdate && !SharedPrefUtil.wasBrowseIntroShown(mContext)) {
            showOnNextUpdate = false;
            startSequence();
        }
    }

    @Override
    public void OnViewRemoved() {
        super.OnViewRemoved();
        isFragmentVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isRefreshFacesPossibleMatches is only ever cleared in this class, so this branch runs
        // only if something else sets it.
        if (isRefreshFacesPossibleMatches) {
            isRefreshFacesPossibleMatches = false;
            shouldRefreshFaces = true;
            addFirstSelectedImg();
            onRefresh();
        }
        // Every resume re-requests both the related faces and the photos. It then calls
        // OnUpdateView, which can issue a further photo request.
        requestRelativeFaces();
        requestSearchDataForSelectedFaces();
        OnUpdateView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        requestRelativeFaces();
    }

    @Override
    public boolean onItemLongClicked(View view) {
        return false;
    }

    @Override
    public int getSpanCount() {
        // A phone gets 3 columns, a tablet in portrait 5, and a tablet in landscape 6.
        int spanCount = 3;

        if (AppUtil.bIsTablet(mContext)) {
            if (AppUtil.isTabletProttait(mContext)) spanCount = 5;
            else spanCount = 6;
        }
        return spanCount;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.faces_action_menu, menu);
        MenuItem possibleMatchesItem = menu.findItem(R.id.action_browse_possible_matches);
        // Adds an empty-text red badge to the possible matches item while the first-launch flag is
        // set. showPossibleMatches clears the flag and rebuilds the menu, which removes the badge.
        if (possibleMatchesItem != null && SharedPrefUtil.wasFirstLunchPossibleFaces(mContext))
            ActionItemBadge.update(getActivity(), possibleMatchesItem, possibleMatchesItem.getIcon(), new BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.custom_badge, Color.RED, Color.RED, Color.WHITE), " ");
        possibleMatchesMenuItem = menu.findItem(R.id.action_browse_possible_matches).getActionView();

        // When the item uses an ImageButton action view, its clicks are routed to
        // onOptionsItemSelected so they behave like a menu tap. That view is also kept as a
        // showcase target.
        if (possibleMatchesMenuItem instanceof ImageButton) {
            ImageButton possibleMatchesImageButton = (ImageButton) possibleMatchesMenuItem;
            if (possibleMatchesImageButton != null) {
                possibleMatchesImageButton.setImageDrawable(getResources().getDrawable(R.drawable.possible_matches_icon));
                possibleMatchesImageButton.setBackgroundDrawable(null);
                possibleMatchesImageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOptionsItemSelected(menu.findItem(R.id.action_browse_possible_matches));
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only possible matches and sort are tracked. Refresh reloads photos and faces without an
        // analytics event.
        String trackedActionName = null;
        switch (item.getItemId()) {
            case R.id.action_browse_possible_matches:
                showPossibleMatches();
                trackedActionName = getString(R.string.action_menu_possible_matches);
                break;
            case R.id.acton_sort:
                handleSortClick(false);
                trackedActionName = getString(R.string.sort_title);
                break;
            // Calls super.onRefresh directly so the related-faces request runs only once, here,
            // not a second time from this class's onRefresh.
            case R.id.action_refresh_data:
                super.onRefresh();
                requestRelativeFaces();
                break;
        }

        if (trackedActionName != null) {
            mTracker.registerActionPerformed(getAnalyticsCurrentPageCategory(), trackedActionName);
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public String getAnalyticsCurrentPageName() {
        return "AI Faces Browse Screen";
    }

    @Override
    public String getAnalyticsCurrentPageCategory() {
        return "Faces Browse";
    }

    private void showPossibleMatches() {
        // Clears the first-launch flag before the menu is invalidated, so the rebuilt menu has no
        // badge.
        if (SharedPrefUtil.wasFirstLunchPossibleFaces(mContext))
            SharedPrefUtil.setFirstLunchPossibleFaces(mContext, false);
        Intent intent = new Intent(mContext, PossibleMatchesActivity.class);
        // Always passes the initial face, not the top of the stack.
        intent.putExtra("faceToPass", aiFace);

        getActivity().invalidateOptionsMenu();
        // The activity is started from the host activity only when mContext is an Activity;
        // otherwise nothing is launched.
        if (mContext instanceof Activity)
            ((Activity) mContext).startActivityForResult(intent, possibleMatchesRequestCode);
    }

    private void requestRelativeFaces() {
        aiFacesManager.requestRelativeFaces(getSicDBIDsForSelectedRelativeFaces());
    }

    private void requestSearchDataForSelectedFaces() {
        requestDiscoverData(true, false, mDiscoverListingManager.getCurrentFilter());
    }

    @Override
    public void onRequestAIFacesStarted(boolean isSyncFaces) {
        // The syncing view is shown for every request, and the loading view only for sync
        // requests. The success and failure callbacks both hide the two views.
        facesSyncingView.setVisibility(View.VISIBLE);
        if (isSyncFaces)
            loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestAIFacesSuccess(List<AiFace> listFaces, boolean isRefreshingFaces) {
        // removeAll relies on AiFace equality and mutates the received list, so faces already in
        // the stack never reappear. Because the emptiness check runs after removal, a list holding
        // only selected faces shows the empty view.
        removeSelectedFaceFromRelatives(listFaces);
        if (listFaces.size() == 0) {
            showEmptyRelativeFacesView();
        } else
            hideEmptyRelativeFacesView();
        // The adapter also receives the DB entities that the manager holds for the returned faces.
        setRelativeFaces(listFaces, aiFacesManager.getRelatedFacesDBIDs());
        facesSyncingView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestAIFacesFailed(ServerResponse response, boolean isRefreshFaces) {
        facesSyncingView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onListingSuccess(ArrayList<? extends G9DiscoverObject> listingItems, ArrayList<G9DiscoverObject> allItems,
            boolean isFirstPage, String message, boolean hasMore, boolean isRefresh, boolean isSearch) {
        super.onListingSuccess(listingItems, allItems, isFirstPage, message, hasMore, isRefresh, isSearch);
    }

    private void setRelativeFaces(List<AiFace> listFaces, List<FaceEntitiy> faceEntitiyList) {
        relativeAIFacesRecyclerAdapter.setAdapterData(listFaces, faceEntitiyList);
    }

    private void removeSelectedFaceFromRelatives(List<AiFace> relativeFaceList) {
        // Every stacked face is removed, including the initial one at index 0.
        relativeFaceList.removeAll(relativeFacesStack);
    }

    @Override
    public void onItemClicked(View view) {
        int recyclerPosition = recyclerSelectedFace.getChildAdapterPosition(view);
        // Returns -1 when the view has no adapter position, such as during removal; the tap is
        // then ignored.
        if (recyclerPosition == -1) return;
        // This local variable shadows the aiFace field; the field still holds the initial face.
        AiFace aiFace = (AiFace) relativeAIFacesRecyclerAdapter.getItem(recyclerPosition);
        addSelectedFace(aiFace);
        requestRelativeFaces();
        requestSearchDataForSelectedFaces();
    }

    private void addFirstSelectedImg() {
        loadFaceThumb(imgSelectedFace, aiFace);
    }

    private void addSelectedFace(AiFace aiFaceItem) {

        // The size comes from the header thumbnail's measured width, so the width is 0 before
        // layout. Each avatar is square and shifted right by a third of that width per stacked
        // face. For example, with a width of 90 and a stack size of 2, the left margin is 60.
        int itemSize = imgSelectedFace.getWidth();
        android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(itemSize, itemSize);
        layoutParams.setMargins(relativeFacesStack.size() * (itemSize / 3), 0, 5, 0);

        // Only the call made when the stack size equals the limit attaches moreFaceView. Its
        // margin uses size - 1, the position of the last avatar drawn. Later calls only update the
        // text, for example "+2" at a stack size of 6 before the push.
        if (relativeFacesStack.size() >= MAX_SELECTED_FACES_NO) {
            if (relativeFacesStack.size() == MAX_SELECTED_FACES_NO) {
                layoutParams.setMargins((relativeFacesStack.size() - 1) * (itemSize / 3), 0, 5, 0);
                moreFaceView.setLayoutParams(layoutParams);
                layoutSelectedFaces.addView(moreFaceView);
            }
            tvFacesCount.setText("+" + (relativeFacesStack.size() - 4));
        } else {
            CircleImageView selectedItemView = new CircleImageView(mContext);
            selectedItemView.setLayoutParams(layoutParams);
            selectedItemView.setBorderWidth(4);
            selectedItemView.setBorderColor(ContextCompat.getColor(mContext, R.color.white));
            loadFaceThumb(selectedItemView, aiFaceItem);
            layoutSelectedFaces.addView(selectedItemView);
        }

        // The push and the removal from the adapter happen after the view work. The margins above
        // depend on the stack size before this face is added.
        relativeFacesStack.add(aiFaceItem);
        relativeAIFacesRecyclerAdapter.removeItem(aiFaceItem);
    }

    @Override
    public boolean onBackPressed() {
        // When the fragment is detached, the back press is consumed without further work.
        if (!isAdded()) return true;

        if (sequence.isShowCaseVisibile()) {
            sequence.dismissAllShowCases();
            return true;
        }

        if (relativeFacesStack.size() > 1) {
            // A face is popped only while the gallery animator reports isLeaving. Otherwise the
            // back press falls through to the base class.
            if (mGalleryView.getAnimator().isLeaving()) {
                relativeFacesStack.pop();

                // Above the limit, only the counter text changes. For example, a stack of 7 pops
                // to 6 and shows "+1". Otherwise the child whose index equals the new stack size
                // is removed, which relies on the header children following push order.
                if (relativeFacesStack.size() > MAX_SELECTED_FACES_NO)
                    tvFacesCount.setText("+" + (relativeFacesStack.size() - MAX_SELECTED_FACES_NO));
                else
                    layoutSelectedFaces.removeViewAt(relativeFacesStack.size());

                requestRelativeFaces();
                requestSearchDataForSelectedFaces();

                return true;
            }
        }
        return super.onBackPressed();
    }

    private void loadFaceThumb(final CircleImageView imgAiFace, AiFace aiFace) {

        // The bitmap is set by hand on completion, with null bitmaps skipped. The other callbacks
        // do nothing.
        ImageLoadingUtility.getLoaderInstance(mContext).displayImage(aiFace.getFaceThumbPath(), imgAiFace, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                if (bitmap != null) {
                    imgAiFace.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });
    }

    private List<List<String>> getSicDBIDsForSelectedRelativeFaces() {
        List<List<String>> faceSicDBIds = new ArrayList<>();
        // Stack iterates from index 0, so the lists are in selection order with the initial face
        // first.
        for (AiFace aiFace : relativeFacesStack) {
            faceSicDBIds.add(aiFace.getFaceDBIndex());
        }
        return faceSicDBIds;
    }

    private void showEmptyRelativeFacesView() {
        emptyView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the recycler's space in the header, while GONE would collapse it.
        recyclerSelectedFace.setVisibility(View.INVISIBLE);
    }

    private void hideEmptyRelativeFacesView() {
        emptyView.setVisibility(View.GONE);
        recyclerSelectedFace.setVisibility(View.VISIBLE);
    }

    private void addViewToSequence(View view, String contentText, String dismissText) {
        // Each popup is dismissed on touch. The sequence shows items in the order they were added.
        MaterialShowcaseView showcasePopup = new MaterialShowcaseView.Builder((Activity) mContext)
                .setTarget(view)
                .setDismissText(dismissText)
                .setContentText(contentText)
                .setDismissOnTouch(true)
                .build();

        sequence.addSequenceItem(showcasePopup);
    }

    private void startSequence() {
        if (!SharedPrefUtil.wasBrowseIntroShown(mContext)) {
            // The flag is set right after starting, so the intro runs only while the preference is
            // still unset.
            sequence.startSequence();
            SharedPrefUtil.setBrowseIntroShown(mContext, true);
        }
    }

    @Override
    protected void notifyFilesDeleted(List<G9DiscoverObject> deletedItems) {
        super.notifyFilesDeleted(deletedItems);
        // Collects the deleted file paths to hand to viewsListener.
        ArrayList<String> filesDeletedPaths = new ArrayList<>();
        ArrayList<String> files = new ArrayList<>();
        for (G9DiscoverObject g9DiscoverObject : deletedItems) {
            files.add(g9DiscoverObject.getFilePath());
        }
        filesDeletedPaths.addAll(files);

        // When the gallery is empty and only the initial face is selected, the related faces are
        // flagged for refresh on the next OnUpdateView. In every other case the flag is cleared.
        // Both paths report the deletion to viewsListener.
        if (mGalleryView.getRecyclerAdapter().getItemCount() == 0 && relativeFacesStack.size() <= 1) {
            shouldRefreshFaces = true;
            viewsListener.updateFilesAfterDelete(true);
            viewsListener.fillDeletedFilesList(filesDeletedPaths);
            return;
        }

        shouldRefreshFaces = false;
        viewsListener.updateFilesAfterDelete(true);
        viewsListener.fillDeletedFilesList(filesDeletedPaths);

    }

    @Override
    public void showEmptyView(boolean should) {
        super.showEmptyView(should);
        // There are no filters on this screen (initFilters returns null), so the clear-filters
        // control is always hidden.
        tvClearAllFilters.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == possibleMatchesRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getExtras().containsKey("result")) {
                    boolean refresh = data.getExtras().getBoolean("result");
                    if (refresh) {
                        if (data.getExtras().containsKey("aiFace")) {
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onChangeConnectivityType(int connectivityTypeFlag) {

    }

    @Override
    public void onLoadSuccess(View view) {
        // The adapter can report a load after the fragment is detached, and in that case the intro
        // is not built.
        if (!isAdded()) return;

        // Queues the loaded related-face view, then the possible matches action view captured in
        // onCreateOptionsMenu, as the two intro steps.
        addViewToSequence(view, mContext.getString(R.string.browse_face_showcase_text), mContext.getString(R.string.showcase_ok));
        addViewToSequence(possibleMatchesMenuItem, mContext.getString(R.string.possible_matches_showcase_text), mContext.getString(R.string.showcase_ok));

        // If the fragment is hidden, the intro waits for OnUpdateView, which checks
        // showOnNextUpdate.
        if (isFragmentVisible)
            startSequence();
        else
            showOnNextUpdate = true;
    }

    @Override
    public void OnUnFavoriteItems(ArrayList<String> unFavoriteItems) {
        // Favorite changes are forwarded only when the activity listener has been set; otherwise
        // they are dropped.
        if (onUpdateFavoriteStatusInActivityListener != null)
            onUpdateFavoriteStatusInActivityListener.OnUnFavoriteItems(unFavoriteItems);
    }

    @Override
    public void OnFavoriteItems(ArrayList<String> favoriteItems) {
        if (onUpdateFavoriteStatusInActivityListener != null)
            onUpdateFavoriteStatusInActivityListener.OnFavoriteItems(favoriteItems);
    }

    @Override
    public void onItemCliked(View view, RecyclerView.Adapter adapter, int id, int position) {

    }

    @Override
    public void onItemLongClicked(View view, RecyclerView.Adapter adapter, int position) {

    }
}
