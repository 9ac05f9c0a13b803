/*
 * The fragment turns the shared discover gallery into the favorites screen. It flags the listing
 * manager as favorites, sorts by date modified, newest first, hides the sort menu item and wires
 * up the search view. When the download-favorites preference is on, opening a document shows a
 * local copy if one is present. Otherwise it asks the action manager to copy or download the
 * media, and then either refreshes the list or updates the item in place. Pager events store the
 * last-opened time through dbManager and relabel the download button from file existence, stored
 * download status and that preference.
 */
package com.obrono.intelli.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.FavoritesActivity;
import com.obrono.intelli.adapters.DiscoverGalleryRecyclerAdapter;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.DownloadItemListener;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.myapp.base.server_requests.ServerResponse;
import com.cyvalix.customviews.bottommenufilters.Filter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The gallery view, search view, database manager, action manager and menu item used below are not
 * declared here, so they come from BaseDiscoverFragment; this class only overrides its hooks.
 */
public class FavoritesFragment extends BaseDiscoverFragment {

    //region Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, because mDiscoverListingManager is dereferenced on the next
        // line and must already exist by then.
        mCurrentSortType = Enumeration.SortType.DateModifiedDescending;
        mDiscoverListingManager.setIsFavorites(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, because initSearch dereferences the inherited searchView
        // and mAppBar.
        initSearch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume goes through OnUpdateView, so the analytics screen name is registered again
        // every time the fragment returns to the foreground.
        OnUpdateView();
    }

