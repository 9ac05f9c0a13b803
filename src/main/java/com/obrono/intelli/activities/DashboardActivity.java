/*
 * Hosts the main tabbed screen. onCreate binds the views, builds the navigation drawer and the
 * pager, then applies the launching intent's extras; onNewIntent applies the extras of later
 * intents to the same instance. The pager adapter is the hub, mapping tabs by simple class name to
 * positions and fragments. Fragments reach the activity through the listener interfaces it
 * implements: they get shared views, the filter menu and the action mode, and ask it to show tab
 * badges, open the player or mark tabs for refresh. Drawer clicks and returned activity results
 * are routed to other screens or to the tab that asked.
 */
package com.obrono.intelli.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.adapters.ServicesRecyclerAdapter;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.base.BaseViewPagerAdapter;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.customviews.CustomViewPager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.ServicesSDK.BasesServicesUtils;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.fragments.AIFragment;
import com.obrono.intelli.fragments.BaseDiscoverFragment;
import com.obrono.intelli.fragments.DashboardFragment;
import com.obrono.intelli.fragments.DiscoverFragment;
import com.obrono.intelli.fragments.SettingsFragment;
import com.obrono.intelli.fragments.StoreContainerFragment;
import com.obrono.intelli.services.AutoDeleteService;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DiscoverActionMode;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.cyvalix.customviews.bottommenufilters.BottomFiltersMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

/**
 * The main screen: tabs for the dashboard, the discover gallery, the AI page and the store, and a
 * drawer leading to the other screens. Extras: "selected_tab_name" (simple class name of the tab to
 * show), "should_reset_dialog_flag", "show_services_dialog" and "External_Permission_needed".
 */
