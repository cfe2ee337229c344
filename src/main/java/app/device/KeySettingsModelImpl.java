/*
 * Reads and writes headset key settings through the shared RCSPController, always for the device
 * the controller reports as in use. Replies come back through dispatcher objects tagged 15 for
 * reads and 28 for writes, each given this model.
 */
package app.device;

import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.DeviceSide;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

import java.util.ArrayList;

import app.callback.ActionCallback;
import app.callback.CallbackDispatcher;
import device.headset.ClickFunction;
import device.headset.ClickType;
import device.headset.KeyActionMapper;
import device.headset.KeyFunctionMapper;

public final class KeySettingsModelImpl implements KeySettingModel {

    /**
     * Taken once, at construction, from the controller singleton.
     */
    public final RCSPController controller = RCSPController.getInstance();
    public UiCallbackDispatcher view;

    @Override
    public void requestKeySettings() {
        controller.getDeviceSettingsInfo(controller.getUsingDevice(), 4, new CallbackDispatcher(15, this));
    }

    @Override
    public void attachView(UiCallbackDispatcher view) {
        this.view = view;
    }

    @Override
    public void sendKeyAction(DeviceSide deviceSide, ClickType clickType, ClickFunction clickFunction) {
        // Each call sends a list holding exactly one KeySettings entry.
        ArrayList<ADVInfoResponse.KeySettings> keySettings = new ArrayList<>();

        ADVInfoResponse.KeySettings keySetting = new ADVInfoResponse.KeySettings();
        // The key number is the side's value; the action and function are codes translated by the
        // two mappers from the UI enums.
        keySetting.setKeyNum(deviceSide.getValue());
        int action = KeyActionMapper.fromRaw(clickType).code;
        int fun = KeyFunctionMapper.fromAction(clickFunction).code;
        keySetting.setAction(action);
        keySetting.setFunction(fun);

        keySettings.add(keySetting);
        LogUtil.info("KeySettingModelJLImpl", "setUI = " + keySettings);

        controller.configKeySettings(controller.getUsingDevice(), keySettings, new ActionCallback(28, this));

    }
}
