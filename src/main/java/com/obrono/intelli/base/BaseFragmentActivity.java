/*
 * Base activity that sets up shared app helpers for each screen and gives subclasses common UI
 * tools. onCreate builds the helpers, and for a logged-in user without storage permission it
 * forwards to PermissionActivity. It applies the app theme before the framework creates the
 * activity. onResume registers receivers for server errors and app restarts and starts the
 * user-flags listener, and onPause undoes both, so these callbacks only arrive while the screen is
 * in front. The rest covers progress dialogs, generic dialogs that wait for the resumed state,
 * snackbars, toasts, toolbar setup, an optional double-back exit, update prompts, and routing of
 * permission and activity results by request code.
 */
package com.obrono.intelli.base;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.PermissionActivity;
import com.obrono.intelli.billing.BillingHelper;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.entities.AnalyticsTracker;
import com.obrono.intelli.entities.onUserFlagsChangedReceiver;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.G9NotificationManager;
import com.obrono.intelli.receivers.UserFlagsReceiver;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.FileUtils.DocumentPikerUtil;
import com.obrono.intelli.utility.G9Log;
import com.obrono.intelli.utility.PermissionUtil;
import com.obrono.intelli.utility.SessionInfoUtils.AccountInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.PlanInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.utility.SmartLockUtility;
import com.google.android.material.snackbar.Snackbar;
import com.myapp.base.server_requests.ServerResponse;
import com.myapp.base.utils.MySharedPreferences;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;

/**
 * Base activity
 */
public class BaseFragmentActivity extends AppCompatActivity implements onUserFlagsChangedReceiver {
    public final String TAG = BaseFragmentActivity.class.getSimpleName();
    protected FragmentManager oFragmentManager;
    protected Context mContext;
    private View mLayout;
    public MySharedPreferences mSharedPreferences;
    protected AlertDialog pdLoadingView;
    private Snackbar snackBar;
    private Toolbar toolbar;
    private RequestServerHandler mRequestServerHandler;
    public G9NotificationManager mG9NotificationManager;
    /**
     * Length in milliseconds of the double-back window: a second back press within this many
     * milliseconds of the first exits, and a later one only shows the toast again.
     */
    protected int Backtimeout = 2000;
    private boolean backPressed = false;
    private boolean enableDoubleBackPress = false;
    private boolean checkPermissions = false;
    /**
     * Set to true at the start of onResume and to false in onPause. The deferred ShowDialog thread
     * polls it, so dialogs appear only on a resumed screen.
     */
    private boolean mIsResumed=false;
    /**
     * Read once, by handleActivityRotation during onCreate. A subclass must set it before this
     * onCreate runs, for example in a field initializer or before calling super.onCreate.
     */
    protected boolean shouldHandleRotation=false;
    public AccountInfoUtil mAccountInfoUtil;
    public UserInfoUtil mUserInfoUtil;
    public PlanInfoUtil mPlanInfoUtil;
    public PermissionUtil mPermissionUtil;
    protected MachineInfoUtil mMachineInfo;
    public DocumentPikerUtil documentPikerUtil;
    public AnalyticsTracker mTracker;
    private DialogFragment dialogFragment;
    protected G9Log mG9Log;
    UserFlagsReceiver mUserFlagsReceiver;
    public DataStorage mDataStorage;
    public BillingHelper mBillingHelper;

    /**
     * Becomes true when onCreate has started PermissionActivity and called finish(). onCreate
     * still runs to the end, so a subclass can check this flag to skip its own setup.
     */
    protected boolean shouldStopActivity=false;

