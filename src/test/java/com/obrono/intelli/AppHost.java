/*
 * Drives the app under Robolectric as a phone would. The constructor clears the app's static
 * state, gives it a server and a fresh shared storage with no permissions, and hooks activity
 * lifecycle callbacks so that resumed tracks which screen is in front. Tests then call launch and
 * the user actions (click, type, hold, back, openDrawer, tapNotification), and each of these ends
 * in settle. settle advances the main looper with wall time and, through startRequested, turns the
 * starts that Robolectric only records into live activity and service controllers, closes finished
 * activities and answers permission requests. screen, find, dialog and popup read what is shown,
 * and stop must run at the end so the next host starts from cleared static state.
 */
package com.obrono.intelli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.myapp.base.utils.MySharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import device.DeviceContent;
import server.IntelligentServer;

/**
 * The Android host's part under Robolectric, for the start command (RunApp) and the tests: points
 * the app at a replacement server, opens the LAUNCHER activity, and does what the system does when
 * the app starts an activity or a service (Robolectric only records those), then lets background
 * work and the main looper run.
 */
public class AppHost {

    /**
     * The application Robolectric created for this test; every system service and shadow lookup
     * goes through it.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only when the constructor starts a server itself; it stays null when a URL is given, so
     * stop leaves that other server running.
     */
    public IntelligentServer server;
    /**
     * Activities in the order of their last resume, the latest at the end; kept up by the
     * callbacks registered in the constructor and read by current and answerPermissionRequests.
     */
    private final List<Activity> resumed = new ArrayList<>();
    /**
     * Only activities created by open have a controller; closeFinished and open leave any other
     * activity alone.
     */
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /** The app's activities, the one in front last; who opened each, and the intent of those opened for a result. */
    private final List<Activity> stack = new ArrayList<>();
    private final Map<Activity, Activity> openedBy = new HashMap<>();
    private final Map<Activity, Intent> resultFor = new HashMap<>();
    /**
     * One controller per service class, so a second start reaches the running instance instead of
     * creating another.
     */
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * getLastRequestedPermission keeps returning the same request, so requests already answered
     * are kept here and each is answered only once.
     */
    private final List<Object> answered = new ArrayList<>();
    /** Another app's screen the app opened (browser, system settings), shown over the app until back. */
    public Intent outside;
    /**
     * How many toasts screen has already printed, so each call lists only the newer ones.
     */
    private int toastsShown;
    /**
     * The base URL; the service path is appended whenever the URL is written to the preferences.
     */
    private final String serverUrl;
    /**
     * The activity that was paused and stopped when an outside screen opened; back brings it back,
     * and reinstall does not stop it a second time.
     */
    private Activity stoppedForOutside;

