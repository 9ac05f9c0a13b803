/*
 * Walks a full restore through the app's screens. setUp adds an account to the host's server and
 * activates an "Old phone" for it by posting straight to the server's HTTP handler; each test then
 * uploads that phone's files the same way. openRestore signs in as a second device, registers it
 * and opens Restore from the drawer. The tests walk the lists, long-press an item, tap restore and
 * check the result on the device: files on external storage, rows in the contacts provider, or a
 * refusal toast. waitFor and shownTexts read the live view tree of the current activity, and post
 * signs every request with the account's e-mail and password.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Environment;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;

import com.obrono.intelli.activities.RestoreActivity;
import com.obrono.intelli.activities.RestoreProgressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Restore from the dashboard's drawer. The account's old phone has a backup on the server
 * (put there through the server's own upload action); this phone signs in and restores from it.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    private static final String EMAIL = "me@example.com";
    private static final String PASSWORD = "secret12";

    private AppHost host;
    private String oldPhone;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        host.grantPermissions();
        host.server.addAccount(EMAIL, PASSWORD);
        // The returned GUID identifies the old phone in every later upload, so it has to exist
        // before any test uploads.
        oldPhone = activate("Old phone");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Devices, folders and a file's versions are listed; a folder comes back byte for byte. */
    @Test
    public void restoresAFolderToItsPlaceOnThePhone() throws Exception {
        byte[] a = "first note".getBytes(StandardCharsets.UTF_8);
        byte[] b = "second note, changed".getBytes(StandardCharsets.UTF_8);
        upload("1/40/Docs/Notes/a.txt", a);
        upload("1/40/Docs/Notes/b.txt", "second note".getBytes(StandardCharsets.UTF_8));
        // Uploading b.txt a second time with other content gives the server two versions of it;
        // only the later content is expected after the restore.
        upload("1/40/Docs/Notes/b.txt", b);
        openRestore();
        // The first row is this device and the second the activated old phone, in the order the
        // list shows them.
        assertEquals(List.of("Robolectric (this device)", "Old phone"), shownTexts("tv_restore_itemText"));

        // Each name is waited for before it is clicked, since every level loads from the server in
        // the background; the chain walks from the device down to the Notes folder.
        for (String name : new String[]{"Old phone", "1", "Documents", "Docs", "Notes"}) {
            waitFor("\"" + name + "\"");
            host.click("\"" + name + "\"");
        }
        waitFor("\"a.txt\"");
        assertEquals(List.of("a.txt", "b.txt"), shownTexts("tv_restore_itemText"));
        host.click("\"b.txt\"");
        // Tapping a file opens its version list, which also loads in the background; this polls up
        // to 40 times 250 ms, about 10 s, until both versions show.
        for (int i = 0; i < 40 && !shownTexts("tv_restore_itemText").equals(List.of("b.txt", "b.txt")); i++) host.settle(250);
        assertEquals("its two versions", List.of("b.txt", "b.txt"), shownTexts("tv_restore_itemText"));

        // Two steps back leave the version list and the Notes contents, returning to the list that
        // shows the Notes folder itself.
        host.back();
        host.back();
        waitFor("\"Notes\"");
        // A long press selects the folder, so the restore action applies to all of it.
        host.hold("\"Notes\"");
        host.click("action_restore");
        assertEquals(RestoreProgressActivity.class, host.current().getClass());
        finishRestore();

        // The restored files are expected under external storage at Docs/Notes, and b.txt must
        // hold its later version.
        File notes = new File(Environment.getExternalStorageDirectory(), "Docs/Notes");
        assertArrayEquals(a, Files.readAllBytes(new File(notes, "a.txt").toPath()));
        assertArrayEquals(b, Files.readAllBytes(new File(notes, "b.txt").toPath()));
    }

    /** The exported contacts sit at the old phone's top level; restoring them imports them. */
    @Test
    public void restoresContactsIntoThePhonesContacts() throws Exception {
        // A single vCard 2.1 card with a name and one mobile number, uploaded at the old phone's
        // top level.
        upload("1/10/contacts.contacts", ("BEGIN:VCARD\r\nVERSION:2.1\r\nN:Doe;Jane;;;\r\nFN:Jane Doe\r\n"
                + "TEL;CELL:+15550100\r\nEND:VCARD\r\n").getBytes(StandardCharsets.UTF_8));
        openRestore();
        host.click("\"Old phone\"");
        waitFor("\"Contacts\"");
        host.hold("\"Contacts\"");
        host.click("action_restore");
        finishRestore();

        // Reads every data row as MIME type and DATA1; for a structured name DATA1 is the display
        // name and for a phone row the number, which the two checks look for.
        try (Cursor c = host.app.getContentResolver().query(Data.CONTENT_URI, new String[]{Data.MIMETYPE, Data.DATA1}, null, null, null)) {
            List<String> rows = new ArrayList<>();
            while (c.moveToNext()) rows.add(c.getString(0) + "=" + c.getString(1));
            // The row list is the failure message, so a miss shows what was actually imported.
            assertTrue(rows.toString(), rows.contains(StructuredName.CONTENT_ITEM_TYPE + "=Jane Doe"));
            assertTrue(rows.toString(), rows.contains(Phone.CONTENT_ITEM_TYPE + "=+15550100"));
        }
    }

    /** Messages need the default SMS app role; declined, the selection is empty and refused. */
    @Test
    public void messagesAloneWithoutTheSmsRoleAreNotRestored() throws Exception {
        upload("1/30/messages.messages", "<messages/>".getBytes(StandardCharsets.UTF_8));
        openRestore();
        host.click("\"Old phone\"");
        waitFor("\"Messages\"");
        host.hold("\"Messages\"");
        host.click("action_restore");
        // Restoring messages first opens a dialog; cancelling it declines the role, which leaves
        // nothing selected.
        assertNotNull(host.dialog());
        host.click("\"Cancel\"");
        assertEquals("No items selected", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the user on the restore screen rather than opening the progress
        // screen.
        assertEquals(RestoreActivity.class, host.current().getClass());
    }

    /** Signs in as a new phone of the account and opens Restore from the dashboard's drawer. */
    private void openRestore() throws Exception {
        host.launch();
        LoginTest.logIn(host, EMAIL, PASSWORD);
        // After sign-in this phone is new to the account, so it is added as a new device and its
        // settings saved before the dashboard with its drawer appears.
        waitFor("aor_btn_add_new_device");
        host.click("aor_btn_add_new_device");
        waitFor("btn_ds_save");
        host.click("btn_ds_save");
        waitFor("material_drawer_layout");
        host.openDrawer();
        host.click("\"Restore\"");
        waitFor("\"Old phone\"");
        assertEquals(RestoreActivity.class, host.current().getClass());
    }

    /** Lets background work run until the view is shown (at most 15 s). */
    private void waitFor(String id) throws Exception {
        // Tries 60 times with 250 ms of settling between, about 15 s in all; find throws a
        // RuntimeException while the view is missing.
        for (int i = 0; i < 60; i++) {
            try {
                host.find(id);
                return;
            } catch (RuntimeException notYet) {
                host.settle(250);
            }
        }
        // The last try sits outside the loop, so find's own exception escapes and a timeout fails
        // with its message.
        host.find(id);
    }

    /** Waits for the restore to end and closes its finished message. */
    private void finishRestore() throws Exception {
        waitFor("\"Restore completed\"");
        host.click("\"OK\"");
    }

    private List<String> shownTexts(String id) {
        List<String> texts = new ArrayList<>();
        // The id name is resolved to a resource id at run time, and the search starts at the decor
        // view, covering the whole window of the current activity.
        collect(host.current().getWindow().getDecorView(), host.app.getResources().getIdentifier(id, "id", host.app.getPackageName()), texts);
        return texts;
    }

    private static void collect(android.view.View v, int id, List<String> out) {
        // Only shown TextViews count, collected depth-first in layout order, which is why the
        // expected lists follow the screen from top to bottom.
        if (v.getId() == id && v instanceof android.widget.TextView && v.isShown()) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
    }

    // ---- the old phone's backup, put on the server through its HTTP actions

    /** Activates a phone of the account; returns its MachineGUID. */
    private String activate(String name) throws Exception {
        String xml = "<Root><MachineKey>old-phone-key</MachineKey><MachineType>1</MachineType>"
                + "<MachineSubType>0</MachineSubType><ComputerName>" + name + "</ComputerName></Root>";
        String reply = new String(post("Activate", "", xml.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        // Keeps the text between the GUID tags of the reply; if there are none, replaceAll leaves
        // the reply as it is.
        return reply.replaceAll(".*<GUID>([^<]*)</GUID>.*", "$1");
    }

    /** Uploads a file of the old phone in one chunk (PutChunkedFile) to a server path such as "1/40/Docs/a.txt". */
    private void upload(String path, byte[] content) throws Exception {
        // FileHash is the Base64 of the content's MD5, and the path travels Base64-encoded in
        // fileName; one chunk at offset 0 with isLast true completes the file in a single request.
        String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(content));
        post("PutChunkedFile", oldPhone, content, "fileName", Base64.getEncoder().encodeToString(path.getBytes(StandardCharsets.UTF_8)),
                "FileHash", hash, "chunkOffset", "0", "fileSize", String.valueOf(content.length), "isLast", "true",
                "ModificationDate", "132000000000000000", "CreationDate", "132000000000000000", "FileFlags", "0");
    }

    private byte[] post(String action, String machine, byte[] body, String... headers) throws Exception {
        // Every action goes to the same handler URL; the Action header picks the operation.
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.url() + "/services/IntelligentService.ashx").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        String time = String.valueOf(System.currentTimeMillis());
        // The HMAC key is the Base64 text of the password's SHA-256, and the signed message is the
        // e-mail, a newline and the millisecond time stamp also sent as TimeStamp; the Base64 MAC
        // goes in the Password header.
        String key = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(PASSWORD.getBytes(StandardCharsets.UTF_8)));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        c.setRequestProperty("Action", action);
        c.setRequestProperty("Email", EMAIL);
        c.setRequestProperty("TimeStamp", time);
        c.setRequestProperty("Password", Base64.getEncoder().encodeToString(mac.doFinal((EMAIL + "\n" + time).getBytes(StandardCharsets.UTF_8))));
        // Activate is sent with an empty MachineGUID, uploads with the old phone's.
        c.setRequestProperty("MachineGUID", machine);
        // Extra headers come as name, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < headers.length; i += 2) c.setRequestProperty(headers[i], headers[i + 1]);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        // The server reports its result in an ErrorCode header; anything but "0" fails the test,
        // naming the action.
        assertEquals(action + " ErrorCode", "0", c.getHeaderField("ErrorCode"));
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(reply);
        }
        return reply.toByteArray();
    }
}
