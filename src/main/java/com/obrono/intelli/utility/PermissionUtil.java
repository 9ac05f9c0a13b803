/*
 * Checks and requests Android runtime permissions for an activity, grouping related permission
 * names in an enum and reporting the outcome through a two-method listener. A grantPermission call
 * flattens groups into names and sorts each name as granted, denied or permanently refused. It
 * then shows a rationale dialog before asking the system. The activity must forward its result
 * callback to onRequestPermissionsResult, which notifies the listener after a short delay or
 * starts another round. A permanently refused name leads instead to a dialog that opens the app's
 * settings page. The listener, the last requested list and the rationale flag live in instance
 * fields shared by these calls, and every name ever requested is persisted through SharedPrefUtil.
 */
package com.obrono.intelli.utility;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.customviews.onDialogListener;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;

/**
 * One instance holds the state of one request flow at a time; each grantPermission call replaces
 * the listener, list and flag left by the previous one.
 */
public class PermissionUtil
{
    /**
     * Used for permission checks, preference access and the package name in the settings intent.
     */
    private final Context mContext;
    /**
     * Request code passed to the system; onRequestPermissionsResult ignores results that carry any
     * other code.
     */
    public static final int PermissionCODE = 5000;

    /**
     * Names from the most recent grantPermission call, reused for a retry and by
     * reCheckPermissions; null until grantPermission first runs.
     */
    private ArrayList<String> checkedPermissions;
    private onPermissionResultListener mListener;
    /**
     * Whether a denial should start another round of the rationale dialog, still subject to the
     * preference counter.
     */
    private boolean showPermissionReason=false;

    public PermissionUtil(Context mContext)
    {
        this.mContext = mContext;
    }

    /**
     * GRANTED names are skipped when requesting and DENIED names are requested. DONT_ASK_AGAIN
     * sends the user to the settings page, because the system no longer shows its own prompt for
     * such a name.
     */
    public enum PermissionsStatus
    {
        GRANTED,
        DENIED,
        DONT_ASK_AGAIN
    }


    /**
     * Copies the list into an array and delegates to the varargs form.
     */
    public boolean checkIfAllPermissionsGranted(ArrayList<GPermissions> permissions) {
        return checkIfAllPermissionsGranted(permissions.toArray(new GPermissions[permissions.size()]));
    }

