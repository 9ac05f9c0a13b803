/*
 * Runs the Discover tab's bottom filters menu on top of the base listing. onCreate builds the
 * filter tree once and starts three loads: devices through MachineDataManager, top faces through
 * AiFacesManager, and things through LifeEmoji_API on a worker thread. Each load moves its
 * filter's sub-filter state from loading to success, empty or error, and notifyMenu redraws that
 * filter. Menu picks reach onFilterSelected, which lets the base class handle them and then fixes
 * the marks. selectOnly keeps the filter objects and the menu's selected ids in step, and
 * setMainFilterChecks mirrors the listing manager's state on the main filter.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.AIActivity;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.FavoritesActivity;
import com.obrono.intelli.activities.SearchTagsActivity;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.customviews.BottomMenu.EmojiFilter;
import com.obrono.intelli.customviews.BottomMenu.FacesFilter;
import com.obrono.intelli.customviews.BottomMenu.MachineFilter;
import com.obrono.intelli.customviews.BottomMenu.MachineGroupFilter;
import com.obrono.intelli.customviews.BottomMenu.MainFilter;
import com.obrono.intelli.customviews.BottomMenu.MediaTypeFilter;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverMachineObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.LifeEmojiObject;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.AiFacesManager;
import com.obrono.intelli.managers.MachineDataManager;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.zoolz_inteli_apis.LifeEmoji_API;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;
import com.cyvalix.customviews.bottommenufilters.BottomFiltersMenu;
import com.cyvalix.customviews.bottommenufilters.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Discover tab: the timeline of all backed-up files, with the bottom filters menu (media types
 * and devices, faces, things) and the text search.
 */
public class DiscoverFragment extends BaseDiscoverFragment {

    /**
     * Faces and things shown in the menu; the rest are reached through "see more" and the search.
     */
    private static final int MAX_MENU_FACES = 10;
    /**
     * Also the count requested from the things API.
     */
    private static final int MAX_MENU_EMOJIS = 20;

    /**
     * Root of the first menu column; its sub-filters are the media types followed by the mobile
     * and services groups.
     */
    private MainFilter mainFilter;
    /**
     * Null when the plan disables faces; requestFiltersData and initFilters then leave faces out.
     */
    private MainFilter facesMainFilter;
    /**
     * Null when the plan disables labels; the things request, the search entry and emoji marking
     * are then skipped.
     */
    private MainFilter thingsMainFilter;
    private MachineGroupFilter mobileGroupFilter;
    private MachineGroupFilter servicesGroupFilter;
    /**
     * Index 0 is All; clearSelectedFilters and the initial mark both depend on that order.
     */
    private List<Filter> mediaTypeFilters;

    private MachineDataManager mMachineDataManager;
    private AiFacesManager mAiFacesManager;
    private DataStorage mDataStorage;
    /**
     * Id of the marked emoji, kept so that a reloaded things list marks it again; null when none
     * is marked.
     */
    private String selectedEmojiFilterId;
    /**
     * Tag of the newest devices request; shouldHandleResponse drops answers carrying any other
     * tag.
     */
    private String lastMachinesRequestTag = "";

    //region Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataStorage = new DataStorage(mContext);
        mMachineDataManager = new MachineDataManager(mContext, machineDataListener);
        mAiFacesManager = new AiFacesManager(mContext, aiFacesListener);
        // The menu asks for the top faces only, one page of MAX_MENU_FACES.
        mAiFacesManager.setShowTopOnly(true);
        mAiFacesManager.setDEFAULT_PAGE_LIMIT(MAX_MENU_FACES);
        // requestFiltersData reads facesMainFilter and thingsMainFilter to decide what to load,
        // and the listeners write into the filters, so the filters must be built first.
        createFilters();
        // false uses the stored devices on the first load; onRefresh passes true.
        requestFiltersData(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wired after super.onViewCreated, because the listeners use searchView and mAppBar from
        // the base class.
        initSearch();
    }

    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        // The menu is made visible on every update of this tab.
        viewsListener.getBottomFiltersMenu().setVisibility(View.VISIBLE);
        // Files deleted from the AI screens leave this list stale, so it is loaded again.
        if (viewsListener.shouldUpdateTab()) {
            requestDiscoverData(true, true, mDiscoverListingManager.getCurrentFilter());
            viewsListener.updateFilesAfterDelete(false);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh also reloads the menu's data, and true asks the server for the devices again
        // instead of using the stored list.
        requestFiltersData(true);
    }