    /**
     * Handle the server errors and display the Dialogs in a generic way.
     * Attention: This receiver need to be unregistered to avoid memory leaks.
     */
    private BroadcastReceiver mServerErrorsReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender puts a ServerResponse under the "response" extra. The handler created in
            // onCreate decides which error dialog to show.
            ServerResponse response = (ServerResponse) intent.getSerializableExtra("response");
            mRequestServerHandler.handleRequestErrors(response);
        }
    };

    /**
     * Handle App restart from any activity in a generic way for each Activity that channel messages with LocaleBroadcastReceiver.
     * Attention: This receiver needs to be unregistered to avoid memory leaks.
     */
    private BroadcastReceiver mRestartAppReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered only between onResume and onPause, so only a resumed activity reacts to a
            // restart broadcast.
            AppUtil.restartApp(mContext);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Asks the window to lay content inside the system bars, so layouts need no inset handling
        // of their own.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);

        // The fields below must exist before the permission check and before any subclass code
        // that runs after super.onCreate, because later members such as onResume and ShowDialog
        // use them.
        mContext = BaseFragmentActivity.this;
        mG9Log = G9Log.getInstance(mContext, getClass());

        mSharedPreferences = MySharedPreferences.getInstance(this);
        oFragmentManager = getSupportFragmentManager();
        mRequestServerHandler = new RequestServerHandler(this);

        mG9NotificationManager = new G9NotificationManager(this);
        mUserInfoUtil = new UserInfoUtil(mContext);
        mAccountInfoUtil = new AccountInfoUtil(mContext);
        mPlanInfoUtil = new PlanInfoUtil(mContext);
        mPermissionUtil = new PermissionUtil(mContext);

        shouldStopActivity = false;

        // Users who are not logged in skip the storage check entirely.
        if(SharedPrefUtil.getUserRegistrationStatus(mContext) != Enumeration.UserRegistrationStatus.NotLoggedIn){
            // PermissionActivity is in the excluded list. Without that exclusion,
            // PermissionActivity would forward to itself every time it was created while
            // permission was still missing.
            if (!mPermissionUtil.checkIfAllPermissionsGranted(PermissionUtil.GPermissions.STORAGE_PERMISSION) && !getExcludedPermissionCheckActivities().contains(getClass()))
            {
                //Go to PermissionActivity
                Intent intent = new Intent(mContext, PermissionActivity.class);
                // Copies the original extras so the permission screen receives the same input as
                // this activity. The "callingClass" extra names the activity that was redirected.
                if(getIntent().getExtras() != null)
                    intent.putExtras(getIntent().getExtras());
                intent.putExtra("callingClass",getClass());
                startActivity(intent);
                // finish() does not end this method, so the remaining helpers are still built and
                // super.onCreate is still called, which keeps the activity in a valid state until
                // it closes.
                finish();
                shouldStopActivity = true;
            }
        }
        handleActivityRotation();

        mMachineInfo = new MachineInfoUtil(mContext);
        documentPikerUtil = new DocumentPikerUtil(this);
        mTracker = new AnalyticsTracker(mContext);
        mUserFlagsReceiver = UserFlagsReceiver.getInstance(mContext);
        mDataStorage = new DataStorage(mContext);
        mBillingHelper = new BillingHelper(this);

        // The theme is applied before super.onCreate, so views inflated later use the app's chosen
        // theme.
        super.getTheme().applyStyle(AppResUtil.getAppTheme(mContext), true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed, so the double-back rule applies to it
        // as well.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // From API 33 on, the receivers are registered on the context as not exported, so only
        // this app's broadcasts reach them. Older versions use LocalBroadcastManager. A sender
        // must use the matching channel for its API level.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            registerReceiver(mServerErrorsReciever, new IntentFilter("serverErrorIntent"), Context.RECEIVER_NOT_EXPORTED);
            registerReceiver(mRestartAppReciever, new IntentFilter("RestartAppIntent"), Context.RECEIVER_NOT_EXPORTED);
        }else{
            LocalBroadcastManager.getInstance(this).registerReceiver(mServerErrorsReciever, new IntentFilter("serverErrorIntent"));
            LocalBroadcastManager.getInstance(this).registerReceiver(mRestartAppReciever, new IntentFilter("RestartAppIntent"));
        }
        // checkPermissions is a one-shot flag set through setCheckPermissions. The flag is cleared
        // right after the re-check, so the check runs only on the next resume.
        if (checkPermissions) {
            mPermissionUtil.reCheckPermissions();
            checkPermissions = false;
        }
        mIsResumed=true;
        // Starts delivery of user-flag changes to this activity, which is how onUpdateAvailable
        // gets called. onPause stops it.
        mUserFlagsReceiver.start(this);
        super.onResume();
    }
    /**
     * Locks phones to portrait when the activity sets shouldHandleRotation;
     * tablets keep their orientation.
     */
    public void handleActivityRotation(){
        // Tablets are never locked. Phones are locked to portrait only when shouldHandleRotation
        // is true.
        if(!AppUtil.bIsTablet(mContext) && shouldHandleRotation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public boolean isActivityResumed() {
        return mIsResumed;
    }
    @Override
    protected void onPause() {
        // Mirrors onResume. The context receivers are removed only on API 33 and above, where
        // onResume registered them. The LocalBroadcastManager removal runs on every version.
        super.onPause();
        mIsResumed=false;
        //Need to unregister Reciever to Avoid memeory Leaks
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            unregisterReceiver(mServerErrorsReciever);
            unregisterReceiver(mRestartAppReciever);
        }
        // Runs on every API level. The LocalBroadcastManager registration itself happens only
        // below API 33.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mServerErrorsReciever);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRestartAppReciever);
        mUserFlagsReceiver.stop();
    }

    @Override
    protected void onDestroy() {
        //Need to unregister Reciever to Avoid memeory Leaks
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mServerErrorsReciever);
        // Repeats the LocalBroadcastManager removal from onPause at the end of the activity's
        // life.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRestartAppReciever);
        super.onDestroy();
    }


    public void vShowProgressDialog(String Message, boolean isCancelable) {
        vShowProgressDialog(null, Message, isCancelable);
    }

    public void vShowProgressDialog(String title, String Message, boolean isCancelable) {
        showProgressDialog(title, Message, isCancelable);
    }

    /**
     * Returns early while a dialog is already showing, so a second call with a new message leaves
     * the old text on screen. A dismissed dialog reports isShowing as false, so the next call
     * builds a fresh dialog.
     */
    private void showProgressDialog(String title, String Message, boolean isCancelable) {
        if (pdLoadingView != null && pdLoadingView.isShowing()) {
            return;
        }

        AlertDialog.Builder pdBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.custom_progress_dialog, null);
        pdBuilder.setView(dialogView);
        TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView messageView = (TextView) dialogView.findViewById(R.id.dialog_message);
        ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.dialog_progress);
        // Tints the spinner with the app's accent colour. SRC_IN replaces the drawable's colour
        // and keeps its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.defaultAccentColor), PorterDuff.Mode.SRC_IN);
        // A null or empty title hides the title view, leaving only the spinner and message.
        if (!AppUtil.isNullOrEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        messageView.setText(Message);

        AlertDialog alert = pdBuilder.create();
        // One flag controls both back-button cancelling and outside-touch cancelling.
        alert.setCancelable(isCancelable);
        alert.setCanceledOnTouchOutside(isCancelable);

        alert.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alert.show();
        // Stores the dialog shown most recently, which is the one vRemoveProgressDialog dismisses.
        pdLoadingView = alert;
    }

    public void vRemoveProgressDialog() {
        // Safe to call when nothing is showing. The field keeps the dismissed dialog, and
        // showProgressDialog replaces it on its next call.
        if (pdLoadingView != null && pdLoadingView.isShowing()) {
            pdLoadingView.dismiss();
        }
    }

    public void ShowDialog(String Title, String Message, String PositiveButton, String NegativeButton, onDialogListener DialogListener) {
        // The overloads pass -1000 as layoutID and a null view when the caller gives neither, so
        // the full overload below always gets all nine arguments.
        ShowDialog(Title, Message, PositiveButton, NegativeButton, null, DialogListener, true, -1000, null);
    }

    public void ShowDialog(String Title, String Message, String PositiveButton, String NegativeButton) {
        ShowDialog(Title, Message, PositiveButton, NegativeButton, null, null, true, -1000, null);
    }

    public void ShowDialog(String Title, String Message, String PositiveButton, onDialogListener DialogListener) {
        ShowDialog(Title, Message, PositiveButton, null, null, DialogListener, true, -1000, null);
    }

    public void ShowDialog(String Title, String Message, String PositiveButton) {
        ShowDialog(Title, Message, PositiveButton, null, null, null, true, -1000, null);
    }

    public void ShowDialog(String Title, String Message, String PositiveButton, String NegativeButton, onDialogListener DialogListener, boolean setCancelable) {
        ShowDialog(Title, Message, PositiveButton, NegativeButton, null, DialogListener, setCancelable, -1000, null);
    }

    public void ShowDialog(String Title, String Message, String PositiveButton, String NegativeButton, boolean setCancelable) {
        ShowDialog(Title, Message, PositiveButton, NegativeButton, null, null, setCancelable, -1000, null);
    }

    public void ShowDialog(String Title, String Message, String PositiveButton, onDialogListener DialogListener, boolean setCancelable) {
        ShowDialog(Title, Message, PositiveButton, null, null, DialogListener, setCancelable, -1000, null);
    }

    public void ShowDialog(String Title, String Message, String PositiveButton, boolean setCancelable) {
        ShowDialog(Title, Message, PositiveButton, null, null, null, setCancelable, -1000, null);
    }

    /**
     * Shows a dialog built from a layout resource, with no title, message or button text.
     */
    public void ShowDialog(onDialogListener DialogListener, boolean setCancelable, int layoutID) {
        ShowDialog(null, null, null, null, null, DialogListener, setCancelable, layoutID, null);
    }

    /**
     * Shows a caller-supplied view as the dialog body, with no title, message or buttons.
     */
    public void ShowDialog(onDialogListener DialogListener, boolean setCancelable, View dialogVew) {
        ShowDialog(null, null, null, null, null, DialogListener, setCancelable, -1000, dialogVew);
    }

    public void ShowDialog(String title, String Message, onDialogListener DialogListener, int layoutID) {
        ShowDialog(title, null, Message, null, null, DialogListener, true, layoutID, null);
    }

    public void ShowDialog(final String Title, final  String Msg, final String PositiveBtn, final String NegativeBtn, final String NeutralBtn, final onDialogListener listener, final boolean setCancelable, final int layoutID, final View dialogView){
        // A background thread checks every 100 ms whether the activity is resumed, then posts the
        // real work to the UI thread. A dialog requested from onCreate, or while the activity is
        // paused, therefore appears after the next onResume. The fragment manager is never used
        // while the activity is in the background.
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the stack trace. The loop keeps polling until
                        // the activity is resumed.
                        e.printStackTrace();
                    }
                }while (!isActivityResumed());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the fragment shown most recently, which getDialogFragment returns.
                        // It stays null until the first deferred dialog has actually appeared.
                        dialogFragment=AppUtil.ShowDialog(getSupportFragmentManager(),Title,Msg,
                                PositiveBtn,NegativeBtn, NeutralBtn,listener,setCancelable,layoutID,dialogView);
                    }
                });
            }
        });
        thread.start();
    }

    public void showSnackBar(String Message, String Action) {
        showSnackBar(Message, Action, true);
    }

    public void showSnackBar(View mLayout, String Message, String Action) {
        showSnackBar(mLayout, Message, Action, true);
    }

    public void showSnackBar(String Message, String Action, boolean withFullScreen) {
        // Anchors the snackbar to the first child of the content frame, which is the root of the
        // layout passed to setContentView. This needs a content view to be set already.
        ViewGroup contentViewGroup = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        showSnackBar(contentViewGroup, Message, Action, withFullScreen);
    }

    public void showSnackBar(View mLayout, String Message, String Action, boolean withFullScreen) {
        // withFullScreen only selects the duration: true gives LENGTH_LONG and false gives
        // LENGTH_SHORT.
        snackBar = AppUtil.showSnackBar(this, mLayout, Message, Action, withFullScreen ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT, 0, null);
    }

    public void showSnackBar(View mLayout, String Message, String Action, boolean withFullScreen, View.OnClickListener listener) {
        snackBar = AppUtil.showSnackBar(this, mLayout, Message, Action, withFullScreen ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT, 0, listener);
    }
    public void showSnackBar(View mLayout, String Message, String Action , View.OnClickListener listener){
        // Always uses the long duration, whatever the anchor layout.
        snackBar = AppUtil.showSnackBar(this, mLayout, Message, Action, Snackbar.LENGTH_LONG,0,listener);
    }

    /**
     * Indefinite snackbars stay until dismissed, so this overload returns the instance for the
     * caller to close. customValue is passed on to AppUtil unchanged.
     */
    public Snackbar showSnackBar(View mLayout, String Message, String Action, int customValue, View.OnClickListener listener){
        return snackBar = AppUtil.showSnackBar(this, mLayout, Message, Action, Snackbar.LENGTH_INDEFINITE,customValue,listener);
    }

    /**
     * Same as the indefinite overload above, but built through AppUtil.showSnackBarBOTTOM.
     */
    public Snackbar showSnackBarBOTTOM(View mLayout, String Message, String Action, int customValue, View.OnClickListener listener){
        return snackBar = AppUtil.showSnackBarBOTTOM(this, mLayout, Message, Action, Snackbar.LENGTH_INDEFINITE,customValue,listener);
    }

    public void hideSnackBarIfExists() {
        // Only the snackbar created most recently is tracked, so an earlier one that is still
        // visible is not dismissed here.
        if (snackBar != null) {
            snackBar.dismiss();
        }
    }

    public DialogFragment getDialogFragment() {
        return dialogFragment;
    }

    public void showToast(String Msg) {
        showToast(Msg, false, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The y offset of 450 pixels is measured from the edge chosen by gravity. With the default
     * bottom-centre gravity, the toast sits well above the bottom of the screen.
     */
    public void showToast(String Msg, boolean isLong, int gravity) {
        Toast toast = Toast.makeText(mContext, Msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 450);
        toast.show();
    }

    /**
     * Returns this so the call can be chained, for example right after construction in a
     * subclass's onCreate.
     */
    public BaseFragmentActivity enableDoubleBackPress(boolean isEnabled) {
        enableDoubleBackPress = isEnabled;
        return this;
    }

    @Override
    public void onBackPressed() {
        // First press: shows the exit toast, sets backPressed, and starts a thread that clears the
        // flag after Backtimeout. Example with the 2000 ms default: presses at 0 ms and 1500 ms
        // close the activity, while presses at 0 ms and 2500 ms only show the toast twice.
        if (enableDoubleBackPress) {
            if (!backPressed) {
                showToast(getString(R.string.exit_app_confirmation));
                backPressed = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(Backtimeout);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        backPressed = false;
                    }
                }).start();
            } else
                super.onBackPressed();
        } else
            super.onBackPressed();
    }

    protected Toolbar addToolbar(int resId) {
        return addToolbar(resId, "", false,null);
    }

    protected Toolbar addToolbar(int resId, String text) {
        return addToolbar(resId, text, false,null);
    }

    protected Toolbar addToolbar(int resId, boolean isDisplay) {
        return addToolbar(resId, "", isDisplay,null);
    }

    protected Toolbar addToolbar(int resId, String text, boolean isDisplay) {
        return addToolbar(resId, text, isDisplay,null);
    }

    protected Toolbar addToolbar(int resId, String text, boolean isDisplay,Drawable drawable) {
        try {
            // A failed cast or a failed setSupportActionBar call is rethrown as
            // IllegalStateException with a message about the id.
            toolbar = (Toolbar) findViewById(resId);
            setSupportActionBar(toolbar);
        } catch (Exception ex) {
            throw new IllegalStateException("Toolbar Id is not correct, Please make sure that the id sent is for support toolbar");
        }

        // isDisplay shows the up arrow, and a non-null drawable replaces its icon. The title
        // defaults to an empty string in the shorter overloads.
        getSupportActionBar().setDisplayHomeAsUpEnabled(isDisplay);
        if (drawable!=null)getSupportActionBar().setHomeAsUpIndicator(drawable);
        setTitle(text);
        return toolbar;
    }


    public Toolbar getToolBar() {
        return toolbar;
    }

    public void hideToolbar() {
        // Both toolbar toggles assume an action bar exists, for example after addToolbar has
        // installed one. The isShowing check makes repeated calls harmless.
        if (getSupportActionBar().isShowing()) {
            getSupportActionBar().hide();
        }
    }

    public void showToolbar() {
        if (!getSupportActionBar().isShowing()) {
            getSupportActionBar().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for request code 5000 go to PermissionUtil. All other codes go to super, which
        // also forwards them to fragments.
        if (requestCode == 5000) {
            mPermissionUtil.onRequestPermissionsResult(this,requestCode, permissions, grantResults);
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void setCheckPermissions(boolean checkPermissions) {
        this.checkPermissions = checkPermissions;
    }

    @Override
    protected void onActivityResult(int RequestCode, int ResultCode, Intent DataIntent) {
        // Request code 685 goes to the document picker, and codes 789, 365 and 364 go to
        // SmartLockUtility. Any other code reaches super, so fragments still receive their own
        // results.
        if (RequestCode == 685){
            documentPikerUtil.onActivityResult(mContext,ResultCode,DataIntent);
        }else if (RequestCode == 789 ||
                RequestCode == 365 || RequestCode == 364) {
            SmartLockUtility.onActivityResult(RequestCode, ResultCode, DataIntent);
        } else super.onActivityResult(RequestCode, ResultCode, DataIntent);
    }

    /**
     * Guards against stacking update dialogs when user-flag callbacks arrive again while a prompt
     * is pending.
     */
    private boolean updateDialogShowing = false;

    @Override
    public void onUpdateAvailable() {
        // A mandatory update shows a non-cancelable dialog with only an update button. An optional
        // one adds a "Skip" button and can be cancelled.
        if (mUserInfoUtil.getIsSoftwareNeedUpdate()){
            if (mUserInfoUtil.getIsMandatoryUpdate()) {
                if (updateDialogShowing)return;
                updateDialogShowing = true;
                ShowDialog(getString(R.string.update_available),getString(R.string.new_version_update_message),
                        getString(R.string.general_update) , new onDialogListener() {
                            @Override
                            public void onPositiveClickListener(DialogFragment fragment) {
                                // The store opens 200 ms later on the main thread, after the
                                // dialog is dismissed below. The market scheme is tried first, and
                                // the web store address is used when no app handles that scheme.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String appPackageName = BaseFragmentActivity.this.getPackageName();
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                    }
                                },200);
                                fragment.dismiss();
                                // Clearing the flag lets the mandatory prompt show again on a
                                // later callback, for example when the user returns from the store
                                // without updating.
                                updateDialogShowing = false;
                                super.onPositiveClickListener(fragment);
                            }
                        } , false);
            } else{
                // In the optional branch, updateDialogShowing is never cleared, so later callbacks
                // on this activity instance return here without showing the dialog again.
                if (updateDialogShowing) return;
                updateDialogShowing = true;
                ShowDialog(getString(R.string.update_available), getString(R.string.new_version_update_message),
                        getString(R.string.general_update) , "Skip",new onDialogListener(){
                            @Override
                            public void onPositiveClickListener(DialogFragment fragment) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        String appPackageName = BaseFragmentActivity.this.getPackageName();
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                    }
                                },200);
                                fragment.dismiss();
                                super.onPositiveClickListener(fragment);
                            }
                            @Override
                            public void onNegativeClickListener(DialogFragment fragment) {
                                super.onNegativeClickListener(fragment);
                                fragment.dismiss();
                            }
                        } , true);
            }
        }
    }

    /**
     * Returns null when no toolbar was added through addToolbar or no overflow-like child is
     * found. If the toolbar holds several ActionMenuViews, the result comes from the last one
     * scanned.
     */
    public View getMenuItemOverflowView() {
        Toolbar toolBar = getToolBar();
        View overflowView = null;
        if (toolBar != null) {
            for (int i = 0; i < toolBar.getChildCount(); i++) {
                View view = toolBar.getChildAt(i);
                if (view instanceof ActionMenuView) {
                    ActionMenuView actionMenuView = (ActionMenuView) view;
                    for (int j = 0; j < actionMenuView.getChildCount(); j++) {
                        View innerView = actionMenuView.getChildAt(j);
                        // the last child that is not a regular menu item is the overflow button
                        if (!(innerView instanceof MenuView.ItemView)) {
                            overflowView = innerView;
                        }
                    }
                }
            }
        }
        return overflowView;
    }

    /**
     * Classes in this list skip the storage-permission redirect in onCreate. A new list is built
     * on each call.
     */
    private ArrayList<Class> getExcludedPermissionCheckActivities() {
        ArrayList<Class> list = new ArrayList<>();
        list.add(PermissionActivity.class);
        return list;
    }
}
