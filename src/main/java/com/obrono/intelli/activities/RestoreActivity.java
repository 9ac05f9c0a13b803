/*
 * Lists backed up items level by level. The path opened so far is a stack in mOpenedObjects;
 * RestoreListingManager lists its top asynchronously and answers through onListingSuccess or
 * onListingFailed. RestoreAdapter shows either a plain list or, for media only folders, a grid
 * grouped by day whose day grids send their own click callbacks. Selection runs in an ActionMode,
 * and restoring goes from permissions through the default SMS app check to RestoreUtility.
 * FullViewPagerFragment, placed over the list, calls back for the thumbnail, the toolbar, position
 * changes and its own removal.
 */
package com.obrono.intelli.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony.Sms;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrono.intelli.R;
import com.obrono.intelli.adapters.CategorizedGridAdapter;
import com.obrono.intelli.adapters.RestoreAdapter;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.RecyclerViewClickListener;
import com.obrono.intelli.entities.RestoreListingListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.entities.RestoreObjects.MachineRB;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.fragments.FullViewPagerFragment;
import com.obrono.intelli.managers.RestoreListingManager;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.ChangeSmsApp;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.RestoreUtility;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;

/**
 * Browses what is backed up and restores it to this device: the account's devices, then a
 * device's folders and files, and the versions of a file. A tap opens a device or a folder, shows a
 * photo full screen (FullViewPagerFragment) and lists the versions of any other file; a long
 * press starts selecting, and the selection is restored through RestoreUtility.startRestore.
 */
