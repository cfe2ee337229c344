/*
 * Writes settings switches back when the user toggles them. The two named kinds update a field of
 * AppConfig.settings and persist it in the Prefs store. Any other kind persists window_mode
 * through SpUtil alone, with no in-memory flag. Each branch ignores changes made while the button
 * is not pressed, such as a setChecked call from code.
 */
package app.callback;

import android.widget.CompoundButton;

import com.selviro.ai.ui.SettingsActivity;
import com.selviro.lib.util.SpUtil;
import app.devicelist.MineFragment;
import app.core.AppConfig;
import app.core.SettingFlags;
import prefs.Prefs;

/**
 * 设置页开关监听器的复用处理器，用 {@link #kind} 字段分支到各自的业务：
 * 只响应用户操作，写回内存 flag 并持久化。
 */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public static final int KIND_VOICE_WAKE_UP = 0;
    public static final int KIND_AUTO_BROADCAST = 1;

    public final int kind;

    public SettingsCheckListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case KIND_VOICE_WAKE_UP: {
                // 只响应用户手动操作
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                if (button.isPressed()) {
                    SettingFlags settings = AppConfig.settings;
                    // The value stays checked only when wake-up is supported. Example: with
                    // voiceWakeUpSupported false, checking the switch stores false in both the
                    // flag and the store.
                    settings.voiceWakeUp = settings.voiceWakeUpSupported && checked;
                    Prefs.store().putBoolean("voice_wake_up", settings.voiceWakeUp);
                }
                return;
            }
            case KIND_AUTO_BROADCAST: {
                // 只响应用户手动操作
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                if (button.isPressed()) {
                    AppConfig.settings.autoBroadcast = checked;
                    Prefs.store().putBoolean("auto_broadcast", checked);
                }
                return;
            }
            default: {
                // 悬浮窗开关，只响应用户手动操作
                int index = MineFragment.DEFAULT_INDEX;
                if (button.isPressed()) {
                    // window_mode goes to a different store from the other two keys.
                    SpUtil.getInstance().putBoolean("window_mode", checked);
                }
            }
        }
    }
}
