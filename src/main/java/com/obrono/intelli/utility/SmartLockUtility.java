/*
 * Wraps Google Play services Smart Lock and Google Sign-In for one activity: it saves, retrieves
 * and deletes password credentials and starts the Google sign-in screen. getNewInstance keeps a
 * single static instance, which holds a GoogleApiClient auto-managed by the activity, and replaces
 * that instance on every later call. Flows that need a system screen start it for a result with
 * one of the request codes below. The activity must forward those results to the static
 * onActivityResult, which routes them to the listener stored by the call that started the flow.
 * Retrieval also shows confirmation dialogs and gives up after about five seconds.
 */
package com.obrono.intelli.utility;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.rey.material.app.DialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The builder in buildAndConnectGoogleApiClient registers this object as the client's connection
 * callbacks and as the auto-manage failure listener.
 */
public class SmartLockUtility implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Account name stored with email-and-password credentials. It is not final because the
     * constructor sets it to the app name string, so it reads empty until the first instance
     * exists.
     */
    public static String ACCOUNT_NAME_SMARTLOCK = "";
    /**
     * Names stored with credentials saved after Facebook and Google logins, so a saved entry
     * records which login type produced it.
     */
    public static final String ACCOUNT_NAME_FACEBOOK = "Facebook";
    public static final String ACCOUNT_NAME_GOOGLE = "Google";
    //--------------------------------------------------------------------------

    public static final int RC_SIGN_IN = 364;
    /**
     * Request codes for startResolutionForResult and startActivityForResult, with RC_SIGN_IN
     * above; onActivityResult tells flows apart only by these values, so they must stay distinct
     * from each other and from other request codes the host activity uses.
     */
    public static final int SMARTLOCK_REQUEST_RESOLUTION = 365;
    public static final int SMARTLOCK_SAVE_RESOLUTION = 789;

    /**
     * The single live instance. It is static so the static onActivityResult can reach its
     * listeners, and it is null until getNewInstance first runs.
     */
    private static SmartLockUtility _SmartLockUtility;
    /**
     * The listeners are kept in fields because results from resolution screens and the sign-in
     * screen arrive through onActivityResult after the starting call has returned.
     */
    private SmartLockSaveLisnter mSaveCredentialsListener;
    private RequestCredentialsListener requestCredentialsListener;
    private GoogleLoginListener mGoogleLoginListener;
    /**
     * Host activity: it supplies strings, progress dialogs and confirmation dialogs, starts
     * resolution screens, and owns the auto-managed client's lifecycle.
     */
    private BaseFragmentActivity mActivity;
    private GoogleApiClient mGoogleApiClient;


    /**
     * The client is built here and not connected explicitly; with enableAutoManage the activity
     * connects and disconnects it along with its own lifecycle.
     */
    private SmartLockUtility(BaseFragmentActivity activity) {
        this.mActivity = activity;
        ACCOUNT_NAME_SMARTLOCK = activity.getString(R.string.app_name);
        buildAndConnectGoogleApiClient();
    }

    /**
     * The first call creates the instance. Each later call stops auto-management of the previous
     * client against the activity it was registered with, disconnects it, and builds a fresh
     * instance for the given activity, so callers always get an instance bound to the latest
     * activity.
     */
    public static SmartLockUtility getNewInstance(BaseFragmentActivity activity) {
        if (_SmartLockUtility == null) {
            _SmartLockUtility = new SmartLockUtility(activity);
        } else {
            _SmartLockUtility.mGoogleApiClient.stopAutoManage(_SmartLockUtility.mActivity);
            _SmartLockUtility.mGoogleApiClient.disconnect();
            _SmartLockUtility = null;
            _SmartLockUtility = new SmartLockUtility(activity);
        }
        return _SmartLockUtility;
    }

    /**
     * The sign-in options request the profile scope plus email and profile. The Credentials API
     * and the Google Sign-In API are added to one client, so saving, requesting, deleting and
     * sign-in all share it.
     */
    private void buildAndConnectGoogleApiClient() {
        // Configure sign-in to request the user's ID, email address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope(Scopes.PROFILE))
                .requestEmail()
                .requestProfile()
                .build();

        // ================== Build a GoogleApiClient with access to Credentials Api
        mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
                .addConnectionCallbacks(this)
                .enableAutoManage(mActivity, this)
                .addApi(Auth.CREDENTIALS_API)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }


    /***********************************************************************************************
     ====================================== Save Credentials **************************************
     **********************************************************************************************/
    public void saveCredentials(Enumeration.LoginType loginType, String userName, String password, final SmartLockSaveLisnter listener) {
        // Stored so that onActivityResult can report the outcome of the save-confirmation screen
        // started below.
        mSaveCredentialsListener = listener;

        mActivity.vShowProgressDialog(mActivity.getString(R.string.saving_accounts), false);

        try {
            // First Create an account name depending on logType type of login
            String accountName = "";
            // Picks the stored name from the login type: Facebook gives "Facebook", Google gives
            // "Google", and EmailAndPassword gives the app name. Any other type leaves it empty,
            // and the next check rejects that with Empty_Credentials.
            if (loginType == Enumeration.LoginType.Facebook) accountName = ACCOUNT_NAME_FACEBOOK;
            if (loginType == Enumeration.LoginType.Google) accountName = ACCOUNT_NAME_GOOGLE;
            if (loginType == Enumeration.LoginType.EmailAndPassword)
                accountName = ACCOUNT_NAME_SMARTLOCK;

            // check if any field is Null or empty
            if (AppUtil.isNullOrEmpty(accountName) || AppUtil.isNullOrEmpty(userName) || AppUtil.isNullOrEmpty(password)) {
                // Returns before any API call, so no save is attempted while the account name,
                // user name or password is blank.
                listener.OnSavePasswordFailed(SmartLockError.Empty_Credentials);
                return;
            }
            // Build Credentials
            final Credential credential = new Credential.Builder(userName)
                    .setPassword(password)
                    .setName(accountName)
                    .build();
            // Save the credential to Google..
            Auth.CredentialsApi.save(mGoogleApiClient, credential).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    try {
                        // Success means the credential was stored without needing to prompt the
                        // user.
                        if (status.isSuccess()) {
                            listener.OnSavePasswordSuccess();
                        } else {
                            // Try to resolve the save request. This will prompt the user if
                            // the credential is new.
                            if (status.hasResolution()) {
                                // The progress dialog is removed before the system save prompt
                                // appears; the prompt's result comes back to onActivityResult
                                // under SMARTLOCK_SAVE_RESOLUTION.
                                mActivity.vRemoveProgressDialog();
                                try {
                                    status.startResolutionForResult(mActivity, SMARTLOCK_SAVE_RESOLUTION);
                                } catch (IntentSender.SendIntentException e) {
                                    // Could not resolve the request
                                    Log.d("onUnresolvableFailure", e.getMessage());
                                    listener.OnSavePasswordFailed(SmartLockError.START_RESOLUTION_FAILED);
                                }
                            } else {
                                // Request has no resolution
                                Log.d("onUnresolvableFailure", "Save Failed:" + status);
                                // Without a resolution the API cannot prompt the user, so the save
                                // is reported as failed.
                                listener.OnSavePasswordFailed(SmartLockError.ERROR_SAVE_NOT_SUCCESS);
                            }
                        }
                    } catch (Exception e) {
                        // An exception thrown while handling the result is reported the same way
                        // as a status that has no resolution.
                        Log.d("onUnresolvableFailure", "Save Failed:" + status);
                        listener.OnSavePasswordFailed(SmartLockError.ERROR_SAVE_NOT_SUCCESS);
                    }
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while building or submitting the save, before any result
            // callback runs.
            listener.OnSavePasswordFailed(SmartLockError.GENERAL_EXCEPTION);
        }
    }

    /***********************************************************************************************
     ================================ Request Credentials ******************************************
     **********************************************************************************************/
    public void requestCredentials(final RequestCredentialsListener requestCredentialsListener) {
        // Kept in a field because the dialogs and onActivityResult report to this listener after
        // this call returns.
        this.requestCredentialsListener = requestCredentialsListener;
        // ++++++++++++++++++ show progress dialog
        mActivity.vShowProgressDialog(mActivity.getString(R.string.checking_accounts), false);

        try {
            // Shared by the result callback, which clears it, and the timeout thread, which polls
            // it; AtomicBoolean makes the write visible across the two threads.
            final AtomicBoolean retrievingCredentials = new AtomicBoolean(true);
            //=============================================================
            //  Setting up CredentialRequest
            //==============================================================
            CredentialRequest mCredentialRequest = new CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .setAccountTypes(IdentityProviders.FACEBOOK, IdentityProviders.GOOGLE)
                    .build();
            //=============================================================
            //  Send Request to Google
            //==============================================================
            Auth.CredentialsApi.request(mGoogleApiClient, mCredentialRequest).setResultCallback(
                    new ResultCallback<CredentialRequestResult>() {
                        @Override
                        public void onResult(CredentialRequestResult credentialRequestResult) {
                            try {
                                // Clearing the flag makes the timeout thread's loop stop at its
                                // next check.
                                mActivity.vRemoveProgressDialog();
                                retrievingCredentials.set(false);
                                Status status = credentialRequestResult.getStatus();
                                Credential credential = credentialRequestResult.getCredential();

                                // Retrieve succeeded
                                if (status.isSuccess()) {
                                    // Exactly one credential was returned, so the user is asked to
                                    // confirm before it is handed to the listener.
                                    showSingleAccountDialog(credential);
                                }
                                // Several saved credentials, the user has to pick one
                                else if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                    // Several credentials were found. If the user agrees, the
                                    // system picker opens, and the chosen credential comes back
                                    // through onActivityResult under SMARTLOCK_REQUEST_RESOLUTION.
                                    showMultipleAccountDialog(status, SMARTLOCK_REQUEST_RESOLUTION);
                                }

                                // Unrecognized status code
                                else {
                                    // Any other status code is reported as a general failure.
                                    requestCredentialsListener.OnCredentialsRetrieveFailed(SmartLockError.GENERAL_EXCEPTION);
                                }
                            } catch (Exception e) {
                                requestCredentialsListener.OnCredentialsRetrieveFailed(SmartLockError.GENERAL_EXCEPTION);
                            }
                        }
                    }
            );
            //===========================================================================================
            //                                      Wait up to 5 seconds for the request to finish
            //===========================================================================================
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Sleeps 100 ms per pass and stops when the callback clears the flag or after
                    // 50 passes, when elapsedTime reaches 5000.
                    long elapsedTime = 0;
                    do {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            // An interrupted sleep is only logged, and the elapsed count still
                            // advances by 100.
                            e.printStackTrace();
                        }
                        elapsedTime += 100;
                    }
                    while (retrievingCredentials.get() && elapsedTime < 5000);
                    // After trying for 5 Seconds to get Credentials
                    // if not retrieved, remove the progress Dialog, disconnect the google Client
                    // and run the request credentials listener
                    if (elapsedTime >= 5000) {
                        // This code runs on a worker thread, so dialog and listener work is posted
                        // to the UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mActivity.vRemoveProgressDialog();
                                // The client is left disconnected and no longer tied to the
                                // activity's lifecycle, so getNewInstance is the way to get a
                                // working client again.
                                mGoogleApiClient.disconnect();
                                mGoogleApiClient.stopAutoManage(mActivity);
                                requestCredentialsListener.OnCredentialsRetrieveFailed(SmartLockError.GENERAL_EXCEPTION);
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            // Reached if building or sending the request throws, or if the polling thread cannot
            // be started.
            mActivity.vRemoveProgressDialog();
            requestCredentialsListener.OnCredentialsRetrieveFailed(SmartLockError.GENERAL_EXCEPTION);
        }
    }

    /************************************************************************************************
     ==================================== Delete Credentials *****************************************
     ************************************************************************************************/
    public void deleteCredentialsFromSmartLock(String UserName, String Password, final DeleteCredentialsListener mListener) {
        // The credential to delete is identified by id and password alone; no account name is set.
        try {
            Credential credential = new Credential.Builder(UserName)
                    .setPassword(Password)
                    .build();
            Auth.CredentialsApi.delete(mGoogleApiClient, credential).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(Status status) {
                    mListener.OnDeleteSuccess();
                }
            });
        } catch (Exception e) {
            mListener.OnDeleteSuccess();
        }
    }

    /***********************************************************************************************
     ======================================= Dialogs ******************************************
     ***********************************************************************************************/
    private void showSingleAccountDialog(final Credential credential) {
        //----------------------------------- Build Dialog
        mActivity.ShowDialog(mActivity.getString(R.string.account_detected),
                mActivity.getString(R.string.account_detected_description, credential.getId(), AppResUtil.getAppName(mActivity)),
                mActivity.getString(R.string.general_yes),
                mActivity.getString(R.string.general_Cancel),
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(DialogFragment dialogFragment) {
                        super.onPositiveClickListener(dialogFragment);
                        dialogFragment.dismiss();
                        // Confirming hands the credential already returned by the request to the
                        // listener; no further API call is made.
                        requestCredentialsListener.OnCredentialsRetrieveSuccess(credential);
                    }

                    @Override
                    public void onNegativeClickListener(DialogFragment dialogFragment) {
                        super.onNegativeClickListener(dialogFragment);
                        dialogFragment.dismiss();
                        // Cancelling is reported as ERROR_USER_CANCELED, which listeners can tell
                        // apart from API failures.
                        requestCredentialsListener.OnCredentialsRetrieveFailed(SmartLockError.ERROR_USER_CANCELED);
                    }
                }, false);
    }

    /**
     * Unlike the single-account dialog, confirming here does not supply a credential. It launches
     * the status's resolution with requestCode, and the picked credential arrives later through
     * onActivityResult.
     */
    private void showMultipleAccountDialog(final Status status, final int requestCode) {

        //----------------------------------- Build Dialog
        mActivity.ShowDialog(mActivity.getString(R.string.account_detected),
                String.format(mActivity.getString(R.string.multi_account_detected_description), AppResUtil.getAppName(mActivity)),
                mActivity.getString(R.string.general_yes),
                mActivity.getString(R.string.general_Cancel),
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(DialogFragment dialogFragment) {
                        super.onPositiveClickListener(dialogFragment);
                        dialogFragment.dismiss();
                        try {
                            status.startResolutionForResult(mActivity, requestCode);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e("resolveResult", "STATUS: Failed to send resolution.", e);
                            // If the picker cannot be launched, the retrieval ends with a general
                            // failure.
                            requestCredentialsListener.OnCredentialsRetrieveFailed(SmartLockError.GENERAL_EXCEPTION);
                        }
                    }

                    @Override
                    public void onNegativeClickListener(DialogFragment dialogFragment) {
                        super.onNegativeClickListener(dialogFragment);
                        dialogFragment.dismiss();
                        requestCredentialsListener.OnCredentialsRetrieveFailed(SmartLockError.ERROR_USER_CANCELED);
                    }
                }, false);
    }

    /***********************************************************************************************
     ===================================== GOOGLE LOGIN ********************************************
     ***********************************************************************************************/
    public void doGoogleLogin(GoogleLoginListener loginListener) {
        // Stored for handleSignInResult, which the static onActivityResult calls when the sign-in
        // screen returns under RC_SIGN_IN.
        mGoogleLoginListener = loginListener;
        // Clears the last signed-in Google account before building the sign-in intent, so the
        // screen does not start from the previous account.
        Auth.GoogleSignInApi.signOut(mGoogleApiClient);
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * On success the account's id, email and display name go to the listener in that order; any
     * unsuccessful result is reported as OnLoginFailed with no detail.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            mGoogleLoginListener.OnLoginSuccess(acct.getId(), acct.getEmail(), acct.getDisplayName());
        } else {
            mGoogleLoginListener.OnLoginFailed();
        }
    }

    /***********************************************************************************************
     ====================================== On Activity REsults ***********************************
     ***********************************************************************************************/
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Save Credentials
        if (requestCode == SMARTLOCK_SAVE_RESOLUTION) {
            // Precondition for every branch: getNewInstance has run and the matching flow has
            // stored its listener, because the static instance and the listener fields are used
            // without null checks.
            _SmartLockUtility.mSaveCredentialsListener.OnSavePasswordSuccess();
        }
        // Request Credentials
        else if (requestCode == SMARTLOCK_REQUEST_RESOLUTION) {
            // A RESULT_OK result with data carries the picked credential under
            // Credential.EXTRA_KEY; any other result code, or missing data, counts as the user
            // cancelling.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                _SmartLockUtility.requestCredentialsListener.OnCredentialsRetrieveSuccess(credential);
            } else {
                _SmartLockUtility.requestCredentialsListener.OnCredentialsRetrieveFailed(SmartLockError.ERROR_USER_CANCELED);
            }
        }
        // Google Login
        if (requestCode == RC_SIGN_IN) {
            // This is a separate if rather than an else-if, but RC_SIGN_IN differs from both Smart
            // Lock codes, so at most one branch handles any result.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A result that cannot be parsed from the intent is reported as a failed login.
            if (result != null) _SmartLockUtility.handleSignInResult(result);
            else _SmartLockUtility.mGoogleLoginListener.OnLoginFailed();
        }
    }

    /***********************************************************************************************
     ================================== Override Methods ********************************************
     **********************************************************************************************/
    @Override
    public void onConnected(Bundle bundle) {
    }

    /**
     * Suspension and connection failure trigger no action in these handlers.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /***********************************************************************************************
     ======================================== INTERFACES **********************************************
     **********************************************************************************************/
    public interface RequestCredentialsListener {
        /**
         * Called with a credential the user confirmed in the dialog or picked in the system
         * picker.
         */
        void OnCredentialsRetrieveSuccess(Credential credential);
        void OnCredentialsRetrieveFailed(SmartLockError error);
    }

    /**
     * Save outcome; success is also reported when the save-confirmation screen returns.
     */
    public interface SmartLockSaveLisnter {
        void OnSavePasswordSuccess();
        void OnSavePasswordFailed(SmartLockError error);
    }

    /**
     * Has only a success callback, and the delete flow reports through it.
     */
    public interface DeleteCredentialsListener {
        void OnDeleteSuccess();
    }

    public interface GoogleLoginListener {
        /**
         * Receives the Google account id, email and display name, in that order.
         */
        void OnLoginSuccess(String googleAccountId, String email, String userName);
        void OnLoginFailed();
    }

    /***********************************************************************************************
     =========================================== ENUMERATIONS **********************************************
     **********************************************************************************************/
    public enum SmartLockError {
        /**
         * Each constant carries a fixed English message, not a string resource, which
         * getResMessage returns.
         */
        Empty_Credentials("User name,password or account name are empty"),
        ERROR_SAVE_NOT_SUCCESS("save password not succeeded"),
        START_RESOLUTION_FAILED("Can't start resolution dialog"),
        ERROR_USER_CANCELED("User canceled login using smart lock"),
        GENERAL_EXCEPTION("General exception");

        private String resMessage;

        SmartLockError(String resMessage) {
            this.resMessage = resMessage;
        }

        public String getResMessage() {
            return resMessage;
        }
    }
}
