/*
 * Builds and runs the app's settings screen from a preference XML resource. onCreate loads the
 * preferences and the session-info helpers, and onActivityCreated hooks each preference up to this
 * fragment. onPreferenceClick then routes each click by key to a sub-screen, a confirmation
 * dialog, an about or account dialog, or a log-sending email intent. Sub-screens are pushed
 * through the hosting SettingsActivity, so the fragment must live in that activity. Outcomes such
 * as store, sync and easter-egg claims reach the caller as activity result codes set just before
 * the activity finishes.
 */
package com.obrono.intelli.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obrono.intelli.R;
import com.obrono.intelli.activities.EasterEggActivity;
import com.obrono.intelli.activities.SettingsActivity;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.base.BasePreferenceFragment;
import com.obrono.intelli.customviews.AboutDialog;
import com.obrono.intelli.customviews.CustomSwitchPreference;
import com.obrono.intelli.customviews.materialabout.builder.AboutBuilder;
import com.obrono.intelli.customviews.materialabout.views.AboutView;
import com.obrono.intelli.customviews.materialabout.views.AutoFitGridLayout;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.ScheduleTimeUtil;
import com.obrono.intelli.utility.SessionInfoUtils.MachineInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.MultiTenantInfoUtil;
import com.obrono.intelli.utility.SessionInfoUtils.ResellerInfoUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.utility.WebViewUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance serves as the click and change listener for every preference it hooks up. The
 * AdapterView listener method has an empty body.
 */
