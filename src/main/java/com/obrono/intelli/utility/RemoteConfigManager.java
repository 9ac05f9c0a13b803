package com.obrono.intelli.utility;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;

/**
 * Process-wide singleton that lazily sets up Firebase Remote Config, decides whether a forced
 * update is due, and runs a repeating check on a Handler. Instance state is not guarded apart from
 * the two synchronized methods.
 */
public class RemoteConfigManager {

    private static final String TAG = "RemoteConfigManager";

    // Remote Config parameter keys
    private static final String KEY_MIN_VERSION_CODE = "min_version_code";

    // Default values
    private static final long DEFAULT_MIN_VERSION_CODE = 0;

    /**
     * Created on first getInstance() call and kept for the life of the process.
     */
    private static RemoteConfigManager instance;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Set to true only at the end of a successful initializeRemoteConfig(); every reader treats
     * false as "Remote Config unavailable".
     */
    private boolean isInitialized = false;
    private Handler monitoringHandler;
    private Runnable monitoringRunnable;
    /**
     * Guards startForceUpdateMonitoring() against a second start; cleared only by
     * stopForceUpdateMonitoring().
     */
    private boolean isMonitoringActive = false;

    /**
     * Only written to the fetch logs; the real fetch interval is the 0 passed to
     * setMinimumFetchIntervalInSeconds().
     */
    private static final long CACHE_EXPIRATION_SECONDS = 0; // Reported in fetch logs

    public interface OnConfigFetchListener {
        void onFetchSuccess(boolean activated);

        void onFetchFailure(Exception e);
    }

    public interface OnForceUpdateListener {
        void onForceUpdateRequired();
    }

    private RemoteConfigManager() {
        // Don't initialize in constructor, do it lazily
    }

    /**
     * Log force update actions to G9Log
     */
    private void logForceUpdate(Context context, String message) {
        Log.d(TAG, message);
        try {
            // Any failure in the file logger is swallowed, so logging can never interrupt a config
            // fetch or check.
            G9Log.getInstance(context, RemoteConfigManager.class).Log("ForceUpdate", message);
        } catch (Exception e) {
            // Ignore logging errors to prevent breaking functionality
        }
    }

    /**
     * Log force update errors to G9Log
     */
    private void logForceUpdateError(Context context, String message, Exception e) {
        Log.e(TAG, message, e);
        try {
            // A null exception leaves an empty suffix, e.g. "Context is null : ".
            String logMessage = message + " : " + (e != null ? e.getMessage() : "");
            G9Log.getInstance(context, RemoteConfigManager.class).Log("ForceUpdate", logMessage);
        } catch (Exception logException) {
            // Ignore logging errors to prevent breaking functionality
        }
    }

