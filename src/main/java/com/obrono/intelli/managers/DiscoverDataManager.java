/*
 * Coordinates the discover screen's listings by routing each request to a search, browse, machine
 * or favorites manager and passing their results on to one OnDiscoverDataListener. A navigation
 * stack of G9DiscoverObject nodes is the central state: when it is empty, isSearchAPI() is true
 * and requests go through search, otherwise the top node is browsed. Callers first set mode state
 * such as favorites, query, filter, face or tag listing, then call requestDiscoverData,
 * refreshData or handleBackPress. The sub-managers report back through onListingStart and the
 * success callbacks, which all end in a private onListingSuccess that posts to the handler, while
 * lastRequestTag lets shouldHandleResponse drop replies to superseded requests.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverMachineObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.enumerations.Enumeration.FileType;
import com.obrono.intelli.enumerations.Enumeration.FileTypeFlags;
import com.obrono.intelli.enumerations.Enumeration.MachineSubType;
import com.obrono.intelli.enumerations.Enumeration.MachineType;
import com.obrono.intelli.enumerations.Enumeration.SortType;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.SyncService_API;
import com.obrono.intelligentgallery.entities.Enumeration.LayoutType;
import com.google.gson.Gson;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

public class DiscoverDataManager implements Serializable, BrowseDataManager.onBrowseDataListener, MachineDataManager.onMachineDataListener, SearchDataManager.onSearchDataListener {
    /**
     * Only the layout choice reads this flag, and every request path in this class resets it to
     * false, so a caller that sets it must do so after issuing the request.
     */
    public boolean shouldForceListView = false;
    /**
     * Photos, video, documents, OCR and music; isSupportedMediaType tests an object's file type
     * against this list, and Arrays.asList makes it fixed-size.
     */
    public static List<Enumeration.FileType> mMediaFileTypes = Arrays.asList(Enumeration.FileType.Photos, FileType.Video, Enumeration.FileType.Documents, Enumeration.FileType.OCR, Enumeration.FileType.Music);
    private Context mContext;
    private LayoutType layoutType = LayoutType.GRID;
    private G9DiscoverMachineObject g9DiscoverMachineObject;
    private FileTypeFlags filter = FileTypeFlags.All;
    private Stack<G9DiscoverObject> mNavigationStack;
    private SearchDataManager mSearchDataManager;
    private BrowseDataManager mBrowseDataManager;
    private OnDiscoverDataListener mDiscoverDataListener;
    private SortType mCurrentSortType = SortType.DateModifiedDescending;
    private DataStorage mDataStorage;
    /**
     * Tag of the most recent request, recorded in onListingStart and compared with each response
     * tag in shouldHandleResponse.
     */
    private String lastRequestTag = "";
    /**
     * While true, setSearchFileTypeFilter stores All_No_Folders in place of All.
     */
    private boolean dontShowFolders = true;
    /**
     * Collects processing file entries from each success callback until a full refresh clears it;
     * its size is saved to shared preferences after every listing.
     */
    private ArrayList<String> mProcessingList = new ArrayList<>();
    /**
     * One-shot target set by requestService and cleared by the next machine listing, whether or
     * not a matching service was found.
     */
    private MachineSubType selectedService;
    private MachineDataManager mMachineDataManager;
    private FavoritesDataManager mFavoritesDataManager;
    private boolean isFavorites = false;
    private AiFace aiFace = null;
    private boolean isTagListing = false;
    private String emojiTitle = "";

    private Handler mHandler;
    private DBManager mDBManager;

    private UserInfoUtil userInfoUtil;
    private final Gson mGson;

    /**
     * The sub-managers get this object as their listener and read the span count immediately, so
     * the listener must answer getSpanCount while it is still being passed in. The no-argument
     * Handler binds to the looper of the constructing thread, and all listing results are later
     * posted there.
     */
    public DiscoverDataManager(Context context, DiscoverDataManager.OnDiscoverDataListener discoverDataListener) {
        mContext = context;
        mDiscoverDataListener = discoverDataListener;
        mSearchDataManager = new SearchDataManager(context, mDiscoverDataListener.getSpanCount(), this);
        mBrowseDataManager = new BrowseDataManager(context, mDiscoverDataListener.getSpanCount(), this);
        mMachineDataManager = new MachineDataManager(context, this);
        mFavoritesDataManager = new FavoritesDataManager(context, this);

        mDataStorage = new DataStorage(mContext);
        userInfoUtil = new UserInfoUtil(mContext);
        mGson = new Gson();

        // The stack starts empty, so isSearchAPI() is true and the first request goes through the
        // search manager.
        if (mNavigationStack == null) {
            mNavigationStack = new Stack<G9DiscoverObject>();
        }
        mHandler = new Handler();
    }

    public void searchAsBrowse(boolean isFullRefresh) {
        mSearchDataManager.searchAsBrowse(isFullRefresh);
    }

    public void removeSearchAsBrowse() {
        mSearchDataManager.removeSearchAsBrowse();
    }

    public boolean isTagListing() {
        return isTagListing;
    }

    public boolean getIsFavorites() {
        return isFavorites;
    }

    public void setIsFavorites(boolean isFavorites) {
        this.isFavorites = isFavorites;
    }

    public interface OnDiscoverDataListener {

        void onNavigationUpdate(String title, boolean isBackStackEnabled);

        void onListingStart(boolean isFullRefresh, String requestTag);

        void onListingFailed(ServerResponse response, boolean isFullRefresh, String requestTag);

        void onListingSuccess(ArrayList<? extends G9DiscoverObject> fileList, ArrayList<G9DiscoverObject> mFilesAndFolders, boolean isFullRefresh, String requestTag, boolean isDataLoadedFromCache, boolean gridEnabled, boolean addToTopOfList);

        int getSpanCount();
    }

    /**
     * Only the search and browse managers receive the span count; the machine and favorites
     * managers are not given one.
     */
    public void setSpanCount(int spanCount) {
        mSearchDataManager.setmGridSpanFactor(spanCount);
        mBrowseDataManager.setmGridSpanFactor(spanCount);
    }

    /**
     * Decision order: favorites first, always with clearCache false and without regard to
     * isFullRefresh; then search mode when the stack is empty; then, while browsing, a non-empty
     * query, a specific file type or a plain browse. For example, with a non-empty stack, an empty
     * query and Photos, the filter is set and the search manager browses with it.
     */
    public void requestDiscoverData(boolean isFullRefresh, Enumeration.FileTypeFlags type) {
        filter = type;

        if (getIsFavorites()) {
            requestFavoritesData(true, getCurrentFilter(),false);
        } else if (isSearchAPI()) {
            requestSearchData(isFullRefresh, true, type);
        } else {
            // Clearing the stack here switches the manager to search mode, so later calls see
            // isSearchAPI() as true.
            if (!mSearchQuery.equals("")) {
                mNavigationStack.clear();
                shouldForceListView = false;
                requestSearchData(isFullRefresh, false, type);
            } else if (type != FileTypeFlags.All) {
                setSearchFileTypeFilter(type);
                searchAsBrowse(isFullRefresh);
            } else {
                // At this point the type is All and the stack is non-empty: a full refresh
                // re-browses the top node without pushing it, and a partial refresh asks for the
                // next page of that node.
                if (isFullRefresh && type == FileTypeFlags.All)
                    if (!isSearchAPI())
                        requestBrowseData(isFullRefresh, mNavigationStack.peek(), false);
                    else
                        requestSearchData(isFullRefresh, false, type);
                else if (!isFullRefresh && !isSearchAPI())
                    requestMoreBrowseData();
            }
        }
    }

    /**
     * A forced list view overrides the stored layout; otherwise the last value from
     * setLayoutManagerType is returned, starting as GRID.
     */
    public LayoutType getLayoutManagerType() {
        return shouldUseListLayout() ? LayoutType.LIST : layoutType;
    }

    private boolean shouldUseListLayout() {
        return shouldForceListView;
    }

    public void setLayoutManagerType(LayoutType layoutType) {
        this.layoutType = layoutType;
    }


    public enum ClearFilterStatus {
        ClearAll,
        ClearFilters,
        GoBack,
        ConnectService
    }

    /**
     * Returns true when it handled the press by starting a new request, and false only when there
     * is no face listing, no tag listing and the stack is empty. Face listing is checked before
     * tag listing, and both are checked before the stack.
     */
    public boolean handleBackPress() {

        if (getIsFacesListing() && (BaseFragmentActivity) mContext instanceof DashboardActivity) {
            removeFaceSciDBIDs();
            requestSearchData(true, false, FileTypeFlags.All);
            return true;
        }
        /**
         * This clause is for the AI listing
         */

        if (isTagListing) {
            isTagListing = false;
            removeSearchAITags();
            requestSearchData(true, false, FileTypeFlags.All);

            return true;
        }

        // For example, a stack of machine, folderA and folderB pops folderB and re-browses folderA
        // as a full refresh without pushing it again. A single node instead returns to the search
        // root, or to the favorites listing in favorites mode.
        if (mNavigationStack.size() > 0) {


            if (isSearchAsBrowse()) {
                setG9DiscoverMachineObject(null);
                removeSearchAsBrowse();
                mNavigationStack.clear();
                requestSearchData(true, false, FileTypeFlags.All);

                return true;
            } else if (mNavigationStack.size() == 1 && !isFavorites) {
                setG9DiscoverMachineObject(null);
                mNavigationStack.clear();
                requestSearchData(true, false, FileTypeFlags.All);

                return true;
            } else if (mNavigationStack.size() == 1 && isFavorites) {
                mNavigationStack.clear();
                // The stack is now empty, but getIsFavorites() is checked first in
                // requestDiscoverData, so this reloads favorites with the All filter.
                requestDiscoverData(true, FileTypeFlags.All);

                return true;
            } else {
                mNavigationStack.pop();
                requestBrowseData(true, mNavigationStack.peek(), false);

                return true;
            }
        }
        return false;
    }

    /**
     * The file type goes through setSearchFileTypeFilter, so All becomes All_No_Folders while
     * dontShowFolders is set. A full refresh empties the processing list before the search manager
     * is asked.
     */
    private void requestSearchData(boolean isFullRefresh, boolean isSearchApi, FileTypeFlags fileTypeFlags) {
        shouldForceListView = false;
        setSearchFileTypeFilter(fileTypeFlags);
        if (isFullRefresh)
            mProcessingList.clear();
        mSearchDataManager.requestSearchData(isFullRefresh, isSearchApi);
    }

    private void requestFavoritesData(boolean isSearchApi, FileTypeFlags fileTypeFlags, boolean clearCache) {
        shouldForceListView = false;
        mFavoritesDataManager.getFavorites(isSearchApi, fileTypeFlags,clearCache);
    }

    /**
     * Favorites receive the cache flag; an empty stack refreshes search. A non-empty stack takes
     * one of three routes: search-as-browse refreshes through search, a Services machine on top is
     * synced first, and anything else re-browses the top node.
     */
    public void refreshData(boolean shouldClearCache) {
         if(getIsFavorites()){
            requestFavoritesData(true,getCurrentFilter(),shouldClearCache);
        } else if (mNavigationStack.size() > 0) {
            if (mNavigationStack.size() >= 1 && !isSearchAPI()) {
                if (getG9DiscoverMachineObject() != null && getCurrentFilter() != FileTypeFlags.All)
                    requestSearchData(true, shouldClearCache, getCurrentFilter());
                else if (mNavigationStack.get(mNavigationStack.size() - 1) instanceof G9DiscoverMachineObject && ((G9DiscoverMachineObject) mNavigationStack.get(mNavigationStack.size() - 1)).getType() == MachineType.Services)
                    syncServiceAndRefresh((G9DiscoverMachineObject) mNavigationStack.peek());
                else
                    refreshBrowseData();
            }
        } else
            requestSearchData(true, shouldClearCache, getCurrentFilter());
    }

    /**
     * Re-browses the top node as a full refresh without pushing it; an empty stack does nothing.
     */
    private void refreshBrowseData() {
        shouldForceListView = false;
        if (!mNavigationStack.isEmpty())
            requestBrowseData(true, mNavigationStack.peek(), false);
    }

    /**
     * Asks the browse manager for the next page of the top node; an empty stack does nothing.
     */
    private void requestMoreBrowseData() {
        if (!mNavigationStack.isEmpty())
            requestBrowseData(false, mNavigationStack.peek(), false);
    }

    /**
     * The outer listener is told directly that loading has begun, with an empty tag, so
     * lastRequestTag is not changed. Success and failure of the sync both continue to the same
     * browse. The machine is pushed only when it is not already the top object: after refreshData
     * it is already on top and is not pushed again, while after requestService the stack is empty
     * and it is pushed.
     */
    private void syncServiceAndRefresh(final G9DiscoverMachineObject machineObject) {
        mDiscoverDataListener.onListingStart(true, "");
        SyncService_API syncServiceAPI = new SyncService_API(mContext);
        syncServiceAPI.setHeaderParameters(machineObject.getSubType());
        syncServiceAPI.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                boolean shouldAddToStackDueToBrowse = true; // We need this to stop sequential browse calls to be added to stack multiple time when Refresh data is called.
                if (mNavigationStack.size() > 0) {
                    shouldAddToStackDueToBrowse = mNavigationStack.peek() != machineObject;
                }
                requestBrowseData(true, machineObject, shouldAddToStackDueToBrowse);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                super.onFailedResponse(response);
                boolean shouldAddToStackDueToBrowse = true; // We need this to stop sequential browse calls to be added to stack multiple time when Refresh data is called.
                if (mNavigationStack.size() > 0) {
                    shouldAddToStackDueToBrowse = mNavigationStack.peek() != machineObject;
                }
                requestBrowseData(true, machineObject, shouldAddToStackDueToBrowse);
            }
        }).sendRequest();
    }

    /**
     * Empties the stack and resets the filter, then lists machines; onMachineListingSuccess looks
     * for the entry whose subtype matches the given type.
     */
    public void requestService(MachineSubType type) {
        selectedService = type;
        mNavigationStack.clear();
        filter = FileTypeFlags.All;
        mMachineDataManager.requestDiscoverMachine(true, false);
    }

    public void requestMachine(G9DiscoverMachineObject currentNode) {
        requestBrowseData(true, currentNode, true);
    }

    /**
     * The stored sort is applied to the browse manager on every request, so a sort chosen while
     * searching still reaches browse. The current filter and the current time in milliseconds are
     * passed along with the node.
     */
    public void requestBrowseData(boolean isFullRefresh, G9DiscoverObject currentNode, boolean shouldUseStack) {
        shouldForceListView = false;
        if (shouldUseStack) {
            mNavigationStack.add(currentNode);
        }
        if (isFullRefresh)
            mProcessingList.clear();
        mBrowseDataManager.setSortFilter(mCurrentSortType);
        mBrowseDataManager.requestBrowseData(isFullRefresh, currentNode, filter, System.currentTimeMillis());
    }

    /**
     * True while a machine object is set and a specific file type is chosen, for example Photos;
     * with All it is false.
     */
    public boolean isSearchAsBrowse() {
        return getG9DiscoverMachineObject() != null && getCurrentFilter() != FileTypeFlags.All;
    }


    /**
     * When a service was requested, each entry is cast to G9DiscoverMachineObject, so the list
     * must then hold only machine objects. A match is synced and browsed instead of being shown.
     * Without a match, the list is forwarded with an empty processing list and false for grid,
     * cache and add-to-top.
     */
    @Override
    public void onMachineListingSuccess(ArrayList<? extends G9DiscoverObject> dataList, ArrayList<G9DiscoverObject> mFilesAndFolders, ArrayList<String> processingFiles, boolean isFullRefresh, String requestTag, boolean isDataLoadedFromCache) {
        if (selectedService != null) {
            G9DiscoverMachineObject serviceFound = null;
            for (G9DiscoverObject object : dataList) {
                G9DiscoverMachineObject machineObject = (G9DiscoverMachineObject) object;
                if (machineObject.getSubType() == selectedService) {
                    serviceFound = machineObject;
                    break;
                }
            }
            selectedService = null;
            if (serviceFound != null) {
                syncServiceAndRefresh(serviceFound);
                return;
            }
        }
        onListingSuccess(dataList, mFilesAndFolders, new ArrayList<String>(), false, isFullRefresh, requestTag, false, false);
    }

    public boolean isSupportedMediaType(G9DiscoverObject object) {
        return mMediaFileTypes.contains(object.getFileTypeEnum());
    }

    /**
     * The offset comes from the search manager in search mode or search-as-browse, and from the
     * browse manager otherwise.
     */
    public int getLoadMoreOffset() {
        if (isSearchAPI() || isSearchAsBrowse()) {
            return mSearchDataManager.getLoadMoreOffset();
        } else
            return mBrowseDataManager.getLoadMoreOffset();
    }


    /**
     * A non-empty query makes requestDiscoverData in browse mode drop the stack and search. It
     * also selects the search-results label and the toolbar title.
     */
    private String mSearchQuery = "";

    public String getSearchQuery() {
        return mSearchQuery;
    }

    /**
     * The query is shared with both the search and favorites managers, whereas setSearchTags
     * updates only the search manager.
     */
    public void setSearchQuery(String query) {
        mSearchQuery = query;
        mSearchDataManager.setSearchQuery(query);
        mFavoritesDataManager.setSearchQuery(query);
    }


    public void setSearchTags(String query, boolean isSearchingForMultipleTags) {
        mSearchQuery = query;
        mSearchDataManager.setSearchTags(query, isSearchingForMultipleTags);
    }

    public void setIsSearchFoMultipleTags(boolean isSearchQuery) {
        mSearchDataManager.setIsSearchFoMultipleTags(isSearchQuery);
    }


    /**
     * In favorites mode the favorites manager's answer is returned.
     */
    public boolean stillHasMore() {
        // Because the search checks come first, favorites mode with an empty stack still gets the
        // search manager's answer.
        if (isSearchAPI() || isSearchAsBrowse()) {
            return mSearchDataManager.stillHasMore();
        } else {
            if (isFavorites)
                return mFavoritesDataManager.stillHasMore();

            return mBrowseDataManager.stillHasMore();}
    }

    /**
     * The sort type is always stored but forwarded to only one manager, chosen by the current
     * mode; browse requests re-apply the stored value anyway.
     */
    public void setSortFilter(SortType sortType) {
        mCurrentSortType = sortType;
        if (isSearchAPI()) {
            mSearchDataManager.setSortFilter(mCurrentSortType);
        } else {
            mBrowseDataManager.setSortFilter(mCurrentSortType);
        }
    }

    public SortType getSortType() {
        return mCurrentSortType;
    }

    /**
     * An empty list still replaces the IDs but leaves the face-listing flag unchanged, while a
     * non-empty one turns face listing on.
     */
    public void setFaceSciDBIDs(List<List<String>> listList) {
        mSearchDataManager.setFaceSciDBIDs(listList);
        if (listList.size() > 0)
            mSearchDataManager.setFacesListing(true);
    }

    public boolean getIsFacesListing() {
        return mSearchDataManager.isFacesListing();
    }

    public void setTagListing(boolean value) {
        isTagListing = value;
    }

    public void removeFaceSciDBIDs(){
        mSearchDataManager.removeFaceSciDBIDs();
        mSearchDataManager.setFacesListing(false);
    }

    /**
     * A non-empty query is also cleared through setSearchQuery, which resets it in the favorites
     * manager as well.
     */
    public void removeSearchAITags() {
        mSearchDataManager.removeSearchTags();
        mSearchDataManager.setIsSearchFoMultipleTags(false);
        if (!AppUtil.isNullOrEmpty(getSearchQuery()))
            setSearchQuery("");
    }

    public boolean isSearchAITags(){
      return   mSearchDataManager.isSearchAITags();
    }

    /**
     * For example, All with dontShowFolders set is stored as All_No_Folders. The same field is
     * passed to later browse requests, so browse then receives All_No_Folders too.
     */
    public void setSearchFileTypeFilter(FileTypeFlags fileTypeFlags) {
        filter = fileTypeFlags;
        if (dontShowFolders && filter == FileTypeFlags.All)
            filter = FileTypeFlags.All_No_Folders;
        mSearchDataManager.setFileTypeFilter(filter);
    }

    public FileTypeFlags getCurrentFilter() {
        // All_No_Folders is reported as All, so callers never see the internal variant.
        return filter == FileTypeFlags.All_No_Folders ? FileTypeFlags.All : filter;
    }

    /**
     * Filters outside the four named types fall through to the generic filter icon.
     */
    public int getCurrentFilterIcon() {
        switch (getCurrentFilter()) {
            case All:
                return R.drawable.filter_icon;
            case Photos:
                return R.drawable.ic_photos_filter;
            case Videos:
                return R.drawable.ic_video_filter;
            case Documents:
                return R.drawable.ic_insert_drive_file_white_24dp;
            case Audio:
                return R.drawable.ic_music_filter;
        }
        return R.drawable.filter_icon;
    }

    /**
     * For All, a non-empty query gives the search-results label; otherwise the label is favorites
     * or data, depending on mode.
     */
    public String getCurrentFilterName() {
        switch (getCurrentFilter()) {
            case All:
                if (!getSearchQuery().equals(""))
                    return mContext.getString(R.string.text_search_results);
                else
                    return getIsFavorites() ? mContext.getString(R.string.general_favorites_small) : mContext.getString(R.string.general_text_data);
            case Photos:
                return mContext.getString(R.string.fab_photos);
            case Videos:
                return mContext.getString(R.string.fab_videos);
            case Documents:
                return mContext.getString(R.string.fab_document);
            case Audio:
                return mContext.getString(R.string.fab_audio);
        }
        return mContext.getString(R.string.general_text_data);
    }

    /**
     * Priority: a face listing with a face set, then tag listing, then search-as-browse using the
     * machine's name, then browse mode using the top node's name, then the query. For example,
     * with a stack of a machine and a folder named Docs and the All filter, the title is Docs. A
     * face with an empty name gets the placeholder string.
     */
    public String getToolbarTitle() {
        if (getIsFacesListing() && getAiFace() != null) {
            String title = getAiFace().getFaceName();
            return AppUtil.isNullOrEmpty(title) ? mContext.getString(R.string.bottom_menu_face_do_not_have_name) : title;
        } else if (isTagListing()) {
            return emojiTitle;
        } else {
            if (isSearchAsBrowse()) {
                return getG9DiscoverMachineObject().getDisplayName();
            } else if (!isSearchAPI()) {
                return mNavigationStack.peek().getDisplayName();
            } else {

                if(isSearchAITags())
                    return getSearchQuery();
                else if(!getSearchQuery().equals(""))
                    return getSearchQuery();
                else
                    return "";
            }
        }
    }

    /**
     * Browse mode always allows going back; search mode allows it only for AI tags, a non-empty
     * query, face listing or tag listing, the cases handleBackPress can unwind.
     */
    public boolean isNavigationBackEnabled() {
        if (!isSearchAPI()) {
            return true;
        }else if (isSearchAITags()){
            return true;
        }
        else if(!getSearchQuery().equals("")) {
            return true;
        } else if (getIsFacesListing()) {
            return true;
        }else if(isTagListing()){
            return true;
        }
        else return false;
    }

    @Override
    public void onNavigationUpdate(String title, boolean isBackStackEnabled) {
        mDiscoverDataListener.onNavigationUpdate(title, isBackStackEnabled);
    }

    /**
     * Only a full refresh updates the title and back state; the tag is recorded for every request
     * before the listener is told.
     */
    @Override
    public void onListingStart(boolean isFullRefresh, String requestTag) {
        if (isFullRefresh) {
            onNavigationUpdate(getToolbarTitle(), isNavigationBackEnabled());
        }
        lastRequestTag = requestTag;
        mDiscoverDataListener.onListingStart(isFullRefresh, requestTag);
    }

    @Override
    public void onSearchListingSuccess(ArrayList<? extends G9DiscoverObject> fileList, ArrayList<G9DiscoverObject> mFilesAndFolders, ArrayList<String> processingFiles, boolean gridEnabled, boolean isFullRefresh, String requestTag, boolean isDataLoadedFromCache, boolean addToTopOfList) {
        onListingSuccess(fileList, mFilesAndFolders, processingFiles, gridEnabled, isFullRefresh, requestTag, isDataLoadedFromCache, addToTopOfList);
    }

    public void clearCachedData() {
        mSearchDataManager.clearCachedData();
    }


    public boolean shouldLoadFromCache() {
        return mSearchDataManager.shouldLoadFromCache();
    }


    /**
     * The processing list grows on the calling thread, but the saved count and the listener
     * callback run later on the handler's thread. processingFiles must not be null because addAll
     * reads it.
     */
    private void onListingSuccess(final ArrayList<? extends G9DiscoverObject> fileList, final ArrayList<G9DiscoverObject> mFilesAndFolders, final ArrayList<String> processingFiles, final boolean gridEnabled, final boolean isFullRefresh, final String requestTag, final boolean isDataLoadedFromCache, final boolean addToTopOfList) {
        mProcessingList.addAll(processingFiles);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                SharedPrefUtil.setProcessingFilesCount(mContext, mProcessingList.size());
                mDiscoverDataListener.onListingSuccess(fileList, mFilesAndFolders, isFullRefresh, requestTag, isDataLoadedFromCache, gridEnabled, addToTopOfList);
                Log.d("AAA", "onListingSuccess :: FINISH");
            }
        });
    }

    @Override
    public void onListingFailed(ServerResponse response, boolean isFullRefresh, String requestTag) {
        mDiscoverDataListener.onListingFailed(response, isFullRefresh, requestTag);
    }

    /**
     * Only a reply to the newest request is handled. For example, if request A is followed by
     * request B, a late reply tagged A returns false and is ignored.
     */
    @Override
    public boolean shouldHandleResponse(ServerResponse response) {
        Log.d("discover", "Last TAG = " + lastRequestTag + " , Request TAG = " + response.getTag());
        return lastRequestTag.equals(response.getTag());
    }

    @Override
    public void onBrowseListingSuccess(final ArrayList<? extends G9DiscoverObject> fileList, final ArrayList<G9DiscoverObject> mFilesAndFolders, final ArrayList<String> processingFiles, final boolean isFullRefresh, final String requestTag) {
        // A result made of exactly one item whose file path is "1" or "2" is not shown; the top
        // node is popped and that item is browsed in its place. For example, a stack holding just
        // the machine becomes a stack holding just the item. Posting the call defers the new
        // browse until this callback has returned.
        if (fileList.size() == 1 && (fileList.get(0).getFilePath().equals("1") || fileList.get(0).getFilePath().equals("2"))) {
            mNavigationStack.pop();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The deeper level is always requested as a full refresh.
                    requestBrowseData(true, fileList.get(0), true);
                }
            });
            return;
        } else if (mNavigationStack.get(mNavigationStack.size() - 1) instanceof G9DiscoverMachineObject) {
            if (((G9DiscoverMachineObject) mNavigationStack.get(mNavigationStack.size() - 1)).getType() == MachineType.Mobile) {
                onNavigationUpdate(mNavigationStack.get(mNavigationStack.size() - 1).getDisplayName(), true);
            }
        }
        // The arguments are passed positionally as (gridEnabled=false, isFullRefresh).
        // Reordering the parameters of onListingSuccess would silently swap their meaning.
        onListingSuccess(fileList, mFilesAndFolders, processingFiles, false, isFullRefresh, requestTag, false, false);
    }

    /**
     * Counts every entry added since the last full refresh, duplicates included.
     */
    public int getProcessingFilesCount() {
        return mProcessingList.size();
    }

    public boolean dontShowFolders() {
        return dontShowFolders;
    }

    /**
     * The live stack is returned, so a caller's pushes or pops change whether isSearchAPI()
     * reports search mode.
     */
    public Stack<G9DiscoverObject> getNavigationStack() {
        return mNavigationStack;
    }

    /**
     * Returns this for chaining; the flag only affects later setSearchFileTypeFilter calls.
     */
    public DiscoverDataManager setDontShowFolders(boolean dontShowFolders) {
        this.dontShowFolders = dontShowFolders;
        return this;
    }

    public AiFace getAiFace() {
        return aiFace;
    }

    public void setAiFace(AiFace aiFace) {
        this.aiFace = aiFace;
    }

    public void setEmojiTitle(String emojiTitle) {
        this.emojiTitle = emojiTitle;
    }

    public G9DiscoverMachineObject getG9DiscoverMachineObject() {
        return g9DiscoverMachineObject;
    }

    /**
     * The search manager receives the same machine; setting null makes isSearchAsBrowse false.
     */
    public void setG9DiscoverMachineObject(G9DiscoverMachineObject g9DiscoverMachineObject) {
        this.g9DiscoverMachineObject = g9DiscoverMachineObject;
        mSearchDataManager.setMachineObject(g9DiscoverMachineObject);
    }

    /**
     * Search mode is defined solely by an empty navigation stack.
     */
    public boolean isSearchAPI() {
        return mNavigationStack.isEmpty();
    }

    /**
     * No request follows, and the stack must be non-empty because Stack.pop throws
     * EmptyStackException otherwise.
     */
    public void popItemFromStack(){
        mNavigationStack.pop();
    }
}
