/*
 * Edits the automatic upload schedule in a dialog: the time of day, the repeat days and a minimum
 * battery level. The constructor loads the stored values, and they are written back only when the
 * positive action is pressed. build sets up the title, layout and actions. Once the layout exists,
 * onMaterialDialogBuildDone binds the three text rows, fills them and sends their clicks to
 * onClick. Each row opens its own picker (a time picker, a day list backed by CustomAdapter, or a
 * seek bar), which changes only the in-memory fields and refreshes that row's text. Saving stores
 * all three values, switches the upload status to scheduled and resets alarms; both save and
 * cancel tell the listener.
 */
package com.obrono.intelli.fragments;

import android.app.TimePickerDialog;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.obrono.intelli.R;
import com.obrono.intelli.base.BaseFragmentActivity;
import com.obrono.intelli.entities.ScheduleTime;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppDateAndTimeUtil;
import com.obrono.intelli.utility.AppResUtil;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.ScheduleTimeUtil;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.rey.material.app.Dialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class ScheduleSettingsDialog extends MaterialDialog implements View.OnClickListener, MaterialDialog.MaterialDialogBuildDone, MaterialDialog.MaterialDialogCallBack {

    /**
     * Kept as the activity type because the pickers and the adapter need its layout inflater and
     * string resources.
     */
    private BaseFragmentActivity mContext;

    /**
     * The time picker changes this object directly; it is written to storage only in
     * onPositiveActionClicked.
     */
    private ScheduleTime scheduleTime;
    /**
     * Ordinals of the chosen UploadRepeatDays values; this is the selection that is displayed and
     * saved.
     */
    private ArrayList<Integer> selected_daysOrdinals;
    /**
     * Scratch copy edited while the repeat dialog is open, so toggles are lost unless OK is
     * pressed; CustomAdapter reads check state from it, so it must be assigned before the adapter
     * draws.
     */
    private ArrayList<Integer> selected_daysOrdinal_temp;
    private int minBatteryLevel;

    //TextView
    private TextView txtAt, txtRepeatDays, txtBatteryLevel;



    /**
     * Recreated each time the repeat dialog opens.
     */
    private CustomAdapter adapter_repeat;

    public interface ScheduleSettingsDialogCallback
    {
        void onCancelSchedule();
        void onSaveSchedule();
    }
    private ScheduleSettingsDialogCallback mListener;

    /**
     * Stored settings are read here so the rows and pickers start from the current values, not
     * defaults.
     */
    public ScheduleSettingsDialog(BaseFragmentActivity context,ScheduleSettingsDialogCallback listener)
    {
        super(context);

        mContext = context;

        scheduleTime = ScheduleTimeUtil.getScheduleTime(mContext);
        selected_daysOrdinals = SharedPrefUtil.getBackupDaysListOrdinals(mContext);
        minBatteryLevel = BackupControlUtil.getMinimumBatteryLevel(context);

        mListener = listener;
    }

    /**
     * The custom layout is registered with this as its build-done hook, so the view fields are
     * filled later in onMaterialDialogBuildDone, not here.
     */
    @Override
    public MaterialDialog build()
    {
        setTitle(R.string.set_upload_schedule_text);
        setCustomView(R.layout.upload_schedule_settings_layout,this);
        setPositiveAction(R.string.general_save);
        setNegativeAction(R.string.general_Cancel);
        setCallBack(this);
        super.build();

        return this;

    }

    /**
     * Views can be looked up only once the custom layout is inflated; the three update calls must
     * follow the field assignments or they would dereference null text views.
     */
    @Override
    public void onMaterialDialogBuildDone(Dialog dialog)
    {
        //TextView
        TextView txtAtFixed = (TextView) findViewById(R.id.txtAtFixed);
        txtAt = (TextView) findViewById(R.id.txtAt);

        TextView txtRepeatDaysFixed = (TextView) findViewById(R.id.txtRepeatDaysFixed);
        txtRepeatDays = (TextView) findViewById(R.id.txtRepeatDays);

        TextView txtBatteryLevelFixed = (TextView) findViewById(R.id.txtBatteryLevelFixed);
        txtBatteryLevel = (TextView) findViewById(R.id.txtBatteryLevel);

        AppUtil.setGravity(Gravity.START | Gravity.LEFT,txtAtFixed,txtRepeatDaysFixed,txtBatteryLevelFixed,txtAt,txtRepeatDays,txtBatteryLevel);

        //Click Listeners
        txtAt.setOnClickListener(this);
        txtRepeatDays.setOnClickListener(this);
        txtBatteryLevel.setOnClickListener(this);

        updateChargingView();
        handleScheduleTimeView();
        handleScheduleRepeatView();
    }

    /**
     * Stores the status, days, battery level and time, then asks for the alarms to be reset after
     * the new values are in place, and finally notifies the listener if one was given.
     */
    @Override
    public void onPositiveActionClicked()
    {
        SharedPrefUtil.setAutoUploadStatus(mContext, Enumeration.AutoUploadStatus.On_Schedule);
        SharedPrefUtil.setBackupDaysListOrdinals(mContext,selected_daysOrdinals);
        SharedPrefUtil.setMinimumBatteryLevel(mContext,minBatteryLevel);
        ScheduleTimeUtil.setScheduleTime(mContext, scheduleTime);

        ScheduleTimeUtil.resetScheduleAlarmsIfNeeded(mContext);

        if(mListener != null)
        {
            mListener.onSaveSchedule();
        }

    }

    @Override
    public void onNegativeActionClicked()
    {
        if(mListener != null)
        {
            mListener.onCancelSchedule();
        }
    }

    /**
     * Locale.US keeps the number in ASCII digits whatever the device locale is.
     */
    private void updateChargingView()
    {
        //TextView
        txtBatteryLevel.setText(String.format(Locale.US, mContext.getString(R.string.upload_settings_battery_level_text), minBatteryLevel));

    }

    //region Schedule View Methods
    private void handleScheduleTimeView()
    {
        //TextView
        txtAt.setText(scheduleTime.getSimpleDateFormat(mContext));
    }


    /**
     * Chooses the "none" or "everyday" string when ScheduleTimeUtil classifies the list that way;
     * otherwise it lists day names in ordinal order joined by ", ". For example, ordinals [3, 1]
     * sort to [1, 3], which builds "A, B, " (A and B being those days' names) and is trimmed to
     * "A, B".
     */
    private void handleScheduleRepeatView()
    {
        String text = "";

        if(ScheduleTimeUtil.isNoneDaysRepeat(selected_daysOrdinals))
        {
            text = mContext.getString(R.string.general_none);
        }
        else if(ScheduleTimeUtil.isEverydayRepeat(selected_daysOrdinals))
        {
            text = mContext.getString(R.string.Everyday_text);
        }
        else
        {
            // Sorts the saved selection list in place, so its stored order also becomes ascending.
            Collections.sort(selected_daysOrdinals);

            for (int i : selected_daysOrdinals)
            {
                text += Enumeration.UploadRepeatDays.toString(mContext, i) + ", ";
            }

            // Removes the trailing separator; the check stops substring from being called with -1
            // when the loop added nothing.
            if(text.lastIndexOf(", ") != -1)
            {
                text = text.substring(0, text.lastIndexOf(", "));
            }
        }

        //TextView
        txtRepeatDays.setText(text);
    }

    //endregion

    //region Dialog Show Methods
    @Override
    public void onClick(View v)
    {

        // Picks the picker by the clicked view's id; other ids are ignored.
        switch (v.getId())
        {
            case R.id.txtAt:
                showTimePickerDialog(scheduleTime.getHour(), scheduleTime.getMin());
                break;
            case R.id.txtRepeatDays:
                showScheduleRepeatDialog();
                break;
            case R.id.txtBatteryLevel:
                showBatteryPercentageDialog();
                break;
        }
    }

    /**
     * Uses the device's 12/24-hour setting; a chosen time updates scheduleTime and the row at once
     * but is not stored until save.
     */
    private void showTimePickerDialog(int hour, int min)
    {
        TimePickerDialog timePickerDialog = new TimePickerDialog(new ContextThemeWrapper(mContext, R.style.TimePickerTheme), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int timeHour, int timeMin) {

                scheduleTime.setHour(timeHour);
                scheduleTime.setMin(timeMin);

                handleScheduleTimeView();
            }
        }, hour, min, AppDateAndTimeUtil.is24HourFormat(mContext));


        // AlertDialog creates its buttons when it is first shown, so getButton must come after
        // show(); the try means a failure here only leaves the default button color.
        timePickerDialog.show();
        try {
            Button positiveButton = timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setTextColor(ContextCompat.getColor(mContext, R.color.defaultAccentColor));
            }
        } catch (Exception e) {

        }
    }

    private void showScheduleRepeatDialog()
    {
        // Edits go to a copy so that closing the dialog without OK discards them.
        selected_daysOrdinal_temp = new ArrayList<>(selected_daysOrdinals);
        adapter_repeat = new CustomAdapter();

        //ListView
        ListView listView = (ListView) mContext.getLayoutInflater().inflate(R.layout.listview_layout,null);
        listView.setAdapter(adapter_repeat);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Enumeration.UploadRepeatDays uploadRepeatDays = adapter_repeat.getItem(position);

                if(selected_daysOrdinal_temp.contains(uploadRepeatDays.ordinal()))
                {
                    // Boxing to Integer selects remove(Object), which removes the value;
                    // remove(int) with ordinal 3 would instead drop the fourth element.
                    selected_daysOrdinal_temp.remove(new Integer(uploadRepeatDays.ordinal()));
                }
                else
                {
                    selected_daysOrdinal_temp.add(uploadRepeatDays.ordinal());
                }

                // Redraws the checkboxes, since getView reads their state from the scratch list.
                adapter_repeat.notifyDataSetChanged();

            }
        });

        //Dialog
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle(R.string.general_repeat);
        dialog.setContentView(listView);
        dialog.positiveAction(getString(R.string.general_OK));
        dialog.positiveActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The real selection is replaced only here, on OK.
                selected_daysOrdinals = new ArrayList<>(selected_daysOrdinal_temp);
                handleScheduleRepeatView();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Maps percentages onto seek bar steps of 5 using progress = (level - min) / step and level =
     * min + progress * step. For example, with min 10 and max 100 the bar has 18 steps, level 35
     * gives progress 5, and progress 5 gives 35 again.
     */
    private void showBatteryPercentageDialog()
    {
        final int min = mContext.getResources().getInteger(R.integer.BatteryLevelMin);
        final int max = mContext.getResources().getInteger(R.integer.BatteryLevelMax);
        final int step = 5;

        //Views
        View view = mContext.getLayoutInflater().inflate(R.layout.settings_batterylevelpicker, null);

        //TextView
        TextView txtText1 = view.findViewById(R.id.txtText1);
        final TextView tvPercent = view.findViewById(R.id.tvPercent);

        //SeekBar
        final SeekBar mSeek = view.findViewById(R.id.seek);

        txtText1.setText(String.format(getString(R.string.battery_percent_dialog_text1),AppResUtil.getAppName(mContext)));
        tvPercent.setText(String.format(Locale.US,"%d%%",minBatteryLevel));
        mSeek.setMax((max - min) / step);
        // Integer division rounds an off-step level down (37 gives progress 5); the label still
        // shows 37 until the bar moves.
        mSeek.setProgress((minBatteryLevel - min) / step);
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                tvPercent.setText(String.format(Locale.US,"%d%%",min + progress * step));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle(R.string.change_battery_level_text);
        dialog.setContentView(view);
        dialog.positiveAction(getString(R.string.general_OK));
        dialog.positiveActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The value is read back from the label, so the saved level always matches what
                // was shown; the label is only ever written with Locale.US "%d%%", which parses
                // once the percent sign is stripped.
                String percentageStr = tvPercent.getText().toString().replace("%", "");
                minBatteryLevel = Integer.valueOf(percentageStr);
                updateChargingView();
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    //endregion

    /**
     * CLASSES
     */

    //region CLASS CUSTOM ADAPTER

    /**
     * The Class CustomAdapter
     */
    private class CustomAdapter extends BaseAdapter
    {
        /**
         * Two parallel lists indexed the same way, Sunday first: the display names drive getCount
         * and the row text, and the enum tags drive getItem and the check state.
         */
        private ArrayList<String> days_list;
        private ArrayList<Enumeration.UploadRepeatDays> tags_list;

        public CustomAdapter()
        {
            String[] days = {
                    mContext.getString(R.string.general_day_sunday),
                    mContext.getString(R.string.general_day_monday),
                    mContext.getString(R.string.general_day_tuesday),
                    mContext.getString(R.string.general_day_wednesday),
                    mContext.getString(R.string.general_day_thursday),
                    mContext.getString(R.string.general_day_friday),
                    mContext.getString(R.string.general_day_saturday)

            };
            Enumeration.UploadRepeatDays[] tags = {
                    Enumeration.UploadRepeatDays.SUN,
                    Enumeration.UploadRepeatDays.MON,
                    Enumeration.UploadRepeatDays.TUE,
                    Enumeration.UploadRepeatDays.WED,
                    Enumeration.UploadRepeatDays.THU,
                    Enumeration.UploadRepeatDays.FRI,
                    Enumeration.UploadRepeatDays.SAT
            };

            days_list = new ArrayList<>(Arrays.asList(days));
            tags_list = new ArrayList<>(Arrays.asList(tags));
        }

        @Override
        public int getCount()
        {
            return days_list.size();

        }

        @Override
        public Enumeration.UploadRepeatDays getItem(int position)
        {
            return tags_list.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The list is fixed, so the position serves as the id.
            return position;
        }

        /**
         * Recycles rows through ViewHolder, so findViewById runs only when a row is first
         * inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {

            ViewHolder holder;

            if (convertView == null)
            {
                convertView = mContext.getLayoutInflater().inflate(R.layout.schedule_repeat_row_layout, parent, false);

                holder = new ViewHolder();
                holder.txtDay = convertView.findViewById(R.id.txtDay);
                holder.cbCheck = convertView.findViewById(R.id.cbCheck);
                convertView.setTag(holder);

            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            Enumeration.UploadRepeatDays uploadRepeatDays = getItem(position);

            holder.txtDay.setText(days_list.get(position));

            // Set on every bind, because a recycled row would otherwise keep the check of the row
            // it last showed.
            boolean isChecked = selected_daysOrdinal_temp.contains(uploadRepeatDays.ordinal());
            holder.cbCheck.setChecked(isChecked);

            return convertView;

        }

        private class ViewHolder {
            MaterialCheckBox cbCheck;
            TextView txtDay;
        }
    }
    //endregion
}