public class RestoreActivity extends BaseFragmentActivity implements RecyclerViewClickListener,
		RestoreListingListener, ChangeSmsApp.ChangeSmsAppCallBack {

	/**
	 * Request code of the default SMS app change, matched in onActivityResult.
	 */
	private static final int SMS_APP_CHANGED = 552;

	/**
	 * The views below are set by ButterKnife.bind in onCreate and are null before it.
	 */
	@BindView(R.id.restore_recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.restore_empty_view)
	View mEmptyView;
	@BindView(R.id.restore_error_view)
	View mErrorView;
	@BindView(R.id.restore_loading_view)
	View mLoadingView;

	private RestoreAdapter mAdapter;
	private RestoreListingManager mListingManager;
	/**
	 * The objects opened so far, the one listed now last. Empty while the devices are listed.
	 */
	private ArrayList<G9RestoreObject> mOpenedObjects = new ArrayList<>();
	/**
	 * The type the manager last reported; it decides whether a tap selects instead of opening and
	 * whether select all is offered.
	 */
	private RestoreListingManager.RestoreListType mCurrentListType = RestoreListingManager.RestoreListType.MACHINES;
	/**
	 * Index, in the list the full view pages through, of the photo shown there.
	 */
	private int mSelectedPosition;
	/**
	 * Non-null while the full view is shown; Back goes to it first.
	 */
	private FullViewPagerFragment mFullViewPagerFragment;
	/**
	 * Non-null while selecting, so taps toggle selection instead of opening items.
	 */
	private ActionMode mActionMode;
	/**
	 * Holds the selection while the user is asked to change the default SMS app, for
	 * onActivityResult and onCancelChangeSmsApp.
	 */
	private ArrayList<G9RestoreObject> filesToBeRestoredAfterSMSDefaultApp = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Phones stay in portrait: the full view measures the thumbnails of this layout when it
		// opens and cannot be carried over to a rotated one.
		shouldHandleRotation = true;
		super.onCreate(savedInstanceState);
		// The base class has handed off to another screen, so nothing is set up.
		if (shouldStopActivity)
			return;
		setContentView(R.layout.activity_restore);
		ButterKnife.bind(this);
		addToolbar(R.id.toolbar, getString(R.string.drawer_restore), true);
		mAdapter = new RestoreAdapter(mContext, this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerView.setAdapter(mAdapter);
		mListingManager = new RestoreListingManager(mContext, this);
		// Retry lists the same object again; a failed listing leaves mOpenedObjects unchanged.
		mErrorView.findViewById(R.id.btn_general_Err_retry).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listCurrentObject();
			}
		});
		listCurrentObject();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTracker.registerScreen("Restore Screen");
	}

	@Override
	protected void onDestroy() {
		// Clears the static state of the listing manager when this screen goes away.
		RestoreListingManager.nullStatics();
		super.onDestroy();
	}

	//region listing
	/**
	 * Lists the last opened object: the devices when none is open, the versions of a file, or the
	 * content of a device or folder.
	 */
	private void listCurrentObject() {
		// The views are reset before each listing, so a retry hides an earlier error.
		mErrorView.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.GONE);
		mLoadingView.setVisibility(View.VISIBLE);
		if (mOpenedObjects.isEmpty()) {
			mListingManager.listMachines();
			return;
		}
		G9RestoreObject current = mOpenedObjects.get(mOpenedObjects.size() - 1);
		// Anything that is neither a device nor a folder is a file, and its versions are listed.
		if (current.getFileType() != Enumeration.FileType.MACHINE && current.getFileType() != Enumeration.FileType.FOLDER) {
			mListingManager.listVersions(current);
		} else {
			// The parent is the second to last opened object: for [device, A, B] it is A with B
			// current; with only the device open it is null.
			G9RestoreObject parent = mOpenedObjects.size() > 1 ? mOpenedObjects.get(mOpenedObjects.size() - 2) : null;
			mListingManager.listFilesForObject(parent, current);
		}
	}

	private void openObject(G9RestoreObject object) {
		if (object.getFileType() == Enumeration.FileType.MACHINE) {
			// Opening a device records its GUID, which later listings and startRestore use through
			// the manager.
			MachineRB machine = (MachineRB) object;
			mListingManager.setCurrentMachineGUID(machine.getMachineGUID());
			mAdapter.setCurrentMachine(machine);
		}
		// Pushed before listing, so listCurrentObject takes it as the current object.
		mOpenedObjects.add(object);
		listCurrentObject();
	}

	@Override
	public void onListingSuccess(G9RestoreObject parentObject, ArrayList<G9RestoreObject> list, RestoreListingManager.RestoreListType listType, int filesCount, int foldersCount) {
		mLoadingView.setVisibility(View.GONE);
		// A new list ends any selection made in the previous one.
		finishSelection();
		mCurrentListType = listType;
		// A folder of photos and videos only is shown as a grid grouped by day.
		boolean mediaOnly = listType == RestoreListingManager.RestoreListType.FILES && list.size() > 0;
		for (G9RestoreObject item : list) {
			if (item.getFileType() != Enumeration.FileType.Photos && item.getFileType() != Enumeration.FileType.Video) {
				mediaOnly = false;
				break;
			}
		}
		mAdapter.setCurrentViewType(mediaOnly ? RestoreAdapter.ViewType.categorizedGrid : RestoreAdapter.ViewType.LinearView);
		// Versions of one file go to one place, so only one of them can be restored at a time.
		mAdapter.setSingleSelectionOnly(listType == RestoreListingManager.RestoreListType.VERSIONS);
		mAdapter.refreshDataSet(list);
		// Each new level starts at the top.
		mRecyclerView.scrollToPosition(0);
		mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
		updateTitle();
	}

	@Override
	public void onListingFailed(ServerResponse response, RestoreListingManager.RestoreListType listType) {
		mLoadingView.setVisibility(View.GONE);
		TextView messageView = (TextView) mErrorView.findViewById(R.id.tv_general_ErrMessage);
		// The message tells a missing connection apart from other failures; the server response
		// itself is not shown.
		if (!AppUtil.isInternetConnectionsAvailble(mContext))
			messageView.setText(getString(R.string.connection_NoInternetConnection));
		else
			messageView.setText(getString(R.string.general_GeneralError_msg));
		mErrorView.setVisibility(View.VISIBLE);
	}

	private void updateTitle() {
		if (mOpenedObjects.isEmpty())
			setTitle(getString(R.string.drawer_restore));
		else
			setTitle(mOpenedObjects.get(mOpenedObjects.size() - 1).getDisplayName());
	}
	//endregion

	//region clicks
	@Override
	public void onItemClicked(View view) {
		// A view being removed or animated has no adapter position, and the tap is ignored.
		int position = mRecyclerView.getChildAdapterPosition(view);
		if (position == RecyclerView.NO_POSITION)
			return;
		// In the plain list the row position and the data position are the same.
		handleItemClick(mAdapter.getItemAtPosition(position), mRecyclerView, position, position);
	}

	@Override
	public boolean onItemLongClicked(View view) {
		int position = mRecyclerView.getChildAdapterPosition(view);
		if (position == RecyclerView.NO_POSITION)
			return false;
		handleItemLongClick(mAdapter.getItemAtPosition(position), mRecyclerView, position);
		// Returning true consumes the long press, so no plain click follows.
		return true;
	}

	/**
	 * A tap in the day grid of a media folder; dataPosition is the item's index in the grid's whole
	 * list.
	 */
	@Override
	public void onItemCliked(View view, RecyclerView.Adapter adapter, int position, int dataPosition) {
		// Grid callbacks come only from day grids, so the adapter is a CategorizedGridAdapter.
		CategorizedGridAdapter gridAdapter = (CategorizedGridAdapter) adapter;
		handleItemClick(gridAdapter.getItemAtPosition(position), gridAdapter.getCatgorizedRecyclerView(), position, dataPosition);
	}

	@Override
	public void onItemLongClicked(View view, RecyclerView.Adapter adapter, int position) {
		CategorizedGridAdapter gridAdapter = (CategorizedGridAdapter) adapter;
		handleItemLongClick(gridAdapter.getItemAtPosition(position), gridAdapter.getCatgorizedRecyclerView(), position);
	}

	private void handleItemClick(G9RestoreObject item, RecyclerView recyclerView, int position, int dataPosition) {
		// While selecting, or in a versions list, a tap toggles selection like a long press.
		if (mActionMode != null || mCurrentListType == RestoreListingManager.RestoreListType.VERSIONS) {
			handleItemLongClick(item, recyclerView, position);
			return;
		}
		// Devices and folders open their content, photos open the full view, and any other file,
		// videos included, opens its versions.
		switch (item.getFileType()) {
			case MACHINE:
			case FOLDER:
				openObject(item);
				break;
			case Photos:
				openFullView(dataPosition);
				break;
			default:
				openObject(item);
				break;
		}
	}

	/**
	 * Starts selecting if needed and flips the item's selection. Devices cannot be selected.
	 */
	private void handleItemLongClick(G9RestoreObject item, RecyclerView recyclerView, int position) {
		if (item.getFileType() == Enumeration.FileType.MACHINE) {
			showToast(getString(R.string.folders_cannot_be_selected_for_Mobile));
			return;
		}
		// The first long press starts selection mode before the item is toggled.
		if (mActionMode == null) {
			mAdapter.setMutltiSelectionOpened(true);
			mAdapter.setSelectionStatus(true);
			mActionMode = startSupportActionMode(mActionModeCallback);
		}
		// The holder is null for a row off screen, and is passed on as it is.
		RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
		// The item belongs either to the main list or to one of the day grids, whose adapter is
		// toggled instead.
		if (recyclerView == mRecyclerView)
			mAdapter.toggleItemSelection(item, (RestoreAdapter.ViewHolder) holder, position);
		else
			((CategorizedGridAdapter) recyclerView.getAdapter()).toggleItemSelection(item, (CategorizedGridAdapter.ViewHolder) holder, position);
		updateSelectionTitle();
	}

	private void updateSelectionTitle() {
		// Deselecting the last item ends selection mode.
		if (mAdapter.getSelectedItemsCount() <= 0)
			finishSelection();
		else
			mActionMode.setTitle(String.valueOf(mAdapter.getSelectedItemsCount()));
	}

	private void finishSelection() {
		// finish leads to onDestroyActionMode, which clears the selection state.
		if (mActionMode != null)
			mActionMode.finish();
	}

	private final ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			mode.getMenuInflater().inflate(R.menu.restore_action_mode_menu, menu);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Versions are restored one at a time.
			menu.findItem(R.id.action_select_all).setVisible(mCurrentListType != RestoreListingManager.RestoreListType.VERSIONS);
			return true;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			if (item.getItemId() == R.id.action_restore) {
				restoreSelectedItems();
				return true;
			} else if (item.getItemId() == R.id.action_select_all) {
				mAdapter.toggleSelectAllItems();
				updateSelectionTitle();
				return true;
			}
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Also runs when the user closes the mode, so every way out resets the adapter the
			// same way.
			mActionMode = null;
			mAdapter.clearSelectedItems();
			mAdapter.setMutltiSelectionOpened(false);
			mAdapter.setSelectionStatus(false);
		}
	};
	//endregion

	//region full view
	private void openFullView(int dataPosition) {
		// Kept so getCurrentThumbView can find the matching thumbnail.
		mSelectedPosition = dataPosition;
		Bundle args = new Bundle();
		// The full view is given the list in shown order and the tapped index in that list.
		args.putBoolean("customDataSource", true);
		args.putSerializable("dataSource", getShownList());
		args.putInt("selectedIndex", dataPosition);
		mFullViewPagerFragment = new FullViewPagerFragment();
		mFullViewPagerFragment.setArguments(args);
		// Added in its own container over the list, so the list and its scroll position stay.
		oFragmentManager.beginTransaction().add(R.id.restore_full_view_container, mFullViewPagerFragment).commit();
	}

	/**
	 * The items in the order they are shown: the day grid shows them grouped by day.
	 */
	private ArrayList<G9RestoreObject> getShownList() {
		// In the grid the order is the sorted data set, which matches the dataPosition of grid
		// taps.
		if (mAdapter.getCurrentViewType() == RestoreAdapter.ViewType.categorizedGrid)
			return mAdapter.getmSortedDataSet();
		return mAdapter.getDataSet();
	}

	/**
	 * The thumbnail of the photo the full view shows, which it grows out of and shrinks back to.
	 * A thumbnail scrolled out of sight has no view; the list stands in for it then.
	 */
	public View getCurrentThumbView() {
		View thumbView = null;
		if (mAdapter.getCurrentViewType() == RestoreAdapter.ViewType.categorizedGrid) {
			// The item is taken from the sorted list, then searched for in each day grid now on
			// screen; day rows scrolled away are not children.
			G9RestoreObject item = mAdapter.getmSortedDataSet().get(mSelectedPosition);
			for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
				RecyclerView dayGrid = (RecyclerView) mRecyclerView.getChildAt(i).findViewById(R.id.dataRecyclerView);
				int index = ((CategorizedGridAdapter) dayGrid.getAdapter()).getmDataSet().indexOf(item);
				if (index >= 0) {
					RecyclerView.ViewHolder holder = dayGrid.findViewHolderForAdapterPosition(index);
					if (holder != null)
						thumbView = holder.itemView.findViewById(R.id.iv_restore_itemIcon);
					// The search stops at the first grid holding the item, even when its holder is
					// null.
					break;
				}
			}
		} else {
			// In the plain list the index is also the row position.
			RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(mSelectedPosition);
			if (holder != null)
				thumbView = holder.itemView.findViewById(R.id.iv_restore_itemIcon);
		}
		return thumbView != null ? thumbView : mRecyclerView;
	}

	public Toolbar getToolbar() {
		return getToolBar();
	}

	/**
	 * The full view moved to another photo; the list follows it.
	 */
	public void updateRecyclerSelectedPosition(int index) {
		mSelectedPosition = index;
		// In the grid the index counts photos, not day rows, so it cannot be used to scroll the
		// outer list.
		if (mAdapter.getCurrentViewType() != RestoreAdapter.ViewType.categorizedGrid)
			mRecyclerView.scrollToPosition(index);
	}

	public void removeFullViewPagerFragment() {
		// After removal the title goes back to the opened object's name.
		oFragmentManager.beginTransaction().remove(mFullViewPagerFragment).commit();
		mFullViewPagerFragment = null;
		updateTitle();
	}
	//endregion

	//region restore
	/**
	 * Asks first for the permissions the selected types need (contacts, messages, call logs).
	 */
	private void restoreSelectedItems() {
		final ArrayList<G9RestoreObject> selectedItems = new ArrayList<>();
		ArrayList<PermissionUtil.GPermissions> permissionList = new ArrayList<>();
		// The selected flags are read from the adapter's data set; a permission may be collected
		// more than once.
		for (G9RestoreObject item : mAdapter.getDataSet()) {
			if (item.getIsSelected()) {
				selectedItems.add(item);
				permissionList.addAll(item.getObjectPermissions());
			}
		}
		if (selectedItems.size() == 0) {
			showToast(getString(R.string.toast_no_items_selected));
			return;
		}
		if (mPermissionUtil.checkIfAllPermissionsGranted(permissionList)) {
			checkSMSDefaultAppAndRestore(selectedItems);
		} else {
			mPermissionUtil.grantPermission(this, false, new PermissionUtil.onPermissionResultListener() {
				@Override
				public void onPermissionGranted() {
					checkSMSDefaultAppAndRestore(selectedItems);
				}

				@Override
				public void onPermissionDenied() {
					showToast(getString(R.string.permissions_not_granted_toast_msg));
				}
			}, permissionList);
		}
	}

	/**
	 * Messages can only be written back by the default SMS app, so on a phone the user is asked to
	 * make this app the default first.
	 */
	private void checkSMSDefaultAppAndRestore(ArrayList<G9RestoreObject> selectedItems) {
		boolean hasMessages = false;
		for (G9RestoreObject item : selectedItems) {
			// Messages are recognized by their server path.
			if (AppUtil.isSmsRestoreObject(item.getServerPath()))
				hasMessages = true;
		}
		// A device without an IMEI code, or an app that is already the default, restores messages
		// directly.
		if (AppUtil.bDeviceHasIMEICode(mContext) && hasMessages && !AppUtil.getCurrentAppPackageName().equals(Sms.getDefaultSmsPackage(mContext))) {
			filesToBeRestoredAfterSMSDefaultApp = selectedItems;
			ChangeSmsApp.showInstance(this, this);
		} else {
			startRestore(selectedItems);
		}
	}

	@Override
	public void onChangeSmsApp() {
		// The previous default SMS app is saved so the user can be sent back to it afterwards.
		SharedPrefUtil.setCurrentDefaultSMSApp(mContext, Sms.getDefaultSmsPackage(mContext));
		// The system asks the user; the answer comes back with SMS_APP_CHANGED.
		Intent changeSMSAppIntent = new Intent(Sms.Intents.ACTION_CHANGE_DEFAULT);
		changeSMSAppIntent.putExtra(Sms.Intents.EXTRA_PACKAGE_NAME, mContext.getPackageName());
		startActivityForResult(changeSMSAppIntent, SMS_APP_CHANGED);
	}

	/**
	 * Everything selected is restored but the messages.
	 */
	@Override
	public void onCancelChangeSmsApp() {
		ArrayList<G9RestoreObject> itemsWithoutMessages = new ArrayList<>();
		for (G9RestoreObject item : filesToBeRestoredAfterSMSDefaultApp) {
			if (!AppUtil.isSmsRestoreObject(item.getServerPath()))
				itemsWithoutMessages.add(item);
		}
		if (itemsWithoutMessages.size() > 0)
			startRestore(itemsWithoutMessages);
		else
			showToast(getString(R.string.toast_no_items_selected));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SMS_APP_CHANGED) {
			// Whether the app became the default is read again rather than taken from the result.
			if (AppUtil.getCurrentAppPackageName().equals(Sms.getDefaultSmsPackage(mContext)))
				startRestore(filesToBeRestoredAfterSMSDefaultApp);
			else
				onCancelChangeSmsApp();
		}
	}

	/**
	 * Restores to the files' own places on this device and opens the progress screen.
	 */
	private void startRestore(ArrayList<G9RestoreObject> itemsToRestore) {
		// The GUID is that of the device opened last.
		RestoreUtility.startRestore(this, itemsToRestore, false, mListingManager.getSelectedMachineGUID(), false, true);
		// The selection ends once the restore has been started.
		finishSelection();
	}
	//endregion

	@Override
	public void onBackPressed() {
		// Back closes the full view first, then goes up one level, and leaves only from the device
		// list.
		if (mFullViewPagerFragment != null) {
			mFullViewPagerFragment.handleBackPressed();
		} else if (!mOpenedObjects.isEmpty()) {
			// The parent is listed again rather than taken from a cache.
			mOpenedObjects.remove(mOpenedObjects.size() - 1);
			listCurrentObject();
		} else {
			super.onBackPressed();
		}
	}
}