    /**
     * Stops at the first group that is not fully granted, and an empty argument returns true. On
     * API 33 (TIRAMISU) and later, the storage group is judged only by all-files access from
     * Environment.isExternalStorageManager, not by its two storage permissions.
     */
    public boolean checkIfAllPermissionsGranted(GPermissions... permissionGroup) {

        for (GPermissions per : permissionGroup) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && per == GPermissions.STORAGE_PERMISSION) {

                if (!Environment.isExternalStorageManager()) {
                    return false;
                }

            }
            else if (!checkIfPermissionsGranted(per.getPerList())) {
                return false;
            }
        }
        return true;
    }


    /**
     * Every name must be granted; an empty list yields true.
     */
    private boolean checkIfPermissionsGranted(ArrayList<String> permissionNames) {
        for (String permissionName : permissionNames) {
            if (!isPermissionGranted(permissionName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Read and write external storage switch to the all-files access check on API 33 and later,
     * matching the group rule above, and the names are compared ignoring case. Any other name goes
     * through ContextCompat.checkSelfPermission.
     */
    private boolean isPermissionGranted(String permissionName) {

       if((permissionName.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)||permissionName.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
           return Environment.isExternalStorageManager();
        }else
           return ContextCompat.checkSelfPermission(mContext, permissionName) == PackageManager.PERMISSION_GRANTED;
    }






    /**
     * Request Permissions
     */

    //Grouped Permissions (Use them if needed)
    public void grantPermission(BaseFragmentActivity activity, boolean showPermissionReason, onPermissionResultListener mListener, ArrayList<GPermissions> permissions) {
        // Same as the varargs overload below, for callers holding a list.
        grantPermission(activity, showPermissionReason, mListener, permissions.toArray(new GPermissions[permissions.size()]));
    }

    /**
     * Group names are concatenated in order without removing duplicates. The private list overload
     * then handles them and shows the built-in rationale text.
     */
    public void grantPermission(BaseFragmentActivity activity, boolean showPermissionReason, onPermissionResultListener mListener, GPermissions... permissionGroup) {
        ArrayList<String> permissions = new ArrayList<>();
        for (GPermissions per : permissionGroup) {
            permissions.addAll(per.getPerList());
        }
        grantPermission(activity, showPermissionReason, permissions, mListener);
    }


    /**
     * Variant that shows the caller's message in the rationale dialog instead of the built-in
     * text.
     */
    public void grantPermission(BaseFragmentActivity activity, boolean showPermissionReason, String message, onPermissionResultListener mListener, GPermissions... permissionGroup) {
        ArrayList<String> permissions = new ArrayList<>();
        for (GPermissions per : permissionGroup) {
            permissions.addAll(per.getPerList());
        }
        grantPermission(activity, showPermissionReason, permissions, mListener,message);
    }




    // Not Grouped Permissions (Primary)
    private void grantPermission(BaseFragmentActivity activity, boolean showPermissionReason, ArrayList<String> permissions, onPermissionResultListener mListener) {
        // Stored before any dialog appears, because the dialog callbacks and
        // onRequestPermissionsResult read these fields later.
        this.mListener = mListener;
        this.checkedPermissions = permissions;
        this.showPermissionReason=showPermissionReason;
        ArrayList<String> permissionsToBeRequested = new ArrayList<>();
        // Granted names are left out. The first DONT_ASK_AGAIN name ends the loop and shows only
        // the settings dialog, so names after it are not examined and nothing is requested.
        for (String permission : permissions) {
            PermissionsStatus permStatus = getPermissionStatus(activity, permission);
            if (permStatus == PermissionsStatus.DENIED) {
                permissionsToBeRequested.add(permission);
            } else if (permStatus == PermissionsStatus.DONT_ASK_AGAIN) {
                openPermissionSettingPage(activity);
                return;
            }
        }
        String[] permissionsArray = new String[permissionsToBeRequested.size()];
        permissionsToBeRequested.toArray(permissionsArray);
        // The rationale dialog is shown even when no name was denied. In that case its Proceed
        // button reaches requestPermissions with an empty array, which returns without asking.
        showPermissionReasonDialogIfNeeded(activity, permissionsArray);
    }


    /**
     * Same steps as the overload above; the only difference is that message is passed on to the
     * rationale dialog.
     */
    private void grantPermission(BaseFragmentActivity activity, boolean showPermissionReason, ArrayList<String> permissions, onPermissionResultListener mListener, String message) {
        this.mListener = mListener;
        this.checkedPermissions = permissions;
        this.showPermissionReason=showPermissionReason;
        ArrayList<String> permissionsToBeRequested = new ArrayList<>();
        for (String permission : permissions) {
            PermissionsStatus permStatus = getPermissionStatus(activity, permission);
            if (permStatus == PermissionsStatus.DENIED) {
                permissionsToBeRequested.add(permission);
            } else if (permStatus == PermissionsStatus.DONT_ASK_AGAIN) {
                openPermissionSettingPage(activity);
                return;
            }
        }
        String[] permissionsArray = new String[permissionsToBeRequested.size()];
        permissionsToBeRequested.toArray(permissionsArray);
        showPermissionReasonDialogIfNeeded(activity, permissionsArray, message);
    }

    /**
     * True while the stored counter is below 2, for example 0 or 1. A stored value of 2 or more
     * stops the retry in onRequestPermissionsResult.
     */
    private boolean ShouldShowPermissionReason() {
        return SharedPrefUtil.getPermissionReasonDialogCounter(mContext) < 2;
    }

    /**
     * shouldShowRequestPermissionRationale returns false both before the first request and after
     * the user chose not to be asked again. The persisted list of names already requested tells
     * the two apart: a name requested before with no rationale due is DONT_ASK_AGAIN, and any
     * other ungranted name is DENIED.
     */
    @SuppressLint("NewApi")
    private PermissionsStatus getPermissionStatus(Activity activity, String permission)
    {
        if (isPermissionGranted(permission)) {
            return PermissionsStatus.GRANTED;
        }
        if (SharedPrefUtil.getPermissionsCheckedList(mContext).contains(permission))
        {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return PermissionsStatus.DONT_ASK_AGAIN;
            }
        }
        return PermissionsStatus.DENIED;
    }

    /**
     * Shows a dialog offering the app details settings screen, and its Cancel button reports a
     * denial to the listener. setCheckPermissions(true) runs right after the dialog is shown,
     * before either button is chosen.
     */
    private void openPermissionSettingPage(final BaseFragmentActivity activity)
    {
        activity.ShowDialog(activity.getString(R.string.settings_permissions_dialog_title),
                activity.getString(R.string.settings_permissions_dialog_msg),
                activity.getString(R.string.DialogButtonGotoSettings),
                activity.getString(R.string.general_Cancel),
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(DialogFragment dialogFragment) {
                        // Opens this package's details page in a new task that is kept out of
                        // history and the recents list.
                        Intent mIntent = new Intent();
                        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        mIntent.setData(Uri.parse("package:" + mContext.getPackageName()));
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        activity.startActivity(mIntent);
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onNegativeClickListener(DialogFragment dialogFragment) {
                        if (mListener != null)
                            mListener.onPermissionDenied();
                        dialogFragment.dismiss();
                    }
                }, false);
        activity.setCheckPermissions(true);
    }

    /**
     * Shows the built-in rationale text. Only Proceed goes on to the system request, while Not now
     * just closes the dialog and makes no listener call.
     */
    private void showPermissionReasonDialogIfNeeded(final BaseFragmentActivity activity, final String[] permissionsToRequest)
    {
        activity.ShowDialog("",
                activity.getString(R.string.g_cloud_needs_access_to_your_files_to_be_able_to_perform_backup_please_grant_g_cloud_the_needed_permissions_to_continue),
                activity.getString(R.string.general_Proceed),
                activity.getString(R.string.not_now),
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                        SharedPrefUtil.getPermissionReasonDialogCounter(activity);
                        requestPermissions(activity, permissionsToRequest);
                    }

                    @Override
                    public void onNegativeClickListener(DialogFragment dialogFragment) {
                        super.onNegativeClickListener(dialogFragment);
                        dialogFragment.dismiss();
                    }
                }, false);
        return;
    }

    /**
     * Same dialog as above, with the caller's message as its body.
     */
    private void showPermissionReasonDialogIfNeeded(final BaseFragmentActivity activity, final String[] permissionsToRequest, String message)
    {
        activity.ShowDialog("",
                message,
                activity.getString(R.string.general_Proceed),
                activity.getString(R.string.not_now),
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(DialogFragment dialogFragment) {
                        dialogFragment.dismiss();
                        SharedPrefUtil.getPermissionReasonDialogCounter(activity);
                        requestPermissions(activity, permissionsToRequest);
                    }

                    @Override
                    public void onNegativeClickListener(DialogFragment dialogFragment) {
                        super.onNegativeClickListener(dialogFragment);
                        dialogFragment.dismiss();
                    }
                }, false);
        return;
    }


    private void requestPermissions(Activity activity, String[] permissionsToRequest)
    {
        // Null or empty input returns without contacting the system.
        if (permissionsToRequest== null || permissionsToRequest.length == 0)
            return;

        ActivityCompat.requestPermissions(activity,
                permissionsToRequest,
                PermissionCODE);

        // Recorded right after requesting, so a later getPermissionStatus can tell a permanent
        // refusal from a first-time request.
        addToCheckedPermissions(permissionsToRequest);
    }



    /**
     * Request Result
     */
    public void onRequestPermissionsResult(final BaseFragmentActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Results with other request codes are left alone. Names the system reports back are
        // merged into the persisted list again.
        if (requestCode == PermissionCODE) {
            addToCheckedPermissions(permissions);
            // A single PERMISSION_DENIED entry marks the whole request as denied. With no listener
            // set, the result is only recorded.
            boolean anyPermissionDenied = false;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED)
                    anyPermissionDenied = true;
            }

            if (mListener != null) {
                final boolean finalAnyPermissionDenied = anyPermissionDenied;
                // The callback runs 300 ms later on the Looper of the thread that created the
                // Handler.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (finalAnyPermissionDenied) {

                            // On denial with the flag set and the counter below 2, the stored list
                            // goes through grantPermission again. That retry uses the built-in
                            // rationale text even if the first request used a custom message.
                            if (showPermissionReason && ShouldShowPermissionReason()){
                                grantPermission(activity,showPermissionReason, checkedPermissions, mListener);
                            }else {
                                mListener.onPermissionDenied();
                            }
                        }
                        else {
                            boolean ask = showPermissionReason;
                            mListener.onPermissionGranted();
                        }
                    }
                }, 300);
            }
        }
    }


    /**
     * Double Checking Permissions
     */
    public void reCheckPermissions() {
        // Reports granted only if every name from the last grantPermission call is granted now.
        if (mListener != null) {
            if (checkIfPermissionsGranted(checkedPermissions))
                mListener.onPermissionGranted();
            else
                mListener.onPermissionDenied();

            // This empties the same list object held in checkedPermissions. Until the next
            // grantPermission call, a later recheck finds no names and so reports granted.
            checkedPermissions.clear();
        }
    }


    /**
     * Helpers
     */
    private void addToCheckedPermissions(String[] permissions) {
        // Merges the names into the persisted list, skipping any already present, and writes it
        // back; this class only ever adds to it.
        ArrayList<String> checkedList = SharedPrefUtil.getPermissionsCheckedList(mContext);
        for (String permission : permissions) {
            if (!checkedList.contains(permission))
                checkedList.add(permission);
        }
         SharedPrefUtil.setPermissionsCheckedList(mContext,checkedList);
    }



    /**
     * Permissions Groups
     */
    public enum GPermissions {
        /**
         * Each constant bundles permission names that are requested together. STORAGE_PERMISSION
         * is checked differently on API 33 and later, as described above.
         */
        STORAGE_PERMISSION(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}),
        PHONE_STATE(new String[]{Manifest.permission.READ_PHONE_STATE}),
        SMS_PERMISSION(new String[]{Manifest.permission.READ_SMS}),
        CONTACTS_PERMISSION(new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS}),
        CALL_LOG_PERMISSION(new String[]{Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CALL_LOG}),
        CALENDAR_PERMISSION(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}),
        ACCOUNT_PERMISSION(new String[]{Manifest.permission.GET_ACCOUNTS}),
        NOTIFICATION(new String[]{"android.permission.POST_NOTIFICATIONS"});

        private String[] permissionNames;

        GPermissions(String[] permissionNames) {
            this.permissionNames = permissionNames;
        }

        /**
         * Returns a fresh list on each call, so callers may add to it without changing the
         * constant's array.
         */
        public ArrayList<String> getPerList () {
            ArrayList<String> perList = new ArrayList<>();
            for (String name : this.permissionNames)
                perList.add(name);
            return perList;
        }
    }


    /**
     * Callbacks come from onRequestPermissionsResult, from the settings dialog's Cancel button and
     * from reCheckPermissions.
     */
    public interface onPermissionResultListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
