/*
 * Fetches AI tag suggestions for a listener, either from the server on a worker thread or, when
 * offline with no search text, from the local cache. Callbacks on the network path are posted
 * through a Handler, so the listener runs on the thread that built the manager, while the offline
 * path calls the listener directly on the caller's thread. One AITags_API instance is reused
 * across calls, so each request sets its search tag, headers and tag count again before sending.
 */
package com.obrono.intelli.managers;

import android.content.Context;
import android.os.Handler;

import com.obrono.intelli.entities.ai.AiTags;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.zoolz_inteli_apis.AITags_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

public class AITagsManager {


    private Context mContext;
    /**
     * Created in the constructor without an explicit Looper, so it posts to the Looper of the
     * constructing thread; the manager must be built on a thread that has one, such as the main
     * thread.
     */
    private final Handler mhHandler ;
    private OnGetAITagsListener onGetAITagsListener;
    private AITags_API aiTags_api;
    private DataStorage mDataStorage;

    public interface OnGetAITagsListener {
        void onRequestAITagsStarted();
        void onRequestAITagsSuccess(String[] tagSuggestions, AiTags aiTags, boolean alphabetPicked);
        void onRequestAITagsFailed(ServerResponse response);
    }

    public AITagsManager(Context context,OnGetAITagsListener onGetAITagsListener){
        this.mContext = context;
        aiTags_api = new AITags_API(context);
        mhHandler = new Handler();
        this.onGetAITagsListener = onGetAITagsListener;
        mDataStorage = new DataStorage(context);
    }


    /**
     * Delegates with a null search tag, so the choice between network and cache rests only on
     * connectivity.
     */
    public void requestAiTags(boolean alphabetPicked){
        requestAiTags(alphabetPicked,null);

    }

    /**
     * Passes true for alphabetPicked; a non-empty tag always takes the network path, even without
     * a connection.
     */
    public void requestAiTags(String searchTag){
        requestAiTags(true,searchTag);

    }

    public void requestAiTags(boolean alphabetPicked, final String searchTag){

        // A non-empty search tag goes to the server whatever the connectivity; an empty or null
        // tag uses the server only when a connection is reported, and otherwise falls back to the
        // cache.
        if(!AppUtil.isNullOrEmpty(searchTag)|| AppUtil.isInternetConnectionsAvailble(mContext)){
            new Thread(new Runnable() {
                @Override
                public void run() {

                    mhHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            onGetAITagsListener.onRequestAITagsStarted();
                        }
                    });

                    // The shared API object keeps any previous search tag, so plain requests clear
                    // it explicitly.
                    if(!AppUtil.isNullOrEmpty(searchTag))
                        aiTags_api.setSearchTag(searchTag);
                    else
                        aiTags_api.removeSearchTag();
                    aiTags_api.setHeaderParameters("");
                    aiTags_api.setTagCount(500);
                    aiTags_api.setListener(new ResponseListener() {
                        @Override
                        public void onSuccessResponse(final ServerResponse response) {

                            mhHandler.post(new Runnable() {
                                @Override
                                public void run() {


                                    onGetAITagsListener.onRequestAITagsSuccess(aiTags_api.getmTagSuggestions(),aiTags_api.getAITags(),alphabetPicked);
                                }
                            });
                        }

                        @Override
                        public void onFailedResponse(final ServerResponse response) {
                            super.onFailedResponse(response);
                            mhHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    onGetAITagsListener.onRequestAITagsFailed(response);
                                }
                            });
                        }
                    }).sendRequest();
                }
            }).start();
        }else{
            // Offline path: all three callbacks here run synchronously on the caller's thread, not
            // through the Handler.
            onGetAITagsListener.onRequestAITagsStarted();
            AiTags aiTags =mDataStorage.readeAiTagsFromCache();

            if(aiTags!=null){
                // Cached tags come without suggestions, so an empty array is passed rather than
                // null.
                onGetAITagsListener.onRequestAITagsSuccess(new String[]{},aiTags,alphabetPicked);
            }else{
                onGetAITagsListener.onRequestAITagsFailed(new ServerResponse().setState(ServerResponse.ResponseState.GeneralError));
            }
        }


    }


    /**
     * Reads the tags from the shared API object, not from the cache used by the offline path.
     */
    public AiTags getAiTags(){
       return aiTags_api.getAITags();
    }

}
