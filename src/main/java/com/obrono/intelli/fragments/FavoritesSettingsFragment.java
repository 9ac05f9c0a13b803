/*
 * Provides the settings screen for favorites downloads: a switch that turns downloading on or off,
 * a size limit entered in megabytes, and a storage folder picked with a directory chooser.
 * onActivityCreated sets things up in a fixed order: it looks up the size and path entries,
 * rebuilds the switch, fills in the summaries, and then attaches click listeners. The switch state
 * decides whether the size and path entries can be clicked. Picking a new folder first stores the
 * new path and folder in shared preferences. It then moves the existing files in a background
 * task, which reports to a horizontal progress dialog through OnMoveFavoritesFilesListener.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.documentfile.provider.DocumentFile;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.base.BasePreferenceFragment;
import com.obrono.intelli.constants.AppConstants;
import com.obrono.intelli.customviews.CustomSwitchPreference;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.entities.AnalyticsTracker;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.FileUtils.MoveFavoritesFilesAsyncTask;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;

import net.rdrei.android.dirchooser.DirectoryChooserConfig;
import net.rdrei.android.dirchooser.DirectoryChooserFragment;

import org.apache.commons.io.FileUtils;

/**
 * Handles clicks on the size and path entries and changes to the download switch. Also handles the
 * directory chooser's select, cancel and SD-card root callbacks.
 */
public class FavoritesSettingsFragment extends BasePreferenceFragment implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener, DirectoryChooserFragment.OnFragmentInteractionListener, DirectoryChooserFragment.OnSDCardSelectedListener
{
    private final static String FAVORITES_SIZE_KEY = "FAVORITES_SIZE_KEY";
    private final static String FAVORITES_PATH_KEY = "FAVORITES_PATH_KEY";

    /**
     * MoveFavoritesFilesAsyncTask reports to these callbacks. In the implementation below, the
     * flag passed to onFileFailedToMove decides whether the progress dialog closes.
     */
    public interface OnMoveFavoritesFilesListener {
        void onStartMoveFile();

        void onUpdateProgress(int progress);

        void onFilesSuccessfullyMoved();

        void onFileFailedToMove(boolean hideTheDialog);
    }

    /**
     * The switch carrying this key is created in code rather than taken from the XML, so the key
     * only needs to match inside this class.
     */
    private final String DOWNLOAD_FAVORITES_KEY = "DOWNLOAD_FAVORITES_KEY";
    private final String CATEGORY_FAVORITES_KEY = "CATEGORY_FAVORITES_KEY";

