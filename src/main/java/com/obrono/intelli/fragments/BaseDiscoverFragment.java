/*
 * Base fragment that lists stored files page by page from a data manager and shows them in a grid
 * or list with sticky section headers. It also opens a full-screen pager with per-item actions
 * such as download, share, favorite, rotate and delete. The DiscoverDataManager drives loading
 * through onListingStart, onListingSuccess and onListingFailed, which switch the syncing, empty,
 * error and new-data views before handing items to the GalleryView. The gallery's grid adapter and
 * pager adapter keep separate data sets, tied together by position-mapping callbacks. The host
 * activity must implement RetrievingViewsListener and the action-mode controls interface, because
 * the pager container, details view, app bar, filter menu and action mode all come from it.
 * Deletes leave the lists at once but reach the server only after an undo window, timed on a
 * background thread; subclasses supply filters, extra request filters, an optional header view and
 * back handling.
 */
package com.obrono.intelli.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alexvasilkov.android.commons.ui.Views;
import com.obrono.intelli.R;
import com.obrono.intelli.activities.AIActivity;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.DynamicOfferActivity;
import com.obrono.intelli.activities.ImageDescriptionActivity;
import com.obrono.intelli.adapters.DetailsViewRecyclerAdapter;
import com.obrono.intelli.adapters.DiscoverGalleryPagerAdapter;
import com.obrono.intelli.adapters.DiscoverGalleryRecyclerAdapter;
import com.obrono.intelli.adapters.SortDialogAdapter;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.base.RequestServerHandler;
import com.obrono.intelli.customviews.BottomMenu.EmojiFilter;
import com.obrono.intelli.customviews.BottomMenu.FacesFilter;
import com.obrono.intelli.customviews.BottomMenu.MachineFilter;
import com.obrono.intelli.customviews.BottomMenu.MachineGroupFilter;
import com.obrono.intelli.customviews.BottomMenu.MainFilter;
import com.obrono.intelli.customviews.BottomMenu.MediaTypeFilter;
import com.obrono.intelli.customviews.BottomMenu.MyFilterFactory;
import com.obrono.intelli.customviews.CustomClickableSpan;
import com.obrono.intelli.customviews.CustomSmallProcessingView;
import com.obrono.intelli.customviews.DiscoverHeaderItemDecoration;
import com.obrono.intelli.customviews.ExpandableBottomTabBar;
import com.obrono.intelli.customviews.IntelliShowCaseSequense;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.ActionModeCallBack;
import com.obrono.intelli.entities.BackupStatus;
import com.obrono.intelli.entities.DailyGiftManagerListener;
import com.obrono.intelli.entities.DetailsItemModel;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverDownloadObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverHeaderObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverMachineObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.DiscoverObjects.TranscodedFlag;
import com.obrono.intelli.entities.DiscoverPagerAdapterListener;
import com.obrono.intelli.entities.DownloadItemListener;
import com.obrono.intelli.entities.DownloadJob;
import com.obrono.intelli.entities.G9Application;
import com.obrono.intelli.entities.OpenFileListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.entities.ShareItemListener;
import com.obrono.intelli.entities.SortClickListener;
import com.obrono.intelli.entities.SortItem;
import com.obrono.intelli.entities.UIBroadcastReceiverStatus;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.DailyGiftManager;
import com.obrono.intelli.managers.DeleteFilesManager;
import com.obrono.intelli.managers.DiscoverActionManager;
import com.obrono.intelli.managers.DiscoverDataManager;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.AppDateAndTimeUtil;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.ChangeSmsApp;
import com.obrono.intelli.utility.ConsentManager;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.DiscoverActionMode;
import com.obrono.intelli.utility.RestoreUtility;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.utility.WebViewUtil;
import com.obrono.intelli.zoolz_inteli_apis.GetDownloadLinks_API;
import com.obrono.intelligentgallery.adapters.RecyclePagerAdapter;
import com.obrono.intelligentgallery.entities.ErrorViewObject;
import com.obrono.intelligentgallery.entities.LoadingViewObject;
import com.obrono.intelligentgallery.listeners.BaseGalleryViewListener;
import com.obrono.intelligentgallery.listeners.GalleryViewAnimationListener;
import com.obrono.intelligentgallery.views.GalleryView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;
import com.myapp.base.server_requests.RequestManager;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.cyvalix.customviews.bottommenufilters.BottomFiltersMenu;
import com.cyvalix.customviews.bottommenufilters.Filter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Implements the listener interfaces itself, so the grid and pager adapters, the data manager, the
 * header decoration, the sort adapter and the bottom filter menu set up in onCreate and
 * onCreateView all call back into this same object.
 */
