/*
 * Loads pages of AI-detected faces from the server for a grid, with paging, sort order,
 * hidden-face and top-only filters. requestAIFaces marks each call with a timestamp tag, then
 * configures the shared API object on a worker thread under lockRequest and sends. Responses are
 * posted to the Handler and dropped unless their tag matches the latest request, so only the
 * newest call reaches the listener. A successful page advances mPageFrom and sets stillHasMore,
 * which together drive load-more requests, and page size is rounded so pages fill whole grid rows.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.obrono.intelli.entities.ai.AiFace;
import com.obrono.intelli.entities.ai.FaceEntitiy;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.zoolz_inteli_apis.AIFaces_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.List;

public class AiFacesManager {

    public interface AiFacesListener {
        void onRequestAIFacesStarted(boolean isFullRefresh);
        void onRequestAIFacesSuccess(List<AiFace> aiFaces, boolean isFullRefresh);
        void onRequestAIFacesFailed(ServerResponse response, boolean isFullRefresh);
    }

    private Context mContext;
    private final Handler mhHandler;
    private AiFacesListener aiFacesListener;
    private AIFaces_API aiFaces_api;

    /**
     * Base page size before it is rounded up to whole grid rows in getPageItemsLimit.
     */
    private int DEFAULT_PAGE_LIMIT = 25;
    /**
     * Fraction of a page used by getLoadMoreOffset.
     */
    private float loadMoreRemainingPercent = .75f;
    private int GRID_SPAN_COUNT = 3;


    private int mPageFrom =0;
    private int mPageLimit=DEFAULT_PAGE_LIMIT;

    private boolean showHiddenFaces = false;
    private Enumeration.FaceSortOrder selectedSortType = Enumeration.FaceSortOrder.CountDescending;
    /**
     * Guards the page offset and API configuration between the worker thread and the posted
     * success handler.
     */
    private Object lockRequest;
    /**
     * Holds the tag of the newest request; responses carrying any other tag are ignored.
     */
    private String lastRequestTag = "";
    private boolean showTopOnly = false;
    private List<FaceEntitiy> AllowedFacesDBIDs;
    private boolean stillHasMore;




    public AiFacesManager(Context context,AiFacesListener aiFacesListener){
        this.mContext = context;
        aiFaces_api = new AIFaces_API(context);
        mhHandler = new Handler();
        this.aiFacesListener = aiFacesListener;
        lockRequest = new Object();
    }

    public void requestAIFaces(final boolean isFullRefresh){
        // The current time in milliseconds becomes the request tag, and lastRequestTag is set
        // before the thread starts, so from this point on any response from an earlier call is
        // discarded.
        final String requestTag = String.valueOf(System.currentTimeMillis());

        // Called synchronously on the caller's thread, before any work starts.
        aiFacesListener.onRequestAIFacesStarted(isFullRefresh);
        lastRequestTag = requestTag;

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (lockRequest){


                // A full refresh restarts from offset 0; otherwise paging continues from the count
                // accumulated by earlier successes.
                if(isFullRefresh){
                    mPageFrom=0;
                }
                mPageLimit=getPageItemsLimit();
                aiFaces_api.setHeaderParameters("");
                aiFaces_api.setPageFrom(mPageFrom);
                aiFaces_api.setPageLimit(mPageLimit);
                aiFaces_api.setSortOrder(selectedSortType);
                // Load-more sends the allowed face IDs from the previous response, while a full
                // refresh sends an empty list.
                if(!isFullRefresh)
                    aiFaces_api.setAllowedFacesDBIDs(getAllowedFacesDBIDs());

                else
                    aiFaces_api.setAllowedFacesDBIDs(new ArrayList<FaceEntitiy>());
                aiFaces_api.setTag(requestTag);
                aiFaces_api.setSearchHiddenFaces(showHiddenFaces);
                aiFaces_api.showTopOnly(showTopOnly);
                aiFaces_api.setListener(new ResponseListener() {
                    @Override
                    public void onSuccessResponse(final ServerResponse response) {
                        mhHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                synchronized (lockRequest){
                                    if(!shouldHandleResponse(response))
                                        return;

                                    // Runs on the Handler's thread under the same lock, so the
                                    // offset cannot change while a worker is configuring the next
                                    // request.
                                    stillHasMore = !aiFaces_api.isLast();

                                    // The offset advances by the number of faces actually
                                    // returned, e.g. from 27 to 54 after a full page of 27.
                                    mPageFrom+=aiFaces_api.getAiFacesList().size();

                                    setAllowedFacesDBIDs(aiFaces_api.getAllowedFacesSciDBIDs());
                                    aiFacesListener.onRequestAIFacesSuccess(aiFaces_api.getAiFacesList(),isFullRefresh);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailedResponse(final ServerResponse response) {
                        super.onFailedResponse(response);
                        mhHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                // Failures are filtered by tag as well, so a failure from an older
                                // request never reaches the listener.
                                if(!shouldHandleResponse(response))
                                    return;

                                aiFacesListener.onRequestAIFacesFailed(response,isFullRefresh);
                            }
                        });
                    }
                }).sendRequest();
                }
            }
        }).start();
    }


    /**
     * Sets the face IDs on the shared API object, then starts a full refresh from offset 0.
     */
    public void requestRelativeFaces(List<List<String>> faceDBIDs) {
        aiFaces_api.setFaceSciDBIDs(faceDBIDs);
        requestAIFaces(true);
    }


    private boolean shouldHandleResponse(ServerResponse response){

      return   lastRequestTag.equals(response.getTag());

    }

    /**
     * Reports a network error as a broadcast instead of going through the listener.
     */
    public void sendNetworkErrorBroadcast() {


        ServerResponse response = new ServerResponse();
        response.setState(ServerResponse.ResponseState.NetworkError);

        sendMessage(response);
    }
    /**
     * Reads the IDs from the API object's last response; this is the list that load-more requests
     * send.
     */
    public List<FaceEntitiy> getAllowedFacesDBIDs() {
       return aiFaces_api.getAllowedFacesSciDBIDs();
    }
    public List<FaceEntitiy> getRelatedFacesDBIDs() {
        return aiFaces_api.getRelatedFacesDBIDs();
    }


    public void setAllowedFacesDBIDs(List<FaceEntitiy> allowedFacesDBIDs) {
        AllowedFacesDBIDs = allowedFacesDBIDs;
    }

    public boolean stillHasMore() {
        return stillHasMore;
    }

    public void setStillHasMore(boolean stillHasMore) {
        this.stillHasMore = stillHasMore;
    }




    /**
     * With the default limit and span, 27 * 0.75 = 20.25, which the int cast truncates to 20.
     */
    public int getLoadMoreOffset() {

        return (int) (mPageLimit * loadMoreRemainingPercent);
    }

    /**
     * Rounds the base limit up to the next multiple of the span: 25 with span 3 becomes 25 + (3 -
     * 1) = 27, and with span 5 becomes 25 + 5 = 30. A base already divisible by the span still
     * gains a full row, so 24 with span 3 gives 27.
     */
    public int getPageItemsLimit() {
        int rowItems = DEFAULT_PAGE_LIMIT;
        rowItems = rowItems + (GRID_SPAN_COUNT - rowItems % GRID_SPAN_COUNT);
        return rowItems;
    }

    /**
     * On tablets the span is recomputed on each call so it follows the orientation; on phones the
     * current value is returned unchanged.
     */
    public int getGridSpanCount() {

        if(AppUtil.bIsTablet(mContext)){
            setTabletGridSpanCount();
        }

        return GRID_SPAN_COUNT;
    }

    /**
     * Portrait tablets get 5 columns, landscape tablets 6 and other devices 3; the value feeds
     * later page sizes through getPageItemsLimit.
     */
    public void setTabletGridSpanCount() {

        if(AppUtil.bIsTablet(mContext)){
            if(AppUtil.isTabletProttait(mContext)){
                GRID_SPAN_COUNT = 5;
            }else{
                GRID_SPAN_COUNT = 6;

            }
        }else{
            GRID_SPAN_COUNT = 3;
        }
    }


    /**
     * Returns this for chaining; the new base is used from the next requestAIFaces call.
     */
    public AiFacesManager setDEFAULT_PAGE_LIMIT(int defaultLimit){

        DEFAULT_PAGE_LIMIT = defaultLimit;
        return this;
    }

    public void setShowHiddenFaces(boolean showHiddenFaces) {
        this.showHiddenFaces = showHiddenFaces;
    }

    public Enumeration.FaceSortOrder getSortType() {
        return selectedSortType;
    }
    public void setSortFilter(Enumeration.FaceSortOrder sortFilter){
        selectedSortType = sortFilter;
    }

    public void setShowTopOnly(boolean showTopOnly) {
        this.showTopOnly = showTopOnly;
    }
    /**
     * setPackage limits delivery to receivers in this app's own package.
     */
    private void sendMessage(ServerResponse response) {

        Intent messageIntent = new Intent("serverErrorIntent");
        messageIntent.putExtra("response", response);
        messageIntent.setPackage(mContext.getPackageName());

        mContext.sendBroadcast(messageIntent);
    }
}
