/*
 * Renders the backup dashboard: a status line and header, rings for instant and cold storage use,
 * counts of backed-up and pending files, an auto-delete switch, and storage and special-offer
 * dialogs. Control arrives from lifecycle callbacks, backup-status broadcasts through the
 * UIBroadcastReceiverStatus methods, pull-to-refresh, menu items and button clicks. handleUI is
 * the central redraw: it resets widgets to defaults, evaluates storage limits (which may change
 * the account status and open a dialog), redraws the storage stats, then lets
 * refreshDashboardElement pick one status branch. A sync runs through syncAccount, then pending
 * requests, then an optional purchases call, then user info, and ends in
 * mUserStatsRefreshResponseListener, which calls handleUI. Several fields carry state between
 * these paths: currentDashboardStatus, shouldUpdateUI, isStorageDialogShown, and the last
 * auto-delete size.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.obrono.intelli.R;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.DynamicOfferActivity;
import com.obrono.intelli.activities.EarnFreeSpaceActivity;
import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.adapters.DashboardStatsGridLayoutAdapter;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.customviews.IntelliShowCaseSequense;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.BackupStatus;
import com.obrono.intelli.entities.DailyGiftManagerListener;
import com.obrono.intelli.entities.DashboardStatProgressItem;
import com.obrono.intelli.entities.DashboardStatus;
import com.obrono.intelli.entities.G9Application;
import com.obrono.intelli.entities.G9UIObject;
import com.obrono.intelli.entities.PendingRequestListener;
import com.obrono.intelli.entities.SelectionObjects.G9SelectionObject;
import com.obrono.intelli.entities.UIBroadcastReceiverStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.listeners.updateAutoDeleteText;
import com.obrono.intelli.managers.DailyGiftManager;
import com.obrono.intelli.managers.PendingRequestsManager;
import com.obrono.intelli.purchase.IabResult;
import com.obrono.intelli.purchase.SkuDetails;
import com.obrono.intelli.services.AutoDeleteService;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.ScheduleTimeUtil;
import com.obrono.intelli.utility.SessionInfoUtils.ResellerInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.utility.StorePlans;
import com.obrono.intelli.zoolz_inteli_apis.GetAndroidPurchases_API;
import com.obrono.intelli.zoolz_inteli_apis.GetGeneralStatistics_API;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.mikepenz.actionitembadge.library.ActionItemBadge;
import com.mikepenz.actionitembadge.library.utils.BadgeStyle;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.yalantis.phoenix.PullToRefreshView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import me.grantland.widget.AutofitTextView;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Dashboard screen fragment; it also serves as the listener for the auto-delete switch, the
 * buttons, backup broadcasts, the daily gift and the auto-delete size calculation.
 */
public class DashboardFragment extends BaseFragment implements View.OnClickListener, UIBroadcastReceiverStatus, DailyGiftManagerListener, CompoundButton.OnCheckedChangeListener, updateAutoDeleteText {


