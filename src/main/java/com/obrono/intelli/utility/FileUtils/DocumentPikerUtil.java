/*
 * Asks the user to grant the app write access to the root of the external SD card through the
 * Storage Access Framework. triggerStorageAccessFramework stores the listener and shows a dialog
 * that cannot be cancelled; its positive action opens the system tree picker. The host activity
 * must forward the picker's result to onActivityResult. If the picked tree resolves exactly to the
 * SD card root, the URI is saved and a persistable permission is taken before the listener hears
 * success. Otherwise a retry dialog either restarts the whole flow or reports denial, so the
 * listener must be set before any result arrives.
 */
package com.obrono.intelli.utility.FileUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.TextView;

public class DocumentPikerUtil {

    /**
     * Request code for the tree picker; the host activity matches it to know when to call
     * onActivityResult.
     */
    public static final int REQUEST_CODE_STORAGE_ACCESS = 685;
    private BaseFragmentActivity activity;
    /**
     * Set only by triggerStorageAccessFramework and read by onActivityResult and the retry dialog,
     * so it is null until the flow has been started once.
     */
    private PermissionUtil.onPermissionResultListener mListener;

    public DocumentPikerUtil(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    public void triggerStorageAccessFramework(PermissionUtil.onPermissionResultListener listener) {
        mListener = listener;
        showDialogAccessSdCard();
    }

    /**
     * The request code is not checked here, so callers must only forward results for
     * REQUEST_CODE_STORAGE_ACCESS.
     */
    public void onActivityResult(final Context context, int resultCode, Intent resultData) {
        // The chosen tree is returned as a URI in the result intent.

        if (resultData != null && resultCode == Activity.RESULT_OK) {
            Uri uri = resultData.getData();

            String path = AppUtil.getFullPathFromTreeUri(context, uri);
            // Only the exact SD card root is accepted; picking a subfolder such as the card's DCIM
            // folder resolves to a longer path, fails the equality and sends the user back to the
            // retry dialog.
            if (!DataStorage.getExternalSdcardPath(context).equals(path)) {
                showChooseRootSDCardPathDialog();
            } else {
                // The URI string is saved so later file operations can reach the card through this
                // tree.
                SharedPrefUtil.setExternalSDCardURI(context, uri.toString());

                // Taking a persistable grant keeps read and write access after the app restarts,
                // not just for this session.
                context.getContentResolver().takePersistableUriPermission(uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);


                mListener.onPermissionGranted();
            }
        } else {
            // A cancelled picker or a result without data goes to the same retry dialog.
            showChooseRootSDCardPathDialog();
        }
    }

    private void showDialogAccessSdCard() {
        SimpleDialog.Builder builder = new SimpleDialog.Builder(R.style.SimpleDialogLight) {
            @Override
            protected void onBuildDone(Dialog dialog) {
                super.onBuildDone(dialog);
                TextView messageTextView = (TextView) dialog.findViewById(R.id.tv_dialog_message);
                String message = activity.getString(R.string.dialog_message_access_sd_card,
                        DataStorage.getExternalSdcardPath(activity), AppResUtil.getAppName(activity));
                messageTextView.setText(message);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                super.onPositiveActionClicked(fragment);

                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                activity.startActivityForResult(intent, REQUEST_CODE_STORAGE_ACCESS);
            }
        };

        builder.contentView(R.layout.dialog_access_sdcard_lolipop)
                .title(activity.getString(R.string.permissions_dialog_title))
                .positiveAction(activity.getString(R.string.general_yes));

        DialogFragment fragment = DialogFragment.newInstance(builder);
        // Not cancellable, so the only way out is the positive action, which always launches the
        // picker.
        fragment.setCancelable(false);
        fragment.show(activity.getSupportFragmentManager(), "");
    }

    private void showChooseRootSDCardPathDialog() {
        activity.ShowDialog(activity.getString(R.string.settings_permissions_dialog_title),
                activity.getString(R.string.choose_root_sd_card_path),
                activity.getString(R.string.choose_path),
                activity.getString(R.string.general_Skip),
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(DialogFragment dialogFragment) {
                        super.onPositiveClickListener(dialogFragment);
                        dialogFragment.dismiss();
                        // Restarts from the first dialog and reuses the listener already stored.
                        triggerStorageAccessFramework(mListener);
                    }

                    @Override
                    public void onNegativeClickListener(DialogFragment dialogFragment) {
                        super.onNegativeClickListener(dialogFragment);
                        dialogFragment.dismiss();
                        // Skipping is the only path that reports denial to the listener.
                        mListener.onPermissionDenied();
                    }
                }, false);
    }

}
