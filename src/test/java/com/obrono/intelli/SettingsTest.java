/*
 * Tests settings screens on a fresh AppHost each: scheduled automatic backup and the conditions
 * that let its alarm start a backup, sign-out, silenced notifications, the account dialog, and the
 * offline-favorites folder. Tests sign in through BackupTest, walk the screens with tap, which
 * finds views by the text they show, and check results through the shadowed system services or
 * BackupTest.storedFiles. scheduleAlarm finds the backup alarm by its AlarmType extra;
 * firingStartsBackup fires it and reports whether BackupService was asked to start; network and
 * battery set the conditions read when the alarm fires.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.activities.LoginActivity;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.BackupControlUtil;
import com.obrono.intelli.utility.DataStorage;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import device.DeviceContent;

/** Automatic backup on a schedule, notification settings, and signing out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void theScheduledAlarmStartsABackupWhenTheRulesAllow() throws Exception {
        // One camera photo, so a backup has something to upload.
        DeviceContent.addMedia(host.app, "DCIM/Camera/a.jpg", new byte[]{1, 2, 3}, "image/jpeg");
        BackupTest.signInAndActivate(host, "Photos");
        // Exact alarms are allowed but the battery exemption is not: turning auto upload on leads
        // to the system screen for it, and the user comes back without it and leaves at once.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        host.openDrawer();
        tap("Settings");
        tap(host.app.getString(R.string.upload_settings_customize_auto_upload));
        host.click("toggleAutoUpload");
        host.click("btn_grant_permission");
        host.back();
        host.back();
        host.settle(1500);

        // The app is exempted from battery optimisation; turning auto upload on leads to the
        // system screen for exact alarms, and once they are allowed there auto upload is on.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        shadowOf((PowerManager) host.app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(host.app.getPackageName(), true);
        tap(host.app.getString(R.string.upload_settings_customize_auto_upload));
        host.click("toggleAutoUpload");
        host.click("btn_grant_permission");
        // The permission is granted while the user is on the system screen, so the app finds it on
        // return and turns auto upload on.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        host.back();
        assertTrue(((CompoundButton) host.find("toggleAutoUpload")).isChecked());
        assertTrue(BackupControlUtil.isAutoUploadEnabled(host.app));
        // The charging dialog opens on the stored upload window (off), and saving keeps it off.
        TextView charging = (TextView) host.find("rbCharging");
        ((Spanned) charging.getText()).getSpans(0, charging.length(), ClickableSpan.class)[0].onClick(charging);
        host.settle(300);
        assertFalse(((CheckBox) host.find("cbBetween")).isChecked());
        tap(host.app.getString(R.string.general_save));
        assertFalse(BackupControlUtil.isUploadIntervalEnabled(host.app));
        host.click("rbSchedule");
        // The picker is set to the current hour and minute; the alarm must still lie in the
        // future, e.g. picking 14:05 at 14:05:30 passes only with a later 14:05.
        Calendar now = Calendar.getInstance();
        host.click("txtAt");
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(host.app.getString(R.string.general_save));

        ShadowAlarmManager.ScheduledAlarm alarm = scheduleAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        // Compares minutes of the day: 14:05 gives 14 * 60 + 5 = 845 on both sides.
        assertEquals(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE), at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));

        // A reboot clears the alarms; the boot broadcast sets them again.
        AlarmManager alarmManager = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
        // Cancelling every alarm stands for what a reboot does.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarmManager).getScheduledAlarms())
            alarmManager.cancel(a.operation);
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.settle(300);
        // scheduleAlarm throws when no backup alarm exists, so this call is the check that the
        // boot broadcast set it again.
        scheduleAlarm();
        // An update of the app schedules the backup job again.
        JobScheduler jobScheduler = (JobScheduler) host.app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.cancelAll();
        host.app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        host.settle(300);
        // Exactly one pending job: the update must schedule the job once.
        assertEquals(1, jobScheduler.getAllPendingJobs().size());

        // "Wi-Fi only" (the default) on mobile data, or a battery below the minimum while unplugged: no backup.
        network(ConnectivityManager.TYPE_MOBILE);
        battery(80, 0);
        assertFalse(firingStartsBackup());
        network(ConnectivityManager.TYPE_WIFI);
        // On Wi-Fi, 20 % unplugged fails the battery minimum; plugged into AC the same level
        // passes.
        battery(20, 0);
        assertFalse(firingStartsBackup());
        battery(20, BatteryManager.BATTERY_PLUGGED_AC);
        assertTrue(firingStartsBackup());

        // Waits at least two rounds (1 s) so the service can start, then until it stops, at most
        // 120 × 500 ms = 60 s.
        for (int i = 0; i < 120 && (i < 2 || BackupService.isServiceRunning()); i++) host.settle(500);
        // The stored map's string form must list only the one camera file.
        assertEquals("{1/50/DCIM/Camera/a.jpg=1}", BackupTest.storedFiles(host).toString());
    }

    @Test
    public void signOutClearsTheSessionAndShowsSignIn() throws Exception {
        BackupTest.signInAndActivate(host, "Photos");
        host.openDrawer();
        tap("Settings");
        tap(host.app.getString(R.string.signout));
        // The second tap hits the confirmation, since tap searches an open dialog first.
        tap(host.app.getString(R.string.signout));

        assertEquals(LoginActivity.class, host.current().getClass());
        assertFalse(AppUtil.isLoggedInUser(host.app));
        assertEquals("", new UserInfoUtil(host.app).getUsrEmail());
        // A fresh launch also lands on sign-in, so the cleared session persists.
        assertEquals(LoginActivity.class, host.launch().getClass());
    }

    /** With notifications switched off in the settings, a finished backup shows no notification. */
    @Test
    public void notificationsOffSilenceTheFinishedBackup() throws Exception {
        DeviceContent.addMedia(host.app, "DCIM/Camera/a.jpg", new byte[]{1, 2, 3}, "image/jpeg");
        BackupTest.signInAndActivate(host, "Photos");
        host.openDrawer();
        tap("Settings");
        tap(host.app.getString(R.string.title_notifications));
        tap(host.app.getString(R.string.title_notifications));
        host.back();
        host.back();

        BackupTest.backUpNow(host);
        assertEquals("{1/50/DCIM/Camera/a.jpg=1}", BackupTest.storedFiles(host).toString());
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow counts posted notifications; none may remain after the backup.
        assertEquals(0, shadowOf(nm).size());
    }

    /** The account dialog shows the account; its actions lead to the store, or back to the server's fresh figures. */
    @Test
    public void accountDialogLeadsToTheStoreOrSyncsTheDashboard() throws Exception {
        BackupTest.signInAndActivate(host, "Photos");
        host.openDrawer();
        host.click("\"Settings\"");
        host.click("\"Account\"");
        String screen = host.screen();
        // The screen dump is the failure message, so a mismatch shows what was displayed.
        assertTrue(screen, screen.contains("me@example.com") && screen.contains("5.0 GB") && screen.contains("1/2"));
        host.click("\"" + host.app.getString(R.string.general_upgrade_now) + "\"");
        ViewPager pager = (ViewPager) host.find("pager");
        assertEquals(host.app.getString(R.string.store_tab_title), pager.getAdapter().getPageTitle(pager.getCurrentItem()));

        host.openDrawer();
        host.click("\"Settings\"");
        host.click("\"Account\"");
        // 7L << 30 is 7 × 1,073,741,824 bytes, which the dashboard must show as 7.00 GB after
        // syncing.
        host.server.setPlanCapacity("me@example.com", 7L << 30);
        host.click("\"" + host.app.getString(R.string.setting_SyncAcountTitle) + "\"");
        host.settle(4000);
        assertEquals(DashboardActivity.class, host.current().getClass());
        assertEquals("0.00 B / 7.00 GB", ((TextView) host.find("dashboard_progress_instant_label_textView")).getText().toString());
    }

    private ShadowAlarmManager.ScheduledAlarm scheduleAlarm() {
        AlarmManager alarmManager = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarmManager).getScheduledAlarms()) {
            // Alarms whose intent lacks the extra read -1 and never match the ordinal.
            if (shadowOf(a.operation).getSavedIntent().getIntExtra("AlarmType", -1) == Enumeration.AlarmType.BackupSchedule.ordinal())
                return a;
        }
        // Used as an assertion by callers that only need the alarm to exist.
        throw new AssertionError("no backup schedule alarm is set");
    }

    /** The alarm goes off; true when the app then asks to start the backup service. */
    private boolean firingStartsBackup() {
        ShadowAlarmManager.ScheduledAlarm alarm = scheduleAlarm();
        AlarmManager alarmManager = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarmManager).fireAlarm(alarm);
        // Idling the main looper runs the receiver the alarm's intent reaches.
        shadowOf(Looper.getMainLooper()).idle();
        // Peek leaves the intent queued; a null means no service start was requested.
        Intent started = shadowOf(host.app).peekNextStartedService();
        return started != null && new ComponentName(host.app, BackupService.class).equals(started.getComponent());
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected, available network of the given type becomes the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED));
    }

    private void battery(int level, int plugged) {
        // Sticky so a later read of the battery state gets this intent; a scale of 100 makes the
        // level a percentage, e.g. 20 of 100 is 20 %.
        host.app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    /**
     * With offline favorites on, the user picks a folder that already holds files and a favorites
     * folder of an earlier choice: the copies go to that favorites folder, not among the files.
     */
    @Test
    public void offlineFavoritesKeepToTheFavoritesFolderOfTheChosenOne() throws Exception {
        // The chosen folder holds a file and a favorites folder named after the app's resource
        // string.
        File chosen = new File(Environment.getExternalStorageDirectory(), "Pictures");
        File favorites = new File(chosen, host.app.getString(R.string.zoolz_favorite_folder_name));
        favorites.mkdirs();
        Files.write(new File(chosen, "holiday.jpg").toPath(), new byte[]{1, 2, 3});
        BackupTest.signInAndActivate(host, "Photos");

        host.openDrawer();
        tap("Settings");
        tap(host.app.getString(R.string.general_favorites));
        tap(host.app.getString(R.string.download_favorites_settings));
        tap(host.app.getString(R.string.choose_path));
        tap("Pictures");
        tap(host.app.getString(android.R.string.ok));
        // The path must be the existing favorites subfolder, not the chosen folder itself.
        assertEquals(favorites.getPath(), DataStorage.getFavoritesPath(host.app));
    }

    /** The user taps what shows text: a row of a list, or a view that takes taps (in the dialog, if one is open). */
    private void tap(String text) throws Exception {
        // An open dialog is searched instead of the activity's window.
        View root = host.dialog() != null ? host.dialog().getWindow().getDecorView() : host.current().getWindow().getDecorView();
        // List rows are tried first, since their text may be off screen or unbound.
        if (!tapRow(root, text)) {
            List<View> found = new ArrayList<>();
            collect(root, text, found);
            View v = found.isEmpty() ? null : found.get(0);
            // The last match with click listeners wins; without one the first match is kept.
            for (View f : found)
                if (f.hasOnClickListeners()) v = f;
            if (v == null) throw new IllegalArgumentException("no " + text + " on\n" + host.screen());
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
        }
        host.settle(500);
    }

    /** Taps the row showing text in the list on top (the last one drawn): the screens stack in one container. */
    private static boolean tapRow(View root, String text) {
        List<ListView> lists = new ArrayList<>();
        lists(root, lists);
        // Walks the lists from the last one collected, the one drawn on top.
        for (int l = lists.size() - 1; l >= 0; l--) {
            ListView list = lists.get(l);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row is built fresh from the adapter, so text is found even for rows not
                // laid out.
                View row = list.getAdapter().getView(i, null, list);
                List<View> found = new ArrayList<>();
                collect(row, text, found);
                if (!found.isEmpty()) {
                    // Child index is the item position less the first visible one, e.g. item 5
                    // with 3 first is child 2; a null means the row is off screen and the built
                    // row is passed instead.
                    View shown = list.getChildAt(i - list.getFirstVisiblePosition());
                    list.performItemClick(shown != null ? shown : row, i, list.getAdapter().getItemId(i));
                    return true;
                }
            }
        }
        return false;
    }

    private static void lists(View v, List<ListView> lists) {
        // Only shown lists with an adapter count, so hidden screens in the same container are
        // skipped.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null && v.isShown()) lists.add((ListView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                lists(((ViewGroup) v).getChildAt(i), lists);
        }
    }

    private static void collect(View v, String text, List<View> found) {
        // contentEquals compares characters, so styled (Spanned) text matches plain text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), text, found);
        }
    }
}