    private Animation scaleInAnim, scaleUpAnim;
    /**
     * Handler passed to AppUtil.calculateAutoDeleteSize, which reports back through
     * updateAutoDeleteSizeText.
     */
    private Handler mHandler = new Handler();
    int mUserFlags = 0;
    /**
     * Set by the stats response listener and read in OnUpdateView to trigger a redraw; handleUI
     * and requestUserInfoFromServer clear it.
     */
    private boolean shouldUpdateUI = false;
    public boolean shouldForceSync = false;
    /**
     * True only until the first view creation: that first creation fetches stats from the server,
     * and later recreations of the retained instance redraw from cached data instead.
     */
    private boolean shouldLoadData = false;
    /**
     * Written only as NO_INTERNET_CONNECTION, SOME_PERMISSIONS_DENIED or Not_SET;
     * handleBackupBtnClick reads it to turn a backup click into a refresh or a shake, and
     * OnUpdateView reads it to render the offline state once per transition.
     */
    private DashboardStatus currentDashboardStatus;
    /**
     * Name of the file last shown during an upload, so the flip animation plays only when the name
     * changes and not on every progress tick.
     */
    private String currentFileName = "";
    /**
     * Stops the storage dialogs from reappearing on every redraw; handelDialogs sets it, and
     * handleStorageStatusIfNeeded clears it when the activity asks for a reset.
     */
    private boolean isStorageDialogShown = false;
    /**
     * Last size reported by the auto-delete calculation; the confirmation dialog uses it to choose
     * its title.
     */
    private long autoDeleteSize = 0;
    /**
     * Whether the last auto-delete calculation reported SD card data; when it did, confirming
     * auto-delete may first request storage access.
     */
    private boolean containsExternalData = false;
    /**
     * Host activity, cast in onAttach; used to hide the bottom filters, end action mode, set the
     * toolbar and start search.
     */
    private BaseDiscoverFragment.RetrievingViewsListener viewsListener;
    private Animation fadeIn, slideIn, bounce;
    /**
     * Storage or special-offer dialog fragment that is open, so a successful purchase broadcast
     * can close it.
     */
    private DialogFragment currentDialog;
    private IntentFilter PurchaseFilter;
    protected IntelliShowCaseSequense sequence;
    /**
     * Kept in insertion order; the grid adapter gets a snapshot of its keys, taken while the map
     * is still empty.
     */
    LinkedHashMap<Enumeration.FileType, DashboardStatProgressItem> mStatsValues;
    DashboardStatsGridLayoutAdapter mStatsGridAdapter;
    DataStorage oDataStorage;
    protected ResellerInfoUtil mResellerInfoUtil;
    @BindView(R.id.btn_dashboard_backupNow) MaterialButton btnBackupNow;
    @BindView(R.id.btn_dashboard_Upgrade) MaterialButton btnUpgrade;
    @BindView(R.id.dashboard_status_txt) AutofitTextView dashboard_status_txt;
    @BindView(R.id.dashboard_status_text_label) AutofitTextView dashboard_status_text_label;
    @BindView(R.id.dashboard_progress_instant) CircularProgressBar dashboardProgressInstant;
    @BindView(R.id.dashboard_instant_percentage) MaterialTextView dashboard_instant_percentage;
    @BindView(R.id.dashboard_progress_cold) CircularProgressBar dashboardProgressCold;
    @BindView(R.id.dashboard_cold_percentage) MaterialTextView dashboard_cold_percentage;
    @BindView(R.id.cold_storage_progress_view) View coldStorageProgressView;
    @BindView(R.id.hot_storage_progress_view) View hotStorageProgressView;
    @BindView(R.id.dashboard_progress_instant_label_textView) MaterialTextView dashboard_progress_instant_label_textview;
    @BindView(R.id.dashboard_progress_cold_label_textView) MaterialTextView dashboard_progress_cold_label_textview;
    @BindView(R.id.dashboard_backedup_files_count) TextView dashboard_backedup_files_count;
    @BindView(R.id.no_permission_error) View no_permission_error;
    @BindView(R.id.horizontal_progressBar) NumberProgressBar horizontal_progressBar;
    @BindView(R.id.dashboard_last_backup_date) TextView dashboard_last_backup_date;
    @BindView(R.id.backup_date_title_text) TextView pendning_backup_title;
    @BindView(R.id.backed_up_title) TextView backed_up_title;
    @BindView(R.id.dashboard_pull_to_refresh) PullToRefreshView mPullToRefreshView;
    @BindView(R.id.errorView) View errorView;
    @BindView(R.id.dashboard_no_mobiles_view) View dashboard_no_mobiles_view;
    @BindView(R.id.dashboard_root_view) View dashboard_root_view;
    @BindView(R.id.dashboard_fragment_root) View dashboardFragmentRoot;
    @BindView(R.id.main_cardView) View mainCardView;
    @BindView(R.id.dashboard_status_header) View dashboard_status_header; //This is used to handle user clicks when user status is PERMISSION_DENIED
    @BindView(R.id.tv_protect_this_device_desc_nomobile) TextView tv_NoMobileText;
    @BindView(R.id.dashboard_activate_text_title_nomobile) TextView tv_NoMobileTitle;
    @BindView(R.id.save_space) ConstraintLayout mSaveSpaceRelativeLayout;
    @BindView(R.id.tv_auto_delete_text) TextView tv_AutoDeleteText;
    @BindView(R.id.dashboard_auto_delete_switch) SwitchCompat switch_Auto_Delete;
    @BindView(R.id.v_emptyFooter) TextView v_emptyFooter;
    @BindView(R.id.dashboard_not_activated_view) View dashboard_not_activated_view;
    private ReadWriteLock rwl;
    /**
     * Casts the host activity to RetrievingViewsListener as soon as the fragment attaches, so a
     * host that lacks the interface fails here with an IllegalStateException naming the activity
     * rather than later in OnUpdateView.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            viewsListener = (BaseDiscoverFragment.RetrievingViewsListener) getActivity();
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement RetrievingViewsListener");
        }
    }

    /**
     * Loads the animations, creates the helpers and may prompt for permissions; views are not
     * bound yet, so nothing here touches them directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in);
        bounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        // A retained instance survives configuration changes without calling onCreate again, so
        // shouldLoadData stays false and a rotation redraws from cached data without a new server
        // request.
        setRetainInstance(true);
        shouldLoadData = true;
        oDataStorage = new DataStorage(mContext);
        rwl = new ReentrantReadWriteLock();
        PurchaseFilter = new IntentFilter(AppConstants.PURCHASE_BROADCAST_ACTION);
        mStatsValues = new LinkedHashMap<>();
        // The adapter starts from the key list of the empty map, so it begins with no items.
        mStatsGridAdapter = new DashboardStatsGridLayoutAdapter(mContext, new ArrayList<>(mStatsValues.keySet()));
        scaleInAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_scale_in);
        scaleUpAnim = AnimationUtils.loadAnimation(mContext, R.anim.scale_up);
        sequence = new IntelliShowCaseSequense(getActivity());
        mResellerInfoUtil = new ResellerInfoUtil(mContext);
        // Prompts only when the stored flag asks for it and at least one permission of the
        // selected data types is missing. Both outcomes clear the flag, so the prompt is not
        // repeated until something sets it again; only a grant redraws the screen.
        if (SharedPrefUtil.getCheckPermissionOnDashboard(mContext) &&
                !mPermissionUtil.checkIfAllPermissionsGranted(getSelectedTypesPermissions())) {
            mPermissionUtil.grantPermission((BaseFragmentActivity) getActivity(), true, new PermissionUtil.onPermissionResultListener() {
                @Override
                public void onPermissionGranted() {
                    SharedPrefUtil.setCheckPermissionOnDashboard(mContext, false);
                    handleUI();
                }

                @Override
                public void onPermissionDenied() {
                    SharedPrefUtil.setCheckPermissionOnDashboard(mContext, false);
                }
            }, getSelectedTypesPermissions());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params of the root come from the XML alone; the
        // not-activated description is filled with the app name, and setHasOptionsMenu makes
        // onCreateOptionsMenu run for this fragment.
        View view = inflater.inflate(R.layout.fragment_dashboard, null);
        ((TextView) view.findViewById(R.id.tv_protect_this_device_desc)).setText(String.format(getString(R.string.not_activated_text), AppResUtil.getAppName(mContext)));
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Start animations for dashboard items
     */
    public void startAnimations() {
        try {
            new Handler().postDelayed(() -> {
                mainCardView.startAnimation(fadeIn);
                dashboardProgressInstant.startAnimation(fadeIn);
                dashboardProgressCold.startAnimation(fadeIn);
                if (hotStorageProgressView.getVisibility() == View.VISIBLE)
                    hotStorageProgressView.startAnimation(slideIn);
                if (coldStorageProgressView.getVisibility() == View.VISIBLE)
                    coldStorageProgressView.startAnimation(slideIn);
            }, 100);

        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUIElements(view);
        startAnimations();
        if (AppUtil.bIsTablet(mContext)) {
            resetLayoutForTablet(mContext.getResources().getConfiguration());
        }
    }

    /**
     * Binds the views, wires listeners, restores the auto-delete switch, and either fetches fresh
     * stats or redraws. ButterKnife.bind must run first, because every later line uses the bound
     * fields.
     */
    private void initUIElements(View view) {
        ButterKnife.bind(this, view);
        mUserFlags = mUserInfoUtil.getUsrUserFlags();
        ViewCompat.setNestedScrollingEnabled(dashboard_root_view, false);
        mPullToRefreshView.setOnRefreshListener(mPullToRefreshListener);
        btnBackupNow.setOnClickListener(this);
        btnUpgrade.setOnClickListener(this);
        //disable the auto delete switch when the current device backup is activated
        if (SharedPrefUtil.isCurrentDeviceBackupActivated(mContext))
            switch_Auto_Delete.setEnabled(false);
        // The stored value is applied before the listener is attached; otherwise restoring a
        // checked switch would call onCheckedChanged and open the confirmation dialog.
        switch_Auto_Delete.setChecked(SharedPrefUtil.isAutoDeleteEnabled(mContext));
        switch_Auto_Delete.setOnCheckedChangeListener(this);
        if (AppUtil.bIsTablet(mContext) && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            v_emptyFooter.setVisibility(View.GONE);
        }
        // While the backup service runs, the screen is redrawn from the current state and progress
        // arrives through broadcasts. Otherwise only the first view creation asks the server; its
        // response then redraws the screen.
        if (!BackupService.isServiceRunning()) {
            if (shouldLoadData) {
                shouldLoadData = false;
                requestUserInfoFromServer();
            } else {
                handleUI();
            }
        } else {
            handleUI();
        }
        // Shows the generic text when auto-delete is on; when it is off, a background size
        // calculation starts and later fills the text.
        handleAutoDeleteText(SharedPrefUtil.isAutoDeleteEnabled(mContext));
        // The save-space panel is hidden for two build flavors.
        if (AppUtil.isAOSBoxHomeFlavor() || AppUtil.isAOSBoxHomeTestFlavor())
            mSaveSpaceRelativeLayout.setVisibility(View.GONE);

    }

    /**
     * Adds one rectangle-shaped showcase step for the given view, dismissed on touch; the step
     * goes into the shared sequence and is not started here.
     */
    private void addViewToReqtangleSequence(View view, String contentText, String dismissText) {
        sequence.addSequenceItem(new MaterialShowcaseView.Builder((Activity) mContext)
                .setTarget(view)
                .withRectangleShape()
                .setDismissText(dismissText)
                .setContentText(contentText)
                .setDismissOnTouch(true)
                .build());
    }

    /**
     * Shared end point of every stats or user-info request: success and failure both redraw. The
     * isAdded and activity checks matter because a response can arrive after the fragment is
     * detached, and handleUI casts the activity.
     */
    ResponseListener mUserStatsRefreshResponseListener = new ResponseListener() {
        @Override
        public void onSuccessResponse(ServerResponse response) {
            if (isAdded() && getActivity() != null) {
                shouldUpdateUI = true;
                handleUI();
            }
        }

        @Override
        public void onFailedResponse(ServerResponse response) {
            if (isAdded() && getActivity() != null) {
                shouldUpdateUI = true;
                handleUI();
            }
        }
    };

    /**
     * Hides the backup button and shows the syncing text until the response arrives. The same
     * timestamp string goes into the password derivation and into the headers, so both carry one
     * value; the response goes to mUserStatsRefreshResponseListener.
     */
    private void requestUserInfoFromServer() {
        btnBackupNow.setVisibility(View.GONE);
        dashboard_status_txt.setText(getString(R.string.syncing_stats));
        String timestamp = AppUtil.sGetFileTime32CurrentTimeStamp();
        String encUsrPass = mUserInfoUtil.sGetUserEncryptedPassword(mUserInfoUtil.getUsrEmail(), mUserInfoUtil.getUserPassword(), timestamp);
        GetGeneralStatistics_API getGeneralStatistics_api = new GetGeneralStatistics_API(mContext);

        getGeneralStatistics_api.setHeaderParameters(mUserInfoUtil.getUsrEmail(), encUsrPass, timestamp);
        getGeneralStatistics_api.setListener(mUserStatsRefreshResponseListener).sendRequest();
        shouldUpdateUI = false;
    }

    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        if (BackupService.isServiceRunning()) {
            refreshDashboardElement();
            ((DashboardActivity) getActivity()).enableOrDisableDrawerOptions();
        }
        // The refresh request is set, for example by handleActivateButtonClick before the wizard
        // opens, and is consumed here once.
        if (SharedPrefUtil.shouldRefreshDashboard(mContext)) {
            handleUI();
            SharedPrefUtil.setshouldRefreshDashboard(mContext, false);
        }
        // Acts only on the transition into offline, so repeated calls do not re-render. While a
        // backup runs the status is still recorded, but the screen keeps showing backup progress.
        if (!AppUtil.isInternetConnectionsAvailble(mContext) && currentDashboardStatus != DashboardStatus.NO_INTERNET_CONNECTION) {
            currentDashboardStatus = DashboardStatus.NO_INTERNET_CONNECTION;
            if (!BackupService.isServiceRunning()) {
                handleNoInternetStatus(currentDashboardStatus);
            }
        }

        // Reset Toolbar Elements and actions callback

        /**
         * Set Discover Bottom Menu items visibility
         */
        viewsListener.getBottomFiltersMenu().setVisibility(View.GONE);
        // An action mode left open by another screen is ended, and its callback is detached first
        // so that finishing it does not reach that screen.
        if (viewsListener.getDiscoverActionMode().isActionsModStarted) {
            viewsListener.getDiscoverActionMode().setCallBack(null);
            viewsListener.getDiscoverActionMode().finish();
        }

        viewsListener.setToolbarHomeAsBack(false);
        getActivity().setTitle("");
        mTracker.registerScreen("Dashboard Page");

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        if (shouldUpdateUI) {
            handleUI();
        }
        ((BaseFragmentActivity) mContext).showToolbar();
        // Marks the auto-delete showcase as shown the first time an activated device reaches the
        // dashboard.
        if (!SharedPrefUtil.wasAutoDeleteShowCaseShown(mContext) &&
                SharedPrefUtil.isCurrentDeviceBackupActivated(mContext)) {
            SharedPrefUtil.setAutoDeleteShowCaseShown(mContext, true);
            new Handler().postDelayed(() -> {
            }, 200);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Registers the purchase receiver and performs a pending forced account sync that was
     * requested while the screen was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A registration left from an earlier resume is dropped first, so a purchase result
        // reaches the receiver once.
        try {
            mContext.unregisterReceiver(this.PurchaseReceiver);
        } catch (Exception ignored) {
        }
        // From API 33 the receiver is registered as not exported, so only broadcasts from within
        // the app reach it.
        if (Build.VERSION.SDK_INT >= 33)
            mContext.registerReceiver(this.PurchaseReceiver, PurchaseFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            mContext.registerReceiver(this.PurchaseReceiver, PurchaseFilter);
        if (SharedPrefUtil.shouldForceSyncInfo(mContext))
            OnForceAuthUserCalled();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver stays registered while the screen is only paused, so a purchase finished
        // meanwhile still arrives; it goes when the fragment is removed or its activity finishes.
        // An unregister failure is ignored.
        if (isRemoving() || requireActivity().isFinishing()) {
            try {
                mContext.unregisterReceiver(this.PurchaseReceiver);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Resets every widget to its default state and then specializes. storage status is evaluated
     * before refreshDashboardElement because it may set STORAGE_FULL or INSTANT_STORAGE_UPDATE,
     * which handleAccountStatus reads. Requires the views to be bound and the host to be a
     * DashboardActivity.
     */
    private void handleUI() {
        mPullToRefreshView.setEnabled(true);
        mPullToRefreshView.setRefreshing(false);
        dashboard_root_view.setVisibility(View.VISIBLE);
        btnUpgrade.setVisibility(View.GONE);
        // Fixes the current height as the minimum, so the card does not shrink while its content
        // is swapped.
        dashboard_root_view.setMinimumHeight(dashboard_root_view.getHeight());
        dashboard_root_view.setAlpha(1);

        btnBackupNow.setVisibility(View.VISIBLE);
        btnBackupNow.setEnabled(true);
        btnBackupNow.setBackgroundColor(AppResUtil.getAccentColor(mContext));
        btnBackupNow.setText(getString(R.string.general_backupNow));
        dashboard_status_txt.setTextColor(mContext.getResources().getColor(R.color.text_black));
        errorView.setVisibility(View.GONE);
        horizontal_progressBar.setVisibility(View.INVISIBLE);
        horizontal_progressBar.setProgress(0);
        dashboard_status_text_label.setText(mContext.getString(R.string.general_status));
        dashboard_status_header.setVisibility(View.VISIBLE);
        dashboard_not_activated_view.setVisibility(View.GONE);
        dashboard_no_mobiles_view.setVisibility(View.GONE);
        handleStorageStatusIfNeeded();

        // Draws the storage rings with the scale-in animation; backup progress updates call the
        // non-animated version instead.
        refreshAccountStats();
        refreshDashboardElement();
        shouldUpdateUI = false;
        ((DashboardActivity) getActivity()).updateDrawerHeaderInfo();
        ((DashboardActivity) getActivity()).enableOrDisableDrawerOptions();
    }

    /**
     * Draws both storage rings and the file counters from the cached user info. Percent is used *
     * 100 / allowed, clamped to 100 and rounded: 4 used of 5 allowed gives 80 and "80%", while 6
     * of 5 gives 120 and shows 100. An allowance of -1 is shown as unlimited; its percent stays 0
     * because the division is only done when both values are positive.
     */
    private void refreshAccountStats(boolean isAnimate) {

        float colar_storage_size, available_hot_storage, available_cold_storage, storage_space;
        storage_space = mUserInfoUtil.getUsrAllowedCapacity();
        colar_storage_size = mUserInfoUtil.getUsrAllowedColdCapacity();
        available_hot_storage = mUserInfoUtil.getUsedCapacity();
        available_cold_storage = mUserInfoUtil.getUsedColdCapacity();
        float percenHotStorage = 0;
        float percentColdStorage = 0;
        hotStorageProgressView.setVisibility(View.VISIBLE);
        if (available_hot_storage > 0 && storage_space > 0) {
            percenHotStorage = (available_hot_storage * 100) / storage_space;
        }
        if (available_cold_storage > 0 && colar_storage_size > 0) {
            percentColdStorage = (available_cold_storage * 100) / colar_storage_size;
        }

        //Change label text based on allocated DB storage
        if (storage_space <= 0 && storage_space != -1) {
            dashboardProgressInstant.setProgress(0);
            dashboard_progress_instant_label_textview.setText(getString(R.string.not_available));
            dashboard_progress_instant_label_textview.setText(getString(R.string.nowNotAvailable));
        } else {
            //Change text based on allocated space usage
            String unlimetedText = "";
            if (storage_space == -1) {
                unlimetedText = getString(R.string.unlimeted_storage);
            } else
                unlimetedText = AppUtil.formatSizeToTowDicimal(storage_space, true);

            String s = AppUtil.formatSizeToTowDicimal(available_hot_storage,
                    true) + " / " + unlimetedText;

            int progress = Math.round((percenHotStorage > 100 ? 100 : percenHotStorage));
            dashboardProgressInstant.setProgress(progress);

            dashboard_progress_instant_label_textview.setText(s);
            if (storage_space == -1)
                dashboard_instant_percentage.setText(getString(R.string.unlimeted_storage));
            else
                dashboard_instant_percentage.setText(String.format(Locale.US, "%d%%", Math.round(progress)));
            dashboardProgressInstant.setAlpha(1f);
            dashboard_instant_percentage.setAlpha(1f);

            hotStorageProgressView.setVisibility(View.VISIBLE);
        }
        //Change label text based on allocated cold storage
        if (colar_storage_size <= 0 && colar_storage_size != -1) {
            dashboardProgressCold.setAlpha(0.5f);
            dashboard_cold_percentage.setAlpha(0.5f);
            dashboardProgressCold.setProgress(0);
            dashboard_progress_cold_label_textview.setText(getString(R.string.not_available));
            dashboard_cold_percentage.setText(getString(R.string.nowNotAvailable));
            coldStorageProgressView.setVisibility(View.GONE);
            dashboard_progress_cold_label_textview.setText(getString(R.string.general_text_storage));
        } else {
            //Change text based on allocated space usage
            String clodUnlimitedText = "";
            if (colar_storage_size == -1)
                clodUnlimitedText = getString(R.string.unlimeted_storage);
            else
                clodUnlimitedText = AppUtil.formatSizeToTowDicimal(colar_storage_size, true);
            String s = AppUtil.formatSizeToTowDicimal(available_cold_storage,
                    true) + " / " + clodUnlimitedText;

            int coldProgress = Math.round((percentColdStorage > 100 ? 100 : percentColdStorage));
            if (storage_space == -1)
                dashboard_cold_percentage.setText(getString(R.string.unlimeted_storage));
            else
                dashboard_cold_percentage.setText(String.format(Locale.US, "%d%%", (coldProgress)));
            dashboardProgressCold.setProgress(coldProgress);
            dashboard_progress_cold_label_textview.setText(s);

            dashboardProgressCold.setAlpha(1f);
            dashboard_cold_percentage.setAlpha(1f);
            coldStorageProgressView.setVisibility(View.VISIBLE);
        }
        // Only the full redraw animates; progress broadcasts pass false, so the rings do not
        // re-scale on every update.
        if (isAnimate) {
            dashboardProgressInstant.startAnimation(scaleInAnim);
            dashboardProgressCold.startAnimation(scaleInAnim);
        }

        long lastBackupDate = DBManager.getInstance(mContext).getLastBackupDate();

        // backed up files count
        String backedupFilesString;
        // Locale.US keeps the count in ASCII digits whatever the device locale.
        long Totalfiles = DataStorage.getUploadedFilesCount(mContext);
        backedupFilesString = String.format(Locale.US, "%d", Totalfiles);
        dashboard_backedup_files_count.setText(backedupFilesString);

        long PendingFiles = oDataStorage.getUploadPendingFilesCount();

        // When files are waiting, the last-backup slot shows the pending count under a two-line
        // title instead; otherwise it shows the last backup time.
        if (PendingFiles > 0) {
            backedupFilesString = String.format(Locale.US, "%d", PendingFiles);
            pendning_backup_title.setText(getString(R.string.pending_files_title) + "\n" +
                    getString(R.string.general_files));
            dashboard_last_backup_date.setText(backedupFilesString);
        } else {
            pendning_backup_title.setText(getString(R.string.last_backup));
            dashboard_last_backup_date.setText(AppUtil.sGetLastBackupTime(mContext, lastBackupDate));
        }
    }

    private void refreshAccountStats() {
        refreshAccountStats(true);
    }

    /**
     * Handle Dashboard UI based on App Status
     * ,dashboard layout, backup now button,allocated storage and 'stats grid layout'
     */
    private void refreshDashboardElement(String filePath, long progress) {
        BackupStatus backupStatus = SharedPrefUtil.getBackupStatus(mContext);
        if (BackupService.isServiceRunning() && (backupStatus != BackupStatus.SERVICE_STOPPED && backupStatus != BackupStatus.NOT_SET)) {
            handleBackupStatus(backupStatus, filePath, progress);
            refreshAccountStats(false);
        } else {
            if (mAccountInfoUtil.getAccountStatus() != AccountStatus.NOT_SET && !mUserInfoUtil.getIsSearchOnly() && SharedPrefUtil.isCurrentDeviceBackupActivated(mContext)) {
                handleAccountStatus();
            } else if (mAccountInfoUtil.getAccountStatus() != AccountStatus.NOT_SET) {
                handleNormalCases();
            } else if (mUserInfoUtil.getUserStatus() != UserInfoUtil.UserStatus.NOT_SET) {
                handleUserStatus();
            } else {
                handleNormalCases();
            }
        }
    }

    private void refreshDashboardElement() {
        // A null file and progress -1 mean there is no upload detail to show.
        refreshDashboardElement(null, -1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        if (mUserInfoUtil.getIsBackupOnly()) {
            return;
        }
        inflater.inflate(R.menu.dashboard_action_menu, menu);
        MenuItem dailyGiftMenuItem = menu.findItem(R.id.action_daily_gift);
        MenuItem dynamicOfferMenuItem = menu.findItem(R.id.action_dynamic_gift);

        // The daily gift appears only for free users with the feature enabled, and gets a red
        // badge until the gift has been requested.
        if (AppUtil.isFreeUser(mContext) && getResources().getBoolean(R.bool.enable_DailyGift)) {
            dailyGiftMenuItem.setVisible(true);
            if (!SharedPrefUtil.wasDailyGiftRequested(mContext)) {
                ActionItemBadge.update(getActivity(), dailyGiftMenuItem, getResources().getDrawable(R.drawable.ic_gift),
                        new BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.custom_badge, Color.RED, Color.RED, Color.WHITE), " ");
            }
        } else {
            ActionItemBadge.hide(dailyGiftMenuItem);
            dailyGiftMenuItem.setVisible(false);
        }
        // A dynamic offer whose end time has not yet passed replaces the daily gift item.
        if (SharedPrefUtil.isDynamicOfferAvailable(mContext)) {
            if (SharedPrefUtil.getDynamicOfferTimePeriod(mContext) >= System.currentTimeMillis()) {
                dailyGiftMenuItem.setVisible(false);
                dynamicOfferMenuItem.setVisible(true);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        String eventAction = null;
        switch (item.getItemId()) {
            case R.id.action_search:
                viewsListener.searchClicked();
                eventAction = getString(R.string.search_hint);
                break;
            case R.id.action_daily_gift:
                new DailyGiftManager((BaseFragmentActivity) getActivity(), this).showDialog();
                eventAction = getString(R.string.dgd_subtitle_amount_text);
                break;
            case R.id.action_dynamic_gift:
                Intent intent = new Intent(mContext, DynamicOfferActivity.class);
                getActivity().startActivityForResult(intent, 55);
        }
        if (eventAction != null)
            mTracker.registerActionPerformed("DashBoard", eventAction);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders statuses that come from the account: most of them dim the dashboard, change the
     * button and disable the auto-delete switch, which handleNormalCases enables again. Statuses
     * not in the switch only set the status text.
     */
    private void handleAccountStatus() {
        if (mAccountInfoUtil.getAccountStatus() != AccountStatus.NOT_SET)
            dashboard_status_txt.setText(getString(mAccountInfoUtil.getAccountStatus().getResText()));
        SpannableStringBuilder ssb;
        SpannableString spanString;
        switch (mAccountInfoUtil.getAccountStatus()) {

            // Suspended accounts get a disabled grey button, so no click reaches onClick.
            case Account_Suspended:
                dashboard_root_view.setAlpha(0.5f);
                btnBackupNow.setEnabled(false);
                mPullToRefreshView.setRefreshing(false);
                btnBackupNow.setBackgroundColor(getResources().getColor(R.color.grey_light));
                btnBackupNow.setText(getString(R.string.account_suspended));
                switch_Auto_Delete.setEnabled(false);
                break;
            case MACHINE_DELETED:
                dashboard_root_view.setAlpha(0.5f);
                mPullToRefreshView.setRefreshing(false);
                btnBackupNow.setBackgroundColor(getResources().getColor(R.color.background_red_color));
                btnBackupNow.setText(getString(R.string.start_new_backup));
                switch_Auto_Delete.setEnabled(false);
                break;
            case MACHINE_SUSPENDED:
                dashboard_root_view.setAlpha(0.5f);
                mPullToRefreshView.setRefreshing(false);
                btnBackupNow.setVisibility(View.GONE);
                switch_Auto_Delete.setEnabled(false);
                break;
            // Expired accounts keep the button enabled and labelled as an upgrade; onClick sends
            // ACCOUNT_EXPIRED to the upgrade flow.
            case ACCOUNT_EXPIRED:
                dashboard_root_view.setAlpha(0.5f);
                btnBackupNow.setEnabled(true);
                mPullToRefreshView.setRefreshing(false);
                btnBackupNow.setBackgroundColor(getResources().getColor(R.color.background_red_color));
                btnBackupNow.setText(getString(R.string.general_upgrade_now));
                switch_Auto_Delete.setEnabled(false);
                break;
            //Handle Instant Storage Issues statuses
            case STORAGE_FULL:
                ssb = new SpannableStringBuilder();
                spanString = new SpannableString(dashboard_status_txt.getText());
                spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.raisin_black)), 0, spanString.length(), 0);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
                ssb.append(spanString);
                ssb.append(" ");
                spanString = new SpannableString(getString(R.string.Get_more_Space));
                spanString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.defaultAccentColor)), 0, spanString.length(), 0);
                spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
                ssb.append(spanString);
                dashboard_status_txt.setText(ssb);
                btnUpgrade.setVisibility(View.VISIBLE);
                // The listener stays attached after the status changes, so it checks the status
                // again at click time and does nothing unless storage is still full.
                dashboard_status_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAccountInfoUtil.getAccountStatus() == AccountStatus.STORAGE_FULL) {
                            AppUtil.handleAccountExpiredUpgradeCases(((BaseFragmentActivity) getActivity()), mG9Log);
                        }
                    }
                });
                break;
            // Only the button label changes; onClick sends INSTANT_STORAGE_UPDATE to the upgrade
            // flow as well.
            case INSTANT_STORAGE_UPDATE:
                btnBackupNow.setText(getString(R.string.general_upgrade_now));
                break;
        }
    }

    /**
     * Shows the user status text; the three quota-exceeded variants turn it red while the button
     * keeps offering a backup.
     */
    private void handleUserStatus() {
        dashboard_status_txt.setText(getString(mUserInfoUtil.getUserStatus().getResText()));
        switch (mUserInfoUtil.getUserStatus()) {
            case UserColdQuotaExceeded:
            case UserQuotaExceeded:
            case UserOCRQuotaExceeded:
                dashboard_status_txt.setTextColor(mContext.getResources().getColor(R.color.background_red_color));
                btnBackupNow.setText(getString(R.string.general_backupNow));
                break;
        }
    }

    /**
     * Renders every state not covered by an account or user status, in this order: search-only
     * (error view), archived device, suspended device, activated device (detailed status), and
     * otherwise not activated (activate or upgrade). It resets currentDashboardStatus so a stale
     * offline or permission state does not survive the redraw.
     */
    private void handleNormalCases() {
        currentDashboardStatus = DashboardStatus.Not_SET;
        switch_Auto_Delete.setEnabled(true);
        if (mUserInfoUtil.getIsSearchOnly()) {
            dashboard_status_header.setVisibility(View.GONE);
            no_permission_error.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.VISIBLE);
            dashboard_root_view.setVisibility(View.GONE);
            dashboard_not_activated_view.setVisibility(View.GONE);
            dashboard_no_mobiles_view.setVisibility(View.GONE);
            btnBackupNow.setText(mContext.getString(R.string.general_refresh));
        } else if (mMachineInfoUtil.getMchStatus() == Enumeration.MachineStatus.Archive) {
            dashboard_root_view.setAlpha(0.5f);
            mPullToRefreshView.setRefreshing(false);
            dashboard_status_txt.setText(getString(R.string.device_archived_status));
            btnBackupNow.setText(getString(R.string.start_new_backup));
        } else if (mMachineInfoUtil.getMchStatus() == Enumeration.MachineStatus.Suspend) {
            dashboard_root_view.setAlpha(0.5f);
            mPullToRefreshView.setRefreshing(false);
            btnBackupNow.setBackgroundColor(getResources().getColor(R.color.background_red_color));
            dashboard_status_txt.setText(mContext.getString(R.string.suspended_machine_status));
            btnBackupNow.setVisibility(View.GONE);
        } else if (SharedPrefUtil.isCurrentDeviceBackupActivated(mContext) || mAccountInfoUtil.getAccountStatus() == AccountStatus.Account_Suspended) {
            dashboard_status_header.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            dashboard_root_view.setVisibility(View.VISIBLE);
            dashboard_not_activated_view.setVisibility(View.GONE);
            dashboard_no_mobiles_view.setVisibility(View.GONE);
            if (!AppUtil.isInternetConnectionsAvailble(mContext)) {
                currentDashboardStatus = DashboardStatus.NO_INTERNET_CONNECTION;
                handleNoInternetStatus(currentDashboardStatus);
            } else if (mPermissionUtil.checkIfAllPermissionsGranted(getSelectedTypesPermissions()) &&
                    mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION)) {
                String dashboardStatus = "";
                // Chooses the status text. Schedule off gives SCHEDULE_DISABLED; nothing pending
                // gives FULLY_PROTECTED. Example: 3 pending files, mode On_Charging, no upload
                // interval, device unplugged gives PLUG_CHARGER; plugged in gives
                // WAITING_TO_PROTECT. With an interval, a time outside the window gives
                // WAITING_FOR_NEXT_SCHEDULE followed by the next run time.
                if (BackupControlUtil.isAutoUploadEnabled(mContext)) {
                    if (oDataStorage.getUploadPendingFilesCount() > 0) {
                        if (BackupControlUtil.getAutoUploadStatus(mContext) == Enumeration.AutoUploadStatus.On_Charging) {
                            if (BackupControlUtil.isUploadIntervalEnabled(mContext)) {
                                if (BackupControlUtil.isCurrentTimeWithinUploadIntervalTime(mContext)) {
                                    if (!AppUtil.isDevicePluggedIn(mContext)) {
                                        dashboardStatus = getString(DashboardStatus.PLUG_CHARGER.getResText());
                                    } else {
                                        dashboardStatus = getString(DashboardStatus.WAITING_TO_PROTECT.getResText());
                                    }
                                } else {
                                    dashboardStatus = getString(DashboardStatus.WAITING_FOR_NEXT_SCHEDULE.getResText()) + AppUtil.sGetScheduleRunningTime(mContext);
                                }
                            } else {
                                if (!AppUtil.isDevicePluggedIn(mContext)) {
                                    dashboardStatus = getString(DashboardStatus.PLUG_CHARGER.getResText());
                                } else {
                                    dashboardStatus = getString(DashboardStatus.WAITING_TO_PROTECT.getResText());
                                }
                            }
                        } else {
                            // Other modes show LOW_BATTERY only when the battery is below the
                            // minimum, the device is unplugged, and resuming is enabled; otherwise
                            // they show the next scheduled time.
                            if (AppUtil.getBatteryLevel(mContext) < BackupControlUtil.getMinimumBatteryLevel(mContext) && !AppUtil.isDevicePluggedIn(mContext) && BackupControlUtil.shouldResumeBackup(mContext))
                                dashboardStatus = getString(DashboardStatus.LOW_BATTERY.getResText());
                            else
                                dashboardStatus = getString(DashboardStatus.WAITING_FOR_NEXT_SCHEDULE.getResText()) + AppUtil.sGetScheduleRunningTime(mContext);
                        }
                    } else
                        dashboardStatus = getString(DashboardStatus.FULLY_PROTECTED.getResText());
                } else {
                    dashboardStatus = getString(DashboardStatus.SCHEDULE_DISABLED.getResText());
                }
                dashboard_status_txt.setText(dashboardStatus);
                // Before any backup has run, the first-backup message replaces whatever status was
                // chosen.
                if (DBManager.getInstance(mContext).getLastBackupDate() == 0) {
                    dashboard_status_txt.setText(R.string.first_backup_not_ran_yet);
                }
                btnBackupNow.setText(R.string.general_backupNow);
            } else {
                currentDashboardStatus = DashboardStatus.SOME_PERMISSIONS_DENIED;
                handlePermissionDeniedStatus();
            }
        } else {
            // Allowed mobiles: 0 means none in the plan, -1 means unlimited, otherwise the count
            // is compared with the devices in use. Example: 3 allowed and 2 used shows the
            // activate view; 3 and 3 shows the upgrade view.
            if (mPlanInfoUtil.getPlanAllowedMobiles() != 0 && (mPlanInfoUtil.getPlanAllowedMobiles() == -1
                    || mPlanInfoUtil.getPlanAllowedMobiles() > mAccountInfoUtil.getUsedMobilesCount())) {
                mPullToRefreshView.setEnabled(false);
                dashboard_status_header.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                dashboard_root_view.setVisibility(View.GONE);
                dashboard_not_activated_view.setVisibility(View.VISIBLE);
                btnBackupNow.setText(mContext.getString(R.string.btn_activate_backup));
            } else {
                mPullToRefreshView.setEnabled(false);
                dashboard_status_header.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                dashboard_root_view.setVisibility(View.GONE);
                dashboard_no_mobiles_view.setVisibility(View.VISIBLE);
                btnBackupNow.setText(getString(R.string.general_upgrade_now));
                // A plan with no mobiles at all gets its own title and text instead of the default
                // at-limit wording.
                if (mPlanInfoUtil.getPlanAllowedMobiles() == 0) {
                    tv_NoMobileTitle.setText(R.string.no_mobile_in_plan_title);
                    tv_NoMobileText.setText(R.string.no_mobile_in_plan_text);
                }
            }
        }
    }

    /**
     * Runs pending requests first and hides the backup button meanwhile. When they finish, either
     * the purchases request runs and, on success or failure alike, continues to the user-info
     * sync, or the user-info sync runs directly. The given listener is told only about a
     * successful user-info response.
     */
    public void syncAccount(boolean forceUpdate, boolean checkPurchase, ResponseListener responseListener) {
        new PendingRequestsManager(mContext).handlePendingRequests(new PendingRequestListener() {
            @Override
            public void onProcessStarted() {
                btnBackupNow.setVisibility(View.GONE);
            }

            @Override
            public void onProcessFinished() {
                if (checkPurchase) {
                    GetAndroidPurchases_API getAndroidPurchases_api = new GetAndroidPurchases_API(mContext);
                    // The purchases request uses the synchronous client, so its callbacks may run
                    // off the main thread; getUserInfoAndForceSync moves its work to the UI thread
                    // for that reason.
                    getAndroidPurchases_api.useSyncHTTPClient();
                    getAndroidPurchases_api.setListener(new ResponseListener() {
                        @Override
                        public void onSuccessResponse(ServerResponse response) {
                            checkGooglePurchases(forceUpdate, responseListener);
                        }

                        @Override
                        public void onFailedResponse(ServerResponse response) {
                            super.onFailedResponse(response);
                            checkGooglePurchases(forceUpdate, responseListener);
                        }
                    }).sendRequest();
                } else {
                    getUserInfoAndForceSync(forceUpdate, responseListener);
                }
            }
        });
    }

    /**
     * Records the theme before the request and restarts the app if the refreshed reseller info
     * brings a different theme. Without forceUpdate and with nothing flagged (no account status,
     * active machine, no user status), only the lighter stats request is sent; otherwise full user
     * info is fetched.
     */
    private void getUserInfoAndForceSync(boolean forceUpdate, ResponseListener responseListener) {
        final int currentTheme = mResellerInfoUtil.getAppThemeColor().ordinal();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!forceUpdate && mAccountInfoUtil.getAccountStatus() == AccountStatus.NOT_SET &&
                        mMachineInfoUtil.getMchStatus() == Enumeration.MachineStatus.Active &&
                        mUserInfoUtil.getUserStatus() == UserInfoUtil.UserStatus.NOT_SET) {
                    requestUserInfoFromServer();
                } else {
                    AppUtil.sGetUserInfo(mContext, false, new ResponseListener() {
                        @Override
                        public void onSuccessResponse(ServerResponse response) {
                            if (currentTheme != mResellerInfoUtil.getAppThemeColor().ordinal()) {
                                AppUtil.restartApp(mContext);
                            }
                            if (responseListener != null) {
                                responseListener.onSuccessResponse(response);
                            }
                            mUserStatsRefreshResponseListener.onSuccessResponse(response);
                        }

                        @Override
                        public void onFailedResponse(ServerResponse response) {
                            super.onFailedResponse(response);
                            mUserStatsRefreshResponseListener.onFailedResponse(response);
                        }
                    });
                }
            }
        });
    }

    /**
     * Continues to the user-info sync with the same arguments.
     */
    private void checkGooglePurchases(boolean forceUpdate, ResponseListener responseListener) {
        getUserInfoAndForceSync(forceUpdate, responseListener);
    }

    /**
     * Handle UI based on the current backup status
     *
     * @param backupStatus Current Backup Status
     * @param object       Name of the file currently being uploaded
     * @param progress     Upload progress, or -1 when not available
     */
    private void handleBackupStatus(BackupStatus backupStatus, String object, long progress) {
        dashboard_status_txt.setTextColor(mContext.getResources().getColor(R.color.text_black));
        dashboard_status_text_label.setText(mContext.getString(backupStatus.getResText()));
        mPullToRefreshView.setEnabled(false);
        btnBackupNow.setText(mContext.getString(R.string.general_stopNow));
        switch (backupStatus) {
            case BACKUP_FINISHED:
                // The flag is cleared before the alert opens, so the maximum-file-size notice
                // appears once per finished backup that set it.
                if (SharedPrefUtil.isFileMaxSizeFound(mContext)) {
                    SharedPrefUtil.setFileMaxSizeFound(requireActivity(), false);
                    new AlertDialog.Builder(requireActivity()).setMessage(
                            getResources().getString(R.string.maximum_file_size,
                                    AppUtil.humanReadableByteCountSI(mPlanInfoUtil.getMaximumFileSize())))
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
                pendning_backup_title.setText(getString(R.string.last_backup));
                horizontal_progressBar.setVisibility(View.INVISIBLE);
                horizontal_progressBar.setProgress(0);
                dashboard_status_txt.setText("");
                // The button stays disabled until SERVICE_STOPPED reaches OnBackupStatusUpdate,
                // which redraws it.
                btnBackupNow.setEnabled(false);
                btnBackupNow.setBackgroundColor(getResources().getColor(R.color.grey_light));
                btnBackupNow.setText(mContext.getString(R.string.finalizing));
                // While auto-delete is off, the size it could free is recalculated after each
                // backup.
                if (!switch_Auto_Delete.isChecked()) {
                    AppUtil.calculateAutoDeleteSize(mContext, this, mHandler);
                }
                break;
            case UPLOAD_FILE_UPDATED:
                // A new file name flips the status text in 650 ms; progress is drawn only when
                // there is a file name and a progress other than -1, which means unknown.
                if (object != null) {
                    dashboard_status_txt.setText(object);
                    if (!currentFileName.equals(object)) {
                        currentFileName = object;
                        YoYo.with(Techniques.FlipInX)
                                .duration(650)
                                .repeat(0)
                                .playOn(dashboard_status_txt);
                    }
                    if (progress != -1) {
                        horizontal_progressBar.setVisibility(View.VISIBLE);
                        horizontal_progressBar.setProgress((int) progress);
                    }
                }
                break;
            // Here progress is drawn even without a file name.
            case UPLOAD_PROGRESS:
                if (object != null) {
                    dashboard_status_txt.setText(object);
                }
                if (progress != -1) {
                    horizontal_progressBar.setVisibility(View.VISIBLE);
                    horizontal_progressBar.setProgress((int) progress);
                }
                break;
            case BACKUP_STARTED:
                dashboard_status_txt.setText("");
                break;
            case SCANNER_STARTED:
                dashboard_status_txt.setText("");
                break;

        }
    }

    @Override
    public void OnBackupStatusUpdate(BackupStatus backupStatus, Enumeration.FileType fileType, String object, long progress) {
        if (backupStatus == BackupStatus.SERVICE_STOPPED) {
            horizontal_progressBar.setVisibility(View.INVISIBLE);
            horizontal_progressBar.setProgress(0);
            dashboard_status_text_label.setText(mContext.getString(R.string.general_status));
            requestUserInfoFromServer();
            handleUI();
            // mark the storage dialog as shown only while the dashboard fragment is the current one
            if (mAccountInfoUtil.getAccountStatus() == AccountStatus.STORAGE_FULL) {
                if (((DashboardActivity) getActivity()).getCurrentFragment() instanceof DashboardFragment) {
                    isStorageDialogShown = true;
                } else {
                    isStorageDialogShown = false;
                }
            }
        } else {
            refreshDashboardElement(object, progress);
        }
    }

    @Override
    public void OnDashboardStatusUpdate() {
        handleUI();
    }

    @Override
    public void OnRestoreProgressUpdate() {
    }

    @Override
    public void OnForceAuthUserCalled() {
        mAccountInfoUtil.setAccountStatus(AccountStatus.NOT_SET);
        SharedPrefUtil.setShouldForceSyncInfo(mContext, false);
        AppUtil.sGetUserInfo(mContext, false, mUserStatsRefreshResponseListener);
    }

    @Override
    public void OnRestoreSendStats(int restoredFiles, int totalFiles, int failedFiles, long uncompressedFilesSize) {
    }

    @Override
    public void onChangeConnectivityType(int connectivityType) {
    }

    @Override
    public void onImportProgress(Enumeration.FileType fileType, int progress, int status) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dashboard_backupNow:
                //Prevent button bounce if btn content is upgrade
                if (!btnBackupNow.getText().toString().equals(getString(R.string.general_upgrade_now)))
                    v.startAnimation(bounce);
                if (BackupService.isServiceRunning()) {
                    BackupControlUtil.stopBackupService(mContext, getClass());
                } else {
                    if ((mUserInfoUtil.getIsSearchOnly() || SharedPrefUtil.isCurrentDeviceBackupActivated(mContext)) &&
                            mAccountInfoUtil.getAccountStatus() != AccountStatus.MACHINE_DELETED &&
                            mMachineInfoUtil.getMchStatus() != Enumeration.MachineStatus.Archive) {
                        if (mAccountInfoUtil.getAccountStatus() == AccountStatus.ACCOUNT_EXPIRED
                                || mAccountInfoUtil.getAccountStatus() == AccountStatus.INSTANT_STORAGE_UPDATE) {
                            AppUtil.handleAccountExpiredUpgradeCases(((BaseFragmentActivity) getActivity()), mG9Log);
                            ((DashboardActivity) mContext).refreshFragmentsOnResume();
                        } else {
                            ((DashboardActivity) mContext).refreshFragmentsOnResume();
                            handleBackupBtnClick();
                        }
                    } else {
                        // Example: 2 allowed and 2 used leads to the upgrade flow; -1 (unlimited),
                        // or 3 allowed and 1 used, opens the activation wizard.
                        if (mPlanInfoUtil.getPlanAllowedMobiles() == 0 || ((mPlanInfoUtil.getPlanAllowedMobiles() != -1 && mPlanInfoUtil.getPlanAllowedMobiles() <= mAccountInfoUtil.getUsedMobilesCount()))) {
                            AppUtil.handleAccountExpiredUpgradeCases(((BaseFragmentActivity) getActivity()), mG9Log);
                            ((DashboardActivity) mContext).refreshFragmentsOnResume();
                        } else {
                            handleActivateButtonClick();
                        }
                    }
                }
                break;
            case R.id.btn_dashboard_Upgrade:
                AppUtil.handleAccountExpiredUpgradeCases((BaseFragmentActivity) getActivity(), mG9Log);
                ((DashboardActivity) mContext).refreshFragmentsOnResume();
                break;
        }
    }

    /**
     * Requests a dashboard refresh for the return trip, consumed in OnUpdateView, and marks the
     * device as not activated and the registration as still in the wizard before opening it.
     */
    private void handleActivateButtonClick() {
        SharedPrefUtil.setshouldRefreshDashboard(mContext, true);
        SharedPrefUtil.setUserRegistrationStatus(mContext, Enumeration.UserRegistrationStatus.StillAtInitialWizard);
        SharedPrefUtil.setIsCurrentDeviceBackupActivated(mContext, false);
        startActivity(new Intent(mContext, InitialWizardActivity.class));
    }

    /**
     * Search-only and offline states turn the click into a refresh; an archived device is stopped
     * or re-activated; a permission-denied state only shakes the header to point at it; otherwise
     * a backup is stopped or started.
     */
    private void handleBackupBtnClick() {
        if (mUserInfoUtil.getIsSearchOnly() || currentDashboardStatus == DashboardStatus.NO_INTERNET_CONNECTION) {
            mPullToRefreshListener.onRefresh();
        } else {
            if (mMachineInfoUtil.getMchStatus() == Enumeration.MachineStatus.Archive) {
                if (BackupService.isServiceRunning()) {
                    BackupControlUtil.stopBackupService(mContext, this.getClass());
                } else {
                    handleActivateButtonClick();
                }
            } else {
                if (currentDashboardStatus == DashboardStatus.SOME_PERMISSIONS_DENIED) {
                    Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
                    dashboard_status_header.startAnimation(shake); // starts the animation
                } else {
                    if (BackupService.isServiceRunning()) {
                        BackupControlUtil.stopBackupService(mContext, this.getClass());
                    } else {
                        //Check if User on wifi only and try to sync on mobile
                        if (AppUtil.getInternetConnectionType(mContext) == Enumeration.Connection.Mobile && BackupControlUtil.uploadOnWifiOnly(mContext)) {
                            onDialogListener mobileDataWarningDialogListener = new onDialogListener() {
                                @Override
                                public void onPositiveClickListener(DialogFragment dialog) {
                                    super.onPositiveClickListener(dialog);
                                    dialog.dismiss();
                                    BackupControlUtil.setBackupStartupMode(mContext, true);
                                    BackupControlUtil.startBackupService(mContext, false, this.getClass());
                                }

                                @Override
                                public void onNegativeClickListener(DialogFragment dialog) {
                                    super.onNegativeClickListener(dialog);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNeutralClickListener(DialogFragment dialog) {
                                    super.onNeutralClickListener(dialog);
                                    dialog.dismiss();
                                }
                            };
                            ShowDialog(getString(R.string.warning_3g_detected_title), getString(R.string.warning_uploading_on_mobile), getString(R.string.continue_anyway), getString(R.string.general_Cancel), mobileDataWarningDialogListener);
                        } else {
                            BackupControlUtil.setBackupStartupMode(mContext, true);
                            BackupControlUtil.startBackupService(mContext, false, this.getClass());
                        }
                    }
                }
            }
        }
    }

    /**
     * Dims the dashboard and turns the button into a red retry; handleBackupBtnClick turns a click
     * in this state into a refresh.
     */
    private void handleNoInternetStatus(DashboardStatus currentStatus) {
        dashboard_root_view.setAlpha(0.5f);
        dashboard_status_txt.setText(getString(currentStatus.getResText()));
        btnBackupNow.setBackgroundColor(getResources().getColor(R.color.background_red_color));
        btnBackupNow.setText(getString(R.string.general_retry));
    }

    /**
     * Collects the permissions of every selected data type into one list; duplicates are kept, and
     * the list is empty when nothing is selected.
     */
    private ArrayList<PermissionUtil.GPermissions> getSelectedTypesPermissions() {
        ArrayList<PermissionUtil.GPermissions> mPermissions = new ArrayList<>();
        for (G9SelectionObject g9Object : oDataStorage.getCurrentDataSelections().values()) {
            if (g9Object.getSelectionStatus()) {
                mPermissions.addAll(g9Object.getObjectPermissions());
            }
        }
        return mPermissions;
    }

    /**
     * Shows the denied status in red and makes the header clickable; a click requests the
     * permissions again and redraws whatever the outcome. The listener is replaced on each call,
     * so only one is attached.
     */
    private void handlePermissionDeniedStatus() {
        dashboard_status_txt.setTextColor(mContext.getResources().getColor(R.color.background_red_color));

        dashboard_status_txt.setText(getString(DashboardStatus.SOME_PERMISSIONS_DENIED.getResText()));
        dashboard_status_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPermissionUtil.grantPermission((BaseFragmentActivity) getActivity(), true, new PermissionUtil.onPermissionResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        handleUI();
                    }

                    @Override
                    public void onPermissionDenied() {
                        handleUI();
                    }
                }, getSelectedTypesPermissions());
            }
        });
    }

    /**
     * Orders objects with changes first, then by object order
     */
    public static class CustomComparator implements Comparator<G9UIObject> {
        @Override
        public int compare(G9UIObject o1, G9UIObject o2) {
            if (o1.getObjectStatus() == Enumeration.UploadObjectStatus.NO_CHANGE && o2.getObjectStatus() != Enumeration.UploadObjectStatus.NO_CHANGE) {
                return 1;
            } else if (o1.getObjectStatus() != Enumeration.UploadObjectStatus.NO_CHANGE && o2.getObjectStatus() == Enumeration.UploadObjectStatus.NO_CHANGE) {
                return -1;
            }
            if (o1.getObjectOrder() > o2.getObjectOrder()) {
                return 1;
            } else if (o1.getObjectOrder() == o2.getObjectOrder()) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    /**
     * Registered in onResume and unregistered when the fragment is removed or its activity
     * finishes.
     */
    BroadcastReceiver PurchaseReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int responseCode = intent.getIntExtra("ResponseCode", 6);
            IabResult result = new IabResult(responseCode);
            vRemoveProgressDialog();
            if (!result.isFailure()) {
                if (result.isSuccess()) {
                    if (currentDialog != null)
                        currentDialog.dismiss();
                    syncAccount(true, false, null);
                }
            }
        }
    };

    public boolean getWasAppbarExpanded() {
        return true;
    }

    /**
     * A pull runs a non-forced sync without a purchase check; handleBackupBtnClick also calls it
     * directly for the refresh cases.
     */
    public PullToRefreshView.OnRefreshListener mPullToRefreshListener = new PullToRefreshView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            syncAccount(false, false, null);
        }
    };

    @Override
    public void onGiftGiven() {
        if (mAccountInfoUtil.accountStatusRequireSync())
            OnForceAuthUserCalled();
        else {
            handleUI();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isEnabled) {
        switch (buttonView.getId()) {
            case R.id.dashboard_auto_delete_switch:
                if (isEnabled) {
                    showAutoDeleteConfirmationDialog();
                    mTracker.registerSettingChanged("Auto Delete Setting", 1L);
                } else {
                    handleAutoDeleteText(isEnabled);
                    SharedPrefUtil.setAutoDeleteEnabled(mContext, isEnabled);
                    mTracker.registerSettingChanged("Auto Delete Setting", 0L);
                }
                break;
        }
    }

    @Override
    public void updateAutoDeleteSizeText(Context context, long autoDeleteSize, boolean containsSDCard) {
        this.autoDeleteSize = autoDeleteSize;
        this.containsExternalData = containsSDCard;
        if (isAdded()) {
            if (autoDeleteSize >= AppConstants._1_MB_In_Bytes * 50) {
                tv_AutoDeleteText.setText(
                        String.format(getActivity().getString(R.string.auto_delete_text),
                                AppUtil.formatSize(autoDeleteSize, false, true, 1))
                );
            } else {
                tv_AutoDeleteText.setText(
                        String.format(getActivity().getString(R.string.auto_delete_text),
                                getString(R.string.auto_delete_text_space))
                );
            }
        }
    }

    /**
     * This handles the storage status and preset variable to show storage dialogs later
     */
    private void handleStorageStatusIfNeeded() {
        long allowedstorage = mUserInfoUtil.getUsrAllowedCapacity();
        long allowedcoldstorage = mUserInfoUtil.getUsrAllowedColdCapacity();

        long availableHotstorage = mUserInfoUtil.getUsedCapacity();
        long availablecoldstorage = mUserInfoUtil.getUsedColdCapacity();

        // No instant allowance marks the account for an instant storage update and returns before
        // any dialog logic.
        if (allowedstorage == 0) {
            mAccountInfoUtil.setAccountStatus(AccountStatus.INSTANT_STORAGE_UPDATE);
            return;
        }

        float availableHotStoragePec = 0;
        float availableColdStoragePec = 0;
        // The percentages are computed in long arithmetic and truncated. Example: 995 used of 1000
        // gives 99 (not 99.5), and 5 free is below 8 * 1024 * 1024 (8,388,608), so the status
        // becomes STORAGE_FULL. 950 of 1000 gives 95, which falls in the almost-full range and
        // leaves the status as it is.
        float freeSpaceSize = Math.max(allowedstorage - availableHotstorage, 0);
        float freeColdSpaceSize = Math.max(allowedcoldstorage - availablecoldstorage, 0);
        if (availableHotstorage > 0 && allowedstorage > 0) {
            availableHotStoragePec = (availableHotstorage * 100) / allowedstorage;
        }

        if (availablecoldstorage > 0 && allowedcoldstorage > 0) {
            availableColdStoragePec = (availablecoldstorage * 100) / allowedcoldstorage;
        }
        if (availableHotStoragePec > 90 && availableHotStoragePec < 99) {
            // almost full instant storage leaves the account status unchanged
        } else if (availableColdStoragePec > 90 && availableColdStoragePec < 99) {
            // almost full cold storage leaves the account status unchanged
        } else //FULL STORAGE , COLD_STORAGE FULL , INSTANT STORAGE FULL
            if ((availableHotStoragePec >= 99 || availableColdStoragePec >= 99) && freeSpaceSize <= 8 * 1024 * 1024) {
                mAccountInfoUtil.setAccountStatus(AccountStatus.STORAGE_FULL);
            }

        //check if user is already in DashboardActivity to reset the dialogs flags
        if (((DashboardActivity) getActivity()).shouldResetStorageDialogFlag) {
            ((DashboardActivity) getActivity()).shouldResetStorageDialogFlag = false;
            isStorageDialogShown = false;
        }
        if (!isStorageDialogShown) {
            handelDialogs();
        }
    }

    private void copyDbToExternal() {
        try {
            File source = mContext.getDatabasePath("/data/user/0/com.obrono.intelli/databases/zoolzInteli.db");

            //copy to external storage
            File file = new File(Environment.getExternalStorageDirectory(), "test111.db");
            file.createNewFile();

            InputStream localDatabase = new FileInputStream(source);
            OutputStream newDatabase = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int n;
            while ((n = localDatabase.read(buffer)) != -1) {
                newDatabase.write(buffer, 0, n);
            }
            localDatabase.close();
            newDatabase.flush();
            newDatabase.close();
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Adjust the tablet layout to the new orientation
        if (AppUtil.bIsTablet(mContext))
            resetLayoutForTablet(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shows the storage related dialogs based on the account status
     */

    private void handelDialogs() {
        if (!(getResources().getBoolean(R.bool.enable_Google_Purchase) || getResources().getBoolean(R.bool.enable_EarnFreeSpace))) {
            return;
        }
        if (mAccountInfoUtil.getAccountStatus() == AccountStatus.NOT_SET) {
            SharedPrefUtil.setLastSpecialOfferDialogShownDate(mContext, -1);
            SharedPrefUtil.setLastFullSpaceDialogShownDate(mContext, -1);
        } else if (mAccountInfoUtil.getAccountStatus() == AccountStatus.INSTANT_STORAGE_ALMOST_FULL && !getActivity().getResources().getBoolean(R.bool.IsUnderAOS)) {
            ShowAlmostFullStorageDialog();
            isStorageDialogShown = true;
        } else if (mAccountInfoUtil.getAccountStatus() == AccountStatus.COLD_STORAGE_ALMOST_FULL) {
            isStorageDialogShown = true;
        } else if (mAccountInfoUtil.getAccountStatus() == AccountStatus.STORAGE_FULL) {
            // The first time full storage is seen, that time is stored; the 24-hour wait for the
            // special offer is measured from it.
            if (SharedPrefUtil.getLastFullSpaceDialogShownDate(mContext) == -1) {
                SharedPrefUtil.setLastFullSpaceDialogShownDate(mContext, System.currentTimeMillis());
            }
            if (mPlanInfoUtil.getPlanType() == Enumeration.AccountType.Home
                    && (mPlanInfoUtil.getPlanSubFreq() == Enumeration.PlanSubFreq.Trial || mPlanInfoUtil.getPlanSubFreq() == Enumeration.PlanSubFreq.Free) &&
                    getResources().getBoolean(R.bool.enable_StorageFull_SpecialOffer)) {
                // Timeline, with full storage first seen at time T: at T+10h the offer date is -1
                // and less than 24 hours have passed, so the full-storage dialog shows. At T+25h
                // the offer is recorded, a 4-hour alarm is scheduled and the offer shows. At T+30h
                // it shows again (5h after the offer). At T+50h, 25 hours after the offer, the
                // full-storage dialog returns.
                if (SharedPrefUtil.getLastSpecialOfferDialogShownDate(mContext) == -1) {
                    if (System.currentTimeMillis() - SharedPrefUtil.getLastFullSpaceDialogShownDate(mContext) >= 86400000L) {
                        SharedPrefUtil.setLastSpecialOfferDialogShownDate(mContext, System.currentTimeMillis());
                        ScheduleTimeUtil.setSpecialOfferAlarm(mContext, Enumeration.AlarmType.SpecialOffer, SharedPrefUtil.getLastSpecialOfferDialogShownDate(mContext),
                                14400000L, "4Hours");
                        ShowSpecialOfferDialog();
                        isStorageDialogShown = true;
                        return;
                    }
                } else if (System.currentTimeMillis() - SharedPrefUtil.getLastSpecialOfferDialogShownDate(mContext) <= 86400000L) {
                    ShowSpecialOfferDialog();
                    isStorageDialogShown = true;
                    return;
                }
            }
            // Without the special offer the storage-full dialog shows. Every storage-full path
            // marks the dialog as shown, so this fragment will not re-run the dialog logic until
            // the flag is reset.
            ShowFullStorageDialog();
            isStorageDialogShown = true;

        }
    }

    /**
     * Builds the special-offer dialog in its build callback: dismiss icon, two-part buy button,
     * price text, a countdown to the end of the 24-hour window, and the buy action. currentDialog
     * is set so a successful purchase broadcast can close it.
     */
    public void ShowSpecialOfferDialog() {
        ShowDialog(null, null, new onDialogListener() {


            @Override
            public void onBuildDoneListener(Dialog dialog) {
                super.onBuildDoneListener(dialog);
                mTracker.registerScreen("Special Offer Dialog");
                dialog.contentMargin(0, 0, 0, 0);
                // init dialog fragment
                currentDialog = ((BaseFragmentActivity) mContext).getDialogFragment();

                // buttons in special offer dialog
                TextView saveSpaceTextView = (TextView) dialog.findViewById(R.id.Special_Offer_Price_TextView);
                Button buyButton = (Button) dialog.findViewById(R.id.Special_Offer_BuyMore_Button);

                TickerView mTimerView = (TickerView) dialog.findViewById(R.id.Special_Offer_dgd_timer);
                ImageView btnDismiss = (ImageView) dialog.findViewById(R.id.SpecialOffer_Dismiss_Icon);
                //init dismiss button
                btnDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Takes the first Plans constant other than NOT_SET, in enum order;
                // planThatContainCurrentSpace stays null only if NOT_SET is the sole constant.
                StorePlans.Plans[] plans = StorePlans.Plans.values();
                StorePlans.Plans planThatContainCurrentSpace = null;
                for (StorePlans.Plans plan : plans) {
                    if (plan == StorePlans.Plans.NOT_SET)
                        continue;
                    planThatContainCurrentSpace = plan;
                    break;
                }

                // The plan's own yearly price is used unless store SKU details have loaded and
                // contain the plan's yearly SKU, in which case the store price is shown.
                String yearlyPrice = planThatContainCurrentSpace != null ? planThatContainCurrentSpace.getPlanYearlyPrice() : "0.0";
                if (planThatContainCurrentSpace != null && G9Application.isRequestSkuDetailsFinished && G9Application.skuDetailsList.size() > 0) {
                    SkuDetails skuDetails = G9Application.skuDetailsList.get(planThatContainCurrentSpace.getYearlySKU());
                    if (skuDetails != null) {
                        yearlyPrice = skuDetails.getPrice();
                    }
                }

                //Init buy button text and timer view
                SpannableStringBuilder spannableTextButton = new SpannableStringBuilder();
                SpannableString mainText = new SpannableString(getString(R.string.Special_Offer_Dialog_ButtonText1));
                SpannableString mintText = new SpannableString(getString(R.string.Special_Offer_Dialog_ButtonText2));
                SpannableString endText = new SpannableString(getString(R.string.Special_Offer_Dialog_ButtonText3));
                mainText.setSpan(new StyleSpan(Typeface.BOLD), 0, mainText.length(), 0);
                spannableTextButton.append(mainText);
                mintText.setSpan(new RelativeSizeSpan((float) 0.6), 0, mintText.length(), 0);
                spannableTextButton.append(mintText);
                endText.setSpan(new StyleSpan(Typeface.BOLD), 0, endText.length(), 0);
                spannableTextButton.append(endText);
                buyButton.setText(spannableTextButton);
                String text = String.format(getString(R.string.Charge_With_Normal_Price2), yearlyPrice);
                Spannable spannable = new SpannableString(text);
                spannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.light_blue)),
                        text.indexOf(yearlyPrice), text.indexOf(yearlyPrice) + yearlyPrice.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                saveSpaceTextView.setText(spannable);
                mTimerView.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
                // Remaining time is 24 hours minus the time since the offer was recorded: an offer
                // recorded 20 hours ago gives 4 hours. The ticker updates every second, and the
                // dialog closes when the timer ends.
                long endTime = 86400000L - (System.currentTimeMillis() - SharedPrefUtil.getLastSpecialOfferDialogShownDate(mContext));

                new CountDownTimer(endTime, 1000) {
                    public void onTick(long millisUntilFinished) {
                        mTimerView.setText(AppUtil.getMillisInTime(millisUntilFinished));
                    }
                    public void onFinish() {
                        dialog.dismiss();
                    }
                }.start();

                buyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows a wait dialog and tracks the tap; PurchaseReceiver removes the
                        // wait dialog when a purchase result is broadcast.
                        vShowProgressDialog(getString(R.string.general_please_wait), false);
                        mTracker.registerActionPerformed("Purchase","Special Offer");
                    }
                });
            }

        }, false, R.layout.special_offer_dialog);
    }

    /**
     * Almost-full dialog with two two-line buttons, each a bold main text over a sub-line scaled
     * to 0.6: buy more goes to the upgrade flow, free space opens EarnFreeSpaceActivity with a
     * slide transition. It does not set currentDialog, so a purchase broadcast does not close it.
     */
    public void ShowAlmostFullStorageDialog() {
        ShowDialog(null, null, new onDialogListener() {
            @Override
            public void onBuildDoneListener(Dialog dialog) {
                super.onBuildDoneListener(dialog);
                mTracker.registerScreen("Almost Full Storage Dialog");

                dialog.contentMargin(0, 0, 0, 0);
                MaterialButton btnBuyMore = (MaterialButton) dialog.findViewById(R.id.Almost_Full_Space_BuyMore_Button);
                Button btnGetFree = (Button) dialog.findViewById(R.id.Almost_Full_Space_GetFree_Button);
                ImageView btnDismiss = (ImageView) dialog.findViewById(R.id.AlmostFullStorage_Dismiss_Icon);
                //init Buy button text
                SpannableStringBuilder buyBtnText = new SpannableStringBuilder();
                SpannableString mainText = new SpannableString(getString(R.string.Storage_Dialog_Buy_More_Space));
                SpannableString mintText = new SpannableString(getString(R.string.Storage_Dialog_Amazing_Low_Price));
                mainText.setSpan(new StyleSpan(Typeface.BOLD), 0, mainText.length(), 0);
                buyBtnText.append(mainText);
                buyBtnText.append(System.getProperty("line.separator"));
                mintText.setSpan(new RelativeSizeSpan((float) 0.6), 0, mintText.length(), 0);
                buyBtnText.append(mintText);
                btnBuyMore.setText(buyBtnText);
                //Init free button text
                SpannableStringBuilder getFreeText = new SpannableStringBuilder();
                mainText = new SpannableString(getString(R.string.Storage_Dialog_Get_FREE_Space));
                mintText = new SpannableString(getString(R.string.Storage_Dialog_invite));
                mainText.setSpan(new StyleSpan(Typeface.BOLD), 0, mainText.length(), 0);
                getFreeText.append(mainText);
                getFreeText.append(System.getProperty("line.separator"));
                mintText.setSpan(new RelativeSizeSpan((float) 0.6), 0, mintText.length(), 0);
                getFreeText.append(mintText);
                btnGetFree.setText(getFreeText);
                //init dismiss button
                btnDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //Init Buy More onClick Listener
                btnBuyMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        AppUtil.handleAccountExpiredUpgradeCases(((BaseFragmentActivity) mContext), mG9Log);
                    }
                });
                //Init Free Space OnClick Listener
                btnGetFree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                        mContext.startActivity(new Intent(mContext, EarnFreeSpaceActivity.class));
                    }
                });
            }
        }, false, R.layout.almost_full_dialog);
    }

    /**
     * Cold-storage almost-full dialog with a dismiss icon and a buy-more button that leads to the
     * upgrade flow.
     */
    public void ShowColdStorageAlmostFullDialog() {
        ShowDialog(null, null, new onDialogListener() {
            @Override
            public void onBuildDoneListener(Dialog dialog) {
                super.onBuildDoneListener(dialog);
                mTracker.registerScreen("Almost Full Storage Dialog");

                dialog.contentMargin(0, 0, 0, 0);
                Button btnBuyMore = (Button) dialog.findViewById(R.id.Almost_Full_Space_BuyMore_Button);
                ImageView btnDismiss = (ImageView) dialog.findViewById(R.id.AlmostFullStorage_Dismiss_Icon);
                //init Buy button text
                SpannableStringBuilder buyBtnText = new SpannableStringBuilder();
                SpannableString mainText = new SpannableString(getString(R.string.Storage_Dialog_Buy_More_Space));
                SpannableString mintText = new SpannableString(getString(R.string.Storage_Dialog_Amazing_Low_Price));
                mainText.setSpan(new StyleSpan(Typeface.BOLD), 0, mainText.length(), 0);
                buyBtnText.append(mainText);
                buyBtnText.append(System.getProperty("line.separator"));
                mintText.setSpan(new RelativeSizeSpan((float) 0.6), 0, mintText.length(), 0);
                buyBtnText.append(mintText);
                btnBuyMore.setText(buyBtnText);
                //Init free button text
                SpannableStringBuilder getFreeText = new SpannableStringBuilder();
                mainText = new SpannableString(getString(R.string.Storage_Dialog_Get_FREE_Space));
                mintText = new SpannableString(getString(R.string.Storage_Dialog_invite));
                mainText.setSpan(new StyleSpan(Typeface.BOLD), 0, mainText.length(), 0);
                getFreeText.append(mainText);
                getFreeText.append(System.getProperty("line.separator"));
                mintText.setSpan(new RelativeSizeSpan((float) 0.6), 0, mintText.length(), 0);
                getFreeText.append(mintText);
                //init dismiss button
                btnDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //Init Buy More onClick Listener
                btnBuyMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        AppUtil.handleAccountExpiredUpgradeCases(((BaseFragmentActivity) mContext), mG9Log);
                    }
                });
            }
        }, false, R.layout.cold_storage_almost_full_dialog);

    }

    /**
     * Full-storage dialog with the same buy and free-space buttons as the almost-full dialog; it
     * sets currentDialog first, so a successful purchase broadcast closes it.
     */
    public void ShowFullStorageDialog() {
        ShowDialog(null, null, new onDialogListener() {
            @Override
            public void onBuildDoneListener(Dialog dialog) {
                super.onBuildDoneListener(dialog);
                // init dialog fragment
                currentDialog = ((BaseFragmentActivity) mContext).getDialogFragment();
                mTracker.registerScreen("Full Storage Dialog");

                dialog.contentMargin(0, 0, 0, 0);
                //init controls in the dialog
                Button btnBuyMore = (Button) dialog.findViewById(R.id.Full_Space_BuyMore_Button);
                Button btnGetFree = (Button) dialog.findViewById(R.id.Full_Space_GetFree_Button);
                ImageView btnDismiss = (ImageView) dialog.findViewById(R.id.FullStorage_Dismiss_Icon);
                //init Buy button text
                SpannableStringBuilder buyBtnText = new SpannableStringBuilder();
                SpannableString mainText = new SpannableString(getString(R.string.Storage_Dialog_Buy_More_Space));
                SpannableString mintText = new SpannableString(getString(R.string.Storage_Dialog_Amazing_Low_Price));
                mainText.setSpan(new StyleSpan(Typeface.BOLD), 0, mainText.length(), 0);
                buyBtnText.append(mainText);
                buyBtnText.append(System.getProperty("line.separator"));
                mintText.setSpan(new RelativeSizeSpan((float) 0.6), 0, mintText.length(), 0);
                buyBtnText.append(mintText);
                btnBuyMore.setText(buyBtnText);
                //Init free button text
                SpannableStringBuilder getFreeText = new SpannableStringBuilder();
                mainText = new SpannableString(getString(R.string.Storage_Dialog_Get_FREE_Space));
                mintText = new SpannableString(getString(R.string.Storage_Dialog_invite));
                mainText.setSpan(new StyleSpan(Typeface.BOLD), 0, mainText.length(), 0);
                getFreeText.append(mainText);
                getFreeText.append(System.getProperty("line.separator"));
                mintText.setSpan(new RelativeSizeSpan((float) 0.6), 0, mintText.length(), 0);
                getFreeText.append(mintText);
                btnGetFree.setText(getFreeText);
                //init dismiss button
                btnDismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //Init Buy More onClick Listener
                btnBuyMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        AppUtil.handleAccountExpiredUpgradeCases(((BaseFragmentActivity) mContext), mG9Log);
                    }
                });
                //Init Free Space OnClick Listener
                btnGetFree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_right);
                        mContext.startActivity(new Intent(mContext, EarnFreeSpaceActivity.class));
                    }
                });
            }
        }, false, R.layout.full_space_dialog);
    }

    /**
     * The dialog title shows the freeable size when the last calculation reached 50 ×
     * _1_MB_In_Bytes, and the no-space wording otherwise; the title and description are applied in
     * the build callback.
     */
    private void showAutoDeleteConfirmationDialog() {
        String autoDeleteTitleText = autoDeleteSize >= AppConstants._1_MB_In_Bytes * 50
                ? String.format(getString(R.string.auto_delete_confirm_title), AppUtil.formatSize(autoDeleteSize, false, true, 1))
                : getString(R.string.auto_delete_confirm_title_with_no_space);
        ShowDialog(getString(R.string.auto_delete_confirm_title_with_no_space), getString(R.string.cancel_label), new onDialogListener() {
            @Override
            public void onBuildDoneListener(Dialog dialog) {
                super.onBuildDoneListener(dialog);
                dialog.contentMargin(0, 0, 0, 0);
                TextView desc = (TextView) dialog.findViewById(R.id.tv_save_space_text);
                TextView title = (TextView) dialog.findViewById(R.id.Save_Space_Title_TextView);
                title.setText(autoDeleteTitleText);
                desc.setText(String.format(getResources().getString(R.string.auto_delete_confirm_dialog), getString(R.string.app_name)));
            }

            @Override
            public void onPositiveClickListener(DialogFragment dialog) {
                super.onPositiveClickListener(dialog);
                // Confirming saves auto-delete as on. When SD card data is involved and external
                // access is missing, the start waits for the storage access prompt; a denial
                // unchecks the switch, which saves the setting as off through onCheckedChanged. No
                // path starts auto-delete while the backup service is running.
                SharedPrefUtil.setAutoDeleteEnabled(mContext, true);
                mTracker.registerSettingChanged("Auto Delete Dialog confirmed", 1L);
                handleAutoDeleteText(true);
                if (containsExternalData) {
                    if (!AppUtil.hasExternalPermission(mContext)) {
                        documentPikerUtil.triggerStorageAccessFramework(new PermissionUtil.onPermissionResultListener() {
                            @Override
                            public void onPermissionGranted() {
                                if (!BackupService.isServiceRunning()) {
                                    AutoDeleteService.startAutoDelete(mContext);
                                }
                            }

                            @Override
                            public void onPermissionDenied() {
                                switch_Auto_Delete.setChecked(false);
                            }

                        });
                    } else {
                        if (!BackupService.isServiceRunning()) {
                            AutoDeleteService.startAutoDelete(mContext);
                        }
                    }
                } else {
                    if (!BackupService.isServiceRunning()) {
                        AutoDeleteService.startAutoDelete(mContext);
                    }
                }
                dialog.dismiss();
            }

            @Override
            public void onNegativeClickListener(DialogFragment dialog) {
                super.onNegativeClickListener(dialog);
                // Unchecking the switch fires onCheckedChanged with false, which saves the setting
                // as off and recalculates the text.
                switch_Auto_Delete.setChecked(false);
                dialog.dismiss();
            }
        }, false, R.layout.save_space_dialog);
    }

    /**
     * When enabled, the text is set at once; when disabled, the size is calculated in the
     * background and delivered to updateAutoDeleteSizeText through mHandler.
     */
    private void handleAutoDeleteText(boolean isEnabled) {
        if (isEnabled) {
            tv_AutoDeleteText.setText(String.format(getString(R.string.auto_delete_text),
                    getString(R.string.auto_delete_text_space)));
        } else {
            AppUtil.calculateAutoDeleteSize(mContext, this, mHandler);
        }
    }

    /**
     * The footer is hidden in landscape and shown in portrait; other orientation values leave it
     * as it is. The refresh style is reapplied 200 ms later, only if the fragment is still added.
     */
    private void resetLayoutForTablet(Configuration config) {
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            v_emptyFooter.setVisibility(View.GONE);
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            v_emptyFooter.setVisibility(View.VISIBLE);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    mPullToRefreshView.setRefreshStyle(0);
                }
            }
        }, 200);
    }
}
