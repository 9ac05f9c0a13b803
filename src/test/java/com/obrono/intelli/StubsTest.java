/*
 * Checks that the library replacements the app builds against do what its jobs rely on. The vCard
 * contact backup must export a non-ASCII name as quoted-printable UTF-8 and import it back whole.
 * The video player's layout must be bound through the app's data-binding mapper, which hands the
 * activity its surface. setUp grants permissions, so the contact export and import can reach the
 * contacts provider.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.SurfaceView;

import com.obrono.intelli.activities.AviVideoPlayerActivity;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import device.DeviceContent;
import vcard.io.ContactsBackup;

/** Replacements for libraries no registry serves, doing the work the jobs need of them. */
@RunWith(RobolectricTestRunner.class)
public class StubsTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        host.grantPermissions();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** A non-ASCII name leaves as quoted-printable in the contacts export and comes back whole. */
    @Test
    public void contactNameSurvivesQuotedPrintableExportAndImport() throws Exception {
        // ë and ü each take two bytes in UTF-8, which is why the card shows them as =C3=AB and
        // =C3=BC.
        DeviceContent.addContact(host.app, "Zoë Müller", "+491701234567", null);
        ContactsBackup backup = new ContactsBackup(host.app);
        backup.export(null);
        String card = new String(Files.readAllBytes(new File(backup.getFilePath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(card, card.contains("FN;CHARSET=UTF-8;ENCODING=QUOTED-PRINTABLE:Zo=C3=AB M=C3=BCller"));
        // No raw ü remains, so the whole value was encoded rather than written as plain UTF-8.
        assertFalse(card, card.contains("ü"));

        host.app.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
        // Both tables are emptied, so the one contact found afterwards can only come from the
        // import.
        host.app.getContentResolver().delete(ContactsContract.Contacts.CONTENT_URI, null, null);
        new ContactsBackup(host.app).startImporting(null, backup.getFilePath());
        try (Cursor c = host.app.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
            // Exactly one row, so the import added the contact once.
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals("Zoë Müller", c.getString(0));
        }
    }

    /** The video player's layout is bound through the app's data-binding mapper. */
    @Test
    public void videoPlayerLayoutIsBoundThroughTheAppsMapper() {
        G9DiscoverObject video = new G9DiscoverObject();
        // The video URL points at the test server, so the player has an address to open during
        // setup.
        video.setTranscodedVideoSdURL(host.server.url() + "/v.mp4");
        Intent intent = new Intent(host.app, AviVideoPlayerActivity.class).putExtra("mediaObject", video);
        // setup takes the activity through create, start and resume, so the binding runs as it
        // would on a device.
        AviVideoPlayerActivity activity = Robolectric.buildActivity(AviVideoPlayerActivity.class, intent).setup().get();

        // the binding clears the tag the mapper chose it by and hands the activity the surface
        assertNull(activity.findViewById(R.id.video_surface_container).getTag());
        SurfaceView surface = activity.findViewById(R.id.video_surface);
        // One registered surface callback shows the activity received the bound surface view.
        assertEquals(1, shadowOf(surface).getFakeSurfaceHolder().getCallbacks().size());
    }
}
