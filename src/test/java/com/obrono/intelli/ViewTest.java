/*
 * Walks the discover gallery after a phone backup. Tapping a photo tile opens the full-screen
 * pager, whose image comes from the server's thumbnail URL and is held in the image loader's
 * memory cache. The details panel lists the file's fields, and swiping reaches the next file.
 * Tapping a video tile opens the media player on a stream URL that serves the backed-up bytes. tap
 * finds a tile through the grid adapter's data set; shownInPager, currentImage and details read
 * the pager and panel back.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.obrono.intelli.activities.MediaPlayerActivity;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelligentgallery.adapters.GalleryViewPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** A file of the discover gallery opens full screen; a video plays from the server's stream. */
@RunWith(RobolectricTestRunner.class)
public class ViewTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        // The phone is backed up in setUp, so each test starts with files on the server to show.
        DiscoverTest.backUpPhone(host);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void opensAPhotoFullScreenAndPlaysAVideo() throws Exception {
        DiscoverTest.openDiscover(host);
        tap("beach.jpg");
        ViewPager pager = (ViewPager) host.find("discover_view_pager");
        assertTrue(pager.isShown());
        G9DiscoverObject photo = shownInPager(pager);
        assertEquals("beach.jpg", photo.getFileName());
        // The full-screen image is the server's picture of the file.
        assertTrue(photo.getLargeThumbURL().startsWith(host.server.url() + "/thumb/"));
        // A cached bitmap for that exact URL shows the loader fetched and decoded the image, not
        // only that the URL was set.
        assertFalse(MemoryCacheUtils.findCachedBitmapsForImageUri(photo.getLargeThumbURL(), ImageLoader.getInstance().getMemoryCache()).isEmpty());
        ImageView image = currentImage(pager);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        host.click("bst_details");
        List<String> details = details();
        // The panel reads as a flat list of names and values. Index 3 (the date's value) and index
        // 5 (the backup date's value) are left unchecked, as they depend on when the test runs.
        assertEquals(List.of("Name", "beach.jpg", "Date"), details.subList(0, 3));
        assertEquals(List.of("Backup date"), details.subList(4, 5));
        assertEquals(List.of("Size", "70.0 B"), details.subList(6, 8));
        host.click("discover_details_close_btn");

        // Swiping shows the next file of the gallery, the video, with its play button.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        // The settle lets the new page be laid out before its file and play button are read.
        host.settle(1000);
        assertEquals("party.mp4", shownInPager(pager).getFileName());
        // A visible play button marks the page as a video.
        assertTrue(host.find("view_pager_play_btn").isShown());

        // Back closes the pager so the video's tile can be tapped in the grid.
        host.back();
        tap("party.mp4");
        assertEquals(MediaPlayerActivity.class, host.current().getClass());
        String stream = shadowOf((VideoView) host.find("media_player_video_view")).getVideoURIString();
        assertTrue(stream.startsWith(host.server.url() + "/stream/"));
        // Reading the stream back proves the URL serves exactly the backed-up video bytes.
        try (InputStream in = new URL(stream).openStream()) {
            assertArrayEquals(DiscoverTest.VIDEO, in.readAllBytes());
        }
    }

    /** The user taps the file's tile in the gallery. */
    private void tap(String name) throws Exception {
        RecyclerView grid = (RecyclerView) host.find("advanced_grid");
        for (G9DiscoverObject item : DiscoverTest.items(host)) {
            // Tiles are matched by file name; the same object's index in the grid adapter's data
            // set gives the tile's position.
            if (!item.getFileName().equals(name)) continue;
            int position = ((com.obrono.intelligentgallery.adapters.GalleryViewAdapter_new<?>) grid.getAdapter()).getDataSet().indexOf(item);
            // findViewHolderForAdapterPosition returns null for a tile that is not laid out, so
            // the file must be among the tiles on screen.
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
            host.settle(2000);
            return;
        }
        // Reached only when no gallery item has that name.
        throw new AssertionError("no " + name + " in the gallery");
    }

    private static G9DiscoverObject shownInPager(ViewPager pager) {
        // The pager's current item is its index into the adapter's data set, which holds the
        // gallery's objects.
        return (G9DiscoverObject) ((GalleryViewPagerAdapter<?>) pager.getAdapter()).getDataSet().get(pager.getCurrentItem());
    }

    private static ImageView currentImage(ViewPager pager) {
        GalleryViewPagerAdapter<?> adapter = (GalleryViewPagerAdapter<?>) pager.getAdapter();
        return adapter.getImage(adapter.getViewHolder(pager.getCurrentItem()));
    }

    /** The details panel: its names and values in order. */
    private List<String> details() {
        RecyclerView list = (RecyclerView) host.find("details_view_recycler");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // All three text views are checked in each row, and only those shown are kept. A row
            // adds a name, a value, or both, e.g. Name then beach.jpg.
            for (int id : new int[]{R.id.details_name, R.id.details_value, R.id.tv_details_value}) {
                TextView t = row.findViewById(id);
                if (t.isShown()) shown.add(t.getText().toString());
            }
        }
        return shown;
    }
}
