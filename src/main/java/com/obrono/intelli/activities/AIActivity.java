/*
 * Hosts the AI browsing screens in a view pager holding up to two tab fragments, faces and labels,
 * each added only when the plan info does not disable it. The child fragments report favorite
 * changes and deleted files through listener callbacks. The activity collects these in lists and
 * sends them back as the activity result whenever back is pressed. A translucent overlay view
 * fades out on any touch, page change or back press. A connectivity receiver is registered only
 * between onResume and onPause and forwards each broadcast as a dashboard status update through
 * UIBroadcastReceiver.
 */
package com.obrono.intelli.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.base.BaseViewPagerAdapter;
import com.obrono.intelli.customviews.CustomViewPager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.fragments.AIBrowseFragment;
import com.obrono.intelli.fragments.AIFacesBrowseFragment;
import com.obrono.intelli.fragments.AIFacesTabFragment;
import com.obrono.intelli.fragments.AITabFragment;
import com.obrono.intelli.fragments.BaseDiscoverFragment;
import com.obrono.intelli.receivers.UIBroadcastReceiver;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DiscoverActionMode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.cyvalix.customviews.bottommenufilters.BottomFiltersMenu;

import java.util.ArrayList;

public class AIActivity extends BaseFragmentActivity implements
		DiscoverActionMode.ActionModeControlsListener,
		BaseDiscoverFragment.RetrievingViewsListener,
		BaseDiscoverFragment.OnUpdateFavoriteStatusInActivityListener {
	/**
	 * Request code for which onActivityResult forwards a RESULT_OK result to the faces tab
	 * fragment, but only if that tab was added.
	 */
	public static final int POSSIBLE_MATCHES_REQUEST = 1000;
	public static final int REQUEST_SEARCH_THINGS = 1220;

	/**
	 * The type travels as its enum ordinal, which onCreate reads back with getIntExtra defaulting
	 * to 0. When the selectedFace extra is present, initViewPager and onBackPressed keep the tab
	 * layout hidden.
	 */
	public static void startActivity(Context context, Enumeration.AItypes type, AiFace selectedFace) {
		Intent intent = new Intent(context, AIActivity.class);
		intent.putExtra("type", type.ordinal());
		intent.putExtra("selectedFace",selectedFace);
		context.startActivity(intent);
	}

	public static void startActivity(Context context, Enumeration.AItypes type) {
		Intent intent = new Intent(context, AIActivity.class);
		intent.putExtra("type", type.ordinal());
		context.startActivity(intent);
	}

	/**
	 * The context is cast to Activity to start for a result, so passing any other Context throws
	 * ClassCastException.
	 */
	public static void startActivityWithResult(Context context,int REQUEST_CODE, Enumeration.AItypes type) {
		Intent intent = new Intent(context, AIActivity.class);
		intent.putExtra("type", type.ordinal());
		((Activity)context).startActivityForResult(intent,REQUEST_CODE);
	}


	@BindView(R.id.appbar)
	AppBarLayout mAppBar;
	@BindView(R.id.root_coordinator)
	CoordinatorLayout mRootCoordinatorLayout;
	@BindView(R.id.discover_details_view)
	View detailsView;
	@BindView(R.id.discover_view_pager_container)
	View viewPagerCotnainer;
	@BindView(R.id.pager)
	CustomViewPager mViewPager;
	@BindView(R.id.tab_layout)
	TabLayout tabLayout;

	@BindView(R.id.blured_view)
	View blurOverlayView;
	private BaseViewPagerAdapter mPagerAdapter;
	private DiscoverActionMode discoverActionMode;
	/**
	 * These hold the uuids that the tab fragments reported as unfavorited or favorited during this
	 * visit. onBackPressed returns them as result extras.
	 */
	private ArrayList<String> unFavoritesFiles;
	private ArrayList<String> favoritesFiles;



	@Override
	public void setBannerBackgroundBlack(boolean showOverlay) {

	}

	public TabLayout getTabLayout(){
		return tabLayout;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aitags);
		// Views must be bound before initViewPager and the overlay listener use them.
		ButterKnife.bind(this);
		addToolbar(R.id.toolbar, "", true);
		discoverActionMode = new DiscoverActionMode(this);
		initViewPager(getIntent().getIntExtra("type", 0));
		blurOverlayView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideBluredView();
			}
		});
		unFavoritesFiles = new ArrayList<>();
		favoritesFiles = new ArrayList<>();
	}




	/**
	 * Each connectivity change triggers a dashboard status broadcast through the
	 * UIBroadcastReceiver singleton.
	 */
	BroadcastReceiver mNetworkStateReciever = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			UIBroadcastReceiver.getInstance(mContext).sendDashboardStatus();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// From Android 13 (TIRAMISU) on, the receiver is registered as not exported, so broadcasts
		// from other apps are not delivered to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mNetworkStateReciever, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION),Context.RECEIVER_NOT_EXPORTED);
		}else{
			registerReceiver(mNetworkStateReciever, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		// Refreshes the current pager fragment 300 ms after resume. The null check skips the
		// refresh when the adapter has no current fragment.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				BaseFragment fragment = mPagerAdapter.getCurrentFragment();
				if (fragment != null)
					fragment.OnUpdateView();
			}
		}, 300);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This must stay paired with the registration in onResume, because unregistering a
		// receiver that is not registered throws IllegalArgumentException.
		unregisterReceiver(mNetworkStateReciever);
	}

	private void initViewPager(int type) {
		mViewPager.setPagingEnabled(false);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		mPagerAdapter = new BaseViewPagerAdapter(mContext, getSupportFragmentManager());
		tabLayout.setMinimumHeight(getToolBar().getHeight());
		// The tab strip is shown only when the screen was not opened for a specific face.
		if (!getIntent().hasExtra("selectedFace"))
			tabLayout.setVisibility(View.VISIBLE);
		else
			tabLayout.setVisibility(View.GONE);
		// Tabs are added faces first, then labels, each only if its feature is enabled. So the
		// labels tab sits at position 0 when faces is disabled and at 1 otherwise, and with both
		// disabled the adapter has no pages.
		if (!mPlanInfoUtil.IsAIFacesDisabled(mContext)) {
			AIFacesTabFragment aiFacesTab = new AIFacesTabFragment();
			aiFacesTab.setOnUpdateFavoriteStatusInActivityListener(this);
			mPagerAdapter.addFrag(aiFacesTab, getString(R.string.faces_activity_title));
		}
		if (!mPlanInfoUtil.IsAILabelsDisabled(mContext)) {

			AITabFragment aiTab = new AITabFragment();
			aiTab.setOnUpdateFavoriteStatusInActivityListener(this);
			mPagerAdapter.addFrag(aiTab, getString(R.string.tags_activity_title));
		}
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Any page change dismisses the overlay.
				hideBluredView();


			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mPagerAdapter.setupAdapter(mViewPager, tabLayout, type, 3);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch while the overlay is visible starts hiding it. The event is still dispatched
		// normally, so the touch also reaches the views underneath.
		if (blurOverlayView.getVisibility() == View.VISIBLE)
			hideBluredView();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void setSearchSuggestions(String[] data) {

	}

	@Override
	public void showHideTabNoConnectionIcon() {

	}

	@Override
	public void setToolbarHomeAsBack(boolean value) {

	}



	@Override
	public void onBackPressed() {
		// b means the back press was handled here. Hiding the overlay sets it, but when the
		// current page is a faces or labels tab, that tab's own onBackPressed result replaces it.
		boolean b = false;
		if (blurOverlayView.getVisibility() == View.VISIBLE) {
			hideBluredView();
			b = true;
		}
		if (mPagerAdapter.getCurrentFragment() instanceof AIFacesTabFragment)
			b = ((AIFacesTabFragment) mPagerAdapter.getCurrentFragment()).onBackPressed();
		else if (mPagerAdapter.getCurrentFragment() instanceof AITabFragment)
			b = ((AITabFragment) mPagerAdapter.getCurrentFragment()).onBackPressed();
		// Tab visibility follows the inner fragment now shown. Only the faces browse fragment,
		// when opened for a selected face, keeps the tabs hidden.
		if (getCurrentFragment() instanceof AIBrowseFragment)
			tabLayout.setVisibility(View.VISIBLE);
		else {
			if (getCurrentFragment() instanceof AIFacesBrowseFragment) {
				if (!getIntent().hasExtra("selectedFace"))
					tabLayout.setVisibility(View.VISIBLE);
				else
					tabLayout.setVisibility(View.GONE);
			} else
				tabLayout.setVisibility(View.VISIBLE);
		}
		// The result is set on every back press, including ones a fragment consumes, so the latest
		// deleted, favorited and unfavorited lists are returned whenever the activity finally
		// finishes.
		final Intent result = new Intent();
		result.putExtra(DELETE_FILES_LIST,deletedFilesList);
		result.putExtra("unfavoritesFilesList",unFavoritesFiles);
		result.putExtra("favoritesFilesList",favoritesFiles);

		setResult(Activity.RESULT_OK, result);
		// A handled back press keeps the activity open.
		if (b)
			return;

		super.onBackPressed();
	}

	@Override
	public android.view.View getViewPagerContainer() {
		return viewPagerCotnainer;
	}

	@Override
	public void switchDiscoverAVIndicator(boolean indexing) {

	}

	@Override
	public com.google.android.material.appbar.AppBarLayout getAppBarLayout() {
		return mAppBar;
	}

	@Override
	public android.view.View getRootCoordinatorLayout() {
		return mRootCoordinatorLayout;
	}

	@Override
	public View getDetailsView() {
		return detailsView;
	}

	@Override
	public com.cyvalix.customviews.bottommenufilters.BottomFiltersMenu getBottomFiltersMenu() {
		// This screen provides no bottom filters menu, so callers receive null.
		return null;
	}

	@Override
	public BaseFragment getCurrentFragment() {
		// Resolves two levels: the pager page is a tab fragment, and the tab's own current child
		// is returned. It returns null when the page is neither tab type.
		BaseFragment currentFragment = mPagerAdapter.getCurrentFragment();
		if (currentFragment instanceof AIFacesTabFragment) {
			AIFacesTabFragment tabFragment = (AIFacesTabFragment) currentFragment;
			return tabFragment.getCurrentFragment();
		} else if (currentFragment instanceof AITabFragment) {
			AITabFragment tabFragment = (AITabFragment) currentFragment;
			return tabFragment.getCurrentFragment();
		}
		return null;
	}

	@Override
	public DiscoverActionMode getDiscoverActionMode() {
		return discoverActionMode;
	}

	@Override
	public void openMediaPlayer(G9DiscoverObject g9DiscoverObject) {
		Intent intent = new Intent(mContext, MediaPlayerActivity.class);
		intent.putExtra("mediaObject", g9DiscoverObject);
		startActivity(intent);
	}

	@Override
	public void searchClicked() {
		((AITabFragment) mPagerAdapter.getFragment(AITabFragment.class)).getSearchView();
		((AITabFragment) mPagerAdapter.getFragment(AITabFragment.class)).getSearchView().showSearch(true);

	}

	public boolean shouldRefreshTabs = false;

	@Override
	public void updateFilesAfterDelete(boolean shouldRefreshTabs) {
		// The flag is stored here and reported later by shouldUpdateTab.
		this.shouldRefreshTabs = shouldRefreshTabs;
	}

	/**
	 * Extra key under which onBackPressed returns the deleted files list.
	 */
	public String DELETE_FILES_LIST = "deleteFilesList";

	@Override
	public ArrayList<String> getDeletedFilesList() {
		return deletedFilesList;
	}

	public ArrayList<String> deletedFilesList = new ArrayList<>();

	@Override
	public void fillDeletedFilesList(ArrayList<String> files) {
		// Files accumulate across calls, and duplicates are kept.
		deletedFilesList.addAll(files);
	}

	@Override
	public boolean shouldUpdateTab() {
		return shouldRefreshTabs;
	}

	@Override
	public void closeSearchIfOpened() {
		((AITabFragment) mPagerAdapter.getFragment(AITabFragment.class)).getSearchView();
		((AITabFragment) mPagerAdapter.getFragment(AITabFragment.class)).getSearchView().closeSearch();
		((AITabFragment) mPagerAdapter.getFragment(AITabFragment.class)).getSearchView().clearFocus();
	}

	@Override
	public void startActionMode() {
		// Both guards check the action mode's started flag, so start and finish never run twice in
		// a row.
		if (!discoverActionMode.isActionsModStarted)
			discoverActionMode.start();
	}

	@Override
	public void updateActionModeText(String s) {
		discoverActionMode.setTitle(s);
	}

	@Override
	public void finishActionMode() {
		if (discoverActionMode.isActionsModStarted)
			discoverActionMode.finish();
	}

	private void showBluredView() {
		// Alpha is reset to 0 before the view becomes visible, so the fade starts from fully
		// transparent and rises to 0.7 over 500 ms.
		blurOverlayView.animate().alpha(0).start();
		blurOverlayView.setVisibility(View.VISIBLE);
		blurOverlayView.animate().alpha(.7f).setDuration(500).start();
	}

	public void hideBluredView() {
		// The view becomes GONE only after the 500 ms fade ends. Until then it counts as VISIBLE
		// for the touch and back checks.
		blurOverlayView.animate().alpha(0).setDuration(500).withEndAction(new Runnable() {
			@Override
			public void run() {
				blurOverlayView.setVisibility(View.GONE);
			}
		}).start();
	}

	public void switchAppBarOnOff(final boolean enableDrag) {
		// On a tablet in landscape this returns early and leaves the app bar behavior unchanged.
		if (AppUtil.bIsTablet(mContext) && !AppUtil.isTabletProttait(mContext))
			return;

		if (mAppBar.getLayoutParams() == null)
			return;

		CoordinatorLayout.LayoutParams layoutParams;
		if (AppUtil.bIsTablet(mContext) && !AppUtil.isTabletProttait(mContext)) {
			layoutParams = (CoordinatorLayout.LayoutParams) ((LinearLayout) mAppBar
					.getParent()).getLayoutParams();
		} else {
			layoutParams = (CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams();
		}
		if (layoutParams == null)
			return;
		// Replaces the app bar's coordinator behavior with a new one whose drag callback returns
		// the captured flag. With enableDrag false, the user cannot collapse or expand the app bar
		// by dragging it directly.
		AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
		behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
			@Override
			public boolean canDrag(AppBarLayout appBarLayout) {
				return enableDrag;
			}
		});
		layoutParams.setBehavior(behavior);

	}

	@Override
	public void OnUnFavoriteItems(ArrayList<String> uuids) {
		// Uuids are appended without de-duplication, so an item favorited and later unfavorited
		// appears in both lists.
		unFavoritesFiles.addAll(uuids);
	}

	@Override
	public void OnFavoriteItems(ArrayList<String> uuids) {
		favoritesFiles.addAll(uuids);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are routed: request code 9999 goes to the labels tab, and
		// POSSIBLE_MATCHES_REQUEST goes to the faces tab if it was added.
		if (requestCode == 9999 && resultCode == Activity.RESULT_OK)
			mPagerAdapter.getFragment(AITabFragment.class).onActivityResult(requestCode, resultCode, data);
		else if (requestCode == POSSIBLE_MATCHES_REQUEST && resultCode == Activity.RESULT_OK)
			if (mPagerAdapter.getFragment(AIFacesTabFragment.class) != null)
				mPagerAdapter.getFragment(AIFacesTabFragment.class).onActivityResult(requestCode, resultCode, data);
	}

}