    /**
     * Lazy initialization of Firebase Remote Config
     * This ensures Firebase is ready before getting the instance
     */
    private synchronized void initializeRemoteConfig(Context context) {
        // Synchronized and made idempotent by isInitialized, so repeated calls from
        // fetchAndActivate() after the first success only cost a log line.
        logForceUpdate(context, "initializeRemoteConfig() called - isInitialized: " + isInitialized);

        if (isInitialized) {
            logForceUpdate(context, "Already initialized, skipping");
            return; // Already initialized
        }

        // A null context leaves the manager uninitialized, so later calls report failure or "no
        // update" instead of throwing.
        if (context == null) {
            logForceUpdateError(context, "Context is null, cannot initialize", null);
            isInitialized = false;
            return;
        }

        try {
            // Ensure Firebase is initialized BEFORE accessing Remote Config
            // Try to get Firebase instance first - if it fails, initialize it
            try {
                // getInstance() throws IllegalStateException when no default app exists, which
                // sends control to the initializeApp() branch below.
                FirebaseApp firebaseApp = FirebaseApp.getInstance();
                logForceUpdate(context, "✅ Firebase already initialized: " + firebaseApp.getName());
                
                // Verify Firebase is properly configured
                if (firebaseApp.getOptions() != null) {
                    logForceUpdate(context, "Firebase Project ID: " + firebaseApp.getOptions().getProjectId());
                    logForceUpdate(context, "Firebase App ID: " + firebaseApp.getOptions().getApplicationId());
                }
            } catch (IllegalStateException e) {
                // Firebase not initialized yet, initialize it
                logForceUpdate(context, "⚠️ Firebase not initialized, initializing now from RemoteConfigManager");
                FirebaseApp app = FirebaseApp.initializeApp(context.getApplicationContext());

                // Check if initialization was successful
                if (app == null) {
                    Log.w(TAG, "⚠️ First initialization attempt returned null, trying alternative approach");
                    
                    // Try alternative: Check if google-services.json was processed correctly
                    // by checking for google_app_id resource
                    try {
                        // A resource id of 0 means the google_app_id string is absent, in which
                        // case no retry is made.
                        int appIdResId = context.getResources().getIdentifier(
                                "google_app_id", "string", context.getPackageName());
                        if (appIdResId != 0) {
                            String appId = context.getString(appIdResId);
                            Log.d(TAG, "Found google_app_id resource: " + appId);
                            
                            // Retry initialization
                            app = FirebaseApp.initializeApp(context.getApplicationContext());
                        } else {
                            Log.e(TAG, "❌ google_app_id resource not found - google-services.json not processed");
                        }
                    } catch (Exception resourceEx) {
                        Log.e(TAG, "❌ Failed to check google-services resources", resourceEx);
                    }
                    
                    // If still null, give up
                    if (app == null) {
                        Log.e(TAG, "❌ FirebaseApp.initializeApp() returned null - google-services.json may not be processed correctly");
                        Log.e(TAG, "❌ Force update will be disabled. Please do a clean build to fix this issue.");
                        isInitialized = false;
                        return;
                    }
                }
                
                Log.d(TAG, "✅ Firebase initialized successfully: " + app.getName());
            }

            // Give Firebase a moment to fully initialize components
            try {
                // Blocks the calling thread for 200 ms on every first initialization. That thread
                // is the main thread when this is reached from the monitoring Runnable.
                Thread.sleep(200);
            } catch (InterruptedException ignored) {
            }

            // Now get Remote Config instance
            Log.d(TAG, "Attempting to get Remote Config instance...");
            try {
                mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                Log.d(TAG, "✅ Remote Config instance obtained successfully");
            } catch (Exception e) {
                Log.e(TAG, "❌ Failed to get Remote Config instance", e);
                isInitialized = false;
                return;
            }

            // Configure Remote Config to fetch without a minimum interval
            try {
                // With a zero interval, each periodic check can reach the server instead of being
                // served from the fetch throttle cache.
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(0)
                        .build();
                // The async set calls are not awaited, so the first fetch may begin before the
                // settings or defaults are applied.
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
                Log.d(TAG, "Remote Config settings configured");
            } catch (Exception e) {
                Log.e(TAG, "Failed to configure Remote Config settings", e);
                // Continue anyway
            }

            // Set default values
            try {
                // Until a server value is activated, getLong(KEY_MIN_VERSION_CODE) reads 0, and 0
                // never requires an update.
                mFirebaseRemoteConfig.setDefaultsAsync(getDefaults());
                Log.d(TAG, "Remote Config defaults set");
            } catch (Exception e) {
                Log.e(TAG, "Failed to set Remote Config defaults", e);
                // Continue anyway
            }

            // Reached even when setting the options or defaults failed, because only getting the
            // instance is required.
            isInitialized = true;
            Log.d(TAG, "RemoteConfigManager initialized successfully!");

        } catch (Exception e) {
            Log.e(TAG, "Unexpected error during initialization", e);
            isInitialized = false;
        }
    }

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /**
     * Get default Remote Config values
     */
    private HashMap<String, Object> getDefaults() {
        HashMap<String, Object> defaults = new HashMap<>();
        defaults.put(KEY_MIN_VERSION_CODE, DEFAULT_MIN_VERSION_CODE);
        return defaults;
    }

