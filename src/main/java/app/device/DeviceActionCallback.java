/*
 * Receives the results of requests issued by DeviceModelImpl2 and turns them into log lines,
 * follow-up queries or listener updates, with the integer mode picking which handling applies. The
 * class implements both callback interfaces so one object can be handed to sendRcspCommand (modes
 * 0 and 2) or to controller actions such as setCurrentVoiceMode, getCurrentVoiceMode and
 * getDeviceSettingsInfo (modes 1, 3 and 4). Parsed values reach the UI through listeners held by
 * the model, either the static levelListener or its workModeListener.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;

import device.headset.SwitchState;
import device.headset.WorkMode;

// mode selects the request this callback answers: 0 set dual connect, 1 transparent level,
// 3 current voice mode, others prompt tone volume and work mode
public final class DeviceActionCallback implements RcspCommandCallback, OnRcspActionCallback {
    /**
     * Fixed at construction; every method switches on it, and modes without their own case share
     * the default branch, so modes 2 and 4 both land there.
     */
    public final int mode;
    /**
     * Model that created this callback; used to re-query dual connect state and to reach
     * workModeListener.
     */
    public final DeviceModelImpl2 model;

    public DeviceActionCallback(DeviceModelImpl2 deviceModelImpl, int n) {
        this.mode = n;
        this.model = deviceModelImpl;
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        switch (mode) {
            case 1:
                LogUtil.error(DeviceModelImpl2.TAG, "setTransparentLevel onError " + error);
                return;
            case 3:
                LogUtil.error(DeviceModelImpl2.TAG, "getCurrentVoiceMode onError " + error);
                return;
            default:
                return;
        }
    }

    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        switch (mode) {
            case 0:
                LogUtil.error(DeviceModelImpl2.TAG, "setDualConnect onError" + error);
                // After a failed set the state is queried again, so the dual connect listener gets
                // what the device reports rather than being left unaware.
                model.queryDualConnectState();
                return;
            default:
                LogUtil.error(DeviceModelImpl2.TAG, "getPromptToneVolume onError " + error);
                return;
        }
    }

    @Override
    public void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
        switch (mode) {
            case 0:
                LogUtil.info(DeviceModelImpl2.TAG, "setDualConnect onSuccess");
                // Success is not taken as the new value; the follow-up query lets
                // DeviceResponseCallback mode 0 deliver the state the device reports.
                model.queryDualConnectState();
                return;
            default: {
                // Mode 2 (queryAncLevel) ends here. The payload is read only when it has at least
                // two bytes and starts with 27, the same leading byte setPromptToneVolume sends; a
                // second byte of -1 (0xFF) counts as no value and is ignored.
                CustomParam param = ((CustomCmd) commandBase).getParam();
                if (param != null && param.getData() != null && param.getData().length >= 2) {
                    byte[] data = param.getData();
                    if (data[0] == 27) {
                        byte value = data[1];
                        if (value != -1) {
                            // Masking turns the signed byte into 0..255, so 0x05 gives 5 and 0xC8
                            // gives 200 instead of -56.
                            DeviceModelImpl2.notifyLevel(value & 0xff);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onSuccess(BluetoothDevice bluetoothDevice, Object object) {
        switch (mode) {
            case 1:
                // Modes 1 and 3 only log; the Boolean result is passed along but not inspected.
                logVoiceModeSuccess(bluetoothDevice, (Boolean) object);
                return;
            case 3:
                logVoiceModeSuccess(bluetoothDevice, (Boolean) object);
                return;
            default: {
                // Reached by mode 4, the getDeviceSettingsInfo request from refreshDeviceState,
                // whose result is read as an ADVInfoResponse.
                int workModel = ((ADVInfoResponse) object).getWorkModel();
                LogUtil.info(DeviceModelImpl2.TAG, "getWorkMode = " + workModel);
                // Codes that match no WorkMode fall back to NORMAL and so report OFF.
                WorkMode workMode = WorkMode.NORMAL;
                for (WorkMode candidate : WorkMode.values()) {
                    if (candidate.code == workModel) {
                        workMode = candidate;
                        break;
                    }
                }
                // Only GAME maps to ON; NORMAL and every other mode report OFF.
                SwitchState state = workMode == WorkMode.GAME ? SwitchState.ON : SwitchState.OFF;
                // Read once into a local so the null check and the call use the same reference.
                ValueCallback listener = model.workModeListener;
                if (listener != null) {
                    listener.accept(state);
                }
                return;
            }
        }
    }

    /**
     * Reached only from modes 1 and 3, so the default branch here logs for mode 3.
     */
    private void logVoiceModeSuccess(BluetoothDevice bluetoothDevice, Boolean result) {
        switch (mode) {
            case 1:
                LogUtil.info(DeviceModelImpl2.TAG, "setTransparentLevel onSuccess");
                break;
            default:
                LogUtil.info(DeviceModelImpl2.TAG, "getCurrentVoiceMode onSuccess");
                break;
        }
    }
}
