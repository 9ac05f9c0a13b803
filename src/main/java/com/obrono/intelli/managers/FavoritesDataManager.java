/*
 * Loads a favorites listing in two background passes that run side by side. One thread reads
 * cached favorites from the local database and posts them right away. The other asks the discover
 * search API, in favorites mode, for one large page. When the server answers, its callback polls
 * the shared isDBFinished flag for up to about 15 seconds so that its result follows the cached
 * one. It then parses the JSON, updates or inserts each item in the favorites table, and posts
 * either the full server list or only the items the table lacked. setSearchQuery must run before
 * getFavorites, because both threads read searchQuery and isSearching.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.obrono.intelli.R;
import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.zoolz_inteli_apis.DiscoverPageSearch_API;
import com.google.gson.Gson;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesDataManager {

    private DiscoverPageSearch_API mDiscoverAPI;
    private Context mContext;
    /**
     * Created in the constructor with no Looper argument, so it binds to the constructing thread's
     * Looper. Every listener call from the worker threads is posted through it.
     */
    private Handler handler;
    private SearchDataManager.onSearchDataListener listener;
    private DBManager dbManager;
    private final DBManager mDBManager;
    private final Gson mGson;

    private ArrayList<Long> hashIds;
    /**
     * An empty or null value means no search, and the API request then drops its search tags.
     */
    private String searchQuery = "";
    private boolean enableLoadMore = false;
    private boolean isSearching;
    /**
     * Written by the database thread and read by the API callback thread. getFavorites sets it to
     * true directly when the database pass is skipped.
     */
    private boolean isDBFinished;
    /**
     * Set to the size of the cached result, or reset to 0 when the cache is cleared. The server
     * callback uses it to choose between posting the full list and posting only the new items.
     */
    private int numOfItemsFromDB;

    /**
     * Must run on a thread that has a Looper, since new Handler() with no arguments uses the
     * current thread's Looper.
     */
    public FavoritesDataManager(Context mContext, SearchDataManager.onSearchDataListener listener) {
        this.listener = listener;
        this.mContext = mContext;
        this.dbManager = DBManager.getInstance(mContext);
        this.handler = new Handler();
        mDiscoverAPI = new DiscoverPageSearch_API(mContext);
        mGson = new Gson();
        mDBManager = DBManager.getInstance(mContext);
    }

    public void getFavorites(boolean fullRefresh, Enumeration.FileTypeFlags fileTypeFlag, boolean clearCache) {
        // The current time in milliseconds tags this request. It is passed to every listener
        // callback for the request, both cached and server, so results can be matched to it.
        String requestTag = String.valueOf(System.currentTimeMillis());
        listener.onListingStart(fullRefresh, requestTag);
        // With clearCache, the cached read is skipped and isDBFinished is set at once, so the
        // server callback's wait loop leaves after its first 100 ms sleep.
        if (!clearCache) {
            requestDataFromDB(fullRefresh, fileTypeFlag, requestTag);
        } else
            isDBFinished = true;
        // Both branches send the same request. Only the navigation update differs: the query text
        // with true when searching, or the favorites title with false otherwise.
        if (isSearching) {
            listener.onNavigationUpdate(getSearchQuery(), true);
            requestDataFromSearchAPI(fullRefresh, fileTypeFlag, requestTag, clearCache);
        } else {
            listener.onNavigationUpdate(mContext.getString(R.string.general_favorites), false);
            requestDataFromSearchAPI(fullRefresh, fileTypeFlag, requestTag, clearCache);
        }
    }

    private void requestDataFromSearchAPI(boolean fullRefresh, final Enumeration.FileTypeFlags fileTypeFilter, final String requestTag, final boolean clearCache) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("FDM", "============ making request ============");
                // Page 0 with a limit of 999 asks for the whole favorites list in a single
                // response.
                mDiscoverAPI.setPageFrom(0);
                mDiscoverAPI.setPageLimit(999);
                if (searchQuery != null && !searchQuery.isEmpty())
                    mDiscoverAPI.setSearchQuery(searchQuery);
                else mDiscoverAPI.removeSearchTags();
                mDiscoverAPI.setTag(requestTag);
                mDiscoverAPI.setSearchMode(Enumeration.SearchModeEnum.Favorites);
                mDiscoverAPI.setFileTypeFilter(fileTypeFilter);
                mDiscoverAPI.setHeaderParameters().setListener(new ResponseListener() {
                    @Override
                    public void onSuccessResponse(ServerResponse response) {
                        // wait up to ~15 seconds for the local DB load to finish
                        int counter = 0;
                        // As a do-while, this always sleeps at least once. Counter values 1 to 149
                        // each sleep 100 ms, and at 150 the loop breaks, so the wait tops out near
                        // 14.9 s. For example, if the database thread finishes after 2 s, the loop
                        // exits after about 20 sleeps.
                        do {
                            counter++;
                            if (counter < 150) {
                                try {
                                    Thread.sleep(100);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                Log.e("FDM", "============ success, waiting db to finish: " + counter + " ============");
                            } else break;
                        } while (!isDBFinished);
                        // Clearing the table and zeroing the count makes every server item count
                        // as new. It also forces the full-list branch below.
                        if (clearCache) {
                            dbManager.clearFavoritesFiles();
                            numOfItemsFromDB = 0;
                        }
                        final ArrayList<G9DiscoverObject> responses = new ArrayList<>();
                        final ArrayList<G9DiscoverObject> mediaList = new ArrayList<>();
                        final ArrayList<String> processingList = new ArrayList<>();
                        ArrayList<G9DiscoverObject> mNewObjectList = new ArrayList<>();
                        ArrayList<G9DiscoverObject> newMediaList = new ArrayList<>();
                        ArrayList<G9DiscoverObject> newProcessingList = new ArrayList<>();
                        ArrayList<String> newProcessingPathList = new ArrayList<>();
                        // Fills responses with every parsed object. mediaList and processingList
                        // are filled from the locally checked copies.
                        parseData(response.getData().toString(), responses, mediaList, processingList);
                        // Splits server items into ones already in the table, which are replaced,
                        // and unknown ones. The unknown items are collected into the new-item
                        // lists and inserted.
                        syncLocalFavoritesWithApi(responses, mNewObjectList, newProcessingList, newProcessingPathList, newMediaList, fullRefresh, fileTypeFilter, clearCache);
                        Log.e("FDM", "============ num of items:" + responses.size() + " ============");
                        Log.e("FDM", "============ num of added:" + mNewObjectList.size() + " ============");
                        // Example: the cache returned 10 items, and the server sends 12, of which
                        // 2 are unknown. The second branch then posts just those 2 with its last
                        // flag true. If the cache was empty or cleared, all 12 are posted with the
                        // fifth flag true.
                        if (numOfItemsFromDB == 0 || clearCache) {
                            Log.e("FDM", "============ fullRefresh: true ============");
                            // This call is posted through the handler to the UI thread, like the
                            // DB path and the failure path.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSearchListingSuccess(responses, mediaList, processingList, false, true, requestTag, false, false); // returns parsed data
                                }
                            });
                        } else {
                            Log.e("FDM", "============ fullRefresh: false ============");
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSearchListingSuccess(mNewObjectList, newProcessingList, newProcessingPathList, false, false, requestTag, false, true); // returns parsed data
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailedResponse(final ServerResponse response) {
                        // Waits the same way as the success path, so a failure is not reported
                        // ahead of the cached listing posted by the database thread.
                        int counter = 0;
                        do {
                            counter++;
                            if (counter < 150) {
                                try {
                                    Thread.sleep(100);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                Log.e("FDM", "============ failed, waiting db to finish: " + counter + " ============");
                            } else break;
                        } while (!isDBFinished);

                        // The failure is delivered with the same fullRefresh and requestTag the
                        // request started with.
                        handler.post(new Runnable() {  // parsed in the server thread, that's why we have to jump into ui thread
                            @Override
                            public void run() {
                                listener.onListingFailed(response, fullRefresh, requestTag);
                            }
                        });
                    }
                }).sendRequest();
            }
        }).start();
    }

    /**
     * Records each server item's hash in a fresh hashIds list. Items already in the favorites
     * table are replaced in place. An unknown item goes into mNewObjectList. It also goes into
     * newProcessingList when it is processed or a content URI and its type is a media type, and
     * its hash path goes into newProcessingPathList when checkIsProcessing holds. All new items
     * are then inserted in one bulk call that receives clearCache.
     */
    private void syncLocalFavoritesWithApi(ArrayList<G9DiscoverObject> responses, ArrayList<G9DiscoverObject> mNewObjectList, ArrayList<G9DiscoverObject> newProcessingList, ArrayList<String> newProcessingPathList, ArrayList<G9DiscoverObject> newMediaList, boolean fullRefresh, Enumeration.FileTypeFlags fileTypeFilter, boolean clearCache) {
        Iterator<G9DiscoverObject> iterator = responses.iterator();
        hashIds = new ArrayList<>();
        while (iterator.hasNext()) {
            G9DiscoverObject g9DiscoverObject = iterator.next();
            hashIds.add(g9DiscoverObject.getHashID());
            if (dbManager.checkIfExistInFav(g9DiscoverObject))
                dbManager.replaceFavorites(g9DiscoverObject);
            else {
                mNewObjectList.add(g9DiscoverObject);
                if ((g9DiscoverObject.getIsFileProcessed() || g9DiscoverObject.isContentUri()) && DiscoverDataManager.mMediaFileTypes.contains(g9DiscoverObject.getFileTypeEnum())) {
                    newProcessingList.add(g9DiscoverObject);
                }
                if (checkIsProcessing(g9DiscoverObject)) {
                    newProcessingPathList.add(g9DiscoverObject.getFileHashPath());
                }
            }
        }
        if (mNewObjectList.size() > 0)
            dbManager.bulkInsertToFavorites(mNewObjectList, clearCache);

        if (!isSearching && fullRefresh) {
            Enumeration.FileTypeFlags fileTypeFlag = Enumeration.FileTypeFlags.All;
        }
    }


    /**
     * Sets isDBFinished to false when the thread starts and true after posting. The server
     * callback therefore cannot proceed, short of its timeout, until the cached result has been
     * queued on the handler. When searching, the table read is also filtered by the current query.
     */
    private void requestDataFromDB(boolean fullRefresh, final Enumeration.FileTypeFlags fileTypeFilter, final String requestTag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.e("FDM", "============ loading data from db ============");
                isDBFinished = false;
                final ArrayList<G9DiscoverObject> responses;
                if (isSearching)
                    responses = dbManager.getAllFromFavoritesTable(fileTypeFilter, getSearchQuery());
                else
                    responses = dbManager.getAllFromFavoritesTable(fileTypeFilter);
                numOfItemsFromDB = responses.size();
                Log.e("FDM", "============ numOfItemsFromDB: " + numOfItemsFromDB + " ============");
                // Picks the media subset with parseMediaList's rule. The loop below gathers hash
                // paths of items that checkIsProcessing accepts.
                final ArrayList<G9DiscoverObject> itemList = parseMediaList(responses);
                final ArrayList<String> processingPathList = new ArrayList<>();

                for (G9DiscoverObject item : responses) {
                    if (checkIsProcessing(item)) {
                        processingPathList.add(item.getFileHashPath());
                    }
                }
                // A search always posts the cached result, even when empty, so the list reflects
                // the query at once. Without a search, an empty cache posts nothing, and the
                // listing waits for the server pass. The seventh argument is true here and false
                // in the server callbacks.
                if (isSearching) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSearchListingSuccess(responses, itemList, processingPathList, false, true, requestTag, true, false); // returns parsed data
                        }
                    });
                } else {
                    if (responses.size() > 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSearchListingSuccess(responses, itemList, processingPathList, false, true, requestTag, true, false);
                            }
                        });
                    }
                }
                isDBFinished = true;
            }
        }).start();
    }

    /**
     * True only for an item that is not processed, not a content URI, and not a folder. Each such
     * item contributes its hash path to the processing path lists.
     */
    private boolean checkIsProcessing(G9DiscoverObject item) {
        return !item.getIsFileProcessed() &&
                !item.isContentUri() &&
                item.getFileTypeEnum() != Enumeration.FileType.FOLDER;
    }

    /**
     * Unlike the server-side check, a processed item qualifies whatever its type, and the
     * media-type test applies only to content URIs. For example, a processed document is included
     * here, but a content-URI document is not.
     */
    private ArrayList<G9DiscoverObject> parseMediaList(ArrayList<G9DiscoverObject> responses) {
        ArrayList<G9DiscoverObject> mediaList = new ArrayList<>();
        for (G9DiscoverObject g9DiscoverObject : responses) {
            if (g9DiscoverObject.getIsFileProcessed() || (g9DiscoverObject.isContentUri() && DiscoverDataManager.mMediaFileTypes.contains(g9DiscoverObject.getFileTypeEnum())))
                mediaList.add(g9DiscoverObject);
        }
        return mediaList;
    }

    /**
     * A null or empty query turns searching off, and any other text turns it on.
     * setSearchTags(false) is called in either case.
     */
    public void setSearchQuery(String query) {
        searchQuery = query;
        mDiscoverAPI.setSearchTags(false);
        if (AppUtil.isNullOrEmpty(searchQuery))
            isSearching = false;
        else isSearching = true;
    }

    /**
     * Reads the "Files" array and parses each element separately through parseFileNode. A node
     * that fails there is skipped without losing the others. Returns the array's length, not the
     * number of nodes parsed. A JSONException is printed, and the count reached so far is
     * returned.
     */
    private int parseData(String jsonString, ArrayList<G9DiscoverObject> objectArrayList, ArrayList<G9DiscoverObject> mediaList, ArrayList<String> processingList) {
        int counter = 0;
        try {
            JSONObject respObject = new JSONObject(jsonString);
            JSONArray fileArray = respObject.optJSONArray("Files");
            counter = fileArray.length();

            for (int index = 0; index < fileArray.length(); index++) {
                Object jsonObject = fileArray.get(index);
                parseFileNode(jsonObject.toString(), objectArrayList, mediaList, processingList);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return counter;
    }

    /**
     * Builds one object with Gson and converts its backup and modification dates with
     * AppUtil.convertFileTimeToTimeStamp. It maps the numeric server type to a FileType and marks
     * exported types as processed. The object is added to objectArrayList after applyFileExtras.
     * The media and processing lists instead use the copy returned by
     * applyLocalFileChecksIfNeeded. Any exception skips only this node.
     */
    private void parseFileNode(String jsonObject, ArrayList<G9DiscoverObject> objectArrayList, ArrayList<G9DiscoverObject> mediaList, ArrayList<String> processingList) {
        try {
            G9DiscoverObject g9DiscoverObject = mGson.fromJson(jsonObject, G9DiscoverObject.class);
            Enumeration.CategoryFileType fileTypeEnum = Enumeration.CategoryFileType.Other;
            long backUpDate = g9DiscoverObject.getBackupDate();
            g9DiscoverObject.setBackupDate(AppUtil.convertFileTimeToTimeStamp(backUpDate));
            // Linear match on each CategoryFileType value. With no match, the type stays Other and
            // maps to FileType.Other below.
            for (Enumeration.CategoryFileType type : Enumeration.CategoryFileType.values()) {
                if (type.getValue() == g9DiscoverObject.getFileType().intValue()) {
                    fileTypeEnum = type;
                    break;
                }
            }
            switch (fileTypeEnum) {
                case Document:
                    g9DiscoverObject.setFileTypeEnum(Enumeration.FileType.Documents);
                    break;
                case Photo:
                    g9DiscoverObject.setFileTypeEnum(Enumeration.FileType.Photos);
                    break;
                case Audio:
                    g9DiscoverObject.setFileTypeEnum(Enumeration.FileType.Music);
                    break;
                case Video:
                    g9DiscoverObject.setFileTypeEnum(Enumeration.FileType.Video);
                    break;
                case Other:
                    g9DiscoverObject.setFileTypeEnum(Enumeration.FileType.Other);
                    break;
                case Folders:
                    g9DiscoverObject.setFileTypeEnum(Enumeration.FileType.FOLDER);
                    break;
                case OCR:
                    g9DiscoverObject.setFileTypeEnum(Enumeration.FileType.OCR);
                    break;
                // Reached only for CategoryFileType constants not listed above.
                default:
                    g9DiscoverObject.setFileTypeEnum(Enumeration.FileType.NotSet);
                    break;
            }

            // Folder and NotSet entries are retyped from their server path, so a folder ends with
            // whatever getFileTypeByServerPath returns.
            if (g9DiscoverObject.getFileTypeEnum() == Enumeration.FileType.FOLDER || g9DiscoverObject.getFileTypeEnum() == Enumeration.FileType.NotSet)
                g9DiscoverObject.setFileTypeEnum(AppUtil.getFileTypeByServerPath(g9DiscoverObject.getFilePath()));

            if (AppUtil.isExportedType(g9DiscoverObject.getFileTypeEnum())) {
                g9DiscoverObject.setIsFileProcessed(true);
            }
            long lModifiedDate = g9DiscoverObject.getModificationDate();
            g9DiscoverObject.setModificationDate(AppUtil.convertFileTimeToTimeStamp(lModifiedDate));

            AppUtil.generateDiscoverObject(mContext, g9DiscoverObject);
            g9DiscoverObject = mDBManager.applyFileExtras(g9DiscoverObject);
            objectArrayList.add(g9DiscoverObject);

            // The checked copy decides list membership, which may differ from the object already
            // added to objectArrayList.
            G9DiscoverObject discoverObject = AppUtil.applyLocalFileChecksIfNeeded(mContext, g9DiscoverObject);
            if (checkIsProcessing(discoverObject)) {
                processingList.add(discoverObject.getFileHashPath());
            }

            // Media items must be processed or a content URI and have a type in
            // DiscoverDataManager.mMediaFileTypes. Video entries also log their thumbnail and SD
            // URLs.
            if ((discoverObject.getIsFileProcessed() || discoverObject.isContentUri()) && DiscoverDataManager.mMediaFileTypes.contains(discoverObject.getFileTypeEnum())) {
                mediaList.add(discoverObject);
                if (discoverObject.getFileTypeEnum() == Enumeration.FileType.Video) {
                    Log.i("Video Thumb: ", discoverObject.getMeduimThumbURL());
                    Log.i("Video URL: ", discoverObject.getTranscodedVideoSdURL());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public boolean stillHasMore() {
        return enableLoadMore;
    }
}
