/*
 * Blocks a screen until storage access is granted, then reopens it with its original extras.
 * Access is checked on every resume, so a grant made in the system settings or in the runtime
 * dialog both lead to openCallingScreen. Which request is made depends on the API level.
 */
package com.obrono.intelli.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.utility.PermissionUtil;

/**
 * Shown in place of any screen opened without storage access. Once access is granted it opens
 * that screen again, given in the extra "callingClass", with the extras it was opened with.
 */
public class PermissionActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_layout_scope_permission_activity);
        // Name under which the tracker records this screen.
        mTracker.registerScreen("Storage Permission Screen");
        findViewById(R.id.btn_grant_storage_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermission();
            }
        });
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so a screen opened with access already granted
        // passes straight through.
        super.onResume();
        // Also catches the return from the system settings page.
        if (mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION))
            openCallingScreen();
    }

    /**
     * From API 33 storage access is the all-files access, granted on a system settings page.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The package URI opens this app's own entry; no result is awaited, since onResume
            // checks again on return.
            startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        } else {
            // Below API 33 the runtime permission dialog is used; a denial only shows a toast and
            // the screen stays.
            mPermissionUtil.grantPermission(this, true, new PermissionUtil.onPermissionResultListener() {
                @Override
                public void onPermissionGranted() {
                    openCallingScreen();
                }

                @Override
                public void onPermissionDenied() {
                    showToast(getString(R.string.permissions_not_granted_toast_msg));
                }
            }, PermissionUtil.GPermissions.STORAGE_PERMISSION);
        }
    }

    private void openCallingScreen() {
        // The extra must hold the Class of the screen to reopen; Class is Serializable, which is
        // what lets it travel as an extra.
        Class callingClass = (Class) getIntent().getSerializableExtra("callingClass");
        Intent intent = new Intent(mContext, callingClass);
        // All extras are copied, then callingClass is dropped, so the reopened screen sees the
        // extras it was first opened with.
        intent.putExtras(getIntent());
        intent.removeExtra("callingClass");
        startActivity(intent);
        // Finishing keeps the permission screen out of the back stack.
        finish();
    }
}
