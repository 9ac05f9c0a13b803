/*
 * Shows the user's detected faces in a paged grid and lets them rename, hide, unhide, combine,
 * uncombine and sort them. Loading goes through reqestAIFaces, which either hands the current
 * filters to AiFacesManager or, when offline with an empty grid, reads the on-disk cache. The
 * results come back through the onRequestAIFaces* callbacks into AIFacesRecyclerAdapter. Each
 * adapter update calls onAdaptersDataUpdated, which writes a copy of the grid to the cache and may
 * start a one-time showcase tour of the first face. Face actions go through FacesActionManager.
 * The edit and select mode flags share the two bottom buttons. Context-menu actions act on the
 * face recorded by onItemLongClicked.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.FacesSortAdapter;
import com.obrono.intelli.R;
import com.obrono.intelli.activities.AIActivity;
import com.obrono.intelli.activities.DynamicOfferActivity;
import com.obrono.intelli.activities.PossibleMatchesActivity;
import com.obrono.intelli.adapters.AIFacesRecyclerAdapter;
import com.obrono.intelli.adapters.InfiniteLoadMoreRecyclerAdapter;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.customviews.IntelliShowCaseSequense;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.entities.FacesSortItem;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.entities.SortClickListener;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.entities.ai.CombineFacesRequestObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.AiFacesManager;
import com.obrono.intelli.managers.DailyGiftManager;
import com.obrono.intelli.managers.FacesActionManager;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelligentgallery.entities.ErrorViewObject;
import com.obrono.intelligentgallery.entities.LoadingViewObject;
import com.google.android.material.button.MaterialButton;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.rey.material.app.Dialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Implements the sort, loader, click and data-update callbacks itself, so the adapters and the
 * manager it creates in onCreate all report back to this single instance.
 */
