/*
 * Shows the user's backup data categories, lets them switch categories on or off, and saves the
 * result. onCreateView builds the list adapter from the selections in DataStorage. onViewCreated
 * asks for the needed permissions and re-marks the categories that were already selected. onResume
 * and the refresh menu item start a background rescan, and the ScannerManager callbacks push
 * counts and sizes back to the adapter through a main-thread Handler. The save button stores the
 * selections, waits for the backup service to stop, then either finishes the initial wizard or
 * opens the dashboard; interstitial and banner ads are loaded depending on flavor, plan and
 * consent.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.DataSelectionsActivity;
import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.activities.InitialWizardListener;
import com.obrono.intelli.adapters.DataSelectionFragmentAdapter;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.AccountStatus;
import com.obrono.intelli.entities.DataSelectionsPermissionListener;
import com.obrono.intelli.entities.G9Application;
import com.obrono.intelli.entities.ScannerManagerStatus;
import com.obrono.intelli.entities.SelectionObjects.G9SelectionObject;
import com.obrono.intelli.entities.SelectionObjects.Photos;
import com.obrono.intelli.entities.SelectionObjects.Videos;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.ScannerManager;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.ConsentManager;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.button.MaterialButton;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as the scanner's status listener, the save button's click listener and the adapter's
 * permission-request listener, so scan progress, saving and per-item permission prompts all come
 * back into this class.
 */
public class DataSelectionsFragment extends BaseFragment implements ScannerManagerStatus, View.OnClickListener, DataSelectionsPermissionListener {


    /**
     * Keeps the host as the wizard listener only when it implements InitialWizardListener;
     * otherwise the field stays null and saving takes the non-wizard path that opens the dashboard
     * and finishes the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (getActivity() instanceof InitialWizardListener) {
            mWizardListener = (InitialWizardListener) getActivity();
        }
    }

    //it will force the scanner to start, whether it is requested or not
    private boolean mForceCalculateItems = false;
    //whether the instance is just shown or just created
    boolean mRescanAllItemsAgain = false;
    /**
     * List of data categories, disabled while a save is in progress so selections cannot change
     * mid-save.
     */
    private RecyclerView mDataSelectionsRecyclerView;
    //list contains the entities fetched from the db
    private LinkedHashMap<Enumeration.FileType, G9SelectionObject> mDataSelectionItems;
    /**
     * Adapter whose items are toggled by the permission callbacks and replaced by scan updates;
     * saveDataSelections reads its item list.
     */
    DataSelectionFragmentAdapter mDataSelectionAdapter;
    /**
     * Created once in onResume, and only after storage permission is granted; while it is null,
     * scans are requested but do nothing.
     */
    private ScannerManager scannerManager;
    /**
     * Time in milliseconds of the last scan update pushed to the adapter, used to throttle
     * onScanUpdate to one UI refresh every 2 seconds.
     */
    private long lastUpdateTime = 0;
    /**
     * Created in onCreate on the main thread, so scanner callbacks arriving on the worker thread
     * use it to reach the UI.
     */
    private Handler handler;
    DataStorage oDataStorage;
    /**
     * Set only by the refresh menu item and cleared when onScanFinished runs, so a second refresh
     * tap during that scan is ignored; scans started from onResume do not set it.
     */
    private boolean isCurrentlyScanning = false;
    @BindView(R.id.btn_ds_save) MaterialButton btn_ds_save;

    //region Custom ActionBar

    ProgressView mToolBarProgress;


    //endregion


    InitialWizardListener mWizardListener = null;

    /**
     * Prepares storage and the Handler, and marks a full rescan as due before the first onResume.
     * It also flags current-device backup as active and turns off the dashboard permission check.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        oDataStorage = new DataStorage(mContext);
        handler = new Handler();
        mRescanAllItemsAgain = true;
        SharedPrefUtil.setIsCurrentDeviceBackupActivated(mContext, true);
        SharedPrefUtil.setCheckPermissionOnDashboard(mContext, false);
        setHasOptionsMenu(true);
        // The interstitial is preloaded here so it is ready when saving finishes; the inner test
        // skips loading only when both flavor checks report true.
        if (AppUtil.canShowingTheAds(getContext())) {
            // Load interstitial ad for Data Selections initially
            if (!AppUtil.isAOSBoxHomeFlavor() || !AppUtil.isIntelligentFlavor()) {
                loadInterstitialAd();
            }
        }
    }

    /**
     * Assigned in onCreateOptionsMenu and possibly still null when scan callbacks arrive, so they
     * check it before use.
     */
    MenuItem mRefreshMenuItem = null;

