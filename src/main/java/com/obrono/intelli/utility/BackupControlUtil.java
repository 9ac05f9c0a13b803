/*
 * Decides whether the backup service may run, and starts, stops or resumes it, logging each step
 * in detail. startBackupService asks shouldStartBackup, which checks login, account type, device
 * activation, that neither the backup nor the restore service is running, and connectivity. When
 * the caller asks for it, it then calls areAutoUploadConditionsMet, which weighs manual startup
 * mode, the auto-upload setting, the Wi-Fi-only preference, the auto-upload status, time windows
 * and battery. Every setting is read through SharedPrefUtil and the class keeps no fields, so the
 * manual-mode flag set by setBackupStartupMode stays in effect until cleanUpAfterBackupFinish
 * resets it.
 */
package com.obrono.intelli.utility;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrono.intelli.entities.ScheduleTime;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.managers.PendingRequestsManager;
import com.obrono.intelli.receivers.UIBroadcastReceiver;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.services.RestoreService;
import com.obrono.intelli.utility.SessionInfoUtils.UserInfoUtil;
import com.obrono.intelli.zoolz_inteli_apis.StatusReport_API;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds only static methods, so any caller can use it without an instance, and its decisions read
 * stored preferences again on every call.
 */
public class BackupControlUtil {

    /**
     * Attempts to start the backup service.
     * Handles pending requests and checks upload settings.
     * @return true if the backup service was successfully started, false otherwise
     */
    public static boolean startBackupService(Context context, boolean checkUploadSettings, Class<?> callerClass) {
        // Log detailed caller information
        G9Log _log = G9Log.getInstance(context, BackupControlUtil.class);
        // A null callerClass is tolerated here and shows up as "Unknown" in the log.
        String callerClassName = (callerClass != null) ? callerClass.getSimpleName() : "Unknown";
        String callerFullName = (callerClass != null) ? callerClass.getName() : "Unknown";
        _log.Log("=== BACKUP SERVICE START REQUEST ===");
        _log.Log("Called from Class: " + callerClassName);
        _log.Log("Called from Full Class Name: " + callerFullName);
        _log.Log("Check Upload Settings: " + checkUploadSettings);
        _log.Log("Context: " + (context != null ? context.getClass().getSimpleName() : "null"));
        
        // Log stack trace for more context
        try {
            // Stack capture is wrapped in try/catch because it is purely diagnostic, and a failure
            // must not stop the start decision that follows.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            _log.Log("Call Stack Trace:");
            // Starts at index 3 to skip the frames for the capture itself and this method, then
            // logs at most five caller frames numbered 1 to 5; a shorter stack just logs fewer.
            for (int i = 3; i < Math.min(stackTrace.length, 8); i++) {
                StackTraceElement element = stackTrace[i];
                _log.Log("  " + (i-2) + ". " + element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber());
            }
        } catch (Exception e) {
            _log.Log("Error getting stack trace: " + e.getMessage());
        }
        _log.Log("=== END BACKUP SERVICE START REQUEST ===");
        
        // All gating happens in shouldStartBackup; the service is launched only when every check
        // there passes.
        if (shouldStartBackup(context, checkUploadSettings)) {
            _log.Log("startBackupService backup: Starting Backup Service ...");
            // Pending requests are handled before the service is launched, so they are processed
            // even if the launch below throws.
            PendingRequestsManager _pendingRequestsMan = new PendingRequestsManager(context);
            _pendingRequestsMan.handlePendingRequests();
            try {
                // Handle Android 14 (API 34) foreground service restrictions
                if (Build.VERSION.SDK_INT >= 34) { // Android 14+
                    try {
                        // If the foreground start is rejected on API 34 and up, the catch starts a
                        // plain service with the same intent, and the attempt still counts as a
                        // success.
                        context.startForegroundService(new Intent(context, BackupService.class));
                        _log.Log("Successfully started foreground service on Android 14+");
                    } catch (Exception foregroundException) {
                        _log.Log("Cannot start foreground service on Android 14+, falling back to regular service: " + foregroundException.getMessage());
                        // Fallback: start as regular service instead of foreground
                        context.startService(new Intent(context, BackupService.class));
                    }
                } else {
            context.startForegroundService(new Intent(context, BackupService.class));
                }
                
                _log.Log("=== BACKUP SERVICE STARTED SUCCESSFULLY ===");
                _log.Log("=== BACKUP SERVICE START RESULT ===");
                _log.Log("Final Result - Backup Started: true");
                _log.Log("Called from: " + callerClassName);
                _log.Log("=== END BACKUP SERVICE START RESULT ===");
                // True is returned only from this point, after a start call returned without
                // throwing.
                return true; // Success
            } catch (Exception e) {
                // An exception from the start call is logged and swallowed, and control falls
                // through to the false result below.
                _log.Log("Error starting backup service: " + e.getMessage());
            }
            _log.Log("=== BACKUP SERVICE STARTED SUCCESSFULLY ===");
        }
        else {
            _log.Log("startBackupService backup service will exit without starting the service, shouldProceedWithBackup returned FALSE");
            // Runs for any failed condition, including "already running" or "no internet", not
            // only for a logged-out user.
            UIBroadcastReceiver.getInstance(context).forceAuthUserCalled(context);
            _log.Log("=== BACKUP SERVICE START FAILED - CONDITIONS NOT MET ===");
        }
        _log.Log("=== BACKUP SERVICE START RESULT ===");
        _log.Log("Final Result - Backup Started: false");
        _log.Log("Called from: " + callerClassName);
        _log.Log("=== END BACKUP SERVICE START RESULT ===");
        // False covers two cases: a failed condition, and a launch that threw an exception.
        return false; // Failed to start or conditions not met
    }
    public static void stopBackupService(Context context, Class<?> callerClass) {
        // Unlike the lines below, this one dereferences callerClass with no null check, so it
        // expects a non-null caller.
        Log.d("stopBackupService", "stopBackupService: " + callerClass.getCanonicalName());
        // Log detailed caller information for stop requests
        G9Log _log = G9Log.getInstance(context, BackupControlUtil.class);
        String callerClassName = (callerClass != null) ? callerClass.getSimpleName() : "Unknown";
        String callerFullName = (callerClass != null) ? callerClass.getName() : "Unknown";
        _log.Log("=== BACKUP SERVICE STOP REQUEST ===");
        _log.Log("Stop requested from Class: " + callerClassName);
        _log.Log("Stop requested from Full Class Name: " + callerFullName);
        _log.Log("Context: " + (context != null ? context.getClass().getSimpleName() : "null"));
        
        // Log stack trace for stop requests
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            _log.Log("Stop Call Stack Trace:");
            for (int i = 3; i < Math.min(stackTrace.length, 8); i++) {
                StackTraceElement element = stackTrace[i];
                _log.Log("  " + (i-2) + ". " + element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber());
            }
        } catch (Exception e) {
            _log.Log("Error getting stop stack trace: " + e.getMessage());
        }
        
