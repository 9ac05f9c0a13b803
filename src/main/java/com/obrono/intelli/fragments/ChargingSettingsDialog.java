/*
 * A settings dialog that lets the user limit automatic upload to a daily time window, with a
 * checkbox to turn the window on and two buttons to pick its start and end times. build() sets the
 * title, layout, Save and Cancel actions and callbacks. Once the dialog is built,
 * onMaterialDialogBuildDone binds the views and shows the stored state. Edits stay in this
 * object's fields until Save writes them to preferences. Save then resets the schedule alarms and
 * starts or stops the backup service. Cancel discards the edits.
 */
package com.obrono.intelli.fragments;

import android.app.TimePickerDialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;

import com.obrono.intelli.R;
import com.obrono.intelli.entities.AnalyticsTracker;
import com.obrono.intelli.entities.ScheduleTime;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.utility.AppDateAndTimeUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.ScheduleTimeUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.utility.ToastUtil;
import com.rey.material.app.Dialog;
import com.rey.material.widget.Button;

public class ChargingSettingsDialog extends MaterialDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, MaterialDialog.MaterialDialogBuildDone, MaterialDialog.MaterialDialogCallBack {
    /**
     * Working copies read when the dialog is constructed; the checkbox and pickers change only
     * these three fields, and nothing is persisted until onPositiveActionClicked runs.
     */
    private boolean isUploadIntervalEnabled = BackupControlUtil.isUploadIntervalEnabled(mContext);
    private ScheduleTime scheduleTimeFrom = ScheduleTimeUtil.getScheduleTime(mContext);
    private ScheduleTime scheduleTimeTo = ScheduleTimeUtil.getScheduleTimeTo(mContext);
    private Button txtFrom;
    private Button txtTo;
    private CheckBox cbBetween;
    private View hoover;

    public ChargingSettingsDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public ChargingSettingsDialog build() {
        setTitle(R.string.upload_settings_customize_auto_upload);
        setCustomView(R.layout.upload_settings_customize_auto_upload, this);
        setPositiveAction(R.string.general_save);
        setNegativeAction(R.string.general_Cancel);
        setCallBack(this);
        super.build();
        return this;
    }

    @Override
    public void onMaterialDialogBuildDone(Dialog dialog) {
        //get elements
        TextView txt1 = findViewById(R.id.txtText1);
        // These fields stay null until the dialog is built, so handleBetweenView and
        // handleScheduleTimeView can only run from here onward.
        txtFrom = findViewById(R.id.txtFrom);
        txtTo = findViewById(R.id.txtTo);
        cbBetween = findViewById(R.id.cbBetween);
        hoover = findViewById(R.id.hover_view);

        //set click listeners
        txtFrom.setOnClickListener(this);
        txtTo.setOnClickListener(this);
        cbBetween.setOnCheckedChangeListener(this);

        // The listener is already attached, so setChecked inside this call reaches
        // onCheckedChanged whenever the stored flag differs from the checkbox's current state.
        handleBetweenView(isUploadIntervalEnabled);
        handleScheduleTimeView();
    }

    @Override
    public void onPositiveActionClicked() {
        // The flag is always saved, but the times and the service are touched only when the window
        // is enabled, so turning it off leaves the previous times stored.
        SharedPrefUtil.setUploadIntervalEnabled(mContext, isUploadIntervalEnabled);

        if (isUploadIntervalEnabled) {
            ScheduleTimeUtil.setScheduleTime(mContext, scheduleTimeFrom);
            ScheduleTimeUtil.setScheduleTimeTo(mContext, scheduleTimeTo);
            ScheduleTimeUtil.resetScheduleAlarmsIfNeeded(mContext);

            // A running service is stopped only if the auto-upload conditions no longer hold under
            // the new window; a stopped service is started and left to decide for itself.
            if (BackupService.isServiceRunning()) {
                if (!BackupControlUtil.areAutoUploadConditionsMet(mContext)) {
                    BackupControlUtil.stopBackupService(mContext, getClass());
                }
            } else {
                BackupControlUtil.startBackupService(mContext, true, getClass());
            }
        }
    }


    @Override
    public void onNegativeActionClicked() {

    }

    /**
     * Keeps the field, checkbox, both time buttons and the overlay in step; the overlay is visible
     * only while the window is disabled, covering the time buttons.
     */
    private void handleBetweenView(boolean isChecked) {
        isUploadIntervalEnabled = isChecked;
        cbBetween.setChecked(isChecked);
        txtFrom.setEnabled(isChecked);
        txtTo.setEnabled(isChecked);
        hoover.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    private void handleScheduleTimeView() {
        txtFrom.setText(scheduleTimeFrom.getSimpleDateFormat(mContext));
        txtTo.setText(scheduleTimeTo.getSimpleDateFormat(mContext));
    }


    // region OnClickListeners

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtFrom:
                // The picker opens at the endpoint's current time, and the boolean tells the
                // callback which endpoint to replace.
                showTimePickerDialog(scheduleTimeFrom.getHour(), scheduleTimeFrom.getMin(), true);
                break;
            case R.id.txtTo:
                showTimePickerDialog(scheduleTimeTo.getHour(), scheduleTimeTo.getMin(), false);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbBetween:
                handleBetweenView(isChecked);

                AnalyticsTracker tracker = new AnalyticsTracker(mContext);
                tracker.registerSettingChanged("Charging With Schedule Toggle", isChecked ? 1L : 0L);
                break;
        }
    }

    //endregion

    // region Custom methods

    private void showTimePickerDialog(int hour, int min, final boolean isSetFrom) {
        new android.app.TimePickerDialog(new ContextThemeWrapper(mContext, R.style.TimePickerTheme), new android.app.TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                final ScheduleTime newTime = new ScheduleTime(hourOfDay, minute);

                if (isSetFrom) {
                    // Only equal endpoints are rejected: with To at 22:00, picking 22:00 as From
                    // shows a toast and keeps the old From, while picking 23:00 is accepted even
                    // though it is later than To.
                    if (newTime.compareTo(scheduleTimeTo) == 0) {
                        ToastUtil.show(mContext, R.string.invalid_time_schedule);
                        return;
                    }
                    scheduleTimeFrom = newTime;
                } else {
                    if (newTime.compareTo(scheduleTimeFrom) == 0) {
                        ToastUtil.show(mContext, R.string.invalid_time_schedule);
                        return;
                    }
                    scheduleTimeTo = newTime;
                }

                // The button labels are refreshed only after a time is accepted; a rejected pick
                // returns before this point.
                handleScheduleTimeView();
            }
        }, hour, min, AppDateAndTimeUtil.is24HourFormat(mContext)).show();
    }

}