    /**
     * Builds the list from the stored selections in their map order. The adapter list holds the
     * same object references as mDataSelectionItems, the map that is later handed to
     * ScannerManager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_selections_no_app_bar, container, false);
        ButterKnife.bind(this, view);
        mDataSelectionsRecyclerView = view.findViewById(R.id.data_selections_list);
        mDataSelectionsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Keeps the stored map as a field because rescanSelections resets its entries and the
        // scanner fills them in.
        mDataSelectionItems = oDataStorage.getCurrentDataSelections();
        ArrayList<G9SelectionObject> newItemsList = new ArrayList<>(mDataSelectionItems.values());
        mDataSelectionAdapter = new DataSelectionFragmentAdapter(mContext, newItemsList, this);
        mDataSelectionsRecyclerView.setAdapter(mDataSelectionAdapter);

        //region Custom ActionBar init
        if (mContext instanceof DataSelectionsActivity) {
            mToolBarProgress = ((DataSelectionsActivity) mContext).mToolBarProgress;
        }
        else if (mContext instanceof InitialWizardActivity){
            mToolBarProgress = ((InitialWizardActivity) mContext).mToolBarProgress;
        }

        //endregion

        btn_ds_save.setOnClickListener(this);
        return view;
    }

    /**
     * Decides on the banner ad, then makes sure storage, contacts, SMS and call-log permissions
     * are granted before restoring the saved selection marks in the adapter.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Check if ads are enabled and load banner ad
        boolean isAdsEnabled = false;
        
        // Banner ads load only for the two named flavors and only when their own enabled check
        // passes; every other flavor keeps isAdsEnabled false.
        if (AppUtil.canShowingTheAds(getContext())) {
            // For AOSBoxHome flavor, check its own ads setting
            if (AppUtil.isAOSBoxHomeFlavor()) {
                isAdsEnabled = AppUtil.isAdsEnabledForAOSBoxHome(mContext);
            } else if (AppUtil.isIntelligentFlavor()) {
                // For BigMIND flavor, use the AppUtil method
                isAdsEnabled = AppUtil.isAdsEnabledForBigMind(mContext);
                Log.d("AdMob", "BigMIND flavor - isAdsEnabled: " + isAdsEnabled);
            }
            // For other flavors, banner ads stay disabled
        }
        
        if (isAdsEnabled) {
            Log.d("AdMob", "Ads are enabled for this flavor/plan, loading banner ad");
            loadBannerAd();
        } else {
            Log.d("AdMob", "Ads are disabled for this flavor or user has active plan");
        }
        
        // With any of the four permissions missing, the selection marks are restored only after
        // the user grants them; if denied, nothing is marked.
        if (!mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION, PermissionUtil.GPermissions.CONTACTS_PERMISSION, PermissionUtil.GPermissions.SMS_PERMISSION, PermissionUtil.GPermissions.CALL_LOG_PERMISSION)) {
            String msg = requireActivity().getResources().getString(R.string.permissions_dialog_msg, getString(R.string.app_name));
            mPermissionUtil.grantPermission((BaseFragmentActivity) getActivity(), true, msg, new PermissionUtil.onPermissionResultListener() {
                @Override
                public void onPermissionGranted() {
                    //The permission is granted
                    //check currently active selections, and set the appropriate status
                    LinkedHashMap<Enumeration.FileType, G9SelectionObject> activeSelections = oDataStorage.getCurrentDataSelections();
                    if (activeSelections != null && mDataSelectionAdapter != null) {
                        for (G9SelectionObject item : activeSelections.values()) {
                            // Only selected entries are copied over; items matched by folder type
                            // that the adapter lacks are skipped, and no item is ever unselected
                            // here.
                            if (item.getSelectionStatus()) {
                                G9SelectionObject processItem = mDataSelectionAdapter.getItemsByType(item.getFolderType());
                                if (processItem != null) {
                                    processItem.setSelectionStatus(true);
                                }
                            }
                        }
                        mDataSelectionAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onPermissionDenied() {

                }
            }, PermissionUtil.GPermissions.STORAGE_PERMISSION, PermissionUtil.GPermissions.CONTACTS_PERMISSION, PermissionUtil.GPermissions.SMS_PERMISSION, PermissionUtil.GPermissions.CALL_LOG_PERMISSION);
        }
        else {
            //it was already granted, so check the db for active selections, and check them
            //check currently active selections, and set the appropriate status
            LinkedHashMap<Enumeration.FileType, G9SelectionObject> activeSelections = oDataStorage.getCurrentDataSelections();
            if (activeSelections != null && mDataSelectionAdapter != null) {
                for (G9SelectionObject item : activeSelections.values()) {
                    if (item.getSelectionStatus()) {
                        G9SelectionObject processItem = mDataSelectionAdapter.getItemsByType(item.getFolderType());
                        if (processItem != null) {
                            processItem.setSelectionStatus(true);
                        }
                    }
                }
                mDataSelectionAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the menu first so the host's items are replaced by this screen's menu, and keeps the
     * refresh item to hide during scans.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.data_selections_menu, menu);
        mRefreshMenuItem = menu.findItem(R.id.menu_data_selections_refresh);
    }

    /**
     * A refresh tap while a refresh-started scan is still running is consumed without starting
     * another scan.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_data_selections_refresh:
                if(isCurrentlyScanning)
                    return true;
                isCurrentlyScanning = true;

                // Both flags are set so rescanSelections zeroes every count and size and the
                // scanner recomputes all items.
                mForceCalculateItems  = true;
                mRescanAllItemsAgain = true;
                rescanSelections();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Records the screen under a wizard-specific name when hosted by the initial wizard, then
     * creates the scanner if needed and always requests a full rescan.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof InitialWizardActivity) {
            getActivity().setTitle(getString(R.string.title_data_selections_initial_wizard));
            mTracker.registerScreen("Data Selections - InitialWizard Screen");
        } else {
            mTracker.registerScreen("Data Selections Screen");
        }
        //every time the fragment is shown, rescan the objects
        if(scannerManager==null && mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION)) {
            scannerManager = new ScannerManager(mContext, this, mDataSelectionItems, false, false, false, null);
        }
        mRescanAllItemsAgain = true;
        rescanSelections();
    }

    /**
     * Does nothing unless a forced or full rescan is pending. The force flag is consumed here,
     * while the full-rescan flag stays set and is read again by the scan thread.
     */
    private void rescanSelections(){
        if(mForceCalculateItems || mRescanAllItemsAgain) {
            mForceCalculateItems = false;
            if (mRescanAllItemsAgain) {
                // A full rescan stores the scan time and zeroes every category so stale totals are
                // not added to by the new scan.
                SharedPrefUtil.setLastTimeSelectionsScanned(mContext, System.currentTimeMillis());
                //rerun scan, so reset our object sizes
                for (Enumeration.FileType oFT : mDataSelectionItems.keySet()) {
                    // Every entry in the map is expected to be non-null; a missing value for a key
                    // would throw here.
                    mDataSelectionItems.get(oFT).setObjectCount(0);
                    mDataSelectionItems.get(oFT).setObjectSize(0);
                    //only check photos and videos
                    if (oFT ==  Enumeration.FileType.Photos) {
                        ((Photos)mDataSelectionItems.get(oFT)).setDCIMCount(0);
                        ((Photos)mDataSelectionItems.get(oFT)).setDCIMsize(0);
                    }
                    // The casts require the Photos and Video entries to be Photos and Videos
                    // instances, because only those carry the separate DCIM count and size.
                    if (oFT ==  Enumeration.FileType.Video) {
                        ((Videos)mDataSelectionItems.get(oFT)).setDCIMCount(0);
                        ((Videos)mDataSelectionItems.get(oFT)).setDCIMsize(0);
                    }
                }
            }
            initCalculatingItemsTask();
        }
    }

