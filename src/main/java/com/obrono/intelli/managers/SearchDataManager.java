/*
 * Pages file listings for a search or browse screen, mixing rows cached in a local database with
 * pages fetched from a server. requestSearchData does its work on a new thread: under lockRequest
 * it resets paging on a full refresh and sizes the page, then may deliver cached rows, then sends
 * the server request. The success callback parses the JSON, marks which files were not delivered
 * before, and decides whether the listener gets only new files or the whole page. handleSuccess
 * advances the paging offset, sets the load-more flag and writes pages back to the cache in the
 * background. The cache is used only when shouldLoadFromCache holds, that is, with no query,
 * faces, machine object or narrow filter.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverMachineObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.OnInternalDiscoverDataListener;
import com.obrono.intelli.enumerations.Enumeration.CategoryFileType;
import com.obrono.intelli.enumerations.Enumeration.DatabaseCachingSortType;
import com.obrono.intelli.enumerations.Enumeration.FileType;
import com.obrono.intelli.enumerations.Enumeration.FileTypeFlags;
import com.obrono.intelli.enumerations.Enumeration.SortType;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.zoolz_inteli_apis.DiscoverPageSearch_API;
import com.google.gson.Gson;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * fetch the data for Search Module.
 */

public class SearchDataManager {

    /**
     * Static, yet every constructor call and every success callback reassigns it, so all instances
     * share whichever logger was set last.
     */
    private static G9Log oLog;

    /**
     * Page size sent to the server. The constructor rounds it up to a multiple of the grid span,
     * and each requestSearchData run sets it again.
     */
    private int mPageItemLimit = 20;
    /**
     * Fraction of a page used by getLoadMoreOffset; requestSearchData sets it to .9 for the first
     * page and .85 for later ones.
     */
    private float loadMoreRemainingPercent = .85f;
    /**
     * mReachedPage counts server pages accepted since the last full refresh; mPageFromCount is the
     * offset of the next page, advanced by handleSuccess.
     */
    private int mReachedPage = 0, mPageFromCount = 0;
    /**
     * True only when the last delivered batch had exactly mPageItemLimit entries.
     */
    private boolean enableLoadMore = false;
    private boolean isSearchTags = false;
    private String searchQuery = "";
    /**
     * Hash IDs of items already handed to the listener. parseFileNode uses it to tell new files
     * apart, and it is filled only while shouldLoadFromCache holds.
     */
    private ArrayList<Long> loadedDataIDs = new ArrayList();
    private SortType sortType = SortType.DateModifiedDescending;
    final DiscoverPageSearch_API mDiscoverAPI;
    /**
     * Header categories already emitted into the current listing, shared by cache reads and
     * parsing so that a header is not repeated across pages.
     */
    private ArrayList<String> headersItems = new ArrayList();
    /**
     * Set when the current request has delivered cached rows; the server success path reads it to
     * choose between sending only new files and sending the whole page.
     */
    private boolean dataLoadedFromCache = false;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built this object.
     */
    private final Handler mhHandler;
    /**
     * Tag of the latest request; it is reused for load-more calls and replaced on a full refresh.
     */
    private String serverRequestTag = null;
    private Context mContext;
    /**
     * Guards the paging reset and sizing, and the whole success callback, against concurrent runs.
     */
    private Object lockRequest;
    private DBManager mDBManager;
    private int mGridSpanFactor;
    private Gson mGson;
    private boolean isFacesListing = false;

    public boolean isFacesListing() {
        return isFacesListing;
    }

    /**
     * Faces listings turn off caching through shouldLoadFromCache.
     */
    public void setFacesListing(boolean facesListing) {
        isFacesListing = facesListing;
    }

    /**
     * Must run on a thread with a Looper because of new Handler(). gridSpanFactor must not be
     * zero, or getPageItemsLimit throws ArithmeticException. With the initial limit of 20 and a
     * span of 3, the page limit becomes 21.
     */
    public SearchDataManager(Context context, int gridSpanFactor, onSearchDataListener listener) {
        mContext = context;
        mListener = listener;
        mGridSpanFactor = gridSpanFactor;
        mhHandler = new Handler();
        mDiscoverAPI = new DiscoverPageSearch_API(mContext);
        mPageItemLimit = getPageItemsLimit();
        lockRequest = new Object();
        mGson = new Gson();
        mDBManager = DBManager.getInstance(mContext);
        oLog = G9Log.getInstance(mContext, SearchDataManager.class);
    }

