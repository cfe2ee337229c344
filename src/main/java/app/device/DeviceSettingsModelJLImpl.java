/*
 * Implements DeviceSettingsPresenter over the JieLi RCSPController for the device in use. Most
 * setters pack a short byte payload and send it through sendCustomCommand. setView pushes a
 * default EQ, the supported key bindings and the product name in one pass. The SDK event callback
 * is attached in the constructor and detached only by release, and loadSettings and refreshState
 * store the dispatchers they are given in fields.
 */
package app.device;

import app.bluetooth.DeviceManagerHolder;
import app.common.ViewModelProvider;
import app.eq.EqConstants;
import model.DeviceModel;
import app.rcsp.Callback;
import device.headset.ClickFunction;
import device.headset.ClickType;
import device.headset.KeyActionMapper;
import device.headset.KeyFunctionMapper;
import device.headset.LanguageType;
import device.headset.SwitchState;
import app.user.viewmodel.ValueDispatcher;
import com.galvozo.devicemanager.models.VolumeLimitSetting;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.DeviceSide;
import com.selviro.velbevan.data.KeySettingsData;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Device settings backed by the JieLi RCSPController.
 */
public final class DeviceSettingsModelJLImpl implements DeviceSettingsPresenter {
    /** Raw RCSP command sender */
    public final RCSPController rcspController = RCSPController.getInstance();
    /** SDK event callback */
    public final DeviceCallbacks eventCallback = new DeviceCallbacks(3, this);
    public ResultCallback setUiCallback;
    public ResultCallback setVolumeLimitCallback;

    /**
     * The controller fetched at field initialization is used without a null check, so the SDK must
     * be ready before construction. Each instance needs a matching release() or its callback stays
     * registered.
     */
    public DeviceSettingsModelJLImpl() {
        this.rcspController.addBTRcspEventCallback(this.eventCallback);
    }

    @Override
    public final void release() {
        DeviceCallbacks callback = this.eventCallback;
        this.rcspController.removeBTRcspEventCallback(callback);
    }

    @Override
    public final void bindDevice(ValueDispatcher callback) {
    }

    @Override
    public final void loadSettings(ValueDispatcher device) {
        this.setVolumeLimitCallback = device;
    }

    @Override
    public final void start() {
    }

    @Override
    public final void refreshState(ValueDispatcher device) {
        this.setUiCallback = device;
    }

    @Override
    public final void stop() {
        this.sendCustomCommand(new byte[]{});
    }

    @Override
    public final void reset() {
        this.sendCustomCommand(new byte[]{});
    }

    @Override
    public final void setVoiceMode(LanguageType mode) {
    }

    @Override
    public final void setVolumeLimit(VolumeLimitSetting limit) {
        // Maps the limit to a step count: 8 gives |8-16|/4 = 2, 16 gives 0, 20 gives 1, and 10
        // truncates to 1. The step follows the fixed leading byte 6.
        int value = Math.abs(limit.getLimitValue() - 16) / 4;
        byte[] payload = new byte[]{6, (byte) value};
        this.sendCustomCommand(payload);
    }

    @Override
    public final void setEqualizer(SwitchState state) {
        // The SwitchState code follows the fixed leading byte 4; casting to byte keeps only its
        // low eight bits.
        byte[] payload = new byte[]{4, (byte) state.code};
        this.sendCustomCommand(payload);
    }