public class SettingsFragment extends BasePreferenceFragment
        implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener, AdapterView.OnItemClickListener {

    /**
     * These are result codes, not request codes: they are passed to setResult on the host activity
     * before it finishes. REQUEST_OPEN_SOTRE is set by the upgrade action for Home plans, and
     * REQUEST_SYNC_ACC by the sync action in the account dialog.
     */
    public static final int REQUEST_OPEN_SOTRE = 200;
    public static final int REQUEST_SYNC_ACC = 201;

    /**
     * Used as the request code when starting EasterEggActivity, and also reused as the result code
     * handed back to this activity's caller once a claim returns RESULT_OK.
     */
    private static final int REQUEST_CLAIM_EASTER_EGG = 155;
    private final String TAG = "SettingsFrag";
    private PreferenceCategory category_general;
    /**
     * These parallel arrays are read by MyAdapter, which counts rows by titleResId.length, so
     * summary must have at least that many entries.
     */
    private String[] summary;
    private int[] titleResId;
    /**
     * Holds the account-info dialog so that the sync action and the close button, both set up
     * before the dialog exists, can dismiss it when clicked. showAboutScreen uses its own local
     * dialog instead.
     */
    AlertDialog dialog;
    private ResellerInfoUtil mResellerUtil;
    private MachineInfoUtil mMachineInfo;
    private MultiTenantInfoUtil mMultiTenantInfoUtil;
    /**
     * Each key must match a key in R.xml.settings_options, because findPreference looks up
     * preferences by these strings.
     */
    private final String CATEGORY_GENERAL_KEY = "CATEGORY_GENERAL_KEY";
    private final String AUTO_UPLOAD_SETTINGS_KEY = "AUTO_UPLOAD_SETTINGS_KEY";
    private final String NOTIFICATION_KEY = "NOTIFICATION_KEY";
    private final String FAVORITES_KEY = "FAVORITES_KEY";
    private final String SIGNOUT_OPTION = "SIGNOUT_OPTION_KEY";
    private final String CLEAR_CACHE_KEY = "CLEAR_CACHE_KEY";
    private final String OCR_KEY = "OCR_KEY";
    private final String WHATS_NEW_KEY = "WHATS_NEW_KEY";
    private final String AUTO_DELETE_OPTION = "AUTO_DELETE_OPTION";
    private final String ABOUT_OPTION = "ABOUT_OPTION_KEY";
    private final String ACCOUNT_INFO_OPTION = "ACCOUNT_INFO_OPTION_KEY";
    private final String DELETE_ACCOUNT_OPTION = "DELETE_ACCOUNT_OPTION_KEY";
    private final String SEND_LOGS_OPTION = "SEND_LOGS_OPTION_KEY";
    /**
     * Gate for the sign-out confirmation: it is cleared when the dialog opens and set back only by
     * its Cancel button or by cancelling it, so repeated taps cannot stack dialogs.
     */
    boolean allowClick = true;
    /**
     * Shared by showAboutScreen and showAccountInfoScreen: each returns early while it is true,
     * and only the close buttons, the easter-egg claim and the AboutDialog dismiss listener set it
     * back to false.
     */
    private boolean isAboutDialogVisible = false;
    /**
     * Set from the "openAutoUpload" argument and consumed on the first onResume, so callers can
     * land directly on the auto-upload screen.
     */
    private Boolean openAutoUpload = false;
    /**
     * Chosen in showAccountInfoScreen from multi-tenant, reseller or default resources, then used
     * as the feedback action's target.
     */
    private String mFeedBackURL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are optional. The flag stays false when there is no bundle or no
        // "openAutoUpload" key.
        Bundle args = getArguments();
        if (args != null && args.containsKey("openAutoUpload")) {
            openAutoUpload = args.getBoolean("openAutoUpload", false);
        }

        // Must run before any findPreference call, or every lookup returns null and the cast on
        // the next lines fails.
        addPreferencesFromResource(R.xml.settings_options);

        category_general = (PreferenceCategory) findPreference(CATEGORY_GENERAL_KEY);
        category_general.setTitle(getString(R.string.settings_category_general_title).toUpperCase());
        // init ResellerInfoUtil
        mResellerUtil = new ResellerInfoUtil(mContext);

        mMachineInfo = new MachineInfoUtil(mContext);

        //init MultiTenantInfoUtil
        mMultiTenantInfoUtil = new MultiTenantInfoUtil(mContext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once the activity exists. Each init looks up its preference by key and registers
        // this fragment for clicks, and several also remove or disable their entry based on
        // resource booleans or stored settings.
        initAutoUploadSettingsPref();
        initDebugLogsAlwaysEnabled();
        initSignoutOption();
        initNotificationsOption();
        initFavoritesOption();
        initClearCacheOption();
        initOCROption();
        initWhatsNewOption();
        initDeleteAccountOption();
        initAccountInfoPref();
        initAboutOption();
        initSendLogsOption();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        handleOnResume();
        AppUtil.sGetUserInfo(mContext, true);

        // openAutoUpload is read once in onCreate and cleared here once used, so the auto-upload
        // screen is pushed only on the first resume that sees it true.
        if (openAutoUpload) {
            openAutoUpload = false;
            startFrag(new AutoUploadSettingsFrag());
        }
    }

    /**
     * Shared by onResume and OnUpdateView so the auto-upload entry's enabled state is recomputed
     * whenever the screen returns or is told to update.
     */
    private void handleOnResume() {
        initAutoUploadSettingsPref();
    }

    /**
     * If the XML declares the entry as a CustomSwitchPreference, swaps it for a plain
     * non-persistent Preference with the same key, title and summary, so it opens a screen rather
     * than toggling. Because this runs on every resume, the instanceof check lets the swap happen
     * only the first time. Later calls find the plain Preference and only re-register the
     * listener.
     */
    private void initAutoUploadSettingsPref() {
        Preference autoUploadPref = findPreference(AUTO_UPLOAD_SETTINGS_KEY);

        if (autoUploadPref == null)
            return;

        autoUploadPref.setOnPreferenceClickListener(this);

        if (autoUploadPref instanceof CustomSwitchPreference) {
            String title = autoUploadPref.getTitle().toString();
            String summary = autoUploadPref.getSummary().toString();

            category_general.removePreference(autoUploadPref);

            autoUploadPref = new Preference(mContext);
            autoUploadPref.setPersistent(false);

            autoUploadPref.setKey(AUTO_UPLOAD_SETTINGS_KEY);
            autoUploadPref.setTitle(title);
            autoUploadPref.setSummary(summary);

            category_general.addPreference(autoUploadPref);
        }

        // Disables the entry for search-only users or when backup is not active for this device.
        // Nothing here enables it again, so it stays disabled on this preference object.
        if (mUserInfoUtil.getIsSearchOnly() ||
                !SharedPrefUtil.isCurrentDeviceBackupActivated(mContext)) {
            autoUploadPref.setShouldDisableView(true);
            autoUploadPref.setEnabled(false);
        }
    }

    private void initSignoutOption() {
        Preference signoutOptionPref = findPreference(SIGNOUT_OPTION);
        // The summary text is a format string that takes the app name as its argument.
        signoutOptionPref.setSummary(String.format(mContext.getString(R.string.signout_description),
                AppResUtil.getAppName(mContext)));

        if (signoutOptionPref == null)
            return;

        signoutOptionPref.setOnPreferenceClickListener(this);
    }

    /**
     * Registers the About entry. Which about view appears is decided at click time in
     * onPreferenceClick.
     */
    private void initAboutOption() {
        Preference aboutPrf = findPreference(ABOUT_OPTION);

        if (aboutPrf == null)
            return;

        aboutPrf.setOnPreferenceClickListener(this);
    }

    private void initClearCacheOption() {
        Preference clearCachePrf = findPreference(CLEAR_CACHE_KEY);
        // The summary is formatted with the app name, the same way as the sign-out summary.
        clearCachePrf.setSummary(String.format(mContext.getString(R.string.Clear_Cache_Summary),
                AppResUtil.getAppName(mContext)));

        if (clearCachePrf == null)
            return;

        clearCachePrf.setOnPreferenceClickListener(this);
    }

    private void initWhatsNewOption() {

        Preference whatsnew = findPreference(WHATS_NEW_KEY);
        whatsnew.setSummary(mContext.getString(R.string.Whats_New_Summary));
        if (whatsnew == null)
            return;
        whatsnew.setOnPreferenceClickListener(this);
        // When the enable_whats_new resource is false, the entry is removed from the screen after
        // it is hooked up, so it never shows.
        if (!getResources().getBoolean(R.bool.enable_whats_new))
            this.getPreferenceScreen().removePreference(whatsnew);
    }

    private void initDeleteAccountOption() {

        Preference deleteAccount = findPreference(DELETE_ACCOUNT_OPTION);

        if (deleteAccount == null)
            return;
        deleteAccount.setOnPreferenceClickListener(this);
        // The delete-account entry is removed unless the EnableDeleteAccount resource is true.
        if (!getResources().getBoolean(R.bool.EnableDeleteAccount))
            this.getPreferenceScreen().removePreference(deleteAccount);
    }

    private void initNotificationsOption() {
        Preference notificationPref = findPreference(NOTIFICATION_KEY);

        if (notificationPref == null)
            return;

        notificationPref.setOnPreferenceClickListener(this);
    }

    private void initFavoritesOption() {
        Preference favoritesPref = findPreference(FAVORITES_KEY);

        if (favoritesPref == null)
            return;

        favoritesPref.setOnPreferenceClickListener(this);
    }

    /**
     * Called from onActivityCreated and again from the OCR dialog's finish callback, so the
     * summary reflects the stored photo-text-search flag: "enable" text when it is off, "disable"
     * text when it is on. When OCR is not enabled for the app, the entry is removed instead.
     */
    private void initOCROption() {
        Preference OCRPref = findPreference(OCR_KEY);

        if (AppUtil.isOCREnabled(mContext)) {
            if (!SharedPrefUtil.isEnablePhotoTextSearch(mContext))
                OCRPref.setSummary(mContext.getString(R.string.setting_Enable_OCR));
            else
                OCRPref.setSummary(mContext.getString(R.string.setting_disable_OCR));

            if (OCRPref == null)
                return;

            OCRPref.setOnPreferenceClickListener(this);
        } else {
            this.getPreferenceScreen().removePreference(OCRPref);
        }
    }

    /**
     * Forces the logs-enabled flag on each time the activity is created; onPause repeats this, so
     * the flag is true whenever the screen is left.
     */
    private void initDebugLogsAlwaysEnabled() {
        SharedPrefUtil.setLogsEnabled(mContext, true);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Always keep debug logging enabled
        SharedPrefUtil.setLogsEnabled(mContext, true);
    }

    private void initAccountInfoPref() {
        Preference accountInfoPref = findPreference(ACCOUNT_INFO_OPTION);

        if (accountInfoPref == null)
            return;

        accountInfoPref.setOnPreferenceClickListener(this);
    }

    /**
     * The Send Logs entry leads to sendLogsByEmail through onPreferenceClick.
     */
    private void initSendLogsOption() {
        Preference sendLogsPref = findPreference(SEND_LOGS_OPTION);

        if (sendLogsPref == null)
            return;

        sendLogsPref.setOnPreferenceClickListener(this);
    }

    /**
     * Acts only on the auto-upload key. newValue must be a Boolean, because it is cast directly.
     * The method records the change, stores the flag, resets schedule alarms and then opens the
     * auto-upload screen. Returning true accepts the new value for every key.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean isChecked = false;
        String key = preference.getKey();
        isChecked = (Boolean) newValue == true ? true : false;

        if (key.equals(AUTO_UPLOAD_SETTINGS_KEY)) {
            mTracker.registerSettingChanged("AutoUpload Toggle", isChecked ? 1L : 0L);
            SharedPrefUtil.setAutoUploadenabled(mContext, isChecked);
            ScheduleTimeUtil.resetScheduleAlarmsIfNeeded(mContext);
            startFrag(new AutoUploadSettingsFrag());
        }

        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();

        if (key.equals(AUTO_UPLOAD_SETTINGS_KEY)) {
            startFrag(new AutoUploadSettingsFrag());
        } else if (key.equals(ACCOUNT_INFO_OPTION)) {
            showAccountInfoScreen();
        } else if (key.equals(SEND_LOGS_OPTION)) {
            sendLogsByEmail();
        } else if (key.equals(ABOUT_OPTION)) {
            // One flavor shows the custom AboutDialog, whose dismiss listener clears
            // isAboutDialogVisible. Every other flavor uses the builder-based about screen.
            if (AppUtil.isIntelligentFlavor()) {
                AboutDialog dialog = new AboutDialog(getActivity());
                dialog.setOnDismissListener(dialog1 -> isAboutDialogVisible = false);
                dialog.show();
            } else {
                showAboutScreen();
            }
        } else if (key.equals(NOTIFICATION_KEY)) {
            startFrag(new NotificationsSettingsFragment());
        } else if (key.equals(FAVORITES_KEY)) {
            startFrag(new FavoritesSettingsFragment());
        } else if (key.equals(SIGNOUT_OPTION)) {
            // The positive button leads to sign-out and an app restart, so only Cancel or
            // cancelling the dialog sets allowClick back to true.
            if (allowClick) {
                allowClick = false;
                showSignOutConfirmationDialog();
            }
        } else if (key.equals(CLEAR_CACHE_KEY)) {
            showClearCacheConfirmationDialog();
        } else if (key.equals(OCR_KEY)) {
            // "isSignUp" false tells OCRFragment it is opened from settings. Any fragment already
            // shown under the same class-name tag is removed first, so repeated taps do not stack
            // two OCR dialogs. The callback is attached after show and refreshes the OCR summary
            // when the dialog finishes.
            Bundle bundleArgs = new Bundle();
            bundleArgs.putBoolean("isSignUp", false);
            OCRFragment ocrFrag = new OCRFragment();
            ocrFrag.setArguments(bundleArgs);
            FragmentManager fm = getFragmentManager();
            Fragment existingFragment = fm.findFragmentByTag(ocrFrag.getClass().getName());
            if (existingFragment != null)
                fm.beginTransaction().remove(existingFragment).commit();

            ocrFrag.show(fm, ocrFrag.getClass().getName());

            ocrFrag.setOCRDialogCallbacks(new OCRFragment.OCRDialogCallbacks() {
                @Override
                public void onDialogFinished() {
                    initOCROption();
                }
            });
        } else if (key.equals(WHATS_NEW_KEY)) {
            // The cast requires the host context to be a BaseFragmentActivity.
            AppUtil.ShowWhatIsNewDialog(((BaseFragmentActivity) mContext));
        } else if (key.equals(DELETE_ACCOUNT_OPTION)) {
            showConfirmAccountDeletionDialog();

        }
        return true;
    }

    /**
     * The positive button only opens the deleteAccountUrl page in a web view; no data is removed
     * by the app itself here. Cancel and cancelling the dialog set allowClick back, the same flag
     * the sign-out dialog uses.
     */
    public void showConfirmAccountDeletionDialog() {
        ShowDialog("Confirm Account Deletion",
                "Are you sure you want to delete your account? Deleting your account will permanently erase all your data. After deletion, your account will no longer be accessible and you won't be able to recover any information or data. This action cannot be undone.",
                "Delete Account", getString(R.string.general_Cancel),
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(com.rey.material.app.DialogFragment dialog) {
                        super.onPositiveClickListener(dialog);
                        dialog.dismiss();
                        WebViewUtil.show(mContext, mContext.getString(R.string.deleteAccountUrl));
                    }

                    @Override
                    public void onNegativeClickListener(com.rey.material.app.DialogFragment dialog) {
                        super.onNegativeClickListener(dialog);
                        allowClick = true;
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelListener(DialogInterface dialog) {
                        allowClick = true;
                    }
                });
    }

    private void showSignOutConfirmationDialog() {
        ShowDialog(mContext.getString(R.string.signout),
                String.format(mContext.getString(R.string.are_you_sure_signout),
                        AppResUtil.getAppName(mContext)), getString(R.string.signout), getString(R.string.general_Cancel),
                new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(com.rey.material.app.DialogFragment dialog) {
                        super.onPositiveClickListener(dialog);
                        dialog.dismiss();
                        handleSignout();
                    }

                    @Override
                    public void onNegativeClickListener(com.rey.material.app.DialogFragment dialog) {
                        super.onNegativeClickListener(dialog);
                        allowClick = true;
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelListener(DialogInterface dialog) {
                        allowClick = true;
                    }
                });
    }

    /**
     * Unlike sign-out, this dialog does not touch allowClick, so taps are not gated and no cancel
     * handler is needed.
     */
    private void showClearCacheConfirmationDialog() {
        ShowDialog(mContext.getString(R.string.Clear_Cache_Settings),
                String.format(mContext.getString(R.string.Clear_cache_confirmation_msg),
                        AppResUtil.getAppName(mContext)), getString(R.string.Clear_Cache_Settings),
                getString(R.string.general_Cancel), new onDialogListener() {
                    @Override
                    public void onPositiveClickListener(com.rey.material.app.DialogFragment dialog) {
                        super.onPositiveClickListener(dialog);
                        dialog.dismiss();
                        handleClearCache();

                    }

                    @Override
                    public void onNegativeClickListener(com.rey.material.app.DialogFragment dialog) {
                        super.onNegativeClickListener(dialog);
                        dialog.dismiss();

                    }
                });
    }

    /**
     * Runs the sign-out steps in order: show a non-cancelable progress dialog, stop the backup and
     * restore services if they are running, clear app data with the manual-logout reason, remove
     * the progress dialog and restart the app. An exception at any step is only logged, and the
     * steps after it, including removing the progress dialog and the restart, are skipped.
     */
    private void handleSignout() {
        try {
            mG9Log.Log("Signout Requested");

            vShowProgressDialog(getString(R.string.signing_out_title),
                    getString(R.string.signing_out_message), false);
            if (BackupService.isServiceRunning())
                BackupControlUtil.stopBackupService(mContext, getClass());
            if (RestoreService.isServiceRunning())
                RestoreService.StopService(mContext);

            AppUtil.clearAppData(mContext, mG9Log, Enumeration.ForceLogoutReason.MANUAL_LOGUT);

            vRemoveProgressDialog();
            mG9Log.Log("Signout Completed, Restarting App");

            AppUtil.restartApp(mContext);
        } catch (Exception E) {
            mG9Log.Log("Signout Error: " + E.getMessage());
        }
    }

    /**
     * Clears the image loader cache and shows a toast. Any exception is logged and no toast
     * appears.
     */
    private void handleClearCache() {
        try {
            mG9Log.Log("Clear Cache  Requested");
            AppUtil.clearImageLoaderCache(mContext);
            Toast.makeText(mContext, R.string.Cache_Cleared_massage, Toast.LENGTH_SHORT).show();
        } catch (Exception E) {
            mG9Log.Log("Clear cache Error: " + E.getMessage());
        }
    }

    /**
     * Every sub-screen goes through the host's replaceFragment, so the cast fails with a
     * ClassCastException if the fragment is hosted by any other activity.
     */
    private void startFrag(BaseFragment fragment) {
        ((SettingsActivity) mContext).replaceFragment(fragment, true);
    }

    /**
     * When the base class asks for a view update, the same refresh as onResume is reused.
     */
    @Override
    public void OnUpdateView() {
        super.OnUpdateView();
        handleOnResume();
    }

    /**
     * Builds an about card with AboutBuilder. The social links are added only when their string
     * resources are non-empty, and the store link is skipped for some flavors. The builder's app
     * icon, title and name views are hidden. The dialog is non-cancelable, so only the close
     * button or the easter-egg claim can dismiss it, and each of those clears
     * isAboutDialogVisible.
     */
    private void showAboutScreen() {
        if (isAboutDialogVisible)
            return;

        isAboutDialogVisible = true;

        // An AtomicInteger gives the click listener below a mutable counter through an effectively
        // final local.
        AtomicInteger logoClickTimes = new AtomicInteger();

        AboutBuilder builder = AboutBuilder.with(getActivity())
                .setCover(R.drawable.header)
                .setName(AppResUtil.getAppName(mContext))
                .setSubTitle("1.5.2")
                .setBrief(AppResUtil.getAppDesc(mContext))
                .setAppName(R.string.app_name)
                .setAppCopyright(AppResUtil.getAppCopyrights(mContext))
                .setLinksAnimated(true);

        // Some flavors show the logo as a brand photo; all others show it as a profile photo.
        if (AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest())
            builder.setBrandPhoto(AppResUtil.getAppLogo(mContext));
        else
            builder.setProfilePhoto(AppResUtil.getAppLogo(mContext));

        if (!AppUtil.isNullOrEmpty(getString(R.string.facebook_zoolzinteli_Page_id)))
            builder.addFacebookLink(getString(R.string.facebook_zoolzinteli_Page_id));
        if (!AppUtil.isNullOrEmpty(getString(R.string.twitter_account)))
            builder.addTwitterLink(getString(R.string.twitter_account));
        if (!AppUtil.isAOSFlavor())
            builder.addGooglePlayStoreLink();
        if (!AppUtil.isNullOrEmpty(getString(R.string.google_plus_account)) && !AppUtil.isIntelligentFlavor())
            builder.addGooglePlusLink(getString(R.string.google_plus_account));

        View view = builder.build();
        view.findViewById(R.id.app_icon).setVisibility(View.GONE);
        view.findViewById(R.id.app_title).setVisibility(View.GONE);
        view.findViewById(R.id.app_name).setVisibility(View.GONE);
        ImageView aboutCloseBtn = view.findViewById(R.id.about_holder_close_btn);
        aboutCloseBtn.setImageDrawable(getActivity().getDrawable(R.drawable.ic_close_black_24dp));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(false);
        AlertDialog dialog = alertDialogBuilder.show();

        aboutCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAboutDialogVisible = false;
                dialog.dismiss();
            }
        });

        // With the easter egg enabled, taps on the profile photo are counted. Taps one to four do
        // nothing. On exactly the fifth tap, if the prize is not yet claimed, the dialog closes,
        // the claim starts and the count resets to 0. If it is already claimed, the count passes 5
        // and never matches again while this dialog is open. The cast assumes build() returns an
        // AboutView.
        if (getResources().getBoolean(R.bool.enable_EasterEgg)) {
            ((AboutView) view).
                    getIvProfilePhoto().
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (logoClickTimes.incrementAndGet() == 5 &&
                                    !SharedPrefUtil.isEasterEggClaimed(mContext)) {
                                isAboutDialogVisible = false;
                                dialog.dismiss();
                                claimPrize();
                                logoClickTimes.set(0);
                            }
                        }
                    });
        }
    }

    /**
     * Reads capacity, usage and device counts from the user and plan helpers and formats them into
     * the card's brief text. It then adds feedback, optional upgrade and sync actions and shows
     * the result in a non-cancelable dialog held in the dialog field.
     */
    private void showAccountInfoScreen() {
        if (isAboutDialogVisible)
            return;

        isAboutDialogVisible = true;

        float mAllowedCapacity = mUserInfoUtil.getUsrAllowedCapacity();
        float mAllowedCold = mUserInfoUtil.getUsrAllowedColdCapacity();
        float mUsedStorage = mUserInfoUtil.getUsedCapacity();
        float mUsedCold = mUserInfoUtil.getUsedColdCapacity();
        long mPlanAllowedMobiles = mPlanInfoUtil.getPlanAllowedMobiles();
        long mUserUsedMobiles = mUserInfoUtil.getUserUsedMobiles();

        // A value of -1 means unlimited and shows the unlimited label instead of a size. For
        // example, allowed -1 with 2 GB used becomes the formatted 2 GB, a slash and the unlimited
        // label.
        String mAllowedCapStr = mAllowedCapacity == -1 ?
                getString(R.string.unlimeted_storage) : AppUtil.formatSize(mAllowedCapacity);
        String mAllowedColdCapStr = mAllowedCold == -1 ?
                getString(R.string.unlimeted_storage) : AppUtil.formatSize(mAllowedCold);
        String mUsedStorageStr = AppUtil.formatSize(mUsedStorage) + "/" + mAllowedCapStr;
        String mUsedColdStr = AppUtil.formatSize(mUsedCold) + "/" + mAllowedColdCapStr;

        // The first line is labelled "hot storage" only when cold capacity is positive; for 0 or
        // -1 it uses the general storage label. Cold 0 gives one line only. Cold 500 gives a hot
        // line and a cold line. Cold -1 gives a generic first line plus a cold line ending in the
        // unlimited label.
        String storageString = mUsedStorageStr + " " + (mUserInfoUtil.getUsrAllowedColdCapacity() <= 0 ?
                mContext.getString(R.string.general_text_storage) :
                mContext.getString(R.string.hot_storage));

        if (mAllowedCold > 0)
            storageString += "\n" + mUsedColdStr + " " + mContext.getString(R.string.cold_storage);
        else if (mAllowedCold == -1)
            storageString += "\n" + mUsedColdStr + " " + mContext.getString(R.string.cold_storage);

        // The device line appears only when the plan sets a positive limit. For example, 2 used of
        // 5 allowed appends "2/5" followed by the mobiles label.
        if (mPlanAllowedMobiles > 0)
            storageString += "\n" + mUserUsedMobiles + "/" + mPlanAllowedMobiles + " " +
                    mContext.getString(R.string.general_mobiles);

        // Social-media logins show the social email, or "-" when that email is null or empty, in
        // place of the account email.
        String mAccountEmail = mUserInfoUtil.getUsrEmail();
        if (mUserInfoUtil.isUsrLoggedWithSocialMedia()) {
            mAccountEmail = AppUtil.isNullOrEmpty(mUserInfoUtil.getUsrSocialEmail()) ?
                    "-" : mUserInfoUtil.getUsrSocialEmail();
        }

        // A literal "null" string or an empty name falls back to the device model name.
        String mUsername = mUserInfoUtil.getUsrUserFullName();
        if (mUsername.equals("null") || mUsername.equals("")) {
            mUsername = AppUtil.getDeviceModelName();
        }

        // The feedback link is chosen in order of precedence: the multi-tenant support contact
        // first, then the reseller contact, then the default feedback_url resource.
        if (mContext.getResources().getBoolean(R.bool.IsMultiTenant)) {
            mFeedBackURL = mMultiTenantInfoUtil.getContactSupport();
        } else if (getResources().getBoolean(R.bool.IsResellerHasData)) {
            mFeedBackURL = mResellerUtil.getContactSupport();
        } else {
            mFeedBackURL = getString(R.string.feedback_url);
        }
        String finalMUsername = mUsername;
        String finalStorageString = storageString;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

        AboutBuilder builder = AboutBuilder.with(getActivity())

                .setProfilePhoto(R.drawable.ic_user_profile)
                .setCover(R.drawable.header)
                .setName(finalMUsername)
                .setBrief(finalStorageString)
                .setSubTitle(mAccountEmail)
                .setAppIcon(R.drawable.ic_icon)
                .setAppName(R.string.app_name)
                .setWrapScrollView(true)
                .setLinksAnimated(true)
                .addAction(R.mipmap.feedback, R.string.about_feedback_app, mFeedBackURL);

        // The upgrade action appears only when purchasing is possible and the build is not
        // multi-tenant. Home plans return REQUEST_OPEN_SOTRE to the caller and finish. Other plans
        // open a web view with the reseller's upgrade URL, or the server domain plus "/signin".
        if (AppUtil.canPurchase(mContext) && !getResources().getBoolean(R.bool.IsMultiTenant)) {

            builder.addAction(R.drawable.ic_shopping_cart_black_24dp,
                    R.string.general_upgrade_now,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mPlanInfoUtil.getPlanType() == Enumeration.AccountType.Home) {
                                getActivity().setResult(REQUEST_OPEN_SOTRE);
                                getActivity().finish();
                            } else {
                                WebViewUtil.show(mContext,
                                        getResources().getBoolean(R.bool.IsResellerHasData) ?
                                                mResellerUtil.getUpgrade() :
                                                (AppUtil.getServerDomainforWebURLs(mContext)
                                                        + "/signin"));
                            }
                        }
                    });
        }

        // The result code is set first, so it is already in place when the activity finishes. The
        // progress bar is found through the platform "android:id/progress" identifier and tinted
        // with the accent color, and any failure there is ignored. After 3000 ms the progress
        // dialog is cancelled and the activity finishes, if it is still attached. The account
        // dialog itself is dismissed at once.
        builder.addAction(R.drawable.ic_sync_black_24dp,
                R.string.setting_SyncAcountTitle,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().setResult(REQUEST_SYNC_ACC);

                        ProgressDialog progDailog = new ProgressDialog(requireContext());
                        progDailog.setMessage(mContext.getString(R.string.syncing_message));
                        progDailog.show();
                        try {
                            final ProgressBar myProgressBar = progDailog.findViewById(progDailog.getContext()
                                    .getResources().getIdentifier("android:id/progress", null, null));

                            if (myProgressBar != null)
                                myProgressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.defaultAccentColor)));
                        } catch (Exception e) {

                        }
                        // Close the settings screen once the sync message has been shown for a while
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progDailog.cancel();
                                if (getActivity() != null)
                                    getActivity().finish();
                            }
                        }, 3000);

                        dialog.dismiss();
                    }

                });
        // The view is built only after every action is added, because the builder lays out the
        // actions when it builds.
        View view = builder.build();

        view.findViewById(R.id.app_icon).setVisibility(View.GONE);
        view.findViewById(R.id.app_title).setVisibility(View.GONE);
        view.findViewById(R.id.app_name).setVisibility(View.GONE);
        ImageView aboutCloseBtn = view.findViewById(R.id.about_holder_close_btn);
        AutoFitGridLayout actionsLayout = view.findViewById(R.id.actions);

        aboutCloseBtn.setImageDrawable(getActivity().getDrawable(R.drawable.ic_close_white_24dp));


        alertDialogBuilder.setView(view);
		alertDialogBuilder.setCancelable(false);
		// Assigning the field here, before show, means the sync listener created above dismisses
		// this dialog when it is clicked.
		dialog = alertDialogBuilder.create();

		aboutCloseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isAboutDialogVisible = false;
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * The result comes back in onActivityResult under REQUEST_CLAIM_EASTER_EGG.
     */
    private void claimPrize() {
        Intent i = new Intent(getActivity(), EasterEggActivity.class);
        startActivityForResult(i, REQUEST_CLAIM_EASTER_EGG);
    }

    /**
     * Only a RESULT_OK from the easter-egg activity is forwarded: it sets the same code as this
     * activity's result and finishes. Other results pass only to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CLAIM_EASTER_EGG) {
            getActivity().setResult(REQUEST_CLAIM_EASTER_EGG);
            getActivity().finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * A list adapter over titleResId and summary. Each row is a new inflation of
     * preference_simple_item_view, with convertView never reused. The title comes from a string
     * resource id and the summary from a plain string. Items and ids are simply the row position.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return titleResId.length;
        }

        @Override
        public Integer getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.preference_simple_item_view, parent, false);

            TextView title = (TextView) convertView.findViewById(android.R.id.title);
            TextView summ = (TextView) convertView.findViewById(android.R.id.summary);

            title.setText(titleResId[position]);
            summ.setText(summary[position]);
            return convertView;
        }

    }

    // send the log file by email
    private void sendLogsByEmail() {
        // Builds an email intent for the support address of the current flavor, with device and OS
        // details in the body. The log file is attached only if it exists; otherwise the email
        // still goes out without an attachment.
        try {
            File logDir = DataStorage.getLogFolder(mContext);
            String logFileName = mContext.getString(R.string.log_file_name);
            File logFile = new File(logDir, logFileName);

            String emailAddress = getSupportEmailForFlavor();
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type narrows the chooser to apps that handle email.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});

            // The subject and body are in Japanese for one flavor and in English for all others.
            String subject = AppUtil.isAOSBoxHomeFlavor() ?
                    "[" + AppResUtil.getAppName(mContext) + "] デバッグログ" :
                    "[" + AppResUtil.getAppName(mContext) + "] Debug Logs";

            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            StringBuilder body = new StringBuilder();
            if (AppUtil.isAOSBoxHomeFlavor()) {
                body.append("こんにちは。\n\n")
                .append("アプリの使用中に問題が発生しました。")
                .append("問題解決のため、以下にデバッグログを添付します。\n\n")
                .append("端末情報：\n")
                .append("モデル：").append(Build.MODEL).append("\n")
                .append("Android バージョン：").append(Build.VERSION.RELEASE).append("\n")
                .append("アプリ バージョン：").append("1.5.2").append("\n\n")
                .append("よろしくお願いします。");
            } else {
                body.append("Hi,\n\n")
                .append("I had an issue while using the app. ")
                .append("Please find the debug logs below to help with fixing it.\n\n")
                .append("Device Info:\n\n")
                .append("Model: ").append(Build.MODEL).append("\n")
                .append("Android Version: ").append(Build.VERSION.RELEASE).append("\n")
                .append("App Version: ").append("1.5.2").append("\n\n")
                .append("Thanks!");
            }

            emailIntent.putExtra(Intent.EXTRA_TEXT, body.toString());

            if (logFile.exists()) {
                // The authority must equal the package name plus ".provider" to match the app's
                // declared FileProvider. The read-permission flag lets the chosen email app open
                // the content URI.
                Uri attachment = FileProvider.getUriForFile(mContext,
                        mContext.getPackageName() + ".provider", logFile);

                emailIntent.putExtra(Intent.EXTRA_STREAM, attachment);
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            try {
                // A missing email app gives a short toast. Any other failure while preparing the
                // intent, such as getUriForFile rejecting a path outside the provider's configured
                // folders, reaches the outer catch and shows its message in a long toast.
                startActivity(Intent.createChooser(emailIntent, "Send logs via..."));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(mContext, "No email clients found.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "Error preparing logs: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Flavors are checked in order and the first match wins. Unmatched flavors fall back to the
     * same address as the first branch.
     */
    private String getSupportEmailForFlavor() {
        if (AppUtil.isIntelligentFlavor()) {
            return "helpdesk@vendor-one.example";
        } else if (AppUtil.isCosmicFlavor() || AppUtil.isAOSCosmicFlavor() || AppUtil.isAOSCosmicFlavorTest()) {
            return "helpdesk@vendor-three.example";
        } else if (AppUtil.isAOSBoxHomeFlavor()) {
            return "helpdesk@vendor-two.example";
        } else {
            // Default fallback
            return "helpdesk@vendor-one.example";
        }
    }

}
