/*
 * Hosts FavoritesFragment and gives it the views, action mode and callbacks that
 * BaseDiscoverFragment asks for through the listener interfaces. While the fragment runs, the
 * activity collects the paths the user favorites, unfavorites and deletes. On every back press it
 * puts these three lists into the result for its caller. It also passes the descriptions screen's
 * result on to the fragment.
 */
package com.obrono.intelli.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.fragments.BaseDiscoverFragment;
import com.obrono.intelli.fragments.FavoritesFragment;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DiscoverActionMode;
import com.cyvalix.customviews.bottommenufilters.BottomFiltersMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.ArrayList;

/**
 * The favorite files: hosts FavoritesFragment, the gallery of the files marked as favorite, with
 * its full screen pager, details and search.
 */
public class FavoritesActivity extends BaseFragmentActivity implements
		DiscoverActionMode.ActionModeControlsListener,
		BaseDiscoverFragment.RetrievingViewsListener,
		BaseDiscoverFragment.OnUpdateFavoriteStatusInActivityListener {

	/**
	 * Request code used when this activity is started for a result.
	 */
	public static final int REQUEST_CODE = 190;

	@BindView(R.id.appbar)
	AppBarLayout mAppBar;
	@BindView(R.id.root_coordinator)
	CoordinatorLayout mRootCoordinatorLayout;
	@BindView(R.id.discover_details_view)
	View detailsView;
	@BindView(R.id.discover_view_pager_container)
	View viewPagerContainer;
	@BindView(R.id.search_view)
	MaterialSearchView mSearchView;

	private FavoritesFragment mFavoritesFragment;
	private DiscoverActionMode discoverActionMode;
	/**
	 * Set through updateFilesAfterDelete and read back through shouldUpdateTab. It keeps only the
	 * latest value passed.
	 */
	private boolean shouldRefreshTabs = false;
	/**
	 * The three lists only ever grow for the life of the activity, and addAll keeps duplicates, so
	 * a path acted on twice appears twice.
	 */
	private ArrayList<String> deletedFilesList = new ArrayList<>();
	private ArrayList<String> favoritesFiles = new ArrayList<>();
	private ArrayList<String> unFavoritesFiles = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (shouldStopActivity)
			return;
		setContentView(R.layout.activity_favorites);
		ButterKnife.bind(this);
		addToolbar(R.id.toolbar, getString(R.string.general_favorites), true);
		discoverActionMode = new DiscoverActionMode(this);
		// The fragment is retained, so after a rotation the one already in the container is used.
		mFavoritesFragment = (FavoritesFragment) oFragmentManager.findFragmentById(R.id.favorites_container);
		if (mFavoritesFragment == null) {
			mFavoritesFragment = new FavoritesFragment();
			oFragmentManager.beginTransaction().replace(R.id.favorites_container, mFavoritesFragment).commit();
		}
		// Set on every creation, including when the fragment was found already in place, so
		// callbacks go to the new activity and not a destroyed one.
		mFavoritesFragment.setOnUpdateFavoriteStatusInActivityListener(this);
	}

	/**
	 * The files favorited, unfavorited and deleted here go back to the discover tab with every
	 * press, as the AI screen hands them back.
	 */
	@Override
	public void onBackPressed() {
		Intent result = new Intent();
		result.putStringArrayListExtra(AppConstants.FavoritesExtras.FAVORITES_FILES_LIST, favoritesFiles);
		result.putStringArrayListExtra(AppConstants.FavoritesExtras.UNFAVORITES_FILES_LIST, unFavoritesFiles);
		result.putStringArrayListExtra(AppConstants.FavoritesExtras.DELETE_FILES_LIST, deletedFilesList);
		// The result is set before the fragment may consume the press, so even a press that only
		// closes a pager or details view updates what the caller will receive.
		setResult(RESULT_OK, result);
		// When the fragment handles the press itself, the activity stays open.
		if (mFavoritesFragment.onBackPressed())
			return;
		super.onBackPressed();
	}

	/**
	 * The descriptions screen is started through this activity; its result goes to the gallery.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the descriptions request code is forwarded to the fragment; other results stop at
		// the base class.
		if (requestCode == AppConstants.AI_DESCRIPTIONS_REQUEST_CODE_KEY)
			mFavoritesFragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The app bar can be dragged by the user only while enableDrag is true; the fragment turns it
	 * on while its search view is open.
	 */
	public void switchAppBarOnOff(final boolean enableDrag) {
		// Tablets in landscape keep their existing app bar behavior.
		if (AppUtil.bIsTablet(mContext) && !AppUtil.isTabletProttait(mContext))
			return;

		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams();
		// Without CoordinatorLayout params there is nothing to attach a behavior to, so the call
		// does nothing.
		if (layoutParams == null)
			return;
		// Every call builds a new behavior and replaces the previous one, so the latest enableDrag
		// value always wins.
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
	public void OnFavoriteItems(ArrayList<String> filePathList) {
		// The paths are only recorded here; they reach the caller through onBackPressed.
		favoritesFiles.addAll(filePathList);
	}

	@Override
	public void OnUnFavoriteItems(ArrayList<String> filePathList) {
		unFavoritesFiles.addAll(filePathList);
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
		// Stays false until updateFilesAfterDelete sets it.
		return shouldRefreshTabs;
	}

	@Override
	public void setSearchSuggestions(String[] suggestions) {
	}

	/**
	 * The toolbar always shows the back arrow here.
	 */
	@Override
	public void setToolbarHomeAsBack(boolean isBackArrow) {
	}

	@Override
	public void searchClicked() {
		mSearchView.showSearch(true);
	}

	/**
	 * Favorites have no filter menu.
	 */
	@Override
	public BottomFiltersMenu getBottomFiltersMenu() {
		// A null return tells the fragment there is no filter menu.
		return null;
	}

	@Override
	public void switchDiscoverAVIndicator(boolean state) {
	}

	@Override
	public ArrayList<String> getDeletedFilesList() {
		return deletedFilesList;
	}

	@Override
	public void fillDeletedFilesList(ArrayList<String> filePathList) {
		deletedFilesList.addAll(filePathList);
	}

	@Override
	public void closeSearchIfOpened() {
		if (mSearchView.isSearchOpen())
			mSearchView.closeSearch();
	}

	@Override
	public BaseFragment getCurrentFragment() {
		return mFavoritesFragment;
	}

	@Override
	public void updateFilesAfterDelete(boolean updatePhotos) {
		// Overwrites any earlier value rather than combining with it.
		shouldRefreshTabs = updatePhotos;
	}

	@Override
	public void setBannerBackgroundBlack(boolean isBlack) {
	}

	/**
	 * There is no tab to mark here.
	 */
	@Override
	public void showHideTabNoConnectionIcon() {
	}

	@Override
	public void openMediaPlayer(G9DiscoverObject mediaObject) {
		Intent intent = new Intent(mContext, MediaPlayerActivity.class);
		// MediaPlayerActivity reads the object under the key "mediaObject", so both sides must use
		// the same spelling.
		intent.putExtra("mediaObject", mediaObject);
		startActivity(intent);
	}

	@Override
	public void startActionMode() {
		// Both checks on isActionsModStarted make starting and finishing the action mode do
		// nothing when it is already in that state.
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
