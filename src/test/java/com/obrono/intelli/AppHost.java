package com.obrono.intelli;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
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

import com.myapp.base.utils.MySharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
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

    public final Application app = RuntimeEnvironment.getApplication();
    public IntelligentServer server;
    private final List<Activity> resumed = new ArrayList<>();

    /** Starts the replacement server in-process (serverUrl empty) or uses the given one. */
    public AppHost(String serverUrl) throws Exception {
        if (serverUrl == null || serverUrl.isEmpty()) {
            File data = Files.createTempDirectory("server-data").toFile();
            server = IntelligentServer.start(0, data);
            serverUrl = server.url();
        }
        MySharedPreferences.getInstance(app).SetStringPreferences("server_url", serverUrl + "/services/IntelligentService.ashx");
        for (Map.Entry<String, ContentProvider> provider : DeviceContent.providers(app).entrySet()) {
            ShadowContentResolver.registerProviderInternal(provider.getKey(), provider.getValue());
        }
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

    /** The user grants the app's permissions (all-files access among them) in the system settings. */
    public void grantPermissions() throws Exception {
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Opens the app as the launcher does. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
        Robolectric.buildActivity(Class.forName(ri.activityInfo.name).asSubclass(Activity.class), main).setup();
        settle(300);
        return current();
    }

    /** Runs the main looper for millis while background work finishes, starting what the app starts. */
    public void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            startRequested();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startRequested() throws Exception {
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            Class<? extends Activity> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(cls, i).setup();
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent() == null) continue;
            Class<? extends Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(cls, i).create().startCommand(0, 1);
        }
    }

    /** The activity a user sees: the last one resumed and not finished. */
    public Activity current() {
        Activity top = null;
        for (Activity a : resumed) {
            if (!a.isFinishing()) top = a;
        }
        return top;
    }

    /** The view with resource id name id, or (id in quotes) the shown TextView with that text. */
    public View find(String id) {
        Activity activity = current();
        View root = activity.getWindow().getDecorView();
        View v;
        if (id.startsWith("\"")) {
            v = findText(root, id.replace("\"", ""));
        } else {
            v = root.findViewById(activity.getResources().getIdentifier(id, "id", "com.obrono.intelli"));
        }
        if (v == null) throw new IllegalArgumentException("no view " + id + " on " + activity.getClass().getSimpleName());
        return v;
    }

    public void type(String id, String text) {
        ((TextView) find(id)).setText(text);
    }

    public void click(String id) throws Exception {
        find(id).performClick();
        settle(300);
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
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
        StringBuilder s = new StringBuilder("== ").append(activity == null ? "(no activity)" : activity.getClass().getName()).append(" ==\n");
        if (activity != null) dump(activity.getWindow().getDecorView(), "", s);
        return s.toString();
    }

    private static void dump(View v, String indent, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE) return;
        s.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" \"").append(((TextView) v).getText()).append('"');
        s.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", s);
        }
    }

    public void stop() {
        if (server != null) server.stop();
    }
}
