/*
 * Arms and cancels AlarmManager broadcasts to AlarmReceiver, one per alarm type, and works out the
 * next backup time from the schedule time and repeat days stored in shared preferences. Each
 * PendingIntent uses the AlarmType ordinal as its request code, so a cancel method matches what a
 * set method registered. resetScheduleAlarmsIfNeeded is the main entry: it cancels and then
 * re-arms the backup schedule alarm and the upload reminder. getNextRepeatDayInterval gives a
 * whole-day offset, and getNextScheduleTime turns it into an absolute epoch-millis trigger time.
 */
package com.obrono.intelli.utility;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.obrono.intelli.entities.ScheduleTime;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.services.AlarmReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class ScheduleTimeUtil {

    public ScheduleTimeUtil()
    {
    }

    /**
     * Extras are ignored when PendingIntents are matched, so this bare intent with the
     * BackupSchedule request code still finds the one setAlarm registered with an AlarmType extra.
     */
    public static void cancelScheduleAlarms(Context context) {
		final AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent;
		// From Android S a mutability flag must be given when creating a PendingIntent, so
		// FLAG_IMMUTABLE is passed there and 0 on older releases.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getBroadcast(context,
					Enumeration.AlarmType.BackupSchedule.ordinal(), intent,
					PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getBroadcast(context,
					Enumeration.AlarmType.BackupSchedule.ordinal(), intent, 0);
		}
		alarmManager.cancel(pendingIntent);
		// Cancelling the PendingIntent as well as the alarm removes the token itself, not just the
		// scheduled delivery.
		pendingIntent.cancel();
	}

	/**
	 * A stored date of 0 means no notification date was ever saved, so both notification
	 * preferences are set up first; then a one-shot AutoUploadReminder alarm is armed for 24 hours
	 * from now.
	 */
	public static void setDailyAlarm(Context context){
		if(SharedPrefUtil.getLastServiceNotificationShownDate(context) == 0){
			SharedPrefUtil.setIsServiceNotificationShownBefore(context, false);
			SharedPrefUtil.setLastServiceNotificationShownDate(context, System.currentTimeMillis());
		}

		// 1000*60*60*24 = 86,400,000, which fits in an int, so the product does not overflow
		// before it is widened to long.
		long repeatInterval = 1000 * 60 * 60 * 24;	//one day
		long triggerTime = System.currentTimeMillis() + repeatInterval;

		Intent intentAlarm = new Intent(context, AlarmReceiver.class);
		intentAlarm.putExtra("AlarmType", Enumeration.AlarmType.AutoUploadReminder.ordinal());

		G9Log.getInstance(context, ScheduleTimeUtil.class).Log("AlarmReceiver: create intent: " + triggerTime);

		PendingIntent pendingIntent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getBroadcast(context,
					Enumeration.AlarmType.AutoUploadReminder.ordinal(), intentAlarm,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getBroadcast(context,
					Enumeration.AlarmType.AutoUploadReminder.ordinal(), intentAlarm, 0);
		}
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// Exact and allowed in Doze from S on; resetScheduleAlarmsIfNeeded checks
			// canScheduleExactAlarms before reaching here. Older releases use the inexact set.
			alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
		}
	}

	public static void setDailyAlarm(Context context, Enumeration.AlarmType type, long delay){
		if(SharedPrefUtil.getLastServiceNotificationShownDate(context) == 0){
			SharedPrefUtil.setIsServiceNotificationShownBefore(context, false);
			SharedPrefUtil.setLastServiceNotificationShownDate(context, System.currentTimeMillis());
		}

		long repeatInterval = 1000 * 60 * 60 * 24;	//one day

		// delay is used as an absolute epoch-millis base, not a duration: passing the current time
		// gives the same moment tomorrow.
		long triggerTime = delay + repeatInterval;

		Intent intentAlarm = new Intent(context, AlarmReceiver.class);
		intentAlarm.putExtra("AlarmType", type.ordinal());

		PendingIntent pendingIntent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// Without FLAG_UPDATE_CURRENT an existing matching PendingIntent is reused with its
			// old extras; its AlarmType extra carries the same ordinal anyway.
			pendingIntent = PendingIntent.getBroadcast(context,
					type.ordinal(), intentAlarm,
					PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getBroadcast(context,
					type.ordinal(), intentAlarm, 0);
		}

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
	}

	public static void setSpecialOfferAlarm(Context context, Enumeration.AlarmType type
			, long currentTime, long nextOfferShowTime, String notificationType) {

		// Example: currentTime 1,000,000 and nextOfferShowTime 3,600,000 fire at 4,600,000, one
		// hour after currentTime.
		long actualShowTime = currentTime + nextOfferShowTime;
		Intent intent = new Intent(context, AlarmReceiver.class);
		Bundle bundle = new Bundle();
		bundle.putInt("AlarmType", type.ordinal());
		bundle.putString("notificationType", notificationType);
		intent.putExtras(bundle);

		// FLAG_UPDATE_CURRENT replaces the extras of a pending offer alarm of the same type, so
		// the latest notificationType is the one delivered.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
				type.ordinal(), intent, PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_IMMUTABLE);

		final AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// offer alarm fires only once
		alarmManager.set(AlarmManager.RTC_WAKEUP, actualShowTime, pendingIntent);
	}

	/**
	 * Counterpart of setDailyAlarm(Context), matched by the AutoUploadReminder request code.
	 */
	public static void cancelDailyAlarm(Context context){
		final AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getBroadcast(context,
					Enumeration.AlarmType.AutoUploadReminder.ordinal(), intent,
					PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getBroadcast(context,
					Enumeration.AlarmType.AutoUploadReminder.ordinal(), intent, 0);
		}
		alarmManager.cancel(pendingIntent);
		pendingIntent.cancel();
	}

	/**
	 * Cancels the alarm of any given type, such as ones set by setDailyAlarm(Context, AlarmType,
	 * long) or setSpecialOfferAlarm.
	 */
	public static void cancelDailyAlarm(Context context, Enumeration.AlarmType alarmType){
		final AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getBroadcast(context,
					alarmType.ordinal(), intent,
					PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getBroadcast(context, alarmType.ordinal(), intent, 0);
		}
		alarmManager.cancel(pendingIntent);
		pendingIntent.cancel();
	}

	public static void resetScheduleAlarmsIfNeeded(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// From S, if exact alarms are not permitted, the method returns and leaves every
			// existing alarm unchanged.
			if (!alarmManager.canScheduleExactAlarms()) {
				return;
			}
		}

		// With auto upload off, only the reminder is re-armed and the backup schedule alarm is
		// left as it is.
		if (!BackupControlUtil.isAutoUploadEnabled(context)){
			cancelDailyAlarm(context);
			setDailyAlarm(context);
			return;
		}

		// Cancelling first matters because setScheduleAlarms may arm nothing, so without it a
		// stale schedule alarm would remain.
		cancelScheduleAlarms(context);
		setScheduleAlarms(context);
		cancelDailyAlarm(context);
		setDailyAlarm(context);
	}
	
	/**
	 * On_Charging with the upload interval enabled arms the next occurrence of the schedule time,
	 * today or tomorrow. Any other status arms only when repeat days exist. Otherwise nothing is
	 * set.
	 */
	private static void setScheduleAlarms(Context context) {
		Enumeration.AutoUploadStatus autoBackupStatus = BackupControlUtil.getAutoUploadStatus(context);
		
		if(autoBackupStatus == Enumeration.AutoUploadStatus.On_Charging){
			if(BackupControlUtil.isUploadIntervalEnabled(context)){
				setAlarm(context, getNextScheduleTime(context, 0));
			}
		} else if (!isNoneDaysRepeat(getScheduleRepeatDaysOrdinals(context))) {
			// set only for upcoming days of week
			long nextScheduleDetlay = ScheduleTimeUtil.getNextRepeatDayInterval(context);
			// A non-zero day offset is added to today's schedule time, so an offset of 3 days at
			// 02:00 fires at 02:00 three days from today.
			long nextRepeatTimeDetlay = ScheduleTimeUtil.getNextScheduleTime(context, nextScheduleDetlay);
			setAlarm(context, nextRepeatTimeDetlay);
		}
	}

	/**
	 * delay is the absolute trigger time in epoch millis; after arming, the resume-backup flag is
	 * cleared in preferences.
	 */
	private static void setAlarm(Context context, long delay){
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra("AlarmType", Enumeration.AlarmType.BackupSchedule.ordinal());

		PendingIntent pendingIntent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			pendingIntent = PendingIntent.getBroadcast(context,
					Enumeration.AlarmType.BackupSchedule.ordinal(),
					intent, PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_IMMUTABLE);
		} else {
			pendingIntent = PendingIntent.getBroadcast(context,
					Enumeration.AlarmType.BackupSchedule.ordinal(), intent, 0);
		}
		alarmManager.set(AlarmManager.RTC_WAKEUP, delay, pendingIntent);
		SharedPrefUtil.setResumeBackupStatus(context, false);
	}

	public static long getNextRepeatDayInterval(Context context) {
		ArrayList<Integer> scheduleDays = getScheduleRepeatDaysOrdinals(context);
		boolean isEveryDayRepeat = ScheduleTimeUtil.isEverydayRepeat(scheduleDays);

		long result = isEveryDayRepeat ? 0 : -1;
		Calendar date = Calendar.getInstance();
		// DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so this gives 0 for Sunday through 6 for
		// Saturday. It is compared against the stored day ordinals on the same scale.
		int today = date.get(Calendar.DAY_OF_WEEK) - 1; // 0-6 range

		// True only when compareTo returns exactly 1, not any positive value.
		Boolean todayScheduleDone = getScheduleTime(context).compareTo(new ScheduleTime()) == 1;
		if(scheduleDays.contains(today) && todayScheduleDone){
			result = 0;
		} else {
			// The list is sorted ascending, so the first entry greater than today is the nearest
			// later day this week.
			Iterator<Integer> iterator = scheduleDays.iterator();
			while (iterator.hasNext()) {
				int next = iterator.next();

				if (next > today) {
					result = next - today;
					break;
				}
			}
			// Wraps to the earliest day of next week, e.g. days [1,3] with today 5 give 1 + (7 -
			// 5) = 3. get(0) needs a non-empty list, which setScheduleAlarms checks before
			// calling. For an every-day list on Saturday the result starts at 0, not -1, so it
			// stays 0.
			if (result == -1)
				result = scheduleDays.get(0) + (7 - today);
		}
		// result is long, so the product is computed in long: 3 days gives 259,200,000 ms.
		result = result * (1000*60*60*24); // -> day interval convert to millis and return;
		return result;
	}

	/**
	 * Stored as the toString form, which getScheduleTime reads back through convertToTime.
	 */
	public static void setScheduleTime(Context context, ScheduleTime scheduleTime){
		SharedPrefUtil.setAutoBackupScheduleTime(context, scheduleTime.toString());
	}

	public static ScheduleTime getScheduleTime(Context context){
		ScheduleTime tempScheduleTime;
		String scheduleTimeString = SharedPrefUtil.getAutoBackupScheduleTime(context);
		if(AppUtil.isNullOrEmpty(scheduleTimeString)){
			// This default is returned but never written back to preferences.
			tempScheduleTime = new ScheduleTime(2, 0);
		} else {
			tempScheduleTime = new ScheduleTime();
			tempScheduleTime.convertToTime(scheduleTimeString);
		}
		return tempScheduleTime;
	}

	public static void setScheduleTimeTo(Context context, ScheduleTime scheduleTime){
		// End time is stored and read in the same way, under a separate key, with its own default.
		SharedPrefUtil.setAutoBackupScheduleEndTime(context, scheduleTime.toString());
	}

	public static ScheduleTime getScheduleTimeTo(Context context){
		ScheduleTime tempScheduleTimeTo;
		String scheduleTimeStringTo = SharedPrefUtil.getAutoBackupScheduleEndTime(context);
		if(AppUtil.isNullOrEmpty(scheduleTimeStringTo)){
			tempScheduleTimeTo = new ScheduleTime(6, 0);
		} else {
			tempScheduleTimeTo = new ScheduleTime();
			tempScheduleTimeTo.convertToTime(scheduleTimeStringTo);
		}
		return tempScheduleTimeTo;
	}

	public static long getNextScheduleTime(Context context, long nextScheduleDetlay) {
		ScheduleTime time = getScheduleTime(context);
		// The calendar keeps today's date and the current milliseconds; only hour, minute and
		// second are replaced.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, time.getHour());
		calendar.set(Calendar.MINUTE, time.getMin());
		calendar.set(Calendar.SECOND, 0);
		long resultMillis = calendar.getTimeInMillis();
		Boolean scheduleTimeOver = System.currentTimeMillis() > resultMillis;
		// with no delay and today's time already passed, move to the same time tomorrow
		if(!scheduleTimeOver || nextScheduleDetlay != 0) {
			resultMillis = resultMillis + nextScheduleDetlay;
		} else {
			resultMillis = resultMillis + (1000*60*60*24);
		}

		return resultMillis;
	}

	public static ArrayList<Integer> getScheduleRepeatDaysOrdinals(Context context) {
		ArrayList<Integer> backupDaysListOrdinals = SharedPrefUtil.getBackupDaysListOrdinals(context);

		// Sorted in place in ascending order; getNextRepeatDayInterval relies on this for its scan
		// and for taking get(0) as the earliest day.
		Collections.sort(backupDaysListOrdinals, new Comparator<Integer>() {
			@Override
			public int compare(Integer integer1, Integer integer2) {
				if (integer1 < integer2) {
					return -1;
				} else if (integer1 > integer2) {
					return 1;
				} else {
					return 0;
				}
			}
		});
		return backupDaysListOrdinals;
	}

	public static boolean isEverydayRepeat(ArrayList<Integer> scheduleDays){
		// Exactly seven entries counts as every day.
		return scheduleDays != null && scheduleDays.size() == 7;
	}

	public static boolean isNoneDaysRepeat(ArrayList<Integer> scheduleDays){
		// A null or empty list means no repeat days, so setScheduleAlarms arms no weekly backup.
		return scheduleDays == null || scheduleDays.isEmpty();
	}
}