    /** Starts the replacement server in-process (serverUrl empty) or uses the given one. */
    public AppHost(String serverUrl) throws Exception {
        // Static state from an earlier test is dropped before the app touches its singletons.
        newProcess();
        // Bound to this install at once: work an earlier test left running must not take the preferences first.
        MySharedPreferences.getInstance(app);
        // With no URL, the server runs in this JVM with its own temporary data folder, so each
        // host starts from an empty server.
        if (serverUrl == null || serverUrl.isEmpty()) {
            File data = Files.createTempDirectory("server-data").toFile();
            server = IntelligentServer.start(0, data);
            serverUrl = server.url();
        }
        // The phone's shared storage exists before any permission to it is granted; a fresh install has no
        // all-files access (Robolectric would allow it by default).
        ShadowEnvironment.addExternalDir("emulated");
        // As on a phone, the public folders (Documents, Download, ...) lie inside the shared storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        // A phone's shared storage holds its standard folders (the app takes an empty storage root for a missing mount).
        for (String dir : new String[]{android.os.Environment.DIRECTORY_DCIM, android.os.Environment.DIRECTORY_DOWNLOADS,
                android.os.Environment.DIRECTORY_DOCUMENTS, android.os.Environment.DIRECTORY_PICTURES})
            new File(android.os.Environment.getExternalStorageDirectory(), dir).mkdirs();
        // Stored only after the server start, because the parameter may have been replaced by the
        // started server's URL; reinstall reuses it.
        this.serverUrl = serverUrl;
        // The app takes its server from this preference; reinstall writes the same value again
        // after clearing the preferences.
        MySharedPreferences.getInstance(app).SetStringPreferences("server_url", serverUrl + "/services/IntelligentService.ashx");
        // Each DeviceContent provider is registered under its authority, so the app's content
        // queries for those authorities reach the phone's content.
        for (Map.Entry<String, ContentProvider> provider : DeviceContent.providers(app).entrySet()) {
            ShadowContentResolver.registerProviderInternal(provider.getKey(), provider.getValue());
        }
        // Only resume and destroy are tracked. A resume moves the activity to the end of resumed
        // without duplicating it, and a destroy drops it; a paused or stopped activity stays
        // listed.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { resumed.remove(a); resumed.add(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { resumed.remove(a); }
        });
    }

    /**
     * Each test is a new install in a new process: singletons that an earlier test in this JVM
     * bound to its Application are dropped.
     */
    private static void newProcess() throws Exception {
        // Each pair names a class and one of its static fields. A renamed class or field makes
        // forName or getDeclaredField throw, and every host then fails.
        String[][] singletons = {
                {"com.myapp.base.server_requests.RequestManager", "mInstance"},
                {"com.myapp.base.utils.MySharedPreferences", "instance"},
                {"com.obrono.intelli.database.DBManager", "instance"},
                {"com.obrono.intelli.database.DataBaseHelper", "db"},
                {"com.obrono.intelli.receivers.UIBroadcastReceiver", "instance"},
                {"com.obrono.intelli.utility.ImageLoadingUtils.ImageLoadingUtility", "instance"},
                {"com.obrono.intelli.utility.G9Log", "instance"},
                {"com.obrono.intelli.utility.ConsentManager", "instance"},
                {"com.obrono.intelli.utility.RemoteConfigManager", "instance"},
                {"com.obrono.intelli.utility.DataStorage", "sStoragePaths"},
                {"com.obrono.intelli.services.BackupService", "mObjectsToUploadMap"},
                {"com.obrono.intelli.services.BackupService", "mUIObjects"},
        };
        for (String[] s : singletons) {
            java.lang.reflect.Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            // The fields are static, so the object argument is null; setting the value null leaves
            // no instance behind.
            f.set(null, null);
        }
        // No dashboard is open yet in a new process.
        com.obrono.intelli.activities.DashboardActivity.isActivityRunning = false;
        // No backup runs and no receiver is registered yet.
        com.obrono.intelli.services.BackupService.setServiceRunning(false);
        // Reset by reflection to false rather than to null.
        java.lang.reflect.Field receiverRunning = Class.forName("com.obrono.intelli.receivers.UIBroadcastReceiver").getDeclaredField("sIsReceiverRunning");
        receiverRunning.setAccessible(true);
        receiverRunning.set(null, false);
    }

    /**
     * The app is installed again on the same phone (its storage cleared): its screens and services
     * end, its permissions, preferences, databases and files are gone; the phone's content and the
     * server stay. It points at the same server, as a user's build does.
     */
    public void reinstall() throws Exception {
        // Each live activity is taken down in the order the system uses, pausing only a resumed
        // one and stopping only a started one. atLeast is true for an activity that is not a
        // LifecycleOwner, so the stoppedForOutside check keeps an already stopped activity from
        // being stopped again.
        for (Map.Entry<Activity, ActivityController<? extends Activity>> e : controllers.entrySet()) {
            if (e.getKey().isDestroyed()) continue;
            if (e.getKey() != stoppedForOutside && atLeast(e.getKey(), Lifecycle.State.RESUMED)) e.getValue().pause();
            if (e.getKey() != stoppedForOutside && atLeast(e.getKey(), Lifecycle.State.STARTED)) e.getValue().stop();
            e.getValue().destroy();
        }
        // Forgetting the stack means no old activity is resumed or receives a result after the
        // reinstall.
        controllers.clear();
        stack.clear();
        openedBy.clear();
        resultFor.clear();
        resumed.clear();
        outside = null;
        stoppedForOutside = null;
        // Services are destroyed without a stop request; a later start builds a new instance.
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
        // Every permission the manifest requests is revoked, which undoes grantPermissions.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).denyPermissions(permissions);
        allFilesAccess(AppOpsManager.MODE_DEFAULT);
        // Preferences are cleared through the API and committed synchronously rather than deleted
        // as files, so an instance already loaded in memory is emptied too.
        File[] prefs = new File(app.getDataDir(), "shared_prefs").listFiles();
        for (File f : prefs == null ? new File[0] : prefs) {
            app.getSharedPreferences(f.getName().replace(".xml", ""), 0).edit().clear().commit();
        }
        for (String db : app.databaseList()) app.deleteDatabase(db);
        // getExternalFilesDir may return null; deleteChildren then does nothing.
        deleteChildren(app.getFilesDir());
        deleteChildren(app.getCacheDir());
        deleteChildren(app.getExternalFilesDir(null));
        // Runs after the data is gone, so singletons built afterwards read the empty state.
        newProcess();
        // The preferences were cleared above, so the server URL has to be stored again.
        MySharedPreferences.getInstance(app).SetStringPreferences("server_url", serverUrl + "/services/IntelligentService.ashx");
    }

    /**
     * Deletes everything under dir depth-first, each folder's children before the folder, so every
     * folder is empty when it is deleted. dir itself stays, and a null or unlistable dir is
     * skipped.
     */
    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        for (File c : children == null ? new File[0] : children) {
            deleteChildren(c);
            c.delete();
        }
    }

    /** The user grants the app's permissions (all-files access among them) in the system settings. */
    public void grantPermissions() throws Exception {
        // After this, answerPermissionRequests reports every requested permission as granted.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /**
     * Sets the all-files access mode for this app's own uid and package.
     */
    private void allFilesAccess(int mode) {
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** Opens the app as the launcher does. */
    public Activity launch() throws Exception {
        // The launcher activity is looked up in the manifest as the home screen does;
        // resolveActivity returns null when nothing matches, and using ri below then fails.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
        open(Class.forName(ri.activityInfo.name).asSubclass(Activity.class), main);
        // After settling, the activity in front may differ from the launcher one, for example when
        // the launcher one opened another screen and finished itself.
        settle(300);
        return current();
    }

    /** Runs the main looper for millis while background work finishes, starting what the app starts. */
    public void settle(long millis) throws Exception {
        // This is a do-while loop, so even settle(0) runs one round and then a final idle.
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        do {
            // The app's clock runs with real time, so its delayed tasks come due.
            long now = System.currentTimeMillis();
            // Advances the looper clock by the wall time since the last round. With 20 ms sleeps,
            // a task posted with a 100 ms delay runs after about five rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            // A drawer slides as frames are drawn, which the host does not draw: its slide goes on here.
            androidx.drawerlayout.widget.DrawerLayout d = current() == null ? null : drawer(current().getWindow().getDecorView());
            if (d != null) d.computeScroll();
            // Each round turns recorded starts into live activities and services, so the work they
            // start also runs before settle returns.
            startRequested();
            // Gives the app's background threads time to run between rounds.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // Runs what is due at the final clock time without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pauses the screen below, builds the new one through resume, then stops the one below: the
     * order Android uses when one activity covers another.
     */
    private void open(Class<? extends Activity> cls, Intent i) {
        // The screen underneath goes to the background while the new one is in front.
        Activity below = current();
        if (below != null && controllers.containsKey(below) && atLeast(below, Lifecycle.State.RESUMED)) controllers.get(below).pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i).setup();
        if (below != null && controllers.containsKey(below) && atLeast(below, Lifecycle.State.STARTED)) controllers.get(below).stop();
        controllers.put(c.get(), c);
        // The new activity goes on top of the stack; openedBy is null for the first activity.
        stack.add(c.get());
        openedBy.put(c.get(), below);
        // The app asked for a result (startActivityForResult) when the intent has a request code.
        ShadowActivity.IntentForResult r;
        // Recorded for-result starts are drained until the one whose intent is this very object
        // (compared by identity, not equals); earlier entries are thrown away.
        do r = shadowOf(c.get()).getNextStartedActivityForResult(); while (r != null && r.intent != i);
        // A negative request code means a plain start, which Android treats as not asking for a
        // result.
        if (r != null && r.requestCode >= 0) resultFor.put(c.get(), i);
    }

    private static boolean atLeast(Activity a, Lifecycle.State state) {
        // An activity that is not a LifecycleOwner has no readable state, so it counts as being in
        // every state.
        return !(a instanceof LifecycleOwner) || ((LifecycleOwner) a).getLifecycle().getCurrentState().isAtLeast(state);
    }

    /**
     * A finished activity is destroyed; when it was in front, the one underneath comes back with the
     * result it asked for.
     */
    private void closeFinished() {
        // Walks from the top down, so removing an entry does not shift the entries still to visit,
        // and after the top closes the next iteration sees the new top. For example, with A, B, C
        // where B and C finish: C goes, and B, now on top, is finishing, so nothing resumes. Then
        // B goes, and A restarts, gets B's result if A opened B for one, and resumes.
        for (int k = stack.size() - 1; k >= 0; k--) {
            Activity a = stack.get(k);
            if (!a.isFinishing() || !controllers.containsKey(a)) continue;
            // Taken before the removal, while the index still refers to the top.
            boolean inFront = k == stack.size() - 1;
            stack.remove(k);
            ActivityController<? extends Activity> c = controllers.remove(a);
            if (atLeast(a, Lifecycle.State.RESUMED)) c.pause();
            if (atLeast(a, Lifecycle.State.STARTED)) c.stop();
            c.destroy();
            Activity caller = openedBy.remove(a);
            Intent request = resultFor.remove(a);
            // Nothing comes back when the closed activity was not in front, when the stack is
            // empty, or when another app's screen still covers the app.
            if (!inFront || stack.isEmpty() || outside != null) continue;
            Activity top = stack.get(stack.size() - 1);
            if (top.isFinishing() || !controllers.containsKey(top)) continue;
            if (!atLeast(top, Lifecycle.State.STARTED)) controllers.get(top).restart();
            // The result goes only to the activity that opened the closed one for a result, and it
            // arrives before that activity's resume, as on Android.
            if (request != null && caller == top)
                shadowOf(top).receiveResult(request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            if (!atLeast(top, Lifecycle.State.RESUMED)) controllers.get(top).resume();
        }
    }

    private void startRequested() throws Exception {
        // Each recorded activity start is handled once, in the order the app made them.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // The system's permission dialog: answered in answerPermissionRequests.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) continue;
            // Any intent without an explicit component counts as another app's screen.
            if (i.getComponent() == null) {
                // Another app's screen (browser, system settings): the app's screen goes to the background.
                Activity a = current();
                // Only the first outside screen stops the app's activity; a later one just
                // replaces outside.
                if (a != null && outside == null && controllers.containsKey(a)) {
                    controllers.get(a).pause().stop();
                    stoppedForOutside = a;
                }
                outside = i;
                continue;
            }
            open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        }
        // Closing comes after opening, so an activity that started another and finished in the
        // same step, such as a splash screen, is removed without resuming anything below it.
        closeFinished();
        answerPermissionRequests();
        // A service that stopped itself is destroyed; a start of a running service reaches the same instance.
        for (Iterator<ServiceController<? extends Service>> it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> c = it.next();
            // Only services that called stopSelf are destroyed. They are removed before new starts
            // are handled, so a service stopped and started again in one round gets a new
            // instance.
            if (!shadowOf(c.get()).isStoppedBySelf()) continue;
            it.remove();
            c.destroy();
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            // Starts without an explicit component are ignored.
            if (i.getComponent() == null) continue;
            Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> c = services.get(cls);
            // Created once per class; every later start only delivers onStartCommand to it.
            if (c == null) services.put(cls, c = Robolectric.buildService(cls, i).create());
            // Every start passes flags 0 and startId 1, so the startId never increases.
            c.withIntent(i).startCommand(0, 1);
        }
    }

    /** The system answers a runtime permission request with what the user has granted (see grantPermissions). */
    private void answerPermissionRequests() {
        // Iterates over a copy, because onRequestPermissionsResult may change resumed while this
        // loop runs; paused activities still in resumed are answered too.
        for (Activity a : new ArrayList<>(resumed)) {
            ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
            if (r == null || answered.contains(r)) continue;
            answered.add(r);
            int[] results = new int[r.requestedPermissions.length];
            // Each result is the current grant state, PERMISSION_GRANTED or PERMISSION_DENIED, as
            // grantPermissions or reinstall left it.
            for (int k = 0; k < results.length; k++) results[k] = app.checkSelfPermission(r.requestedPermissions[k]);
            a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        }
    }

    /** The user presses back: leaves another app's screen the app opened, or goes back in the app. */
    public void back() throws Exception {
        // Backing out of another app's screen closes only that screen; the app's own stack is
        // untouched.
        if (outside != null) {
            Intent left = outside;
            outside = null;
            Activity a = current();
            // The stopped activity comes back only if it is still the one in front; otherwise
            // nothing is restarted.
            if (a != null && a == stoppedForOutside) {
                controllers.get(a).restart().start();
                // A screen opened for a result answers "canceled" when the user backs out of it.
                try {
                    // receiveResult throws when left was not started for a result, and that
                    // exception is ignored.
                    shadowOf(a).receiveResult(left, Activity.RESULT_CANCELED, null);
                } catch (RuntimeException notForResult) {
                }
                controllers.get(a).resume();
            }
            // Cleared in both cases, so a later outside screen can stop the current activity
            // again.
            stoppedForOutside = null;
        } else {
            // Throws NullPointerException when no activity is shown.
            current().onBackPressed();
        }
        // An activity that onBackPressed finishes is closed by closeFinished during this settle.
        settle(300);
    }

    /** The activity a user sees: the last one resumed and not finished. */
    public Activity current() {
        // Scans all of resumed, so when the activity at the end is finishing, the one before it is
        // returned; null when none is left.
        Activity top = null;
        for (Activity a : resumed) {
            if (!a.isFinishing()) top = a;
        }
        return top;
    }

    /** The dialog shown on top, if any: it takes the user's taps. */
    public Dialog dialog() {
        Dialog top = null;
        // Dialogs come in the order they were shown, so the last one still showing wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !ownerDestroyed(d)) top = d;
        }
        return top;
    }

    /** A popup window shown on top (a menu's overflow list, for example), if any: it takes the user's taps. */
    public View popup() {
        View top = null;
        // Every window root is checked; popup and panel windows have a sub-window type, and the
        // last such root wins.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View v = windows.getRootView(name);
            if (v == null || !v.isShown() || !(v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams)) continue;
            int type = ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type;
            if (type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW)
                top = v;
        }
        return top;
    }

    /** A dialog left showing by an activity that has gone is gone with its window. */
    private static boolean ownerDestroyed(Dialog d) {
        android.content.Context c = d.getContext();
        // Unwraps wrappers such as a themed context until it reaches an Activity; a dialog built
        // on the application context never counts as owned by a destroyed activity.
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper)
            c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity && ((Activity) c).isDestroyed();
    }

    /** The view with resource id name id, or (id in quotes) the shown TextView with that text. */
    public View find(String id) {
        Activity activity = current();
        // Only the topmost layer is searched: a popup, else a dialog, else the activity's window.
        View root = popup() != null ? popup() : dialog() != null ? dialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
        View v;
        if (id.startsWith("\"")) {
            // All quote marks are removed, so a quoted OK looks for the exact text OK.
            v = findText(root, id.replace("\"", ""));
        } else if (id.matches(".*@\\d+")) {
            // ID@N: the Nth shown view with that id (a tile of a grid, for example)
            List<View> found = new ArrayList<>();
            // For tile@2 the id name is tile and n is 2, meaning the second shown view with that
            // id in depth-first order; an n below 1 or past the count gives null.
            int viewId = activity.getResources().getIdentifier(id.substring(0, id.lastIndexOf('@')), "id", activity.getPackageName());
            collectById(root, viewId, found);
            int n = Integer.parseInt(id.substring(id.lastIndexOf('@') + 1));
            v = n >= 1 && n <= found.size() ? found.get(n - 1) : null;
        } else {
            v = root.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        }
        // Unknown ids, texts and positions all end here, with the message naming the activity in
        // front.
        if (v == null) throw new IllegalArgumentException("no view " + id + " on " + activity.getClass().getSimpleName());
        return v;
    }

    /**
     * Sets the text directly, with no key events; a view that is not a TextView throws
     * ClassCastException.
     */
    public void type(String id, String text) {
        ((TextView) find(id)).setText(text);
    }

    public void click(String id) throws Exception {
        // A tap on a text that is not clickable itself goes to the list row or button holding it.
        View v = find(id);
        // Climbs to the first clickable ancestor, but stops at a child of an AdapterView so that
        // list rows are handled below.
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView))
            v = (View) v.getParent();
        // For example, a text in a plain list row climbs to the row, whose parent is the list, and
        // becomes an item click at the row's position.
        if (!v.isClickable() && v.getParent() instanceof android.widget.AdapterView) {
            // A list row answers with the list's item click, as a tap on a phone does.
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            // If no clickable ancestor is found, the climb ends at the root view, and performClick
            // runs there anyway.
            v.performClick();
        }
        settle(300);
    }

    /** A long press on the view, or on the list row holding it. */
    public void hold(String id) throws Exception {
        // Unlike in click, the climb below does not stop at an AdapterView.
        View v = find(id);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        settle(300);
    }

    /** The user opens the side drawer (shown at once: Robolectric draws no slide). */
    public void openDrawer() throws Exception {
        // Opens without animation; throws NullPointerException when the screen has no
        // DrawerLayout.
        drawer(current().getWindow().getDecorView()).openDrawer(android.view.Gravity.START, false);
        settle(300);
    }

    /**
     * Returns the first DrawerLayout found depth-first, or null.
     */
    private static androidx.drawerlayout.widget.DrawerLayout drawer(View v) {
        if (v instanceof androidx.drawerlayout.widget.DrawerLayout) return (androidx.drawerlayout.widget.DrawerLayout) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                androidx.drawerlayout.widget.DrawerLayout d = drawer(((ViewGroup) v).getChildAt(i));
                if (d != null) return d;
            }
        }
        return null;
    }

    /**
     * Visits views depth-first, each parent before its children, which sets the order that N
     * counts in for ID@N; views not shown are skipped.
     */
    private static void collectById(View v, int id, List<View> found) {
        if (v.getId() == id && v.isShown()) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectById(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    /**
     * Returns the first shown match in depth-first order. Text is compared exactly, case included,
     * and a TextView is matched only by its text.
     */
    private static View findText(View v, String text) {
        // A button with no text is known by its description, as a screen reader says it ("More options").
        if (v.isShown() && (v instanceof TextView && text.contentEquals(((TextView) v).getText())
                || !(v instanceof TextView) && v.getContentDescription() != null && text.contentEquals(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** What the screen shows: the visible view tree with ids and texts. */
    public String screen() {
        Activity activity = current();
        // The header names the class of the activity in front, or says (no activity).
        StringBuilder s = new StringBuilder("== ").append(activity == null ? "(no activity)" : activity.getClass().getName()).append(" ==\n");
        if (activity != null) dump(activity.getWindow().getDecorView(), "", s);
        if (dialog() != null) {
            s.append("== dialog ==\n");
            dump(dialog().getWindow().getDecorView(), "", s);
        }
        if (popup() != null) {
            s.append("== popup ==\n");
            dump(popup(), "", s);
        }
        // Prints one line per toast shown since the previous call and advances toastsShown to the
        // total count.
        for (; toastsShown < ShadowToast.shownToastCount(); toastsShown++) {
            s.append("== toast: \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        if (outside != null) s.append("== outside the app: ").append(outside.getAction()).append(' ').append(outside.getDataString()).append(" ==\n");
        // The share sheet shows the text that is shared.
        Intent shared = outside == null ? null : outside.getParcelableExtra(Intent.EXTRA_INTENT);
        // A chooser carries the shared intent in EXTRA_INTENT; for any other outside intent the
        // extra is null and nothing is printed.
        if (shared != null) s.append("   sharing: \"").append(shared.getStringExtra(Intent.EXTRA_TEXT)).append("\"\n");
        return s.toString();
    }

    private static void dump(View v, String indent, StringBuilder s) {
        // A view that is not VISIBLE is skipped with all its children, since none of them appear.
        if (v.getVisibility() != View.VISIBLE) return;
        s.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids with no resource name, such as generated ones, make getResourceEntryName throw
            // and are printed without a name.
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        // A TextView prints its text only when it has some. Below, (selected) is added only at the
        // topmost selected view, since selecting a group also selects its children.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        else if (!(v instanceof TextView) && v.getContentDescription() != null) s.append(" \"").append(v.getContentDescription()).append('"');
        // The tab shown (and other chosen items) are marked, as a phone draws them.
        if (v.isSelected() && !(v.getParent() instanceof View && ((View) v.getParent()).isSelected())) s.append(" (selected)");
        s.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", s);
        }
    }

    /** The user taps the app's notification with that title in the notification shade. */
    public void tapNotification(String title) throws Exception {
        // The first notification whose title matches exactly is tapped; a missing title compares
        // as the text null.
        for (android.app.Notification n : shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)))) {
                // Sending the content intent only records its start; the settle below opens it.
                n.contentIntent.send();
                settle(1000);
                return;
            }
        }
        throw new IllegalArgumentException("no notification " + title);
    }

    public void stop() {
        // The app's background work ends first: the next test's app starts in a new process, where it
        // could not reach (it would otherwise bind the app's singletons to this app's storage again).
        for (int i = 0; i < 200 && appThreadRunning(); i++) {
            // Waits at most 200 rounds of 50 ms, about 10 seconds, for the app's threads to end;
            // an interrupt stops the wait early.
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // The next test's app is created before its host: its start must not find this app's singletons.
        try {
            newProcess();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Only a server that this host started is stopped.
        if (server != null) server.stop();
    }

    private static boolean appThreadRunning() {
        // Any thread other than the caller that has a frame from the app's packages counts as app
        // work still running.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() == Thread.currentThread()) continue;
            for (StackTraceElement e : t.getValue()) {
                String c = e.getClassName();
                if (c.startsWith("com.obrono.") || c.startsWith("com.myapp.") || c.startsWith("vcard.")) return true;
            }
        }
        return false;
    }
}
