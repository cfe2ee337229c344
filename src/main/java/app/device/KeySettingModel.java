/*
 * Key-setting operations: reading the device's current key assignments, attaching the view that
 * receives them, and writing one click action's function for one side.
 */
package app.device;

import device.headset.ClickFunction;
import device.headset.ClickType;
import com.selviro.velbevan.data.DeviceSide;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

/**
 * Contract for key settings UI and device commands.
 */
public interface KeySettingModel {

    void requestKeySettings();

    void attachView(UiCallbackDispatcher callback);

    void sendKeyAction(DeviceSide side, ClickType type, ClickFunction function);
}
