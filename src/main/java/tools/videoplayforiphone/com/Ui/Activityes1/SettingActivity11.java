/*
 * Builds a single Switch as the whole screen, seeded from SettingsStore and writing each change
 * straight back to it.
 */
package tools.videoplayforiphone.com.Ui.Activityes1;

import android.os.Bundle;
import android.widget.Switch;

import tools.videoplayforiphone.com.Extra1.SettingsStore;
import tools.videoplayforiphone.com.Ui.BaseActivity;

/** One switch for the setting that SettingsStore keeps; a change is saved at once. */
public class SettingActivity11 extends BaseActivity {
    Switch settingSwitch;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final SettingsStore settingsStore = new SettingsStore(this);
        settingSwitch = new Switch(this);
        settingSwitch.setText("Setting enabled");
        settingSwitch.setPadding(32, 32, 32, 32);
        // The value is set before the listener is attached, so showing the stored value does not
        // write it again.
        settingSwitch.setChecked(settingsStore.isSettingEnabled());
        settingSwitch.setOnCheckedChangeListener((view, checked) -> settingsStore.setSettingEnabled(checked));
        setContentView(settingSwitch);
    }
}
