/*
 * Checks that the app's database and DataStorage give back what was put in, without any screens:
 * the discover cache, the pending-restore table and saved data selections. setUp grants
 * permissions on a fresh AppHost and takes the DBManager singleton for its context, which each
 * test then uses directly. Every test writes through one API and reads through another, so a
 * mismatch between a writer and its parser shows up as a wrong field. tearDown stops the host so
 * no state leaks into the next test.
 */
package com.obrono.intelli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.obrono.intelli.database.DBManager;
import com.obrono.intelli.entities.DiscoverObjects.FileFlags;
import com.obrono.intelli.entities.DiscoverObjects.G9DiscoverObject;
import com.obrono.intelli.entities.RestoreObjects.G9RestoreObject;
import com.obrono.intelli.entities.SelectionObjects.Contacts;
import com.obrono.intelli.entities.SelectionObjects.G9SelectionObject;
import com.obrono.intelli.entities.SelectionObjects.Photos;
import com.obrono.intelli.enumerations.Enumeration;
import com.obrono.intelli.utility.AppUtil;
import com.obrono.intelli.utility.DataStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

/** The database round trips the jobs rest on: discover cache, pending restore, selections. */
@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    private AppHost host;
    private DBManager db;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(null);
        host.grantPermissions();
        db = DBManager.getInstance(host.app);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void discoverCacheGivesBackTheObjectsInTheirSortOrder() {
        ArrayList<G9DiscoverObject> files = new ArrayList<>();
        for (String name : new String[]{"b.jpg", "a.jpg"}) {
            G9DiscoverObject o = new G9DiscoverObject();
            // Hash IDs follow insertion order: b.jpg gets 1 and a.jpg gets 2, so the read order
            // below can only come from the file-name sort.
            o.setHashID(files.size() + 1);
            o.setFileName(name);
            o.setFileType(1);
            o.setFileFlag(new FileFlags(5));
            o.setFileHashPath("hash-" + name);
            o.setFilePath("1/50/DCIM/" + name);
            o.setModificationDate(1000L);
            o.setVersionNumber(1L);
            o.setFileSize(2048L);
            o.setMachineType(1);
            o.setFileTypeEnum(Enumeration.FileType.Photos);
            // One AI description per object; the read-back must give the same single-element list.
            o.setAIDescription(new ArrayList<>(Arrays.asList("a cat")));
            o.setIsFileProcessed(true);
            files.add(o);
        }
        // The objects are cached under the file-name ascending sort only, which is why the
        // size-descending query below finds nothing.
        db.bulkInsertOrUpdateDiscoverCache(Enumeration.DatabaseCachingSortType.FileNameAscending, files);

        ArrayList<G9DiscoverObject> read = new ArrayList<>();
        // Offset 0 and limit 10 cover both rows; each row is turned back into an object by
        // parseCachedDiscoverObject, and try-with-resources closes the cursor.
        try (Cursor c = db.getCachedDiscoverCursor(Enumeration.SortType.FileNameAscending, 0, 10)) {
            while (c.moveToNext()) read.add(db.parseCachedDiscoverObject(c));
        }
        assertEquals(2, read.size());
        G9DiscoverObject a = read.get(0);
        assertEquals("a.jpg", a.getFileName());
        assertEquals("hash-a.jpg", a.getFileHashPath());
        // a.jpg was inserted second, so hash ID 2 at the head of the list confirms both the sort
        // and that IDs survive the round trip.
        assertEquals(2, a.getHashID());
        assertEquals(Enumeration.FileType.Photos, a.getFileTypeEnum());
        // The flags travel as their raw int: 5 in, 5 out.
        assertEquals(5, a.getFileFlag().getFlags());
        assertEquals(Arrays.asList("a cat"), a.getAIDescription());
        assertEquals("b.jpg", read.get(1).getFileName());
        // another sort's page holds nothing yet
        try (Cursor c = db.getCachedDiscoverCursor(Enumeration.SortType.SizeDescending, 0, 10)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void pendingRestoreKeepsListedFilesApartFromThoseWithALink() {
        // This object has an empty download link, so it must come back only as a file ID still to
        // be fetched from the server.
        G9RestoreObject listed = AppUtil.generateRestoreObject(host.app, Enumeration.FileType.Photos, "a.jpg", 10, "",
                "1/50/DCIM/a.jpg", "", 1000L, "key-a", "", "", "", -1, 0, false);
        // This one carries a download link, so it must come back only from the list of files ready
        // to download, with its fields intact.
        G9RestoreObject linked = AppUtil.generateRestoreObject(host.app, Enumeration.FileType.Contacts, "c.contacts", 20,
                "", "1/10/c.contacts", "http://127.0.0.1/d/1", 2000L, "key-c", "", "", -1, 0, true);
        db.insertPendingRestoreFiles(new ArrayList<>(Arrays.asList(listed, linked)));

        // Only key-a is listed: a file that already has a link is kept out of the IDs to ask the
        // server for.
        assertEquals(Arrays.asList("key-a"), DataStorage.getRestorePendingFileIDsOnServer(host.app));
        ArrayList<G9RestoreObject> ready = DataStorage.getRestorePendingFilesWithDownloadURL(host.app);
        assertEquals(1, ready.size());
        G9RestoreObject r = ready.get(0);
        assertEquals(Enumeration.FileType.Contacts, r.getFileType());
        assertEquals("1/10/c.contacts", r.getServerPath());
        assertEquals("http://127.0.0.1/d/1", r.getDownloadLink());
        assertEquals(20, r.getObjectSize());
        assertEquals(2000L, r.getModificationDate());
        assertTrue(r.isFavorite());
        assertTrue(r.isExportedType());
    }

    @Test
    public void savedSelectionsReplaceTheEarlierOnes() {
        DataStorage storage = new DataStorage(host.app);
        Photos photos = new Photos();
        photos.setSelectionStatus(true);
        photos.setObjectCount(3);
        photos.setDCIMOnly(true);
        photos.setDCIMCount(2);
        photos.setDCIMsize(400);
        Contacts contacts = new Contacts();
        contacts.setSelectionStatus(true);
        // Saving twice with the same types must replace, not append: the read below still holds
        // two entries, and Contacts shows the later, unselected state.
        storage.saveNewDataSelections(new ArrayList<G9SelectionObject>(Arrays.asList(photos, contacts)));
        contacts.setSelectionStatus(false);
        storage.saveNewDataSelections(new ArrayList<G9SelectionObject>(Arrays.asList(photos, contacts)));

        LinkedHashMap<Enumeration.FileType, G9SelectionObject> read = storage.getCurrentDataSelections();
        assertEquals(2, read.size());
        // The entry comes back as the concrete Photos type, so the cast holds and its DCIM fields
        // are readable.
        Photos p = (Photos) read.get(Enumeration.FileType.Photos);
        assertTrue(p.getSelectionStatus());
        assertEquals(3, p.getObjectCount());
        assertTrue(p.getDCIMOnly());
        assertEquals(2, p.getDCIMCount());
        assertEquals(400, p.getDCIMsize());
        assertFalse(read.get(Enumeration.FileType.Contacts).getSelectionStatus());
    }
}
