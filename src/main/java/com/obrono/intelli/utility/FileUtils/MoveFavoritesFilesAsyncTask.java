/*
 * Moves every file in the favorites folder tree to a new location on a background thread and
 * reports a percentage to the listener. doInBackground measures the old tree's total size once,
 * then moveFiles walks the tree with a stack. For each file the database does not mark as
 * Downloading, the walk copies it and deletes the source after the copy succeeds. Files under a
 * ".Thumbnails" folder land in a ".Thumbnails" subfolder of the target, and all other files are
 * placed directly in the target folder. onPostExecute reports the overall result on the UI thread.
 */
package com.obrono.intelli.utility.FileUtils;

import android.content.Context;
import android.os.AsyncTask;

import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.fragments.FavoritesSettingsFragment;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;

import java.io.File;
import java.util.Stack;

import org.apache.commons.io.FileUtils;

public class MoveFavoritesFilesAsyncTask extends AsyncTask<Void, Integer, Boolean> {
    private String oldFavoritesPath;
    private String newFavoritesPath;
    private String newFolder;
    private Context mContext;
    private FavoritesSettingsFragment.OnMoveFavoritesFilesListener onMoveFavoritesFilesListener;
    /**
     * Denominator for progress: total bytes of the old tree, measured before anything moves.
     */
    private long oldFavfullSize;
    /**
     * Bytes read so far of the file currently being copied; reset after each successful copy.
     */
    private long currentFile = 0;
    /**
     * Bytes of all files already copied in full, counted from the copied destination files.
     */
    private long totalFilesCopiedLength = 0;
    private DBManager dbManager;
    private boolean deleteParent = true;

    public MoveFavoritesFilesAsyncTask(Context context, String oldFavoritesPath,
                                       String newFolder, String newFavoritesPath, FavoritesSettingsFragment.OnMoveFavoritesFilesListener
                                               onMoveFavoritesFilesListener) {
        this.mContext = context;
        this.oldFavoritesPath = oldFavoritesPath;
        this.newFavoritesPath = newFavoritesPath;
        this.newFolder = newFolder;
        this.onMoveFavoritesFilesListener = onMoveFavoritesFilesListener;
        dbManager = DBManager.getInstance(mContext);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Measured once up front so the percentage stays against a fixed total while files leave
        // the folder.
        oldFavfullSize = FileUtils.sizeOfDirectory(new File(oldFavoritesPath));


        return moveFiles(oldFavoritesPath);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // values[0] is the percentage computed in onUpdateProgress below.
        onMoveFavoritesFilesListener.onUpdateProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        if (isSuccess) {
            onMoveFavoritesFilesListener.onFilesSuccessfullyMoved();
        } else {
            // Passes true here, while a single file's copy failure passes false from inside the
            // walk.
            onMoveFavoritesFilesListener.onFileFailedToMove(true);
        }
    }

    private boolean moveFiles(String parentPath) {
        // A null or empty root ends the move at once and is reported as a failure.
        if (AppUtil.isNullOrEmpty(parentPath))
            return false;

        Stack<String> dirs = new Stack<>();
        File root = null;
        totalFilesCopiedLength = 0;

        // walk the folder tree iteratively, moving every file that is not currently downloading
        do {
            // The first pass lists parentPath itself; later passes take the most recently pushed
            // folder, so the walk is depth-first.
            if (dirs.size() > 0) {
                parentPath = dirs.pop();
            }
            root = new File(parentPath);
            // list() gives null for a folder that cannot be read, and such a folder is skipped.
            String[] files = root.list();

            if (files != null && files.length != 0) {
                for (String file : files) {
                    File fin = new File(root, file);

                    if (fin.isDirectory()) {
                        dirs.push(fin.getAbsolutePath());
                    } else {
                        String dbPath = AppUtil.convertRealPathToFavoritesDBPath(fin);
                        String hashId = dbManager.getHashIdByPath(dbPath);
                        Enumeration.DownloadStatus downloadStatus = dbManager.getFavoriteFileDownloadStatus(hashId);
                        // Files still downloading are left in the old folder, so the old tree may
                        // not end up empty.
                        if (downloadStatus != Enumeration.DownloadStatus.Downloading) {
                            // Any path containing ".Thumbnails" anywhere goes to the target's
                            // ".Thumbnails" subfolder; all other files are flattened, so
                            // "old/a/b.jpg" becomes "new/b.jpg".
                            String extraPath = fin.getPath().contains(".Thumbnails") ? File.separator +
                                    ".Thumbnails" : "";
                            final File fTo = new File(newFavoritesPath + extraPath +
                                    File.separator + fin.getName());
                            final File finalFrom = fin;
                            try {
                                // An exception thrown by the copy stops the whole walk and returns
                                // false; files already moved stay in the new folder.
                                AppUtil.copyFile(mContext, fin, fTo, new DataStorage.OnCopyListener() {
                                    @Override
                                    public void onCopyStarted() {
                                        onMoveFavoritesFilesListener.onStartMoveFile();
                                    }

                                    @Override
                                    public void onUpdateProgress(long read) {
                                        currentFile += read;

                                        double total = totalFilesCopiedLength + currentFile;
                                        // Computed in double to avoid integer truncation: with 200
                                        // MB in total, 50 MB finished and 10 MB into the current
                                        // file, (60 / 200) * 100 gives 30.
                                        int percents = (int) ((total / oldFavfullSize) * 100);
                                        publishProgress(percents);

                                    }

                                    @Override
                                    public void onCopySuccess() {
                                        //for progress update
                                        totalFilesCopiedLength += fTo.length();
                                        currentFile = 0;
                                        // The source is deleted only after a successful copy, so a
                                        // failed copy keeps the original.
                                        AppUtil.deleteFile(mContext, finalFrom);

                                    }

                                    @Override
                                    public void onCopyFailed() {
                                        // A single failure is reported, but the walk carries on
                                        // with the next file.
                                        onMoveFavoritesFilesListener.onFileFailedToMove(false);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                return false;
                            }
                        }
                    }
                }
            }
        }
        while (!dirs.empty());
        // True means the walk finished; it is returned even if some files were skipped as
        // downloading or reported onCopyFailed.
        return true;
    }
}