public abstract class BaseDiscoverFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        SortClickListener, UIBroadcastReceiverStatus, ChangeSmsApp.ChangeSmsAppCallBack,
        BaseGalleryViewListener, DiscoverPagerAdapterListener, DiscoverDataManager.OnDiscoverDataListener,
        View.OnClickListener, GalleryViewAnimationListener, DiscoverGalleryRecyclerAdapter.AfterOnBindViewListener, DiscoverHeaderItemDecoration.StickyHeaderInterface,
        BottomFiltersMenu.SelectedFilterListener {

    /**
     * Views and services the host activity must provide; onAttach casts the activity to this type
     * and throws if it does not implement it. The pager container, details view, app bar and
     * filter menu are never inflated by the fragment but fetched through these methods.
     */
    public interface RetrievingViewsListener {
        DiscoverActionMode getDiscoverActionMode();
        View getViewPagerContainer();
        View getDetailsView();
        View getRootCoordinatorLayout();
        AppBarLayout getAppBarLayout();
        boolean shouldUpdateTab();
        void setSearchSuggestions(String[] suggestions);
        void setToolbarHomeAsBack(boolean isBackArrow);
        void searchClicked();
        BottomFiltersMenu getBottomFiltersMenu();
        void switchDiscoverAVIndicator(boolean state);
        ArrayList<String> getDeletedFilesList();
        void fillDeletedFilesList(ArrayList<String> filePathList);
        void closeSearchIfOpened();
        BaseFragment getCurrentFragment();
        void updateFilesAfterDelete(boolean updatePhotos);
        void setBannerBackgroundBlack(boolean isBlack);
        void showHideTabNoConnectionIcon();
        void openMediaPlayer(G9DiscoverObject mediaObject);
    }

    /**
     * Minimum gap in milliseconds that isDoubleClick requires between two accepted taps on the
     * undo action.
     */
    public static final long DOUBLE_CLICK_TIME_DELTA = 500;
    /**
     * Static, so the time of the last accepted tap is shared by every instance of every subclass
     * rather than kept per fragment.
     */
    public static long lastClickTime;

    /**
     * Lets the activity mirror a favorite change made in the pager into other screens, keyed by
     * file path; the bottom bar's favorite action calls it with a one-element list.
     */
    public interface OnUpdateFavoriteStatusInActivityListener {
        void OnFavoriteItems(ArrayList<String> filePathList);
        void OnUnFavoriteItems(ArrayList<String> filePathList);
    }

    /**
     * Called with addViewType true when deleteMultipleItems moves items into the pending-delete
     * state, and with false when the undo action takes them back.
     */
    public interface OnAddOrDeleteItemsToDeleteListInActivityListener {
        void OnAddOrDeleteItemsToDeleteListInActivity(ArrayList<G9DiscoverObject> mDiscoverObjects, boolean addViewType);
    }

    protected OnUpdateFavoriteStatusInActivityListener onUpdateFavoriteStatusInActivityListener;
    protected OnAddOrDeleteItemsToDeleteListInActivityListener onAddOrDeleteItemsToDeleteListInActivityListener;

    /**
     * Hook run by requestData right before every listing request, so a subclass can push its own
     * filter state into the data manager.
     */
    protected abstract void addFiltersToRequest();

    private final String IS_VIDEO_PLAYING = "is_video_playing";
    private ViewPager viewPager;

    /*
        DiscoverListingManager is responsible for retrieving the data.
     */
    DiscoverDataManager mDiscoverListingManager;
    /**
     * Adapter for the grid or list; its data set also holds header, loader and error rows, so its
     * positions do not line up with the pager's, which holds only media items.
     */
    DiscoverGalleryRecyclerAdapter mGridAdapter;
    @BindView(R.id.discover_main_pull_to_refresh)
    SwipeRefreshLayout mDiscoverPullToRefresh;
    /**
     * Adapter for the full-screen pager; getPagerPositionForId and getIdForPagerPosition translate
     * positions between it and the grid adapter by object identity.
     */
    DiscoverGalleryPagerAdapter mPagerAdapter;
    @BindView(R.id.discover_gallery_view)
    public GalleryView mGalleryView;
    private GridLayoutManager mGridManager;
    private LinearLayoutManager mListManager;
    View mComponentsViewContainer;
    Dialog mSortDialog;
    RecyclerView mSortRecycler;
    protected SortDialogAdapter mSortAdapter;
    /**
     * Pushed to the data manager once in onCreateView; later sort changes from the sort dialog go
     * straight to the data manager without updating this field.
     */
    protected Enumeration.SortType mCurrentSortType = Enumeration.SortType.DateModifiedDescending;
    ProgressDialog mShareProgressDialog = null;
    /**
     * Set by each new request and cleared on success, failure or the backup-only early exit; while
     * it is set, requestData drops load-more requests so two pages are not fetched at once.
     */
    private boolean isLoadingData = false;
    AppBarLayout mAppBar;
    private boolean wasAppBarExpanded = true;

    @BindView(R.id.replacedevice_empty_layout)
    View mEmptyView;
    @BindView(R.id.text_empty)
    TextView emptyViewText;
    @BindView(R.id.empty_view_filter_icon)
    ImageView emptyViewFilterImg;
    @BindView(R.id.tv_clear_filters)
    TextView tvClearAllFilters;
    @BindView(R.id.pull_down_TextView)
    TextView pull_down_TextView;
    /**
     * Chosen by showEmptyView and read by the clear-filters link in onClick to decide what a tap
     * on the link does.
     */
    private DiscoverDataManager.ClearFilterStatus filterStatus;
    private Snackbar snackbar;
    /**
     * Set when a voice search is submitted from onActivityResult, so the next back press clears
     * the query and filters; onFilterSelected resets it.
     */
    boolean shouldClearSearchOnBack = false;
    //true if Search is performed.
    @BindView(R.id.rl_general_error_layout)
    View mErrorview;
    @BindView(R.id.tv_general_ErrMessage)
    TextView tv_general_ErrMessage;
    @BindView(R.id.btn_general_Err_retry)
    MaterialButton btn_general_Err_retry;
    @BindView(R.id.layout_new_data_found)
    View newDataBanner;
    @BindView(R.id.newDataBanner)
    TextView tvNewData;
    /**
     * Bound to the looper of the thread that builds the fragment; the delete wait thread and the
     * delete callbacks post through it, so their list and flag updates run there and not on the
     * worker.
     */
    final Handler mHandler = new Handler();
    /**
     * True from onCreate until the first onCreateView; because the instance is retained, later
     * view rebuilds skip the initial request and keep the loaded data.
     */
    private boolean shouldLoadData = false;
    private int mPreviousListSize = 0;
    protected MaterialSearchView searchView;
    @BindView(R.id.discover_syncing_view)
    View discover_syncing_view;
    @BindView(R.id.layout_additional_header_view)
    ViewGroup layoutAdditionalHeaderView;
    @BindView(R.id.no_permission_error)
    View no_permission_error;

    View LayoutRequestDescriptions, imgRequestDescriptions;
    protected DBManager dbManager;
    /**
     * One entry per delete batch, keyed by the batch start time; true means the batch still goes
     * to the server, and the undo action sets it to false before the wait thread reads it.
     */
    private HashMap<Long, Boolean> deleteStatues;
    private boolean isExportedTypesDialogShowing = false;
    /**
     * True while the temporary copy of the pager image is shown for the descriptions transition;
     * onResume and hideTempImageAfterTransition swap the real image back.
     */
    private boolean isTransitionTempVisible = false;

    ExpandableBottomTabBar mBottomBar;
    RecyclerView mDetailsRecycler;
    DetailsViewRecyclerAdapter mDetailsViewAdapter;
    View mDetailsRootView;
    View mPlayButton, mDocumentButton;
    Toolbar mPagerToolbar;
    View viewPagerRootView;
    /**
     * Items whose removal from the lists waits until the pager closes; onViewPagerClosed passes
     * them to notifyFilesDeleted and clears the field.
     */
    protected List<G9DiscoverObject> pendingDeleteItems = null;
    /**
     * File id of the last photo that settled in the pager; starts at -1 before any photo has
     * settled.
     */
    private Long currentCastedId = -1L;

    ShareItemListener mShareListener;
    protected IntelliShowCaseSequense sequence;
    protected View mDownloadOption = null;
    /**
     * Keeps the delete wait thread sleeping; handleRefresh and onDestroyView set it to false to
     * end the wait early so the thread moves on to the server step.
     */
    private boolean stayInDeleteLoop = true;
    /**
     * True from the local removal in deleteMultipleItems until the server delete or the undo path
     * finishes; handleRefresh defers refreshing while it is set.
     */
    private boolean isDeleting = false;
    /**
     * Records a refresh asked for during a delete; whichever branch ends the delete then runs that
     * refresh and clears the flag.
     */
    private boolean isRefreshMode = false;
    /**
     * Cleared by onListingStart and set again on success or failure, so the refresh menu item
     * cannot start a second request while one is running.
     */
    private boolean isRefreshEnabled = true;

    private InterstitialAd mInterstitialAd;
    /**
     * Counts pager settles into the idle state; an interstitial is shown when the count is a
     * multiple of 20 and an ad is loaded at that moment.
     */
    int mInterstitialAdSwipeCount = 0;


    private DiscoverActionMode.ActionModeControlsListener actionModeControlsListener;
    protected RetrievingViewsListener viewsListener;

    /**
     * One-time explainer shown before the first descriptions request; its OK button dismisses the
     * dialog and continues into startDescriptionsActivity with the same item and pager holder.
     */
    private void showDescriptionsDialog(final G9DiscoverObject mItem, final RecyclePagerAdapter.ViewHolder mHolder) {
        onDialogListener dialogListener = new onDialogListener() {
            @Override
            public void onBuildDoneListener(@NotNull Dialog dialog) {
                super.onBuildDoneListener(dialog);
                // Back cannot dismiss it, but a touch outside can, in which case no activity is
                // started.
                dialog.cancelable(false);
                dialog.canceledOnTouchOutside(true);
                TextView descriptionsPolicy = (TextView) dialog.findViewById(R.id.tv_descriptions_dialog_text);
                // Without LinkMovementMethod the clickable span set below would not receive taps.
                descriptionsPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                String text = getString(R.string.ai_descriptions_dialog, getString(R.string.wiki_page));
                SpannableString ss = new SpannableString(text);
                CustomClickableSpan acceptPrivacyPolicy = new CustomClickableSpan() {
                    @Override
                    public void onClick(@NotNull View view) {
                        WebViewUtil.show(mContext, mContext.getString(R.string.description_wiki_page_url));
                    }
                };
                // The link text is searched inside the formatted message to bound both spans; for
                // example, a link text of 9 characters found at index 25 gives spans from 25 to
                // 34, which colour it and make it open the wiki page in a web view.
                int query1Start = text.indexOf(getString(R.string.wiki_page));
                int query1End = query1Start + getString(R.string.wiki_page).length();
                ss.setSpan(acceptPrivacyPolicy, query1Start, query1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.light_blue)), query1Start, query1End, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descriptionsPolicy.setText(ss);
            }

            @Override
            public void onPositiveClickListener(@NotNull DialogFragment dialogFragment) {
                super.onPositiveClickListener(dialogFragment);
                dialogFragment.dismiss();
                startDescriptionsActivity(mHolder, mItem);
            }
        };
        ShowDialog(getString(R.string.ai_descriptions_dialog_title), getString(R.string.showcase_ok), dialogListener, R.layout.image_descriptions_dialog);
    }

    @Override
    public void onAttach(Context activity) {
        // Both casts run at attach time, so a host missing either interface fails at once with a
        // message naming it instead of failing later on first use.
        super.onAttach(activity);
        try {
            actionModeControlsListener = (DiscoverActionMode.ActionModeControlsListener) getActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement ActionModeControlsListener");
        }
        try {
            viewsListener = (RetrievingViewsListener) getActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement RetrievingViewsListener");
        }
    }

    public void setOnUpdateFavoriteStatusInActivityListener(OnUpdateFavoriteStatusInActivityListener onUpdateFavoriteStatusInActivityListener) {
        this.onUpdateFavoriteStatusInActivityListener = onUpdateFavoriteStatusInActivityListener;
    }

    public void setOnAddOrDeleteItemsToDeleteListInActivityListener(OnAddOrDeleteItemsToDeleteListInActivityListener onAddOrDeleteItemsToDeleteListInActivityListener) {
        this.onAddOrDeleteItemsToDeleteListInActivityListener = onAddOrDeleteItemsToDeleteListInActivityListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so the adapters, data manager, handler
        // threads and loaded items created here are built once and reused when the view is
        // recreated.
        setRetainInstance(true);
        mDiscoverActionManager = new DiscoverActionManager((BaseFragmentActivity) getActivity());
        mGridAdapter = new DiscoverGalleryRecyclerAdapter(mContext, this);
        mPagerAdapter = new DiscoverGalleryPagerAdapter(mContext, this, this);
        mDiscoverListingManager = new DiscoverDataManager(mContext, this);
        mSortAdapter = new SortDialogAdapter(this, mContext);
        // Makes the first onCreateView request data; it is cleared there so a rebuilt view reuses
        // the retained data.
        shouldLoadData = true;
        deleteStatues = new HashMap<>();
        sequence = new IntelliShowCaseSequense(getActivity());
        dbManager = DBManager.getInstance(mContext);

        // The adapters' background threads live as long as the fragment instance and are stopped
        // in onDestroy.
        mGridAdapter.startHandlerThread();
        mPagerAdapter.startHandlerThread();

        // Sticky header decoration that calls back into isHeader, getHeaderLayout and
        // bindHeaderData; onListingSuccess attaches or detaches it depending on whether the new
        // data starts with a header.
        Header = new DiscoverHeaderItemDecoration(this);
        // Baseline for OnUpdateView, which requests fresh data when the uploaded media count in
        // the database has changed since the last check.
        lastUploadedFilesCount = dbManager.getUploadedMediaCount();
        // Preloads an interstitial so one may already be ready by the twentieth pager swipe.
        loadInterstitialAd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        // Binding must happen before any of the annotated views are used below.
        ButterKnife.bind(this, view);
        mGridAdapter.setGalleryView(mGalleryView);
        // Both managers are built before getNewLayoutMNanager is called further down, because it
        // only returns one of these two fields.
        mGridManager = new GridLayoutManager(mContext, getSpanCount());
        mListManager = new LinearLayoutManager(mContext);

        mDiscoverListingManager.setSortFilter(mCurrentSortType);
        mGalleryView.setListener(this);
        mGalleryView.setAnimationListener(this);
        mGalleryView.setToolbar(((BaseFragmentActivity) getActivity()).getToolBar());
        // The pager, its toolbar, bottom bar and action buttons live in a container owned by the
        // activity, so they are looked up there rather than in this fragment's layout.
        viewPagerRootView = viewsListener.getViewPagerContainer();
        // The full-view components stay hidden until the gallery animates into the pager.
        viewPagerRootView.findViewById(R.id.discover_full_view_components).setVisibility(View.GONE);
        mDocumentButton = viewPagerRootView.findViewById(R.id.openDocumentBtn);
        mPlayButton = viewPagerRootView.findViewById(R.id.view_pager_play_btn);
        initDetailsView(viewPagerRootView);
        mPagerToolbar = (Toolbar) viewPagerRootView.findViewById(R.id.discover_pager_toolbar);
        imgRequestDescriptions = viewPagerRootView.findViewById(R.id.request_descriptions);
        LayoutRequestDescriptions = viewPagerRootView.findViewById(R.id.layout_request_descriptions);
        mBottomBar = (ExpandableBottomTabBar) viewPagerRootView.findViewById(R.id.discover_bottom_bar);
        mAppBar = viewsListener.getAppBarLayout();
        // Makes loader, error and header rows span the whole row while the grid manager is in use.
        mGridManager.setSpanSizeLookup(spanLockup);
        viewPager = (ViewPager) viewPagerRootView.findViewById(R.id.discover_view_pager);
        mGalleryView.setCustomViewPager(viewPager, viewPagerRootView.findViewById(R.id.discover_pager_background));
        mGalleryView.setComponentsView(viewPagerRootView.findViewById(R.id.discover_full_view_components));
        // The gallery is given both adapters, the load-more offset and the layout manager matching
        // the data manager's current type before init runs.
        mGalleryView
                .setRecyclerAdapter(mGridAdapter)
                .setPagerAdapter(mPagerAdapter)
                .setLoadMoreOffset(mDiscoverListingManager.getLoadMoreOffset())
                .setLayoutManager(getNewLayoutMNanager(mDiscoverListingManager.getLayoutManagerType()))
                .init();

        mComponentsViewContainer = viewPagerRootView.findViewById(R.id.discover_full_view_components);

        mGalleryView.getViewPager().setClickable(true);
        mPagerToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back_inverted);
        setHasOptionsMenu(true);

        // The filter menu may be null; when present it is built with this subclass's filters and
        // watches the gallery's recycler view.
        BottomFiltersMenu menu = viewsListener.getBottomFiltersMenu();
        if (menu != null) {
            menu.createViews(new MyFilterFactory(), AppResUtil.getPrimaryColor(mContext));
            menu.setMainFiltersList(initFilters());
            menu.setDataRecyclerView(mGalleryView.getRecyclerView());
            menu.setSelectedFilterListener(this);
        }
        // The search view belongs to the activity layout, not to this fragment's view.
        searchView = Views.find(getActivity(), R.id.search_view);
        // Only the first view creation triggers the initial listing; the flag is cleared before
        // the request.
        if (shouldLoadData) {
            shouldLoadData = false;
            requestDiscoverData(true, false, mDiscoverListingManager.getCurrentFilter());
        }
        // A subclass may add its own view above the list; getAdditionalHeaderContentView is called
        // once for the null check and again for the view that is added.
        if (getAdditionalHeaderContentView() != null){
            layoutAdditionalHeaderView.addView(getAdditionalHeaderContentView());
        }
        return view;
    }

    @Override
    public void onViewCreated(@org.jetbrains.annotations.NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bottom bar and share listeners are set up here, after onCreateView has looked up the
        // activity-owned views they use.
        initBottomBar();
        initListeners();
        mDiscoverPullToRefresh.setOnRefreshListener(this);
        // The pull must travel 350 pixels before a refresh starts.
        mDiscoverPullToRefresh.setDistanceToTriggerSync(350);
        mErrorview.findViewById(R.id.btn_general_Err_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NotNull View view) {
                // For an expired account the retry button leads to the upgrade flow instead of
                // retrying, which matches the upgrade text onListingFailed sets for that case.
                if (mAccountInfoUtil.getAccountStatus() == AccountStatus.ACCOUNT_EXPIRED){
                    AppUtil.handleAccountExpiredUpgradeCases((BaseFragmentActivity)getActivity(), mG9Log);
                }else{
                    mDiscoverListingManager.refreshData(false);
                }
            }
        });
        mPagerToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NotNull View view) {
                getActivity().onBackPressed();
            }
        });

        LayoutRequestDescriptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NotNull View view) {
                // The descriptions button works on the page the pager currently shows; the
                // explainer dialog appears only the first time, and the preference is written
                // before it opens.
                int pos = mGalleryView.getViewPager().getCurrentItem();
                final G9DiscoverObject object = (G9DiscoverObject) mGalleryView.getPagerAdapter().getDataSet().get(pos);
                RecyclePagerAdapter.ViewHolder currentHolder = mGalleryView.getPagerAdapter().getViewHolder(pos);
                if (!SharedPrefUtil.wasAiDescriptionsButtonDialogShown(mContext)) {
                    SharedPrefUtil.setAiDescriptionsButtonDialogShown(mContext, true);
                    showDescriptionsDialog(object, currentHolder);
                } else {
                    startDescriptionsActivity(currentHolder, object);
                }
            }
        });
        mDocumentButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        tvClearAllFilters.setOnClickListener(this);

    }

    /**
     * Columns for the grid: 4 on a tablet in portrait, 5 on a tablet in landscape and 3 on a phone
     * in either orientation.
     */
    @Override
    public int getSpanCount() {
        if (AppUtil.bIsTablet(mContext)) {
            if (AppUtil.isTabletProttait(mContext)) {
                return 4;
            } else {
                return 5;
            }
        } else {
            return 3;
        }
    }

    /**
     * On rotation both the grid manager and the data manager receive the new column count, so a
     * tablet turned to landscape goes from 4 to 5 columns.
     */
    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        Log.d("rotation", "BaseDiscoverFragment.onConfigurationChanged - newConfig.orientation: " + newConfig.orientation + ", current orientation: " + getResources().getConfiguration().orientation);
        super.onConfigurationChanged(newConfig);
        Log.d("rotation", "BaseDiscoverFragment.onConfigurationChanged - Setting span count: " + getSpanCount());
        mGridManager.setSpanCount(getSpanCount());
        mDiscoverListingManager.setSpanCount(getSpanCount());
    }

    /**
     * Stops the pull-to-refresh spinner first, then decides how to refresh. When offline with
     * items already shown, it only broadcasts a network error and keeps the items. Otherwise it
     * ends any action mode; during a pending delete the refresh is deferred, else the current
     * filter is refreshed.
     */
    public void handleRefresh(boolean shouldForceLogin) {
        mDiscoverPullToRefresh.setRefreshing(false);
        if (!AppUtil.isInternetConnectionsAvailble(mContext) && mGalleryView.getRecyclerAdapter().getItemCount() > 0) {
            sendNetworkErrorBroadcast();

            return;
        }
        actionModeControlsListener.finishActionMode();
        // Ending the wait loop lets the pending delete move on at once, and isRefreshMode makes
        // its completion code run the refresh.
        if (isDeleting) {
            stayInDeleteLoop = false;
            isRefreshMode = true;
        } else {
                requestData(true, true, shouldForceLogin, mDiscoverListingManager.getCurrentFilter());
        }
    }

    /**
     * Pull-to-refresh always asks for a forced login refresh.
     */
    @Override
    public void onRefresh() {
        handleRefresh(true);
    }

    /**
     * Builds and shows the share progress dialog; its cancel button dismisses it and runs the
     * share listener's cancel path, which also stops a restore preparing this share.
     * OnRestoreProgressUpdate moves the bar.
     */
    private ProgressDialog createShareDialog() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(mContext.getString(R.string.preparing_for_share_title));
        dialog.setMessage(mContext.getString(R.string.preparing_for_share_msg));
        // Not cancelable, so only the cancel button or destroyShareDialog closes it.
        dialog.setCancelable(false);
        dialog.setProgress(0);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.general_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mShareListener.onShareCancelled();
            }
        });

        // The dialog must be shown before getButton and the progress bar lookup below can return
        // its views.
        dialog.show();

        // Customize the cancel button color
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (cancelButton != null) {
            cancelButton.setTextColor(mContext.getResources().getColor(R.color.defaultAccentColor));
        }

        // Customize the progress bar color
        try {
            // The platform progress bar id is looked up by name; any failure here is only logged
            // and leaves the default tint.
            @SuppressLint("DiscouragedApi") ProgressBar progressBar = (ProgressBar) dialog.findViewById(
                    mContext.getResources().getIdentifier("android:id/progress", null, null));
            if (progressBar != null) {
                progressBar.setProgressTintList(ColorStateList.valueOf(
                        mContext.getResources().getColor(R.color.defaultAccentColor)));
            }
        } catch (Exception e) {
            Log.e("DialogCustomization", "Failed to customize progress bar: " + e.getMessage());
        }

        return dialog;
    }

    /**
     * Same shape as the share dialog, for fetching a document before opening it; its cancel button
     * sends a job-cancel broadcast instead of calling a listener.
     */
    private ProgressDialog createOpenFileDialog() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(mContext.getString(R.string.retrieving_media_url_message));
        dialog.setCancelable(false);
        dialog.setProgress(0);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.general_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The broadcast is limited to this app's package, so only its own receivers see
                // the cancel.
                Intent cancelIntent = new Intent(DownloadJob.jobCancelReceiverFilter + "-1")
                        .setPackage(getContext().getPackageName());
                mContext.sendBroadcast(cancelIntent);
            }
        });

        dialog.show();

        // Customize the cancel button color
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (cancelButton != null) {
            cancelButton.setTextColor(mContext.getResources().getColor(R.color.defaultAccentColor));
        }

        // Customize the progress bar color
        try {
            @SuppressLint("DiscouragedApi") ProgressBar progressBar = (ProgressBar) dialog.findViewById(
                    mContext.getResources().getIdentifier("android:id/progress", null, null));
            if (progressBar != null) {
                progressBar.setProgressTintList(ColorStateList.valueOf(
                        mContext.getResources().getColor(R.color.defaultAccentColor)));
            }
        } catch (Exception e) {
            Log.e("DialogCustomization", "Failed to customize progress bar: " + e.getMessage());
        }

        return dialog;
    }

    /**
     * Callable from any thread because it posts to the UI thread. It fills the bar to 100 and
     * dismisses it 200 ms later, then nulls the field so onShareStarted builds a fresh dialog next
     * time; with no dialog it does nothing.
     */
    private void destroyShareDialog() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mShareProgressDialog != null) {
                    mShareProgressDialog.setProgress(100);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mShareProgressDialog != null) {
                                mShareProgressDialog.dismiss();
                                mShareProgressDialog = null;
                            }
                        }
                    }, 200);
                }
            }
        });
    }

    /**
     * Same as destroyShareDialog for a dialog passed in; nothing is nulled because the caller
     * holds the only reference.
     */
    private void destroyOpenDocDialog(final ProgressDialog mOpenDialog) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mOpenDialog != null) {
                    mOpenDialog.setProgress(100);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mOpenDialog != null) {
                                mOpenDialog.dismiss();
                            }
                        }
                    }, 200);
                }
            }
        });
    }

    /**
     * Builds the share listener passed to every share call of the action manager; every end state
     * closes the share dialog and the progress dialog, and the no-app and shown cases also end the
     * action mode.
     */
    private void initListeners() {
        mShareListener = new ShareItemListener() {
            @Override
            public void onShareStarted() {
                // No dialog is created once the share was cancelled, and at most one exists at a
                // time.
                if (!mDiscoverActionManager.wasShareCancelled()) {
                    if (mShareProgressDialog == null) {
                        mShareProgressDialog = createShareDialog();
                        mShareProgressDialog.show();
                    }
                }
            }

            @Override
            public void onShareFailed() {
                destroyShareDialog();
                showToast(mContext.getString(R.string.share_failed));
                vRemoveProgressDialog();
            }

            @Override
            public void onShareNoHandlingIntent() {
                destroyShareDialog();
                destroyActionMode();
                showToast(mContext.getString(R.string.share_no_app));
                vRemoveProgressDialog();
            }

            @Override
            public void onShareIntentShown() {
                destroyShareDialog();
                destroyActionMode();
                vRemoveProgressDialog();
            }

            @Override
            public void onShareCancelled() {
                // Clears the pending-share flag and stops the restore service only while it is
                // preparing files for a share, then cancels the notification with the fixed id
                // used below and tells the action manager.
                SharedPrefUtil.setIsThereFilesPendingShare(mContext, false);
                if (RestoreService.isServiceRunning() && RestoreService.isPreparigForShare()) {
                    RestoreService.StopService(mContext);
                    RestoreService.setPreparigForShare(false);
                }
                ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(167);
                showToast(mContext.getString(R.string.share_cancelled));
                mDiscoverActionManager.shareHasBeenCancelled();
                vRemoveProgressDialog();
            }

            @Override
            public void onShareProgress() {
                // Progress callbacks reuse the restore progress handler, which reads the restore
                // service's stats.
                OnRestoreProgressUpdate();
            }
        };


    }

    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * On return, a share prepared in the background may be offered, a temporary transition image
     * left visible by the descriptions activity is swapped back, and the open-with receiver is
     * registered, paired with the unregister in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

        alertUserOfShareIfReady();
        if (isTransitionTempVisible) {
            int pos = mGalleryView.getViewPager().getCurrentItem();
            hideTempImageAfterTransition(mPagerAdapter.getViewHolder(pos));
            showView(imgRequestDescriptions);
            showView(mBottomBar);
            isTransitionTempVisible = false;
        }
        // The not-exported flag exists from API 33; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(downloadOpenWithBroadcastReceiver, new IntentFilter(OPEN_WITH_DOWNLOAD_ACTION),
                    Context.RECEIVER_NOT_EXPORTED);
        } else
            requireActivity().registerReceiver(downloadOpenWithBroadcastReceiver, new IntentFilter(OPEN_WITH_DOWNLOAD_ACTION));
    }

    /**
     * Unregisters the receiver registered in onResume; the two calls must stay paired, or
     * unregistering throws for a receiver that is not registered.
     */
    @Override
    public void onPause() {
        super.onPause();
        requireActivity().unregisterReceiver(downloadOpenWithBroadcastReceiver);
    }


    /**
     * Sets up the activity-owned details panel with its own list and a close button that fades it
     * out and restores the pager bars.
     */
    private void initDetailsView(View rootView) {
        mDetailsRootView = viewsListener.getDetailsView();
        mDetailsViewAdapter = new DetailsViewRecyclerAdapter(mContext);
        mDetailsRecycler = (RecyclerView) mDetailsRootView.findViewById(R.id.details_view_recycler);
        mDetailsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mDetailsRecycler.setAdapter(mDetailsViewAdapter);
        Button applyBtn = (Button) mDetailsRootView.findViewById(R.id.discover_details_close_btn);
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NotNull View view) {
                hideDetailsView();
            }
        });
    }

    /**
     * A text search replaces every browse, face, tag and file-type filter, then requests the first
     * page for all file types and closes the search view.
     */
    protected void submitSearchQuery(String queryText) {
        resetFilters();
        resetFilterIcon();
        clearSelectedFilters();
        setMainFilterChecks();
        mDiscoverListingManager.setSearchQuery(queryText);
        requestDiscoverData(true, false, Enumeration.FileTypeFlags.All);
        searchView.clearFocus();

        if (searchView.isSearchOpen())
            searchView.closeSearch();
    }

    /**
     * handles request Tag Data from server
     *
     * @param newRequest Request new Data if it's true
     * @param refresh    only refresh Current displayed data
     * @param tag        the tag which we want to search
     */
    protected void requestTagData(boolean newRequest, boolean refresh, String tag, boolean isMultipleTags) {
        // Filters are reset before the tag state is set, because resetFilters itself turns tag
        // listing off and removes the AI tags.
        resetFilterIcon();
        resetFilters();
        mDiscoverListingManager.getNavigationStack().clear();
        mDiscoverListingManager.setSearchTags(tag, false);
        mDiscoverListingManager.setTagListing(true);
        mDiscoverListingManager.setIsSearchFoMultipleTags(isMultipleTags);
        requestData(newRequest, refresh, false, Enumeration.FileTypeFlags.All);
    }

    /**
     * The face's index list is wrapped as the only element of an outer list, and the request is
     * limited to photos; the navigation stack is cleared so back does not return into an older
     * browse.
     */
    protected void requestFaceData(boolean newRequest, boolean refresh, AiFace faceObject) {
        resetFilterIcon();
        mDiscoverListingManager.getNavigationStack().clear();
        List<List<String>> faceSciDBIds = new ArrayList<>();
        faceSciDBIds.add(faceObject.getFaceDBIndex());
        mDiscoverListingManager.setFaceSciDBIDs(faceSciDBIds);
        requestData(newRequest, refresh, false, Enumeration.FileTypeFlags.Photos);
    }

    /**
     * Discover new data
     *
     * @param newRequest send new request to the server (stateless, Job like)
     * @param refresh    refresh the current data (replace older data)
     */
    protected void requestDiscoverData(boolean newRequest, boolean refresh, Enumeration.FileTypeFlags typeFilter) {
        // Never forces a login refresh; only handleRefresh does.
        requestData(newRequest, refresh, false, typeFilter);
    }

    /**
     * Entry point for all listing requests. Backup-only users get the no-permission view and no
     * request. A load-more call while a request is running is dropped, while a new request always
     * goes through and marks loading. Subclass filters are added, then the data manager either
     * refreshes the current data or requests a page with the given type filter.
     */
    private void requestData(boolean newRequest, boolean refresh, boolean forceRefreshLogin, Enumeration.FileTypeFlags typeFilter) {
        viewsListener.showHideTabNoConnectionIcon();
        if(mUserInfoUtil.getIsBackupOnly()){
            isLoadingData = false;
            no_permission_error.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            return;
        }
        if (isLoadingData && !newRequest) // Old request still working.
            return;
        if (newRequest)
            isLoadingData = true;
        addFiltersToRequest();
        if (refresh) {
            mDiscoverListingManager.refreshData(forceRefreshLogin);
        } else {
            mDiscoverListingManager.requestDiscoverData(newRequest, typeFilter);
        }
    }

    /**
     * Ignored while the dashboard fragment is current. The title is set on the UI thread and left
     * blank when empty or equal, after trimming, to the string used for unnamed faces; exceptions
     * are only printed.
     */
    @Override
    public void onNavigationUpdate(final String toolbarTitle, boolean isNavigationBackEnabled) {
        try {
            if (viewsListener.getCurrentFragment() instanceof DashboardFragment) {
                return;
            }
            viewsListener.setToolbarHomeAsBack(isNavigationBackEnabled);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().setTitle(!AppUtil.isNullOrEmpty(toolbarTitle)
                            && !toolbarTitle.trim().equals(mContext.getString(R.string.bottom_menu_face_do_not_have_name).trim())
                            ? toolbarTitle : "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables refresh and hides the error and empty views for the request. A first page clears
     * the gallery, shows the syncing view and expands the app bar; a later page adds a loader row
     * through the handler instead.
     */
    @Override
    public void onListingStart(boolean isFirstPage, String searchQuery) {
        isRefreshEnabled = false;
        mDiscoverPullToRefresh.setEnabled(false);
        mErrorview.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        viewsListener.showHideTabNoConnectionIcon();
        mGalleryView.setLoadMoreOffset(mDiscoverListingManager.getLoadMoreOffset());
        mGalleryView.removeErrorView();
        if (isFirstPage) {
            discover_syncing_view.setVisibility(View.VISIBLE);
            mGalleryView.clearData();
            mAppBar.setExpanded(true, true);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mGalleryView.addLoader();
                }
            });
        }

        // The new-data banner belongs to the data it was built for, so a first-page load hides it.
        removeShowNewData(isFirstPage);

    }

    /**
     * Hook for subclasses to drop an item from the list after it is unfavorited; empty here.
     */
    protected void deleteFavFromRecycler(G9DiscoverObject mCurrentItem) {

    }



    /**
     * Created in onCreate; attached and detached in onListingSuccess.
     */
    private DiscoverHeaderItemDecoration Header;

    /**
     * Returns one of the two managers built in onCreateView, so it must not run before them; any
     * type other than LIST gets the grid manager.
     */
    private RecyclerView.LayoutManager getNewLayoutMNanager(com.obrono.intelligentgallery.entities.Enumeration.LayoutType layoutType) {
        if (layoutType == com.obrono.intelligentgallery.entities.Enumeration.LayoutType.LIST)
            return mListManager;
        else {
            return mGridManager;
        }
    }

    /**
     * With items present, loader, error and header rows take every column of the current grid and
     * media items take one; with 4 columns a header spans 4. An empty data set gives 1.
     */
    GridLayoutManager.SpanSizeLookup spanLockup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            if (mGalleryView.getRecyclerAdapter().getDataSet().size() > 0) {
                if (mGalleryView.getRecyclerAdapter().getItem(position) instanceof LoadingViewObject
                        || mGalleryView.getRecyclerAdapter().getItem(position) instanceof ErrorViewObject || mGalleryView.getRecyclerAdapter().getItem(position) instanceof G9DiscoverHeaderObject)
                    return ((GridLayoutManager) mGalleryView.getRecyclerView().getLayoutManager()).getSpanCount();

                return 1;
            } else
                return 1;
        }
    };

    /**
     * Re-enables refresh, updates the sort and layout-switch menu items, and settles the empty and
     * syncing views. Fresh network data that arrives while the user has scrolled away from the top
     * is held behind a tap-to-show banner; otherwise the items load now and the layout manager is
     * swapped if the data manager changed the layout type.
     */
    @Override
    public void onListingSuccess(ArrayList<? extends G9DiscoverObject> mData, ArrayList<G9DiscoverObject> mPagerItems, boolean isRefresh, String searchQuery, boolean isCachedData, boolean hasHeaders, boolean addDataToTopOfList) {
        isRefreshEnabled = true;
        mDiscoverPullToRefresh.setEnabled(true);
        viewsListener.showHideTabNoConnectionIcon();
        // The sort item is hidden at the top level, when the navigation stack is empty, and shown
        // while browsing.
        if (mDiscoverListingManager.getNavigationStack().size() == 0 && mMenuSortItem != null) {
            mMenuSortItem.setVisible(false);
        } else if (mMenuSortItem != null) {
            mMenuSortItem.setVisible(true);
        }

        isLoadingData = false;

        if (isRefresh)
            discover_syncing_view.setVisibility(View.GONE);
        if (mDiscoverListingManager.shouldForceListView) {
            if (menuItemLayout != null)
                menuItemLayout.setVisible(false);
        } else {
            if (menuItemLayout != null)
                menuItemLayout.setVisible(true);

        }

        // A refresh replaces the list, so only the new size decides the empty view. The header
        // decoration is removed before it is added so repeated refreshes never stack two copies;
        // when the new data does not start with a header it is only removed.
        if (isRefresh) {
            if (mData.size() == 0) {
                showEmptyView(false);
                mGalleryView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mGalleryView.setVisibility(View.VISIBLE);
                if (hasHeaders && mData.get(0) instanceof G9DiscoverHeaderObject) {
                    mGalleryView.getRecyclerView().removeItemDecoration(Header);
                    mGalleryView.getRecyclerView().addItemDecoration(Header);
                } else if (Header != null) {
                    mGalleryView.getRecyclerView().removeItemDecoration(Header);

                }
            }

        } else {
            // A further page only shows the empty view when both the new page and the items
            // already shown are empty.
            if (mData.size() + mGalleryView.getRecyclerDataSize() == 0) {
                showEmptyView(false);
                mGalleryView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mGalleryView.setVisibility(View.VISIBLE);
            }

        }

        // Cached data shown by a refresh turns the cache indicator on, fresh data turns it off,
        // and a cached further page leaves it as it was.
        if (isCachedData && isRefresh)
            viewsListener.switchDiscoverAVIndicator(true);
        else if (!isCachedData)
            viewsListener.switchDiscoverAVIndicator(false);

        // Only fresh data can go behind the banner, and an empty fresh page stops here without
        // loading anything.
        if (!isCachedData) {
            if (mData.size() <= 0)
                return;
            int firstVisibleItem = 0;
            // Index of the first fully visible row; a value above 0 means the user has scrolled
            // down, e.g. 12 after scrolling three rows of a four-column grid.
            if (mDiscoverListingManager.getLayoutManagerType() == com.obrono.intelligentgallery.entities.Enumeration.LayoutType.GRID) {
                firstVisibleItem = ((GridLayoutManager) mGalleryView.getRecyclerView().getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            } else {
                firstVisibleItem = ((LinearLayoutManager) mGalleryView.getRecyclerView().getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }

            // Data prepended while scrolled down, or a refresh while scrolled down, goes behind
            // the banner so the visible position does not jump; the banner text differs for the
            // two cases.
            if (!isRefresh && addDataToTopOfList) {
                if (firstVisibleItem > 0) {
                    // there is a new data
                    addShowNewData(getString(R.string.new_data_added_banner), mData, mPagerItems, mDiscoverListingManager.stillHasMore(), isRefresh, addDataToTopOfList, hasHeaders);
                    return;
                }
            } else if (isRefresh) {
                if (firstVisibleItem > 0) {
                    // there is a new data
                    addShowNewData(getString(R.string.refresh_data_banner), mData, mPagerItems, mDiscoverListingManager.stillHasMore(), isRefresh, addDataToTopOfList, hasHeaders);
                    return;
                }

            }
        }
        // add the data.
        loadPhotos(mData, mPagerItems, mDiscoverListingManager.stillHasMore(), isRefresh, addDataToTopOfList, hasHeaders);
        if (mGalleryView.getLayoutType() != mDiscoverListingManager.getLayoutManagerType()) {
                    mGalleryView.swapLayoutManager(getNewLayoutMNanager(mDiscoverListingManager.getLayoutManagerType()));
        }
    }

    /**
     * When prepending a page with headers, the existing first header is dropped if its text
     * matches the header text of the new page's last item, so the merged list shows one header for
     * that section. The check casts the first grid row to a header, so it expects the grid to
     * start with one.
     */
    private void loadPhotos(final List<? extends G9DiscoverObject> mData, final List<G9DiscoverObject> mPagerItems, final boolean stillHasMore, final boolean isNewRequest, final boolean addDataToTopOfList, boolean hasHeaders) {
        if (hasHeaders && addDataToTopOfList && mData.size() > 0 && ((G9DiscoverHeaderObject) mGridAdapter.getDataSet().get(0)).getHeaderText().equals(mData.get(mData.size() - 1).getHeaderText())) {
            mGridAdapter.getDataSet().remove(0);
            mGridAdapter.notifyItemRemoved(0);
        }

        mGalleryView.loadPhotos(mData, mPagerItems, stillHasMore, isNewRequest, addDataToTopOfList);
    }


    /**
     * Refresh is re-enabled before the isAdded check so it is never left disabled. With nothing
     * shown, the full error view appears, with a network message for network errors. With items
     * shown, a failed refresh shows a snackbar, and a failed further page swaps the loader row for
     * an inline error row.
     */
    @Override
    public void onListingFailed(ServerResponse response, boolean isRefresh, String searchQuery) {
        isRefreshEnabled = true;
        mDiscoverPullToRefresh.setEnabled(true);
        if (!isAdded()) {
            return;
        }
        isLoadingData = false;
        viewsListener.switchDiscoverAVIndicator(false);
        if (mGridAdapter.getDataSet().size() == 0) {
            discover_syncing_view.setVisibility(View.GONE);
            mErrorview.setVisibility(View.VISIBLE);
            if (response.getState() == ServerResponse.ResponseState.NetworkError)
                tv_general_ErrMessage.setText(getString(R.string.general_NetworkError_msg));
        } else {
            if (isRefresh) {
                discover_syncing_view.setVisibility(View.GONE);
                if (response.getState() == ServerResponse.ResponseState.NetworkError) {
                    showSnackBar(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.general_NetworkError_msg), "");
                } else {
                    showSnackBar(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.general_GeneralError_msg), "");
                }

            } else {
                mErrorview.setVisibility(View.GONE);
                mGalleryView.removeLoader();
                mGalleryView.addErrorView();
            }
        }

        // For this server error code the error text and retry button switch to the upgrade
        // wording, which the retry handler in onViewCreated pairs with its expired-account branch.
        if (response.getServerErrorCode() == 2002) {
            tv_general_ErrMessage.setText(getString(R.string.account_expired_discover_page));
            btn_general_Err_retry.setText(getString(R.string.general_upgrade_now));
        }

    }

    @Override
    public void OnForceAuthUserCalled() {
    }


    /**
     * Runs when this fragment's tab becomes visible. It puts this fragment's pager adapter back if
     * the pager holds a different one, and resumes action mode if items are still selected.
     * Otherwise it updates the title and requests fresh data when the uploaded media count differs
     * from the last recorded value.
     */
    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        mTracker.registerScreen(getAnalyticsCurrentPageName());
        mGalleryView.getRecyclerView().setNestedScrollingEnabled(true);
        viewsListener.showHideTabNoConnectionIcon();
        // When the pager holds another adapter, this one is set back and the gallery initialised
        // again.
        if (mGalleryView.getViewPager().getAdapter() != mPagerAdapter) {
            mGalleryView.setPagerAdapter(mPagerAdapter);
            mGalleryView.init();
        }
        setActionModeCallBack();
        // A selection kept across tab switches resumes action mode with the same count and redraws
        // the cells.
        if (mGridAdapter.getSelectedItemsCount() > 0) {
            actionModeControlsListener.startActionMode();
            actionModeControlsListener.updateActionModeText(String.valueOf(mGridAdapter.getSelectedItemsCount()));
            mGridAdapter.notifyDataSetChanged();
        } else {
            actionModeControlsListener.finishActionMode();
            onNavigationUpdate(mDiscoverListingManager.getToolbarTitle(), mDiscoverListingManager.isNavigationBackEnabled());
            dbManager = DBManager.getInstance(requireContext());
            int uploadedMediaCount = dbManager.getUploadedMediaCount();
            // E.g. 120 recorded and 123 now triggers a refresh request; the current count is
            // stored either way.
            if(lastUploadedFilesCount != uploadedMediaCount) {
                requestDiscoverData(true, true, mDiscoverListingManager.getCurrentFilter());
            }
            lastUploadedFilesCount = uploadedMediaCount;
        }
    }

    /**
     * Nested scrolling is turned off while the tab is hidden and turned back on in OnUpdateView;
     * an open search is closed.
     */
    @Override
    public void OnViewRemoved() {
        super.OnViewRemoved();
        mGalleryView.getRecyclerView().setNestedScrollingEnabled(false);
        if (searchView != null && searchView.isSearchOpen())
            searchView.closeSearch();
    }


    /**
     * Fills the empty view for the current filter and chooses what the clear-filters link does.
     * The default is clear-all; a type filter other than All turns it into clear-filters; a plain
     * browse with All turns it into go-back. An AI tag search overrides the texts, and isReconeect
     * hides the link.
     */
    public void showEmptyView(boolean isReconeect) {
        if (isAdded()) {
            int FilterImgResourceID = mDiscoverListingManager.getCurrentFilterIcon();
            emptyViewFilterImg.setImageResource(FilterImgResourceID);
            emptyViewText.setText(getString(R.string.empty_view_text, mDiscoverListingManager.getCurrentFilterName()));
            filterStatus = DiscoverDataManager.ClearFilterStatus.ClearAll;
            tvClearAllFilters.setText(getString(R.string.view_all_files));
            // The link is hidden on reconnect, or for a search with an empty query and no type
            // filter.
            if (isReconeect || (mDiscoverListingManager.isSearchAPI() && mDiscoverListingManager.getSearchQuery().equals("") && mDiscoverListingManager.getCurrentFilter() == Enumeration.FileTypeFlags.All)) {
                tvClearAllFilters.setVisibility(View.GONE);
            } else {
                tvClearAllFilters.setVisibility(View.VISIBLE);
            }
            if (mDiscoverListingManager.getCurrentFilter() != Enumeration.FileTypeFlags.All) {
                filterStatus = DiscoverDataManager.ClearFilterStatus.ClearFilters;
            } else if (!mDiscoverListingManager.isSearchAPI() && mDiscoverListingManager.getCurrentFilter() == Enumeration.FileTypeFlags.All) {
                // Reads the service name from the top of the navigation stack, so this branch
                // expects a browsed item there.
                long registrationDate = SharedPrefUtil.getLastServiceConnectedDate(mContext, mDiscoverListingManager.getNavigationStack().peek().getDisplayName());
                long timeSinceRegistration = System.currentTimeMillis() - registrationDate;
                // 20 * 60 * 1000 is 1,200,000 ms; a service last connected 5 minutes ago gives
                // 300,000 ms, below the limit, so the pull-down hint is hidden and the wait
                // message is shown.
                if (timeSinceRegistration < 20 * 60 * 1000) {
                    pull_down_TextView.setVisibility(View.GONE);
                    emptyViewText.setText(getString(R.string.services_please_wait_for,mDiscoverListingManager.getNavigationStack().peek().getDisplayName()));
                }
                filterStatus = DiscoverDataManager.ClearFilterStatus.GoBack;
                tvClearAllFilters.setText(getString(R.string.boxsdk_Go_back));
            }
            if (mDiscoverListingManager.isSearchAITags()) {
                tvClearAllFilters.setText(R.string.view_all_tags);
                emptyViewText.setText(R.string.no_matching_tags);
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public boolean getWasAppbarExpanded() {
        return wasAppBarExpanded;
    }


    /**
     * Acts only while files are being prepared for a share. Reads two byte counts from the restore
     * stats, 0 when the stats are empty, and adds the bytes of files already finished; e.g. 300
     * finished plus 100 and 100 out of a 1000-byte total sets the bar to 50. Nothing changes while
     * either total is 0, which also keeps the division from running on 0.
     */
    @Override
    public void OnRestoreProgressUpdate() {
        if (RestoreService.isPreparigForShare() || mDiscoverActionManager.isSharingFiles()) {
            ArrayList<String> progressStats = RestoreService.getProgressStats();
            long downloadedBytes = progressStats.size() <= 0 ? 0L : Long.parseLong(progressStats.get(1));
            long currentFileBytes = progressStats.size() <= 0 ? 0L : Long.parseLong(progressStats.get(3));
            if (mShareProgressDialog != null) {
                mShareProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                long totalProgressBytes = mDiscoverActionManager.getShareFinishedSize() + (currentFileBytes + downloadedBytes);
                if (totalProgressBytes > 0 && mDiscoverActionManager.getTotalShareSize() > 0) {
                    mShareProgressDialog.setProgress((int) (totalProgressBytes * 100 / mDiscoverActionManager.getTotalShareSize()));
                }
            }
        }
    }

    /**
     * Set in onCreateOptionsMenu; the search view and the custom action view both use it.
     */
    public MenuItem Searchitem;

    /**
     * Clears the menu first so a rebuild never duplicates items, and leaves it empty for
     * backup-only users. Shows the daily gift item only to free users when the feature is on,
     * badged until the gift was requested.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        if(mUserInfoUtil.getIsBackupOnly())
            return;
        inflater.inflate(R.menu.discover_action_menu, menu);
        Searchitem = menu.findItem(R.id.action_search);
        // The search item may use a custom image-button action view; its clicks are routed back
        // through onOptionsItemSelected so both paths behave alike.
        ImageButton searchActionView = (ImageButton) Searchitem.getActionView();
        if (searchActionView != null){
            searchActionView.setBackground(getResources().getDrawable(R.drawable.ic_action_action_search_24));
            searchActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(Searchitem);                }
            });
        }

        searchView.setMenuItem(Searchitem);

        menuItemLayout = menu.findItem(R.id.action_view_switch);
        dailyGiftMenuItem = menu.findItem(R.id.action_daily_gift);
        MenuItem dynamicOfferMenuItem = menu.findItem(R.id.action_dynamic_gift);
        mMenuSortItem = menu.findItem(R.id.acton_sort);
        if (AppUtil.isFreeUser(mContext) && getResources().getBoolean(R.bool.enable_DailyGift)) {
            if (!SharedPrefUtil.wasDailyGiftRequested(mContext)) {
                ActionItemBadge.update(getActivity(), dailyGiftMenuItem, getResources().getDrawable(R.drawable.ic_gift), new BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.custom_badge, Color.RED, Color.RED, Color.WHITE), " ");
            }
            dailyGiftMenuItem.setVisible(true);
        } else {
            ActionItemBadge.hide(dailyGiftMenuItem);
            dailyGiftMenuItem.setVisible(false);
        }

        // The offer counts as live while its stored end time is at or after now; it then replaces
        // the daily gift item.
        if (SharedPrefUtil.isDynamicOfferAvailable(mContext) && SharedPrefUtil.getDynamicOfferTimePeriod(mContext) >= System.currentTimeMillis()) {
            dailyGiftMenuItem.setVisible(false);
            dynamicOfferMenuItem.setVisible(true);
        }
    }


    public MaterialSearchView getSearchView() {
        return searchView;
    }

    /**
     * Handles toolbar actions; only the daily gift records an analytics action, and every case
     * still passes the item to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        String actionName = null;
        switch (menuItem.getItemId()) {

            case R.id.action_view_switch:
                Log.d("gridTitle", "View switch clicked - current layout: " + mGalleryView.getLayoutType());
                // Toggles between grid and list on the data manager, shows the icon for the other
                // layout, flips the title and swaps the gallery's layout manager at once.
                if (mGalleryView.getLayoutType() == com.obrono.intelligentgallery.entities.Enumeration.LayoutType.GRID) {
                    Log.d("gridTitle", "Switching from GRID to LIST view");
                    mDiscoverListingManager.setLayoutManagerType(com.obrono.intelligentgallery.entities.Enumeration.LayoutType.LIST);
                    menuItem.setIcon(getResources().getDrawable(R.drawable.ic_grid_on_white_24dp));
                } else {
                    Log.d("gridTitle", "Switching from LIST to GRID view");
                    mDiscoverListingManager.setLayoutManagerType(com.obrono.intelligentgallery.entities.Enumeration.LayoutType.GRID);
                    menuItem.setIcon(getResources().getDrawable(R.drawable.ic_view_list_white_24dp));
                }
                updateSwitchViewTitle(menuItem);
                mGalleryView.swapLayoutManager(getNewLayoutMNanager(mDiscoverListingManager.getLayoutManagerType()));
                Log.d("gridTitle", "View switch completed - new layout: " + mDiscoverListingManager.getLayoutManagerType());
                break;
            case R.id.action_daily_gift:
                DailyGiftManager mDailyGiftManager = new DailyGiftManager((BaseFragmentActivity) getActivity(), new DailyGiftManagerListener() {
                    @Override
                    public void onGiftGiven() {
                        // After a gift, account statuses that need a sync force one; otherwise
                        // only the dashboard is marked for refresh.
                        if (mAccountInfoUtil.accountStatusRequireSync()) {
                            SharedPrefUtil.setShouldForceSyncInfo(mContext, true);
                        } else {
                            SharedPrefUtil.setshouldRefreshDashboard(mContext, true);
                        }
                    }
                });
                ActionItemBadge.hide(menuItem);
                menuItem.setVisible(true);
                mDailyGiftManager.showDialog();
                actionName = getString(R.string.dgd_subtitle_amount_text);
                break;
            case R.id.action_dynamic_gift:
                // Started from the activity, so the result goes to the activity rather than to
                // onActivityResult here.
                getActivity().startActivityForResult(new Intent(mContext, DynamicOfferActivity.class), 55);
                break;
            case R.id.action_refresh:
                // Ignored while a listing request is running, since onListingStart clears the
                // flag.
                if (isRefreshEnabled)
                    handleRefresh(true);
                break;
            case R.id.action_search:
                // Opens the search view prefilled with the current query without submitting it.
                searchView.showSearch();
                searchView.setQuery(mDiscoverListingManager.getSearchQuery(), false);
                break;
            default:
                break;
        }
        if (actionName != null) {
            mTracker.registerActionPerformed(getAnalyticsCurrentPageCategory(), actionName);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Flips the title between the grid and list strings; it compares against the grid string, so
     * any other title becomes the grid string.
     */
    private void updateSwitchViewTitle(MenuItem menuItem) {
        if (menuItem.getTitle().equals(getString(R.string.general_grid))) {
            menuItem.setTitle(getString(R.string.general_list));
        } else {
            menuItem.setTitle(getString(R.string.general_grid));
        }

    }

    /**
     * Shows the sort grid with the data manager's current sort selected. The show-folders checkbox
     * appears at the top level when the caller allows it, or during a search browse inside
     * anything but a machine. Its value is applied only when the dialog is cancelled, and only if
     * it changed, which reloads the list.
     */
    private void showSortDialog(boolean showHiddenFolderOption) {
        mSortAdapter.setSelectedState(mDiscoverListingManager.getSortType());
        // An AtomicBoolean gives the anonymous listeners a mutable holder they can capture and
        // share.
        final AtomicBoolean showHiddenFolders = new AtomicBoolean(mDiscoverListingManager.dontShowFolders());

        ShowDialog(new onDialogListener() {
            @Override
            public void onBuildDoneListener(@NotNull Dialog dialog) {
                super.onBuildDoneListener(dialog);
                try {
                    dialog.contentMargin(0);
                    dialog.setTitle(R.string.sort_title);
                    mSortRecycler = (RecyclerView) dialog.findViewById(R.id.sort_recycler_view);
                    mSortRecycler.setAdapter(mSortAdapter);
                    mSortRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));

                    CheckBox showHiddenFolderCB = (CheckBox) dialog.findViewById(R.id.sort_dialog_show_folders_cb);
                    View sortDivider = (View) dialog.findViewById(R.id.sort_divider);

                    if ((showHiddenFolderOption && mDiscoverListingManager.getNavigationStack().isEmpty())
                            || (mDiscoverListingManager.isSearchAPI() && !mDiscoverListingManager.getNavigationStack().isEmpty() && !(mDiscoverListingManager.getNavigationStack().peek() instanceof G9DiscoverMachineObject))) {
                        showHiddenFolderCB.setChecked(showHiddenFolders.get());
                        showHiddenFolderCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                showHiddenFolders.set(isChecked);
                            }
                        });
                    } else {
                        sortDivider.setVisibility(View.GONE);
                        showHiddenFolderCB.setVisibility(View.GONE);
                    }
                    // Kept so onSortItemClick and handleSortClick can close it later.
                    mSortDialog = dialog;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelListener(DialogInterface dActivity) {
                super.onCancelListener(dActivity);
                if (mDiscoverListingManager.dontShowFolders() != showHiddenFolders.get()) {
                    mDiscoverListingManager.setDontShowFolders(showHiddenFolders.get());
                    requestDiscoverData(true, false, mDiscoverListingManager.getCurrentFilter());
                }
            }
        }, true, R.layout.sort_grid_view);
    }

    /**
     * Expects a dialog to exist; handleSortClick checks first and onSortItemClick comes from a tap
     * inside it.
     */
    private void hideSortDialog() {
        mSortDialog.dismiss();
        mSortDialog = null;
    }

    /**
     * Routes bottom bar taps to the action for the item the pager currently shows.
     */
    private void initBottomBar() {
        mBottomBar.setOnTabClickedListener(new ExpandableBottomTabBar.OnTabClickedListener() {
            @Override
            public void onTabClicked(View view, int tabPosition) {
                // Ignores taps while the pager position is past the end of its data, e.g. right
                // after items were removed.
                if (mGalleryView.getViewPager().getCurrentItem() >= mGalleryView.getPagerAdapter().getDataSet().size())
                    return;
                final G9DiscoverObject mCurrentItem = (G9DiscoverObject) mGalleryView.getPagerAdapter().getDataSet().get(mGalleryView.getViewPager().getCurrentItem());
                switch (view.getId()) {
                    case R.id.bst_download:
                        mG9Log.Log("BaseDiscoverFragment:: Download", "Select Action Download");
                        downloadButtonAction(mCurrentItem, true);
                        break;
                    case R.id.bst_details:
                        showDetailsView(mCurrentItem);
                        break;
                    case R.id.bst_favorite:
                        // Toggles the favorite through the action manager; favoring and unfavoring
                        // update the grid cell, the activity listener and the discover cache,
                        // while a successful download either refreshes fully or updates the item
                        // in place.
                        mDiscoverActionManager.updateFavorite((BaseFragmentActivity) getActivity(), mCurrentItem, new FavoritesFragment.OnFavoriteItemSelectedListener() {
                            @Override
                            public void OnDownloadSuccess(G9RestoreObject mItem, boolean doRefresh) {
                                if (doRefresh) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            fullRefresh();
                                        }
                                    });
                                } else {
                                    updateDiscoverItem(mCurrentItem, mItem, false);
                                }
                            }

                            @Override
                            public void OnDownloadFailed(ServerResponse response) {
                            }

                            @Override
                            public void OnUnFavoriteItem() {
                                if (onUpdateFavoriteStatusInActivityListener != null){
                                    ArrayList<String> mUnFavoriteFilePathList = new ArrayList<>();
                                    mUnFavoriteFilePathList.add(mCurrentItem.getFilePath());
                                    onUpdateFavoriteStatusInActivityListener.OnUnFavoriteItems(mUnFavoriteFilePathList);
                                }
                                deleteFavFromRecycler(mCurrentItem);
                                updateItem(mCurrentItem);
                                mTracker.registerActionPerformed(getAnalyticsCurrentPageCategory(), "Unfavorite");
                                dbManager.updateDiscoverCacheIfExists(mCurrentItem);
                            }

                            @Override
                            public void OnFavoriteItem() {
                                if (onUpdateFavoriteStatusInActivityListener != null){
                                    ArrayList<String> mFavoriteFilePathList = new ArrayList<>();
                                    mFavoriteFilePathList.add(mCurrentItem.getFilePath());
                                    onUpdateFavoriteStatusInActivityListener.OnFavoriteItems(mFavoriteFilePathList);
                                }
                                updateItem(mCurrentItem);
                                onAdaptersUpdated();
                                mTracker.registerActionPerformed(getAnalyticsCurrentPageCategory(), getString(R.string.general_favorite));
                                dbManager.updateDiscoverCacheIfExists(mCurrentItem);
                            }
                        });
                        break;
                    case R.id.bst_delete:
                        deleteSingleItem(mCurrentItem);
                        break;
                    case R.id.bst_rotate:
                        int currentItemInPager = mGalleryView.getViewPager().getCurrentItem();
                        rotateItem(currentItemInPager, 90);
                        break;
                    case R.id.bst_share:
                        mDiscoverActionManager.shareSingle(mCurrentItem, mShareListener);
                        break;
                    case R.id.bst_print:
                        mDiscoverActionManager.print(mCurrentItem);
                        break;
                    // Needs a connection. Video and music go to an external player with a toast if
                    // none is found; photos are downloaded first without a notification and opened
                    // by the open-with receiver when the download broadcast reports success;
                    // documents go through handleOpenDocument.
                    case R.id.bst_open_with:
                        if (AppUtil.isInternetConnectionsAvailble(mContext)) {
                            if (mCurrentItem.getFileTypeEnum() == Enumeration.FileType.Video) {
                                if (!mDiscoverActionManager.playVideo((BaseFragmentActivity) getActivity(), mCurrentItem))
                                    showToast(mContext.getString(R.string.no_app_to_handle_file) + mCurrentItem.getExtension());
                            } else if (mCurrentItem.getFileTypeEnum() == Enumeration.FileType.Photos) {
                                openWithObject = mCurrentItem;
                                downloadButtonAction(mCurrentItem, false);

                            } else if (mCurrentItem.getFileTypeEnum() == Enumeration.FileType.Music) {
                                if (!mDiscoverActionManager.playAudio((BaseFragmentActivity) getActivity(), mCurrentItem))
                                    showToast(mContext.getString(R.string.no_app_to_handle_file) + mCurrentItem.getExtension());
                            } else if(mCurrentItem.getFileTypeEnum() == Enumeration.FileType.Documents){
                                handleOpenDocument(mCurrentItem);
                            }
                        } else
                            showToast(mContext.getString(R.string.connection_NoInternetConnection));
                        break;
                }
            }
        });
    }


    /**
     * Starts a single-file download; the flag controls both the notification and the started
     * snackbar, and a failure shows a dialog. Any grid selection is cleared afterwards.
     */
    protected void downloadButtonAction(G9DiscoverObject mCurrentItem, boolean ismShowNotification) {
        mDiscoverActionManager.downloadSingleFile((BaseFragmentActivity) getActivity(), mCurrentItem, new DownloadItemListener() {
            @Override
            public void onDownloadStarted() {
                if (ismShowNotification)
                    showSnackBar(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.download_started), "");
            }

            @Override
            public void onDownloadFailed() {
                ShowDialog(mContext.getString(R.string.download_finished_failed_title), mContext.getString(R.string.download_finished_failed_msg), mContext.getString(R.string.general_OK));
            }
        }, false, true, ismShowNotification);
        mGridAdapter.clearSelectedItems();
    }


    /**
     * Redraws the first grid row whose hash id matches; the data set itself is not changed.
     */
    protected void updateItem(final G9DiscoverObject mItem) {
        ArrayList<G9DiscoverObject> mRecyclerDataSet = mGalleryView.getRecyclerAdapter().getDataSet();
        for (int i = 0; i < mRecyclerDataSet.size(); i++) {
            if (mRecyclerDataSet.get(i).getHashID() == mItem.getHashID()) {
                mGridAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * The star icon and the view tag both carry the favorite state for the current item.
     */
    public void setFavIcon(G9DiscoverObject data) {
        TextView favoriteIV = (TextView) mBottomBar.findViewById(R.id.bst_favorite);
        if (favoriteIV != null){
            Boolean isFavorite = data.getIsFavoriteFile();
            favoriteIV.setCompoundDrawablesRelativeWithIntrinsicBounds(0, isFavorite ? R.drawable.ic_star_white_selected_24dp : R.drawable.ic_star_not_selected_white_24dp, 0, 0);
            favoriteIV.setTag(isFavorite);
        }
    }

    /**
     * Clears the favorite flag in both the grid and the pager data sets for items whose path is
     * listed, then redraws both adapters fully.
     */
    public void unFavoriteItems(ArrayList<String> mUnFavoriteFileList){
        ArrayList<G9DiscoverObject> mRecyclerDataSet = mGalleryView.getRecyclerAdapter().getDataSet();
        ArrayList<G9DiscoverObject> mPagerDataSet = mGalleryView.getPagerAdapter().getDataSet();

        for (G9DiscoverObject item : mRecyclerDataSet) {
            if (mUnFavoriteFileList.contains(item.getFilePath())) {
                item.setIsFavoriteFile(false);
            }
        }

        for (G9DiscoverObject item : mPagerDataSet) {
            if (mUnFavoriteFileList.contains(item.getFilePath())) {
                item.setIsFavoriteFile(false);
            }
        }

        mGalleryView.getRecyclerAdapter().notifyDataSetChanged();
        mGalleryView.getPagerAdapter().notifyDataSetChanged();
    }

    /**
     * Mirror of unFavoriteItems that sets the flag instead of clearing it.
     */
    public void favoriteItems(ArrayList<String> mFavoriteFileList){
        ArrayList<G9DiscoverObject> mRecyclerDataSet = mGalleryView.getRecyclerAdapter().getDataSet();
        ArrayList<G9DiscoverObject> mPagerDataSet = mGalleryView.getPagerAdapter().getDataSet();

        for (G9DiscoverObject item : mRecyclerDataSet) {
            if (mFavoriteFileList.contains(item.getFilePath())) {
                item.setIsFavoriteFile(true);
            }
        }

        for (G9DiscoverObject item : mPagerDataSet) {
            if (mFavoriteFileList.contains(item.getFilePath())) {
                item.setIsFavoriteFile(true);
            }
        }
        mGalleryView.getRecyclerAdapter().notifyDataSetChanged();
        mGalleryView.getPagerAdapter().notifyDataSetChanged();
    }

    /**
     * Collects the grid items whose path is listed and removes them through the gallery's
     * removeItemsFromDataSets.
     */
    public void deleteItems(ArrayList<String> mDeleteFileList){
        ArrayList<G9DiscoverObject> filesToBeRemoved = new ArrayList<>();
        ArrayList<G9DiscoverObject> mRecyclerDataSet = mGalleryView.getRecyclerAdapter().getDataSet();
        for (G9DiscoverObject item : mRecyclerDataSet) {
            if (mDeleteFileList.contains(item.getFilePath())) {
                filesToBeRemoved.add(item);
            }
        }
        mGalleryView.removeItemsFromDataSets(filesToBeRemoved);
    }

    /**
     * get Url then open using view intent
     */
    protected void handleOpenDocument(final G9DiscoverObject currentItem) {
        // Shows a progress dialog at 0 of 100, then asks the action manager to fetch and open the
        // document into the app's download cache folder. Each callback posts to the UI thread
        // before closing the dialog or moving the bar.
        final ProgressDialog mOpenDocDialog = createOpenFileDialog();
        mOpenDocDialog.setMax(100);
        mOpenDocDialog.setProgress(0);
        mOpenDocDialog.show();

        mDiscoverActionManager.openDocument(currentItem, "", "1/40" + DataStorage.getZoolzIntelliFolder
                (mContext) + "/downloadCache/" + currentItem.getFileName(), new OpenFileListener() {
            @Override
            public void onOpenFailure() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        destroyOpenDocDialog(mOpenDocDialog);
                        showToast(mContext.getString(R.string.no_app_to_handle_file) + currentItem.getExtension());
                    }
                });
            }

            @Override
            public void onRetrieveFailure() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        destroyOpenDocDialog(mOpenDocDialog);
                    }
                });
            }

            @Override
            public void onOpenSuccess() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        destroyOpenDocDialog(mOpenDocDialog);
                    }
                });
            }

            @Override
            public void onOpenProgress(final long downloaded, final long totalSize) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // E.g. 3 MB of 12 MB gives 25; a total of 0 throws, which the empty
                            // catch absorbs, leaving the bar unchanged.
                            long progress = (downloaded * 100) / (totalSize);
                            mOpenDocDialog.setProgress((int) progress);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
    }

    /**
     * Fades the details panel out over 500 ms and the pager bottom bar and toolbar back in; the
     * panel is set to GONE only when its fade ends.
     */
    private void hideDetailsView() {
        mDetailsRootView.animate().alpha(0f).setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mDetailsRootView.setVisibility(View.GONE);
                    }
                }).start();
        mBottomBar.setVisibility(View.VISIBLE);
        mPagerToolbar.setVisibility(View.VISIBLE);
        mBottomBar.animate().alpha(1f).setDuration(500).start();
        mPagerToolbar.animate().alpha(1f).setDuration(500).start();
    }

    /**
     * Builds name, modified date, backup date, size, type and path rows for one item, then fades
     * the panel in while the bottom bar and toolbar fade out and become GONE.
     */
    private void showDetailsView(G9DiscoverObject currentItem) {
        ArrayList<DetailsItemModel> models = new ArrayList<>();
        models.add(new DetailsItemModel(mContext.getString(R.string.details_name),
                currentItem.getFileName()));
        models.add(new DetailsItemModel(mContext.getString(R.string.details_date),
                AppDateAndTimeUtil.getFormattedDateAndTime(currentItem.getModificationDate())));
        models.add(new DetailsItemModel(mContext.getString(R.string.details_backup_date),
                AppDateAndTimeUtil.getFormattedDateAndTime(currentItem.getBackupDate())));
        models.add(new DetailsItemModel(mContext.getString(R.string.details_size),
                AppUtil.formatSize(currentItem.getFileSize())));
        models.add(new DetailsItemModel(mContext.getString(R.string.details_type),
                currentItem.getExtension()));

        // The path starts with the device name, followed by a slash unless the file path is only
        // the file name. Paths starting with 1 or 2 are converted from the server form; e.g.
        // device Phone, path DCIM/a.jpg and name a.jpg give Phone/DCIM/a.jpg.
        String path = "";
        path += currentItem.getFilePath().replace(currentItem.getFileName(), "").equals("") ?
                currentItem.getDeviceName() : currentItem.getDeviceName() + "/";
        boolean isServicePath = currentItem.getFilePath().startsWith("1") || currentItem.getFilePath().startsWith("2");
        path += isServicePath ? AppUtil.convertServerFilePathToLocalFilePath(mContext,
                currentItem.getFilePath(), true) : currentItem.getFilePath();
        models.add(new DetailsItemModel(mContext.getString(R.string.details_path), path));

        mDetailsRecycler.setAdapter(mDetailsViewAdapter);
        mDetailsViewAdapter.refreshDataSet(models);

        mDetailsRootView.setAlpha(0);
        mDetailsRootView.setVisibility(View.VISIBLE);
        mDetailsRootView.animate().alpha(1f).setDuration(500).start();
        mBottomBar.animate().alpha(0f).setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mBottomBar.setVisibility(View.GONE);
                    }
                }).start();
        mPagerToolbar.animate().alpha(0f).setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mPagerToolbar.setVisibility(View.GONE);
                    }
                }).start();

    }

    /**
     * One item gets the single-item view; more get a summary with the total count and size plus a
     * row per non-zero type, with OCR counted as documents. E.g. two photos and one OCR file give
     * total 3, images 2 and documents 1. Only the toolbar fades out here; the bottom bar stays.
     */
    private void showDetailsViewForMutipleFiles(ArrayList<G9DiscoverObject> mSelectedItems) {
        if (mSelectedItems.size() == 1) {
            showDetailsView(mSelectedItems.get(0));
        } else {
            int totalFilesCount = mSelectedItems.size();
            long filesTotalSize = 0;
            int imagesCount = 0;
            int videosCount = 0;
            int docCount = 0;
            int musicCount = 0;
            int othersCount = 0;
            for (int i = 0; i < mSelectedItems.size(); i++) {
                filesTotalSize += mSelectedItems.get(i).getFileSize();
                switch (mSelectedItems.get(i).getFileTypeEnum()) {
                    case Photos:
                        imagesCount++;
                        break;
                    case Video:
                        videosCount++;
                        break;
                    case Documents:
                    case OCR:
                        docCount++;
                        break;
                    case Music:
                        musicCount++;
                        break;
                    default:
                        othersCount++;
                        break;
                }
            }
            ArrayList<DetailsItemModel> models = new ArrayList<>();
            models.add(new DetailsItemModel(mContext.getString(R.string.total_files_count),
                    String.valueOf(totalFilesCount)));
            models.add(new DetailsItemModel(mContext.getString(R.string.total_files_size),
                    AppUtil.formatSize(filesTotalSize)));
            if (imagesCount > 0) {
                models.add(new DetailsItemModel(mContext.getString(R.string.title_images),
                        String.valueOf(imagesCount)));
            }
            if (videosCount > 0) {
                models.add(new DetailsItemModel(mContext.getString(R.string.title_videos),
                        String.valueOf(videosCount)));
            }
            if (docCount > 0) {
                models.add(new DetailsItemModel(mContext.getString(R.string.title_documents),
                        String.valueOf(docCount)));
            }
            if (musicCount > 0) {
                models.add(new DetailsItemModel(mContext.getString(R.string.title_music),
                        String.valueOf(musicCount)));
            }
            if (othersCount > 0) {
                models.add(new DetailsItemModel(mContext.getString(R.string.title_others),
                        String.valueOf(othersCount)));
            }

            mDetailsRecycler.setAdapter(mDetailsViewAdapter);
            mDetailsViewAdapter.refreshDataSet(models);

            mDetailsRootView.setAlpha(0);
            mDetailsRootView.setVisibility(View.VISIBLE);
            mDetailsRootView.animate().alpha(1f).setDuration(500).start();
            mPagerToolbar.animate().alpha(0f).setDuration(500)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mPagerToolbar.setVisibility(View.GONE);
                        }
                    }).start();
        }
    }

    /**
     * Resolves the tapped row to its holder; an error row retries the load. Photos, music and
     * documents open the pager, and video opens the pager and the player. Exported and folder-like
     * types either explain themselves or browse into the item.
     */
    @Override
    public void onGridItemClicked(final View view) {
        int viewPosition = mGalleryView.getRecyclerView().getChildAdapterPosition(view);
        RecyclerView.ViewHolder holder = mGalleryView.getRecyclerView().findViewHolderForAdapterPosition(viewPosition);
        // A row without a bound holder drops the tap.
        if (holder == null) {
            return;
        }
        if (holder instanceof DiscoverGalleryRecyclerAdapter.ErrorViewHolder) {
            mGalleryView.onLoadErrorViewClicked();
        } else if (holder instanceof DiscoverGalleryRecyclerAdapter.GridViewHolder || holder instanceof DiscoverGalleryRecyclerAdapter.ListViewHolder) {
            final G9DiscoverObject mediaObject = (G9DiscoverObject) mGalleryView.getRecyclerAdapter().getItem(viewPosition);
            if (mediaObject == null)
                return;
            // Items that are not processed, not folders, not machine list rows and not content
            // URIs only get the still-processing toast.
            if (((holder instanceof DiscoverGalleryRecyclerAdapter.ListMachineItemViewHolder) || mediaObject.getFileTypeEnum() == Enumeration.FileType.FOLDER) || (mediaObject.getIsFileProcessed()) || mediaObject.isContentUri()) {
                switch (mediaObject.getFileTypeEnum()) {
                    case Video:
                        playVideo(viewPosition, mediaObject);
                        break;
                    case Photos:
                        mGalleryView.animationStart(viewPosition);
                        animateStatusBarColor(true);
                        if (viewsListener != null) {
                            Log.d("FullScreen", "Calling setBannerBackgroundBlack(true) from Photos handling");
                            viewsListener.setBannerBackgroundBlack(true);
                        }
                        break;
                    case Music:
                        mGalleryView.animationStart(viewPosition);
                        playMedia(mediaObject);
                        animateStatusBarColor(true);
                        if (viewsListener != null) {
                            Log.d("FullScreen", "Calling setBannerBackgroundBlack(true) from Music handling");
                            viewsListener.setBannerBackgroundBlack(true);
                        }
                        break;
                    case Documents:
                    case OCR:
                        mGalleryView.animationStart(viewPosition);
                        animateStatusBarColor(true);
                        if (viewsListener != null) {
                            Log.d("FullScreen", "Calling setBannerBackgroundBlack(true) from Documents/OCR handling");
                            viewsListener.setBannerBackgroundBlack(true);
                        }
                        break;
                    case Contacts:
                    case Messages:
                    case CallLog:
                    case Calendars:
                    case FOLDER:
                        // Guards against stacking a second exported-types dialog while one is
                        // open; the flag is cleared on OK.
                        if (isExportedTypesDialogShowing) {
                            return;
                        }
                        if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
                            showToast(getString(R.string.connection_NoInternetConnection));
                            return;
                        }
                        // Contacts, messages, call logs, calendars and folders with an exported
                        // path only show an explanation and are not browsed.
                        if (AppUtil.isExportedServerPath(mediaObject.getFilePath())) {
                            isExportedTypesDialogShowing = true;
                            ShowDialog("", String.format(getString(R.string
                                    .msg_dialog_exported_types), mediaObject.getDisplayName()), getString(R
                                    .string.general_OK), false, new onDialogListener() {
                                @Override
                                public void onPositiveClickListener(DialogFragment dialogFragment) {
                                    super.onPositiveClickListener(dialogFragment);
                                    isExportedTypesDialogShowing = false;
                                    dialogFragment.dismiss();
                                }
                            });
                            return;
                        }
                        // falls through to browse the item
                    case NotSet:
                    // Remaining cases of those types, plus unset types and machines, arrive here
                    // and browse into the item.
                    case MACHINE:
                        mDiscoverListingManager.requestBrowseData(true, mediaObject, true);
                }
            } else {
                showToast(mContext.getResources().getString(R.string.still_proccessing));
            }
        }
    }

    /**
     * Opens the pager at a given pager position from outside a grid tap, and darkens the banner as
     * a tap would.
     */
    public void showItemInGalleryPager(final int position) {
        Log.d("rotation", "BaseDiscoverFragment.showItemInGalleryPager - Opening GalleryView at position: " + position);

        mGalleryView.getPagerAdapter().setActivated(true);
        mGalleryView.getAnimator().enter(position, false);
        animateStatusBarColor(true);
        if (viewsListener != null) {
            Log.d("FullScreen", "Calling setBannerBackgroundBlack(true) from showItemInGalleryPager");
            viewsListener.setBannerBackgroundBlack(true);
        } else {
            Log.e("FullScreen", "viewsListener is null in showItemInGalleryPager");
        }
    }

    private void animateStatusBarColor(boolean isLeaving) {
        getActivity().getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Long press starts or extends a selection. Folders cannot be selected, with a message that
     * differs for mobile machines; machine rows are ignored; unprocessed files show a
     * still-processing toast. Exported contacts and similar types cannot be selected, and offline
     * they are refused too.
     */
    @Override
    public void onGridItemLongClicked(View view) {
        int viewPosition = mGalleryView.getRecyclerView().getChildAdapterPosition(view);
        G9DiscoverObject discoverObject = (G9DiscoverObject) mGalleryView.getRecyclerAdapter().getItem(viewPosition);
        if (discoverObject == null)
            return;
        if (discoverObject.getFileTypeEnum() == Enumeration.FileType.FOLDER) {
            if (discoverObject.getMachineType().intValue() == Enumeration.MachineType.Mobile.getMachineType()) {
                showToast(mContext.getString(R.string.folders_cannot_be_selected_for_Mobile));
            } else {
                showToast(mContext.getString(R.string.folders_cannot_be_selected));
            }
        } else if (discoverObject.getIsFileProcessed() || discoverObject.isContentUri()) {
            if (discoverObject instanceof G9DiscoverMachineObject) {
                // do nothing
            } else {
                switch (discoverObject.getFileTypeEnum()) {
                    case Contacts:
                    case Messages:
                    case CallLog:
                    case Calendars:
                        if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
                            showToast(getString(R.string.connection_NoInternetConnection));
                            return;
                        }
                        if (AppUtil.isExportedServerPath(discoverObject.getFilePath())) {
                            ShowDialog("", String.format(getString(R.string.msg_dialog_exported_types), discoverObject
                                    .getDisplayName()), getString(R.string.general_OK));
                            return;
                        }
                }
                RecyclerView.ViewHolder holder =
                        mGalleryView.getRecyclerView().findViewHolderForAdapterPosition(viewPosition);
                // At 200 or more selected items a long press changes nothing; below that, the
                // toggle runs and action mode starts or ends with the new count.
                if (mGridAdapter.getSelectedItemsCount() < 200) {
                    mGridAdapter.toggleItemSelection(discoverObject, holder, viewPosition);
                    if (mGridAdapter.getSelectedItemsCount() > 0) {
                        showActionMode();
                    } else {
                        viewsListener.getDiscoverActionMode().finish();
                    }
                }
            }
        } else {
            showToast(mContext.getResources().getString(R.string.still_proccessing));
        }
    }

    /**
     * Reinstalls the callback, starts action mode only if it is not running yet and caches its
     * download item, then sets the title to the selected count.
     */
    protected void showActionMode() {
        setActionModeCallBack();
        DiscoverActionMode actionModeManager = viewsListener.getDiscoverActionMode();
        if (!actionModeManager.isActionsModStarted) {
            actionModeManager.start();
            mMenuDownloadItem = actionModeManager.findMenuItemById(R.id.action_download);
        }
        actionModeManager.setTitle(String.valueOf(mGridAdapter.getSelectedItemsCount()));
    }

    /**
     * Installs the handler for action-mode buttons. While any selected item is still processing,
     * only details is allowed and the rest show a rationale dialog. Closing action mode clears the
     * selection and restores the title.
     */
    protected void setActionModeCallBack() {
        viewsListener.getDiscoverActionMode().setCallBack(new ActionModeCallBack() {
            @Override
            public void onActionItemClicked(ActionMode mode, MenuItem item) {
                if (mGridAdapter.getSelectedYetProccessingCount() > 0 && item.getItemId() != R.id.action_details) {
                    showActionModeDeniedRationale();
                } else {
                    switch (item.getItemId()) {
                        case R.id.action_share:
                            // Share checks the adapter's limit before the empty case, then picks
                            // multi or single share.
                            if(mGridAdapter.getSelectedFilesList().size() > mGridAdapter.getShareLimitSize()){
                                showToast(mContext.getString(R.string.share_limit_reached, String.valueOf(mGridAdapter.getShareLimitSize()))
                                , false);
                                return;
                            }
                            if (mGridAdapter.getSelectedItemsCount() == 0) {
                                showToast(mContext.getString(R.string.toast_no_items_selected));
                                return;
                            } else if (mGridAdapter.getSelectedItemsCount() > 1) {
                                mDiscoverActionManager.shareMultiple(mGridAdapter.getSelectedFilesList(), mShareListener);
                            } else {
                                mDiscoverActionManager.shareSingle(mGridAdapter.getSelectedFilesList().get(0), mShareListener);
                            }
                            destroyActionMode();
                            break;
                        case R.id.action_download:
                            mG9Log.Log("BaseDiscoverFragment:: Download", "Select Action Download");
                            if (mGridAdapter.getSelectedItemsCount() == 0) {
                                showToast(mContext.getString(R.string.toast_no_items_selected));
                            } else {
                                downloadSelectedItems(mGridAdapter.getSelectedFilesList());
                                destroyActionMode();
                            }
                            break;
                        case R.id.action_delete:
                            // Over the delete limit only a toast is shown and action mode stays
                            // open.
                            if (mGridAdapter.getSelectedFilesList().size() > mGridAdapter.getDeleteLimitSize()) {
                                showToast(mContext.getString(R.string.delete_limit_reached, String.valueOf(mGridAdapter.getDeleteLimitSize())), false);
                                return;
                            }
                            if (mGridAdapter.getSelectedFilesList().size() > 0) {
                                deleteMultipleItems(mGridAdapter.getSelectedFilesList());
                            } else {
                                showToast(getString(R.string.toast_no_items_selected));
                            }
                            break;
                        case R.id.action_details:
                            if (mGridAdapter.getSelectedItemsCount() == 0) {
                                showToast(mContext.getString(R.string.toast_no_items_selected));
                            } else {
                                showDetailsViewForMutipleFiles(mGridAdapter.getSelectedFilesList());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                super.onDestroyActionMode(mode);
                destroyActionMode();
                onNavigationUpdate(mDiscoverListingManager.getToolbarTitle(), mDiscoverListingManager.isNavigationBackEnabled());
            }
        });
    }

    private void showActionModeDeniedRationale() {
        ShowDialog(mContext.getString(R.string.proccessing_banner_title), mContext.getString(R.string.some_actions_disabled_processing), mContext.getString(R.string.general_OK));
    }

    /**
     * Hides the details panel and finishes action mode before clearing the selection, so the three
     * always leave together.
     */
    private void destroyActionMode() {
        mDetailsRootView.setVisibility(View.GONE);
        viewsListener.getDiscoverActionMode().finish();
        if (mGridAdapter.getSelectedItemsCount() > 0) {
            mGridAdapter.clearSelectedItems();
        }
    }

    /**
     * Warns when cold storage files are in the selection but still passes the whole list to the
     * download.
     */
    private void downloadSelectedItems(ArrayList<G9DiscoverObject> mSelectedItemsToDownload) {
        checkDeleteFilesForColdStorage(mSelectedItemsToDownload, getString(R.string.download_cold_storage_files));
        mDiscoverActionManager.downloadMultipleFiles((BaseFragmentActivity) getActivity(), mSelectedItemsToDownload, new DownloadItemListener() {
            @Override
            public void onDownloadStarted() {
                showSnackBar(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.download_started), "");
            }

            @Override
            public void onDownloadFailed() {
                ShowDialog(mContext.getString(R.string.download_finished_failed_title), mContext.getString(R.string.download_finished_failed_msg), mContext.getString(R.string.general_OK));
            }
        }, false, true, true);
        mGridAdapter.clearSelectedItems();
    }

    /**
     * Returns true, and shows the long toast, as soon as one item is in cold storage.
     */
    private boolean checkDeleteFilesForColdStorage(ArrayList<G9DiscoverObject> mSelectedItems, String message) {
        boolean shouldShowToat = false;
        for (int i = 0; i < mSelectedItems.size(); i++) {
            if (mSelectedItems.get(i).getFileFlag().isColdStorage()) {
                shouldShowToat = true;
                break;
            }
        }
        if (shouldShowToat) {
            showToast(message, true);
        }
        return shouldShowToat;
    }

    private void deSelectFileList(ArrayList<G9DiscoverObject> mSelectedItems) {
        for (int i = 0; i < mSelectedItems.size(); i++) {
            mSelectedItems.get(i).setSelected(false);
        }
    }

    /**
     * Wraps one item so it takes the same undo and server path as a multi-delete.
     */
    private void deleteSingleItem(G9DiscoverObject currentItem) {
        ArrayList<G9DiscoverObject> mItemsToDelete = new ArrayList<>();
        mItemsToDelete.add(currentItem);
        deleteMultipleItems(mItemsToDelete);
    }

    /**
     * Removes items locally at once and waits about ten seconds on a background thread for an undo
     * before deleting on the server. Headers whose every item is selected join the batch, cold
     * storage files leave it, and grid and pager positions are recorded for undo. Undo puts the
     * items back at those positions and marks the batch cancelled; a service-type server failure
     * also puts them back.
     */
    protected void deleteMultipleItems(final ArrayList<G9DiscoverObject> mItemsToDelete) {
        stayInDeleteLoop = true;
        // The start time in milliseconds keys this batch in deleteStatues.
        final long deleteID = System.currentTimeMillis();
        deleteStatues.put(deleteID, true);

        final ArrayList<Integer> selectedPositionsToBeRemoved = new ArrayList<>();
        final ArrayList<Integer> pagerPositionsToBeRemoved = new ArrayList<>();
        ArrayList<String> list = new ArrayList(mGridAdapter.getHeadersHashMap().keySet());

        // Headers whose items are all selected are deleted along with them
        for (int i = 0; i < list.size(); i++) {
            // A header is deleted with its items only when it has selected items and all of its
            // items are selected; e.g. 5 of 5 selected adds it, 4 of 5 does not.
            if (mGridAdapter.getHeadersHashMap().get(list.get(i)).getSelectedItemsCount() > 0 && mGridAdapter.getHeadersHashMap().get(list.get(i)).getItemsCount() == mGridAdapter.getHeadersHashMap().get(list.get(i)).getSelectedItemsCount())
                mItemsToDelete.add(mGridAdapter.getHeadersHashMap().get(list.get(i)));
        }

        // Drops cold storage items from the batch and records the grid and pager index of each
        // kept item, with -1 in the pager list for headers.
        removeColdStorageFilesFromList(mItemsToDelete, selectedPositionsToBeRemoved, pagerPositionsToBeRemoved);
        // While the pager is open, the grid index of the first item is appended; if nothing is
        // left to delete, the details panel is hidden.
        if (mGalleryView.getAnimator() != null && !mGalleryView.getAnimator().isLeaving()) {
            if (mItemsToDelete.size() != 0) {
                selectedPositionsToBeRemoved.add(mGridAdapter.getDataSet().indexOf(mItemsToDelete.get(0)));
            } else {
                hideDetailsView();
            }
        }
        // When every item was in cold storage, nothing is deleted and only action mode ends.
        if (mItemsToDelete.size() == 0) {
            destroyActionMode();
            return;
        }
        deSelectFileList(mItemsToDelete);
        mGridAdapter.clearSelectedItems(false);
        // The lists update 300 ms later, and action mode finishes after the item animator's remove
        // duration.
        notifyFilesDeleted(mItemsToDelete);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewsListener.getDiscoverActionMode().finish();
            }
        }, mGalleryView.getmItemAnimator().getRemoveDuration());


        if (onAddOrDeleteItemsToDeleteListInActivityListener != null)
            onAddOrDeleteItemsToDeleteListInActivityListener.OnAddOrDeleteItemsToDeleteListInActivity(mItemsToDelete, true);
        isDeleting = true;
        // The undo snackbar sits on the pager root and is given 10000, matching the wait loop
        // below.
        snackbar = showSnackBarBOTTOM(viewPagerRootView, getString(R.string.undo_massage_discover_text), getString(R.string.undoDelete_button_text), 10000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepted only when at least 500 ms passed since the previous accepted tap, so a
                // quick second tap does not put the items back twice.
                if (isDoubleClick()) {
                    if (onAddOrDeleteItemsToDeleteListInActivityListener != null)
                        onAddOrDeleteItemsToDeleteListInActivityListener.OnAddOrDeleteItemsToDeleteListInActivity(mItemsToDelete, false);
                    notifyFilesAdded(mItemsToDelete, selectedPositionsToBeRemoved, pagerPositionsToBeRemoved);
                    // Reopens the pager state at the first recorded pager index when the pager is
                    // open and the index is still inside the grid data.
                    if (mGalleryView.getAnimator() != null && !mGalleryView.getAnimator().isLeaving() && mGalleryView.getRecyclerAdapter().getDataSet().size() > pagerPositionsToBeRemoved.get(0)) {
                        if (mGalleryView.getRecyclerAdapter().getDataSet().size() > pagerPositionsToBeRemoved.get(0))
                            onItemInPagerSelected(pagerPositionsToBeRemoved.get(0));
                    }
                    mEmptyView.setVisibility(View.GONE);
                    // The wait thread reads this before deleting, so the batch never reaches the
                    // server.
                    deleteStatues.put(deleteID, false);
                }
            }
        });
        Thread waitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int cnt = 0;
                int cntLimit = 10000 + 100;
                // Sleeps in 100 ms steps while the flag holds and the counter is at most 10100;
                // cnt runs 0, 100, ..., 10100, which is 102 sleeps or about 10.2 seconds, just
                // past the snackbar.
                while (stayInDeleteLoop && cnt <= cntLimit) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    cnt += 100;
                }
                // Dismisses the snackbar even when the wait ended early.
                snackbar.dismiss();
                // The server delete runs only if undo did not mark the batch and the user is still
                // logged in.
                if (deleteStatues.get(deleteID) && SharedPrefUtil.getUserRegistrationStatus(mContext) == Enumeration.UserRegistrationStatus.LoggedIn) {
                    mDiscoverActionManager.deleteFilesList((BaseFragmentActivity) getActivity(), mItemsToDelete, true,
                            new DeleteFilesManager.OnDeleteFilesListener() {
                        @Override
                        public void onDeletingFilesStart() {
                        }

                        @Override
                        public void onDeleteFilesSuccess(final List<String> deletedPaths) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // On success the batch leaves the discover cache, favorite
                                    // copies and rows are removed, and a deferred refresh runs.
                                    dbManager.bulkDeleteFromDiscoverCache(mItemsToDelete);
                                    for (G9DiscoverObject item : mItemsToDelete) {
                                        if (item.getIsFavoriteFile()) {
                                            AppUtil.deleteFavFromDisk(mContext, item.getHashID());
                                            dbManager.deleteFromFavoritesTable(String.valueOf(item.getHashID()));
                                        }
                                    }
                                    if (isRefreshMode) {
                                        isRefreshMode = false;
                                        requestDiscoverData(true, true, mDiscoverListingManager.getCurrentFilter());
                                    }
                                    isDeleting = false;
                                }
                            });
                        }

                        @Override
                        public void onDeleteFilesFailed(final ServerResponse response) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    isDeleting = false;
                                    // Only service errors are reported and put back into the
                                    // lists; other failures just end the delete state.
                                    if (response.getState() == ServerResponse.ResponseState.ServiceError) {
                                        RequestServerHandler handler = new RequestServerHandler((BaseFragmentActivity) getActivity());
                                        handler.handleRequestErrors(response);
                                        notifyFilesAdded(mItemsToDelete, selectedPositionsToBeRemoved, pagerPositionsToBeRemoved);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Undone or logged-out batches still run a deferred refresh and end the delete
                    // state.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isRefreshMode) {
                                isRefreshMode = false;
                                requestDiscoverData(true, true, mDiscoverListingManager.getCurrentFilter());
                            }
                            isDeleting = false;
                        }
                    });
                }

            }
        });
        waitThread.start();
    }

    /**
     * Returns true when at least 500 ms passed since the last call, and every call stores its own
     * time. E.g. with the last time at 0, calls at 1000 and 1300 ms return true then false, and a
     * call at 1900 returns true again.
     */
    public static boolean isDoubleClick() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        if (elapsedTime < DOUBLE_CLICK_TIME_DELTA) {
            lastClickTime = currentClickTime;
            return false;
        } else {
            lastClickTime = currentClickTime;
            return true;
        }
    }

    /**
     * Iterates over a copy so cold storage items can be removed from the caller's list mid-loop.
     * Headers record their grid index and -1 for the pager; other kept items record both indexes,
     * which are -1 where the item is absent.
     */
    private void removeColdStorageFilesFromList(ArrayList<G9DiscoverObject> mSelectedItems, ArrayList<Integer> positionsToBeRemovedFromGallery, ArrayList<Integer> positionsToBeRemovedFromPager) {
        checkDeleteFilesForColdStorage(mSelectedItems, getString(R.string.delete_cold_storage_files));
        ArrayList<G9DiscoverObject> al = new ArrayList<>();
        al.addAll(mSelectedItems);
        for (int i = 0; i < al.size(); i++) {
            if (al.get(i) instanceof G9DiscoverHeaderObject) {
                positionsToBeRemovedFromGallery.add(mGridAdapter.getDataSet().indexOf(al.get(i)));
                positionsToBeRemovedFromPager.add(-1);

            } else {
                if (al.get(i).getFileFlag().isColdStorage()) {
                    mSelectedItems.remove(al.get(i));
                } else {
                    positionsToBeRemovedFromGallery.add(mGridAdapter.getDataSet().indexOf(al.get(i)));
                    positionsToBeRemovedFromPager.add(mPagerAdapter.getDataSet().indexOf(al.get(i)));
                }
            }
        }
        al.clear();
    }


    /**
     * Removes the items from both data sets after 300 ms, refreshes the pager adapter and, when
     * the list becomes empty, shows the empty view with the clear link hidden.
     */
    protected void notifyFilesDeleted(final List<G9DiscoverObject> mItemsToRemove) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mGalleryView.removeItemsFromDataSets(mItemsToRemove);
                onAdaptersUpdated();
                if (mGalleryView.getRecyclerAdapter().getItemCount() == 0)
                    showEmptyView(true);
            }
        }, 300);

    }


    /**
     * Puts the items back at the positions recorded before removal, then refreshes the pager.
     */
    protected void notifyFilesAdded(ArrayList<G9DiscoverObject> mItemsToReAdd, ArrayList<Integer> galleryPositionsToBeAdded, ArrayList<Integer> pagerPositionsToBeAdded) {
        mGalleryView.addItemsToDataSets((ArrayList) mItemsToReAdd, galleryPositionsToBeAdded, pagerPositionsToBeAdded);
        onAdaptersUpdated();
    }


    /**
     * A further page, not a new request, so it is dropped while another request is loading.
     */
    @Override
    public void onLoadMoreThresholdReached() {
        requestDiscoverData(false, false, mDiscoverListingManager.getCurrentFilter());
    }

    /**
     * Called when the current pager page's large image is ready. The descriptions button appears
     * only for processed photos when the feature is on, and the descriptions showcase is offered
     * for processed items.
     */
    @Override
    public void onLargeThumbCompleted() {
        int position = mPagerAdapter.getCurrentPage();
        if (mPagerAdapter.getDataSet().size() > 0 && mPagerAdapter.getDataSet().size() > position) {
            G9DiscoverObject mMediaObject = (G9DiscoverObject) mPagerAdapter.getDataSet().get(position);
            switch (mMediaObject.getFileTypeEnum()) {
                case Photos:
                    if (mMediaObject.getIsFileProcessed() && mContext.getResources().getBoolean(R.bool.enable_AI_Description)) {
                        showView(imgRequestDescriptions);
                    } else hideView(imgRequestDescriptions);
                    break;
                case Video:
                case Documents:
                case OCR:
                case Music:
                case NotSet:
                    hideView(imgRequestDescriptions);
                    break;
            }
            if (isAdded() && mMediaObject.getIsFileProcessed()) {
                if (getResources().getBoolean(R.bool.enable_AI_Description)){
                    checkAndShowDescriptionsShowCase();
                }
            }
        }
    }


    /**
     * Uploaded media count from the last check; see OnUpdateView.
     */
    private int lastUploadedFilesCount = 0;
    /**
     * Tracks pager swipes: idle photo pages update the stored file id, and idle settles count
     * toward the interstitial.
     */
    @Override
    public void onItemInPagerScrolled(int state) {
        // Reads the current pager item on every state change, so the pager data must not be empty
        // here.
        final G9DiscoverObject media = (G9DiscoverObject) mPagerAdapter.getDataSet().get(mGalleryView.getViewPager().getCurrentItem());

        if (state == ViewPager.SCROLL_STATE_IDLE && media.getFileTypeEnum() == Enumeration.FileType.Photos) {
            Long currentFileID = media.getFileID();
            if (!currentCastedId.equals(currentFileID)) {
                currentCastedId = currentFileID;
            }
        }

        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING: {
                // ViewPager is being dragged by the user.
                mG9Log.Log("ViewPager", "User started swiping");
                break;
            }
            case ViewPager.SCROLL_STATE_SETTLING: {
                // The ViewPager has been released by the user and is settling
                // into place or returning to its settled position.
                mG9Log.Log("ViewPager", "User finished swiping, page settling");
                break;
            }
            case ViewPager.SCROLL_STATE_IDLE: {
                mG9Log.Log("ViewPager", "Page fully settled after swipe");


                // Increment counter
                mInterstitialAdSwipeCount++;
                
                // Show interstitial every 20 swipes
                if (mInterstitialAd != null) {
                    // Counts 20, 40 and so on show the ad if one is loaded, then the field is
                    // nulled so the next idle settle loads a new one. If no ad is ready at 20, the
                    // next chance is 40.
                    if (mInterstitialAdSwipeCount % 20 == 0) {
                        mInterstitialAd.show(getActivity());
                        mInterstitialAd = null;
                    }
                } else {
                    // No ad is loaded, load one
                    loadInterstitialAd();
                }
                break;
            }
        }
    }

    /**
     * Loads only when AppUtil allows ads and the app is not one of the two excluded flavors, and
     * only if consent permits requesting ads. The loaded ad is kept for onItemInPagerScrolled and
     * dropped if it fails to show; a load failure leaves the field null so the next idle swipe
     * tries again.
     */
    private void loadInterstitialAd(){
        if (AppUtil.canShowingTheAds(getContext())) {
            if (!AppUtil.isAOSBoxHomeFlavor() && !AppUtil.isIntelligentFlavor()) {
                try {
                    // Check consent before loading ad
                    ConsentManager consentManager = ((G9Application) getActivity().getApplication()).getConsentManager();
                    if (consentManager != null && !consentManager.canRequestAds()) {
                        Log.d("AdMob", "Cannot request interstitial ad - consent not obtained");
                        return;
                    }

                    ((G9Application) getActivity().getApplication()).initializeAdMobWhenNeeded();
                    // Build ad request with consent check
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    // With a consent manager the request comes from it; otherwise a plain request
                    // is built.
                    AdRequest adRequest = (consentManager != null) ? consentManager.createAdRequest() : adRequestBuilder.build();
                    
                    InterstitialAd.load(getActivity(), getString(R.string.full_screen), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdClicked() {
                                            super.onAdClicked();
                                        }

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            super.onAdDismissedFullScreenContent();
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                            mInterstitialAd = null;
                                            Log.e("AdMob", "Failed to show interstitial ad: " + adError.getMessage());
                                        }

                                        @Override
                                        public void onAdImpression() {
                                            super.onAdImpression();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            super.onAdShowedFullScreenContent();
                                        }
                                    });
                                    Log.d("AdMob", "Interstitial ad loaded successfully");
                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    mInterstitialAd = null;
                                    Log.e("AdMob", "Failed to load interstitial ad: " + loadAdError.getMessage());
                                }
                            });
                } catch (Exception e) {
                    Log.e("AdMob", "Error in loadInterstitialAd: " + e.getMessage(), e);
                }
            }
        }
    }
    /**
     * Hook for subclasses to update their download button after an item changes; empty here.
     */
    protected void handleDownloadButtonView(G9DiscoverObject object) {
    }

    /**
     * Sets the pager bars for the newly selected item. Photos show download, share, rotate, print
     * and delete, plus a processing spinner until processed, and a toast follows 200 ms later if
     * the page has no preview. Documents and OCR hide download and share for cold storage. The
     * descriptions button only comes back once the large image is loaded.
     */
    @Override
    public void onItemInPagerSelected(int position) {

        if (mPagerAdapter.getDataSet().size() > 0 && mPagerAdapter.getDataSet().size() > position) {
            hideView(imgRequestDescriptions);
            View rotateButton = mBottomBar.findViewById(R.id.bst_rotate);
            View printButton = mBottomBar.findViewById(R.id.bst_print);
            View openWithButton = mBottomBar.findViewById(R.id.bst_open_with);
            mDownloadOption = mBottomBar.findViewById(R.id.bst_download);
            View shareButton = mBottomBar.findViewById(R.id.bst_share);
            View deleteButton = mBottomBar.findViewById(R.id.bst_delete);
            final G9DiscoverObject currentObject = (G9DiscoverObject) mPagerAdapter.getDataSet().get(position);
            final RecyclePagerAdapter.ViewHolder viewHolder = mGalleryView.getPagerAdapter().getViewHolder(position);
            final CustomSmallProcessingView mProcessingIndicator = (CustomSmallProcessingView) viewPagerRootView.findViewById(R.id.processing_indicator);

            handlePlayButtonVisibility(currentObject);
            switch (currentObject.getFileTypeEnum()) {
                case Photos:
                    showView(mDownloadOption);
                    showView(shareButton);
                    showView(rotateButton);
                    showView(printButton);
                    hideView(mDocumentButton);
                    if (currentObject.getIsFileProcessed()) {
                        hideView(mProcessingIndicator);
                        mProcessingIndicator.Cancel();
                        if (mContext.getResources().getBoolean(R.bool.enable_AI_Description))
                            showView(imgRequestDescriptions);
                        else hideView(imgRequestDescriptions);
                    } else {
                        showView(mProcessingIndicator);
                        mProcessingIndicator.Start();
                    }
                    showView(deleteButton);

                    // check For no preview, show toast

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final DiscoverGalleryPagerAdapter.DefaultViewHolder viewHolder = (DiscoverGalleryPagerAdapter.DefaultViewHolder) mPagerAdapter.getViewHolder(position);
                            if (viewHolder != null && viewHolder.getShowToastError()) {
                                Toast.makeText(mContext, R.string.No_Preview_Available, Toast.LENGTH_LONG).show();
                            }

                        }
                    }, 200);
                    break;
                case Video:
                    if (!currentObject.getIsFileProcessed()) {
                        showView(mProcessingIndicator);
                        mProcessingIndicator.Start();
                    } else {
                        hideView(mProcessingIndicator);
                        mProcessingIndicator.Cancel();
                    }
                    hideView(printButton);
                // Video has no break and continues into this case, so video and music end with the
                // same buttons.
                case Music:
                    showView(openWithButton);
                    showView(mDownloadOption);
                    showView(shareButton);
                    hideView(mDocumentButton);
                    hideView(rotateButton);
                    hideView(mProcessingIndicator);
                    hideView(printButton);
                    mProcessingIndicator.Cancel();
                    showView(deleteButton);
                    break;
                case Documents:
                    hideView(printButton);
                    hideView(rotateButton);
                    hideView(mProcessingIndicator);
                    mProcessingIndicator.Cancel();
                    if (currentObject.getFileFlag().isColdStorage()) {
                        hideView(openWithButton);
                        hideView(mDocumentButton);
                        hideView(mDownloadOption);
                        hideView(shareButton);
                    } else {
                        showView(openWithButton);
                        showView(mDocumentButton);
                        showView(mDownloadOption);
                        showView(shareButton);
                    }
                    showView(deleteButton);
                    // In this flavor the open-with button is hidden for documents whatever their
                    // storage class.
                    if (AppUtil.isAOSFlavor()) {
                        hideView(openWithButton);
                    }
                    break;
                case OCR:
                    hideView(openWithButton);
                    hideView(mDocumentButton);
                    hideView(printButton);
                    hideView(rotateButton);
                    hideView(mProcessingIndicator);
                    mProcessingIndicator.Cancel();
                    if (currentObject.getFileFlag().isColdStorage()) {
                        hideView(mDownloadOption);
                        hideView(shareButton);
                    } else {
                        showView(mDownloadOption);
                        showView(shareButton);
                    }
                    showView(deleteButton);
                    if (AppUtil.isAOSFlavor()) {
                        hideView(openWithButton);
                    }
                    break;
                default:
                    hideView(openWithButton);
                    hideView(mDocumentButton);
                    hideView(mDownloadOption);
                    hideView(deleteButton);
                    hideView(mProcessingIndicator);
                    mProcessingIndicator.Cancel();
                    break;
            }
            try {
                setFavIcon(currentObject);
                handlePlayButtonVisibility(currentObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // With the large image already loaded the descriptions logic runs now; otherwise the
            // button stays hidden until onLargeThumbCompleted.
            if (viewHolder != null && ((DiscoverGalleryPagerAdapter.DefaultViewHolder) viewHolder).isLargeThumbLoaded())
                onLargeThumbCompleted();
            else
                hideView(imgRequestDescriptions);
        }
    }


    /**
     * The play button shows for video and music only.
     */
    public void handlePlayButtonVisibility(G9DiscoverObject mCurrentItem) {
        switch (mCurrentItem.getFileTypeEnum()) {
            case Video:
            case Music:
                showView(mPlayButton);
                break;
            default:
                hideView(mPlayButton);
        }
    }

    public void handleDocumentVisiblity(G9DiscoverObject mCurrentItem) {
        switch (mCurrentItem.getFileTypeEnum()) {
            case Documents:
                showView(mDocumentButton);
                break;
            default:
                hideView(mDocumentButton);
        }
    }

    /**
     * Null views are ignored, so callers may pass a lookup result directly.
     */
    public void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Retries the failed page as a further-page request.
     */
    @Override
    public void onLoadErrorViewClicked() {
        requestDiscoverData(false, false, mDiscoverListingManager.getCurrentFilter());
    }


    /**
     * Hook for subclasses; empty here.
     */
    public void resetFilterIcon() {
    }

    /**
     * Clears machine browse, face, tag, navigation and file-type filter state in the data manager;
     * the search query and sort are untouched.
     */
    public void resetFilters() {
        if (mDiscoverListingManager.getG9DiscoverMachineObject() != null) {
            mDiscoverListingManager.setG9DiscoverMachineObject(null);
            mDiscoverListingManager.removeSearchAsBrowse();
        }
        if (mDiscoverListingManager.getIsFacesListing()) {
            mDiscoverListingManager.removeFaceSciDBIDs();
        }
        if (mDiscoverListingManager.isTagListing()) {
            mDiscoverListingManager.setTagListing(false);
            mDiscoverListingManager.removeSearchAITags();
        }
        mDiscoverListingManager.getNavigationStack().clear();
        mDiscoverListingManager.setSearchFileTypeFilter(Enumeration.FileTypeFlags.All);
    }

    /**
     * Hook for subclasses; empty here.
     */
    public void clearSelectedFilters() {
    }

    /**
     * Hook for subclasses; empty here.
     */
    public void setMainFilterChecks() {
    }

    /**
     * Ends action mode and applies a bottom-menu selection. Filters other than main and
     * machine-group ones clear a text search first. A file-type filter resets other filters when
     * it is All or a face or tag listing is active; a machine filter browses that machine; a face
     * filter opens the AI screen; an emoji filter requests its tags as a multi-tag search.
     */
    @Override
    public void onFilterSelected(Filter filter) {
        destroyActionMode();
        shouldClearSearchOnBack = false;
        if (!(filter instanceof MainFilter) && !(filter instanceof MachineGroupFilter)
                && !AppUtil.isNullOrEmpty(mDiscoverListingManager.getSearchQuery())) {
            mDiscoverListingManager.setSearchQuery("");
        }
        if (filter instanceof MediaTypeFilter) {
            Enumeration.FileTypeFlags fileTypeFlags = ((MediaTypeFilter) filter).getFileTypeFlags();
            if (fileTypeFlags == Enumeration.FileTypeFlags.All || mDiscoverListingManager.getIsFacesListing()
                    || mDiscoverListingManager.isTagListing()) {
                resetFilters();
            }
            requestDiscoverData(true, false, fileTypeFlags);
        } else if (filter instanceof MachineFilter) {
            MachineFilter machineFilter = (MachineFilter) filter;
            // The connect-services entry is ignored here.
            if (!machineFilter.getId().equals("machine_connect_services")) {
                resetFilters();
                mDiscoverListingManager.setG9DiscoverMachineObject(machineFilter.getMachineObject());
                mDiscoverListingManager.requestMachine(machineFilter.getMachineObject());
            }
        } else if (filter instanceof FacesFilter) {
            if (!filter.getId().equals("Face_see_more")) {
                resetFilters();
                FacesFilter facesFilter = (FacesFilter) filter;
                mDiscoverListingManager.setAiFace(facesFilter.getFaceObject());
                viewsListener.getBottomFiltersMenu().closeMenu();
                AIActivity.startActivity(mContext, Enumeration.AItypes.Faces, facesFilter.getFaceObject());
            }
        } else if (filter instanceof EmojiFilter) {
            EmojiFilter emojiFilter = (EmojiFilter) filter;
            if (!emojiFilter.getIsSearchFilter()) {
                // The emoji's display name becomes the title, or its first tag when the name is
                // empty.
                if (!emojiFilter.getLifeEmojiObject().getDisplayName().isEmpty()) {
                    mDiscoverListingManager.setEmojiTitle(emojiFilter.getLifeEmojiObject().getDisplayName());
                } else {
                    mDiscoverListingManager.setEmojiTitle((String) emojiFilter.getLifeEmojiObject().getTags().get(0));
                }
                requestTagData(true, false, AppUtil.arrayToCommaSeparated(emojiFilter.getLifeEmojiObject().getTags()), true);
            }
        }
    }

    /**
     * True when any filter is selected at the Sub or Level3 level of the bottom menu.
     */
    public boolean isAnyFilterSelected(){
        List<String> subFilters1 = viewsListener.getBottomFiltersMenu().getSelectedFiltersIds("Sub");
        List<String> subFilters2 = viewsListener.getBottomFiltersMenu().getSelectedFiltersIds("Level3");
        return subFilters1.size() > 0 || subFilters2.size() > 0;
    }

    // Return true if no need to continue it's handled
    @Override
    public boolean onBackPressed() {
        // Each step may consume the press in turn: showcase, details panel, open pager, filter
        // menu, selection, search view, voice-search reset and data-manager navigation. Only after
        // all of them does it scroll to the top and defer to the superclass.
        if (sequence.isShowCaseVisibile()) {
            sequence.dismissAllShowCases();
            return true;
        }
        if (mDetailsRootView != null && mDetailsRootView.getVisibility() == View.VISIBLE) {
            hideDetailsView();
            return true;
        }
        if (mGalleryView != null && !mGalleryView.getAnimator().isLeaving()) {
            mGalleryView.animationExit();
            animateStatusBarColor(false);
            if (viewsListener != null) {
                Log.d("FullScreen", "Calling setBannerBackgroundBlack(false) from onBackPressed");
                viewsListener.setBannerBackgroundBlack(false);
            } else {
                Log.e("FullScreen", "viewsListener is null in onBackPressed");
            }
            return true;
        }
        // With a sub filter selected, closing the menu does not consume the press, so the steps
        // below still run.
        if(viewsListener.getBottomFiltersMenu()!=null&&viewsListener.getBottomFiltersMenu().isMenuFiltersOpened()){
            boolean isAnySubFilterChecked = isAnyFilterSelected();
            viewsListener.getBottomFiltersMenu().closeMenu();
            if(!isAnySubFilterChecked) {
                return true;
            }
        }

        if (mGridAdapter != null && mGridAdapter.isSelectionEnabled()) {
            if (viewsListener.getDiscoverActionMode().isActionsModStarted) {
                viewsListener.getDiscoverActionMode().finish();
            }
            mGridAdapter.clearSelectedItems();
            return true;
        }

        if (searchView != null && searchView.isSearchOpen()) {
            searchView.closeSearch();
            return true;
        }

        if (shouldClearSearchOnBack) {
            shouldClearSearchOnBack = false;
            mDiscoverListingManager.setSearchQuery("");
            resetFilters();
            resetFilterIcon();
            clearSelectedFilters();
            setMainFilterChecks();
            requestDiscoverData(true, false, Enumeration.FileTypeFlags.All);
            return true;
        }
        // When the data manager steps back in its navigation, the subclass handles the rest.
        if (mDiscoverListingManager.handleBackPress()){
            handleBackPressed();
            return true;
        }
        mAppBar.setExpanded(true, true);
        mGalleryView.getRecyclerView().getLayoutManager().smoothScrollToPosition(mGalleryView.getRecyclerView(), new RecyclerView.State(), 0);

        return super.onBackPressed();
    }

    /**
     * Called after the data manager has stepped back in its navigation.
     */
    protected abstract void handleBackPressed();

    @Override
    public void onDestroyView() {
        stayInDeleteLoop =false;
        isDeleting = false;
        super.onDestroyView();
    }

    /**
     * Supplies the main filter list given to the bottom menu in onCreateView.
     */
    protected abstract List<Filter> initFilters();

    @Override
    public void onDestroy() {
        mGridAdapter.stopHandlerThread();
        mPagerAdapter.stopHandlerThread();
        super.onDestroy();

    }

    /**
     * Hides the real pager image and shows a copy of its bitmap in the transition view, so the
     * shared-element transition has a visible source. Expects the image drawable to be a
     * BitmapDrawable.
     */
    private void showTempImageForTransition(RecyclePagerAdapter.ViewHolder viewHolder) {
        mPagerAdapter.getImage(viewHolder).setVisibility(View.INVISIBLE);
        Bitmap bm = ((BitmapDrawable) mPagerAdapter.getImage(viewHolder).getDrawable()).getBitmap();
        ImageView tempImage = mPagerAdapter.getTempTransitionImage(viewHolder);
        tempImage.setImageBitmap(bm);
        tempImage.setVisibility(View.VISIBLE);
        isTransitionTempVisible = true;
    }

    private void hideTempImageAfterTransition(RecyclePagerAdapter.ViewHolder viewHolder) {
        mPagerAdapter.getTempTransitionImage(viewHolder).setVisibility(View.GONE);
        mPagerAdapter.getImage(viewHolder).setVisibility(View.VISIBLE);
        isTransitionTempVisible = false;
    }

    /**
     * Hides the descriptions button and bottom bar, then starts the descriptions activity with a
     * shared-element transition from the temporary image; onActivityResult reads the returned
     * descriptions under the same request code.
     */
    private void startDescriptionsActivity(final RecyclePagerAdapter.ViewHolder holder, final G9DiscoverObject mActionMediaObject) {
        hideView(imgRequestDescriptions);
        hideView(mBottomBar);

        //temporary image to be used in transition since original view will be hidden and it is needed for transition
        showTempImageForTransition(holder);
        Intent intent = new Intent(getActivity(), ImageDescriptionActivity.class);
        intent.putExtra("AI Descriptions", mActionMediaObject);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(),
                mPagerAdapter.getTempTransitionImage(holder),
                getString(R.string.activity_transition_descriptions));
        getActivity().startActivityForResult(intent, 6548, options.toBundle());
    }

    /**
     * A tap toggles the bottom bar and toolbar with 200 ms fades, each judged by its own alpha, so
     * a bar hidden by another path is shown again.
     */
    @Override
    public void onPageClicked(View view) {
        int position = mGalleryView.getViewPager().getCurrentItem();
        G9DiscoverObject discoverObject = (G9DiscoverObject) mGalleryView.getPagerAdapter().getDataSet().get(position);
        RecyclePagerAdapter.ViewHolder holder = mGalleryView.getPagerAdapter().getViewHolder(position);

        if (mBottomBar.getAlpha() > 0) {
            mBottomBar.animate().alpha(0).setDuration(200)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mBottomBar.setVisibility(View.GONE);
                        }
                    }).start();
        } else {
            mBottomBar.setVisibility(View.VISIBLE);
            mBottomBar.animate().alpha(1).setDuration(200).start();
        }
        if (mPagerToolbar.getAlpha() > 0) {
            mPagerToolbar.animate().alpha(0).setDuration(200)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mPagerToolbar.setVisibility(View.GONE);
                        }
                    }).start();
        } else {
            mPagerToolbar.setVisibility(View.VISIBLE);
            mPagerToolbar.animate().alpha(1).setDuration(200).start();
        }
    }

    @Override
    public void onPageRotated(int newDegree, int oldDegree) {

    }

    @Override
    public void onPageLongClicked(View view) {

    }

    @Override
    public void onImportProgress(Enumeration.FileType fileType, int importedCount, int totalCount) {

    }

    /**
     * Adds the degrees to the item's stored rotation, e.g. 90 on an item at 180 asks for 270, and
     * redraws only when the manager applies it.
     */
    private void rotateItem(int position, int degree) {

        G9DiscoverObject currentPagerObject = (G9DiscoverObject) mPagerAdapter.getDataSet().get(position);
        if (mDiscoverActionManager.applyRotationToPhoto(currentPagerObject, currentPagerObject.getRotation() + degree)) {
            mGalleryView.notifyItemChanged(currentPagerObject);
        }
    }

    public String getVideoCastUrl(G9DiscoverObject casedObject) {
        return casedObject.getTranscodedVideoSdURL();
    }

    /**
     * Content URI items build a server thumbnail URL with a suffix appended; others use the stored
     * large thumb URL.
     */
    public String getLargeThumbCastUrl(G9DiscoverObject casedObject) {
        if (casedObject.isContentUri()) {
            return AppUtil.generateServerThumURL(mContext, casedObject) + "_l0";
        } else {
            return casedObject.getLargeThumbURL();
        }
    }

    /**
     * On a background thread, picks an HD link from the server when the transcoded flag says HD,
     * else the SD URL; when the chosen URL is empty it plays the video locally on the UI thread.
     */
    private void castVideo(final G9DiscoverObject g9DiscoverObject, final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getLargeThumbCastUrl(g9DiscoverObject);
                final String finalVideoThumbURL = new TranscodedFlag(g9DiscoverObject.getTranscodedFlag()).isHD()
                        ? getUri(g9DiscoverObject, Enumeration.TranscodedFlagsKeys.TranscodedHD, g9DiscoverObject.getTranscodedVideoSdURL())
                        : getVideoCastUrl(g9DiscoverObject);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalVideoThumbURL.equals("")) {
                            playVideo(position, g9DiscoverObject);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Opens the pager at the item and hands the item to the activity's media player.
     */
    private void playVideo(int position, G9DiscoverObject mediaObject) {
        mGalleryView.animationStart(position);
        playMedia(mediaObject);
        animateStatusBarColor(true);
    }

    private void castImage(final G9DiscoverObject g9DiscoverObject) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String largeThumbCastUrl;
                if (g9DiscoverObject.getIsFileProcessed()) {
                    largeThumbCastUrl = getLargeThumbCastUrl(g9DiscoverObject);
                } else {
                    largeThumbCastUrl = getUri(g9DiscoverObject, Enumeration.TranscodedFlagsKeys.Original, "");
                }
                String castUrl = (g9DiscoverObject.getRotation() != 0
                        ? largeThumbCastUrl + "&RotateFlip="
                        + Enumeration.ImageRotation.Rotate90.getRotationItem(g9DiscoverObject.getRotation()).ordinal()
                        : largeThumbCastUrl) + "&SDT=" + Enumeration.StatisticsDeviceType.ChromeCast.ordinal();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }).start();
    }

    /**
     * Shows a banner with the given text and keeps the new page until it is tapped; the tap hides
     * the banner, loads the page with the same arguments, fixes the layout manager and scrolls to
     * the top.
     */
    private void addShowNewData(String bannerText, final ArrayList<? extends G9DiscoverObject> mItems,
                                final List<G9DiscoverObject> mPagerItems, final boolean stillHasMore, final boolean fullRefresh,
                                final boolean addDataToTopOfList, final boolean hasHeaders) {
        newDataBanner.setVisibility(View.VISIBLE);
        tvNewData.setText(bannerText);
        newDataBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newDataBanner.setVisibility(View.GONE);
                loadPhotos(mItems, mPagerItems, stillHasMore, fullRefresh, addDataToTopOfList, hasHeaders);
                if (mGalleryView.getLayoutType() != mDiscoverListingManager.getLayoutManagerType()) {
                    mGalleryView.swapLayoutManager(getNewLayoutMNanager(mDiscoverListingManager.getLayoutManagerType()));
                }
                mGalleryView.getRecyclerView().getLayoutManager().smoothScrollToPosition(mGalleryView.getRecyclerView(), new RecyclerView.State(), 0);
            }
        });
    }

    /**
     * Only a first-page load hides it, so a banner survives further pages.
     */
    public void removeShowNewData(boolean isFirstPage) {
        if (isFirstPage) {
            newDataBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Reselecting the tab scrolls the list to the top, but only while the discover fragment is
     * current.
     */
    @Override
    protected void OnTabReselected() {
        super.OnTabReselected();
        if (viewsListener.getCurrentFragment() instanceof DiscoverFragment) {
            mGalleryView.getRecyclerView().getLayoutManager().smoothScrollToPosition(mGalleryView.getRecyclerView(), new RecyclerView.State(), 0);
        }
    }

    /**
     * Asks the server for one download link of the given transcode kind. The answer is read right
     * after sendRequest, relying on the synchronous client chosen here; both callers run it on a
     * background thread. A success returns the link stored under the item's hash path, a failure
     * returns defaultURI.
     */
    private String getUri(final G9DiscoverObject g9DiscoverObject, Enumeration.TranscodedFlagsKeys flagKey, final String defaultURI) {
        final AtomicReference<String> returnURL = new AtomicReference<>("");
        ArrayList<G9DiscoverDownloadObject> downloadObjects = new ArrayList<>();
        G9DiscoverDownloadObject downloadObject = new G9DiscoverDownloadObject();
        downloadObject.setFileGuid(g9DiscoverObject.getGUID());
        downloadObject.setFileHashPath(g9DiscoverObject.getFileHashPath());
        downloadObject.setTranscodedFlag(flagKey);
        downloadObjects.add(downloadObject);
        GetDownloadLinks_API api = new GetDownloadLinks_API(mContext, RequestManager.SendResponseBroadcast.FALSE);
        api.setHeaderParameters(downloadObjects);
        api.useSyncHTTPClient();
        api.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                HashMap data = (HashMap) response.getData();
                returnURL.set(((G9DiscoverDownloadObject) data.get(g9DiscoverObject.getFileHashPath())).getDownloadLink());
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                returnURL.set(defaultURI);
            }
        }).sendRequest();
        return returnURL.get();
    }

    /**
     * While the pager is open, the dashboard drawer is locked closed and the screen is held in
     * portrait; the favorite icon is set for the current page.
     */
    @Override
    public void onViewPagerOpened() {
        Log.d("rotation", "BaseDiscoverFragment.onViewPagerOpened - Setting orientation to SCREEN_ORIENTATION_USER");
        if (getActivity() instanceof DashboardActivity) {
            if (((DashboardActivity) getActivity()).getNavigationDrawer() != null)
                ((DashboardActivity) getActivity()).getNavigationDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (mGalleryView.getPagerAdapter().getDataSet().size() > 0) {
            setFavIcon((G9DiscoverObject) mGalleryView.getPagerAdapter().getDataSet().get(mGalleryView.getPagerAdapter().getCurrentPage()));
        }
    }
    /**
     * Shows the descriptions showcase once, only while the pager is open and the current page's
     * large image has loaded; the preference is set before the showcase starts.
     */
    private void checkAndShowDescriptionsShowCase() {
        int currentPage = mGalleryView.getViewPager().getCurrentItem();

        if (mGalleryView.getAnimator() == null || mGalleryView.getAnimator().isLeaving()) return;

        if (!SharedPrefUtil.wasAiDescriptionsIntroViewShown(mContext)) {

            RecyclePagerAdapter.ViewHolder holder = mGalleryView.getPagerAdapter().getViewHolder(currentPage);
            if (((DiscoverGalleryPagerAdapter.DefaultViewHolder) holder).isLargeThumbLoaded()) {
                SharedPrefUtil.setAiDescriptionsIntroViewShown(mContext, true);
                showDescriptionsButtonSequence(imgRequestDescriptions, getString(R.string.ai_descriptions_showcase), getString(R.string.showcase_ok));
            }

        }
    }
    /**
     * Adds a single showcase step pointing at the view and starts the shared sequence;
     * onBackPressed dismisses it while it is visible.
     */
    private void showDescriptionsButtonSequence(final View view, final String content, final String dismiss) {
        sequence.addSequenceItem(
                new MaterialShowcaseView.Builder((Activity) mContext)
                        .setTarget(view)
                        .setDismissText(dismiss)
                        .setContentText(content)
                        .setDismissOnTouch(true)
                        .build()
        );
        sequence.startSequence();
    }

    /**
     * Updates an item from a finished restore on the UI thread. If the file now has a local path,
     * that file URL replaces the field used to show it: large thumb for photos, SD video URL,
     * download URL for documents and OCR, audio URL for music. The object is written back wherever
     * it is found in each data set, and only the grid row is redrawn.
     */
    public void updateDiscoverItem(final G9DiscoverObject discoverObject, final G9RestoreObject mItem, final boolean isPathUpdated) {
        if (getActivity() == null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int indexInGalleryDataSet = mGalleryView.getRecyclerAdapter().getDataSet().indexOf(discoverObject);
                int indexInPagerDataSet = mGalleryView.getPagerAdapter().getDataSet().indexOf(discoverObject);

                if (isPathUpdated) {
                    String localFilePath = "file://" + mItem.getLocalPath();
                    switch (discoverObject.getFileTypeEnum()) {
                        case Photos:
                            discoverObject.setLargeThumbURL(localFilePath);
                            break;
                        case Video:
                            discoverObject.setTranscodedVideoSdURL(localFilePath);
                            break;
                        case Documents:
                        case OCR:
                            discoverObject.setDownloadURL(localFilePath);
                            break;
                        case Music:
                            discoverObject.setTranscodedAudioURL(localFilePath);
                            break;
                    }
                }

                if (indexInGalleryDataSet != -1) {
                    mGalleryView.getRecyclerAdapter().getDataSet().set(indexInGalleryDataSet, discoverObject);
                    mGalleryView.getRecyclerAdapter().notifyItemChanged(indexInGalleryDataSet);
                }
                if (indexInPagerDataSet != -1) {
                    mGalleryView.getPagerAdapter().getDataSet().set(indexInPagerDataSet, discoverObject);
                }
                handleDownloadButtonView(discoverObject);
            }
        });
    }
    /**
     * Unlocks the drawer and applies any deletes held back while the pager was open.
     */
    @Override
    public void onViewPagerClosed() {

        if (getActivity() instanceof DashboardActivity) {
            if (((DashboardActivity) getActivity()).getNavigationDrawer() != null)
                ((DashboardActivity) getActivity()).getNavigationDrawer().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        if (pendingDeleteItems != null) {
            notifyFilesDeleted(pendingDeleteItems);
            pendingDeleteItems = null;
        }
    }

    /**
     * Hands orientation handling back to the activity as the pager starts closing.
     */
    @Override
    public void onViewPagerStartClosing() {
        ((BaseFragmentActivity) mContext).handleActivityRotation();

    }


    @Override
    public void onChangeSmsApp() {
    }

    @Override
    public void onCancelChangeSmsApp() {
    }

    /**
     * Speech recognizer results, read from EXTRA_RESULTS, submit their first match as a search and
     * arm shouldClearSearchOnBack. The descriptions activity's result stores the returned
     * descriptions on the item the pager shows; other codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> results = intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && results.size() > 0) {
                String searchQuery = results.get(0);
                if (!TextUtils.isEmpty(searchQuery)) {
                    searchView.setQuery(searchQuery, false);
                    shouldClearSearchOnBack = true;
                    submitSearchQuery(searchQuery);
                }
            }
        } else if (requestCode == 6548 && resultCode == Activity.RESULT_OK){
            int pos = mGalleryView.getViewPager().getCurrentItem();
            final G9DiscoverObject object = (G9DiscoverObject) mGalleryView.getPagerAdapter().getDataSet().get(pos);
            ArrayList<String> list = intent.getStringArrayListExtra("ListDescriptions");
            object.setAIDescription(list);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onSelectionLimitReached() {

    }

    public void setAllMediaAsSelected() {
        viewsListener.getBottomFiltersMenu().getFilterById("Media_All").setSelectedFilter(true);
        viewsListener.getBottomFiltersMenu().addFilterToSelected("Media_All", "Sub");
    }


    /**
     * Handles the pager's open-document and play buttons for the current page, and the empty
     * view's link, whose action filterStatus decides.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.openDocumentBtn:
                G9DiscoverObject currentObject = (G9DiscoverObject) mGalleryView.getPagerAdapter().getDataSet().get(
                        mGalleryView.getViewPager().getCurrentItem());
                handleOpenDocument(currentObject);
                break;
            case R.id.view_pager_play_btn:
                G9DiscoverObject playableMediaObject = (G9DiscoverObject) mGalleryView.getPagerAdapter().getDataSet().get(
                        mGalleryView.getViewPager().getCurrentItem());
                playMedia(playableMediaObject);
                break;
            case R.id.tv_clear_filters:
                switch (filterStatus) {
                    case ClearAll:
                        // During an AI tag search, clear-all acts as a back press instead of
                        // clearing.
                        if(mDiscoverListingManager.isSearchAITags()) {
                            getActivity().onBackPressed();
                            break;
                        }
                        mEmptyView.setVisibility(View.GONE);
                        mDiscoverListingManager.setSearchQuery("");
                        resetFilters();
                        resetFilterIcon();
                        clearSelectedFilters();
                        setMainFilterChecks();
                        requestDiscoverData(true, false, Enumeration.FileTypeFlags.All);
                        break;
                    case GoBack:
                        onBackPressed();
                        break;
                    // Also removes the AI search tags before resetting the other filters.
                    case ClearFilters:
                        mEmptyView.setVisibility(View.GONE);
                        mDiscoverListingManager.removeSearchAITags();
                        resetFilters();
                        resetFilterIcon();
                        clearSelectedFilters();
                        setMainFilterChecks();
                        requestDiscoverData(true, false, Enumeration.FileTypeFlags.All);
                        break;
                    case ConnectService:
                        if(getActivity() instanceof DashboardActivity)
                            ((DashboardActivity)getActivity()).showServicesDialog();
                        break;

                }
                break;

        }
    }

    /**
     * Toggles the sort dialog: a showing dialog is closed, while a stale hidden one is dropped and
     * a new one built.
     */
    protected void handleSortClick(boolean shouldForceListView) {
        if (mSortDialog != null && mSortDialog.isShowing()) {
            hideSortDialog();
        } else {
            if (mSortDialog != null) {
                mSortDialog.dismiss();
                mSortDialog = null;
            }
            showSortDialog(shouldForceListView);
        }
    }

    /**
     * Refreshes only the pager adapter after the shared data sets change.
     */
    @Override
    public void onAdaptersUpdated() {
        mGalleryView.getPagerAdapter().notifyDataSetChanged();
    }


    /**
     * Maps a grid index to the pager index of the same object; out-of-range indexes give 0 and an
     * object missing from the pager gives -1. E.g. a grid of header, A, B and a pager of A, B map
     * 2 to 1.
     */
    @Override
    public int getPagerPositionForId(int id) {
        if (mGridAdapter.getDataSet().size() <= id) {
            return 0;
        }
        return mPagerAdapter.getDataSet().indexOf(mGridAdapter.getDataSet().get(id));
    }

    /**
     * Reverse of getPagerPositionForId; with the same data, pager 1 maps to grid 2.
     */
    @Override
    public int getIdForPagerPosition(int pagerPosition) {
        if (mPagerAdapter.getDataSet().size() <= pagerPosition) {
            return 0;
        }
        return mGridAdapter.getDataSet().indexOf(mPagerAdapter.getDataSet().get(pagerPosition));
    }

    /**
     * When the pager is open and the removed position was inside the grid data, the bar state
     * moves to the following item if there is one.
     */
    @Override
    public void onItemRemoved(int position) {
        if (mGalleryView.getAnimator() != null && !mGalleryView.getAnimator().isLeaving() && mGalleryView.getRecyclerAdapter().getDataSet().size() > position) {
            if (mGalleryView.getRecyclerAdapter().getDataSet().size() > (position + 1)) {
                onItemInPagerSelected(position + 1);
            } else {
                if (mGalleryView.getRecyclerAdapter().getDataSet().size() <= (position - 1)) {
                    onItemInPagerSelected(position - 1);
                }
            }
        }
    }

    /**
     * When the restore service finishes preparing files for a pending share, the prepared paths
     * are shared at once.
     */
    @Override
    public void OnRestoreSendStats(int totalNumberOfFiles, int totalFilesDownloaded, int totalFilesFailedToDownload, long totalTime) {
        if (SharedPrefUtil.isThereFilesPendingShare(mContext) && RestoreService.isPreparigForShare()) {
            RestoreService.setPreparigForShare(false);
            mDiscoverActionManager.shareMultipleUris(false, DataStorage.readSharePathsList(mContext), mShareListener);
        }
    }

    /**
     * Closes any stale share dialog, then, when files are pending share and the restore service is
     * idle, either resumes the restore or, after a successful one, offers the prepared files.
     */
    private void alertUserOfShareIfReady() {
        destroyShareDialog();
        if (SharedPrefUtil.isThereFilesPendingShare(mContext) && !RestoreService.isServiceRunning()) {
            if (SharedPrefUtil.shouldResumeRestoreService(mContext)) {
                RestoreUtility.resumeIfNeeded(mContext);
            } else {
                if (SharedPrefUtil.getPreviousRestoreResult(mContext) == Enumeration.RestoreResult.RESTORE_SUCCESS) {
                    mDiscoverActionManager.pendingShareFilesAreReady(mShareListener);
                }
            }
        }
    }

    /**
     * A finished backup refreshes only an empty list, so first uploads appear without a manual
     * refresh.
     */
    @Override
    public void OnBackupStatusUpdate(BackupStatus status, Enumeration.FileType fileInfo, String currentFileLocator, long bytesUploaded) {
        if (status == BackupStatus.BACKUP_FINISHED && mGalleryView.getRecyclerAdapter().getDataSet().size() == 0) {
            requestDiscoverData(true, true, mDiscoverListingManager.getCurrentFilter());
        }
    }

    /**
     * Hook called when a favorite change asks for a full refresh; empty here.
     */
    protected void fullRefresh() {
    }

    @Override
    public void OnDashboardStatusUpdate() {
        viewsListener.showHideTabNoConnectionIcon();
    }

    /**
     * Each sort row has two states; the first view picks state 0 and any other view state 1. A tap
     * on the current sort does nothing; otherwise the new sort is selected, applied, the first
     * page reloaded and the dialog closed.
     */
    @Override
    public void onSortItemClick(View view) {
        int linePosition = mSortRecycler.getChildAdapterPosition((View) view.getParent());
        Enumeration.SortType clickedSortType;
        if (view.getId() == R.id.item_state_1_view) {
            clickedSortType = ((SortItem) mSortAdapter.getDataSet().get(linePosition)).getStateList().get(0);
        } else {
            clickedSortType = ((SortItem) mSortAdapter.getDataSet().get(linePosition)).getStateList().get(1);
        }
        if (clickedSortType == mDiscoverListingManager.getSortType()) {
            return;
        }
        mSortAdapter.setSelectedState(clickedSortType);
        mSortAdapter.notifyDataSetChanged();
        mDiscoverListingManager.setSortFilter(clickedSortType);
        requestDiscoverData(true, false, mDiscoverListingManager.getCurrentFilter());
        hideSortDialog();
        mTracker.registerActionPerformed(getAnalyticsCurrentPageCategory(), getString(clickedSortType.getmResourceText()));
    }

    /**
     * All playback goes through the activity's media player.
     */
    private void playMedia(final G9DiscoverObject mediaObject) {
        viewsListener.openMediaPlayer(mediaObject);
    }

    /**
     * Optional view added above the list in onCreateView; null adds nothing.
     */
    protected abstract View getAdditionalHeaderContentView();


    public void goToService(Enumeration.MachineSubType machineSubType) {
        mDiscoverListingManager.requestService(machineSubType);

    }

    /**
     * Hidden at the top level of navigation by onListingSuccess.
     */
    protected MenuItem mMenuSortItem;
    /**
     * Cached by showActionMode when action mode starts.
     */
    protected MenuItem mMenuDownloadItem;
    protected DiscoverActionManager mDiscoverActionManager;
    /**
     * Hidden by onListingSuccess while the data manager forces list view.
     */
    protected MenuItem menuItemLayout;
    protected MenuItem dailyGiftMenuItem;


    /**
     * Sets the sticky header text from the row at the given position; any exception is ignored.
     */
    @Override
    public void bindHeaderData(View header, int position) {
        try {
            TextView fileType = (TextView) header.findViewById(R.id.discover_item_header);
            fileType.setText(((G9DiscoverObject) mGalleryView.getRecyclerAdapter().getDataSet().get(position)).getHeaderText());
        } catch (Exception e) {

        }
    }

    /**
     * Subclasses return their page name; null here.
     */
    public String getAnalyticsCurrentPageName() {
        return null;
    }

    public String getAnalyticsCurrentPageCategory() {
        return null;
    }

    @Override
    public int getHeaderLayout(int position) {
        return R.layout.discover_item_header;
    }

    @Override
    public void afterOnBindView(RecyclerView.ViewHolder holder, int position, G9DiscoverObject data) {

    }

    /**
     * Each position is treated as its own header position; isHeader decides which positions are
     * headers.
     */
    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        return itemPosition;
    }

    /**
     * Position -1 is never a header, position 0 always is, and any other position is one when its
     * row is a header object.
     */
    @Override
    public boolean isHeader(int itemPosition) {
        boolean ret = false;
        if (itemPosition == -1) {
            return false;
        }
        if (itemPosition == 0) {
            ret = true;
        } else if (mGalleryView.getRecyclerAdapter().getDataSet().get(itemPosition) instanceof G9DiscoverHeaderObject)
            ret = true;
        return ret;
    }

    /**
     * Reports the offline state through the app's server-error broadcast instead of showing it
     * here.
     */
    private void sendNetworkErrorBroadcast() {
        ServerResponse response = new ServerResponse();
        response.setState(ServerResponse.ResponseState.NetworkError);
        sendMessage(response);
    }

    /**
     * Package-limited broadcast carrying the response as an extra.
     */
    private void sendMessage(ServerResponse response) {
        Intent intent = new Intent("serverErrorIntent");
        intent.putExtra("response", response);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    /**
     * Action of the broadcast that ends an open-with download, read together with its isSuccess
     * extra.
     */
    public static final String OPEN_WITH_DOWNLOAD_ACTION = "open_with_download_action";
    /**
     * Photo waiting to be opened once its download broadcast arrives; cleared after use.
     */
    public G9DiscoverObject openWithObject = null;

    /**
     * Registered only between onResume and onPause. On a successful download it opens the pending
     * photo locally, with a toast if no app handles it, then clears it; a failed download leaves
     * the photo pending.
     */
    private BroadcastReceiver downloadOpenWithBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(openWithObject != null && intent.getBooleanExtra("isSuccess", false)) {
                if (!mDiscoverActionManager.openLocalImage((BaseFragmentActivity) requireActivity(), openWithObject)) {
                    showToast(mContext.getString(R.string.no_app_to_handle_file) + openWithObject.getExtension());
                }
                openWithObject = null;
            }
        }
    };
}