public class DashboardActivity extends BaseFragmentActivity implements
        BaseDiscoverFragment.RetrievingViewsListener,
        DiscoverActionMode.ActionModeControlsListener,
        AIFragment.HideAITabHighlight {

    /**
     * Identifiers given to the drawer items and compared in handleDrawerItemClick, so each value
     * must be distinct.
     */
    private static final long DRAWER_FAVORITES = 1;
    private static final long DRAWER_RESTORE = 2;
    private static final long DRAWER_DATA_SELECTIONS = 3;
    private static final long DRAWER_SERVICES = 4;
    private static final long DRAWER_SETTINGS = 5;
    /**
     * Request code for SettingsActivity. onActivityResult checks it against the result codes that
     * settings can return.
     */
    private static final int SETTINGS_REQUEST = 5;

    /**
     * True while a dashboard exists, so the screens that open it do not open a second one.
     */
    public static boolean isActivityRunning = false;
    /**
     * Set when opened from a storage notification; the dashboard tab shows its storage dialog
     * again and clears the flag.
     */
    public boolean shouldResetStorageDialogFlag = false;

    /**
     * ButterKnife fills these fields in onCreate. They are null until ButterKnife.bind runs, so
     * nothing may use them earlier.
     */
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;
    @BindView(R.id.root_coordinator)
    CoordinatorLayout mRootCoordinatorLayout;
    @BindView(R.id.discover_details_view)
    View detailsView;
    @BindView(R.id.discover_view_pager_container)
    View viewPagerContainer;
    @BindView(R.id.pager)
    CustomViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.search_view)
    MaterialSearchView mSearchView;
    @BindView(R.id.bottom_filters_menu)
    BottomFiltersMenu mBottomFiltersMenu;

    /**
     * Created in initViewPager. Almost every method resolves tabs through it, so it must exist
     * before handleExtras or the delayed task posted in onResume run.
     */
    private BaseViewPagerAdapter mPagerAdapter;
    /**
     * Created once per activity and shared with the discover fragments through
     * getDiscoverActionMode.
     */
    private DiscoverActionMode discoverActionMode;
    private Drawer mDrawer;
    /**
     * Kept so that enableOrDisableDrawerOptions can enable or disable this entry after the drawer
     * is built.
     */
    private PrimaryDrawerItem mDataSelectionsItem;
    /**
     * Set by updateFilesAfterDelete and read by the tabs through shouldUpdateTab; nothing in this
     * class sets it back.
     */
    private boolean shouldRefreshTabs = false;
    /**
     * Collects the paths reported through fillDeletedFilesList. addAll keeps duplicates, and
     * getDeletedFilesList returns the live list.
     */
    private ArrayList<String> deletedFilesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class sets shouldStopActivity, onCreate returns before any view, drawer or
        // pager exists, and isActivityRunning is left unchanged.
        if (shouldStopActivity)
            return;
        // Static, so it belongs to the class rather than this instance, and stays true until
        // onDestroy clears it.
        isActivityRunning = true;
        setContentView(R.layout.activity_dashboard);
        // Must follow setContentView, because the bound ids are looked up in the inflated layout.
        ButterKnife.bind(this);
        addToolbar(R.id.toolbar);
        enableDoubleBackPress(true);
        // The order matters: initDrawer uses the toolbar added just above, and handleExtras needs
        // the adapter that initViewPager creates.
        discoverActionMode = new DiscoverActionMode(this);
        initDrawer();
        initViewPager();
        handleExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the intent that first launched the
        // activity.
        setIntent(intent);
        handleExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shown tab is refreshed once its view exists; on the first start the pager creates
        // the tab views after this.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The current fragment is read when the task runs, 300 ms later, so a tab switch
                // in the meantime refreshes the newly shown tab.
                BaseFragment fragment = mPagerAdapter.getCurrentFragment();
                // Skipped when the pager has no current fragment yet or its view has not been
                // created.
                if (fragment != null && fragment.getView() != null)
                    fragment.OnUpdateView();
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        isActivityRunning = false;
        super.onDestroy();
    }

    private void initDrawer() {
        // Every item is non-selectable and withSelectedItem(-1) starts with none selected, so a
        // click only triggers handleDrawerItemClick and leaves no item highlighted.
        mDataSelectionsItem = new PrimaryDrawerItem().withIdentifier(DRAWER_DATA_SELECTIONS).withName(R.string.title_data_selections).withSelectable(false);
        mDrawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(getToolBar())
                .withHeader(R.layout.drawer_header)
                .withSelectedItem(-1)
                .addDrawerItems(
                        new PrimaryDrawerItem().withIdentifier(DRAWER_FAVORITES).withName(R.string.general_favorites).withSelectable(false),
                        new PrimaryDrawerItem().withIdentifier(DRAWER_RESTORE).withName(R.string.drawer_restore).withSelectable(false),
                        mDataSelectionsItem,
                        new PrimaryDrawerItem().withIdentifier(DRAWER_SERVICES).withName(R.string.connect_services).withSelectable(false),
                        new PrimaryDrawerItem().withIdentifier(DRAWER_SETTINGS).withName(R.string.settings_title).withSelectable(false))
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        handleDrawerItemClick(drawerItem.getIdentifier());
                        // Returning false lets the drawer library close the drawer itself after
                        // the click.
                        return false;
                    }
                })
                // While a tab shows a back arrow, the arrow goes back instead of opening the drawer.
                .withOnDrawerNavigationListener(new Drawer.OnDrawerNavigationListener() {
                    @Override
                    public boolean onNavigationClickListener(View clickedView) {
                        onBackPressed();
                        // Returning true marks the navigation click as handled, so the drawer does
                        // not also open.
                        return true;
                    }
                })
                .build();
        // Both calls read mDrawer, so they must run after build() has assigned it.
        updateDrawerHeaderInfo();
        enableOrDisableDrawerOptions();
    }

    private void handleDrawerItemClick(long identifier) {
        // Favorites and settings open for a result so that their outcome comes back through
        // onActivityResult. An identifier that matches no constant does nothing.
        if (identifier == DRAWER_FAVORITES)
            startActivityForResult(new Intent(mContext, FavoritesActivity.class), FavoritesActivity.REQUEST_CODE);
        else if (identifier == DRAWER_RESTORE)
            startActivity(new Intent(mContext, RestoreActivity.class));
        else if (identifier == DRAWER_DATA_SELECTIONS)
            startActivity(new Intent(mContext, DataSelectionsActivity.class));
        else if (identifier == DRAWER_SERVICES)
            showServicesDialog();
        else if (identifier == DRAWER_SETTINGS)
            startActivityForResult(new Intent(mContext, SettingsActivity.class), SETTINGS_REQUEST);
    }

    /**
     * The AI tab is there when the plan allows faces or labels, the store tab when the user may
     * buy.
     */
    private void initViewPager() {
        // Swiping is off, so tabs change only through tab clicks or setCurrentItem.
        mViewPager.setPagingEnabled(false);
        mPagerAdapter = new BaseViewPagerAdapter(mContext, getSupportFragmentManager());
        mPagerAdapter.addFrag(new DashboardFragment(), getString(R.string.dashboard_tab_title));
        mPagerAdapter.addFrag(new DiscoverFragment(), getString(R.string.discover_tab_title));
        // The AI tab is left out only when faces and labels are both disabled. Because tabs may be
        // missing, positions vary: without the AI tab but with the store, the store sits at
        // position 2. This is why tabs are always looked up by class name.
        if (!(mPlanInfoUtil.IsAIFacesDisabled(mContext) && mPlanInfoUtil.IsAILabelsDisabled(mContext)))
            mPagerAdapter.addFrag(new AIFragment(), getString(R.string.title_AIPageFragment));
        if (AppUtil.canPurchase(mContext))
            mPagerAdapter.addFrag(new StoreContainerFragment(), getString(R.string.store_tab_title));

        // The extra wins over the remembered tab. getPosition can give a negative value for an
        // unknown or null name, which Math.max turns into the first tab.
        String selectedTab = getIntent().hasExtra("selected_tab_name") ? getIntent().getStringExtra("selected_tab_name")
                : SharedPrefUtil.getLastDashboardSelectedFragment(mContext);
        mPagerAdapter.setupAdapter(mViewPager, tabLayout, Math.max(mPagerAdapter.getPosition(selectedTab), 0), 3);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Saved under the simple class name, the same key getPosition takes, so the next
                // start reopens this tab.
                SharedPrefUtil.setLastDashboardSelectedFragment(mContext, mPagerAdapter.getItem(position).getClass().getSimpleName());
            }
        });

        // Each tab gets a custom view before any badge is shown, because setTabViewVisibility
        // looks for its views inside these custom views.
        for (int i = 0; i < tabLayout.getTabCount(); i++)
            tabLayout.getTabAt(i).setCustomView(R.layout.dashboard_tab_custom_view);
        // Compared by ordinal because the preference holds the enum's ordinal as an int.
        if (SharedPrefUtil.getAITabHighlightedStatus(mContext) == Enumeration.AITabHighlightStatus.Highlighted.ordinal())
            setTabViewVisibility(AIFragment.class, R.id.tab_red_badge, true);
    }

    private void setTabViewVisibility(Class<? extends BaseFragment> tabClass, int viewId, boolean visible) {
        // When the class has no tab, for example with no AI tab, the position is out of range and
        // getTabAt returns null, so nothing is changed.
        TabLayout.Tab tab = tabLayout.getTabAt(mPagerAdapter.getPosition(tabClass.getSimpleName()));
        if (tab != null && tab.getCustomView() != null)
            tab.getCustomView().findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void handleExtras(Intent intent) {
        if (intent.hasExtra("selected_tab_name")) {
            // Switches to the named tab without animation; a name that matches no tab is ignored.
            int position = mPagerAdapter.getPosition(intent.getStringExtra("selected_tab_name"));
            if (position >= 0)
                mViewPager.setCurrentItem(position, false);
        }
        // This line only ever sets the flag; clearing it is left to the tab that shows the storage
        // dialog.
        if (intent.getBooleanExtra(AppConstants.EXTRA_RESET_STORAGE_DIALOG_FALG, false))
            shouldResetStorageDialogFlag = true;
        // For these two extras only their presence matters, not their value.
        if (intent.hasExtra("show_services_dialog"))
            showServicesDialog();
        if (intent.hasExtra(AppConstants.ExtrenalPermissionNeeded))
            requestExternalPermission();
    }

    /**
     * Asks for the SD card access that deleting backed-up local copies there needs, and starts the
     * deletion once it is given.
     */
    private void requestExternalPermission() {
        documentPikerUtil.triggerStorageAccessFramework(new PermissionUtil.onPermissionResultListener() {
            @Override
            public void onPermissionGranted() {
                // Deletion starts only when auto delete is on and no backup is running, so the two
                // services do not run at the same time.
                if (SharedPrefUtil.isAutoDeleteEnabled(mContext) && !BackupService.isServiceRunning())
                    AutoDeleteService.startAutoDelete(mContext);
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }

    /**
     * Lists the cloud services the account can back up from. A picked connected one is synced and
     * browsed in the discover tab; any other is connected.
     */
    public void showServicesDialog() {
        // A RecyclerView built in code serves as the dialog's whole body.
        RecyclerView servicesList = new RecyclerView(mContext);
        servicesList.setLayoutManager(new LinearLayoutManager(mContext));
        // The dialog is created before the adapter so the listener can dismiss it; it is final so
        // the anonymous class can capture it.
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.connect_services)
                .setView(servicesList)
                .create();
        servicesList.setAdapter(new ServicesRecyclerAdapter(mContext, new ServicesRecyclerAdapter.OnServiceSelectedListener() {
            @Override
            public void onServiceSelected(BasesServicesUtils.ServiceType serviceType) {
                dialog.dismiss();
                // A connected service is opened in the discover tab; any other service goes
                // through the connect flow instead.
                if (BasesServicesUtils.isServiceConnected(mContext, serviceType)) {
                    // Switches to the discover tab before telling it which service to show.
                    // MachineSubType.valueOf needs a constant with the same name as the service
                    // type, or it throws IllegalArgumentException.
                    mViewPager.setCurrentItem(mPagerAdapter.getPosition(DiscoverFragment.class.getSimpleName()), false);
                    ((BaseDiscoverFragment) mPagerAdapter.getFragment(DiscoverFragment.class)).goToService(Enumeration.MachineSubType.valueOf(serviceType.name()));
                } else {
                    // DashboardActivity.this is needed here, because inside the listener plain
                    // this refers to the listener.
                    BasesServicesUtils.connectService(DashboardActivity.this, serviceType);
                }
            }
        }));
        dialog.show();
    }

    public DrawerLayout getNavigationDrawer() {
        return mDrawer.getDrawerLayout();
    }

    /**
     * What to back up cannot change while a backup runs, nor before this device's backup is
     * activated.
     */
    public void enableOrDisableDrawerOptions() {
        // The entry is re-enabled only when no backup is running and this device's backup is
        // active; the other drawer items are not touched.
        mDrawer.updateItem(mDataSelectionsItem.withEnabled(!BackupService.isServiceRunning() && SharedPrefUtil.isCurrentDeviceBackupActivated(mContext)));
    }

    public void updateDrawerHeaderInfo() {
        // Fills the name and email views of the drawer header layout with the current user's
        // details.
        View header = mDrawer.getHeader();
        ((TextView) header.findViewById(R.id.drawer_header_name)).setText(mUserInfoUtil.getUsrUserFullName());
        ((TextView) header.findViewById(R.id.drawer_header_email)).setText(mUserInfoUtil.getUsrEmail());
    }

    /**
     * After an upgrade flow the tabs show what the server says once the user is back: the
     * dashboard syncs the account when it resumes.
     */
    public void refreshFragmentsOnResume() {
        // Only sets a stored flag; the refresh itself happens later, when the dashboard tab reads
        // the flag.
        SharedPrefUtil.setShouldForceSyncInfo(mContext, true);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: first an open drawer, then the discover or store tab, which
        // may use it for its own navigation, and only then the base class.
        if (mDrawer.isDrawerOpen()) {
            mDrawer.closeDrawer();
            return;
        }
        BaseFragment fragment = getCurrentFragment();
        if (fragment instanceof BaseDiscoverFragment && ((BaseDiscoverFragment) fragment).onBackPressed())
            return;
        if (fragment instanceof StoreContainerFragment && ((StoreContainerFragment) fragment).onBackPressed())
            return;
        super.onBackPressed();
    }

    /**
     * Results of screens the tabs open through this activity go back to the tab that asked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first for every result. The conditions after it form one else-if chain, so at
        // most one branch handles a result.
        super.onActivityResult(requestCode, resultCode, data);
        // The AI branch checks that fragment for null because that tab may be absent. The store
        // branch checks that the tab exists before selecting it, so otherwise that result matches
        // no branch at all.
        if (requestCode == AppConstants.DYNAMIC_OFFER_ACTIVITY_REQUEST && resultCode == AppConstants.DYNAMIC_OFFER_FINISHED)
            invalidateOptionsMenu();
        else if ((requestCode == 9999 && resultCode == Activity.RESULT_OK) || requestCode == AppConstants.AI_DESCRIPTIONS_REQUEST_CODE_KEY)
            mPagerAdapter.getFragment(DiscoverFragment.class).onActivityResult(requestCode, resultCode, data);
        else if (requestCode == FavoritesActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK)
            mPagerAdapter.getFragment(DiscoverFragment.class).onActivityResult(requestCode, resultCode, data);
        else if (requestCode == 189 && mPagerAdapter.getFragment(AIFragment.class) != null)
            mPagerAdapter.getFragment(AIFragment.class).onActivityResult(requestCode, resultCode, data);
        // Settings closes with what the user asked for there: the store, or fresh figures after an
        // account sync or a claimed easter-egg prize (155).
        else if (requestCode == SETTINGS_REQUEST && resultCode == SettingsFragment.REQUEST_OPEN_SOTRE
                && mPagerAdapter.getPosition(StoreContainerFragment.class.getSimpleName()) >= 0)
            mViewPager.setCurrentItem(mPagerAdapter.getPosition(StoreContainerFragment.class.getSimpleName()), false);
        else if (requestCode == SETTINGS_REQUEST && (resultCode == SettingsFragment.REQUEST_SYNC_ACC || resultCode == 155))
            refreshFragmentsOnResume();
    }

    @Override
    public void onHideAiTabHighlight() {
        // Hides the AI tab's red badge when the AI fragment reports it has been seen.
        setTabViewVisibility(AIFragment.class, R.id.tab_red_badge, false);
    }

    @Override
    public DiscoverActionMode getDiscoverActionMode() {
        return discoverActionMode;
    }

    @Override
    public View getViewPagerContainer() {
        return viewPagerContainer;
    }

    @Override
    public View getDetailsView() {
        return detailsView;
    }

    @Override
    public View getRootCoordinatorLayout() {
        return mRootCoordinatorLayout;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return mAppBar;
    }

    @Override
    public boolean shouldUpdateTab() {
        // Returns whatever updateFilesAfterDelete last set.
        return shouldRefreshTabs;
    }

    @Override
    public void setSearchSuggestions(String[] suggestions) {
    }

    /**
     * A back arrow replaces the drawer button while a tab has somewhere to go back to.
     */
    @Override
    public void setToolbarHomeAsBack(boolean isBackArrow) {
        // Both calls are needed: the drawer toggle stops showing its own icon, and the action bar
        // shows the up arrow. Taps on that arrow reach the drawer's navigation listener, which
        // calls onBackPressed.
        mDrawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(!isBackArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isBackArrow);
    }

    /**
     * Search lives in the discover tab.
     */
    @Override
    public void searchClicked() {
        // Switches to the discover tab first so the search opens over that tab.
        mViewPager.setCurrentItem(mPagerAdapter.getPosition(DiscoverFragment.class.getSimpleName()), false);
        mSearchView.showSearch(true);
    }

    @Override
    public BottomFiltersMenu getBottomFiltersMenu() {
        return mBottomFiltersMenu;
    }

    /**
     * Shows on the discover tab that the gallery is being indexed.
     */
    @Override
    public void switchDiscoverAVIndicator(boolean state) {
        // Shows or hides the indexing indicator in the discover tab's custom view.
        setTabViewVisibility(DiscoverFragment.class, R.id.tab_indexing_indicator, state);
    }

    @Override
    public ArrayList<String> getDeletedFilesList() {
        return deletedFilesList;
    }

    @Override
    public void fillDeletedFilesList(ArrayList<String> filePathList) {
        // Appends without removing duplicates, to the same list getDeletedFilesList hands out.
        deletedFilesList.addAll(filePathList);
    }

    @Override
    public void closeSearchIfOpened() {
        // Guarded, so calling this while search is closed does nothing.
        if (mSearchView.isSearchOpen())
            mSearchView.closeSearch();
    }

    @Override
    public BaseFragment getCurrentFragment() {
        return mPagerAdapter.getCurrentFragment();
    }

    @Override
    public void updateFilesAfterDelete(boolean updatePhotos) {
        // Overwrites the flag rather than OR-ing it, so a later call with false cancels an earlier
        // true.
        shouldRefreshTabs = updatePhotos;
    }

    /**
     * The dashboard has no banner over the gallery; the full screen viewer has its own background.
     */
    @Override
    public void setBannerBackgroundBlack(boolean isBlack) {
    }

    @Override
    public void showHideTabNoConnectionIcon() {
        // The no-connection icon is shown exactly when the device has no internet connection.
        setTabViewVisibility(DiscoverFragment.class, R.id.tab_no_connection_icon, !AppUtil.isInternetConnectionsAvailble(mContext));
    }

    @Override
    public void openMediaPlayer(G9DiscoverObject mediaObject) {
        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
        // The object is passed under the key "mediaObject", which the player screen must read with
        // the same key.
        intent.putExtra("mediaObject", mediaObject);
        startActivity(intent);
    }

    @Override
    public void startActionMode() {
        // The isActionsModStarted guard makes repeated calls start the action mode only once;
        // finishActionMode has the same guard.
        if (!discoverActionMode.isActionsModStarted)
            discoverActionMode.start();
    }

    @Override
    public void updateActionModeText(String text) {
        discoverActionMode.setTitle(text);
    }

    @Override
    public void finishActionMode() {
        if (discoverActionMode.isActionsModStarted)
            discoverActionMode.finish();
    }
}