    /**
     * isBrowse is passed as fullRefresh, and no cache clearing is requested.
     */
    public void searchAsBrowse(boolean isBrowse) {
        mDiscoverAPI.setIsSearchAsBrowse();
        requestSearchData(isBrowse, false);
    }

    public void removeSearchAsBrowse() {
        mDiscoverAPI.removeIsSearchAsBrowse();
    }


    /**
     * Adds the distance to the next multiple of the span, and a whole extra span when the limit
     * already divides evenly. For example, 60 with span 7 gives 60 + (7 - 4) = 63, and 60 with
     * span 4 gives 64.
     */
    private int getPageItemsLimit() {
        int result = mPageItemLimit + (mGridSpanFactor - (mPageItemLimit % mGridSpanFactor));
        return result;
    }

    /**
     * The computed limit is not stored here. The next requestSearchData run recomputes
     * mPageItemLimit from the new span.
     */
    public void setmGridSpanFactor(int mGridSpanFactor) {
        this.mGridSpanFactor = mGridSpanFactor;
        getPageItemsLimit();
    }

    /**
     * Truncates toward zero. A first page of 63 at .9 gives 56; a later page of 84 (80 rounded for
     * span 4) at .85 gives 71.
     */
    public int getLoadMoreOffset() {
        int result = (int) (mPageItemLimit * loadMoreRemainingPercent);
        return result;
    }

    /**
     * Receives start, success and failure events. It also decides through shouldHandleResponse
     * whether a server response is still wanted.
     */
    private onSearchDataListener mListener;

