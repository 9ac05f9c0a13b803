/*
 * Checks the Discover tab against files that a second, simulated phone uploads straight to the
 * test server before the app starts. Phone talks to the server's HTTP handler on its own: it
 * activates itself, then sends each file as one signed chunk with a chosen modification time,
 * which decides the date headers in the gallery. Each test then signs in on the app, skips its own
 * backup, opens the Discover tab, and reads back what the grid shows through shown and items,
 * which look into the grid adapter's data. The helpers are static so other tests can build the
 * same account and read the same grid.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverHeaderObject;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelligentgallery.adapters.GalleryViewAdapter_new;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The discover tab over an account whose phone has backed up photos, a video and a document. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    static final String EMAIL = "me@example.com";
    static final String PASSWORD = "secret1";
    /**
     * Bytes the upload names party.mp4; only the file's name and date reach the checks here.
     */
    static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'};

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        // Uploads run before the app is launched, so the gallery can load all four files on its
        // first fetch.
        backUpPhone(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void timelineGroupsByDateAndFiltersByMediaType() throws Exception {
        openDiscover(host);
        // Newest month first and newest file first within it: March 10 beach before March 2 party,
        // then January 20 cat before January 5 report.
        assertEquals(Arrays.asList("March 2024", "beach.jpg", "party.mp4", "January 2024", "cat.jpg", "report.pdf"), shown(host));
        // The photos show their thumbnails from the server.
        for (G9DiscoverObject photo : items(host)) {
            if (!photo.getFileName().endsWith(".jpg")) continue;
            assertTrue(photo.getMeduimThumbURL().startsWith(host.server.url() + "/thumb/"));
            // A cached bitmap for the URL shows the thumbnail was fetched and decoded, not only
            // that its URL was set.
            assertFalse(MemoryCacheUtils.findCachedBitmapsForImageUri(photo.getMeduimThumbURL(), ImageLoader.getInstance().getMemoryCache()).isEmpty());
        }

        host.click("\"Filters\"");
        host.settle(1000);
        // The media types come first in the filters: all, photos, videos, documents, audio.
        ((RecyclerView) host.find("recycler_sub_filter")).getChildAt(1).performClick();
        // Index 1 is photos, so the video and the document drop out while both date headers stay,
        // each month still having a photo.
        host.settle(2000);
        assertEquals(Arrays.asList("March 2024", "beach.jpg", "January 2024", "cat.jpg"), shown(host));
    }

    @Test
    public void textSearchShowsTheMatchingFilesOrTheEmptyView() throws Exception {
        openDiscover(host);
        search("beach");
        assertEquals(Arrays.asList("March 2024", "beach.jpg"), shown(host));

        search("zebra");
        // With no match no header remains either, so the list is empty and the empty view shows
        // instead.
        assertEquals(Arrays.asList(), shown(host));
        assertTrue(host.find("text_empty").isShown());
        assertEquals("No Search results to show here.", ((TextView) host.find("text_empty")).getText().toString());
    }

    @Test
    public void browsesTheFoldersOfADevice() throws Exception {
        openDiscover(host);
        host.click("\"Filters\"");
        host.settle(1000);
        // After the media types come the phones, then the services.
        ((RecyclerView) host.find("recycler_sub_filter")).getChildAt(5).performClick();
        // Index 5 is the first entry after the five media types at 0 to 4, that is the first
        // phone.
        host.settle(1000);
        host.click("\"Old phone\"");
        host.settle(2000);
        // The phone's internal storage opens at once: its type folders, by their type's name.
        assertEquals(Arrays.asList("Documents", "Photos", "Videos"), shown(host));

        // Each open waits 2 s for the folder's listing to load.
        open(host, "Photos");
        assertEquals(Arrays.asList("DCIM"), shown(host));
        open(host, "DCIM");
        assertEquals(Arrays.asList("beach.jpg", "cat.jpg"), shown(host));
    }

    /**
     * Matches on the display name of laid-out rows only, so the folder must be on screen; clicking
     * it opens the folder.
     */
    static void open(AppHost host, String folder) throws Exception {
        RecyclerView grid = (RecyclerView) host.find("advanced_grid");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (item(grid, v).getDisplayName().equals(folder)) {
                v.performClick();
                host.settle(2000);
                return;
            }
        }
        throw new AssertionError("no folder " + folder);
    }

    /** The user taps search in the toolbar, types the text and presses the keyboard's search key. */
    private void search(String text) throws Exception {
        // Opening search first makes search_view part of the toolbar.
        host.click("action_search");
        // search_view is searched down through its children, so the text box inside it is found.
        EditText box = editText(host.find("search_view"));
        box.setText(text);
        // Sends IME_ACTION_SEARCH to the box as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.settle(2000);
    }

    /**
     * Depth-first search for the first EditText at or under v; null when there is none.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** What the gallery shows, top to bottom: date headers and the names of the files and folders. */
    static List<String> shown(AppHost host) {
        RecyclerView grid = (RecyclerView) host.find("advanced_grid");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Rows that exist but are hidden are skipped, so a filtered-out row is not counted.
            if (!grid.getChildAt(i).isShown()) continue;
            G9DiscoverObject o = item(grid, grid.getChildAt(i));
            // Headers contribute their header text, file and folder rows their display name.
            shown.add(o instanceof G9DiscoverHeaderObject ? o.getHeaderText() : o.getDisplayName());
        }
        return shown;
    }

    private static G9DiscoverObject item(RecyclerView grid, View row) {
        // Maps the row back to its adapter position and takes that entry from the adapter's data
        // set.
        return (G9DiscoverObject) ((GalleryViewAdapter_new<?>) grid.getAdapter()).getDataSet().get(grid.getChildAdapterPosition(row));
    }

    /**
     * Unlike shown, reads the whole data set, rows not laid out included, and drops the headers.
     */
    static List<G9DiscoverObject> items(AppHost host) {
        List<G9DiscoverObject> items = new ArrayList<>();
        for (Object o : ((GalleryViewAdapter_new<?>) ((RecyclerView) host.find("advanced_grid")).getAdapter()).getDataSet())
            if (!(o instanceof G9DiscoverHeaderObject)) items.add((G9DiscoverObject) o);
        return items;
    }

    /** A new user signs in on this phone, skips backing it up and opens the Discover tab. */
    static void openDiscover(AppHost host) throws Exception {
        host.grantPermissions();
        host.launch();
        LoginTest.logIn(host, EMAIL, PASSWORD);
        host.settle(2000);
        // Skipping activation means this phone uploads nothing of its own, so the gallery holds
        // only the other phone's files.
        host.click("aor_btn_skip_backup_activation");
        host.settle(1000);
        ((TabLayout) host.find("tab_layout")).getTabAt(1).select();
        // Tab 1 is Discover; the longer wait lets the first gallery fetch and the thumbnails load.
        host.settle(3000);
    }

    /** The account, and its old phone that has backed up two photos, a video and a document. */
    static void backUpPhone(AppHost host) throws Exception {
        host.server.addAccount(EMAIL, PASSWORD);
        // Constructing Phone already activates it on the server under the name Old phone.
        Phone phone = new Phone(host.server.url());
        phone.upload("/1/50/DCIM/beach.jpg", png(), day(2024, 3, 10));
        phone.upload("/1/70/DCIM/party.mp4", VIDEO, day(2024, 3, 2));
        phone.upload("/1/50/DCIM/cat.jpg", png(), day(2024, 1, 20));
        phone.upload("/1/40/Documents/report.pdf", "%PDF-1.4".getBytes(StandardCharsets.US_ASCII), day(2024, 1, 5));
    }

    private static long day(int year, int month, int day) {
        // Noon UTC keeps the calendar date the same in any time zone within 12 hours of UTC, so
        // files stay under the expected date header.
        return LocalDate.of(year, month, day).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    static byte[] png() {
        // Decodes the fixed Base64 picture anew on each call, so every caller gets its own array.
        return Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    }

    /** Another phone of the account, backing up through the server's own HTTP actions (Activate, PutChunkedFile). */
    static class Phone {
        private final String url;
        /**
         * GUID the server gave on activation; every upload must carry it as MachineGUID.
         */
        private final String guid;

        Phone(String serverUrl) throws Exception {
            // All actions go to one handler path; the Action header picks the operation.
            url = serverUrl + "/services/IntelligentService.ashx";
            String reply = post("Activate", new TreeMap<>(), ("<Root><Settings><Action>Activate</Action><ComputerName>Old phone</ComputerName>"
                    + "<MachineKey>old-phone</MachineKey><MachineType>1</MachineType><MachineSubType>0</MachineSubType></Settings></Root>")
                    .getBytes(StandardCharsets.UTF_8));
            // Keeps the text between the GUID tags; if the reply has none, replaceAll matches
            // nothing and the whole reply is kept.
            guid = reply.replaceAll(".*<GUID>([^<]*)</GUID>.*", "$1");
        }

        /** Uploads a file in one chunk to a server path such as "/1/50/DCIM/a.jpg". */
        void upload(String path, byte[] data, long modified) throws Exception {
            // Adds the milliseconds from 1601 to 1970 and scales to 100-nanosecond ticks, the
            // Windows FILETIME form; for example 0 becomes 116444736000000000.
            String fileTime = String.valueOf((modified + 11644473600000L) * 10000L);
            Map<String, String> h = new TreeMap<>();
            h.put("MachineGUID", guid);
            h.put("fileName", Base64.getEncoder().encodeToString(path.getBytes(StandardCharsets.UTF_8)));
            // The hash covers the path and size, not the content, so it stays the same for a given
            // path and length.
            h.put("FileHash", Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest((path + data.length).getBytes(StandardCharsets.UTF_8))));
            // Offset 0, isLast true and fileSize equal to the data length make this single chunk
            // the whole file.
            h.put("chunkOffset", "0");
            h.put("fileSize", String.valueOf(data.length));
            h.put("isLast", "true");
            h.put("FileFlags", "0");
            h.put("ModificationDate", fileTime);
            h.put("CreationDate", fileTime);
            post("PutChunkedFile", h, data);
        }

        /**
         * Signs each request with the account's credentials and returns the reply body as UTF-8
         * text.
         */
        private String post(String action, Map<String, String> headers, byte[] body) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            String timeStamp = String.valueOf(System.currentTimeMillis());
            // The HMAC key is the Base64 text of the password's SHA-256 digest, used as UTF-8
            // bytes, not the raw digest.
            String key = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(PASSWORD.getBytes(StandardCharsets.UTF_8)));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            c.setRequestProperty("Action", action);
            c.setRequestProperty("Email", EMAIL);
            c.setRequestProperty("TimeStamp", timeStamp);
            // Signs email, a newline and the timestamp, so each request's signature changes with
            // its time.
            c.setRequestProperty("Password", Base64.getEncoder().encodeToString(mac.doFinal((EMAIL + "\n" + timeStamp).getBytes(StandardCharsets.UTF_8))));
            // Extra headers are set after the standard ones, so one of the same name replaces it.
            for (Map.Entry<String, String> e : headers.entrySet()) c.setRequestProperty(e.getKey(), e.getValue());
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            // Checked before the body is read; a missing ErrorCode header also fails, since null
            // is not "0".
            if (!"0".equals(c.getHeaderField("ErrorCode"))) throw new IllegalStateException(action + " failed: " + c.getHeaderField("ErrorCode"));
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(b);
            }
            return b.toString(StandardCharsets.UTF_8);
        }
    }
}