        // Stop broadcasts go out only while the service reports itself as running; otherwise the
        // request is just logged.
        if (BackupService.isServiceRunning()) {
            _log.Log("stopBackupService was called by " + callerClass.getName() + " ...");
            _log.Log("=== BACKUP SERVICE STOPPING ===");
            // The same action is sent twice: once as a system broadcast limited to this app's
            // package, and once through LocalBroadcastManager. This reaches a receiver that was
            // registered either way.
            context.sendBroadcast(new Intent(BackupService.STOP_BACKUP_SERVICE_BROADCAST).setPackage(context.getPackageName()));
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(BackupService.STOP_BACKUP_SERVICE_BROADCAST));
            _log.Log("=== BACKUP SERVICE STOP COMMANDS SENT ===");
        }
        else {
            _log.Log("stopBackupService was called by " + callerClass.getName() + ", but service is not running");
            _log.Log("=== BACKUP SERVICE STOP REQUEST IGNORED - SERVICE NOT RUNNING ===");
        }
        _log.Log("=== END BACKUP SERVICE STOP REQUEST ===");
    }

    /**
     * Determines whether backup should proceed based on conditions.
     */
    private static boolean shouldStartBackup(Context context, boolean checkUploadSettings) {
        // UserInfoUtil is created before any check runs, but only the search-only check uses it.
        G9Log _log = G9Log.getInstance(context, BackupControlUtil.class);
        UserInfoUtil userInfoUtil = new UserInfoUtil(context);
        
        _log.Log("=== CHECKING BACKUP START CONDITIONS ===");
        _log.Log("Check Upload Settings: " + checkUploadSettings);

        // Checks run in a fixed order and return at the first failure, so the log names one
        // blocking reason; for example a logged-out user never reaches the network check.
        if (!AppUtil.isLoggedInUser(context)) {
            _log.Log("shouldProceedWithBackup: No reason to start a backup, the user is not yet logged in ... ");
            _log.Log("=== BACKUP START BLOCKED: USER NOT LOGGED IN ===");
            return false;
        }
        if (userInfoUtil.getIsSearchOnly()) {
            _log.Log("shouldProceedWithBackup: Error Starting Backup: User is Search Only");
            _log.Log("=== BACKUP START BLOCKED: USER IS SEARCH ONLY ===");
            return false;
        }
        if(!SharedPrefUtil.isCurrentDeviceBackupActivated(context)) {
            _log.Log("shouldProceedWithBackup: Error Starting Backup: Device is not Activated");
            _log.Log("=== BACKUP START BLOCKED: DEVICE NOT ACTIVATED ===");
            return false;
        }
        // A running backup counts as a refusal, so startBackupService returns false when a backup
        // is already in progress.
        if (BackupService.isServiceRunning()) {
            _log.Log("shouldProceedWithBackup: Backup service is already running, no need to start new service");
            _log.Log("=== BACKUP START BLOCKED: SERVICE ALREADY RUNNING ===");
            return false;
        }

        // Backup and restore are kept apart: a restore in progress blocks any new backup.
        if (RestoreService.isServiceRunning()) {
            _log.Log("shouldProceedWithBackup: Restore service is running, we can't start backup until it is finished");
            _log.Log("=== BACKUP START BLOCKED: RESTORE SERVICE RUNNING ===");
            return false;
        }

        //Check internet connection and auto upload settings
        if(!AppUtil.isInternetConnectionsAvailble(context)) {
            _log.Log("shouldProceedWithBackup: Error Starting Backup: There is no internet connection");
            _log.Log("=== BACKUP START BLOCKED: NO INTERNET CONNECTION ===");
            return false;
        }

        _log.Log("=== BASIC CONDITIONS MET, CHECKING UPLOAD SETTINGS ===");
        // With checkUploadSettings false, the basic checks alone decide the result; manual starts
        // can skip the schedule, battery and Wi-Fi rules this way.
        boolean canProceed = true;
        if(checkUploadSettings){
            canProceed = areAutoUploadConditionsMet(context);
            _log.Log("shouldProceedWithBackup returned a result of : " + canProceed);
            if (!canProceed) {
                _log.Log("=== BACKUP START BLOCKED: AUTO UPLOAD CONDITIONS NOT MET ===");
            }
        }
        
        if (canProceed) {
            _log.Log("=== ALL BACKUP START CONDITIONS MET ===");
        }
        return canProceed;
    }

    /**
     * Checks connection, auto upload settings, scheduling, and battery conditions.
     */
    public static boolean areAutoUploadConditionsMet(Context context) {
        G9Log _log = G9Log.getInstance(context, BackupControlUtil.class);
        
        _log.Log("=== CHECKING AUTO UPLOAD CONDITIONS ===");
        
        // Manual mode returns true straight away, ahead of the auto-upload switch, the Wi-Fi-only
        // preference, the schedule and the battery checks.
        if (wasBackupRanManually(context)) {
            _log.Log("shouldProceedWithBackup: Backup was ran manually by the user, its UNSTOPPABLE! OMG!!!");
            _log.Log("=== AUTO UPLOAD CONDITIONS MET: MANUAL BACKUP ===");
            return true;
        }
        //auto upload check
        if (!isAutoUploadEnabled(context)){
            _log.Log("Auto upload is not enabled");
            _log.Log("=== AUTO UPLOAD CONDITIONS NOT MET: AUTO UPLOAD DISABLED ===");
            return false;
        }
        Enumeration.Connection myConnectionType = AppUtil.getInternetConnectionType(context);
        _log.Log("shouldProceedWithBackup: Connection Check: Internet is Available");

        // Starts true only when the type is NotConnected; the branch below then decides the value
        // for the other connection types.
        boolean conStatusisOk = (myConnectionType == Enumeration.Connection.NotConnected);

        // With Wi-Fi-only on, the status becomes true only for a Wi-Fi connection; for example a
        // mobile connection leaves it at false. With Wi-Fi-only off, any connection type passes.
        if (uploadOnWifiOnly(context)) {
            _log.Log("shouldProceedWithBackup:  Connection Check: Upload On WiFi Only is enabled");
            if (myConnectionType == Enumeration.Connection.WiFi) {
                _log.Log("shouldProceedWithBackup: Connection Check: WiFi Available");
                conStatusisOk = true;
            }
        } else {
            _log.Log("shouldProceedWithBackup:  Connection Check: Upload On WiFi Only is disabled");
            _log.Log("shouldProceedWithBackup:  Connection Check: Connection availeble, resuming ...");
            conStatusisOk = true;
        }
        //auto upload is enabled and internet is available
        Enumeration.AutoUploadStatus autoUploadStatus = getAutoUploadStatus(context);
        
        _log.Log("=== SCHEDULE DEBUG: === STARTING UPLOAD CONDITIONS CHECK ===");
        _log.Log("=== SCHEDULE DEBUG: Current System Time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss EEEE", Locale.US).format(new Date()));
        _log.Log("=== SCHEDULE DEBUG: Auto upload status = " + autoUploadStatus);
        
        // Debug schedule times
        try {
            // These schedule times are only logged; the branches below read them again themselves.
            // A failure while reading them is caught so logging cannot block the decision.
            ScheduleTime fromTime = ScheduleTimeUtil.getScheduleTime(context);
            ScheduleTime toTime = ScheduleTimeUtil.getScheduleTimeTo(context);
            _log.Log("=== SCHEDULE DEBUG: Scheduled FROM time = " + (fromTime != null ? fromTime.toString() : "NULL"));
            _log.Log("=== SCHEDULE DEBUG: Scheduled TO time = " + (toTime != null ? toTime.toString() : "NULL"));
        } catch (Exception e) {
            _log.Log("=== SCHEDULE DEBUG: Error getting scheduled times: " + e.getMessage());
        }
        
        // Battery level, minimum and plug state are read once here and shared by every branch
        // below.
        float BatteryLevel = AppUtil.getBatteryLevel(context);
        int batteryMinimumLevel = getMinimumBatteryLevel(context);
        boolean isDeviceIsCharging = AppUtil.isDevicePluggedIn(context);
        
        _log.Log("=== SCHEDULE DEBUG: Battery Level = " + BatteryLevel + "%");
        _log.Log("=== SCHEDULE DEBUG: Minimum Battery Level = " + batteryMinimumLevel + "%");
        _log.Log("=== SCHEDULE DEBUG: Device Plugged In = " + isDeviceIsCharging);
        // The battery test is strict: with level 20 and minimum 20 it is false, and only being
        // plugged in can then satisfy it.
        _log.Log("=== SCHEDULE DEBUG: Battery Condition Met = " + (BatteryLevel > batteryMinimumLevel));
        
        boolean autoUploadConditionsAreMet = false;
        _log.Log("shouldProceedWithBackup: Auto upload status = " + autoUploadStatus);
        
        // On_Charging needs the device to be plugged in and ignores the battery level entirely;
        // the time window applies only when the interval setting is on.
        if (autoUploadStatus == Enumeration.AutoUploadStatus.On_Charging) {
            _log.Log("=== SCHEDULE DEBUG: ENTERING On_Charging PATH ===");
            _log.Log("shouldProceedWithBackup: Is device Plugged in = " + isDeviceIsCharging);
            if (isDeviceIsCharging) {
                _log.Log("=== SCHEDULE DEBUG: Device is plugged in, checking interval settings");
                // This reads the stored flag directly; inside this branch that gives the same
                // value as isUploadIntervalEnabled, which also requires On_Charging.
                boolean tempIntervalEnabled = SharedPrefUtil.isUploadIntervalEnabled(context);
                if (tempIntervalEnabled) {
                    _log.Log("=== SCHEDULE DEBUG: Upload interval is ENABLED - will check time validation");
                    boolean timeCheck = isCurrentTimeWithinUploadIntervalTime(context);
                    _log.Log("=== SCHEDULE DEBUG: Time validation result = " + timeCheck);
                    if (timeCheck) {
                        _log.Log("shouldProceedWithBackup: Device is Plugged In, and time within schedule Time");
                        autoUploadConditionsAreMet = true;
                        _log.Log("=== SCHEDULE DEBUG: CONDITIONS MET - On_Charging with valid time");
                    } else {
                        _log.Log("=== SCHEDULE DEBUG: CONDITIONS NOT MET - On_Charging but time not within schedule");
                    }
                } else {
                    _log.Log("=== SCHEDULE DEBUG: Upload interval is DISABLED - no time check needed");
                    _log.Log("shouldProceedWithBackup: Device is Plugged In");
                    autoUploadConditionsAreMet = true;
                    _log.Log("=== SCHEDULE DEBUG: CONDITIONS MET - On_Charging without time restriction");
                }
            } else {
                _log.Log("=== SCHEDULE DEBUG: CONDITIONS NOT MET - On_Charging but device not plugged in");
            }
        } else {
            _log.Log("=== SCHEDULE DEBUG: ENTERING ELSE PATH (On_Schedule or other) ===");
            _log.Log("=== SCHEDULE DEBUG: *** POTENTIAL BUG AREA *** - This path may not validate schedule time!");
            _log.Log("=== SCHEDULE DEBUG: Current status is: " + autoUploadStatus);
            
            // CRITICAL: Check if auto upload status is On_Schedule and validate day of week and time
            if (autoUploadStatus == Enumeration.AutoUploadStatus.On_Schedule) {
                _log.Log("=== SCHEDULE DEBUG: Status is On_Schedule - APPLYING PROPER TIME AND DAY VALIDATION (FIXED!)");
                
                // 1. Validate day of week
                boolean isTodayAScheduledDay = false;
                try {
                    // Calendar numbers days 1 (Sunday) to 7 (Saturday); subtracting 1 gives 0 for
                    // Sunday through 6 for Saturday, which is matched against the stored day
                    // ordinals.
                    int currentDayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1; // Calendar.DAY_OF_WEEK returns 1-7, we need 0-6
                    
                    // Get the scheduled days from ScheduleTimeUtil
                    ArrayList<Integer> scheduledDays = ScheduleTimeUtil.getScheduleRepeatDaysOrdinals(context);
                    
                    _log.Log("=== SCHEDULE DEBUG: === DAY VALIDATION (NOW APPLIED) ===");
                    _log.Log("=== SCHEDULE DEBUG: Current day of week = " + currentDayOfWeek + " (0=Sunday, 1=Monday, ... 6=Saturday)");
                    _log.Log("=== SCHEDULE DEBUG: Scheduled days = " + (scheduledDays != null ? scheduledDays.toString() : "NULL"));
                    
                    // A null or empty list of scheduled days blocks the backup on every day.
                    if (scheduledDays != null && scheduledDays.contains(currentDayOfWeek)) {
                        isTodayAScheduledDay = true;
                        _log.Log("=== SCHEDULE DEBUG: TODAY IS A SCHEDULED DAY - proceeding to time check");
                    } else {
                        isTodayAScheduledDay = false;
                        _log.Log("=== SCHEDULE DEBUG: TODAY IS NOT A SCHEDULED DAY - blocking backup");
                    }
                } catch (Exception e) {
                    _log.Log("=== SCHEDULE DEBUG: Error in day validation: " + e.getMessage());
                    // Any failure while reading the days counts as "not a scheduled day", so an
                    // error blocks rather than allows the backup.
                    isTodayAScheduledDay = false;
                }
                
                // 2. Validate time - only if today is a scheduled day
                boolean isTimeWithinSchedule = false;
                // The time is checked only on scheduled days; on other days isTimeWithinSchedule
                // stays false.
                if (isTodayAScheduledDay) {
                    try {
                        _log.Log("=== SCHEDULE DEBUG: === TIME VALIDATION WITH ±15 MIN WINDOW ===");
                        
                        Calendar now = Calendar.getInstance();
                        int currentHour = now.get(Calendar.HOUR_OF_DAY);
                        int currentMinute = now.get(Calendar.MINUTE);
                        // Both times become minutes since midnight; for example 02:10 is 2*60+10 =
                        // 130.
                        int currentTotalMinutes = currentHour * 60 + currentMinute;
                        
                        ScheduleTime startTime = ScheduleTimeUtil.getScheduleTime(context);
                        // Only the start ("from") time is used here; the "to" time plays no part
                        // in On_Schedule.
                        int scheduledTotalMinutes = startTime.getHour() * 60 + startTime.getMin();
                        
                        // Calculate time difference
                        int timeDifference = Math.abs(currentTotalMinutes - scheduledTotalMinutes);
                        
                        _log.Log("=== SCHEDULE DEBUG: Current time = " + String.format(Locale.US, "%02d:%02d", currentHour, currentMinute) + " (" + currentTotalMinutes + " minutes)");
                        _log.Log("=== SCHEDULE DEBUG: Scheduled time = " + startTime.toString() + " (" + scheduledTotalMinutes + " minutes)");
                        _log.Log("=== SCHEDULE DEBUG: Time difference = " + timeDifference + " minutes");
                        _log.Log("=== SCHEDULE DEBUG: Allowed window = ±15 minutes");
                        
                        // Allow 15 minutes before and after scheduled time
                        if (timeDifference <= 15) {
                            isTimeWithinSchedule = true;
                            _log.Log("=== SCHEDULE DEBUG: TIME IS WITHIN ±15 MINUTE WINDOW - backup allowed");
                        } else {
                            isTimeWithinSchedule = false;
                            _log.Log("=== SCHEDULE DEBUG: TIME IS OUTSIDE ±15 MINUTE WINDOW - backup blocked");
                        }
                    } catch (Exception e) {
                        // A failure here, for example a missing start time, leaves the time check
                        // false, so the backup is blocked.
                        _log.Log("=== SCHEDULE DEBUG: Error in time validation: " + e.getMessage());
                        isTimeWithinSchedule = false;
                    }
                } else {
                    _log.Log("=== SCHEDULE DEBUG: Skipping time validation - today is not a scheduled day");
                }
                
                _log.Log("=== SCHEDULE DEBUG: Day validation result = " + isTodayAScheduledDay);
                _log.Log("=== SCHEDULE DEBUG: Time validation result = " + isTimeWithinSchedule);
                _log.Log("=== SCHEDULE DEBUG: Combined validation (day AND time) = " + (isTodayAScheduledDay && isTimeWithinSchedule));
                
                // 3. Final schedule validation - both day and time must be valid
                if (isTodayAScheduledDay && isTimeWithinSchedule) {
                    _log.Log("=== SCHEDULE DEBUG: SCHEDULE CONDITIONS MET - day and time valid");
                    
                    // 4. Check battery and charging conditions
                    if ((BatteryLevel > batteryMinimumLevel) || isDeviceIsCharging) {
                        autoUploadConditionsAreMet = true;
                        _log.Log("=== SCHEDULE DEBUG: BATTERY/CHARGING CONDITIONS ALSO MET - backup allowed");
                } else {
                        autoUploadConditionsAreMet = false;
                        _log.Log("=== SCHEDULE DEBUG: BATTERY/CHARGING CONDITIONS NOT MET - backup blocked");
                    }
                } else {
                    autoUploadConditionsAreMet = false;
                    _log.Log("=== SCHEDULE DEBUG: SCHEDULE CONDITIONS NOT MET - backup blocked");
                }
            } else {
                // Only test battery and charging conditions for non On_Schedule statuses
                _log.Log("=== SCHEDULE DEBUG: Status is neither On_Charging nor On_Schedule - using battery/charging logic only");
                // These two values are only logged; the decision below repeats the same
                // expressions.
                boolean batteryCondition = BatteryLevel > batteryMinimumLevel;
                boolean chargingCondition = isDeviceIsCharging;
                _log.Log("=== SCHEDULE DEBUG: Checking battery condition: " + BatteryLevel + " > " + batteryMinimumLevel + " = " + batteryCondition);
                _log.Log("=== SCHEDULE DEBUG: Checking charging condition: " + chargingCondition);
                // For any status other than On_Charging and On_Schedule, only the battery rule
                // decides; there is no time or day restriction.
                if ((BatteryLevel > batteryMinimumLevel) || isDeviceIsCharging) {
                    autoUploadConditionsAreMet = true;
                    _log.Log("=== SCHEDULE DEBUG: CONDITIONS MET - Battery OK OR device plugged in");
                } else {
                    autoUploadConditionsAreMet = false;
                    _log.Log("=== SCHEDULE DEBUG: CONDITIONS NOT MET - Battery low AND device not plugged in");
                }
            }
        }

        _log.Log("=== SCHEDULE DEBUG: Final autoUploadConditionsAreMet = " + autoUploadConditionsAreMet);
        _log.Log("=== SCHEDULE DEBUG: === ENDING UPLOAD CONDITIONS CHECK ===");
        // Both the connection result and the status-specific result must be true; for example an
        // On_Charging device on mobile data with Wi-Fi-only on returns false even while plugged
        // in.
        boolean result = (conStatusisOk && autoUploadConditionsAreMet);
        _log.Log("shouldProceedWithBackup returned a result of : " + result);
        
        if (result) {
            _log.Log("=== AUTO UPLOAD CONDITIONS MET: ALL CONDITIONS SATISFIED ===");
        } else {
            _log.Log("=== AUTO UPLOAD CONDITIONS NOT MET: SOME CONDITIONS FAILED ===");
            _log.Log("Connection Status Check: " + conStatusisOk);
            _log.Log("Auto Upload Conditions Are Met: " + autoUploadConditionsAreMet);
        }
        
        return result;
    }

    public static boolean isCurrentTimeWithinUploadIntervalTime(Context context) {
        G9Log _log = G9Log.getInstance(context, BackupControlUtil.class);
        _log.Log("=== TIME VALIDATION DEBUG: === STARTING TIME VALIDATION ===");
        
        // The no-argument instance stands for the current time, as the logs call it; it is
        // compared against the stored "from" and "to" times.
        ScheduleTime currentTime = new ScheduleTime();
        ScheduleTime scheduleTimeFrom, scheduleTimeTo;
        scheduleTimeFrom = ScheduleTimeUtil.getScheduleTime(context);
        scheduleTimeTo = ScheduleTimeUtil.getScheduleTimeTo(context);
        
        _log.Log("=== TIME VALIDATION DEBUG: Current time = " + currentTime.toString());
        _log.Log("=== TIME VALIDATION DEBUG: Schedule FROM time = " + (scheduleTimeFrom != null ? scheduleTimeFrom.toString() : "NULL"));
        _log.Log("=== TIME VALIDATION DEBUG: Schedule TO time = " + (scheduleTimeTo != null ? scheduleTimeTo.toString() : "NULL"));
        
        // If either stored time is missing, the method returns false, so an interval with no times
        // never allows a backup.
        if(scheduleTimeFrom != null && scheduleTimeTo != null) {
            int fromComparison = currentTime.compareTo(scheduleTimeFrom);
            int toComparison = currentTime.compareTo(scheduleTimeTo);
            // Each comparison is read by its exact value further down: 1 for "after" and -1 for
            // "before", not just by its sign.
            int rangeComparison = scheduleTimeFrom.compareTo(scheduleTimeTo);
            
            _log.Log("=== TIME VALIDATION DEBUG: Current vs FROM comparison = " + fromComparison + " (>=0 means current time is at or after FROM)");
            _log.Log("=== TIME VALIDATION DEBUG: Current vs TO comparison = " + toComparison + " (<0 means current time is before TO)");
            _log.Log("=== TIME VALIDATION DEBUG: FROM vs TO comparison = " + rangeComparison + " (>0 means FROM is after TO - overnight schedule)");
            
            boolean inRangeTime = false;
            
            // A "from" later than "to" means the window crosses midnight. For example, 19:00–08:00
            // accepts 23:00 (at or after "from") and 07:00 (before "to"), but rejects 12:00.
            if (rangeComparison == 1) {
                // Overnight schedule (e.g., 19:00 - 08:00)
                _log.Log("=== TIME VALIDATION DEBUG: OVERNIGHT SCHEDULE DETECTED (FROM time > TO time)");
                boolean condition1 = (fromComparison >= 0);
                boolean condition2 = (toComparison == -1);
                _log.Log("=== TIME VALIDATION DEBUG: Condition 1 (current >= FROM): " + condition1);
                _log.Log("=== TIME VALIDATION DEBUG: Condition 2 (current < TO): " + condition2);
                
                inRangeTime = (condition1 || condition2);
                _log.Log("=== TIME VALIDATION DEBUG: OVERNIGHT result = " + condition1 + " || " + condition2 + " = " + inRangeTime);
            } else {
                // Normal schedule (e.g., 09:00 - 17:00)
                _log.Log("=== TIME VALIDATION DEBUG: NORMAL SCHEDULE (FROM time <= TO time)");
                boolean condition1 = (fromComparison >= 0);
                boolean condition2 = (toComparison == -1);
                _log.Log("=== TIME VALIDATION DEBUG: Condition 1 (current >= FROM): " + condition1);
                _log.Log("=== TIME VALIDATION DEBUG: Condition 2 (current < TO): " + condition2);
                
                // A same-day window includes its start and excludes its end. For example,
                // 09:00–17:00 accepts 09:00 and 12:00 but rejects 17:00, because the "to"
                // comparison there is 0.
                inRangeTime = (condition1 && condition2);
                _log.Log("=== TIME VALIDATION DEBUG: NORMAL result = " + condition1 + " && " + condition2 + " = " + inRangeTime);
            }
            
            _log.Log("=== TIME VALIDATION DEBUG: FINAL RESULT = " + inRangeTime);
            _log.Log("=== TIME VALIDATION DEBUG: === ENDING TIME VALIDATION ===");
            return inRangeTime;
        }
        _log.Log("=== TIME VALIDATION DEBUG: ERROR - Schedule times are NULL, returning false");
        return false;
    }

    public static boolean isAutoUploadEnabled(Context context) {
        // Check if basic auto upload is enabled AND we have exact alarm permission for Android 12+
        boolean basicEnabled = SharedPrefUtil.isAutoUploadEnabled(context);
        // The exact-alarm permission is part of the result, so revoking it makes auto upload count
        // as disabled even while the stored flag is on.
        boolean hasExactAlarmPermission = canScheduleExactAlarms(context);
        
        // If auto upload is enabled but we don't have exact alarm permission,
        // treat it as disabled
        return basicEnabled && hasExactAlarmPermission;
    }
    
    /**
     * Check if we can schedule exact alarms on Android 12+
     * @param context Context to check permission from
     * @return true if exact alarms are allowed, false otherwise
     */
    public static boolean canScheduleExactAlarms(Context context) {
        // The permission check exists only from API 31 (S). Older versions, and a null
        // AlarmManager, fall through to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                return alarmManager.canScheduleExactAlarms();
            }
        }
        return true; // Before Android 12, this permission doesn't exist
    }

    /**
     * The status is read fresh from preferences on every call, so a changed setting takes effect
     * at the next check.
     */
    public static Enumeration.AutoUploadStatus getAutoUploadStatus(Context context){
        return SharedPrefUtil.getAutoUploadStatus(context);
    }

    /**
     * Returns false on every path, whether the service was started or not, so callers cannot learn
     * the outcome from the return value.
     */
    public static boolean resumeBackupServiceIfPause(Context context) {
        G9Log _log = G9Log.getInstance(context, BackupControlUtil.class);
        _log.Log("=== BACKUP SERVICE RESUME REQUEST ===");
        _log.Log("Resume requested from Context: " + (context != null ? context.getClass().getSimpleName() : "null"));
        
        // Log stack trace for resume requests
        try {
            // The same caller-frame logging as in startBackupService: up to five frames, starting
            // after this method's own frame.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            _log.Log("Resume Call Stack Trace:");
            for (int i = 3; i < Math.min(stackTrace.length, 8); i++) {
                StackTraceElement element = stackTrace[i];
                _log.Log("  " + (i-2) + ". " + element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber());
            }
        } catch (Exception e) {
            _log.Log("Error getting resume stack trace: " + e.getMessage());
        }
        
        try {
            // When resuming, the upload settings are always checked, and the caller is recorded as
            // the context's class. When a resume is not wanted, only pending requests are
            // processed.
            if (shouldResumeBackup(context)) {
                _log.Log("Resume conditions met, starting backup service...");
                startBackupService(context, true, context.getClass());
            }
            else {
                _log.Log("Resume conditions not met, handling pending requests only...");
                PendingRequestsManager pendingRequestsManager = new PendingRequestsManager(context);
                pendingRequestsManager.handlePendingRequests();
            }
        } catch (Exception ex) {
            _log.Log("Error Resuming Backup: ", "" + ex.getMessage());
        }
        _log.Log("=== END BACKUP SERVICE RESUME REQUEST ===");
        return false;
    }

    /**
     * Checks if the backup service is marked as running.
     */
    public static boolean isBackupRunning(Context context) {
        // Reflects the stored running flag, which is a separate source from
        // BackupService.isServiceRunning used in the start and stop checks.
        return SharedPrefUtil.isBackupRunning(context);
    }

    /**
     * Checks whether the backup should be resumed.
     */
    public static boolean shouldResumeBackup(Context context) {
        return SharedPrefUtil.shouldResumeBackup(context);
    }

    /**
     * Returns true if uploads are allowed only on Wi-Fi.
     */
    public static boolean uploadOnWifiOnly(Context context) {
        return SharedPrefUtil.isUploadOnWifiOnly(context);
    }

    /**
     * Checks if the auto-upload interval is enabled and applicable only for on-charging status.
     */
    public static boolean isUploadIntervalEnabled(Context context) {
        // For any status other than On_Charging, this returns false whatever the stored interval
        // flag says.
        Enumeration.AutoUploadStatus status = getAutoUploadStatus(context);

        // Interval mode is only considered for `On_Charging` auto-upload.
        if (status == Enumeration.AutoUploadStatus.On_Charging) {
            return SharedPrefUtil.isUploadIntervalEnabled(context);
        }

        return false;
    }

    /**
     * Returns true if the backup was triggered manually (User mode).
     */
    public static boolean wasBackupRanManually(Context context) {
        // True means manual (user-started) mode. areAutoUploadConditionsMet then lets the backup
        // through without checking the schedule, battery or Wi-Fi.
        return SharedPrefUtil.getBackupStartupMode(context);
    }

    /**
     * Sets the backup startup mode to Manual (true) or Automatic (false).
     */
    public static void setBackupStartupMode(Context context, boolean manualMode) {
        // The mode is persisted in preferences, so it survives until reset explicitly.
        SharedPrefUtil.setBackupStartupStatus(context, manualMode);
    }

    /**
     * Resets the backup startup mode to Automatic after backup is complete.
     */
    public static void cleanUpAfterBackupFinish(Context context) {
        // Resets to automatic mode. Without this, a finished manual backup would keep skipping the
        // auto-upload conditions on later checks.
        setBackupStartupMode(context, false);
    }

    /**
     * Returns the minimum battery level required for backup to proceed.
     */
    public static int getMinimumBatteryLevel(Context context) {
        // The stored minimum is compared with a strict "greater than" in
        // areAutoUploadConditionsMet, so a level equal to it does not pass.
        return SharedPrefUtil.getMinimumBatteryLevel(context);
    }


    /**
     * Returns at once. The report is built and sent on a new thread, so the caller's thread is
     * never blocked by the request.
     */
    public static void reportStatus(final Context mContext, final Enumeration.ReportStatusType mStatus,
                                  final int mFileCount, final long mTotalSize, final int mPendingCount) {
        final Thread t = new Thread(new Runnable() {
            public void run() {
                StatusReport_API tempAPIStatusReport = new StatusReport_API(mContext);
                tempAPIStatusReport.setHeaderParameters(mStatus, mFileCount, mTotalSize, mPendingCount);
                // The synchronous client is used because the request already runs on its own
                // worker thread; sendRequest then completes before the thread ends.
                tempAPIStatusReport.useSyncHTTPClient();
                tempAPIStatusReport.sendRequest();
            }
        });
        t.start();
    }
}