    @Override
    public String getAnalyticsCurrentPageName() {
        return "Favorites Screen";
    }

    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        mTracker.registerScreen(getAnalyticsCurrentPageName());
    }

    @Override
    public void onNavigationUpdate(String title, boolean displayHome) {
        try {
            // Leaves the toolbar alone while the dashboard is the current fragment; any exception,
            // such as a detached activity, is printed and ignored.
            if (viewsListener.getCurrentFragment() instanceof DashboardFragment) return;
            viewsListener.setToolbarHomeAsBack(displayHome);
            // A null or empty title falls back to the favorites string.
            getActivity().setTitle(AppUtil.isNullOrEmpty(title) ? getString(R.string.general_favorites) : title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSearch() {
        searchView.setAnimationDuration(1000);
        searchView.setVoiceSearch(true);
        searchView.setVoiceIcon(getResources().getDrawable(R.drawable.ic_microphone));
        // Only a submitted query sets shouldClearSearchOnBack; a suggestion click searches without
        // setting it.
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                shouldClearSearchOnBack = true;
                submitSearchQuery(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning true marks each keystroke as handled, so typing alone never runs a
                // search.
                return true;
            }
        });

        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                submitSearchQuery(adapterView.getItemAtPosition(i).toString());
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // Both listeners cast the host to FavoritesActivity, so this fragment must be
                // hosted by that activity or a ClassCastException follows.
                mAppBar.setExpanded(true);
                ((FavoritesActivity) getActivity()).switchAppBarOnOff(true);
            }

            @Override
            public void onSearchViewClosed() {
                ((FavoritesActivity) getActivity()).switchAppBarOnOff(false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // On the sort action, handleSortClick is called and true stops further menu handling;
        // other ids go to the base class.
        if (id == R.id.acton_sort) {
            handleSortClick(true);
            return true;
        }else return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The base class may create the sort item, but this screen keeps it hidden, and hides it
        // again after each listing.
        if (mMenuSortItem != null)
            mMenuSortItem.setVisible(false);
    }

    @Override
    public void onItemInPagerSelected(int position) {
        super.onItemInPagerSelected(position);
        // Requires more than one item and an in-range position, so with a single item, or position
        // 3 in a data set of 3, nothing is updated.
        if (mGalleryView.getPagerAdapter().getDataSet() != null && mGalleryView.getPagerAdapter().getDataSet().size() > 1 && mGalleryView.getPagerAdapter().getDataSet().size() > position) {
            G9DiscoverObject currentItem = (G9DiscoverObject) mGalleryView.getPagerAdapter().getDataSet().get(position);
            handleDownloadButtonView((G9DiscoverObject) mGalleryView.getPagerAdapter().getDataSet().get(position));
            // The hash ID, converted to a string, is the database key for every favorite lookup in
            // this class.
            dbManager.updateLastTimeFavItemOpened(String.valueOf(currentItem.getHashID()));
        }
    }

    @Override
    public void onListingSuccess(ArrayList<? extends G9DiscoverObject> entities, ArrayList<G9DiscoverObject> baseList, boolean clearAddMode, String nextPageToken, boolean fromSearch, boolean pullToRefresh, boolean useCache) {
        // pullToRefresh is always passed as false, whatever the caller supplied.
        super.onListingSuccess(entities, baseList, clearAddMode, nextPageToken, fromSearch, false, useCache);
        if (mMenuSortItem != null)
            mMenuSortItem.setVisible(false);
    }

    @Override
    protected void showActionMode() {
        super.showActionMode();
    }

    @Override
    public void afterOnBindView(RecyclerView.ViewHolder viewHolder, int position, G9DiscoverObject entity) {
        // Grid and list holders take the same icon handling; any other DefaultViewHolder subclass
        // is left as the adapter bound it.
        DiscoverGalleryRecyclerAdapter.DefaultViewHolder holder = (DiscoverGalleryRecyclerAdapter.DefaultViewHolder) viewHolder;
        if (holder instanceof DiscoverGalleryRecyclerAdapter.GridViewHolder) {
            handleFavoritesIcons(holder, entity);
        } else if (holder instanceof DiscoverGalleryRecyclerAdapter.ListViewHolder) {
            handleFavoritesIcons(holder, entity);
        }
    }

    private void handleFavoritesIcons(DiscoverGalleryRecyclerAdapter.DefaultViewHolder holder, G9DiscoverObject entity) {
        // The favorite icon is always hidden, since every item here is a favorite; the
        // not-downloaded marker is only set while the preference is on.
        holder.favoriteIcon.setVisibility(View.GONE);
        if (SharedPrefUtil.isDownloadFavoritesEnabled(mContext)) {
            // Any status other than Downloaded or Downloading, for example NotDownloadedYet, shows
            // the not-downloaded marker.
            if (dbManager.getFavoriteFileDownloadStatus(String.valueOf(entity.getHashID())) != Enumeration.DownloadStatus.Downloaded && dbManager.getFavoriteFileDownloadStatus(String.valueOf(entity.getHashID())) != Enumeration.DownloadStatus.Downloading) {
                holder.favoriteMediaNotDownloadedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.favoriteMediaNotDownloadedIcon.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void fullRefresh() {
        // A full refresh simply delegates to the inherited onRefresh.
        onRefresh();
    }
    //endregion

    //region Download option
    @Override
    protected void handleOpenDocument(G9DiscoverObject mCurrentItem) {
        // With the preference off, documents open through the base behavior.
        if (!SharedPrefUtil.isDownloadFavoritesEnabled(mContext)) {
            super.handleOpenDocument(mCurrentItem);
        } else {
            // For favorites the download URL holds the local file location; removeFilePrefix
            // strips its URI prefix to give a filesystem path.
            String DocPath = AppUtil.removeFilePrefix(mCurrentItem.getDownloadURL());
            File target = new File(DocPath);

            // A zero-length file is handled like a missing one and goes to the copy-or-download
            // path.
            if (target.exists() && target.length() > 0) {

                // The dot is prepended so getFileExtensionFromUrl finds the extension: "pdf"
                // becomes ".pdf", which yields "pdf" for the MIME lookup.
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl("." + mCurrentItem.getExtension()));
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                // The viewer reads the file through the app's FileProvider with a read grant;
                // Android 7 and later refuse a raw file URI passed to another app.
                intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", target), mime);
                // NO_HISTORY keeps the viewer off the back stack, and the read grant lets it open
                // the provider URI.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // If no app can handle the intent, a toast is shown made of the message with the
                // raw extension appended.
                if (AppUtil.checkIfAppAvailable(mContext, intent))
                    mContext.startActivity(intent);
                else
                    showToast(mContext.getString(R.string.no_app_to_handle_file) + mCurrentItem.getExtension());
            } else {
                //Just copy it,
                mDiscoverActionManager.copyOrDownloadTranscodedeMedia((BaseFragmentActivity) getActivity(), mCurrentItem, new OnFavoriteFileDownloadListener() {
                    @Override
                    public void OnDownloadSuccess(final G9RestoreObject item, boolean backup) {
                        // A backup result triggers a full list refresh on the UI thread, skipped
                        // if the fragment is detached; otherwise only this item is updated from
                        // the returned object.
                        if (backup) {
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    FavoritesFragment.this.onRefresh();
                                }
                            });
                        } else updateDiscoverItem(mCurrentItem, item, true);
                    }

                    // A failed copy or download produces no feedback on this path.
                    @Override
                    public void OnDownloadFailed(ServerResponse item) {

                    }
                });
            }
        }
    }

    /**
     * Favorites add no filters to the listing request.
     */
    @Override
    protected void addFiltersToRequest() {

    }


    @Override
    protected View getAdditionalHeaderContentView() {
        // No extra header content is shown above the list.
        return null;
    }

    @Override
    public String getVideoCastUrl(G9DiscoverObject entity) {
        // Casting uses the favorite record's stored URL under the TranscodedVideoSdURL key, not
        // the entity's own URL.
        return dbManager.getFavFileUrl(entity, "TranscodedVideoSdURL");
    }

    /**
     * Back presses, item updates and connectivity changes are deliberately no-ops on this screen.
     */
    @Override
    protected void handleBackPressed() {
    }

    @Override
    protected void updateItem(G9DiscoverObject item) {
    }

    @Override
    protected List<Filter> initFilters() {
        // Returns null as the filter list.
        return null;
    }

    @Override
    public void onChangeConnectivityType(int connectivityTypeFlag) {
    }

    @Override
    protected void downloadButtonAction(G9DiscoverObject mItem, boolean fromMenu) {
        // Both arguments are ignored; the item is always the pager's current page.
        downloadFileIfNotExist(mGalleryView.getPagerAdapter().getCurrentPage());
    }

    private boolean isFavFileExist(G9DiscoverObject mItem) {
        // Existence is checked at the path DataStorage generates for the favorite, not at the
        // item's download URL.
        String filePath = DataStorage.generateFavoriteFilePath(mContext, mItem, false);
        File f = new File(filePath);
        if (f.exists())
            return true;
        else return false;
    }

    private void downloadFileIfNotExist(int actualPosition) {
        final G9DiscoverObject mItem = (G9DiscoverObject) mGalleryView.getPagerAdapter().getItem(actualPosition);
        // The regular download runs if the file exists, if the status is anything but
        // NotDownloadedYet, or if the preference is off.
        if (isFavFileExist(mItem) || dbManager.getFavoriteFileDownloadStatus(String.valueOf(mItem.getHashID())) != Enumeration.DownloadStatus.NotDownloadedYet || !SharedPrefUtil.isDownloadFavoritesEnabled(mContext)) {
            try {
                // The clone with an empty download URL is what gets downloaded, so the displayed
                // item keeps its local path; if cloning fails, the error is printed and nothing
                // downloads.
                G9DiscoverObject mClone = (G9DiscoverObject) mItem.clone();
                mClone.setDownloadURL("");
                mDiscoverActionManager.downloadSingleFile((BaseFragmentActivity) getActivity(), mClone, new DownloadItemListener() {
                    @Override
                    public void onDownloadStarted() {
                        // The snackbar is anchored to the activity's content view.
                        showSnackBar(getActivity().getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.download_started), "");
                    }

                    @Override
                    public void onDownloadFailed() {
                        // On failure a dialog with fixed title, message and OK strings is shown.
                        ShowDialog(mContext.getString(R.string.download_finished_failed_title), mContext.getString(R.string.download_finished_failed_msg), mContext.getString(R.string.general_OK));
                    }
                }, false, true, false);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        } else {
            // This branch is reached only when the file is missing, the status is NotDownloadedYet
            // and the preference is on.
            Enumeration.DownloadStatus mStatus = dbManager.getFavoriteFileDownloadStatus(String.valueOf(mItem.getHashID()));
            if (mStatus == Enumeration.DownloadStatus.Downloaded)
                showToast(getString(R.string.already_downloaded));
            else if (mStatus == Enumeration.DownloadStatus.NotDownloadedYet) {
                mDiscoverActionManager.copyOrDownloadTranscodedeMedia((BaseFragmentActivity) getActivity(), mItem, new OnFavoriteFileDownloadListener() {
                    @Override
                    public void OnDownloadSuccess(final G9RestoreObject item, boolean backup) {
                        // Same result handling as handleOpenDocument: a backup result refreshes
                        // the list, anything else updates this item.
                        if (backup) {
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onRefresh();
                                }
                            });
                        } else updateDiscoverItem(mItem, item, true);
                    }

                    @Override
                    public void OnDownloadFailed(ServerResponse item) {

                    }
                });
            }
        }
    }

    @Override
    protected void handleDownloadButtonView(G9DiscoverObject mItem) {
        if (mDownloadOption != null) {
            // Photos never show the download option.
            if (mItem.getFileTypeEnum().equals(Enumeration.FileType.Photos)) {
                hideView(mDownloadOption);
            } else {
                int actualPosition = mGalleryView.getPagerAdapter().getCurrentPage();
                if (mGalleryView.getPagerAdapter().getDataSet().size() > 0 && actualPosition < mGalleryView.getPagerAdapter().getDataSet().size()) {
                    G9DiscoverObject actualItem = (G9DiscoverObject) mGalleryView.getPagerAdapter().getDataSet().get(actualPosition);
                    // The label changes only when mItem is the item on the current page, so a
                    // stale call for another page leaves the button as it is.
                    if (mItem.getHashID() == actualItem.getHashID()) {
                        // The plain download label is used when a local copy exists, the stored
                        // status is not NotDownloadedYet, or the preference is off; otherwise the
                        // download-favorites label invites saving a copy.
                        if (isFavFileExist(mItem) || dbManager.getFavoriteFileDownloadStatus(String.valueOf(mItem.getHashID())) != Enumeration.DownloadStatus.NotDownloadedYet || dbManager.getFavoriteFileDownloadStatus(String.valueOf(mItem.getHashID())) == Enumeration.DownloadStatus.Downloading || !SharedPrefUtil.isDownloadFavoritesEnabled(mContext)) {
                            ((TextView) mDownloadOption).setText(R.string.general_download);
                        } else
                            ((TextView) mDownloadOption).setText(R.string.download_favorites);
                    }
                }
            }
        }

    }

    @Override
    public void onViewPagerOpened() {
        super.onViewPagerOpened();
        // Assumes the current page indexes into a non-empty data set; unlike
        // onItemInPagerSelected, there is no bounds check here.
        int mPosition = mGalleryView.getPagerAdapter().getCurrentPage();
        G9DiscoverObject mItem = (G9DiscoverObject) mGalleryView.getPagerAdapter().getDataSet().get(mPosition);
        handleDownloadButtonView(mItem);
        dbManager.updateLastTimeFavItemOpened(String.valueOf(mItem.getHashID()));
    }

    @Override
    protected void deleteFavFromRecycler(G9DiscoverObject mCurrentItem) {
        List<G9DiscoverObject> mItems = new ArrayList<>();
        mItems.add(mCurrentItem);
        // the last item in the pager: close the gallery first, delete afterwards
        if (mGalleryView.getAnimator() != null && !mGalleryView.getAnimator().isLeaving() && mGalleryView.getPagerAdapter().getDataSet().size() == 1) {
            mGalleryView.animationExit();
            pendingDeleteItems = mItems;
        } else notifyFilesDeleted(mItems);
        // Re-selecting the current page refreshes the download label and the last-opened time for
        // whichever item is now shown.
        onItemInPagerSelected(mGalleryView.getPagerAdapter().getCurrentPage());
    }
    //endregion


    public interface OnFavoriteItemSelectedListener {

        void OnUnFavoriteItem();

        void OnDownloadSuccess(G9RestoreObject item, boolean backup);

        void OnDownloadFailed(ServerResponse item);

        void OnFavoriteItem();
    }

    /**
     * This is the callback given to copyOrDownloadTranscodedeMedia; its backup flag decides
     * between a full refresh and an in-place item update in this class.
     */
    public interface OnFavoriteFileDownloadListener {

        void OnDownloadSuccess(G9RestoreObject item, boolean backup);

        void OnDownloadFailed(ServerResponse item);
    }
}
