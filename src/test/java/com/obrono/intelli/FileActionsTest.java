/*
 * Drives a full app instance (AppHost) against its test server to check the gallery's full-screen
 * file actions: favorite, download, delete with undo, opening an offline favorite document in a
 * viewer, and printing a rotated photo. setUp signs in, uploads two small JPEGs, opens the
 * Discover tab and waits for both to be listed. Each test then opens a file with open, taps action
 * views, and advances the app with host.settle before checking the server or the grid. The helpers
 * open, gallery and shownFiles all read the same grid adapter's data set, where position 0 is not
 * a file: two files make three entries.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obrono.intelli.activities.DashboardActivity;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.DownloadJob;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.SharedPrefUtil;
import com.obrono.intelligentgallery.adapters.GalleryViewAdapter_new;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * From the full-screen view of the gallery (Discover tab, BaseDiscoverFragment and
 * DiscoverActionManager) against the replacement server: favorite, download to the device, delete
 * with undo.
 */
@RunWith(RobolectricTestRunner.class)
public class FileActionsTest {
    private AppHost host;
    /**
     * Two single-colour photos, so the uploads differ in content and the download test can compare
     * green byte for byte.
     */
    private final byte[] red = photo(0xffff0000);
    private final byte[] green = photo(0xff00ff00);
    /**
     * Server paths returned by the upload; the server is queried with them (isFavorite, hasFile),
     * never with the display name.
     */
    private String redPath;
    private String greenPath;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        host.server.addAccount(FacesTest.EMAIL, FacesTest.PASSWORD);
        FacesTest.signInAndActivate(host);
        redPath = FacesTest.upload(host, "red.jpg", red);
        greenPath = FacesTest.upload(host, "green.jpg", green);
        FacesTest.openDashboard(host);
        host.click("\"Discover\"");
        // Polls at most 100 times 200 ms (20 s) until both files are listed; it does not fail
        // here, and a missing file surfaces later as open's AssertionError.
        for (int i = 0; i < 100 && shownFiles().size() < 2; i++) host.settle(200);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void favoriteMarksTheFileOnTheServer() throws Exception {
        open("green.jpg");
        host.click("bst_favorite");
        host.settle(1000);
        assertTrue(host.server.isFavorite(FacesTest.EMAIL, greenPath));
        assertFalse(host.server.isFavorite(FacesTest.EMAIL, redPath));

        // The same button toggles: a second tap must clear the favorite on the server.
        host.click("bst_favorite");
        host.settle(1000);
        assertFalse(host.server.isFavorite(FacesTest.EMAIL, greenPath));
    }