    private PreferenceCategory categoryFavorites;
    private PreferenceScreen favoritesSizePreference;
    private PreferenceScreen favoritesPathPreference;
    private DirectoryChooserFragment mDialog;
    private ProgressDialog progressDialog;
    private EditText editText = null;
    private AnalyticsTracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the findPreference lookups here and in initPreferences, or they
        // return null.
        addPreferencesFromResource(R.xml.favorites_settings);
        // The hosting context must be a BaseFragmentActivity, or this cast fails. The tracker it
        // provides is used for the screen event and for action events.
        mTracker = ((BaseFragmentActivity)mContext).mTracker;
        categoryFavorites = (PreferenceCategory) findPreference(CATEGORY_FAVORITES_KEY);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTracker.registerScreen("Favorites Settings Screen");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initPreferences must come first, because initDownloadFavoritesPref and setDefaultValues
        // enable and fill the size and path entries it looks up.
        initPreferences();
        initDownloadFavoritesPref();
        setDefaultValues();
        setListeners();
    }

    private void setListeners() {
        favoritesSizePreference.setOnPreferenceClickListener(this);
        favoritesPathPreference.setOnPreferenceClickListener(this);
    }

    private void initPreferences() {
        favoritesSizePreference = (PreferenceScreen) findPreference(FAVORITES_SIZE_KEY);
        favoritesPathPreference = (PreferenceScreen) findPreference(FAVORITES_PATH_KEY);
    }

    private void initDownloadFavoritesPref() {
        // Clearing the category first means the switch appears only once, even if the activity is
        // recreated.
        categoryFavorites.removeAll();

        CustomSwitchPreference gpsPref = new CustomSwitchPreference(mContext);
        // The switch does not persist its own value. Its state lives in SharedPrefUtil, which is
        // read back below and written in onPreferenceChange.
        gpsPref.setPersistent(false);
        gpsPref.setKey(DOWNLOAD_FAVORITES_KEY);
        gpsPref.setTitle(R.string.download_favorites_settings);
        gpsPref.setSwitchTextOff(R.string.general_off);
        gpsPref.setSwitchTextOn(R.string.general_on);
        gpsPref.setWidgetLayoutResource(R.layout.custom_switch_auto_upload);
        categoryFavorites.addPreference(gpsPref);
        // Both listeners are attached. A click toggles the stored state through
        // onPreferenceChange, and a switch change goes there directly.
        gpsPref.setOnPreferenceChangeListener(this);
        gpsPref.setOnPreferenceClickListener(this);

        boolean dowloadFavoritesEnable = SharedPrefUtil.isDownloadFavoritesEnabled(mContext);
        gpsPref.setChecked(dowloadFavoritesEnable);

        // The size and path entries can only be used while downloading is enabled.
        favoritesSizePreference.setEnabled(dowloadFavoritesEnable);
        favoritesPathPreference.setEnabled(dowloadFavoritesEnable);

    }

    private void setDefaultValues() {
        // checkFavoritesPath may rewrite the stored path (and recheck the size) before it is
        // shown.
        String favoritesPath = checkFavoritesPath(DataStorage.getFavoritesPath(mContext));
        favoritesPathPreference.setSummary(favoritesPath);

        long favoritesSizeBytes = SharedPrefUtil.getFavoritesSize(mContext);
        // A stored size of zero is treated as "no limit set yet". The limit is then computed with
        // the same true flag that recalculateFavoritesSizeIfNeeded passes for internal storage.
        if (favoritesSizeBytes == 0) {
            long favoritesSize = AppUtil.createFavoritesLimit(mContext, true);
            favoritesSizeBytes = favoritesSize;
        }

        // Bytes are converted to whole megabytes for display only; the stored value stays in
        // bytes.
        favoritesSizeBytes = Math.round(favoritesSizeBytes / AppConstants._1_MB_In_Bytes);
        favoritesSizePreference.setSummary(favoritesSizeBytes + getString(R.string.mb));
    }

    /**
     * Resets the favorites path to the favorites folder on internal storage when it does not point
     * to internal storage and no external SD card is available.
     * @return correct path
     */
    private String checkFavoritesPath(String path) {
        // Throughout this class, entry 0 of getStoragePaths is treated as the internal storage
        // root and entry 1 as the SD card.
        String internalStorageRoot = DataStorage.getStoragePaths(mContext).get(0);
        // The path is reset only when both conditions hold. For example, a stored path on an SD
        // card that is no longer reported becomes the internal root plus the favorites folder
        // name.
        if (!path.startsWith(internalStorageRoot) && AppUtil.isNullOrEmpty(DataStorage.getExternalSdcardPath(mContext))) {
            String favoritesFolder = mContext.getString(R.string.zoolz_favorite_folder_name);
            path = internalStorageRoot + File.separator + favoritesFolder;
            SharedPrefUtil.setFavoritesPath(mContext, path);
            SharedPrefUtil.setFavoritesFolder(mContext, favoritesFolder);
            // After falling back to internal storage, the limit is checked against internal free
            // space.
            recalculateFavoritesSizeIfNeeded(true);
        }
        return path;
    }

    /**
     * A new chooser is built on every open, so it reflects the SD card state at that moment.
     */
    private void buildDirectoryChooser() {
        final DirectoryChooserConfig.Builder builder = DirectoryChooserConfig.builder()
                .newDirectoryName("")
                .allowNewDirectoryNameModification(true)
                .allowReadOnlyDirectory(false);

        ArrayList<String> paths = DataStorage.getStoragePaths(mContext);
        // The size check keeps get(1) in range. The SD option is offered only when a second,
        // non-empty storage path exists.
        if (paths.size() > 1 && !AppUtil.isNullOrEmpty(paths.get(1))) {
            builder.hasSDCard(true);
            builder.SDCardPath(paths.get(1));
        }

        mDialog = DirectoryChooserFragment.newInstance(builder.build());
        // With this listener set, the chooser asks getSDcardRootUri below for the SD card's tree
        // URI.
        mDialog.setOnSDCardSelectedListener(this);
    }

    private void openDirectoryChooser() {
        // This registers this fragment as the chooser's target before it is shown.
        mDialog.setTargetFragment(this, 0);

        // Wait until the activity is resumed; a fragment that has left the screen meanwhile shows
        // nothing.
        (new Thread(new Runnable() {
            @Override
            public void run() {
                Activity activity;
                // The check polls every 100 ms off the UI thread and stops once the activity is
                // resumed or has gone. An interrupt is only logged, and polling continues.
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while ((activity = getActivity()) != null && !(((BaseFragmentActivity) activity).isActivityResumed()));
                // A null activity means the fragment has detached, so the dialog is dropped.
                if (activity == null) {
                    return;
                }

                // After the activity has been resumed show the dialog.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Showing a dialog has to happen on the UI thread, hence runOnUiThread.
                        mDialog.show(getFragmentManager(), null);
                    }
                });
            }
        })).start();
    }

    @Override
    public void onSelectDirectory(String newPath, DocumentFile sdCard) {
        mDialog.dismiss();
        String oldPath = DataStorage.getFavoritesPath(mContext);
        // Choosing the current folder shows a toast and leaves preferences and files untouched.
        if (newPath.equals(oldPath)) {
            showToast(getString(R.string.same_folder));
            return;
        }

        // A non-empty chosen folder gets a favorites subfolder appended.
        newPath = checkIfFolderIsEmpty(newPath, sdCard);
        favoritesPathPreference.setSummary(newPath);

        // Set new favorites path in shared pref.
        String storageDir = (sdCard != null) ? DataStorage.getStoragePaths(mContext).get(1) + File.separator
                : Environment.getExternalStorageDirectory().getPath() + File.separator;
        // This is read before the new values are stored on the next lines, so it still holds the
        // previous folder, which is the move source.
        oldPath = DataStorage.getFavoritesPath(mContext);
        String oldFolder = SharedPrefUtil.getFavoritesFolder(mContext);
        String newFolder = newPath.replace(storageDir, "");
        SharedPrefUtil.setFavoritesFolder(mContext, newFolder);
        SharedPrefUtil.setFavoritesPath(mContext, newPath);

        // move files from oldPath to newPath
        if (!newPath.equals(oldPath)) {
            checkIfChangedStorageType(oldPath, sdCard);
            try {
                File directory = new File(oldPath);
                long size = FileUtils.sizeOfDirectory(directory);
                // Files are moved only when the old folder exists and has content. Otherwise only
                // the preferences change.
                if (directory.exists() && size > 0) {
                    // The dialog is created before the task starts, so progress callbacks always
                    // have a dialog to update.
                    showMoveProgressDialog();
                    (new MoveFavoritesFilesAsyncTask(mContext, oldPath, newFolder, newPath, new OnMoveFavoritesFilesListener() {
                        @Override
                        public void onStartMoveFile() {

                        }

                        @Override
                        public void onUpdateProgress(int progress) {
                            updateMoveProgressDialog(progress);
                        }

                        @Override
                        public void onFilesSuccessfullyMoved() {
                            // Reporting 100 makes updateMoveProgressDialog dismiss the dialog.
                            updateMoveProgressDialog(100);
                            mTracker.registerActionPerformed(getString(R.string.general_favorites), "Change Favorites Path");
                        }

                        @Override
                        public void onFileFailedToMove(boolean hideTheDialog) {
                            // When the flag is false, the dialog stays open.
                            if (hideTheDialog) {
                                try {
                                    Thread.sleep(100);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                progressDialog.dismiss();
                            }
                        }
                    })).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancelChooser(){
        // Cancelling closes the chooser without storing anything.
        mDialog.dismiss();
    }

    // If the selected folder isn't empty, create the favorites folder inside it and use that instead.
    private String checkIfFolderIsEmpty(String path, DocumentFile sdCard) {
        if (sdCard == null) {
            if (new File(path).listFiles().length > 0) {
                File f = new File(path, getString(R.string.zoolz_favorite_folder_name));
                // A favorites folder already there is used as well.
                if (f.mkdir() || f.isDirectory()) {
                    path = f.getPath();
                }
            }
        } else if (sdCard.listFiles().length > 0) {
            // The returned path is built from the chosen path string, not from the DocumentFile.
            // It is used only when the subfolder was created.
            if (sdCard.createDirectory(getString(R.string.zoolz_favorite_folder_name)) != null) {
                File f = new File(path, getString(R.string.zoolz_favorite_folder_name));
                path = f.getPath();
            }
        }
        return path;
    }

    /**
     * The flag selects which storage's free space is checked and which storage the new limit is
     * computed for.
     */
    private void recalculateFavoritesSizeIfNeeded(boolean isChangedFavoritesPathToInternalStorage) {
        double msOnStorage = (SharedPrefUtil.getFavoritesSize(mContext));
        // When we move from one place to another we need extra free space beyond the favorites size.
        double requiredSpaceToMoveFavorites = msOnStorage;
        // The required space is the favorites size plus 130% of it. For example, 1000 MB of
        // favorites needs 2300 MB free.
        requiredSpaceToMoveFavorites += requiredSpaceToMoveFavorites * (1.3);
        double availableFreeSpace = DataStorage.getAvailableFreeSpace(mContext, isChangedFavoritesPathToInternalStorage);
        // When space is short, the summary is replaced by the limit that createFavoritesLimit
        // computes for the target storage.
        if (requiredSpaceToMoveFavorites > availableFreeSpace) {
            long favoriteSizeLimit = AppUtil.createFavoritesLimit(mContext, isChangedFavoritesPathToInternalStorage);
            favoriteSizeLimit = Math.round(favoriteSizeLimit / AppConstants._1_MB_In_Bytes);
            favoritesSizePreference.setSummary(favoriteSizeLimit + getString(R.string.mb));
        }
    }

    /**
     * A phone-to-SD move checks SD space (false), and an SD-to-phone move checks internal space
     * (true). A move within the same storage triggers no recalculation.
     */
    public void checkIfChangedStorageType(String oldPath, DocumentFile sdCard) {
        if (oldPath.startsWith(DataStorage.getStoragePaths(mContext).get(0)) && sdCard != null) {
            // Changed phone to SDCard
            recalculateFavoritesSizeIfNeeded(false);
        } else if (!AppUtil.isNullOrEmpty(DataStorage.getStoragePaths(mContext).get(1))
                && oldPath.startsWith(DataStorage.getStoragePaths(mContext).get(1)) && sdCard == null) {
            // Changed SD Card to Phone
            recalculateFavoritesSizeIfNeeded(true);
        }
    }

    /**
     * onBuildDoneListener assigns editText before the user can press OK. The positive handler then
     * reads the value in megabytes from it.
     */
    private void showFavoritesSizeDialog() {
        ShowDialog(getString(R.string.favorites_size_title), getString(R.string.general_OK), getString(R.string.general_Cancel), new onDialogListener() {
            @Override
            public void onPositiveClickListener(DialogFragment dialog) {
                dialog.dismiss();
                String sizeStr = editText.getText().toString();

                // Empty input is ignored, and the size is left unchanged.
                if (!AppUtil.isNullOrEmpty(sizeStr)) {
                    long size = Long.valueOf(sizeStr);
                    long bytes = size * AppConstants._1_MB_In_Bytes;
                    // Values below FAVORITES_MINIMUM_SIZE are rejected with a toast, and the
                    // previous size stays stored.
                    if (bytes >= AppConstants.FAVORITES_MINIMUM_SIZE) {
                        SharedPrefUtil.setFavoritesSize(mContext, bytes);
                        favoritesSizePreference.setSummary(size + getString(R.string.mb));
                        mTracker.registerActionPerformed(getString(R.string.general_favorites), "Change Favorites Size");
                    } else {
                        showToast(getString(R.string.fav_size_bellow_minimum_msg));
                    }
                }
            }

            @Override
            public void onNegativeClickListener(DialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onBuildDoneListener(Dialog dialog) {
                editText = (EditText) dialog.findViewById(R.id.fav_size_editText);
                long favoritesSize = Math.round(SharedPrefUtil.getFavoritesSize(mContext) / AppConstants._1_MB_In_Bytes);
                String text = String.valueOf(favoritesSize);
                editText.setText(text);
                editText.setSelection(text.length());
            }
        }, true, R.layout.favorites_size_dialog);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        String key = preference.getKey();
        boolean checked = (Boolean) newValue;
        switch (key) {
            case DOWNLOAD_FAVORITES_KEY: {
                SharedPrefUtil.setDownloadFavoritesEnabled(mContext, checked);
                CustomSwitchPreference downloadFav = ((CustomSwitchPreference) preference);
                // The switch is set explicitly because onPreferenceClick also calls this method
                // with a toggled value that did not come from the switch itself.
                downloadFav.setChecked(checked);
                favoritesSizePreference.setEnabled(checked);
                favoritesPathPreference.setEnabled(checked);
                break;
            }
            default:
                break;
        }
        return true;

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        // This final local shadows the field with the same value. As a compile-time constant, it
        // can serve as a case label.
        final String DOWNLOAD_FAVORITES_KEY = "DOWNLOAD_FAVORITES_KEY";

        switch (key) {
            case FAVORITES_SIZE_KEY: {
                //Disable clicking on it fast multiple times
                favoritesSizePreference.setSelectable(false);
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        favoritesSizePreference.setSelectable(true);
                    }
                }, 250);

                showFavoritesSizeDialog();
                break;
            }
            case FAVORITES_PATH_KEY: {
                //Disable clicking on it fast multiple times
                favoritesPathPreference.setSelectable(false);
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        favoritesPathPreference.setSelectable(true);
                    }
                }, 250);

                // A fresh chooser is built before every open.
                buildDirectoryChooser();
                openDirectoryChooser();
                break;
            }
            case DOWNLOAD_FAVORITES_KEY: {
                // The click flips the stored state. The case then falls through to default, which
                // only breaks.
                onPreferenceChange(preference, !SharedPrefUtil.isDownloadFavoritesEnabled(mContext));
            }
            default:
                break;
        }
        return false;
    }


    private void showMoveProgressDialog() {
        // A new dialog is created for each move. It cannot be cancelled, so the user cannot close
        // it while files are moving.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(getString(R.string.moving_fav_file_title));
        progressDialog.setCancelable(false);
        progressDialog.setProgress(0);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();

        try {
            // The platform progress bar is looked up by its system id so it can be tinted with the
            // accent color. Any failure here is only logged, and the dialog still works.
            int progressBarID = mContext.getResources().getIdentifier("android:id/progress", null, null);
            ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(progressBarID);
            if (progressBar != null) {
                progressBar.setProgressTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.defaultAccentColor)));
            }
        } catch (Exception e) {
            Log.e("DialogCustomization", "Failed to customize progress bar: " + e.getMessage());
        }
    }

    private void updateMoveProgressDialog(int progress) {
        // Progress 100 also closes the dialog, for both task updates and the success callback.
        progressDialog.setProgress(progress);

        if (progress == 100) {
            progressDialog.dismiss();
        }
    }

    @Override
    public Uri getSDcardRootUri() {
        if (!AppUtil.hasExternalPermission(mContext)) {
            documentPikerUtil.triggerStorageAccessFramework(new PermissionUtil.onPermissionResultListener() {
                @Override
                public void onPermissionGranted() {
                    buildDirectoryChooser();
                    openDirectoryChooser();
                }

                @Override
                public void onPermissionDenied() {
                    showToast(getString(R.string.permission_denied));
                }
            });
            return null;
        }
        return AppUtil.getTreeUri(mContext);

    }
}