    /**
     * Returns at once. Cache reads, the server call and parsing all happen on a new thread, while
     * onListingStart fires on the caller's thread first.
     */
    public void requestSearchData(final boolean fullRefresh, final boolean shouldClearCache) {
        // The local copy shadows the field. A full refresh, or the very first call, gets a fresh
        // tag from the current time; a load-more keeps the previous tag.
        String serverRequestTag = this.serverRequestTag;
        if (fullRefresh || serverRequestTag == null) {
            serverRequestTag = String.valueOf(System.currentTimeMillis());
        }
        mListener.onListingStart(fullRefresh, serverRequestTag);

        final String requestTag = serverRequestTag;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the reset and page sizing run under the lock. The cache read and request
                // setup that follow run unlocked.
                synchronized (lockRequest) {
                    if (fullRefresh) {
                        mReachedPage = 0;
                        mPageFromCount = 0;
                        loadedDataIDs.clear();
                        headersItems.clear();
                    }

                    // The first page asks for 60 items and later pages ask for 80, each rounded by
                    // getPageItemsLimit. With span 3, the first page is 63 and later pages are 81.
                    if (mReachedPage < 1) {
                        mPageItemLimit = 60;
                        // mReachedPage is 0 in this branch, so this always yields .9.
                        loadMoreRemainingPercent = .9f * (mReachedPage + 1);
                        mPageItemLimit = getPageItemsLimit();
                    } else {
                        mPageItemLimit = 80;
                        loadMoreRemainingPercent = .85f;
                        mPageItemLimit = getPageItemsLimit();
                    }
                }

                // Captured before a cache hit advances mPageFromCount, so the server is asked for
                // the same range the cache just served.
                final int pageFrom = mPageFromCount;
                mDiscoverAPI.setPageFrom(pageFrom);
                mDiscoverAPI.setPageLimit(mPageItemLimit);
                mDiscoverAPI.setTag(requestTag);
                // Saved so that a later load-more call reuses this tag.
                SearchDataManager.this.serverRequestTag = requestTag;

                dataLoadedFromCache = false;

                // Cached rows are shown first for speed unless the caller asked for the cache to
                // be cleared. Because addCountAlways is true, handleSuccess adds the row count to
                // mPageFromCount.
                if (shouldLoadFromCache() && !shouldClearCache) {
                    ArrayList<G9DiscoverObject> mFileList = new ArrayList();
                    ArrayList<G9DiscoverObject> mNewFileList = new ArrayList();
                    ArrayList<String> mHashPathMatches = new ArrayList();
                    int bytes = getCachedData(mFileList, mNewFileList, mHashPathMatches, mPageFromCount, mPageItemLimit);
                    boolean hasHeader = headersItems.size() > 0;

                    if (bytes > 0) {
                        dataLoadedFromCache = true;

                        handleSuccess(mFileList, mNewFileList, mHashPathMatches, bytes, hasHeader, fullRefresh, requestTag, true, false, true);

                        // A full cached page on a load-more ends the run without a server request.
                        // A full refresh, or a short cached page, still goes to the server.
                        if (!fullRefresh && bytes >= mPageItemLimit) {
                            return;
                        }
                    }
                }
                mDiscoverAPI.setHeaderParameters().setListener(new ResponseListener() {
                    @Override
                    public void onSuccessResponse(ServerResponse response) {
                        synchronized (lockRequest) {
                            // A response the listener rejects leaves every counter, mReachedPage
                            // included, unchanged.
                            if (!mListener.shouldHandleResponse(response)) {
                                return;
                            }

                            mReachedPage++;
                            ArrayList<G9DiscoverObject> mFileList = new ArrayList(); //all parsed files
                            ArrayList<G9DiscoverObject> mMediaFileList = new ArrayList(); //all files of media type
                            ArrayList<G9DiscoverObject> mNewFileList = new ArrayList(); // files not loaded before
                            ArrayList<G9DiscoverObject> mNewMediaFileList = new ArrayList(); // media files not loaded before
                            ArrayList<String> mHashPathMatches = new ArrayList(); // list of un-processed file hashPaths
                            oLog = G9Log.getInstance(mContext, SearchDataManager.class);
                            oLog.Log("GetDiscoverData onSearchListingSuccess ", response.getData().toString());
                            oLog.Log("onSearchListingSuccess", "mFileList Count = " + mFileList.size());
                            Log.d("onSearchListingSuccess", "mFileList Count = " + mFileList.size());
                            // On a full refresh the header categories restart, so headers are
                            // rebuilt from the first item.
                            if (fullRefresh)
                                headersItems.clear();

                            // The returned count is the length of the Files array, counting nodes
                            // that failed to parse.
                            int bytes = parseData(response.getData().toString(), mFileList, mMediaFileList, mNewFileList, mNewMediaFileList, mHashPathMatches, true);
                            Log.d("onSearchListingSuccess", "finish");
                            boolean hasHeader = headersItems.size() > 0;

                            // Stays true only if each new item equals the item at the same index
                            // of the full list, so the new items form a prefix of the page.
                            boolean isLocalFileSame = true;

                            if (mNewFileList.size() > 0) {
                                for (int i = 0; i < mNewFileList.size(); i++) {
                                    if (!mNewFileList.get(i).equals(mFileList.get(i))) {
                                        isLocalFileSame = false;
                                        break;
                                    }
                                }
                            }

                            // Wipes the cache of every sort type and resets loadedDataIDs and
                            // dataLoadedFromCache. Clearing only happens when caching applies to
                            // this listing.
                            if (shouldClearCache) {
                                if (shouldLoadFromCache())
                                    clearCachedData();
                            }

                            if (dataLoadedFromCache) {
                                // On a load-more that was partly served from cache, the offset is
                                // set back to pageFrom, and handleSuccess then adds the server
                                // count. The listener gets only files it has not seen, with
                                // refreshed false.
                                if (!fullRefresh) {
                                    // sending only newly loaded files
                                    mPageFromCount = pageFrom;
                                    handleSuccess(mNewFileList, mNewMediaFileList, mHashPathMatches, bytes, hasHeader, false, requestTag, false, false, true);
                                    return;
                                } else {
                                    // With cached rows already shown, a refresh in which fewer
                                    // than 70% of the page is new and the new items lead the page
                                    // sends just those items, with refreshList true. The offset
                                    // stays where the cache left it. With 63 parsed and 10 new, 10
                                    // < 44.1 takes this path.
                                    if (mNewFileList.size() < mFileList.size() * .7 && isLocalFileSame) {
                                        handleSuccess(mNewFileList, mNewMediaFileList, mHashPathMatches, bytes, hasHeader, false, requestTag, false, true, false);

                                        return;
                                    } else if (fullRefresh) {
                                        // Otherwise the cache for this sort is dropped, the offset
                                        // restarts at 0, and the whole page with its media subset
                                        // is delivered below under the response's own tag.
                                        clearCachedData(AppUtil.getCachingSortType(sortType));
                                        mPageFromCount = 0;
                                    }
                                }
                            }
                            // sending all files, not only media files
                            handleSuccess(mFileList, mMediaFileList, mHashPathMatches, bytes, hasHeader, fullRefresh, response.getTag(), false, false, true);
                        }
                    }

                    @Override
                    public void onFailedResponse(final ServerResponse response) {
                        // Only after a full refresh that hit a network error and asked to clear
                        // the cache does this fall back to cached rows. Every other failure goes
                        // straight to the listener.
                        super.onFailedResponse(response);

                        // A local lock and flag let this callback thread block until the cache
                        // read posted to the handler has finished.
                        final Object lock = new Object();
                        final boolean[] cacheReadDone = {false};
                        if (fullRefresh && response.getState() == ServerResponse.ResponseState.NetworkError) {
                            //check if we need and can load from cache.
                            if (shouldClearCache && shouldLoadFromCache()) {
                                mhHandler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        try {
                                            ArrayList<G9DiscoverObject> mFileList = new ArrayList();
                                            ArrayList<G9DiscoverObject> fileListToReady = new ArrayList();
                                            ArrayList<String> mHashPathMatches = new ArrayList(); // list of un-processed file hashPaths

                                            // Reads from the current mPageFromCount. After a full
                                            // refresh that is 0, so the first cached page is
                                            // shown.
                                            int bytes = getCachedData(mFileList, fileListToReady, mHashPathMatches, mPageFromCount, mPageItemLimit);
                                            boolean hasHeader = headersItems.size() > 0;

                                            if (bytes > 0) {
                                                dataLoadedFromCache = true;
                                                handleSuccess(mFileList, fileListToReady, mHashPathMatches, bytes, hasHeader, fullRefresh, requestTag, true, false, true);
                                            }

                                        } finally {
                                            // In finally, so the waiting thread is released even
                                            // if the cache read throws.
                                            synchronized (lock) {
                                                cacheReadDone[0] = true;
                                                lock.notifyAll();
                                            }
                                        }
                                    }
                                });
                                // Waiting here orders events: any cached rows reach the listener
                                // before the failure posted below.
                                synchronized (lock) {
                                    try {
                                        // The flag covers a spurious return and a notifyAll
                                        // that fired before the wait began.
                                        while (!cacheReadDone[0]) {
                                            lock.wait();
                                        }
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // The failure is reported on the handler's thread, and only if the
                        // listener still wants this response.
                        mhHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!mListener.shouldHandleResponse(response)) {
                                    return;
                                }

                                mListener.onListingFailed(response, fullRefresh, response.getTag());
                            }
                        });
                    }
                }).sendRequest();
            }
        });
        thread.start();
    }

    /**
     * Passes null as the sort type. The success path uses this form when shouldClearCache is set,
     * while a refresh that replaces the listing passes the current caching sort type.
     */
    public void clearCachedData() {
        clearCachedData(null);
    }

    /**
     * Resetting loadedDataIDs makes the next parse treat every file as new.
     */
    public void clearCachedData(DatabaseCachingSortType sortType) {
        dataLoadedFromCache = false;
        loadedDataIDs.clear();
        DataStorage.clearDiscoverCachedData(mContext, sortType);
    }

    /**
     * Fills three lists from one cached page: the full list with headers, the processed media
     * subset, and hash paths of files still unprocessed. It returns the cursor's row count, which
     * is 0 for a null cursor, even if parsing stops part way.
     */
    private int getCachedData(ArrayList<G9DiscoverObject> mFileList, ArrayList<G9DiscoverObject> mMediaFileList, ArrayList<String> mHashPathMatches, int pageFrom, int pageLimit) {
        Cursor cursor = mDBManager.getCachedDiscoverCursor(sortType, pageFrom, pageLimit);
        int bytes = 0;
        if (cursor != null) {
            bytes = cursor.getCount();
            try {
                if (cursor.moveToFirst()) {
                    do {
                        G9DiscoverObject g9DiscoverObject = mDBManager.parseCachedDiscoverObject(cursor);
                        // Headers are checked against the shared headersItems before each item, so
                        // a category already shown on an earlier page adds no header.
                        AppUtil.addHeader(g9DiscoverObject, mFileList, sortType, headersItems, mContext, mDiscoverAPI.getFilterType());
                        mFileList.add(g9DiscoverObject);

                        // Only items that are processed or backed by a content URI, and whose type
                        // is in DiscoverDataManager.mMediaFileTypes, enter the media list.
                        if (g9DiscoverObject.getIsFileProcessed() || g9DiscoverObject.isContentUri()) {
                            if (DiscoverDataManager.mMediaFileTypes.contains(g9DiscoverObject.getFileTypeEnum())) {
                                mMediaFileList.add(g9DiscoverObject);
                            }
                        }

                        // Unprocessed items that are neither content URIs nor folders are reported
                        // by hash path for later processing.
                        if (!g9DiscoverObject.getIsFileProcessed() && !g9DiscoverObject.isContentUri() && g9DiscoverObject.getFileTypeEnum() != FileType.FOLDER) {
                            mHashPathMatches.add(g9DiscoverObject.getFileHashPath());
                        }

                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the cursor whether or not parsing threw, and any exception inside the
                // loop is only printed.
                AppUtil.closeRes(cursor);
            }
        }
        return bytes;
    }

    /**
     * Notifies the listener, then updates paging state. When caching applies, it records delivered
     * IDs and, for refreshes or full pages, writes the list to the database on a new thread.
     */
    private void handleSuccess(ArrayList<? extends G9DiscoverObject> fileList, ArrayList<G9DiscoverObject> mediaFileList, ArrayList<String> hashPathMatches, int fileListCount, boolean hasHeading, boolean refreshed, String requestTag, boolean fromCache, boolean refreshList, boolean addCountAlways) {
        mListener.onSearchListingSuccess(fileList, mediaFileList, hashPathMatches, hasHeading, refreshed, requestTag, fromCache, refreshList);
        // Equality is exact: 63 items on a 63-item page enable load-more, and 62 do not.
        enableLoadMore = fileListCount == mPageItemLimit;
        // Callers pass false when the offset was already set by the cache read, as in the
        // partial-refresh path.
        if (addCountAlways)
            mPageFromCount += fileListCount;

        if (shouldLoadFromCache()) {
            for (G9DiscoverObject id : fileList) {
                loadedDataIDs.add(id.getHashID());
            }

            // A short page that is not a refresh is not cached.
            if (!refreshed && (fileListCount < mPageItemLimit)) {
                return;
            }

            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    DatabaseCachingSortType cachingSort = AppUtil.getCachingSortType(sortType);
                    // Sort types with no caching mapping are not stored.
                    if (cachingSort != null) {
                        mDBManager.bulkInsertOrUpdateDiscoverCache(cachingSort, fileList);
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * sortType also drives header grouping and which cache table is read and written, so the local
     * copy and the API copy are set together.
     */
    public void setSortFilter(SortType type) {
        sortType = type;
        mDiscoverAPI.setSortType(type);
    }

    public void setFileTypeFilter(FileTypeFlags filterType) {
        mDiscoverAPI.setFileTypeFilter(filterType);
    }

    public void setFaceSciDBIDs(List<List<String>> sciDBIDs) {
        mDiscoverAPI.setFaceSciDBIDs(sciDBIDs);
    }

    public void removeFaceSciDBIDs() {
        mDiscoverAPI.removeFaceSciDBIDs();
    }

    public void removeSearchTags() {
        mDiscoverAPI.setSearchQuery("");
        mDiscoverAPI.setSearchTags(false);
        searchQuery = "";
        isSearchTags = false;
    }

    public void setSearchTags(String parameter, boolean tagSelected) {
        searchQuery = parameter;
        mDiscoverAPI.setSearchQuery(parameter);
        // The tag-suggested flag is sent only when a tag was picked; the API is switched into tag
        // search in either case.
        if (tagSelected)
            mDiscoverAPI.setSearchTagsWithTagSuggested(true, tagSelected);
        mDiscoverAPI.setSearchTags(true);
        isSearchTags = true;
    }

    public void setIsSearchFoMultipleTags(boolean isMultipleTags) {
        mDiscoverAPI.setIsSearchFoMultipleTags(isMultipleTags);
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public boolean stillHasMore() {
        return enableLoadMore;
    }

    /**
     * A plain text query switches tag search off, and any non-empty query disables caching.
     */
    public void setSearchQuery(String text) {
        searchQuery = text;
        mDiscoverAPI.setSearchQuery(text);
        mDiscoverAPI.setSearchTags(false);
        isSearchTags = false;
    }

    /**
     * Tag mode with an empty query does not count as a tag search.
     */
    public boolean isSearchAITags() {
        return mDiscoverAPI.isSearchTags() && !getSearchQuery().equals("");
    }

    public void setMachineObject(G9DiscoverMachineObject machineObject) {
        mDiscoverAPI.setMachineObject(machineObject);
    }

    /**
     * Sorts by ModificationDate descending using string comparison. That matches time order only
     * for formats that sort lexically, such as ISO dates. Elements without the key compare as
     * equal, and if any element is not an object, the original array is returned.
     */
    public static JSONArray sortJsonArray(JSONArray array) {
        try {
            List<JSONObject> jsons = new ArrayList<JSONObject>();
            for (int i = 0; i < array.length(); i++) {
                jsons.add(array.getJSONObject(i));
            }
            Collections.sort(jsons, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject lhs, JSONObject rhs) {
                    try {
                        String leftDate = (String) lhs.getString("ModificationDate");
                        String rightDate = (String) rhs.getString("ModificationDate");
                        return rightDate.compareTo(leftDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    }
                }
            });
            return new JSONArray(jsons);
        } catch (Exception ex) {
            return array;
        }
    }

    /**
     * Each node is parsed independently, so a bad node is skipped without stopping the rest.
     */
    private int parseData(String jsonData, ArrayList<G9DiscoverObject> mFileList, ArrayList<G9DiscoverObject> mMediaFileList, ArrayList<G9DiscoverObject> mNewFileList, ArrayList<G9DiscoverObject> mNewMediaFileList, ArrayList<String> mHashPathMatches, boolean shouldCreateHeader) {
        int filesCount = 0;
        try {
            JSONObject oResponse = new JSONObject(jsonData);
            JSONArray aFilesArray = oResponse.optJSONArray("Files");
            filesCount = aFilesArray.length();
            int iFile;
            for (iFile = 0; iFile < aFilesArray.length(); iFile++) {
                String aFileJson = aFilesArray.get(iFile).toString();
                parseFileNode(aFileJson, mFileList, mMediaFileList, mNewFileList, mNewMediaFileList, mHashPathMatches, shouldCreateHeader);
            }

            // mNewFileList is rebuilt: each entry goes through AppUtil.addHeader against a fresh
            // category list, so headers are decided among the new entries alone, and
            // applyFileExtras is applied again.
            if (mNewFileList.size() > 0) {
                ArrayList<String> categories = new ArrayList<>();
                ArrayList<G9DiscoverObject> newSotedFiles = new ArrayList<>();
                for (G9DiscoverObject discoverObject : mNewFileList) {
                    AppUtil.addHeader(discoverObject, newSotedFiles, sortType, categories, mContext, mDiscoverAPI.getFilterType());
                    discoverObject = mDBManager.applyFileExtras(discoverObject);
                    newSotedFiles.add(discoverObject);
                }
                mNewFileList.clear();
                mNewFileList.addAll(newSotedFiles);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return filesCount;
    }

    /**
     * Parses one file node and adds it to the full list. It also adds the node to the new lists if
     * its hash ID was not delivered before, to the media lists if it is processed media, and to
     * the hash paths if it still needs processing.
     */
    private void parseFileNode(String jsonData, ArrayList<G9DiscoverObject> mFileList, ArrayList<G9DiscoverObject> mMediaFileList, ArrayList<G9DiscoverObject> mNewFileList, ArrayList<G9DiscoverObject> mNewMediaFileList, ArrayList<String> mHashPathMatches, boolean shouldCreateHeader) {
        try {
            G9DiscoverObject aFile = mGson.fromJson(jsonData, G9DiscoverObject.class);

            CategoryFileType catType = CategoryFileType.Other;

            // The server's file times are converted to timestamps before use; the modification
            // date is converted further down.
            aFile.setBackupDate(AppUtil.convertFileTimeToTimeStamp(aFile.getBackupDate()));

            // Maps the integer file type to a category by value and falls back to Other when none
            // matches. Constants not listed in the switch fall to NotSet.
            for (CategoryFileType type : CategoryFileType.values()) {
                if (type.getValue() == aFile.getFileType().intValue()) {
                    catType = type;
                    break;
                }
            }

            switch (catType) {
                case Photo:
                    aFile.setFileTypeEnum(FileType.Photos);
                    break;
                case Video:
                    aFile.setFileTypeEnum(FileType.Video);
                    break;
                case Document:
                    aFile.setFileTypeEnum(FileType.Documents);
                    break;
                case OCR:
                    aFile.setFileTypeEnum(FileType.OCR);
                    break;
                case Audio:
                    aFile.setFileTypeEnum(FileType.Music);
                    break;
                case Folders:
                    aFile.setFileTypeEnum(FileType.FOLDER);
                    break;
                case Other:
                    aFile.setFileTypeEnum(FileType.Other);
                    break;
                default:
                    aFile.setFileTypeEnum(FileType.NotSet);
                    break;
            }

            // Folders and unmapped types take their type from the server path, so a Folders
            // category can end up as a file type.
            if (aFile.getFileTypeEnum() == FileType.FOLDER || aFile.getFileTypeEnum() == FileType.NotSet) {
                FileType fileType = AppUtil.getFileTypeByServerPath(aFile.getFilePath());
                aFile.setFileTypeEnum(fileType);
            }


            // Exported types count as processed, so they skip the hash-path list and can enter the
            // media lists.
            if (AppUtil.isExportedType(aFile.getFileTypeEnum()))
                aFile.setIsFileProcessed(true);

            aFile.setModificationDate(AppUtil.convertFileTimeToTimeStamp(aFile.getModificationDate()));
            AppUtil.generateDiscoverObject(mContext, aFile);

            if (shouldCreateHeader) {
                AppUtil.addHeader(aFile, mFileList, sortType, headersItems, mContext, mDiscoverAPI.getFilterType());
            }

            // The manager is fetched again here and the shared field is replaced.
            mDBManager = DBManager.getInstance(mContext);

            // The full list gets the extras-applied object, and a new file gets a second
            // applyFileExtras call.
            mFileList.add(mDBManager.applyFileExtras(aFile));

            // A file counts as new only if its hash ID is absent from loadedDataIDs. That list is
            // filled only while caching applies, so outside caching every file is new.
            if (!loadedDataIDs.contains(aFile.getHashID())) {

                if (shouldCreateHeader) {
                    AppUtil.addHeader(aFile, mNewFileList, sortType, headersItems, mContext, mDiscoverAPI.getFilterType());
                }

                mNewFileList.add(mDBManager.applyFileExtras(aFile));
            }

            // Local checks run after the list adds, and the object they return is what the
            // hash-path and media lists receive.
            aFile = AppUtil.applyLocalFileChecksIfNeeded(mContext, aFile);

            if (!aFile.getIsFileProcessed() && !aFile.isContentUri() && aFile.getFileTypeEnum() != FileType.FOLDER) {
                mHashPathMatches.add(aFile.getFileHashPath());
            }

            // New media are again those whose hash ID has not been loaded yet.
            if (aFile.getIsFileProcessed() || aFile.isContentUri()) {
                if (DiscoverDataManager.mMediaFileTypes.contains(aFile.getFileTypeEnum())) {
                    mMediaFileList.add(aFile);

                    if (!loadedDataIDs.contains(aFile.getHashID())) {
                        mNewMediaFileList.add(aFile);
                    }

                    if (aFile.getFileTypeEnum() == FileType.Video) {
                        Log.i("Video Thumb: ", aFile.getMeduimThumbURL());
                        Log.i("Video URL: ", aFile.getTranscodedVideoSdURL());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caching applies only to the plain listing: no faces, no machine object, no text or tag
     * query, and a filter of All or All_No_Folders.
     */
    public boolean shouldLoadFromCache() {
        return !isFacesListing() && mDiscoverAPI.getMachineObject() == null && !isSearchAITags() && getSearchQuery().isEmpty() && (mDiscoverAPI.getFilterType() == FileTypeFlags.All || mDiscoverAPI.getFilterType() == FileTypeFlags.All_No_Folders);
    }

    /**
     * The second list carries the media subset matching the first list: all media for a full page,
     * or only new media when just new files are sent.
     */
    public interface onSearchDataListener extends OnInternalDiscoverDataListener {
        void onSearchListingSuccess(
                ArrayList<? extends G9DiscoverObject> fileList, ArrayList<G9DiscoverObject> mFileList, ArrayList<String> mHashPathMatches, boolean hasHeading, boolean refreshed, String requestTag, boolean fromCache, boolean refreshList);
    }

}