    @Override
    public final void setView(UiCallbackDispatcher callback) {
        DeviceModel deviceName = DeviceManagerHolder.INSTANCE.getCurrentProduct();
        // With no current product the callback hears FALSE directly and no command is sent.
        if (deviceName == null) {
            callback.onResult(Boolean.FALSE);
            return;
        }
        if (deviceName.supportsEqInfo()) {
            // Here the rename goes first, before the EQ and the custom command; in the other
            // branch it goes last, after the key settings.
            this.requestSetting(deviceName.getDeviceName(), new BoolCallbackAdapter(callback, 0));
            int[] freqs = EqConstants.FREQUENCIES;
            EqInfo eqInfo = new EqInfo();

            eqInfo.setFreqs(freqs);
            eqInfo.setMode(0);
            LogUtil.info("DeviceSettingsModelJLImpl", "setEqDataToDevice = " + eqInfo);
            this.rcspController.configEqInfo(
                    this.rcspController.getUsingDevice(), eqInfo, new Callback(0));
            this.sendCustomCommand(new byte[]{});
        } else {
            int[] freqs = EqConstants.FREQUENCIES;
            EqInfo eqInfo = new EqInfo();

            eqInfo.setFreqs(freqs);
            eqInfo.setMode(0);
            LogUtil.info("DeviceSettingsModelJLImpl", "setEqDataToDevice = " + eqInfo);
            this.rcspController.configEqInfo(
                    this.rcspController.getUsingDevice(), eqInfo, new DeviceCommandCallback(this));

            // actions comes from a static list and functions from the product, so a binding is
            // kept only if both contain it.
            List<ClickType> actions = DeviceModel.getAvailableActions();
            List functions = deviceName.getAvailableFunctions();
            // Eight default bindings, one per side for each of four click types. For example, a
            // product without VOICE_ASSISTANT loses both long-press entries, leaving six.
            KeySettingsData[] keySettingsArray = new KeySettingsData[]{
                    new KeySettingsData(
                            DeviceSide.LEFT, ClickType.CLICK, ClickFunction.NONE),
                    new KeySettingsData(
                            DeviceSide.RIGHT, ClickType.CLICK, ClickFunction.NONE),
                    new KeySettingsData(
                            DeviceSide.LEFT, ClickType.DOUBLE_CLICK, ClickFunction.PLAY_OR_PAUSE),
                    new KeySettingsData(
                            DeviceSide.RIGHT, ClickType.DOUBLE_CLICK, ClickFunction.PLAY_OR_PAUSE),
                    new KeySettingsData(
                            DeviceSide.LEFT, ClickType.TRIPLE_HIT, ClickFunction.PREVIOUS_SONG),
                    new KeySettingsData(
                            DeviceSide.RIGHT, ClickType.TRIPLE_HIT, ClickFunction.NEXT_SONG),
                    new KeySettingsData(
                            DeviceSide.LEFT, ClickType.LONG_PRESS, ClickFunction.VOICE_ASSISTANT),
                    new KeySettingsData(
                            DeviceSide.RIGHT, ClickType.LONG_PRESS, ClickFunction.VOICE_ASSISTANT)
            };
            List<KeySettingsData> keySettings = Collections.unmodifiableList(
                    new ArrayList<>(List.of(keySettingsArray)));
            ArrayList<ADVInfoResponse.KeySettings> childList = new ArrayList<>();

            // only keys the product supports are sent to the device
            for (KeySettingsData keysettingsdata : keySettings) {
                if (!actions.contains(keysettingsdata.getUiAction()) || !functions.contains(keysettingsdata.getUiFunction())) {
                    continue;
                }

                // Each kept binding is translated to SDK codes: the side's value becomes the key
                // number, and the action and function go through their mappers.
                DeviceSide side = keysettingsdata.getDeviceSide();
                int num = side.getValue();
                ClickType clickType = keysettingsdata.getUiAction();
                int action = KeyActionMapper.fromRaw(clickType).code;
                ClickFunction clickFunction = keysettingsdata.getUiFunction();
                int function = KeyFunctionMapper.fromAction(clickFunction).code;
                ADVInfoResponse.KeySettings keyset = new ADVInfoResponse.KeySettings();

                keyset.setKeyNum(num);
                keyset.setAction(action);
                keyset.setFunction(function);
                childList.add(keyset);
            }

            LogUtil.info("DeviceSettingsModelJLImpl", "setUI = " + childList);
            this.rcspController.configKeySettings(
                    this.rcspController.getUsingDevice(), childList, new Callback(1));
            // A name that requestSetting rejects reaches the adapter as FALSE, yet the adapter
            // forwards TRUE, so on that path the UI callback hears TRUE in both branches.
            this.requestSetting(deviceName.getDeviceName(), new BoolCallbackAdapter(callback, 1));
        }

    }

    /** Renames the device; empty names and names over 32 bytes are rejected */
    @Override
    public final void requestSetting(String name, ResultCallback callback) {
        if (!StringUtil.isNullOrEmpty(name)) {
            // getBytes() uses the platform default charset, UTF-8 on Android, so the limit counts
            // bytes: eleven three-byte characters make 33 bytes and are refused.
            byte[] bytes = name.getBytes();
            if (bytes.length <= 32) {
                // For a valid name the outcome reaches callback only through ViewModelProvider
                // kind 14, not through the FALSE line below.
                this.rcspController.configDeviceName(
                        this.rcspController.getUsingDevice(), name, new ViewModelProvider(this, callback, name, 14));
                return;
            }
        }

        callback.onResult(Boolean.FALSE);
    }

    public final void sendCustomCommand(byte[] payload) {
        // Every send targets the device in use at call time and gets a fresh
        // DeviceCommandCallback.
        CommandBase command = CommandBuilder.buildCustomCmd(payload);
        rcspController.sendRcspCommand(
                rcspController.getUsingDevice(), command, new DeviceCommandCallback(this));
    }
}
