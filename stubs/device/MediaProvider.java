/*
 * Stand-in for the device's content providers: MediaStore (authority "media"). One files table;
 * each row points at a real file on the device's storage (_data). The images, video and audio
 * collections are that table filtered by media_type; files that are none of these have media_type
 * 0, which is how the app finds documents.
 */
package device;

import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class MediaProvider extends TableProvider {

    @Override
    String[] schema() {
        return new String[]{
                "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER,"
                        + " date_modified INTEGER, mime_type TEXT, media_type INTEGER NOT NULL DEFAULT 0)"
        };
    }

    /**
     * Paths: volume/file[/id], volume/images/media[/id], volume/video/media[/id],
     * volume/audio/media[/id]; the volume name is not looked at.
     */
    @Override
    Rows rows(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() >= 2 && segments.get(1).equals("file"))
            return Rows.item("files", segments, 2);
        if (segments.size() >= 3 && segments.get(2).equals("media")) {
            int mediaType = mediaType(segments.get(1));
            if (mediaType != -1 && segments.size() == 3)
                return new Rows("files", "media_type = ?", String.valueOf(mediaType));
            if (mediaType != -1)
                return new Rows("files", "media_type = ? AND _id = ?", String.valueOf(mediaType), segments.get(3));
        }
        throw unknown(uri);
    }

    private static int mediaType(String collection) {
        switch (collection) {
            case "images":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case "video":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            case "audio":
                return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            default:
                return -1;
        }
    }

    /**
     * A media item's uri opens its file, as image loaders read content uris.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Cursor cursor = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        try {
            if (!cursor.moveToFirst())
                throw new FileNotFoundException("No item at " + uri);
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        } finally {
            cursor.close();
        }
    }
}
