/*
 * Listener contract for equalizer events; onEqChanged carries the gains twice, as raw ints and as
 * floats, with a mode.
 */
package app.device;

import device.headset.DeviceCommand;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

public abstract interface EqSettingsListener {
    void onReset();

    void onEqChanged(int[] rawGains, float[] gains, int mode);

    void onModeChanged(DeviceCommand value);

    void onClear();

    void loadEq(UiCallbackDispatcher field);
}
