/*
 * Fetches pages of backed-up files and folders under a parent path on a machine, parses them into
 * discover objects and hands them to a listener. requestBrowseData configures the shared
 * DiscoverPageBrowse_API on a worker thread, with the page reset and offset fields set under
 * lockRequest, and then sends. Each response is checked with the listener's shouldHandleResponse
 * before use. A successful page is parsed into three lists: all files, processed media items and
 * hash paths of files still needing processing. The page then advances the offset and decides
 * whether more pages may exist, and page size is rounded up to whole grid rows.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.OnInternalDiscoverDataListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.zoolz_inteli_apis.DiscoverPageBrowse_API;
import com.google.gson.Gson;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowseDataManager {

    private DiscoverPageBrowse_API mBrowseApi;

    private Context mContext;
    private onBrowseDataListener mBrowseDataListener;
    private MachineInfoUtil mMachineInfoUtil;
    private final Handler mhHandler;


    private final Gson mGson;
    private final DBManager mDBManager;
    /**
     * Starts at the base of 60, and the constructor replaces it with the row-rounded value.
     */
    private int mPageItemLimit = 60;
    private float loadMoreRemainingPercent = .75f;
    /**
     * Must be nonzero, because getPageItemsLimit takes the remainder by it and an integer
     * remainder by zero throws ArithmeticException.
     */
    private int mGridSpanFactor;
    /**
     * Counts successful pages since the last full refresh.
     */
    private int mReachedPage = 0;
    /**
     * Offset sent as the start of the next page; it grows by the number of items each successful
     * page returned.
     */
    private int mPageFromCount = 0;
    private boolean enableLoadMore = false;
    private Object lockRequest = new Object();

    public BrowseDataManager (Context context, int gridSpanFactor , onBrowseDataListener browseDataListener) {
        this.mContext = context;
        mBrowseDataListener = browseDataListener;
        mGridSpanFactor = gridSpanFactor;
        mBrowseApi = new DiscoverPageBrowse_API(context);
        mMachineInfoUtil = new MachineInfoUtil(context);
        mhHandler = new Handler();
        // Runs after mGridSpanFactor is set, because the rounding uses it; e.g. span 7 turns 60
        // into 60 + (7 - 4) = 63.
        mPageItemLimit = getPageItemsLimit();
        mGson = new Gson();
        mDBManager = DBManager.getInstance(context);
    }

    public void requestBrowseData(final boolean fullRefresh, final G9DiscoverObject parentOnj,
                                  final Enumeration.FileTypeFlags filter, final long machineLastSync){

        final String requestTag = String.valueOf(System.currentTimeMillis());
        // The listener is told synchronously on the caller's thread, with the same tag that the
        // response will later carry.
        mBrowseDataListener.onListingStart(fullRefresh, requestTag);


        new Thread(new Runnable() {
            @Override
            public void run() {

                // The reset and the page fields passed to the API are handled under the lock.
                synchronized (lockRequest){
                    // A full refresh restarts from page 0 and offset 0; otherwise the offset from
                    // earlier successes continues the listing.
                    if(fullRefresh){
                        mReachedPage = 0;
                        mPageFromCount=0;

                    }
                    mBrowseApi.setPageFrom(mPageFromCount);
                    mBrowseApi.setPageLimit(mPageItemLimit);
                    mBrowseApi.setFilterPath(parentOnj.getFilePath());
                    mBrowseApi.setTag(requestTag);
                }
                // Header setup, listener setup and the send happen outside the lock.
                mBrowseApi.setHeaderParameters(parentOnj.getMachineGUID(), filter).setListener(new ResponseListener() {
                    @Override
                    public void onSuccessResponse(final ServerResponse response) {

                        // Success is handled directly in the network callback under the lock,
                        // without the Handler post used for failures.
                        synchronized (lockRequest){
                            if(!mBrowseDataListener.shouldHandleResponse(response))
                                return;

                            mReachedPage++;

                            ArrayList<G9DiscoverObject> G9DiscoverObjects = new ArrayList<>();
                            ArrayList<G9DiscoverObject> imageDiscoverObjects = new ArrayList<>();
                            ArrayList<String> updatePaths = new ArrayList<>();

                            // Parsing fills the three lists in place and returns the raw entry
                            // count, which includes entries that failed to parse.
                            int itemsCount = parseData(response.getData().toString(), G9DiscoverObjects, imageDiscoverObjects, updatePaths);

                            mBrowseDataListener.onBrowseListingSuccess(G9DiscoverObjects, imageDiscoverObjects, updatePaths, fullRefresh, response.getTag());

                            // Only a full page suggests more data: with a limit of 63, a page of
                            // 63 enables load-more and a page of 40 turns it off, and the offset
                            // then moves on by 63 or by 40.
                            enableLoadMore = (itemsCount == mPageItemLimit);
                            mPageFromCount += itemsCount;
                        }

                    }

                    @Override
                    public void onFailedResponse(final ServerResponse response) {
                        super.onFailedResponse(response);
                        // Failures are posted to the Handler's thread and still pass through the
                        // listener's tag check.
                        mhHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                if(!mBrowseDataListener.shouldHandleResponse(response))
                                    return;

                                mBrowseDataListener.onListingFailed( response, fullRefresh, requestTag);
                            }
                        });
                    }
                }).sendRequest();
            }
        }).start();
    }

    /**
     * Returns the length of the "Files" array, or 0 when that array is absent; if the text is not
     * valid JSON, the exception is printed and 0 is returned.
     */
    private int parseData(String data, ArrayList<G9DiscoverObject> G9DiscoverObjects, ArrayList<G9DiscoverObject> imageDiscoverObjects, ArrayList<String> updatePaths) {

        JSONArray result = null;
        int dataLength = 0;

        try {
            JSONObject jsonObj = new JSONObject(data);
            result = jsonObj.optJSONArray("Files");
            if (result == null)
                return dataLength;

            dataLength= result.length();
            for (int i = 0; i < result.length(); i++) {
                // Each node is parsed on its own, so one bad entry is skipped without losing the
                // rest.
                parseFileNode(result.get(i).toString(), G9DiscoverObjects, imageDiscoverObjects, updatePaths);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return  dataLength;
    }

    private void parseFileNode(String resultData, ArrayList<G9DiscoverObject> G9DiscoverObjects, ArrayList<G9DiscoverObject> imageDiscoverObjects, ArrayList<String> updatePaths) {

        try {
            // Gson fills the object from the node; the backup and modification dates are then
            // converted from file time to timestamps.
            G9DiscoverObject object = mGson.fromJson(resultData, G9DiscoverObject.class);

            Enumeration.CategoryFileType categoryFileType = Enumeration.CategoryFileType.Other;
            object.setBackupDate(AppUtil.convertFileTimeToTimeStamp(object.getBackupDate()));

            // The server's numeric file type is matched against the CategoryFileType values, and
            // an unmatched number stays Other.
            for (Enumeration.CategoryFileType type: Enumeration.CategoryFileType.values()
                    ) {
                if(type.getValue() ==(int) object.getFileType()){
                    categoryFileType = type;
                    break;
                }
            }

            switch (categoryFileType) {
                case Audio: {
                    object.setFileTypeEnum(Enumeration.FileType.Music);
                    break;
                }
                case Document: {
                    object.setFileTypeEnum(Enumeration.FileType.Documents);
                    break;
                }
                case OCR: {
                    object.setFileTypeEnum(Enumeration.FileType.OCR);
                    break;
                }
                case Video: {
                    object.setFileTypeEnum(Enumeration.FileType.Video);
                    break;
                }
                case Photo: {
                    object.setFileTypeEnum(Enumeration.FileType.Photos);
                    break;
                }
                case Folders: {
                    object.setFileTypeEnum(Enumeration.FileType.FOLDER);
                    break;
                }
                case Other: {
                    object.setFileTypeEnum(Enumeration.FileType.Other);
                    break;
                }
                // Reached for any CategoryFileType value not listed above, which becomes NotSet.
                default: {
                    object.setFileTypeEnum(Enumeration.FileType.NotSet);
                    break;
                }
            }

            // Folders and unset types are derived again from the server path, so something mapped
            // to FOLDER may still end up as a file type here.
            if (object.getFileTypeEnum()== Enumeration.FileType.FOLDER    || object.getFileTypeEnum() == Enumeration.FileType.NotSet)
                object.setFileTypeEnum(AppUtil.getFileTypeByServerPath(object.getFilePath()));

            // Exported types count as processed, so they are never queued in updatePaths.
            if(AppUtil.isExportedType(object.getFileTypeEnum())){
                object.setIsFileProcessed(true);
            }

            //update date to device date time
            object.setModificationDate(AppUtil.convertFileTimeToTimeStamp(object.getModificationDate()));

            AppUtil.generateDiscoverObject(mContext, object);

            // The all-files list receives the object with database extras applied, while the media
            // and update lists use the result of the local file checks below.
            G9DiscoverObject discoverObject = mDBManager.applyFileExtras(object);
            G9DiscoverObjects.add(discoverObject);

            G9DiscoverObject updatedObject = AppUtil.applyLocalFileChecksIfNeeded(mContext, object);

            // Unprocessed files that are neither content URIs nor folders have their hash path
            // queued for a later update.
            if((!updatedObject.getIsFileProcessed()&& !updatedObject.isContentUri()) && (updatedObject.getFileTypeEnum()!= Enumeration.FileType.FOLDER)){
                updatePaths.add(updatedObject.getFileHashPath());
            }

            //check if object is a media file;
            if((updatedObject.getIsFileProcessed() || updatedObject.isContentUri()) && (DiscoverDataManager.mMediaFileTypes.contains(updatedObject.getFileTypeEnum()))){
                // Only processed or content-URI items whose type is in
                // DiscoverDataManager.mMediaFileTypes reach the media list.
                imageDiscoverObjects.add(updatedObject);

                if(updatedObject.getFileTypeEnum() == Enumeration.FileType.Video){
                    Log.i("Video Thumb: ", updatedObject.getMeduimThumbURL());
                    Log.i("Video URL: ", updatedObject.getTranscodedVideoSdURL());
                }
            }

        } catch (Exception e) {
            // An exception ends the handling of this node; any list it was already added to keeps
            // it.
            e.printStackTrace();
        }

    }
    public void setmGridSpanFactor(int grideSpancount) {
       this.mGridSpanFactor =  grideSpancount;
        getPageItemsLimit();
    }
    /**
     * Rounds mPageItemLimit up to the next multiple of the span; a value already divisible by it
     * gains a full extra row, e.g. 60 with span 4 gives 64.
     */
    private int getPageItemsLimit() {
        int rowItems = mPageItemLimit;
        rowItems = rowItems + (mGridSpanFactor - rowItems % mGridSpanFactor);
        return rowItems;
    }
    /**
     * With a 63-item limit, 63 * 0.75 = 47.25, which the int cast truncates to 47.
     */
    public int getLoadMoreOffset() {
       return (int) (mPageItemLimit * loadMoreRemainingPercent);
    }

    /**
     * Reflects only the last successful page, and is false before any response arrives.
     */
    public boolean stillHasMore() {return enableLoadMore;}
    /**
     * The sort type is stored on the shared API object and applies from the next request.
     */
    public void setSortFilter(Enumeration.SortType filter) {
        mBrowseApi.setSortType(filter);
    }

    /**
     * Adds the browse result callback to the base discover listener, which also supplies
     * onListingStart, onListingFailed and shouldHandleResponse.
     */
    public interface onBrowseDataListener extends OnInternalDiscoverDataListener {
        void onBrowseListingSuccess(ArrayList<? extends G9DiscoverObject> discoverObjects, ArrayList<G9DiscoverObject> imageDiscoverObjects,
                ArrayList<String> updatePaths, boolean fullRefresh, String requestTag);
    }
}