    @Override
    public String getAnalyticsCurrentPageName() {
        return "Discover Screen";
    }

    @Override
    public String getAnalyticsCurrentPageCategory() {
        return "Discover";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sort is handled here and does not reach super; true is passed where the browse view
        // passes false.
        if (item.getItemId() == R.id.acton_sort) {
            handleSortClick(true);
            mTracker.registerActionPerformed(getAnalyticsCurrentPageCategory(), getString(R.string.sort_title));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initSearch() {
        searchView.setVoiceSearch(true);
        searchView.setVoiceIcon(ContextCompat.getDrawable(mContext, R.drawable.ic_microphone));
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Back then clears the search instead of leaving the screen.
                shouldClearSearchOnBack = true;
                submitSearchQuery(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only a submit searches, not every keystroke.
                return true;
            }
        });

        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                shouldClearSearchOnBack = true;
                // A tapped suggestion is searched by its text, the same way as a typed query.
                submitSearchQuery(adapterView.getItemAtPosition(i).toString());
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                mAppBar.setExpanded(true);
            }

            @Override
            public void onSearchViewClosed() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of the things search started in openThingsSearch.
        if (requestCode == AIActivity.REQUEST_SEARCH_THINGS) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<String> tags = data.getStringArrayListExtra(SearchTagsActivity.EXTRA_SELECTED_TAGS);
                // A missing or empty tag list leaves the listing unchanged.
                if (tags != null && tags.size() > 0) {
                    showTagsListing(tags, data.getBooleanExtra(SearchTagsActivity.EXTRA_IS_MULTIPLE_TAGS, false),
                            data.getStringExtra(SearchTagsActivity.EXTRA_SELECTED_EMOJI_FILTER_ID));
                }
            }
        } else if (requestCode == FavoritesActivity.REQUEST_CODE) {
            // The favorites screen hands back the files it favorited, unfavorited and deleted.
            favoriteItems(data.getStringArrayListExtra(AppConstants.FavoritesExtras.FAVORITES_FILES_LIST));
            unFavoriteItems(data.getStringArrayListExtra(AppConstants.FavoritesExtras.UNFAVORITES_FILES_LIST));
            deleteItems(data.getStringArrayListExtra(AppConstants.FavoritesExtras.DELETE_FILES_LIST));
        } else {
            // All other request codes go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * An emoji picked in the search lists its tags under the emoji's name; a typed tag lists under
     * the tag itself.
     */
    private void showTagsListing(ArrayList<String> tags, boolean isMultipleTags, String emojiFilterId) {
        // Null when no id came back or the id is not in the current things list; the title then
        // falls back to the first tag, and markEmojiSelected clears every mark.
        EmojiFilter emojiFilter = findEmojiFilter(emojiFilterId);
        // The tag listing replaces any text search: the query is emptied, and back no longer
        // clears a search.
        shouldClearSearchOnBack = false;
        mDiscoverListingManager.setSearchQuery("");
        if (emojiFilter != null && !AppUtil.isNullOrEmpty(emojiFilter.getLifeEmojiObject().getDisplayName())) {
            mDiscoverListingManager.setEmojiTitle(emojiFilter.getLifeEmojiObject().getDisplayName());
        } else {
            mDiscoverListingManager.setEmojiTitle(tags.get(0));
        }
        // All tags are sent as one comma-joined string, with isMultipleTags passed along.
        requestTagData(true, false, AppUtil.arrayToCommaSeparated(tags), isMultipleTags);
        markEmojiSelected(emojiFilter);
    }

    @Override
    protected void addFiltersToRequest() {
        // The menu's choices are applied to the listing manager when they are made.
    }

    @Override
    protected View getAdditionalHeaderContentView() {
        return null;
    }

    @Override
    protected void handleBackPressed() {
        // Back to the timeline root: no device, type or emoji is chosen any more.
        if (mDiscoverListingManager.isSearchAPI()) {
            resetFilterIcon();
            clearSelectedFilters();
            setMainFilterChecks();
        }
    }

    @Override
    protected List<Filter> initFilters() {
        // The list order is the menu's column order (main, faces, things), and disabled ones are
        // left out.
        List<Filter> mainFilters = new ArrayList<>();
        mainFilters.add(mainFilter);
        if (facesMainFilter != null)
            mainFilters.add(facesMainFilter);
        if (thingsMainFilter != null)
            mainFilters.add(thingsMainFilter);
        return mainFilters;
    }

    @Override
    public void onChangeConnectivityType(int connectivityTypeFlag) {
    }
    //endregion

    //region Filters
    /**
     * Builds the menu once per instance: the main filter with the media types and the device
     * groups, then faces and things when the plan has them.
     */
    private void createFilters() {
        int filterColor = ContextCompat.getColor(mContext, R.color.grey_light);

        mainFilter = new MainFilter();
        mainFilter.setId("Main_Filters");
        mainFilter.setName(getString(R.string.bottom_menu_filters));
        mainFilter.setResID(R.drawable.ic_bottom_menu_filter);
        mainFilter.setColorId(filterColor);
        mainFilter.setHasSubFilters(true);
        mainFilter.setScrollToPositionEnabled(true);

        mediaTypeFilters = new ArrayList<>();
        // These ids are what selectOnly and the menu's selected lists match on.
        mediaTypeFilters.add(createMediaTypeFilter("Media_All", Enumeration.FileTypeFlags.All));
        mediaTypeFilters.add(createMediaTypeFilter("Media_Photos", Enumeration.FileTypeFlags.Photos));
        mediaTypeFilters.add(createMediaTypeFilter("Media_Videos", Enumeration.FileTypeFlags.Videos));
        mediaTypeFilters.add(createMediaTypeFilter("Media_Documents", Enumeration.FileTypeFlags.Documents));
        MediaTypeFilter audioFilter = createMediaTypeFilter("Media_Audio", Enumeration.FileTypeFlags.Audio);
        // The separator closes the media types off from the device groups after them.
        audioFilter.setHasSeparator(true);
        mediaTypeFilters.add(audioFilter);
        // All starts out marked, the same state clearSelectedFilters returns to.
        mediaTypeFilters.get(0).setSelectedFilter(true);

        mobileGroupFilter = createMachineGroupFilter("Machine_Mobile", Enumeration.MachineType.Mobile);
        // The groups start with no devices; machineDataListener fills them.
        servicesGroupFilter = createMachineGroupFilter("Machine_Services", Enumeration.MachineType.Services);

        // A copy, so adding the groups does not put them into mediaTypeFilters, which must hold
        // media types only.
        List<Filter> subFilters = new ArrayList<>(mediaTypeFilters);
        subFilters.add(mobileGroupFilter);
        subFilters.add(servicesGroupFilter);
        mainFilter.setListFilters(subFilters);

        // Faces and things exist only when the plan allows them.
        if (!mPlanInfoUtil.IsAIFacesDisabled(mContext)) {
            facesMainFilter = new MainFilter();
            facesMainFilter.setId("Main_Faces");
            facesMainFilter.setType(MainFilter.SelectedFilterType.face);
            facesMainFilter.setName(getString(R.string.faces_activity_title));
            facesMainFilter.setResID(R.drawable.full_faces_black_24px);
            facesMainFilter.setColorId(filterColor);
            facesMainFilter.setHasSubFilters(true);
            facesMainFilter.setEmptyViewText(getString(R.string.bottom_menu_empty_faces));
            facesMainFilter.setErrorViewText(getString(R.string.bottom_menu_faces_error));
        }

        if (!mPlanInfoUtil.IsAILabelsDisabled(mContext)) {
            thingsMainFilter = new MainFilter();
            thingsMainFilter.setId("Main_Things");
            thingsMainFilter.setType(MainFilter.SelectedFilterType.emoji);
            thingsMainFilter.setName(getString(R.string.tags_activity_title));
            thingsMainFilter.setResID(R.drawable.ic_photo_pl_24dp_1);
            thingsMainFilter.setColorId(filterColor);
            thingsMainFilter.setHasSubFilters(true);
            thingsMainFilter.setScrollToPositionEnabled(true);
            thingsMainFilter.setEmptyViewText(getString(R.string.bottom_menu_empty_things));
            thingsMainFilter.setErrorViewText(getString(R.string.Search_emojis_failed));
        }
    }

    private MediaTypeFilter createMediaTypeFilter(String id, Enumeration.FileTypeFlags fileTypeFlags) {
        MediaTypeFilter filter = new MediaTypeFilter();
        filter.setId(id);
        filter.setFileTypeFlags(fileTypeFlags);
        return filter;
    }

    private MachineGroupFilter createMachineGroupFilter(String id, Enumeration.MachineType machineType) {
        MachineGroupFilter filter = new MachineGroupFilter();
        filter.setId(id);
        // MediaTypeFilter picks the group icon from the machine type.
        filter.setResID(MediaTypeFilter.getFilterDrawable(machineType));
        return filter;
    }

    /**
     * Loads what the menu lists: the devices, the top faces and the things. The stored devices
     * are shown unless a refresh asks the server again.
     */
    private void requestFiltersData(boolean shouldSyncMachines) {
        mMachineDataManager.requestDiscoverMachine(true, shouldSyncMachines);
        if (facesMainFilter != null)
            mAiFacesManager.requestAIFaces(true);
        if (thingsMainFilter != null)
            requestEmojis();
    }

    private void notifyMenu(Filter filter) {
        // Answers may come before the menu's views exist or after they are gone.
        if (getView() == null)
            return;
        BottomFiltersMenu menu = viewsListener.getBottomFiltersMenu();
        if (menu != null)
            menu.notifyFilterDataChanged(filter, true);
    }

    private final MachineDataManager.onMachineDataListener machineDataListener = new MachineDataManager.onMachineDataListener() {
        @Override
        public void onMachineListingSuccess(ArrayList<? extends G9DiscoverObject> dataList, ArrayList<G9DiscoverObject> mFilesAndFolders, ArrayList<String> processingFiles, boolean gridEnabled, String requestTag, boolean isDataLoadedFromCache) {
            List<Filter> mobiles = new ArrayList<>();
            List<Filter> services = new ArrayList<>();
            // Devices are split by type: Mobile goes to mobiles, and every other type goes to
            // services.
            for (G9DiscoverObject object : dataList) {
                // The cast expects the devices request to return machine objects only.
                G9DiscoverMachineObject machine = (G9DiscoverMachineObject) object;
                MachineFilter machineFilter = new MachineFilter();
                machineFilter.setId(machine.getMachineGUID());
                machineFilter.setName(machine.getDisplayName());
                machineFilter.setMachineObject(machine);
                // The device being browsed stays marked after a reload.
                machineFilter.setSelectedFilter(mDiscoverListingManager.getG9DiscoverMachineObject() != null
                        && mDiscoverListingManager.getG9DiscoverMachineObject().getMachineGUID().equals(machine.getMachineGUID()));
                if (machine.getType() == Enumeration.MachineType.Mobile)
                    mobiles.add(machineFilter);
                else
                    services.add(machineFilter);
            }
            // Always added last, even when there are no services, so the services group always
            // ends in the success state.
            MachineFilter connectServices = new MachineFilter();
            connectServices.setId("machine_connect_services");
            connectServices.setName(getString(R.string.connect_services));
            services.add(connectServices);

            setMachineGroupFilters(mobileGroupFilter, mobiles);
            setMachineGroupFilters(servicesGroupFilter, services);
            // Both groups sit under mainFilter, so the root is redrawn.
            notifyMenu(mainFilter);
        }

        @Override
        public void onNavigationUpdate(String title, boolean isBackStackEnabled) {
        }

        @Override
        public void onListingStart(boolean isFullRefresh, String requestTag) {
            // Stored before any answer arrives, so only the newest request's answer is handled.
            lastMachinesRequestTag = requestTag;
            mobileGroupFilter.setSubFiltersState(Filter.SubFiltersState.STATE_LOADING);
            servicesGroupFilter.setSubFiltersState(Filter.SubFiltersState.STATE_LOADING);
            notifyMenu(mainFilter);
        }

        @Override
        public void onListingFailed(ServerResponse response, boolean isFullRefresh, String requestTag) {
            // Both groups show the error state but keep the device lists they already had.
            mobileGroupFilter.setSubFiltersState(Filter.SubFiltersState.STATE_ERROR);
            servicesGroupFilter.setSubFiltersState(Filter.SubFiltersState.STATE_ERROR);
            notifyMenu(mainFilter);
        }

        @Override
        public boolean shouldHandleResponse(ServerResponse response) {
            // An answer to an older request, for example one started before a refresh that arrives
            // after it, is skipped.
            return lastMachinesRequestTag.equals(response.getTag());
        }
    };

    /**
     * A group without devices opens no list.
     */
    private void setMachineGroupFilters(MachineGroupFilter groupFilter, List<Filter> machines) {
        groupFilter.setListFilters(machines);
        // The size decides both whether the group opens and its state; for example, no mobile
        // devices gives a closed mobile group in the empty state.
        groupFilter.setHasSubFilters(machines.size() > 0);
        groupFilter.setSubFiltersState(machines.size() > 0 ? Filter.SubFiltersState.STATE_SUCCESS : Filter.SubFiltersState.STATE_EMPTY);
        // Restores the group's own mark when a reload marks the browsed device again.
        groupFilter.setAnyMachineSelected(isAnySelected(machines));
    }

    private final AiFacesManager.AiFacesListener aiFacesListener = new AiFacesManager.AiFacesListener() {
        @Override
        public void onRequestAIFacesStarted(boolean isFullRefresh) {
            facesMainFilter.setSubFiltersState(Filter.SubFiltersState.STATE_LOADING);
            notifyMenu(facesMainFilter);
        }

        @Override
        public void onRequestAIFacesSuccess(List<AiFace> aiFaces, boolean isFullRefresh) {
            List<Filter> faceFilters = new ArrayList<>();
            // Capped at MAX_MENU_FACES even if more come back; ids follow position, as Face_0,
            // Face_1 and so on.
            for (int i = 0; i < aiFaces.size() && i < MAX_MENU_FACES; i++) {
                FacesFilter facesFilter = new FacesFilter();
                facesFilter.setId("Face_" + i);
                facesFilter.setFaceObject(aiFaces.get(i));
                faceFilters.add(facesFilter);
            }
            // See more is added only after at least one face, so an empty answer shows the empty
            // text instead.
            if (faceFilters.size() > 0) {
                // The last entry opens the whole faces screen.
                FacesFilter seeMore = new FacesFilter();
                seeMore.setId("Face_see_more");
                faceFilters.add(seeMore);
                facesMainFilter.setSubFiltersState(Filter.SubFiltersState.STATE_SUCCESS);
            } else {
                facesMainFilter.setSubFiltersState(Filter.SubFiltersState.STATE_EMPTY);
            }
            facesMainFilter.setListFilters(faceFilters);
            notifyMenu(facesMainFilter);
        }

        @Override
        public void onRequestAIFacesFailed(ServerResponse response, boolean isFullRefresh) {
            facesMainFilter.setSubFiltersState(Filter.SubFiltersState.STATE_ERROR);
            notifyMenu(facesMainFilter);
        }
    };

    /**
     * The request is synchronous, so it runs on its own thread; the things come back to the main
     * thread. Without an answer the cached things are shown.
     */
    private void requestEmojis() {
        // Loading is shown on the calling thread before the worker starts.
        thingsMainFilter.setSubFiltersState(Filter.SubFiltersState.STATE_LOADING);
        notifyMenu(thingsMainFilter);
        final LifeEmoji_API lifeEmojiAPI = new LifeEmoji_API(mContext);
        lifeEmojiAPI.setHeaderParameters();
        lifeEmojiAPI.setDefaultCount(MAX_MENU_EMOJIS);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The listener is set and the request sent on the worker, so the parse and cache
                // work in the callbacks stay off the main thread.
                lifeEmojiAPI.setListener(new ResponseListener() {
                    @Override
                    public void onSuccessResponse(ServerResponse response) {
                        ArrayList<LifeEmojiObject> emojis = null;
                        try {
                            // Any parse failure leaves emojis null, which falls back to the cache.
                            emojis = new Gson().fromJson(response.getData().toString(), new TypeToken<ArrayList<LifeEmojiObject>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A parsed answer replaces the cache; otherwise the cache is read, and
                        // that may be null as well.
                        if (emojis != null)
                            mDataStorage.writeEmojisToCache(emojis);
                        else
                            emojis = mDataStorage.readEmojisFromCache();
                        postEmojis(emojis);
                    }

                    @Override
                    public void onFailedResponse(ServerResponse response) {
                        super.onFailedResponse(response);
                        // A failed request shows the cached things; postEmojis treats a null cache
                        // as an error.
                        postEmojis(mDataStorage.readEmojisFromCache());
                    }
                }).sendRequest();
            }
        }).start();
    }

    private void postEmojis(final ArrayList<LifeEmojiObject> emojis) {
        // Filters and the menu are touched only after mHandler posts back to its thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Neither the server nor the cache gave a list, so the previous list stays with
                // the error state.
                if (emojis == null) {
                    thingsMainFilter.setSubFiltersState(Filter.SubFiltersState.STATE_ERROR);
                    notifyMenu(thingsMainFilter);
                    return;
                }
                List<Filter> emojiFilters = new ArrayList<>();
                // The search entry is added only when there are things, so an empty answer shows
                // just the empty text.
                if (emojis.size() > 0) {
                    // The first entry opens the search over the things.
                    EmojiFilter searchFilter = new EmojiFilter();
                    searchFilter.setId("Emoji_search");
                    searchFilter.setIsSearchFilter(true);
                    emojiFilters.add(searchFilter);
                }
                for (LifeEmojiObject emoji : emojis) {
                    EmojiFilter emojiFilter = new EmojiFilter();
                    // The id is built from the display name, so selectedEmojiFilterId still
                    // matches after a reload creates new filter objects.
                    emojiFilter.setId("Emoji_" + emoji.getDisplayName());
                    emojiFilter.setLifeEmojiObject(emoji);
                    emojiFilter.setSelectedFilter(emojiFilter.getId().equals(selectedEmojiFilterId));
                    emojiFilters.add(emojiFilter);
                }
                thingsMainFilter.setListFilters(emojiFilters);
                // For example, three things give four entries (search first) and success; none
                // gives an empty list and the empty state.
                thingsMainFilter.setSubFiltersState(emojis.size() > 0 ? Filter.SubFiltersState.STATE_SUCCESS : Filter.SubFiltersState.STATE_EMPTY);
                notifyMenu(thingsMainFilter);
            }
        });
    }

    @Override
    public void onFilterSelected(Filter filter) {
        // Entries that open other screens rather than filter this one.
        if (filter instanceof EmojiFilter && filter.getIsSearchFilter()) {
            openThingsSearch();
            return;
        }
        if (filter instanceof FacesFilter && filter.getId().equals("Face_see_more")) {
            viewsListener.getBottomFiltersMenu().closeMenu();
            AIActivity.startActivity(mContext, Enumeration.AItypes.Faces);
            return;
        }
        if (filter instanceof MachineFilter && filter.getId().equals("machine_connect_services")) {
            viewsListener.getBottomFiltersMenu().closeMenu();
            if (getActivity() instanceof DashboardActivity)
                ((DashboardActivity) getActivity()).showServicesDialog();
            return;
        }

        // Marks are set after the base class has handled the pick, so setMainFilterChecks reads
        // the listing manager afterwards.
        super.onFilterSelected(filter);

        if (filter instanceof MediaTypeFilter) {
            // All also leaves the device, as the listing does.
            if (((MediaTypeFilter) filter).getFileTypeFlags() == Enumeration.FileTypeFlags.All) {
                resetFilterIcon();
                clearSelectedFilters();
            }
            // clearSelectedFilters may already have marked All; selectOnly then marks the picked
            // type, for example Photos, and unmarks the rest.
            selectOnly(mediaTypeFilters, filter, BottomFiltersMenu.ADAPTER_TYPE_SUB);
            setMainFilterChecks();
        } else if (filter instanceof MachineFilter) {
            // Choosing a device starts over from all its files.
            resetFilterIcon();
            clearSelectedFilters();
            // Both groups form one list, so picking a device in one group unmarks a device in the
            // other.
            List<Filter> machines = new ArrayList<>(mobileGroupFilter.getListFilters());
            machines.addAll(servicesGroupFilter.getListFilters());
            selectOnly(machines, filter, BottomFiltersMenu.ADAPTER_TYPE_Level3);
            // Each group is marked only if it holds the picked device.
            mobileGroupFilter.setAnyMachineSelected(isAnySelected(mobileGroupFilter.getListFilters()));
            servicesGroupFilter.setAnyMachineSelected(isAnySelected(servicesGroupFilter.getListFilters()));
            setMainFilterChecks();
        } else if (filter instanceof EmojiFilter) {
            // Picking an emoji drops the media type and device marks before the emoji is marked.
            clearSelectedFilters();
            setMainFilterChecks();
            markEmojiSelected((EmojiFilter) filter);
        }
    }

    /**
     * The search screen grows from the middle of the menu over the whole screen.
     */
    private void openThingsSearch() {
        BottomFiltersMenu menu = viewsListener.getBottomFiltersMenu();
        int[] location = new int[2];
        menu.getLocationInWindow(location);
        View root = getActivity().getWindow().getDecorView();
        // The reveal starts at the menu's top centre in window coordinates. The end radius is the
        // window's diagonal; for example, 1080 by 1920 gives 2202, which reaches every corner from
        // that point.
        int revealX = location[0] + menu.getWidth() / 2;
        int revealY = location[1];
        int endRadius = (int) Math.hypot(root.getWidth(), root.getHeight());
        // A copy of the things list is passed along with the marked emoji id.
        SearchTagsActivity.startActivityForResult(this, AIActivity.REQUEST_SEARCH_THINGS, new ArrayList<>(thingsMainFilter.getListFilters()),
                revealX, revealY, endRadius, selectedEmojiFilterId);
    }

    /**
     * The chosen emoji is marked in the list and shown as the things filter's icon.
     */
    private void markEmojiSelected(EmojiFilter emojiFilter) {
        if (thingsMainFilter == null)
            return;
        // A null emoji clears the id, the things icon and every mark in the list.
        selectedEmojiFilterId = emojiFilter == null ? null : emojiFilter.getId();
        thingsMainFilter.setLifeEmojiObject(emojiFilter == null ? null : emojiFilter.getLifeEmojiObject());
        selectOnly(thingsMainFilter.getListFilters(), emojiFilter, BottomFiltersMenu.ADAPTER_TYPE_SUB);
        notifyMenu(thingsMainFilter);
    }

    private EmojiFilter findEmojiFilter(String emojiFilterId) {
        if (thingsMainFilter == null || emojiFilterId == null)
            return null;
        for (Filter filter : thingsMainFilter.getListFilters()) {
            // The cast relies on the things list holding only EmojiFilter objects, the search
            // entry included.
            if (filter.getId().equals(emojiFilterId))
                return (EmojiFilter) filter;
        }
        return null;
    }

    /**
     * Marks the one filter of the list as selected and the others as not, in the filters and in
     * the menu's list of that level. A null filter clears the list.
     */
    private void selectOnly(List<Filter> filters, Filter selected, String adapterType) {
        List<String> ids = new ArrayList<>();
        for (Filter filter : filters) {
            // Filters are compared by reference, so the selected one must be an object from this
            // list, not an equal copy.
            filter.setSelectedFilter(filter == selected);
            if (filter != selected)
                ids.add(filter.getId());
        }
        BottomFiltersMenu menu = viewsListener.getBottomFiltersMenu();
        // Unselected ids are removed first and the chosen one is added after, so the menu keeps at
        // most one selected id for this level.
        menu.removeFilterFromSelected(ids, adapterType);
        if (selected != null)
            menu.addFilterToSelected(selected.getId(), adapterType);
    }

    private boolean isAnySelected(List<Filter> filters) {
        for (Filter filter : filters) {
            if (filter.isSelectedFilter())
                return true;
        }
        return false;
    }

    @Override
    public void resetFilterIcon() {
        // Only the things icon is reset; the marks in the list stay.
        if (thingsMainFilter != null) {
            thingsMainFilter.setLifeEmojiObject(null);
            notifyMenu(thingsMainFilter);
        }
    }

    /**
     * Back to no device, no emoji and all media types.
     */
    @Override
    public void clearSelectedFilters() {
        // Relies on index 0 being All.
        selectOnly(mediaTypeFilters, mediaTypeFilters.get(0), BottomFiltersMenu.ADAPTER_TYPE_SUB);
        List<Filter> machines = new ArrayList<>(mobileGroupFilter.getListFilters());
        machines.addAll(servicesGroupFilter.getListFilters());
        // null unmarks every device in both groups.
        selectOnly(machines, null, BottomFiltersMenu.ADAPTER_TYPE_Level3);
        mobileGroupFilter.setAnyMachineSelected(false);
        servicesGroupFilter.setAnyMachineSelected(false);
        if (thingsMainFilter != null) {
            selectedEmojiFilterId = null;
            // Unmarks every thing but leaves the things icon; resetFilterIcon clears that.
            selectOnly(thingsMainFilter.getListFilters(), null, BottomFiltersMenu.ADAPTER_TYPE_SUB);
        }
    }

    /**
     * The main filter shows one check while a media type other than all is chosen and another
     * while a device is browsed.
     */
    @Override
    public void setMainFilterChecks() {
        // For example, Photos shows the first check and All hides it; browsing any device shows
        // the second.
        mainFilter.setShowFirstCheck(mDiscoverListingManager.getCurrentFilter() != Enumeration.FileTypeFlags.All);
        mainFilter.setShowSecondCheck(mDiscoverListingManager.getG9DiscoverMachineObject() != null);
        notifyMenu(mainFilter);
    }
    //endregion
}
