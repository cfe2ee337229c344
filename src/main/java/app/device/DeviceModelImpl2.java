/*
 * Adapts the headset's RCSP controller to the DeviceSettingsView interface: setters and queries
 * build custom commands or voice mode requests and hand them to the controller with a
 * DeviceActionCallback or DeviceResponseCallback whose mode number says how to read the answer.
 * Results come back through those callbacks and are pushed to listener fields here, two of which,
 * levelListener and dualConnectListener, are static and so shared by every instance. The
 * constructor registers connection and event callbacks with DeviceManager and the controller, and
 * release removes them, so each instance needs release once it is no longer used. Many interface
 * methods have empty bodies and send nothing.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

import java.util.ArrayList;
import java.util.List;

import app.bluetooth.DeviceManager;
import action.ActionCallback;
import model.ConnectionType;
import model.DeviceModel;
import app.user.viewmodel.DeviceValueDispatcher;
import app.user.viewmodel.ValueDispatcher;
import device.headset.SwitchState;
import device.headset.VoiceModeType;
import device.headset.WorkMode;
import app.barcode.Prefs;
import app.viewmodel.LiveDataCallback;

public final class DeviceModelImpl2
implements DeviceSettingsView {
    static final String TAG = "DeviceModelJLImpl";
    /**
     * Static so DeviceActionCallback can reach it through notifyLevel without a model reference;
     * volatile so a write is visible to whichever thread later reads it.
     */
    public static volatile ValueCallback levelListener;
    /**
     * Static like levelListener; DeviceResponseCallback mode 0 reads it directly to deliver dual
     * connect state.
     */
    public static ValueCallback dualConnectListener;
    public ValueCallback connectionListener;
    public final DeviceCallbacks eventCallback;
    public final RCSPController rcspController;
    public final CallbackAdapter connectionCallback;
    public ValueCallback deviceInfoListener;
    /**
     * Last battery state sent to batteryListener, kept so notifyBattery can skip unchanged
     * readings; null until the first delivery.
     */
    public BatteryInfo batteryInfo;
    public ValueCallback batteryListener;
    public ValueCallback workModeListener;
    public ValueCallback voiceModeListener;
    public ValueCallback transparentListener;
    public ValueCallback ancListener;
    /**
     * Number of steps the ANC range is divided into by setAncLevel; refreshVoiceModes resets both
     * divisors to 3.
     */
    public int ancDivisor = 3;
    public int transparentDivisor = 3;
    public ValueCallback ldacListener;
    /**
     * Searched by mode number in setVoiceMode, setTransparentLevel and setAncLevel; the matched
     * entries are changed in place.
     */
    public List voiceModes = new ArrayList();

    /**
     * Registration order is the connection callback with DeviceManager, then the event callback
     * with the controller; release removes the same two objects.
     */
    public DeviceModelImpl2() {
        this.rcspController = RCSPController.getInstance();
        this.connectionCallback = new CallbackAdapter(2, this);
        this.eventCallback = new DeviceCallbacks(1, this);
        DeviceManager.INSTANCE.addListener(this.connectionCallback);
        this.rcspController.addBTRcspEventCallback(this.eventCallback);
    }

    /**
     * Static entry point used by DeviceActionCallback; does nothing while no level listener is
     * set.
     */
    public static void notifyLevel(int level) {
        if (levelListener != null) {
            levelListener.accept(level);
        }
    }

    @Override
    public void querySpatialAudio() {
    }

    @Override
    public void setVoiceMode(VoiceModeType voiceModeType) {
        VoiceMode voiceMode = null;
        // The loop does not break, so if several entries share the mode the last one is sent; with
        // no match no request is made.
        for (VoiceMode it : (List<VoiceMode>) this.voiceModes) {
            if (it.getMode() != voiceModeType.value) continue;
            voiceMode = it;
        }
        if (voiceMode == null) return;
        // Mode 4 falls into DeviceResponseCallback's default branches, which log success or error
        // under the setCurrentVoiceMode message.
        this.rcspController.setCurrentVoiceMode(this.rcspController.getUsingDevice(), voiceMode, new DeviceResponseCallback(this, 4));
    }

    @Override
    public void queryAutoPowerOff() {
    }

    @Override
    public void setEqPreset(int preset) {
    }

    @Override
    public void querySoundEffect() {
    }

    @Override
    public void setLevelListener(ValueCallback valueDispatcher) {
        levelListener = valueDispatcher;
    }

    @Override
    public void requestDeviceName(LiveDataCallback liveDataCallback) {
    }

    @Override
    public void refreshDeviceState() {
        // Settings id 2 is requested only when DeviceManager has current device info, which is
        // passed to the callback; battery, voice modes and the settings id 32 request follow in
        // every case.
        DeviceInfo deviceInfo = DeviceManager.INSTANCE.getCurrentDeviceInfo();
        if (deviceInfo != null) {
            this.rcspController.getDeviceSettingsInfo(this.rcspController.getUsingDevice(), 2, new ActionCallback(this, 13, deviceInfo));
        }
        this.refreshBattery();
        this.refreshVoiceModes();
        // DeviceActionCallback mode 4 reads the answer as ADVInfoResponse and reports game mode ON
        // or OFF to workModeListener.
        this.rcspController.getDeviceSettingsInfo(this.rcspController.getUsingDevice(), 32, new DeviceActionCallback(this, 4));
    }

    @Override
    public void setFindDevice(boolean enabled) {
    }

    @Override
    public void setLeftKeyFunction(byte value) {
    }

    @Override
    public void queryWearDetection() {
    }

    @Override
    public void setSpatialAudio(SwitchState switchState) {
    }

    @Override
    public void stopFindDevice() {
    }

    @Override
    public void setDeviceInfoListener(ValueCallback deviceValueDispatcher) {
        this.deviceInfoListener = deviceValueDispatcher;
    }

    public final void notifyBattery(BatteryInfo batteryInfo) {
        // With no listener set the reading is dropped without being stored in batteryInfo.
        if (this.batteryListener == null) {
            return;
        }
        // A reading counts as changed when none was sent yet or any of the six fields differs; for
        // example left 80, right 75, case 50 with nothing charging, followed by the same levels
        // with the right side charging, is sent.
        boolean changed = this.batteryInfo == null || this.batteryInfo.getLeftBattery() != batteryInfo.getLeftBattery() || this.batteryInfo.getRightBattery() != batteryInfo.getRightBattery() || this.batteryInfo.getCaseBattery() != batteryInfo.getCaseBattery() || this.batteryInfo.isLeftCharging() != batteryInfo.isLeftCharging() || this.batteryInfo.isRightCharging() != batteryInfo.isRightCharging() || this.batteryInfo.isCaseCharging() != batteryInfo.isCaseCharging();
        if (!changed) {
            return;
        }
        // Stored before the call so the next comparison uses the value the listener has just
        // received.
        this.batteryInfo = batteryInfo;
        this.batteryListener.accept(this.batteryInfo);
    }

    public final void notifyDeviceInfo(DeviceInfo deviceInfo) {
        if (this.deviceInfoListener == null) {
            return;
        }
        this.deviceInfoListener.accept(deviceInfo);
    }

    @Override
    public void queryConnectStatus() {
        // Connection is checked for the address DeviceManager holds as current, not the
        // controller's using device, and the result goes to notifyConnection either way.
        BluetoothDevice device = BluetoothUtil.getBluetoothDevice(DeviceManager.INSTANCE.currentAddress);
        boolean connected = this.rcspController.isDeviceConnected(device);
        LogUtil.info(TAG, "getConnectStatus = " + connected);
        this.notifyConnection(connected);
    }

    @Override
    public void queryFindDevice() {
    }

    @Override
    public void setVoiceModeListener(ValueCallback deviceValueDispatcher) {
        this.voiceModeListener = deviceValueDispatcher;
    }

    @Override
    public void sendControlCommand(UiCallbackDispatcher uiCallbackDispatcher) {
        // Sends the two-byte custom payload {1, 1}; mode 5 falls into DeviceResponseCallback's
        // default, which answers a zero-status reply with an empty acknowledgement.
        CommandBase commandBase = CommandBuilder.buildCustomCmd(new byte[]{1, 1});
        this.rcspController.sendRcspCommand(this.rcspController.getUsingDevice(), commandBase, new DeviceResponseCallback(this, 5));
    }

    @Override
    public void setWearDetectionListener(ValueCallback deviceValueDispatcher) {
    }

    @Override
    public void setGameMode(SwitchState switchState) {
        // Settings id 5 carries one byte, the code of GAME or NORMAL chosen from the switch state.
        WorkMode workMode = switchState == SwitchState.ON ? WorkMode.GAME : WorkMode.NORMAL;
        this.rcspController.modifyDeviceSettingsInfo(this.rcspController.getUsingDevice(), 5, new byte[]{(byte)workMode.code}, new Prefs(this, 12, workMode));
    }

    @Override
    public void queryMicMode() {
    }

    @Override
    public void setSoundEffectListener(ValueCallback deviceValueDispatcher) {
    }

    @Override
    public void setTransparentLevel(int level) {
        // Looks for the entry with mode 2; as in setVoiceMode the last match wins, and nothing is
        // sent when none exists.
        VoiceMode voiceMode = null;
        for (VoiceMode it : (List<VoiceMode>) this.voiceModes) {
            if (it.getMode() == 2) {
                voiceMode = it;
            }
        }
        if (voiceMode == null) {
            return;
        }
        int leftMax = voiceMode.getLeftMax();
        int rightMax = voiceMode.getRightMax();
        int leftCurVal = voiceMode.getLeftCurVal();
        int rightCurVal = voiceMode.getRightCurVal();
        // scale the level into the device range in steps of max / divisor
        int leftValue = leftMax == 0 ? leftCurVal : Math.min(level * (leftMax / this.transparentDivisor), leftMax);
        int rightValue = rightMax == 0 ? rightCurVal : Math.min(level * (rightMax / this.transparentDivisor), rightMax);
        // The entry in voiceModes is updated before sending, so it holds the new values even if
        // the device then reports an error.
        voiceMode.setLeftCurVal(leftValue);
        voiceMode.setRightCurVal(rightValue);
        LogUtil.info(TAG, "setTransparentLevel " + voiceMode);
        // DeviceActionCallback mode 1 only logs the outcome; no listener is told the new level.
        this.rcspController.setCurrentVoiceMode(this.rcspController.getUsingDevice(), voiceMode, new DeviceActionCallback(this, 1));
    }

    @Override
    public void setKeyFunctionListener(ValueCallback deviceValueDispatcher) {
    }

    @Override
    public void setRightKeyFunction(byte value) {
    }

    @Override
    public void setAutoPowerOff(byte value) {
    }

    @Override
    public void setWearDetection(SwitchState switchState) {
    }

    @Override
    public void requestKeyFunctions(LiveDataCallback liveDataCallback) {
    }

    /**
     * Does nothing when DeviceManager has no current product; otherwise the divisors are reset to
     * 3 before both requests.
     */
    public final void refreshVoiceModes() {
        if (DeviceManager.INSTANCE.getCurrentProduct() == null) {
            return;
        }
        this.transparentDivisor = 3;
        this.ancDivisor = 3;
        // Two separate requests: all voice modes through DeviceResponseCallback mode 3 and the
        // current one through DeviceActionCallback mode 3; both callbacks only log.
        this.rcspController.getAllVoiceModes(this.rcspController.getUsingDevice(), new DeviceResponseCallback(this, 3));
        this.rcspController.getCurrentVoiceMode(this.rcspController.getUsingDevice(), new DeviceActionCallback(this, 3));
    }

    @Override
    public void setConnectionListener(ValueCallback deviceValueDispatcher) {
        this.connectionListener = deviceValueDispatcher;
    }

    @Override
    public void queryAncLevel() {
        // The empty custom command is answered through DeviceActionCallback mode 2, whose default
        // branch forwards byte 1 of a reply starting with 27 to levelListener.
        this.rcspController.sendRcspCommand(this.rcspController.getUsingDevice(), CommandBuilder.buildCustomCmd(new byte[0]), new DeviceActionCallback(this, 2));
    }

    @Override
    public void setAncLevel(int level) {
        VoiceMode voiceMode = null;
        // Same search and scaling as setTransparentLevel, but for mode 1 and with ancDivisor.
        for (VoiceMode it : (List<VoiceMode>) this.voiceModes) {
            if (it.getMode() != 1) continue;
            voiceMode = it;
        }
        if (voiceMode == null) return;
        int leftMax = voiceMode.getLeftMax();
        int rightMax = voiceMode.getRightMax();
        int leftCurVal = voiceMode.getLeftCurVal();
        int rightCurVal = voiceMode.getRightCurVal();
        // scale the level into the device range in steps of max / divisor
        int leftValue = leftMax == 0 ? leftCurVal : Math.min(level * (leftMax / this.ancDivisor), leftMax);
        int rightValue = rightMax == 0 ? rightCurVal : Math.min(level * (rightMax / this.ancDivisor), rightMax);
        voiceMode.setLeftCurVal(leftValue);
        voiceMode.setRightCurVal(rightValue);
        LogUtil.info(TAG, "setAncLevel " + voiceMode);
        // DeviceResponseCallback mode 1 only logs the outcome.
        this.rcspController.setCurrentVoiceMode(this.rcspController.getUsingDevice(), voiceMode, new DeviceResponseCallback(this, 1));
    }

    @Override
    public void requestEqualizer(LiveDataCallback liveDataCallback) {
    }

    public final void notifyConnection(boolean connected) {
        // Logs on every call, even when no listener is set.
        LogUtil.info(TAG, "notifyConnection = " + connected);
        if (this.connectionListener == null) {
            return;
        }
        this.connectionListener.accept(connected);
    }

    @Override
    public void getDeviceInfo() {
        DeviceInfo deviceInfo = DeviceManager.INSTANCE.getCurrentDeviceInfo();
        if (deviceInfo != null) {
            this.notifyDeviceInfo(deviceInfo);
        }
    }

    @Override
    public void setBatteryListener(ValueCallback deviceValueDispatcher) {
        this.batteryListener = deviceValueDispatcher;
    }

    @Override
    public void setAutoPowerOffListener(ValueCallback deviceValueDispatcher) {
    }

    @Override
    public void setDualConnectListener(ValueCallback valueDispatcher) {
        // Writes the static field, so this replaces the listener for every instance.
        dualConnectListener = valueDispatcher;
    }

    @Override
    public void queryFirmwareVersion() {
    }

    @Override
    public void queryLdacState() {
        // Empty custom command; DeviceResponseCallback mode 2 delivers byte 1 of a reply starting
        // with 4 to ldacListener as a SwitchState.
        this.rcspController.sendRcspCommand(this.rcspController.getUsingDevice(), CommandBuilder.buildCustomCmd(new byte[0]), new DeviceResponseCallback(this, 2));
    }

    @Override
    public void queryNoiseControl() {
        // Noise control and voice mode share one refresh, which also resets both divisors.
        this.refreshVoiceModes();
    }

    @Override
    public void queryVoiceMode() {
        this.refreshVoiceModes();
    }

    @Override
    public void setWorkModeListener(ValueCallback deviceValueDispatcher) {
        this.workModeListener = deviceValueDispatcher;
    }

    @Override
    public void setEqListener(ValueCallback deviceValueDispatcher) {
    }

    @Override
    public void setSpatialAudioListener(ValueCallback deviceValueDispatcher) {
    }

    @Override
    public void queryDualConnectState() {
        BluetoothDevice bluetoothDevice = this.rcspController.getUsingDevice();
        // Without a device in use nothing is sent and the listener is not called.
        if (bluetoothDevice == null) {
            return;
        }
        // DeviceResponseCallback mode 0 accepts a reply only if it starts with 26, the same byte
        // setDualConnect writes.
        this.rcspController.sendRcspCommand(bluetoothDevice, CommandBuilder.buildCustomCmd(new byte[0]), new DeviceResponseCallback(this, 0));
    }

    @Override
    public void queryEq() {
    }

    @Override
    public void refreshBattery() {
        BluetoothDevice bluetoothDevice = RCSPController.getInstance().getUsingDevice();
        // Battery comes from the controller's ADV info for the device in use; when that is null no
        // notification is made.
        ADVInfoResponse advInfoResponse = this.rcspController.getADVInfo(bluetoothDevice);
        if (advInfoResponse == null) {
            return;
        }
        BatteryInfo batteryInfo = new BatteryInfo();
        batteryInfo.setLeftBattery(advInfoResponse.getLeftDeviceQuantity());
        batteryInfo.setRightBattery(advInfoResponse.getRightDeviceQuantity());
        batteryInfo.setCaseBattery(advInfoResponse.getChargingBinQuantity());
        DeviceModel deviceModel = DeviceManager.INSTANCE.getCurrentProduct();
        if (deviceModel != null && deviceModel.getConnectionType() == ConnectionType.SINGLE) {
            // For single-connection products the case value is replaced by the left quantity.
            batteryInfo.setCaseBattery(advInfoResponse.getLeftDeviceQuantity());
        }
        this.notifyBattery(batteryInfo);
    }

    @Override
    public void setTransparentListener(ValueCallback deviceValueDispatcher) {
        this.transparentListener = deviceValueDispatcher;
    }

    @Override
    public void release() {
        DeviceManager.INSTANCE.removeListener(this.connectionCallback);
        this.rcspController.removeBTRcspEventCallback(this.eventCallback);
    }

    @Override
    public void queryKeyFunction() {
    }

    @Override
    public void setLdacState(SwitchState switchState) {
        // Payload is {4, code}, the leading byte that queryLdacState's callback matches;
        // switchState.code is cast to a byte.
        this.rcspController.sendRcspCommand(this.rcspController.getUsingDevice(), CommandBuilder.buildCustomCmd(new byte[]{4, (byte)switchState.code}), new com.google.gson.internal.d_2(this, 15, switchState));
    }

    @Override
    public void setLdacListener(ValueCallback deviceValueDispatcher) {
        this.ldacListener = deviceValueDispatcher;
    }

    @Override
    public void setAncListener(ValueCallback deviceValueDispatcher) {
        this.ancListener = deviceValueDispatcher;
    }

    @Override
    public void setPromptToneVolume(int volume) {
        // The int volume is cast to a byte, so only its low eight bits are sent: 200 goes out as
        // 0xC8 and 300 as 0x2C.
        this.rcspController.sendRcspCommand(this.rcspController.getUsingDevice(), CommandBuilder.buildCustomCmd(new byte[]{27, (byte)volume}), new PromptToneVolumeCallback(volume, this));
    }

    @Override
    public void setSoundEffect(byte value) {
    }

    @Override
    public void requestFactoryReset(LiveDataCallback liveDataCallback) {
    }

    @Override
    public void setDualConnect(SwitchState switchState) {
        BluetoothDevice bluetoothDevice = this.rcspController.getUsingDevice();
        if (bluetoothDevice == null) {
            return;
        }
        // ON is sent as 1 and any other state as 0, after leading byte 26.
        byte value = (byte) (switchState == SwitchState.ON ? 1 : 0);
        // DeviceActionCallback mode 0 re-queries the state on both success and error instead of
        // assuming the requested value took effect.
        this.rcspController.sendRcspCommand(bluetoothDevice, CommandBuilder.buildCustomCmd(new byte[]{26, value}), new DeviceActionCallback(this, 0));
    }
}
