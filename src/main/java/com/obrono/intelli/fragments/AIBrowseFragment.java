/*
 * Lists the files that carry one AI tag, newest modified first. The tag comes from the
 * "SelectedTag" argument and is added to every listing request. When files are deleted here, it
 * raises a shared flag through viewsListener. This view and the Discover tab check that flag in
 * OnUpdateView, reload their lists and then lower it.
 */
package com.obrono.intelli.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.cyvalix.customviews.bottommenufilters.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the photos and files carrying one AI tag, picked in the tags tab.
 */
public class AIBrowseFragment extends BaseDiscoverFragment {

    /**
     * Stays null when the fragment was created without arguments or the key is missing.
     */
    private String selectedTag;

    @Override
    protected List<Filter> initFilters() {
        // This view builds no bottom filters, so null is returned instead of a list.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the sort type is in place for the base class's setup.
        mCurrentSortType = Enumeration.SortType.DateModifiedDescending;
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            selectedTag = args.getString("SelectedTag");
        }
    }

    /**
     * The tag is searched on every request, also after a refresh or a sort change.
     */
    @Override
    protected void addFiltersToRequest() {
        mDiscoverListingManager.setSearchTags(selectedTag, false);
    }

    @Override
    protected void handleBackPressed() {

    }

    @Override
    protected View getAdditionalHeaderContentView() {
        return null;
    }

    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        // Files deleted on another tab leave this list stale.
        if (viewsListener.shouldUpdateTab()) {
            // The reload keeps the current media-type filter of the listing manager.
            requestDiscoverData(true, false, mDiscoverListingManager.getCurrentFilter());
            // Lowering the shared flag right after the reload means one deletion causes one reload
            // here.
            viewsListener.updateFilesAfterDelete(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.ai_browse_action_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the sort action is tracked; refresh leaves this null, so nothing is registered for
        // it.
        String trackedActionName = null;
        switch (item.getItemId()) {
            case R.id.acton_sort:
                handleSortClick(false);
                trackedActionName = getString(R.string.sort_title);
                break;
            case R.id.action_refresh_data:
                super.onRefresh();
                break;
        }

        if (trackedActionName != null) {
            mTracker.registerActionPerformed(getAnalyticsCurrentPageCategory(), trackedActionName);
        }

        // Both handled actions still fall through to the base class instead of returning true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getAnalyticsCurrentPageName() {
        return "AI Tags Browse Screen";
    }

    @Override
    public String getAnalyticsCurrentPageCategory() {
        return "Tags Browse";
    }

    /**
     * The activity hands the deleted paths back to the screen that opened it.
     */
    @Override
    protected void notifyFilesDeleted(List<G9DiscoverObject> deletedItems) {
        super.notifyFilesDeleted(deletedItems);
        // The paths are collected in the same order as deletedItems.
        ArrayList<String> filesDeletedPaths = new ArrayList<>();
        for (G9DiscoverObject g9DiscoverObject : deletedItems) {
            filesDeletedPaths.add(g9DiscoverObject.getFilePath());
        }
        // The flag is raised before the paths are handed over, so other tabs reload on their next
        // OnUpdateView.
        viewsListener.updateFilesAfterDelete(true);
        viewsListener.fillDeletedFilesList(filesDeletedPaths);
    }

    @Override
    public void onChangeConnectivityType(int connectivityTypeFlag) {

    }
}
