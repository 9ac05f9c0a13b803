/*
 * Settings screen that turns automatic upload on or off, picks its trigger (while charging or on a
 * schedule) and its network (Wi-Fi only or any connection), and stores each choice through
 * SharedPrefUtil. Turning the switch on first checks two system grants: exact alarms, checked only
 * on API 31 and up, and exemption from battery optimization. If either grant is missing, the
 * switch is flipped back and a chain of in-app dialogs and system settings screens starts, exact
 * alarms first. Flags shared by the dialog handlers, onActivityResult and onResume track that
 * chain, so each return from a settings screen re-checks the grants and either asks for the next
 * one or stores auto upload as on.
 */
package com.obrono.intelli.fragments;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragment;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.customviews.CustomClickableSpan;
import com.obrono.intelli.customviews.onDialogListener;
import com.obrono.intelli.enumerations.Enumeration.AutoUploadStatus;
import com.obrono.intelli.fragments.ScheduleSettingsDialog.ScheduleSettingsDialogCallback;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.ScheduleTimeUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.rey.material.app.Dialog;
import com.rey.material.widget.RadioButton;

/**
 * Receives clicks from the schedule radio button and the link spans, and check changes from the
 * four radio buttons and the auto upload switch, telling them apart by view id.
 */
public class AutoUploadSettingsFrag extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RadioButton rbCharging;
    private RadioButton rbSchedule;
    private RadioButton rbWifi;
    private RadioButton rbAnyConnection;
    private ChargingSettingsDialog oChargingSettingsDialog;
    private ScheduleSettingsDialog oScheduleSettingsDialog;
    private CompoundButton toggleAutoUpload;
    private View layoutContainerHover;
    /**
     * Set in onCreateView and set again in onViewCreated; read on API 31 and up to ask whether
     * exact alarms may be scheduled.
     */
    private AlarmManager alarmMgr;
    /**
     * Queried for whether this package is exempt from battery optimization, which is the second
     * grant auto upload needs.
     */
    private PowerManager powerManager;
    /**
     * True from the moment the switch is turned on without both grants until both are granted or a
     * dialog's close button ends the attempt; onResume and onActivityResult only act on results
     * while it is true.
     */
    private boolean isRequestingPermissions = false;
    /**
     * Set when the battery optimization dialog is opened through
     * requestBatteryOptimizationPermission, and cleared by that dialog's close handler and by the
     * battery result; while set, no second request is started.
     */
    private boolean isBatteryOptimizationRequestInProgress = false;
    /**
     * Set by every onActivityResult so that the onResume that follows the return from a settings
     * screen skips its own check and does not act on the same result twice.
     */
    private boolean justProcessedActivityResult = false;

    /**
     * Request codes only need to differ from each other so onActivityResult can tell which
     * settings screen has returned.
     */
    private static final int REQUEST_EXACT_ALARM_PERMISSION = 200;
    private static final int REQUEST_BATTERY_OPTIMIZATION = 201;
    /**
     * Guard flag so that repeated checks never stack a second copy of the exact alarm dialog;
     * every path that closes the dialog clears it.
     */
    private boolean ExactAlarmShowing = false;
    /**
     * Same guard for the battery optimization dialog; the battery result in onActivityResult and
     * checkPermissionsOnResume also clear or read it.
     */
    private boolean BatteryOptimizationShowing = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are looked up from this inflated layout; the switch swap below depends on the
        // layout holding layoutHeader and toggleAutoUpload.
        View view = layoutInflater.inflate(R.layout.auto_upload_settings_layout, container, false);

        TextView txtText1 = (TextView) view.findViewById(R.id.txtText1);
        // The format string gets the app name as its argument.
        txtText1.setText(String.format(getString(R.string.battery_percent_dialog_text2), AppResUtil.getAppName(mContext)));
        TextView txtConnectionType = (TextView) view.findViewById(R.id.txtConnectionType);
        rbCharging = (RadioButton) view.findViewById(R.id.rbCharging);
        rbSchedule = (RadioButton) view.findViewById(R.id.rbSchedule);
        rbWifi = (RadioButton) view.findViewById(R.id.rbWifi);
        rbAnyConnection = (RadioButton) view.findViewById(R.id.rbAnyConnection);
        layoutContainerHover = view.findViewById(R.id.layoutContainerHover);

        ViewGroup toggleLayout = (ViewGroup) view.findViewById(R.id.layoutHeader);
        toggleAutoUpload = (ToggleButton) view.findViewById(R.id.toggleAutoUpload);
        
        // Initialize permission managers before using them
        powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
        // Both services must be set here, because the permission checks below run before
        // onViewCreated.
        if (alarmMgr == null) {
            alarmMgr = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);
        }
        
        //replace ToggleView
        toggleLayout.removeView(toggleAutoUpload);
        // A Switch replaces the inflated ToggleButton under the same id, so the
        // R.id.toggleAutoUpload case in onCheckedChanged still matches; the field is typed
        // CompoundButton so it can hold either widget.
        toggleAutoUpload = new Switch(mContext);
        toggleAutoUpload.setId(R.id.toggleAutoUpload);
        toggleAutoUpload.setTextColor(this.getResources().getColor(R.color.textview_color_secondary));
        
        // Check permissions (only on API >= 31)
        boolean autoUploadEnabled = BackupControlUtil.isAutoUploadEnabled(mContext);
        // Exact alarm permission only exists from API 31 on, so below that the stored setting
        // alone decides the starting state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            boolean exactAlarmGranted = alarmMgr.canScheduleExactAlarms();
            String packageName = requireActivity().getPackageName();
            boolean batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);
            
            // Auto-upload should be OFF if permissions are lost
            if (!exactAlarmGranted || !batteryOptimizationIgnored) {
                // Example: the setting is stored as on, but the user has since revoked exact
                // alarms in system settings; the switch then starts off even though the preference
                // still says on.
                autoUploadEnabled = false;
            }
        }
        // Below API 31 the saved setting is used as is
        
        toggleAutoUpload.setChecked(autoUploadEnabled);
        ((Switch) toggleAutoUpload).setTextOn(getString(R.string.general_on));
        ((Switch) toggleAutoUpload).setTextOff(getString(R.string.general_off));
        // The new Switch is appended as the last child of the header layout, not at the position
        // of the removed ToggleButton.
        toggleLayout.addView(toggleAutoUpload);
        //end View replacing
        AppUtil.setGravity(Gravity.START, txtText1, txtConnectionType);
        AppUtil.setGravity(Gravity.START | Gravity.CENTER_VERTICAL, rbCharging, rbSchedule, rbWifi, rbAnyConnection);


        // Listeners are attached only after the switch's starting state has been set, so that
        // initial setChecked does not run onCheckedChanged or start the permission flow.
        rbCharging.setOnCheckedChangeListener(this);
        rbSchedule.setOnCheckedChangeListener(this);
        rbWifi.setOnCheckedChangeListener(this);
        rbAnyConnection.setOnCheckedChangeListener(this);
        toggleAutoUpload.setOnCheckedChangeListener(this);
        // Only the schedule button gets a click listener; the charging dialog opens from the link
        // span built in updateChargingView.
        rbSchedule.setOnClickListener(this);

        return view;
    }

    /**
     * Fetches both system services again; onCreateView has already set them because it uses them
     * before this callback runs.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize permission manager after view is created
        alarmMgr = (AlarmManager) requireActivity().getSystemService(Context.ALARM_SERVICE);
        powerManager = (PowerManager) requireActivity().getSystemService(Context.POWER_SERVICE);
    }

    /**
     * Check if required permissions are granted when enabling auto upload
     */
    private void checkRequiredPermissions() {
        // Defaults to granted so that below API 31 only the battery optimization exemption decides
        // whether a dialog is shown.
        boolean exactAlarmGranted = true;
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            exactAlarmGranted = alarmMgr.canScheduleExactAlarms();
        }
        
        // Check battery optimization permission
        String packageName = requireActivity().getPackageName();
        boolean batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);
        
        // Nothing happens when both grants are present; the caller has already checked this
        // through arePermissionsGranted.
        if (!exactAlarmGranted || !batteryOptimizationIgnored) {
            showPermissionDialog(exactAlarmGranted, batteryOptimizationIgnored);
        }
    }

    /**
     * Show the dialog for the first missing permission
     */
    private void showPermissionDialog(boolean exactAlarmGranted, boolean batteryOptimizationIgnored) {
        // First request exact alarm permission, then battery optimization
        if (!exactAlarmGranted) {
            // Exact alarms are asked for first; the battery dialog follows later from
            // onActivityResult or onResume once this grant is in place.
            showExactAlarmPermissionDialog();
        } else if (!batteryOptimizationIgnored) {
            showBatteryOptimizationPermissionDialog();
        }
    }

    /**
     * Show the exact alarm permission dialog
     */
    private void showExactAlarmPermissionDialog() {
        // Returns early while the dialog is showing, so repeated onResume checks do not open it
        // twice.
        if (ExactAlarmShowing) {
            return;
        }
        ExactAlarmShowing = true;
        ShowDialog(new onDialogListener() {
            @Override
            public void onBuildDoneListener(final Dialog dialog) {
                super.onBuildDoneListener(dialog);
                // Touching outside cannot dismiss the dialog, so the flags are always reset by one
                // of the button handlers below.
                dialog.setCanceledOnTouchOutside(false);
                ImageView btnClose = (ImageView) dialog.findViewById(R.id.btn_close);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing ends the attempt: stored auto upload is set to off, the switch
                        // is unchecked and isRequestingPermissions is cleared, so a later onResume
                        // does not reopen the dialog.
                        enableAutoUpload(false);
                        toggleAutoUpload.setChecked(false);
                        isRequestingPermissions = false;
                        ExactAlarmShowing = false;
                        dialog.dismiss();
                    }
                });

                Button btnGrantPermission = (Button) dialog.findViewById(R.id.btn_grant_permission);
                btnGrantPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isRequestingPermissions stays true here, so when the user comes back
                        // from the settings screen, onActivityResult or onResume re-checks the
                        // grant; clearing ExactAlarmShowing lets the dialog open again if the
                        // grant is still missing.
                        requestExactAlarmPermission();
                        ExactAlarmShowing = false;
                        dialog.dismiss();
                    }
                });

                final MaterialCheckBox checkboxConfirm = (MaterialCheckBox) dialog.findViewById(R.id.checkbox_confirm);
                TextView btnNotNow = (TextView) dialog.findViewById(R.id.btn_not_now);
                // The not-now button and its confirm checkbox are hidden and the button is
                // disabled, so the dialog offers only the close and grant buttons.
                btnNotNow.setVisibility(View.GONE);
                checkboxConfirm.setVisibility(View.GONE);
                btnNotNow.setEnabled(false);
                btnNotNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This handler turns auto upload off only when the confirm checkbox is
                        // ticked.
                        if (checkboxConfirm.isChecked()) {
                            enableAutoUpload(false);
                            toggleAutoUpload.setChecked(false);
                            isRequestingPermissions = false;
                            ExactAlarmShowing = false;
                            dialog.dismiss();
                        }
                    }
                });

                TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);
                // The message string gets the app name as its argument.
                dialogMessage.setText(getString(R.string.dialog_exact_alarm_dynamic_message, AppResUtil.getAppName(mContext)));
            }
        }, true, R.layout.dialog_exact_alarm_permission);
    }

    /**
     * Show the battery optimization permission dialog
     */
    private void showBatteryOptimizationPermissionDialog() {
        // Same guard as the exact alarm dialog, so a second call while the dialog is showing does
        // nothing.
        if (BatteryOptimizationShowing) {
            return;
        }
        BatteryOptimizationShowing = true;
        ShowDialog(new onDialogListener() {
            @Override
            public void onBuildDoneListener(final Dialog dialog) {
                super.onBuildDoneListener(dialog);
                dialog.setCanceledOnTouchOutside(false);
                // Close button (X)
                ImageView btnClose = (ImageView) dialog.findViewById(R.id.btn_close);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enableAutoUpload(false);
                        toggleAutoUpload.setChecked(false);
                        isRequestingPermissions = false;
                        // Also clears the in-progress flag set by
                        // requestBatteryOptimizationPermission; without that,
                        // checkPermissionsOnResume would never ask for this grant again.
                        isBatteryOptimizationRequestInProgress = false;
                        BatteryOptimizationShowing = false;
                        dialog.dismiss();
                    }
                });

                // Grant Permission button
                Button btnGrantPermission = (Button) dialog.findViewById(R.id.btn_grant_permission);
                btnGrantPermission.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system prompt for this package; the result comes back to
                        // onActivityResult with REQUEST_BATTERY_OPTIMIZATION, where both battery
                        // flags are reset.
                        requestBatteryOptimizationSystemDialog();
                        BatteryOptimizationShowing = false;
                        dialog.dismiss();
                    }
                });

                TextView btnNotNow = (TextView) dialog.findViewById(R.id.btn_not_now);

                MaterialCheckBox checkboxConfirm = (MaterialCheckBox) dialog.findViewById(R.id.checkbox_confirm);
                // As in the exact alarm dialog, the not-now button and checkbox are hidden,
                // although this handler stays wired and resets the same state as the close button.
                btnNotNow.setVisibility(View.GONE);
                checkboxConfirm.setVisibility(View.GONE);
                btnNotNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enableAutoUpload(false);
                        toggleAutoUpload.setChecked(false);
                        isRequestingPermissions = false;
                        isBatteryOptimizationRequestInProgress = false;
                        BatteryOptimizationShowing = false;
                        dialog.dismiss();
                    }
                });

                // Dynamic message
                TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);
                dialogMessage.setText(getString(R.string.dialog_battery_optimization_dynamic_message, AppResUtil.getAppName(mContext)));
            }
        }, true, R.layout.dialog_battery_optimization);
    }

    /**
     * Request exact alarm permission
     */
    private void requestExactAlarmPermission() {
        // Does nothing below API 31, where the settings action is not available; callers reach
        // this only after a grant check that treats exact alarms as granted there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
            startActivityForResult(intent, REQUEST_EXACT_ALARM_PERMISSION);
        }
    }

    /**
     * Request battery optimization permission
     */
    private void requestBatteryOptimizationPermission() {
        // Either flag means a battery request is already under way, so a second one is not
        // started.
        if (isBatteryOptimizationRequestInProgress || BatteryOptimizationShowing) {
            return; // Prevent multiple requests
        }
        
        isBatteryOptimizationRequestInProgress = true;
        showBatteryOptimizationPermissionDialog();
    }

    /**
     * Directly request battery optimization permission from system
     */
    private void requestBatteryOptimizationSystemDialog() {
        String packageName = requireActivity().getPackageName();
        
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The request action needs the package as a package: data URI so the system knows which
        // app to exempt.
        intent.setData(Uri.parse("package:" + packageName));
        // Started for result so that onActivityResult can re-check the exemption once the system
        // prompt closes.
        startActivityForResult(intent, REQUEST_BATTERY_OPTIMIZATION);
    }

    /**
     * Check for remaining permissions after exact alarm permission granted
     */
    private void checkForRemainingPermissions() {
        // Called after exact alarms have been granted, so only the battery optimization exemption
        // is left to check here.
        String packageName = requireActivity().getPackageName();
        boolean batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);
        
        // The in-progress test keeps a battery request that is already running from being started
        // again.
        if (!batteryOptimizationIgnored && !isBatteryOptimizationRequestInProgress) {
            requestBatteryOptimizationPermission();
        } else if (batteryOptimizationIgnored) {
            // Both permissions are granted now, so auto upload is turned on here; onResume is
            // skipped right after this result.
            enableAutoUpload(true);
            // setChecked with the listener attached also runs onCheckedChanged, which now passes
            // arePermissionsGranted, calls enableAutoUpload(true) a second time and logs the
            // toggle.
            toggleAutoUpload.setChecked(true);
            isRequestingPermissions = false;
        }
    }

    /**
     * Check if both exact alarm and battery optimization permissions are granted
     */
    private boolean arePermissionsGranted() {
        // Returns true only when both grants are present; below API 31 the exact alarm part counts
        // as granted.
        boolean exactAlarmGranted = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            exactAlarmGranted = alarmMgr.canScheduleExactAlarms();
        }
        
        String packageName = requireActivity().getPackageName();
        boolean batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);
        
        return exactAlarmGranted && batteryOptimizationIgnored;
    }

    /**
     * Re-check pending permission requests when the screen resumes
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen resumes, its name is registered with mTracker.
        mTracker.registerScreen("Auto Upload Screen");
        
        // Prevent immediate onResume() after onActivityResult()
        if (justProcessedActivityResult) {
            // The flag is used once: the first onResume after a result clears it and returns, and
            // later resumes run the check again.
            justProcessedActivityResult = false;
            return;
        }
        
        checkPermissionsOnResume();
    }

    /**
     * Check permissions when returning from external app
     */
    private void checkPermissionsOnResume() {
        // Only process if we were requesting permissions
        if (!isRequestingPermissions) {
            // Without an open permission attempt, resuming changes nothing, so ordinary returns to
            // this screen leave the switch as it is.
            return;
        }

        // Same default as arePermissionsGranted: below API 31 only the battery exemption is
        // checked.
        boolean exactAlarmGranted = true;
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            exactAlarmGranted = alarmMgr.canScheduleExactAlarms();
        }
        
        String packageName = requireActivity().getPackageName();
        boolean batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);

        if (exactAlarmGranted && batteryOptimizationIgnored) {
            // All permissions granted, enable auto upload
            enableAutoUpload(true);
            toggleAutoUpload.setChecked(true);
            isRequestingPermissions = false;
            // Clears the battery dialog guard in case the user granted the exemption from system
            // settings while that dialog was still marked as showing.
            BatteryOptimizationShowing = false;
        } else {
            // Check which permission is missing and handle accordingly
            if (!exactAlarmGranted) {
                // Still missing exact alarm permission, reopen dialog
                showExactAlarmPermissionDialog();
            } else if (!batteryOptimizationIgnored && !isBatteryOptimizationRequestInProgress && !BatteryOptimizationShowing) {
                // Exact alarm granted but battery optimization missing, request it
                requestBatteryOptimizationPermission();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every view field used by handleOnCreate is already set.
        handleOnCreate();
    }

    /**
     * Handle permission requests and results
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Set flag to prevent immediate onResume() processing
        justProcessedActivityResult = true;
        
        if (requestCode == REQUEST_EXACT_ALARM_PERMISSION) {
            // Handle exact alarm permission result
            if (isRequestingPermissions && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmMgr.canScheduleExactAlarms()) {
                    // Exact alarm granted, now check battery optimization
                    checkForRemainingPermissions();
                } else {
                    // Still missing exact alarm permission, reset justProcessedActivityResult
                    justProcessedActivityResult = false;
                }
            }
        } else if (requestCode == REQUEST_BATTERY_OPTIMIZATION) {
            if (isRequestingPermissions) {
                android.util.Log.d("BatteryPermissionAUF", "onActivityResult: REQUEST_BATTERY_OPTIMIZATION received, resultCode=" + resultCode);
                // Reset the flags immediately to prevent blocking
                isBatteryOptimizationRequestInProgress = false;
                BatteryOptimizationShowing = false;
                
                // Log current state immediately
                String packageName = requireActivity().getPackageName();
                boolean immediateCheck = powerManager.isIgnoringBatteryOptimizations(packageName);
                android.util.Log.d("BatteryPermissionAUF", "Immediate check: isIgnoringBatteryOptimizations = " + immediateCheck);
                
                // Check the permission again after a delay, longer on API 31+
                long delay = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 1000L : 500L;
                android.util.Log.d("BatteryPermissionAUF", "Using delay of " + delay + "ms for Android API " + Build.VERSION.SDK_INT);
                // Handler() binds to the looper of the calling thread, here the main thread, so
                // the Runnable may touch the views. A fragment that has left the screen by the
                // time the delay ends is not touched.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Returns early when the fragment is no longer attached, because
                        // requireActivity would throw once it has been detached.
                        if (!isAdded()) {
                            return;
                        }
                        // Final check for battery optimization permission
                        String packageName = requireActivity().getPackageName();
                        boolean batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);
                        android.util.Log.d("BatteryPermissionAUF", "After delay check: isIgnoringBatteryOptimizations = " + batteryOptimizationIgnored);
                        
                        if (batteryOptimizationIgnored) {
                            android.util.Log.d("BatteryPermissionAUF", "Battery optimization permission granted!");
                            // Battery optimization granted, now check exact alarm
                            boolean exactAlarmGranted = true;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                exactAlarmGranted = alarmMgr.canScheduleExactAlarms();
                            }
                            android.util.Log.d("BatteryPermissionAUF", "Exact alarm granted: " + exactAlarmGranted);
                            
                            if (!exactAlarmGranted) {
                                android.util.Log.d("BatteryPermissionAUF", "Requesting exact alarm permission");
                                // Exact alarms are requested directly through the settings screen
                                // here, without showing the explanatory dialog first.
                                requestExactAlarmPermission();
                            } else {
                                android.util.Log.d("BatteryPermissionAUF", "Both permissions granted, enabling auto-upload");
                                // Both permissions granted, enable auto upload
                                enableAutoUpload(true);
                                toggleAutoUpload.setChecked(true);
                                isRequestingPermissions = false;
                            }
                        } else {
                            android.util.Log.d("BatteryPermissionAUF", "Battery optimization permission NOT granted after delay");
                            // Still missing battery optimization, reset justProcessedActivityResult
                            justProcessedActivityResult = false;
                        }
                    }
                }, delay);
            }
        }
    }

    /**
     * Loads the stored settings into the views; it runs from onActivityCreated, after all
     * listeners have been attached in onCreateView.
     */
    private void handleOnCreate() {
        boolean autoUploadEnabled = BackupControlUtil.isAutoUploadEnabled(mContext);
        AutoUploadStatus autoUploadStatus = BackupControlUtil.getAutoUploadStatus(mContext);
        boolean uploadOnWifiOnly = BackupControlUtil.uploadOnWifiOnly(mContext);

        // Unlike in onCreateView, the listener is attached here, so if this changes the switch's
        // state, for example a stored on that onCreateView showed as off, onCheckedChanged runs
        // and starts the permission flow.
        toggleAutoUpload.setChecked(autoUploadEnabled);
        rbCharging.setCheckedImmediately(autoUploadStatus == AutoUploadStatus.On_Charging);
        rbSchedule.setCheckedImmediately(autoUploadStatus == AutoUploadStatus.On_Schedule);
        rbWifi.setCheckedImmediately(uploadOnWifiOnly);
        // The two connection buttons always start as opposites, taken from the single stored flag.
        rbAnyConnection.setCheckedImmediately(!uploadOnWifiOnly);

        // Check both auto upload toggle and battery optimization permission
        String packageName = requireActivity().getPackageName();
        boolean batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);
        
        // The overlay is hidden only when auto upload is stored as on and the battery exemption is
        // held; exact alarms are not part of this check.
        if (autoUploadEnabled && batteryOptimizationIgnored) {
            layoutContainerHover.setVisibility(View.GONE);
        } else {
            layoutContainerHover.setVisibility(View.VISIBLE);
        }

        updateChargingView();
        updateOnScheduleView();
    }

    @Override
    public void onClick(View view) {
        // The views are told apart by id; rbCharging reaches this method only through the link
        // span, which passes the button itself.
        switch (view.getId()) {
            case R.id.rbCharging:
                // A charging dialog that is still open is dismissed, and a new one is built on
                // every click.
                if (oChargingSettingsDialog != null) {
                    oChargingSettingsDialog.dismiss();
                }
                oChargingSettingsDialog = new ChargingSettingsDialog((BaseFragmentActivity) mContext);
                oChargingSettingsDialog.build().show();
                break;
            case R.id.rbSchedule:
                // The schedule dialog and its callback are created once and reused on later
                // clicks.
                if (oScheduleSettingsDialog == null) {
                    oScheduleSettingsDialog = new ScheduleSettingsDialog((BaseFragmentActivity) mContext, new ScheduleSettingsDialogCallback() {
                        @Override
                        public void onSaveSchedule() {
                            rbSchedule.setChecked(true);
                        }

                        @Override
                        public void onCancelSchedule() {
                            // On cancel the radio selection goes back to the stored status: for
                            // example, with On_Charging stored, rbCharging is checked again; any
                            // other status checks rbSchedule.
                            if (BackupControlUtil.getAutoUploadStatus(mContext) == AutoUploadStatus.On_Charging)
                                rbCharging.setChecked(true);
                            else
                                rbSchedule.setChecked(true);
                        }
                    });
                }

                mTracker.registerScreen("Schedule Dialog Screen");
                oScheduleSettingsDialog.build().show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.rbCharging:
                if (isChecked) {
                    // The buttons are not grouped, so checking one unchecks the other by hand;
                    // only the charging choice is stored here.
                    rbSchedule.setChecked(false);
                    handleChargingUploadStatus();
                }
                // Both checking and unchecking are logged, as 1 and 0.
                mTracker.registerSettingChanged("IsCharging Setting", (long) (isChecked ? 1 : 0));
                break;
            case R.id.rbSchedule:
                if (isChecked) {
                    rbCharging.setChecked(false);
                }
                mTracker.registerSettingChanged("On Schedule Setting", (long) (isChecked ? 1 : 0));
                break;
            case R.id.rbWifi:
                if (isChecked) {
                    // The choice is stored before the other button is unchecked; that uncheck runs
                    // its own case with isChecked false, which only logs, so picking Wi-Fi logs
                    // "Only Wifi Setting" as 1 twice.
                    handleConnectionType(true);
                    rbAnyConnection.setChecked(false);
                }
                mTracker.registerSettingChanged("Only Wifi Setting", (long) (isChecked ? 1 : 0));
                break;
            case R.id.rbAnyConnection:
                if (isChecked) {
                    handleConnectionType(false);
                    rbWifi.setChecked(false);
                }
                // The value is inverted so that this key always records whether Wi-Fi only is on:
                // checking any connection logs 0 and unchecking it logs 1.
                mTracker.registerSettingChanged("Only Wifi Setting", (long) (isChecked ? 0 : 1));
                break;
            case R.id.toggleAutoUpload:
                if (isChecked) {
                    // Check permissions before enabling auto upload
                    if (!arePermissionsGranted()) {
                        // Show permission dialog and prevent enabling
                        toggleAutoUpload.setOnCheckedChangeListener(null);
                        toggleAutoUpload.setChecked(false);
                        toggleAutoUpload.setOnCheckedChangeListener(this);
                        isRequestingPermissions = true;
                        // Both dialog guards are cleared so that a new attempt can show its
                        // dialogs even if an earlier attempt left a flag set.
                        ExactAlarmShowing = false;
                        BatteryOptimizationShowing = false;
                        checkRequiredPermissions();
                        return; // Auto upload is enabled once the permissions are granted
                    }
                }
                
                // Reached on any switch-off and on a switch-on once both grants are present; it
                // stores the value, then logs the toggle.
                enableAutoUpload(isChecked);
                mTracker.registerSettingChanged("AutoUpload Toggle", (long) (isChecked ? 1 : 0));
                break;
            default:
                break;
        }
    }

    private void enableAutoUpload(boolean enable) {
        // Check battery optimization permission before enabling
        String packageName = requireActivity().getPackageName();
        // The exemption is checked again here because callers such as checkPermissionsOnResume
        // pass true without going through onCheckedChanged.
        boolean batteryOptimizationIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);

        if (enable && !batteryOptimizationIgnored) {
            // Battery optimization permission not granted, keep auto upload disabled
            toggleAutoUpload.setChecked(false);
            enable = false;
        }
        
        SharedPrefUtil.setAutoUploadenabled(mContext, enable);
        // Called after every store, whether on or off, so that scheduled alarms follow the new
        // setting.
        ScheduleTimeUtil.resetScheduleAlarmsIfNeeded(mContext);

        // Only hide overlay if auto upload is enabled AND battery optimization permission is granted
        if (enable && batteryOptimizationIgnored) {
            // The overlay is hidden only when auto upload was stored as on.
            layoutContainerHover.setVisibility(View.GONE);
        } else {
            layoutContainerHover.setVisibility(View.VISIBLE);
        }
    }

    private void handleChargingUploadStatus() {

        // Writes and resets alarms only when the status actually changes, so re-checking the
        // charging button does no extra work.
        AutoUploadStatus autoUploadStatus = SharedPrefUtil.getAutoUploadStatus(mContext);

        if (autoUploadStatus != AutoUploadStatus.On_Charging) {
            SharedPrefUtil.setAutoUploadStatus(mContext, AutoUploadStatus.On_Charging);
            ScheduleTimeUtil.resetScheduleAlarmsIfNeeded(mContext);
        }
    }

    private void handleConnectionType(boolean isWifiOnly) {
        // Only stores the flag; no alarm reset follows a change of connection type.
        SharedPrefUtil.setUploadOnWifiOnly(mContext, isWifiOnly);
    }

    private void updateChargingView() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The span calls the fragment's onClick with rbCharging, which opens the charging dialog;
        // the color is read from the app's resources.
        ClickableSpan clickableSpan = new CustomClickableSpan(mContext.getResources().getColor(R.color.textview_color_blue)) {
            @Override
            public void onClick(View view) {
                AutoUploadSettingsFrag.this.onClick(rbCharging);
            }
        };
        SpannableString customizeSpan = new SpannableString(getString(R.string.general_customize));

        // Both spans cover the whole customize word, so underlined text and clickable text are the
        // same; the result reads as the charging label followed by the word in parentheses.
        customizeSpan.setSpan(new UnderlineSpan(), 0, customizeSpan.length(), 0);

        customizeSpan.setSpan(clickableSpan, 0, customizeSpan.length(), 0);
        spannableString.append(getString(R.string.upload_settings_charging_text));
        spannableString.append(" (");
        spannableString.append(customizeSpan);
        spannableString.append(")");
        rbCharging.setText(spannableString);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so the
        // charging link needs this line.
        rbCharging.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateOnScheduleView() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The same link pattern as updateChargingView, here opening the schedule dialog through
        // onClick with rbSchedule.
        ClickableSpan clickableSpan = new CustomClickableSpan(mContext.getResources().getColor(R.color.textview_color_blue)) {
            @Override
            public void onClick(View view) {
                AutoUploadSettingsFrag.this.onClick(rbSchedule);
            }
        };
        SpannableString customizeSpan = new SpannableString(getString(R.string.set_schedule_text));
        customizeSpan.setSpan(new UnderlineSpan(), 0, customizeSpan.length(), 0);
        customizeSpan.setSpan(clickableSpan, 0, customizeSpan.length(), 0);
        spannableString.append(getString(R.string.upload_settings_on_schedule));
        spannableString.append(" (");
        spannableString.append(customizeSpan);
        spannableString.append(")");
        // rbSchedule also has the fragment as its click listener, so a tap anywhere on the button
        // reaches onClick with rbSchedule.
        rbSchedule.setText(spannableString);
    }
}
