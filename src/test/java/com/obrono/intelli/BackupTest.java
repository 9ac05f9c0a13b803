package com.obrono.intelli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.CallLog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obrono.intelli.activities.InitialWizardActivity;
import com.obrono.intelli.entities.DiscoverObjects.FileFlags;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.services.BackupService;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelli.zoolz_inteli_apis.UpdateFavorite_API;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import device.DeviceContent;
import server.IntelligentServer;

/** Choosing what to back up, backing it up to the server, and resending missed requests. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    private static final byte[] PHOTO = {1, 2, 3, 4, 5};
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * "Back up now" puts the chosen types on the server at the paths the app builds (exports for contacts
     * and messages), then the app's database; the dashboard and a notification show it done. Later runs
     * upload only what changed.
     */
    @Test
    public void backUpNowUploadsTheSelectionThenOnlyWhatChanged() throws Exception {
        DeviceContent.addMedia(host.app, "DCIM/Camera/a.jpg", PHOTO, "image/jpeg");
        DeviceContent.addMedia(host.app, "DCIM/Camera/b.mp4", new byte[]{6, 7, 8, 9}, "video/mp4");
        DeviceContent.addContact(host.app, "Ann Lee", "+15550100", "ann@example.com");
        DeviceContent.addSms(host.app, "+15550100", "hello", 1700000000000L, 1);
        DeviceContent.addCallLog(host.app, "+15550100", CallLog.Calls.INCOMING_TYPE, 1700000000000L, 60);
        signInAndActivate(host, "Photos", "Videos", "Contacts", "Messages");

        backUpNow(host);
        Map<String, Integer> stored = storedFiles(host);
        assertEquals("{1/10/contacts.contacts=1, 1/30/messages.messages=1, 1/50/DCIM/Camera/a.jpg=1, 1/70/DCIM/Camera/b.mp4=1}",
                stored.toString());
        assertArrayEquals(PHOTO, storedBytes(host, "1/50/DCIM/Camera/a.jpg"));
        assertTrue(new String(storedBytes(host, "1/10/contacts.contacts"), StandardCharsets.UTF_8).contains("Ann"));
        assertTrue(machine(host).get("hasDataBase").getAsBoolean());
        assertEquals("4", ((TextView) host.find("dashboard_backedup_files_count")).getText().toString());
        assertEquals(1, completedNotifications());
        // The finished service lets go of the receiver that could stop it.
        for (ShadowApplication.Wrapper receiver : shadowOf(host.app).getRegisteredReceivers())
            assertFalse(receiver.intentFilter.hasAction(BackupService.STOP_BACKUP_SERVICE_BROADCAST));

        // Nothing changed on the phone: nothing is uploaded and no completion is announced.
        ((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        backUpNow(host);
        assertEquals(stored, storedFiles(host));
        assertEquals(0, completedNotifications());

        // A new contact: only the contacts are exported and uploaded again.
        DeviceContent.addContact(host.app, "Bob Ray", "+15550101", null);
        backUpNow(host);
        stored.put("1/10/contacts.contacts", 2);
        assertEquals(stored, storedFiles(host));
        assertTrue(new String(storedBytes(host, "1/10/contacts.contacts"), StandardCharsets.UTF_8).contains("Bob"));
    }

    /** With auto delete on (its dashboard switch is hidden in this build), backed-up photos leave the phone. */
    @Test
    public void autoDeleteRemovesTheBackedUpPhotosFromThePhone() throws Exception {
        File photo = DeviceContent.addMedia(host.app, "DCIM/Camera/a.jpg", PHOTO, "image/jpeg");
        signInAndActivate(host, "Photos");
        SharedPrefUtil.setAutoDeleteEnabled(host.app, true);
        backUpNow(host);
        assertArrayEquals(PHOTO, storedBytes(host, "1/50/DCIM/Camera/a.jpg"));
        assertFalse(photo.exists());
    }

    /** Saving the data selection with every type unticked is refused with a message; the wizard stays. */
    @Test
    public void savingWithNothingChosenIsRefused() throws Exception {
        DeviceContent.addMedia(host.app, "DCIM/Camera/a.jpg", PHOTO, "image/jpeg");
        signInAndActivate(host);

        assertEquals(host.app.getString(R.string.toast_no_items_selected), ShadowToast.getTextOfLatestToast());
        assertEquals(InitialWizardActivity.class, host.current().getClass());
        assertTrue(host.find("btn_ds_save").isEnabled());
    }

    /** A request the server did not get is kept and sent again when a backup starts. */
    @Test
    public void aFavoriteTheServerMissedIsSentByTheNextBackup() throws Exception {
        DeviceContent.addMedia(host.app, "DCIM/Camera/a.jpg", PHOTO, "image/jpeg");
        signInAndActivate(host, "Photos");
        backUpNow(host);
        JsonObject stored = storedFile(host, "1/50/DCIM/Camera/a.jpg");

        // The server cannot be reached while the user marks the photo as a favorite.
        int port = URI.create(host.server.url()).getPort();
        host.server.stop();
        G9DiscoverObject photo = new G9DiscoverObject();
        photo.setFileID(stored.get("id").getAsLong());
        photo.setGUID(stored.get("guid").getAsString());
        photo.setMachineGUID(stored.get("machineGuid").getAsString());
        photo.setFilePath("1/50/DCIM/Camera/a.jpg");
        photo.setFileName("a.jpg");
        photo.setFileType(1);
        photo.setFileFlag(new FileFlags(0));
        UpdateFavorite_API favorite = new UpdateFavorite_API(host.app);
        favorite.setHeaderParameters();
        favorite.setFavoriteFilesInfo(Collections.singletonList(photo), true);
        favorite.sendRequest();
        host.settle(2000);

        host.server = IntelligentServer.start(port, host.server.dataDir());
        assertFalse(storedFile(host, "1/50/DCIM/Camera/a.jpg").get("favorite").getAsBoolean());
        backUpNow(host);
        assertTrue(storedFile(host, "1/50/DCIM/Camera/a.jpg").get("favorite").getAsBoolean());
    }

    /**
     * A user with an account, on a phone on Wi-Fi, signs in, grants the permissions, activates backup of
     * this phone and saves a selection of exactly the given types (names as the list shows them).
     */
    static void signInAndActivate(AppHost host, String... types) throws Exception {
        host.server.addAccount("me@example.com", "Secret123");
        host.grantPermissions();
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        host.launch();
        LoginTest.logIn(host, "me@example.com", "Secret123");
        waitFor(host, "btn_start_backup_activation");
        host.click("btn_start_backup_activation");
        waitFor(host, "data_selections_list");
        host.settle(1500);
        RecyclerView list = (RecyclerView) host.find("data_selections_list");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.tv_data_selections_name)).getText().toString();
            CheckBox box = row.findViewById(R.id.cb_data_selections);
            if (box.isChecked() != Arrays.asList(types).contains(name)) box.performClick();
        }
        host.click("btn_ds_save");
        host.settle(2000);
    }

    /** Lets the app work until the view with id id is on the screen (at most 30 s). */
    static void waitFor(AppHost host, String id) throws Exception {
        for (int i = 0; i < 150; i++) {
            if (host.current() != null) {
                try {
                    host.find(id);
                    return;
                } catch (IllegalArgumentException notYet) {
                    // not shown yet
                }
            }
            host.settle(200);
        }
        host.find(id);
    }

    /** The user taps "Back up now" on the dashboard and waits until the backup has finished. */
    static void backUpNow(AppHost host) throws Exception {
        host.click("btn_dashboard_backupNow");
        for (int i = 0; i < 120 && BackupService.isServiceRunning(); i++) host.settle(500);
        host.settle(1000);
    }

    /** The newest version number of each file the server holds for the account, by path. */
    static Map<String, Integer> storedFiles(AppHost host) throws Exception {
        Map<String, Integer> files = new TreeMap<>();
        for (JsonElement f : account(host).getAsJsonArray("files")) {
            JsonObject file = f.getAsJsonObject();
            if (file.get("latest").getAsBoolean()) files.put(file.get("path").getAsString(), file.get("version").getAsInt());
        }
        return files;
    }

    static byte[] storedBytes(AppHost host, String path) throws Exception {
        return Files.readAllBytes(new File(host.server.dataDir(), "blobs/" + storedFile(host, path).get("blob").getAsString()).toPath());
    }

    /** The server's record of the newest version of the file at path. */
    static JsonObject storedFile(AppHost host, String path) throws Exception {
        for (JsonElement f : account(host).getAsJsonArray("files")) {
            JsonObject file = f.getAsJsonObject();
            if (file.get("latest").getAsBoolean() && file.get("path").getAsString().equals(path)) return file;
        }
        throw new AssertionError("server holds no " + path);
    }

    private static JsonObject machine(AppHost host) throws Exception {
        return account(host).getAsJsonArray("machines").get(0).getAsJsonObject();
    }

    private static JsonObject account(AppHost host) throws Exception {
        String json = new String(Files.readAllBytes(new File(host.server.dataDir(), "store.json").toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    private int completedNotifications() {
        int count = 0;
        NotificationManager nm = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (host.app.getString(R.string.notification_UploadCompletedTitle).equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))))
                count++;
        }
        return count;
    }
}
