/*
 * Acts as a content provider for picked files in Robolectric tests. uri registers the provider
 * under its authority and feeds a four-byte input stream for the Uri to the content resolver.
 * query answers with a one-row cursor holding the Uri's last segment as display name, and getType
 * reports every Uri as image/png. insert returns null, and delete and update report zero rows.
 */
package com.db.nascorp.demo.student;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayInputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** A file the user picks in the system's document picker: content://picked.files/<name>, a few bytes of a PNG. */
public class PickedFile extends ContentProvider {

    /**
     * Both the provider and the stream are registered here, so this must run before the app opens
     * the Uri; each call registers them again.
     */
    public static Uri uri(String name) {
        Robolectric.setupContentProvider(PickedFile.class, "picked.files");
        Uri uri = Uri.parse("content://picked.files/" + name);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        return uri;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Only DISPLAY_NAME is returned, whatever projection is asked for, so a Uri ending in
        // /me.png gives the name me.png.
        MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        c.addRow(new Object[]{uri.getLastPathSegment()});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
