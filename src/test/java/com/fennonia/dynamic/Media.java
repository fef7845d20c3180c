/*
 * Stands in for the device media store in tests: install() registers the provider under the
 * MediaStore authority and empties its rows, add() writes a small file and lists it, and the
 * gallery picker's queries read those rows back. The static rows list is the state shared by
 * add(), insert() and query(), so install() must run before each test to start from an empty
 * gallery. Saving through the resolver goes to insert(), which lists a new entry and registers an
 * output stream that writes its file.
 */
package com.fennonia.dynamic;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The device's media store, as the picker lists it: the files a test put in the gallery. */
public class Media extends ContentProvider {
    /**
     * Each row is id, mime type, size, duration and path, in the column order query() declares;
     * ids are 1-based list positions.
     */
    static final List<Object[]> rows = new ArrayList<>();

    /** Registers the media store and empties the gallery. */
    static void install() {
        rows.clear();
        // Registers an instance for MediaStore.AUTHORITY, so content resolver calls for the media
        // store reach this class.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** Puts a small file in the gallery (small enough that compression hands it back as it is). */
    static String add(String name, String mime, long durationMs) throws IOException {
        // The file lives in the app's external files directory and holds 2048 zero bytes.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        // The id is the size before adding plus one, so the first file gets 1 and the second 2.
        rows.add(new Object[]{(long) rows.size() + 1, mime, file.length(), durationMs, file.getPath()});
        return file.getPath();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.DATA};
        MatrixCursor c = new MatrixCursor(columns);
        for (Object[] row : rows) {
            boolean video = ((String) row[1]).startsWith("video/");
            // A Uri containing a "file" segment is a listing. With no selection args every row is
            // returned; otherwise a row is kept when the args hold its media type, "3" for a video
            // mime type and "1" for anything else. Any other Uri asks for one entry, matched by
            // its last path segment equal to the row id. The selection string is ignored.
            boolean wanted = uri.getPathSegments().contains("file")
                    ? args == null || java.util.Arrays.asList(args).contains(video ? "3" : "1")
                    : String.valueOf(row[0]).equals(uri.getLastPathSegment());
            if (wanted) c.addRow(row);
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Saving into the gallery: a new entry, written through the stream the resolver opens for it. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new entry takes its file name from DISPLAY_NAME and starts with size and duration 0.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        rows.add(new Object[]{(long) rows.size() + 1, values.getAsString(MediaStore.MediaColumns.MIME_TYPE), 0L, 0L, file.getPath()});
        // The id appended equals the new list size, the same id the row was given.
        Uri entry = ContentUris.withAppendedId(uri, rows.size());
        // The supplier lets the resolver's openOutputStream on the returned Uri write straight
        // into the file; the IOException is wrapped because the supplier cannot throw checked
        // exceptions.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(entry, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return entry;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
