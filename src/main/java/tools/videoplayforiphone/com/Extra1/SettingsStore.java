/*
 * Keeps one on/off flag in its own preferences store, apart from PrefsHelper's, read when a screen
 * asks and written as the switch moves.
 */
package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.content.SharedPreferences;

/** The setting that SettingActivity11 changes. */
public class SettingsStore {
    private static final String KEY = "setting_enabled";
    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean isSettingEnabled() {
        // The flag is off until it is first written.
        return prefs.getBoolean(KEY, false);
    }

    public void setSettingEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY, enabled).apply();
    }
}
