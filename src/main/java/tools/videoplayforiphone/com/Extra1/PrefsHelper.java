/*
 * Reads and writes one private preferences store named "prefs", and seeds the field defaults the
 * first time any accessor opens it. Every getter, reader and setter goes through prefs, so the
 * seed is always in place before the first read or write. Writes use commit, so the value is on
 * disk when the call returns. The read methods and the per-field setters only pass through to
 * getInt, getString and setInt.
 */
package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences store: a value set under a key is read back under the same key. The
 * field setters store one value per field as SaveFieldsTask computes it.
 */
public class PrefsHelper {
    private static final String FIELDS = "multiselected_index";

    private static SharedPreferences prefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        // This check runs on every access, so removing the fields key would seed all the defaults
        // again. Under VideoListAdapter's rule that a field shows when its value equals its index,
        // these values show thumbnail (0), length (1) and size (5) and hide extension and
        // resolution.
        if (!prefs.contains(FIELDS)) {
            // A fresh install shows the default fields, as SaveFieldsTask would store "0:1:5".
            prefs.edit().putString(FIELDS, "0:1:5").putInt("thumbnail", 0).putInt("length", 1)
                    .putInt("file_extention", 30).putInt("resolution", 40).putInt("location", 50)
                    .putInt("size", 5).commit();
        }
        return prefs;
    }

    public static int getInt(Context context, String key) {
        // A key never stored reads as 0, for example "selected_index" on a fresh install.
        return prefs(context).getInt(key, 0);
    }

    public static int readInt(Context context, String key) {
        return getInt(context, key);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void setThumbnail(Context context, String key, int value) {
        setInt(context, key, value);
    }

    public static void setLength(Context context, String key, int value) {
        setInt(context, key, value);
    }

    public static void setFileExtension(Context context, String key, int value) {
        setInt(context, key, value);
    }

    public static void setResolution(Context context, String key, int value) {
        setInt(context, key, value);
    }

    public static void setLocation(Context context, String key, int value) {
        setInt(context, key, value);
    }

    public static void setSize(Context context, String key, int value) {
        setInt(context, key, value);
    }
}