public class AiFacesFragment extends BaseFragment implements SortClickListener,
        AiFacesManager.AiFacesListener, InfiniteLoadMoreRecyclerAdapter.LoaderCallbacks,
        RecyclerViewClickListener, View.OnClickListener,
        AIFacesRecyclerAdapter.DataUpdatedListener {

    @BindView(R.id.swipe_to_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_ai_faces)
    RecyclerView mRecyclerAiFaces;
    @BindView(R.id.no_permission_error)
    View no_permission_error;
    @BindView(R.id.syncing_view)
    View mSyncingView;
    @BindView(R.id.layout_empty_view)
    View mEmptyView;
    @BindView(R.id.text_empty)
    TextView tvEmptyText;

    /**
     * Set only when the sort dialog finishes building. onSortItemClick reads it to turn a clicked
     * sort cell into an adapter position.
     */
    private RecyclerView mSortRecycler;

    @BindView(R.id.btn_ai_faces_cancel)
    MaterialButton btn_ai_faces_cancel;

    @BindView(R.id.ll_ai_faces_buttons_container)
    View ll_ai_faces_buttons_container;

    @BindView(R.id.btn_ai_faces_submit)
    MaterialButton btn_ai_faces_submit;

    @BindView(R.id.btn_empty_view_action)
    TextView btnEmptyViewAction;

    private AiFacesManager aiFacesManager;
    private FacesActionManager facesActionManager;
    private AIFacesRecyclerAdapter facesRecyclerAdapter;
    private GridLayoutManager mGridLayoutManager;
    protected FacesSortAdapter mSortAdapter;
    private Dialog mSortDialog;
    private DataStorage mDataStorage;

    /**
     * Rename mode: a tap on a face opens the name dialog instead of going to aiFacesClickListener.
     */
    private boolean editModeEnabled = false;
    /**
     * Multi-select mode: a tap toggles a face's selection, and the submit button then hides or
     * combines the selection, depending on isUserCombine.
     */
    private boolean selectModeEnabled = false;
    /**
     * Passed to the manager as a request filter. It also decides whether a face that was just
     * hidden is marked in place or removed from the grid.
     */
    private boolean showHiddenFaces = false;
    private boolean mShowTopFacesOnly = false;
    /**
     * Chooses what the submit button does in select mode: true combines the selection, false hides
     * it.
     */
    private boolean isUserCombine = false;
    /**
     * Set when a hide selection starts and cleared when it ends. Starting a combine while it is
     * set drops the hide selection first.
     */
    private boolean isHideEnabled = false;
    /**
     * Raised by onActivityResult after the possible-matches screen reports a change. onResume
     * consumes it with an extra full reload.
     */
    private boolean isRefreshFacesPossibleMatches = false;
    /**
     * Records that the showcase tour was ready while the fragment was not visible, so OnUpdateView
     * starts it later.
     */
    private boolean showOnNextUpdate = false;

    /**
     * Raised in OnUpdateView and lowered in OnViewRemoved. It decides whether the showcase may
     * start right away.
     */
    private boolean isFragmentVisible = false;

    /**
     * The face and adapter position under the last long press. Every context-menu action reads
     * them, so onItemLongClicked must set them before the menu opens. Some actions reset them to
     * null and -1 once the face is gone or changed.
     */
    private AiFace longClickedObject;
    private int longClickedPosition;
    private Handler mHandler;
    private AiFacesClickListener aiFacesClickListener;

    private IntelliShowCaseSequense sequence;
    /**
     * Written on the main thread by posted runnables but read by the polling loop in
     * onAdaptersDataUpdated's worker thread. Volatile makes each loop check see the latest value.
     */
    private volatile View showcaseFace;

    private InputFilter filter;
    private String blockCharacterSet = "<>";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps its manager, adapters and flags across configuration
        // changes. Only the views are rebuilt in onCreateView.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        aiFacesManager = new AiFacesManager(mContext, this);
        mGridLayoutManager = new GridLayoutManager(mContext, aiFacesManager.getGridSpanCount());
        // The fragment is passed three times because it fills three listener roles for the
        // adapter.
        facesRecyclerAdapter = new AIFacesRecyclerAdapter(mContext, this,this, this);
        facesActionManager = new FacesActionManager(mContext);
        mSortAdapter = new FacesSortAdapter(this, mContext);
        mHandler = new Handler();
        mDataStorage = new DataStorage(mContext);
        sequence = new IntelliShowCaseSequense(getActivity());

        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted chunk is tested as one string against blockCharacterSet. A
                // single typed '<' or '>' is replaced with nothing, while a chunk such as "a<" is
                // not contained in "<>" and passes unchanged.
                if(source != null && blockCharacterSet.contains("" + source))
                {
                    return "";
                }
                return null;
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_ai_faces, container, false);
        ButterKnife.bind(this, view);
        // A fresh layout manager is created for each new view, instead of reusing the one bound to
        // the RecyclerView of an earlier view of this retained fragment.
        mGridLayoutManager = new GridLayoutManager(mContext, aiFacesManager.getGridSpanCount());
        mRecyclerAiFaces.setLayoutManager(mGridLayoutManager);
        // The lookup makes loader and error rows span the full width of the grid.
        mGridLayoutManager.setSpanSizeLookup(spanLockup);
        // The adapter's load-more offset comes from the manager and is refreshed again on every
        // request start.
        facesRecyclerAdapter.setLoadMoreOffset(aiFacesManager.getLoadMoreOffset());
        mRecyclerAiFaces.setAdapter(facesRecyclerAdapter);

        // onCreateContextMenu depends on longClickedObject, which onItemLongClicked sets before
        // the menu for a grid item can open.
        registerForContextMenu(mRecyclerAiFaces);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handleCoordinatorLayoutBehaviorForView(ll_ai_faces_buttons_container);

        // A pull of 350 pixels is needed before refreshListener fires.
        mSwipeRefreshLayout.setDistanceToTriggerSync(350);
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);

        btn_ai_faces_cancel.setOnClickListener(this);
        btn_ai_faces_submit.setOnClickListener(this);
        btnEmptyViewAction.setOnClickListener(this);
    }

    /**
     * Called when this page is shown. If onAdaptersDataUpdated deferred the tour and it has still
     * not been shown, the tour starts 300 ms later so the grid has time to lay out.
     */
    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        isFragmentVisible = true;
        mTracker.registerScreen("AI Faces Screen");
        getActivity().setTitle(getString(R.string.title_AIPageFragment));
        setHasOptionsMenu(true);
        if (showOnNextUpdate && !SharedPrefUtil.wasIntroViewShown(mContext)) {
            showOnNextUpdate = false;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSequence();
                }
            }, 300);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Updates the column count in place from the manager for the new configuration, without
        // recreating the layout manager.
        mGridLayoutManager.setSpanCount(aiFacesManager.getGridSpanCount());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu before building it. Backup-only users get no menu at all, which matches
        // reqestAIFaces showing them the no-permission view.
        menu.clear();

        if (mUserInfoUtil.getIsBackupOnly())
            return;

        inflater.inflate(R.menu.faces_tab_menu, menu);
        final MenuItem daily_gift_item = menu.findItem(R.id.action_daily_gift);
        final MenuItem dynamic_gift_item = menu.findItem(R.id.action_dynamic_gift);
        // The daily gift item shows only for free users when the feature flag is on. It carries a
        // red badge until the gift has been requested once.
        if (AppUtil.isFreeUser(mContext) && getResources().getBoolean(R.bool.enable_DailyGift)) {
            if (!SharedPrefUtil.wasDailyGiftRequested(mContext)) {
                ActionItemBadge.update(getActivity(), daily_gift_item, getResources().getDrawable(R.drawable.ic_gift),
                        new BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.custom_badge, Color.RED, Color.RED, Color.WHITE), " ");
            }

            daily_gift_item.setVisible(true);
        } else {
            ActionItemBadge.hide(daily_gift_item);
            daily_gift_item.setVisible(false);
        }

        // While a dynamic offer is available and its stored end time is still in the future, its
        // item replaces the daily gift item.
        if (SharedPrefUtil.isDynamicOfferAvailable(mContext) && SharedPrefUtil.getDynamicOfferTimePeriod(mContext) >= System.currentTimeMillis()) {
            daily_gift_item.setVisible(false);
            dynamic_gift_item.setVisible(true);
        }

        // The menu is rebuilt from scratch, so the check mark is restored from showHiddenFaces.
        MenuItem item = menu.findItem(R.id.action_faces_show_all);
        if(item != null)
            item.setChecked(showHiddenFaces);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // If the item's action view is a CheckBox, its state is copied from the item's check mark.
        // A missing item or a different view type throws, and the exception is caught and printed.
        try{
            MenuItem item = menu.findItem(R.id.action_faces_show_all);
            CheckBox checkBox = (CheckBox) item.getActionView();
            if(checkBox != null)
                checkBox.setChecked(item.isChecked());
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String actionName = null;
        // The size is read before the switch. Combine, hide, rename and sort are refused with a
        // toast on an empty grid.
        final int size = facesRecyclerAdapter.getDataSet().size();
        switch (item.getItemId()) {
            case R.id.action_refresh_faces:
                // Clears the selection and both modes before the full reload, so no selection is
                // left pointing at items that the refresh replaces.
                facesRecyclerAdapter.clearSelectedFace();
                enableDisableEditMode(false);
                enableDisableSelectMode(false);
                refreshListener.onRefresh();
                break;
            case R.id.action_faces_show_all:
                // Offline, the toggle is refused and showHiddenFaces is left unchanged.
                if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
                    showToast(getString(R.string.connection_NoInternetConnection));
                    break;
                }
                facesRecyclerAdapter.clearSelectedFace();
                enableDisableEditMode(false);
                enableDisableSelectMode(false);
                showHiddenFaces = !showHiddenFaces;
                item.setChecked(showHiddenFaces);
                reqestAIFaces(true);
                break;
            case R.id.action_faces_combine:
                if (size == 0) {
                    showToast(getString(R.string.bottom_menu_empty_faces));
                    return true;
                }

                // A selection made for hiding is dropped before combining. Any other current
                // selection is kept as the start of the combine.
                if(isHideEnabled)
                {
                    facesRecyclerAdapter.clearSelectedFace();
                }
                enableDisableEditMode(false);
                // The submit label is set before select mode shows the button, so the button
                // already names the pending action when it appears.
                btn_ai_faces_submit.setText(getString(R.string.action_menu_face_combine));
                isUserCombine = true;
                enableDisableSelectMode(true);
                actionName = getString(R.string.action_menu_face_combine);
                break;
            case R.id.action_faces_hide:
                if (size == 0) {
                    showToast(getString(R.string.bottom_menu_empty_faces));
                    return true;
                }

                isHideEnabled = true;

                // clear previous selection
                facesRecyclerAdapter.clearSelectedFace();

                enableDisableEditMode(false);
                btn_ai_faces_submit.setText(getString(R.string.action_menu_face_hide));
                isUserCombine = false;
                enableDisableSelectMode(true);
                actionName = getString(R.string.action_menu_face_hide);
                break;
            case R.id.action_faces_rename:
                if (size == 0) {
                    showToast(getString(R.string.bottom_menu_empty_faces));
                    return true;
                }

                // clear previous selection
                facesRecyclerAdapter.clearSelectedFace();

                // Select mode is turned off before edit mode is turned on. Both methods set the
                // submit button's visibility, so the reverse order would leave the button hidden.
                enableDisableSelectMode(false);
                btn_ai_faces_submit.setText(getString(R.string.general_Done));
                enableDisableEditMode(true);
                actionName = getString(R.string.action_menu_thus_face_rename);
                break;
            case R.id.acton_sort_faces:
                if (size == 0) {
                    showToast(getString(R.string.bottom_menu_empty_faces));
                    return true;
                }
                if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
                    showToast(getString(R.string.connection_NoInternetConnection));
                    break;
                }
                handleSortClick();
                actionName = getString(R.string.sort_title);
                break;
            case R.id.action_daily_gift:
                final DailyGiftManager dailyGiftManager = new DailyGiftManager((BaseFragmentActivity) getActivity(), null);
                ActionItemBadge.hide(item);
                item.setVisible(true);
                dailyGiftManager.showDialog();
                actionName = getString(R.string.dgd_subtitle_amount_text);
                break;
            case R.id.action_dynamic_gift:
                // Started from the hosting activity with request code 55, so the result goes to
                // the activity and not to this fragment's onActivityResult.
                getActivity().startActivityForResult(new Intent(mContext, DynamicOfferActivity.class), 55);
                break;
            case R.id.action_show_top_faces_only:
                enableDisableEditMode(false);
                enableDisableSelectMode(false);
                mShowTopFacesOnly = !mShowTopFacesOnly;
                item.setChecked(mShowTopFacesOnly);
                reqestAIFaces(true);
                actionName = getString(R.string.action_menu_show_top_faces_only);
                break;
        }

        // Only actions that set actionName are tracked. Refresh, show-all and dynamic gift are not
        // tracked.
        if (actionName != null)
            mTracker.registerActionPerformed("Faces", actionName);

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getActivity().getMenuInflater();

        // The menu is chosen in this order: a hidden face gets the hidden menu even if it is
        // combined, a combined face gets the combined menu, and all others get the normal menu.
        if (longClickedObject.isHidden()) {
            inflater.inflate(R.menu.hidden_face_clicked_menu, menu);
            return;
        }

        if (longClickedObject.isFaceCombined()) {
            inflater.inflate(R.menu.combined_face_clicked_menu, menu);
            return;
        }

        inflater.inflate(R.menu.normal_face_clicked_menu, menu);
        // Reflection reaches the helper's private mPopup field to force icons and set the popup
        // background. If the field is absent or access fails, the exception is caught and printed,
        // and the menu itself is unaffected.
        if (menu instanceof MenuBuilder) {
            try {
                MenuBuilder m = (MenuBuilder) menu;
                MenuPopupHelper helper = new MenuPopupHelper(getActivity(), m, v);
                helper.setForceShowIcon(true);
                Field popup = helper.getClass().getDeclaredField("mPopup");
                popup.setAccessible(true);
                Object menuPopupHelper = popup.get(helper);
                if (menuPopupHelper instanceof PopupWindow) {
                    PopupWindow window = (PopupWindow) menuPopupHelper;
                    window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.color.context_menu_background));
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }

        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        String actionName = null;
        switch (item.getItemId()) {
            case R.id.action_faces_possible_matches:
                showPossibleMatches();
                actionName = getString(R.string.action_menu_possible_matches);
                break;
            case R.id.action_face_unhide:
                unhideFace(longClickedObject);
                actionName = getString(R.string.action_menu_face_unhide);
                break;
            case R.id.action_faces_rename:
                // The dialog's success response carries the new name as a String. The face object
                // is renamed and the adapter row at the long-pressed position is redrawn.
                AppUtil.showEditNameDialog(this, longClickedPosition, longClickedObject, new ResponseListener() {
                    @Override
                    public void onSuccessResponse(ServerResponse serverResponse) {
                        longClickedObject.setFaceName((String) serverResponse.getData());
                        facesRecyclerAdapter.updateFace(longClickedPosition, longClickedObject);
                    }
                });
                actionName = getString(R.string.action_menu_thus_face_rename);
                break;
            case R.id.action_faces_uncombine:
                unCombineFace(longClickedObject.getFaceID(),
                        longClickedObject.getCombinedFacesIDs(),
                        longClickedObject.getUniqueDBIndex(),
                        longClickedObject.getUserID());
                actionName = getString(R.string.action_menu_face_uncombine);
                break;
            case R.id.action_faces_hide:
                isUserCombine = false;
                // On success, the face is either marked hidden in place (when hidden faces are
                // shown) or removed. Only after a removal are the long-click fields cleared.
                hideSingleFace(longClickedObject, new ResponseListener() {
                    @Override
                    public void onSuccessResponse(ServerResponse serverResponse) {
                        if (showHiddenFaces)
                            facesRecyclerAdapter.setFaceHidden(longClickedObject);
                        else {
                            facesRecyclerAdapter.removeHiddenFace(longClickedObject);
                            longClickedObject = null;
                            longClickedPosition = -1;
                        }
                    }
                });
                actionName = getString(R.string.action_menu_this_face_hide);
                break;
            case R.id.action_faces_combine:
                btn_ai_faces_submit.setText(getString(R.string.action_menu_face_combine));
                isUserCombine = true;

                // The long-pressed face is preselected and select mode starts. Submit refuses a
                // combine with one or fewer faces, so the toast asks the user to pick more.
                facesRecyclerAdapter.setFaceSelected(longClickedObject);

                enableDisableSelectMode(true);
                showToast(getString(R.string.combine_min_selected_face));
                actionName = getString(R.string.action_menu_face_combine);
                break;
        }

        if (actionName != null)
            mTracker.registerActionPerformed("Faces", actionName);

        return super.onContextItemSelected(item);
    }

    /**
     * Opens the possible-matches screen for the long-pressed face, but only when mContext is an
     * Activity. Request code 1000 is the code that onActivityResult checks.
     */
    private void showPossibleMatches() {
        Intent intent = new Intent(mContext, PossibleMatchesActivity.class);
        intent.putExtra("faceToPass", longClickedObject);
        if (mContext instanceof Activity)
            ((Activity) mContext).startActivityForResult(intent, 1000);
    }

    /**
     * Backup-only users get the no-permission view and no request. A full refresh while offline
     * never reaches the manager. If the grid already has items, only a network error is broadcast.
     * If it is empty, the grid is filled from the cache. In every other case, paging included, the
     * manager loads with the current filters and reports through the onRequestAIFaces* callbacks.
     */
    public void reqestAIFaces(boolean fullRefresh) {
        if (!isAdded())
            return;
        if (mUserInfoUtil.getIsBackupOnly()) {
            no_permission_error.setVisibility(View.VISIBLE);
            mRecyclerAiFaces.setVisibility(View.GONE);
        } else {
            no_permission_error.setVisibility(View.GONE);
            mRecyclerAiFaces.setVisibility(View.VISIBLE);
            if (!AppUtil.isInternetConnectionsAvailble(mContext) && fullRefresh) {
                if (facesRecyclerAdapter.getItemCount() > 0) {
                    aiFacesManager.sendNetworkErrorBroadcast();
                } else {
                    onRequestAIFacesStarted(fullRefresh);
                    // This handler is created on the calling thread, which is the main thread for
                    // the lifecycle and UI callers here. The cached result is therefore delivered
                    // back on the UI thread.
                    final android.os.Handler mHandler = new android.os.Handler();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            List<AiFace> faces = getCachedFaces();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onRequestAIFacesSuccess(faces, fullRefresh);
                                }
                            });
                        }
                    }).start();
                    // The posted delivery cannot run until this main-thread call returns. As a
                    // result, the cached list reaches updateData with stillHasMore already false,
                    // and no load-more row is added offline.
                    aiFacesManager.setStillHasMore(false);
                    aiFacesManager.sendNetworkErrorBroadcast();
                }
            } else {
                aiFacesManager.setShowTopOnly(mShowTopFacesOnly);
                aiFacesManager.setShowHiddenFaces(showHiddenFaces);
                aiFacesManager.requestAIFaces(fullRefresh);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a full reload. A pending possible-matches change adds a second
        // request to the manager with the filters the first call just set.
        reqestAIFaces(true);
        if (isRefreshFacesPossibleMatches) {
            isRefreshFacesPossibleMatches = false;
            aiFacesManager.requestAIFaces(true);
        }
    }

    @Override
    public void onRequestAIFacesStarted(boolean fullRefresh) {
        // A full refresh covers the grid with the syncing view. A page request posts two steps
        // that run in order on the main thread: the old error row is removed first, then a loader
        // row is added.
        facesRecyclerAdapter.setLoadMoreOffset(aiFacesManager.getLoadMoreOffset());
        if (fullRefresh) {
            showSyncingView();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    facesRecyclerAdapter.removeErrorView();
                }
            });
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    facesRecyclerAdapter.addLoader();
                }
            });
        }
    }

    @Override
    public void onRequestAIFacesSuccess(List<AiFace> objects, boolean fullRefresh) {
        // The callback can arrive after the fragment is detached, when its views and resources are
        // no longer usable, so it returns early.
        if (!isAdded()) return;

        hideSyncingView();
        hideEmptyView();
        // Only a full refresh with no faces shows the empty view. An empty page still goes to
        // updateData, so the adapter can update its loader from stillHasMore.
        if (objects.size() == 0 && fullRefresh) {
            showEmptyView();
        } else {
            facesRecyclerAdapter.updateData(objects, aiFacesManager.stillHasMore(), fullRefresh);
        }
    }

    @Override
    public void onAdaptersDataUpdated() {
        // The list is copied on the main thread, so the background cache write sees a stable list.
        // The worker then waits for the first grid cell to exist as the showcase target. It polls
        // every 100 ms, and after seven sleeps elapsed reaches 700 and it stops. An interrupted
        // sleep does not advance elapsed. Finally it either starts the tour or defers it to
        // OnUpdateView.
        final List<AiFace> snapshot = new ArrayList<>(facesRecyclerAdapter.getDataSet());
        new Thread(new Runnable() {
            @Override
            public void run() {
                cacheFaces(snapshot);
                if (!SharedPrefUtil.wasIntroViewShown(mContext)) {
                    if (facesRecyclerAdapter.getDataSet().size() > 0 && showcaseFace == null) {
                        float elapsed = 0;
                        do {
                            try {
                                Thread.sleep(100);
                                elapsed += 100;
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The view holder lookup must run on the main thread. The loop may
                            // test showcaseFace before this post has run, which can cost one more
                            // 100 ms wait.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mRecyclerAiFaces.getChildCount() > 0) {
                                        RecyclerView.ViewHolder holder = mRecyclerAiFaces.findViewHolderForAdapterPosition(0);
                                        if (holder != null)
                                            showcaseFace = holder.itemView;
                                    }
                                }
                            });
                        } while (showcaseFace == null && elapsed < 700);
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isFragmentVisible && !SharedPrefUtil.wasIntroViewShown(mContext)) {
                                startSequence();
                            } else {
                                showOnNextUpdate = true;
                            }
                        }
                    });
                } else {
                    // With the intro already seen, the target is dropped, so startSequence has
                    // nothing to show.
                    showcaseFace = null;
                }
            }
        }).start();
    }

    private void cacheFaces(List<AiFace> list) {
        mDataStorage.writeAiFacesToCache(list);
    }

    private List<AiFace> getCachedFaces() {
        return mDataStorage.readAiFacesFromCache();
    }

    /**
     * A failed full refresh shows the empty view. A failed page replaces the loader row with an
     * error row, and tapping that row retries through onItemClicked.
     */
    @Override
    public void onRequestAIFacesFailed(ServerResponse response, boolean fullRefresh) {
        if (!isAdded()) return;
        hideSyncingView();
        if (fullRefresh) {
            showEmptyView();
        } else {
            facesRecyclerAdapter.removeLoader();
            facesRecyclerAdapter.addErrorView();
        }
    }

    /**
     * Shows the offline-mode title and description from TopBannerStatuses with an OK button.
     */
    private void showTopBannerDialog() {
        ShowDialog(getString(Enumeration.TopBannerStatuses.OfflineMode.getTitleResID()),
                getString(Enumeration.TopBannerStatuses.OfflineMode.getDescResID()),
                getString(R.string.general_OK));
    }

    /**
     * Called by the infinite-scroll adapter near the end of the list. It requests the next page
     * without a full refresh.
     */
    @Override
    public void loadNextItems() {
        reqestAIFaces(false);
    }

    @Override
    public void onItemCliked(View view, RecyclerView.Adapter adapter, int position, int itemType) {
    }

    @Override
    public void onItemLongClicked(View view, RecyclerView.Adapter adapter, int position) {
    }

    @Override
    public void onItemClicked(View view) {
        ((AIActivity) getActivity()).getTabLayout().setVisibility(View.GONE);

        if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
            showToast(getString(R.string.connection_NoInternetConnection));
            return;
        }

        // A child view can carry its item's root view in its tag. Switching to that root lets
        // getChildAdapterPosition find the row.
        if (view.getTag() != null && view.getTag() instanceof View) {
            view = (View) view.getTag();
        }

        final int position = mRecyclerAiFaces.getChildAdapterPosition(view);
        // ListView.INVALID_POSITION and RecyclerView.NO_POSITION are both -1, so a view that is no
        // longer bound is ignored.
        if (position == ListView.INVALID_POSITION) return;

        // A tap on the error row retries the page request instead of opening a face.
        if (mRecyclerAiFaces.findViewHolderForAdapterPosition(position) instanceof AIFacesRecyclerAdapter.ErrorViewHolder) {
            reqestAIFaces(false);
            return;
        }

        final AiFace clickedObject = (AiFace) facesRecyclerAdapter.getItem(position);
        // In normal mode the tap goes to the host listener, if one is set. In edit mode it opens
        // rename. In select mode it toggles selection, and hidden faces are refused, since they
        // cannot be hidden or combined again.
        if (!editModeEnabled && !selectModeEnabled) {
            if (aiFacesClickListener != null) {
                aiFacesClickListener.onAiFaceClick(clickedObject);
            }
        } else {
            if (editModeEnabled)
                AppUtil.showEditNameDialog(this, position, clickedObject, new ResponseListener() {
                    @Override
                    public void onSuccessResponse(ServerResponse serverResponse) {
                        clickedObject.setFaceName((String) serverResponse.getData());
                        facesRecyclerAdapter.updateFace(position, clickedObject);
                    }
                });
            if (selectModeEnabled) {
                // on hiding multiselect faces clicked hidden face handling
                if(clickedObject.isHidden()) {
                    showToast(getString(R.string.cant_select_hidden_face));
                    return;
                }
                facesRecyclerAdapter.toggleItem(position, view);
            }
        }
    }

    @Override
    public boolean onItemLongClicked(View view) {
        if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
            showToast(getString(R.string.connection_NoInternetConnection));
            return true;
        }

        if(editModeEnabled || selectModeEnabled)
        {
            return true;
        }

        if (view.getTag() != null && view.getTag() instanceof View) {
            view = (View) view.getTag();
        }

        longClickedPosition = mRecyclerAiFaces.getChildAdapterPosition(view);
        if (longClickedPosition == ListView.INVALID_POSITION)
            return true;

        longClickedObject = (AiFace) facesRecyclerAdapter.getItem(longClickedPosition);
        return false;
    }

    private void showSyncingView() {
        mSyncingView.setVisibility(View.VISIBLE);
    }

    private void hideSyncingView() {
        mSyncingView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        if (!isAdded())
            return;

        // The empty text says files are still processing when the stored processing count is above
        // zero, and otherwise says that there are no faces.
        if (SharedPrefUtil.getProcessingFilesCount(mContext) > 0)
            tvEmptyText.setText(getString(R.string.faces_files_is_processing));
        else
            tvEmptyText.setText(getString(R.string.no_faces_available));

        mEmptyView.setVisibility(View.VISIBLE);
        btnEmptyViewAction.setVisibility(View.VISIBLE);
        mRecyclerAiFaces.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        if (!isAdded())
            return;

        // The text is reset to a neutral message, so a stale processing message does not show the
        // next time.
        tvEmptyText.setText(getString(R.string.nothing_to_show_here));

        mEmptyView.setVisibility(View.GONE);
        btnEmptyViewAction.setVisibility(View.GONE);
        mRecyclerAiFaces.setVisibility(View.VISIBLE);
    }

    /**
     * SwipeRefreshLayout.OnRefreshListener */

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            mSwipeRefreshLayout.setRefreshing(false);
            reqestAIFaces(true);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ai_faces_cancel:
                // Cancel acts only in select mode. The cancel button is visible only while select
                // mode is on.
                if (selectModeEnabled) {
                    enableDisableSelectMode(false);

                    // clear previous selection
                    facesRecyclerAdapter.clearSelectedFace();
                    isHideEnabled = false;
                }

                break;
            case R.id.btn_ai_faces_submit:
                // Renames are saved per tap through the name dialog, so submit in edit mode only
                // leaves the mode.
                if (editModeEnabled)
                    enableDisableEditMode(false);

                if (selectModeEnabled) {
                    // At least one face is needed to hide, and at least two to combine.
                    if (facesRecyclerAdapter.getSelectedFaces().size() == 0) {
                        showToast(getString(R.string.toast_no_items_selected));
                        return;
                    }

                    if (!isUserCombine) {
                        hideFaces(getSelectedFacesIDs(), getUniqueDBIndecies(), null);
                    } else {
                        if (facesRecyclerAdapter.getSelectedFaces().size() <= 1) {
                            showToast(getString(R.string.combine_min_selected_face));
                            return;
                        }
                        combineFaces();
                    }
                }
                break;
            case R.id.btn_empty_view_action:
                refreshListener.onRefresh();
                break;
        }
    }

    /**
     * Builds a one-face list and a one-entry map from unique DB index to user ID, so a single face
     * uses the same request as a batch hide.
     */
    private void hideSingleFace(AiFace longClickedObject, final ResponseListener listner) {
        List<String> faceIdList = new ArrayList<String>();
        faceIdList.add(longClickedObject.getFaceID());

        HashMap<String,Integer> hashMap = new HashMap<String,Integer>();
        hashMap.put(longClickedObject.getUniqueDBIndex(), longClickedObject.getUserID());

        hideFaces(faceIdList, hashMap,listner);
    }

    /**
     * The progress dialog covers the request. With a listener, success and failure are passed to
     * the caller. Without one, the batch selection is marked hidden or removed and select mode
     * ends. isHideEnabled is cleared on every success.
     */
    private void hideFaces(List<String> selectedFacesIDs, HashMap<String,Integer> dbIndices, final ResponseListener listner) {
        vShowProgressDialog(getString(R.string.general_please_wait), false);
        facesActionManager.hideShowFace(selectedFacesIDs, dbIndices, Enumeration.FacesVisibility.Hide, new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse serverResponse) {
                vRemoveProgressDialog();
                isHideEnabled = false;
                if (listner != null){
                    listner.onSuccessResponse(serverResponse);
                } else{
                    if (showHiddenFaces)
                        facesRecyclerAdapter.setFaceHidden(facesRecyclerAdapter.getSelectedFaces());
                    else
                        removeHiddenFaces();
                    enableDisableSelectMode(false);
                }
            }

            @Override
            public void onFailedResponse(ServerResponse serverResponse) {
                super.onFailedResponse(serverResponse);
                vRemoveProgressDialog();
                if (listner != null)
                {
                    listner.onFailedResponse(serverResponse);
                }
            }
        });
    }

    /**
     * A successful uncombine clears the long-click target and does a full reload, since the
     * combined face comes back as separate faces.
     */
    private void unCombineFace(String faceID, List<String> combinedFacesIDs, String uniqueDBIndex, int uniqueUserID) {
        vShowProgressDialog(getString(R.string.general_please_wait), false);
        List<String> facesIds = new ArrayList<>();
        facesIds.add(faceID);

        facesActionManager.unCombineFace(facesIds, combinedFacesIDs, uniqueDBIndex, uniqueUserID, new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse serverResponse) {
                vRemoveProgressDialog();
                longClickedObject = null;
                longClickedPosition = -1;
                reqestAIFaces(true);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                super.onFailedResponse(response);
                vRemoveProgressDialog();
            }
        });
    }

    /**
     * The success handler updates longClickedObject rather than face. The only caller passes
     * longClickedObject, so both refer to the same face.
     */
    private void unhideFace(AiFace face) {
        vShowProgressDialog(getString(R.string.general_please_wait), false);
        List<String> faceIdList = new ArrayList<String>();
        faceIdList.add(face.getFaceID());

        HashMap<String,Integer> hashMap = new HashMap<String,Integer>();
        hashMap.put(face.getUniqueDBIndex(), face.getUserID());

        facesActionManager.hideShowFace(faceIdList, hashMap, Enumeration.FacesVisibility.Show, new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse serverResponse) {
                vRemoveProgressDialog();
                facesRecyclerAdapter.unHideFace(longClickedObject);
                longClickedObject = null;
                longClickedPosition = -1;
            }

            @Override
            public void onFailedResponse(ServerResponse serverResponse) {
                super.onFailedResponse(serverResponse);
                vRemoveProgressDialog();
            }
        });
    }

    /**
     * The selected faces are sent with response broadcasting on. On success, select mode ends, the
     * selection is cleared and the grid fully reloads to show the merged face.
     */
    private void combineFaces() {
        vShowProgressDialog(getString(R.string.general_please_wait), false);
        facesActionManager.combineFaces(facesRecyclerAdapter.getSelectedFaces(), new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse serverResponse) {
                vRemoveProgressDialog();
                enableDisableSelectMode(false);
                facesRecyclerAdapter.clearSelectedFace();
                reqestAIFaces(true);
            }

            @Override
            public void onFailedResponse(ServerResponse serverResponse) {
                super.onFailedResponse(serverResponse);
                vRemoveProgressDialog();
            }
        }, RequestManager.SendResponseBroadcast.TRUE);
    }

    /**
     * Builds one combine request entry per selected face, with its name, face ID, unique DB index
     * and DB indices.
     */
    private List<CombineFacesRequestObject> getSelectedListFacesForCombine() {
        List<CombineFacesRequestObject> faces = new ArrayList<>();
        for (AiFace f : facesRecyclerAdapter.getSelectedFaces()) {
            CombineFacesRequestObject face = new CombineFacesRequestObject();
            face.setName(f.getFaceName());
            face.setFaceID(f.getFaceID());
            face.setUniqueDBIndex(f.getUniqueDBIndex());
            face.setDBIndices(f.getFaceDBIndex());
            faces.add(face);
        }

        return faces;
    }

    private List<String> getSelectedFacesIDs() {
        List<String> faces = new ArrayList<>();
        for (AiFace s : facesRecyclerAdapter.getSelectedFaces()) {
            faces.add(s.getFaceID());
        }
        return faces;
    }

    /**
     * The map is keyed by unique DB index. Two selected faces with the same index become one
     * entry, and the user ID of the later face wins.
     */
    private HashMap<String,Integer> getUniqueDBIndecies() {
        HashMap<String,Integer> indecies = new HashMap<String,Integer>();
        for (AiFace s : facesRecyclerAdapter.getSelectedFaces()) {
            indecies.put(s.getUniqueDBIndex(), s.getUserID());
        }
        return indecies;
    }

    /**
     * Each selected face is removed from the grid, and then the selection itself is cleared.
     */
    private void removeHiddenFaces() {
        for (AiFace f : facesRecyclerAdapter.getSelectedFaces()) {
            facesRecyclerAdapter.removeHiddenFace(f);
        }

        facesRecyclerAdapter.clearSelectedFace();
    }

    public void setAiFaceClickListener(AiFacesClickListener listener) {
        this.aiFacesClickListener = listener;
    }

    /**
     * Receives taps on faces in normal mode. If none is set, such taps do nothing.
     */
    public interface AiFacesClickListener {
        public void onAiFaceClick(AiFace aiface);
    }

    @Override
    protected boolean onBackPressed() {
        if(sequence.isShowCaseVisibile()){
            sequence.dismissAllShowCases();
            return true;
        }
        if(editModeEnabled){
            enableDisableEditMode(false);
            return true;
        }
        if(selectModeEnabled){
            enableDisableSelectMode(false);
            isHideEnabled = false;
            facesRecyclerAdapter.clearSelectedFace();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Edit mode controls only the submit button. Whichever of this method and
     * enableDisableSelectMode runs last decides whether submit is visible.
     */
    private void enableDisableEditMode(boolean editModeEnabled) {
        this.editModeEnabled = editModeEnabled;
        facesRecyclerAdapter.setEditModeEnabled(editModeEnabled);
        if (editModeEnabled)
            btn_ai_faces_submit.setVisibility(View.VISIBLE);
        else
            btn_ai_faces_submit.setVisibility(View.GONE);
    }

    private void enableDisableSelectMode(boolean selectModeEnabled) {
        this.selectModeEnabled = selectModeEnabled;
        facesRecyclerAdapter.setSelectModeEnabeled(selectModeEnabled);
        if (selectModeEnabled) {
            btn_ai_faces_cancel.setVisibility(View.VISIBLE);
            btn_ai_faces_submit.setVisibility(View.VISIBLE);
        } else {
            btn_ai_faces_cancel.setVisibility(View.GONE);
            btn_ai_faces_submit.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSortItemClick(View item) {
        Enumeration.FaceSortOrder newSelectedState;
        int itemPosition = mSortRecycler.getChildAdapterPosition((View) item.getParent());
        if (((FacesSortItem) mSortAdapter.getDataSet().get(itemPosition)).getIsToggle()) {
            newSelectedState = (Enumeration.FaceSortOrder) ((FacesSortItem) mSortAdapter.getDataSet().get(itemPosition)).getStateList().get(1);
        } else {
            if (item.getId() == R.id.item_state_1_view) {
                newSelectedState = (Enumeration.FaceSortOrder) ((FacesSortItem) mSortAdapter.getDataSet().get(itemPosition)).getStateList().get(0);
            } else {
                newSelectedState = (Enumeration.FaceSortOrder) ((FacesSortItem) mSortAdapter.getDataSet().get(itemPosition)).getStateList().get(1);
            }
        }
        if (newSelectedState == aiFacesManager.getSortType()) {
            return;
        }
        mSortAdapter.setSelectedState(newSelectedState);
        mSortAdapter.notifyDataSetChanged();
        aiFacesManager.setSortFilter(newSelectedState);
        reqestAIFaces(true);
        hideSortDialog();
        mTracker.registerActionPerformed("Faces", getString(newSelectedState.getmResourceText()));
    }

    /**
     * Acts as a toggle: an open dialog is closed, and otherwise any old dialog is dismissed and a
     * new one is shown.
     */
    protected void handleSortClick() {
        if (mSortDialog != null && mSortDialog.isShowing()) {
            hideSortDialog();
        } else {
            if (mSortDialog != null)
                mSortDialog.dismiss();
            showSortDialog();
        }
    }

    private void showSortDialog() {
        // The current order is marked as selected before the dialog builds its grid.
        mSortAdapter.setSelectedState(aiFacesManager.getSortType());
        ShowDialog(new onDialogListener() {
            @Override
            public void onBuildDoneListener(Dialog dialog) {
                super.onBuildDoneListener(dialog);
                try {
                    dialog.contentMargin(0);
                    dialog.setTitle(R.string.sort_title);
                    mSortRecycler = (RecyclerView) dialog.findViewById(R.id.sort_recycler_view);
                    mSortRecycler.setAdapter(mSortAdapter);
                    mSortRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
                    dialog.findViewById(R.id.sort_dialog_show_folders_cb).setVisibility(View.GONE);
                    dialog.findViewById(R.id.sort_divider).setVisibility(View.GONE);
                    // mSortDialog is assigned only when every step above succeeds. A caught
                    // exception leaves it unassigned.
                    mSortDialog = dialog;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, true, R.layout.sort_grid_view);
    }

    private void hideSortDialog() {
        // Requires an open dialog. handleSortClick and onSortItemClick call this only after the
        // dialog has been built.
        mSortDialog.dismiss();
        mSortDialog = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful possible-matches result whose "result" extra is true raises the flag.
        // The reload itself waits for onResume.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data.getExtras().containsKey("result") && data.getExtras().getBoolean("result"))
                isRefreshFacesPossibleMatches = true;
        }
    }

    @Override
    public void OnViewRemoved() {
        isFragmentVisible = false;
        super.OnViewRemoved();
    }

    private void addViewToSequence(View targetView, String contentText, String dismissText) {
        // Each tour step is dismissed by touch and targets the given view with the given text.
        MaterialShowcaseView showcase = new MaterialShowcaseView.Builder((Activity) mContext)
                .setTarget(targetView)
                .setDismissText(dismissText)
                .setContentText(contentText)
                .setDismissOnTouch(true)
                .build();
        sequence.addSequenceItem(showcase);
    }

    /**
     * Without a target face the tour is skipped. The overflow step is added only when the host
     * exposes that view. The intro is marked shown right away, so the tour runs once.
     */
    private void startSequence() {
        if (showcaseFace == null)
            return;
        addViewToSequence(showcaseFace, getString(R.string.aiface_showcase_text), getString(R.string.showcase_ok));
        View toolbarOverfow = ((BaseFragmentActivity) getActivity()).getMenuItemOverflowView();
        if (toolbarOverfow != null)
            addViewToSequence(toolbarOverfow, getString(R.string.overflow_showcase_text), getString(R.string.showcase_ok));
        sequence.startSequence();
        SharedPrefUtil.setIntroViewShown(mContext, true);
    }

    /**
     * Grid layout span size lockup
     */
    GridLayoutManager.SpanSizeLookup spanLockup = new GridLayoutManager.SpanSizeLookup() {
        // Loader and error rows take the full row. For example, with 3 columns a face takes 1 cell
        // and a loader takes 3. With no data, every position gets 1.
        @Override
        public int getSpanSize(int position) {
            if (facesRecyclerAdapter.getDataSet().size() > 0) {
                if (facesRecyclerAdapter.getItem(position) instanceof LoadingViewObject ||
                        facesRecyclerAdapter.getItem(position) instanceof ErrorViewObject)
                    return ((GridLayoutManager) mRecyclerAiFaces.getLayoutManager()).getSpanCount();
                else
                    return 1;
            } else {
                return 1;
            }
        }
    };
}
