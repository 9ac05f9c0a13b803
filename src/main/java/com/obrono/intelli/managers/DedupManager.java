/*
 * Filters the pending files of each upload queue, sends them to the dedup service in batches of at
 * most 50 and collects the files the service returns in a shared list. startDedup runs the whole
 * pass on the caller's thread, checking a volatile stop flag between files and between queues. It
 * always sets the finished flag at the end, even after an exception. A consumer checks
 * isDedupFinished and then drains results with readDedupedFiles. The read-write lock is used in
 * reverse: adders share the read lock, and the drain takes the write lock.
 */
package com.obrono.intelli.managers;

import com.obrono.intelli.entities.FileInfo;
import com.obrono.intelli.entities.UploadObjects.G9UploadObject;
import com.obrono.intelli.entities.UploadStatus;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.zoolz_inteli_apis.Dedup_API;
import com.myapp.base.server_requests.ResponseListener;
import com.myapp.base.server_requests.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DedupManager {

    private BackupService mContext;
    /**
     * Volatile so a thread polling isDedupFinished sees the value written in startDedup's finally
     * block.
     */
    private volatile boolean hasFinishedDedup;
    private UploadStatus mUploadStatusListener;

    G9Log mG9Log;
    /**
     * Despite its name, this is a synchronized list that holds results between drains.
     */
    private List<FileInfo> mDedupDumpMap = Collections.synchronizedList(new ArrayList<FileInfo>());
    ReadWriteLock rwl = new ReentrantReadWriteLock();

    /**
     * Once set it is never cleared here. A later startDedup call on the same instance therefore
     * stops at the first queue, and handleSuccessDedup drops all results.
     */
    volatile boolean isDedupeStopped = false;

    public DedupManager(BackupService context, UploadStatus uploadStatusListener) {
        this.mContext = context;
        this.hasFinishedDedup = false;
        this.mUploadStatusListener = uploadStatusListener;
        this.mG9Log = G9Log.getInstance(mContext,getClass());
    }

    public void startDedup(LinkedHashMap<Enumeration.FileType, G9UploadObject> pendingUpload) {
        try {
            // Reset so that a repeated run reports as unfinished until it ends.
            hasFinishedDedup = false;
            mG9Log.Log("--0DedupManager", "--------------Dedup started-----------------");
            for (G9UploadObject UO : pendingUpload.values()) {
                if (isDedupeStopped) {
                    mG9Log.Log("--0DedupManager", "----------Dedup Is Stopping - Skipping Current Queue -------");
                    break;
                }
                mG9Log.Log("--0DedupManager:  ", "-- Started Deduping: " + UO.getFolderType().name() + " Files");

                ArrayList<FileInfo> uploadList = UO.getPendingFileList();
                ArrayList<FileInfo> dedupQueue = new ArrayList<>();

                for (int i = 0; i < uploadList.size(); i++){
                    if (isDedupeStopped) {
                        mG9Log.Log("--0DedupManager", "----------Dedup Is Stopping - Skipping Current Queue -------");
                        // Leaves only the inner loop. The stop check below then keeps the partial
                        // batch from being sent, and the outer loop exits at its next check.
                        break;
                    }
                    FileInfo current = uploadList.get(i);

                    //if file is exported no need for dedup
                    if (AppUtil.isExportedFile(current.getFileName())) {
                        mG9Log.Log("--0DedupManager:  ", "-- Dealing with Exported Type=  " + current.getFileType().name() + " , Skipping Dedup Request and adding to upload list.");
                        ArrayList<FileInfo> tmp = new ArrayList<>();
                        tmp.add(current);
                        // Goes into the results through the same path as server results, so it is
                        // still subject to the stop flag.
                        handleSuccessDedup(tmp);
                        continue;
                    }

                    // Files with an empty path or zero size are dropped entirely: they are neither
                    // deduped nor added to the results.
                    if (current.getFilePath().equals("") || current.getFileSize() == 0) {
                        mG9Log.Log("--0DedupManager:  ", "-- Invalid FileInfo, File Category =  " + current.getFileType().name() + " Files");
                        continue;
                    }

                    dedupQueue.add(current);
                    // Full batches are sent as they fill. For example, 120 valid files send two
                    // batches of 50 here, and the remaining 20 are sent after the loop.
                    if (dedupQueue.size() == 50 ) {
                        checkDedup(dedupQueue);
                        // Cleared only after checkDedup returns, so the same list is reused for
                        // the next batch.
                        dedupQueue.clear();
                    }
                }
                //handling last < 50 elements
                if (dedupQueue.size() != 0 && !isDedupeStopped) {
                    checkDedup(dedupQueue);
                    dedupQueue.clear();
                }
                mG9Log.Log("--0DedupManager:  ", "-- Finished Deduping: " + UO.getFolderType().name() + " Files");
            }
            mG9Log.Log("--0DedupManager", "--------------Dedup Finished-----------------");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //UPLOAD MUST CALL IS_DEDUP_FINISHED() FIRST TO THEN READ FROM MAP
            hasFinishedDedup = true;
        }
    }

    public void stopDedupe() {
        isDedupeStopped = true;
        mG9Log.Log("--0DedupManager:  ", "--  Stop Request Received");
    }

    public boolean isDedupFinished() {
        return hasFinishedDedup;
    }

    public ArrayList<FileInfo> readDedupedFiles() {
        // exclusive lock so no deduped files are added between the copy and the clear
        rwl.writeLock().lock();
        // Returns a snapshot, or an empty list when nothing has been collected. Each file is
        // returned by at most one drain.
        ArrayList<FileInfo> readList = new ArrayList<>(mDedupDumpMap);
        mDedupDumpMap.clear();
        rwl.writeLock().unlock();
        return readList;
    }

    private void checkDedup(ArrayList<FileInfo> dedupList) {
        Dedup_API api = new Dedup_API(mContext);
        api.setHeaderParameters(dedupList);
        // Results arrive through the listener. A failed batch adds nothing, so its files are
        // missing from the results.
        api.useSyncHTTPClient();
        api.setListener(new ResponseListener() {
            @Override
            public void onSuccessResponse(ServerResponse response) {
                // The response data is cast to a FileInfo list, and those files are the ones added
                // to the results.
                handleSuccessDedup((ArrayList<FileInfo>) response.getData());
            }

            @Override
            public void onProgressResponse(long progress, long currentProgress, long max) {
                super.onProgressResponse(progress, currentProgress, max);
            }

            @Override
            public void onFailedResponse(ServerResponse response) {
                // failed batches are skipped
            }
        }).sendRequest();
    }

    public void handleSuccessDedup(ArrayList<FileInfo> dedupedList) {
        // Results that arrive after a stop request are discarded.
        if (!isDedupeStopped) {
            // Adders share the read lock and may run together because the list itself is
            // synchronized. The lock only keeps them out while a drain copies and clears.
            rwl.readLock().lock();
            mDedupDumpMap.addAll(dedupedList);
            rwl.readLock().unlock();
        }
    }

}