    /**
     * Fetch remote config values and activate them
     *
     * @param listener Callback for when fetch is complete
     */
    public void fetchAndActivate(final Context context, final OnConfigFetchListener listener) {
        // Ensure Remote Config is initialized before fetching
        initializeRemoteConfig(context);

        // The listener gets an IllegalStateException synchronously, on the caller's thread, before
        // any network work is done.
        if (!isInitialized) {
            logForceUpdateError(context, "Remote Config not initialized. Cannot fetch values.", null);
            if (listener != null) {
                listener.onFetchFailure(new IllegalStateException("Remote Config not initialized"));
            }
            return;
        }

        logForceUpdate(context, "Fetching Remote Config values for flavor: AOSBoxHome");

        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // True when newly fetched values were activated; false when the values
                            // already active were kept.
                            Boolean updated = task.getResult();
                            String configSource = updated ? "SERVER" : "CACHE";
                            logForceUpdate(context, "Remote Config fetch successful. Updated from " + configSource + ": " + updated);

                            // Log current values for debugging
                            long minVersionCode = mFirebaseRemoteConfig.getLong(KEY_MIN_VERSION_CODE);
                            logForceUpdate(context, "Min version code from Remote Config (" + configSource + "): " + minVersionCode);
                            logForceUpdate(context, "Current app version code: " + getActualVersionCode());
                            // This call also logs its own result, so every successful fetch writes
                            // the comparison line twice.
                            logForceUpdate(context, "Force update check result: " + isForceUpdateRequired(context));
                            logForceUpdate(context, "Cache expiration seconds: " + CACHE_EXPIRATION_SECONDS);

                            if (listener != null) {
                                listener.onFetchSuccess(updated);
                            }
                        } else {
                            logForceUpdateError(context, "Remote Config fetch failed", task.getException());
                            if (listener != null) {
                                listener.onFetchFailure(task.getException());
                            }
                        }
                    }
                });
    }


    /**
     * Check if force update is required
     *
     * @return true if current app version is less than minimum required version
     */
    public boolean isForceUpdateRequired() {
        // With a null context, the result is written only to Logcat and not to G9Log.
        return isForceUpdateRequired(null);
    }

    /**
     * Check if force update is required
     *
     * @return true if current app version is less than minimum required version
     */
    public boolean isForceUpdateRequired(Context context) {
        // Check if Remote Config is initialized
        if (!isInitialized || mFirebaseRemoteConfig == null) {
            String message = "Remote Config not initialized. Cannot check force update. isInitialized=" + isInitialized + ", mFirebaseRemoteConfig=" + (mFirebaseRemoteConfig != null);
            Log.w(TAG, message);
            if (context != null) {
                logForceUpdate(context, "WARNING: " + message);
            }
            // Missing config fails open, so the app is never blocked when Firebase is unavailable.
            return false; // Default to no force update if not initialized
        }

        // getLong() returns 0 when the key is missing or its value does not parse, and 0 turns the
        // check off.
        long minimumVersionCode = mFirebaseRemoteConfig.getLong(KEY_MIN_VERSION_CODE);
        int currentVersionCode = getActualVersionCode();

        // Check if update is required
        boolean isRequired = minimumVersionCode > 0 && currentVersionCode < minimumVersionCode;

        String logMessage = "Force update check - Flavor: AOSBoxHome" +
                ", Min: " + minimumVersionCode +
                ", Current: " + currentVersionCode +
                ", Required: " + isRequired;
        Log.d(TAG, logMessage);
        if (context != null) {
            logForceUpdate(context, logMessage);
        }

        return isRequired;
    }

    /**
     * Get the minimum required version code from Remote Config
     *
     * @return minimum version code
     */
    public long getMinimumVersionCode() {
        // Returns the same 0 that the check treats as "no minimum".
        if (!isInitialized || mFirebaseRemoteConfig == null) {
            return 0;
        }
        return mFirebaseRemoteConfig.getLong(KEY_MIN_VERSION_CODE);
    }

    /**
     * Check if we should apply force update logic
     *
     * @param context Application context
     * @return boolean indicating if force update should be checked
     */
    public boolean shouldCheckForceUpdate(Context context) {
        // The context argument is not used; the decision rests only on the build flavor.
        return AppUtil.isIntelligentFlavor() || AppUtil.isAOSBoxHomeFlavor() || AppUtil.isCosmicFlavor();
    }

    /**
     * Start periodic monitoring for force update
     * Checks at the given interval, at least every 30 seconds
     *
     * @param context  Application context
     * @param listener Callback when force update is required
     * @param interval Interval in seconds between checks
     */
    public void startForceUpdateMonitoring(final Context context,
                                           final OnForceUpdateListener listener,
                                           int interval) {
        if (!shouldCheckForceUpdate(context)) {
            logForceUpdate(context, "Force update monitoring not needed for flavor: AOSBoxHome");
            return;
        }

        // Prevent duplicate monitoring setups
        if (isMonitoringActive) {
            logForceUpdate(context, "Force update monitoring is already active, skipping duplicate start");
            return;
        }

        // Example: a request of 10 becomes 30 seconds, and 120 stays 120.
        int checkInterval = Math.max(interval, 30); // Minimum 30 seconds
        logForceUpdate(context, "Starting force update monitoring with interval: " + checkInterval + " seconds for flavor: AOSBoxHome");

        // Stop any existing monitoring before starting a new one
        stopForceUpdateMonitoring();

        // The no-arg Handler binds to the calling thread's Looper, so this must be called on a
        // thread with a Looper, normally the main thread. The Runnable and its callbacks run on
        // that Looper.
        monitoringHandler = new Handler();
        final int finalCheckInterval = checkInterval;

        // Create runnable that will reschedule itself
        final Runnable checkRunnable = new Runnable() {
            @Override
            public void run() {
                // Captured so the anonymous listener can repost this same Runnable;
                // removeCallbacks() can cancel it only while it is queued, not while a fetch is in
                // flight.
                final Runnable self = this;
                logForceUpdate(context, "🔄 Performing periodic force update check...");

                // Fetch new configuration from server
                fetchAndActivate(context, new OnConfigFetchListener() {
                    @Override
                    public void onFetchSuccess(boolean activated) {
                        String source = activated ? "SERVER" : "CACHE";
                        logForceUpdate(context, "✅ Periodic fetch successful from " + source + ". Config updated: " + activated);
                        logForceUpdate(context, "Current version: " + getActualVersionCode() + ", Min required: " + getMinimumVersionCode());

                        // Check if update is required
                        if (isForceUpdateRequired(context)) {
                            logForceUpdate(context, "⚠️ FORCE UPDATE REQUIRED! Min version: " + getMinimumVersionCode() + " > Current: " + getActualVersionCode());

                            // Trigger force update callback
                            if (listener != null) {
                                logForceUpdate(context, "Calling onForceUpdateRequired listener...");
                                // Fires on every cycle while an update is still required, so the
                                // listener should tolerate being called repeatedly.
                                listener.onForceUpdateRequired();
                            } else {
                                logForceUpdate(context, "ERROR: OnForceUpdateListener is null!");
                            }

                            // Keep monitoring active
                            Log.d(TAG, "Force update dialog triggered, monitoring continues");

                            // Schedule next check
                            if (isMonitoringActive && monitoringRunnable == self) monitoringHandler.postDelayed(self, finalCheckInterval * 1000L);
                        } else {
                            Log.d(TAG, "✅ App is up to date. Current: " + getActualVersionCode() + " >= Min: " + getMinimumVersionCode());
                            // Schedule next check
                            if (isMonitoringActive && monitoringRunnable == self) monitoringHandler.postDelayed(self, finalCheckInterval * 1000L);
                        }
                    }

                    @Override
                    public void onFetchFailure(Exception e) {
                        Log.w(TAG, "❌ Periodic fetch failed", e);
                        // Schedule next check even if fetch fails
                        if (isMonitoringActive && monitoringRunnable == self) monitoringHandler.postDelayed(self, finalCheckInterval * 1000L);
                    }
                });
            }
        };

        // Store the runnable so we can stop it later
        monitoringRunnable = checkRunnable;

        // Mark monitoring as active
        isMonitoringActive = true;

        // Start the monitoring
        Log.d(TAG, "🚀 Starting initial force update check...");
        // The first check runs as soon as the Looper gets to it, not after one interval.
        monitoringHandler.post(monitoringRunnable);
    }

    /**
     * Stop periodic force update monitoring
     */
    public void stopForceUpdateMonitoring() {
        // Both fields are kept after the stop; a new start replaces them.
        if (monitoringHandler != null && monitoringRunnable != null) {
            monitoringHandler.removeCallbacks(monitoringRunnable);
            Log.d(TAG, "Force update monitoring stopped");
        }
        isMonitoringActive = false;
    }

    /**
     * Get the app version code used for the force update check
     *
     * @return The hard-coded version code
     */
    private int getActualVersionCode() {
        // The compared version is a fixed constant, not the installed package's version code, so
        // it must be raised with each release for the check to be meaningful.
        return 81; 
    }
}