    /**
     * Runs the scan off the main thread; the scanner then reports back through onScanStarted,
     * onScanUpdate and onScanFinished.
     */
    private void initCalculatingItemsTask()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the scanner was never created for lack of storage permission, the thread ends
                // at once and the zeroed values stay until a later scan.
                if(scannerManager!=null)
                    scannerManager.startScan(mRescanAllItemsAgain);
            }
        }).start();
    }

    /**
     * Save flow: lock the UI, store the selections, stop backup, clear pending uploads on a worker
     * thread, then finish on the UI thread.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_ds_save:
                // List and button are disabled first so a second tap cannot start a parallel save;
                // they are re-enabled only when saving fails.
                mDataSelectionsRecyclerView.setEnabled(false);
                btn_ds_save.setEnabled(false);
                mDataSelectionsRecyclerView.setClickable(false);
                if(saveDataSelections()){
                    vShowProgressDialog(getString(R.string.general_please_wait), getString(R.string.saving_your_selections), false);
                    // Backup is stopped before the pending uploads are cleared, so the running
                    // service is not still working from them.
                    BackupControlUtil.stopBackupService(mContext, this.getClass());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //wait here, until the service is stopped. Wait only if needed
                            int wait = 0;
                            // Polls every 100 ms while the service runs; wait stays at or below
                            // 10000 for 101 passes, so the wait ends after about 10.1 seconds even
                            // if the service is still running.
                            while (BackupService.isServiceRunning() && wait <= 10000) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                wait += 100;
                            }

                            // Runs whether or not the service actually stopped within the wait.
                            oDataStorage.clearUploadPendingFiles();


                            //Under any circumstance, we set the user to have completed the first initialization
                            SharedPrefUtil.setUserRegistrationStatus(mContext, Enumeration.UserRegistrationStatus.LoggedIn);
                            // In the wizard, the listener finishes the wizard and then runs
                            // endAction; otherwise this fragment opens the dashboard and closes
                            // its own activity.
                            if (mWizardListener != null) {
                                // Work to do once the wizard is finished: drop the dialog, make
                                // the dashboard open on its main fragment, and maybe restart
                                // backup.
                                final Runnable endAction = new Runnable() {
                                    @Override
                                    public void run() {
                                        vRemoveProgressDialog();
                                        // Makes the dashboard open on its main fragment instead of
                                        // whichever one was last selected.
                                        SharedPrefUtil.setLastDashboardSelectedFragment(mContext, "DashboardFragment");
                                        //Launch the dashboard
                                        if (!DashboardActivity.isActivityRunning) {
                                            Intent intent = new Intent(mContext, DashboardActivity.class);
                                            startActivity(intent);
                                        }
                                        // Backup is restarted only when account and user status
                                        // are both NOT_SET, the machine is Active and auto-upload
                                        // is set to run while charging.
                                        if ((mAccountInfoUtil.getAccountStatus() == AccountStatus.NOT_SET) && mUserInfoUtil.getUserStatus() == UserInfoUtil.UserStatus.NOT_SET && mMachineInfoUtil.getMchStatus() == Enumeration.MachineStatus.Active)
                                        {
                                            // The OCR test reduces to: OCR off, or the OCR dialog
                                            // already shown.
                                            if (!AppUtil.isOCREnabled(mContext)
                                                    || (AppUtil.isOCREnabled(mContext) && SharedPrefUtil.wasShowOCRDialogBool(mContext))) {
                                                if (SharedPrefUtil.getAutoUploadStatus(mContext) == Enumeration.AutoUploadStatus.On_Charging) {
                                                    // Inside the anonymous Runnable, this is the
                                                    // Runnable, so its class rather than the fragment's
                                                    // is passed to startBackupService.
                                                    BackupControlUtil.startBackupService(mContext, true, this.getClass());
                                                }
                                            }
                                        }
                                    }
                                };
                                // If the fragment has been detached while waiting, the thread ends
                                // here and the UI steps after it are not run.
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                // The wizard listener is called on the UI thread because it
                                // changes views and screens.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mWizardListener.onFinishInitialWizard(true, endAction);
                                    }
                                });
                            } else {
                                // Same detach check as the wizard branch, needed before posting to
                                // the UI thread.
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        vRemoveProgressDialog();
                                        SharedPrefUtil.setLastDashboardSelectedFragment(mContext, "DashboardFragment");
                                        //Launch the dashboard
                                        if (!DashboardActivity.isActivityRunning) {
                                            Intent intent = new Intent(mContext, DashboardActivity.class);
                                            startActivity(intent);
                                        }
                                        // Same restart conditions as the wizard path but without
                                        // the OCR check.
                                        if ((mAccountInfoUtil.getAccountStatus() == AccountStatus.NOT_SET) && mUserInfoUtil.getUserStatus() == UserInfoUtil.UserStatus.NOT_SET && mMachineInfoUtil.getMchStatus() == Enumeration.MachineStatus.Active)
                                        {
                                            if (SharedPrefUtil.getAutoUploadStatus(mContext) == Enumeration.AutoUploadStatus.On_Charging) {
                                                BackupControlUtil.startBackupService(mContext, true, this.getClass());
                                            }
                                        }
                                        
                                        // Show interstitial ad before finishing the activity
                                        // For AOSBoxHome and BigMIND, skip the interstitial and finish immediately
                                        if (AppUtil.isAOSBoxHomeFlavor() || AppUtil.isIntelligentFlavor()) {
                                            getActivity().finish();
                                        } else {
                                            if (mInterstitialAd != null && AppUtil.canShowingTheAds(getContext())) {
                                                mInterstitialAd.show(getActivity());
                                            } else {
                                                getActivity().finish();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                }
                else{
                    mDataSelectionsRecyclerView.setEnabled(true);
                    btn_ds_save.setEnabled(true);
                    mDataSelectionsRecyclerView.setClickable(true);
                }
                break;
        }
    }

    /**
     * Fails only when the adapter returns a null list; an empty list is still saved as the new
     * selection set.
     */
    private boolean saveDataSelections() {
        List<G9SelectionObject> selectedItems = mDataSelectionAdapter.getItemsList();
        if(selectedItems == null)
        {
            showToast(getString(R.string.toast_no_items_selected));
            return false;
        }
        oDataStorage.saveNewDataSelections(selectedItems);
        return true;

    }

    /**
     * Marks a full rescan as due whenever the fragment leaves the foreground, so onResume always
     * starts from zeroed totals.
     */
    @Override
    public void onPause() {
        mRescanAllItemsAgain = true;
        super.onPause();
    }

    @Override
    public void onStop() {

        super.onStop();
    }

    /**
     * Called from the scan thread; the posted Runnable hides refresh and shows progress on the
     * main thread.
     */
    @Override
    public void onScanStarted() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                //check for null due to async nature of this
                if (mRefreshMenuItem!=null) {
                    mRefreshMenuItem.setVisible(false);
                }
                if(mToolBarProgress!=null)
                    mToolBarProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Drops updates that arrive within 2000 ms of the last one pushed. For example, updates at 0,
     * 1500 and 2100 ms push only the first and third; dropped ones are not replayed, and
     * onScanFinished delivers the final data.
     */
    @Override
    public void onScanUpdate(final LinkedHashMap mBackupObjectMap) {
        //limit the multiple postings
        if((System.currentTimeMillis() - lastUpdateTime) >= 2000)
        {
            lastUpdateTime = System.currentTimeMillis();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The scanner's raw map is copied to a list in its own order before the
                    // adapter receives it.
                    ArrayList<G9SelectionObject> newITemList = new ArrayList<>(mBackupObjectMap.values());
                    mDataSelectionAdapter.updateData(newITemList);
                }
            });
        }
    }

    /**
     * The final list is copied right away but applied 1000 ms later, which also lets any throttled
     * update posted earlier run first.
     */
    @Override
    public void onScanFinished(LinkedHashMap mBackupObjectMap) {
        final ArrayList<G9SelectionObject> newITemList = new ArrayList<>(mBackupObjectMap.values());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDataSelectionAdapter.updateData(newITemList);
                //now finish scan task by hiding the progress
                if(mToolBarProgress!=null)
                    mToolBarProgress.setVisibility(View.GONE);
                if(mRefreshMenuItem!=null) {
                    mRefreshMenuItem.setVisible(true);
                }
                // Clearing this lets the refresh menu item start a new scan again.
                isCurrentlyScanning = false;
            }
        },1000);
    }

    /**
     * Called by the adapter when a category needs permissions the app lacks. If granted, that
     * category is switched on, and the force flag makes the next rescanSelections call recompute
     * items.
     */
    @Override
    public void onPermissionRequested(final Enumeration.FileType iType, PermissionUtil.GPermissions[] permissions) {
        mForceCalculateItems = true;
        mPermissionUtil.grantPermission((BaseFragmentActivity) getActivity(), true, new PermissionUtil.onPermissionResultListener() {
            @Override
            public void onPermissionGranted() {
                // Finds the adapter item by category type; if it is missing, only the force flag
                // is set.
                G9SelectionObject processItem = mDataSelectionAdapter.getItemsByType(iType);
                if (processItem != null) {
                    //permission approved, enable the item
                    processItem.setSelectionStatus(true);
                    mDataSelectionAdapter.notifyDataSetChanged();
                }
                //and finally, force the next scan to recalculate all items
                mForceCalculateItems = true;
            }

            @Override
            public void onPermissionDenied() {

            }
        }, permissions);
    }

    /**
     * Stops any scan still running so the scanner does not keep calling back into a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        //stop the scanner if still running, just to be sure
        if(scannerManager!=null){
            scannerManager.stopScanner();
        }
        super.onDestroy();
    }

    /**
     * Set only when an interstitial has loaded and cleared when loading or showing fails; the save
     * flow shows it only when non-null.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mBannerAdView;

    /**
     * Loads the interstitial shown after saving. It stops early when ads are not allowed, and also
     * when a consent manager exists but consent does not allow requests.
     */
    private void loadInterstitialAd() {
        // Check if ads can be shown
        if (!AppUtil.canShowingTheAds(getContext())) {
            Log.d("AdMob", "Cannot show ads - canShowingTheAds returned false");
            return;
        }
        
        // Check if consent has been obtained before requesting ads
        ConsentManager consentManager = ((G9Application) getActivity().getApplication()).getConsentManager();
        if (consentManager != null && !consentManager.canRequestAds()) {
            Log.d("AdMob", "Cannot request interstitial ad - consent not obtained");
            return;
        }

        String adUnitId = getString(R.string.data_selection);
        
        // Debug information
        Log.d("AdMob", "=== Loading Interstitial Ad ===");
        Log.d("AdMob", "Build Type: release");
        Log.d("AdMob", "Ad Unit ID: " + adUnitId);
        Log.d("AdMob", "Application ID: " + getString(R.string.application_ID));
        Log.d("AdMob", "Context: " + getContext().getClass().getSimpleName());

        // Register test device IDs
        List<String> testDeviceIds = Arrays.asList("TEST_DEVICE_ID_1", "TEST_DEVICE_ID_2");
        // Test device IDs are set on the global MobileAds configuration, so they apply to every
        // later ad request in the app as well.
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(configuration);
        
        Log.d("AdMob", "Test Device IDs set: " + testDeviceIds);

        // Create ad request with consent-aware configuration
        AdRequest adRequest = consentManager != null ? 
            consentManager.createAdRequest() : 
            new AdRequest.Builder().build();
        
        Log.d("AdMob", "Requesting interstitial ad...");

        // Loading is asynchronous; mInterstitialAd stays null until onAdLoaded runs, so a save
        // that finishes first closes the activity without an ad.
        InterstitialAd.load(getActivity(), adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.d("AdMob", "Interstitial ad loaded successfully");
                        mInterstitialAd = interstitialAd;
                        // The full-screen callback decides when the activity closes: after the ad
                        // is dismissed or fails to show, but not on a click.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdClicked() {
                                Log.d("AdMob", "Interstitial ad clicked");
                                // Called when a click is recorded for an ad.
                                // Don't finish
                                super.onAdClicked();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("AdMob", "Interstitial ad dismissed");
                                // Finish the activity after ad is dismissed
                                super.onAdDismissedFullScreenContent();
                                getActivity().finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.e("AdMob", "Failed to show interstitial ad: " + adError.getMessage());
                                Log.e("AdMob", "Error Code: " + adError.getCode());
                                Log.e("AdMob", "Error Domain: " + adError.getDomain());
                                mInterstitialAd = null;
                                // A failed show still closes the activity, so the save flow always
                                // ends with finish.
                                getActivity().finish();
                            }

                            @Override
                            public void onAdImpression() {
                                Log.d("AdMob", "Interstitial ad impression recorded");
                                // Called when an impression is recorded for an ad.
                                super.onAdImpression();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("AdMob", "Interstitial ad showed full screen content");
                                // Called when the ad is shown.
                                super.onAdShowedFullScreenContent();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("AdMob", "Failed to load interstitial ad: " + loadAdError.getMessage());
                        Log.e("AdMob", "Error Code: " + loadAdError.getCode());
                        Log.e("AdMob", "Error Domain: " + loadAdError.getDomain());
                        Log.e("AdMob", "Response Info: " + loadAdError.getResponseInfo());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Width in dp is screen pixels divided by density. For example, 1080 px at density 2.75 gives
     * 392.7, cut to 392 dp. On API 30 and later the window bounds width is used instead of the
     * display metrics width.
     */
    public AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        //make sure we use the full screen width when calculating the ad width
        if(Build.VERSION.SDK_INT>=30){
            Rect bounds = getActivity().getWindowManager().getCurrentWindowMetrics().getBounds();
            widthPixels = bounds.width();
        }

        float density = displayMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return the optimal size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    /**
     * Builds the banner in code and adds it to the container only after it loads, so nothing takes
     * space until an ad exists; any exception hides the container.
     */
    private void loadBannerAd() {
        try {
            // Check if consent has been obtained before requesting ads
            ConsentManager consentManager = ((G9Application) getActivity().getApplication()).getConsentManager();
            // Without consent the container is hidden and no request is made.
            if (consentManager != null && !consentManager.canRequestAds()) {
                Log.d("AdMob", "Cannot request banner ad - consent not obtained");
                View container = getView().findViewById(R.id.banner_ad_container);
                if (container != null) {
                    container.setVisibility(View.GONE);
                }
                return;
            }
            
            // Ensure AdMob is initialized
            G9Application app = (G9Application) getActivity().getApplication();
            // AdMob is initialized through the application object before the first banner request.
            app.initializeAdMobWhenNeeded();
            
            // Get the LinearLayout container
            LinearLayout bannerAdContainer = getView().findViewById(R.id.banner_ad_container);
            
            // Without the container in the inflated layout, no AdView is created and nothing is
            // shown.
            if (bannerAdContainer == null) {
                Log.e("AdMob", "Banner ad container not found!");
                return;
            }
            
            // Create the AdView
            AdView adView = new AdView(getActivity());
            
            // Set ad unit ID
            String adUnitId = getString(R.string.ads_banner_id_grid);
            adView.setAdUnitId(adUnitId);
            
            // Set the adaptive ad size
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            
            // The listener fills or empties the container, and runs when the ad load ends in
            // success or failure.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d("AdMob", "Banner ad loaded successfully - creating divider and showing ad");
                    
                    // Clear the container
                    bannerAdContainer.removeAllViews();
                    
                    // Create 1dp divider with Divider_Color
                    View divider = new View(getActivity());
                    // One dp in pixels, for example 3 px at density 3, cut to an int; a density
                    // below 1 would round it to 0 and hide the divider.
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) (1 * getResources().getDisplayMetrics().density) // Convert 1dp to pixels
                    );
                    divider.setLayoutParams(dividerParams);
                    divider.setBackgroundColor(getResources().getColor(R.color.Divider_Color));
                    bannerAdContainer.addView(divider);
                    
                    // Create FrameLayout with 24dp top margin for ad
                    FrameLayout adFrameLayout = new FrameLayout(getActivity());
                    LinearLayout.LayoutParams adFrameParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Converts 24 dp to pixels, for example 72 px at density 3, so the ad sits
                    // below the divider.
                    adFrameParams.topMargin = (int) (24 * getResources().getDisplayMetrics().density); // Convert 24dp to pixels
                    adFrameLayout.setLayoutParams(adFrameParams);
                    adFrameLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    
                    // Center the AdView
                    FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    adViewParams.gravity = android.view.Gravity.CENTER;
                    // Centers the ad, whose adaptive width may be narrower than the full-width
                    // frame.
                    adView.setLayoutParams(adViewParams);
                    
                    adFrameLayout.addView(adView);
                    bannerAdContainer.addView(adFrameLayout);
                    
                    // Show the container when ad is loaded
                    bannerAdContainer.setVisibility(View.VISIBLE);
                }
                
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // On failure the container is emptied and hidden, so no empty divider stays on
                    // screen.
                    Log.e("AdMob", "Failed to load banner ad: " + error.getMessage());
                    
                    // Clear the container and hide it when ad fails to load
                    bannerAdContainer.removeAllViews();
                    bannerAdContainer.setVisibility(View.GONE);
                }
            });
            
            // Load the ad with consent-aware configuration
            AdRequest adRequest = consentManager != null ? 
                consentManager.createAdRequest() : 
                new AdRequest.Builder().build();
            // The request uses the consent manager's AdRequest when one exists, matching the
            // interstitial.
            adView.loadAd(adRequest);
            
        } catch (Exception e) {
            Log.e("AdMob", "Error loading banner ad: " + e.getMessage(), e);
            
            // Hide the container on error
            if (getView() != null) {
                LinearLayout bannerAdContainer = getView().findViewById(R.id.banner_ad_container);
                if (bannerAdContainer != null) {
                    bannerAdContainer.removeAllViews();
                    bannerAdContainer.setVisibility(View.GONE);
                }
            }
        }
    }

}