    @Test
    public void unfavoritingOnTheFavoritesScreenShowsInDiscover() throws Exception {
        open("green.jpg");
        favoriteAndOpenOnTheFavoritesScreen("green.jpg");
        host.click("bst_favorite");
        host.settle(1000);
        // The Favorites screen and the full-screen view stack over the dashboard, so up to three
        // back presses return to it.
        for (int i = 0; i < 3 && !(host.current() instanceof DashboardActivity); i++) host.back();
        assertFalse(host.server.isFavorite(FacesTest.EMAIL, greenPath));
        // no file of the Discover tab shows the favorite star
        RecyclerView grid = (RecyclerView) host.find("advanced_grid");
        // Starts at position 1 because position 0 is the date, not a file.
        for (int i = 1; i < gallery().size(); i++)
            assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.discover_favorite_icon).getVisibility());
    }

    @Test
    public void downloadWritesTheFileToTheDownloadFolder() throws Exception {
        open("green.jpg");
        host.click("bst_download");
        File downloaded = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "green.jpg");
        // Waits until the written file has reached the photo's size, at most 20 s, before reading
        // it.
        for (int i = 0; i < 100 && downloaded.length() < green.length; i++) host.settle(200);
        assertArrayEquals(green, Files.readAllBytes(downloaded.toPath()));
        // the finished job lets go of the receiver that could cancel it
        host.settle(500);
        // Matches by prefix, so any receiver action beginning with the cancel filter counts as
        // still registered.
        for (ShadowApplication.Wrapper receiver : shadowOf(host.app).getRegisteredReceivers())
            for (int i = 0; i < receiver.intentFilter.countActions(); i++)
                assertFalse(receiver.intentFilter.getAction(i).startsWith(DownloadJob.jobCancelReceiverFilter));
    }

    @Test
    public void deleteReachesTheServerAfterTheUndoTimeAndUndoKeepsTheFile() throws Exception {
        open("green.jpg");
        host.click("bst_delete");
        // The undo button is found by its visible label, taken from the app's resources.
        host.click("\"" + host.app.getString(R.string.undoDelete_button_text) + "\"");
        host.back();
        open("red.jpg");
        host.click("bst_delete");
        // After 5 s the red file must still be on the server, because the undo time has not yet
        // run out.
        host.settle(5000);
        assertTrue(host.server.hasFile(FacesTest.EMAIL, redPath));

        // the undo time (10 s) passes on the app's clock and on its waiting thread
        host.settle(6000);
        assertFalse(host.server.hasFile(FacesTest.EMAIL, redPath));
        assertTrue(host.server.hasFile(FacesTest.EMAIL, greenPath));
        // Green's delete was undone, so only green remains listed.
        assertEquals(Arrays.asList("green.jpg"), shownFiles());
    }

    @Test
    public void deletingEveryFileOfADayRemovesItsDateAndUndoBringsThemBack() throws Exception {
        // Deleting both files also drops the date entry, so the data set is empty, not one header
        // long.
        selectAllAndDelete();
        assertEquals(0, gallery().size());
        host.click("\"" + host.app.getString(R.string.undoDelete_button_text) + "\"");
        // the files come back under their date
        assertEquals(3, gallery().size());
        assertEquals(Arrays.asList("green.jpg", "red.jpg"), shownFiles());

        // (the date stays: the adapter does not count again a header that undo put back)
        selectAllAndDelete();
        // 11 s exceeds the 10 s undo time, so both deletes reach the server.
        host.settle(11000);
        assertFalse(host.server.hasFile(FacesTest.EMAIL, redPath));
        assertFalse(host.server.hasFile(FacesTest.EMAIL, greenPath));
        assertEquals(Arrays.asList(), shownFiles());
    }

    /** Long-presses the first file, taps the other (the whole day is then selected) and picks Delete in the bar. */
    private void selectAllAndDelete() throws Exception {
        RecyclerView grid = (RecyclerView) host.find("advanced_grid");
        // The long-press starts selection mode; the tap on position 2 then adds the second file.
        grid.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((MenuItemImpl) ((DashboardActivity) host.current()).getDiscoverActionMode().findMenuItemById(R.id.action_delete)).invoke();
        host.settle(1000);
    }

    private List<?> gallery() {
        // Unlike shownFiles, this keeps every entry, headers included, so sizes count dates too.
        return ((GalleryViewAdapter_new<?>) ((RecyclerView) host.find("advanced_grid")).getAdapter()).getDataSet();
    }

    /** With offline favorites on, a favorite document is kept on the phone and opens in a viewer app. */
    @Test
    public void aFavoriteDocumentKeptOfflineOpensInAViewer() throws Exception {
        // Only the bytes matter: the viewer's stream must return exactly these.
        byte[] pdf = "%PDF-1.4 report".getBytes(StandardCharsets.UTF_8);
        FacesTest.upload(host, "Documents/report.pdf", pdf, Enumeration.FileType.Documents);
        SharedPrefUtil.setDownloadFavoritesEnabled(host.app, true);
        // Registers an activity that answers ACTION_VIEW for application/pdf, so the app finds a
        // viewer to hand the document to.
        ComponentName viewer = new ComponentName("viewer.app", "viewer.app.View");
        IntentFilter views = new IntentFilter(Intent.ACTION_VIEW);
        views.addCategory(Intent.CATEGORY_DEFAULT);
        views.addDataType("application/pdf");
        shadowOf(host.app.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(viewer, views);
        // The user pulls the gallery down: it lists the new document.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(host.find("discover_main_pull_to_refresh"))).onRefresh();
        // Polls up to 20 s until the refresh has listed the new document.
        for (int i = 0; i < 100 && !shownFiles().contains("report.pdf"); i++) host.settle(200);
        open("report.pdf");
        favoriteAndOpenOnTheFavoritesScreen("report.pdf");
        host.click("openDocumentBtn");
        host.settle(1000);
        // The viewer gets a content URI it may read, not a path of this app's files.
        Intent opened = host.outside;
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("content", opened.getData().getScheme());
        // Without the read grant the viewer could not open the content URI.
        assertTrue((opened.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the app's own resolver proves the URI serves the uploaded bytes
        // unchanged.
        try (InputStream in = host.app.getContentResolver().openInputStream(opened.getData())) {
            assertArrayEquals(pdf, in.readAllBytes());
        }
    }

    /** A photo turned a quarter is printed turned, as it is shown. */
    @Test
    @Config(shadows = Printer.class)
    public void printsThePhotoAsRotated() throws Exception {
        open("green.jpg");
        host.click("bst_rotate");
        host.click("bst_print");
        host.settle(2000);
        // Reads the image file held by whatever adapter the app handed to print, through its
        // private field.
        Field file = Printer.printed.getClass().getDeclaredField("mImageFile");
        file.setAccessible(true);
        Bitmap printed = BitmapFactory.decodeFile(((Uri) file.get(Printer.printed)).getPath());
        // The photo is 8 wide by 6 high; a quarter turn makes it 6 by 8, so these sizes prove the
        // rotation reached the printed file.
        assertEquals(6, printed.getWidth());
        assertEquals(8, printed.getHeight());
    }

    /** The system's print service: keeps what the app hands it to print. */
    @Implements(PrintManager.class)
    public static class Printer {
        /**
         * Static so the test can read it after the app's call; it keeps the last adapter passed to
         * print.
         */
        static PrintDocumentAdapter printed;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            printed = documentAdapter;
            // No print job is created; the app gets null back.
            return null;
        }
    }

    /** Taps the file in the gallery: it opens full screen. */
    private void open(String name) throws Exception {
        // Scans the data set for a file entry with that name and clicks its row; non-file entries
        // are skipped by the instanceof check.
        RecyclerView grid = (RecyclerView) host.find("advanced_grid");
        List<?> data = ((GalleryViewAdapter_new<?>) grid.getAdapter()).getDataSet();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof G9DiscoverObject && name.equals(((G9DiscoverObject) data.get(i)).getFileName())) {
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                host.settle(1000);
                return;
            }
        }
        // Reached only when no file entry carries the name.
        throw new AssertionError("no " + name + " in the gallery");
    }

    /** Marks the open file as a favorite, then opens it again from the Favorites screen. */
    private void favoriteAndOpenOnTheFavoritesScreen(String name) throws Exception {
        host.click("bst_favorite");
        host.settle(1000);
        host.back();
        host.openDrawer();
        // Opens the Favorites screen from the drawer by its label, then waits for it to load
        // before searching its grid.
        host.click("\"" + host.app.getString(R.string.general_favorites) + "\"");
        host.settle(2000);
        open(name);
    }

    /**
     * Collects file names in grid order, skipping headers and entries with a null name; tests
     * compare the result against ordered lists.
     */
    private List<String> shownFiles() {
        List<String> names = new ArrayList<>();
        RecyclerView grid = (RecyclerView) host.find("advanced_grid");
        for (Object o : ((GalleryViewAdapter_new<?>) grid.getAdapter()).getDataSet())
            if (o instanceof G9DiscoverObject && ((G9DiscoverObject) o).getFileName() != null)
                names.add(((G9DiscoverObject) o).getFileName());
        return names;
    }

    /** A small picture as a camera would store it. */
    private static byte[] photo(int color) {
        // 8 by 6 pixels, one colour, JPEG at quality 90; the uneven sides let the print test see a
        // rotation.
        Bitmap b = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
