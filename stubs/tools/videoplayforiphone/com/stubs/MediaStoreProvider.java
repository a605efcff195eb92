// Stand-in for the device's media store (Robolectric has none), registered for authority "media".
// The external video and files URIs share one SQLite table, as on a device; deleting a row also
// deletes its file.
package tools.videoplayforiphone.com.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                        + " title TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, duration INTEGER,"
                        + " resolution TEXT, mime_type TEXT, bucket_id TEXT, bucket_display_name TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The URI is ignored, so an item URI ending in an id still matches every row the selection
        // allows, unlike the device media store.
        return helper.getReadableDatabase().query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert("files", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        return helper.getWritableDatabase().delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update("files", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Always null here; the device media store reports a MIME type.
        return null;
    }

    @Override
    public void shutdown() {
        helper.close();
    }
}
