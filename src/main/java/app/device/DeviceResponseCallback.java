/*
 * Handles replies to DeviceModelImpl2 requests that read device state or change voice modes, with
 * the mode number chosen by the caller: 0 dual connect query, 1 ANC level, 2 LDAC query, 3 voice
 * mode listing, 4 voice mode selection and 5 the control command. Command replies for modes 0 and
 * 2 are parsed as a leading id byte followed by a value and turned into a SwitchState for the dual
 * connect or LDAC listener. For the other modes a reply with nonzero status becomes an error, and
 * a zero status is acknowledged back to the device with an empty payload. Action results are only
 * logged.
 */
package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;

import device.headset.SwitchState;

// mode selects the request this callback answers: 0 dual connect state, 2 LDAC state, others voice mode actions
public final class DeviceResponseCallback implements RcspCommandCallback, OnRcspActionCallback {
    /**
     * Every method switches on this; modes 4 and 5 have no case of their own and take the default
     * branches.
     */
    public final int mode;
    public final DeviceModelImpl2 model;

    public DeviceResponseCallback(DeviceModelImpl2 deviceModelImpl, int i) {
        this.mode = i;
        this.model = deviceModelImpl;
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        switch (mode) {
            case 1:
                LogUtil.error(DeviceModelImpl2.TAG, "setCurrentVoiceMode onError " + error);
                return;
            case 3:
                LogUtil.error(DeviceModelImpl2.TAG, "getAllVoiceModes onError " + error);
                return;
            default:
                LogUtil.error(DeviceModelImpl2.TAG, "setCurrentVoiceMode onError " + error);
                return;
        }
    }

    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        switch (mode) {
            case 0:
                LogUtil.error(DeviceModelImpl2.TAG, "getDualConnectState onError" + error);
                return;
            case 2:
                LogUtil.error(DeviceModelImpl2.TAG, "getLdacState onError " + error);
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object message) {
        // The result is cast to Boolean for every mode before the switch.
        Boolean bool = (Boolean) message;
        switch (mode) {
            case 1:
                logVoiceModeSuccess(device, bool);
                return;
            case 3:
                logVoiceModeSuccess(device, bool);
                return;
            default:
                logVoiceModeSuccess(device, bool);
                return;
        }
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandBase command) {
        switch (mode) {
            case 0: {
                // Needs at least two bytes, leading byte 26 and a value other than -1 (0xFF);
                // otherwise an info line is logged and no listener is called. Example: {26, 1}
                // delivers SwitchState.fromCode(1).
                CustomParam param = ((CustomCmd) command).getParam();
                if (param != null && param.getData() != null && param.getData().length >= 2) {
                    byte[] data = param.getData();
                    if (data[0] == 26) {
                        byte value = data[1];
                        if (value != -1) {
                            SwitchState state = SwitchState.fromCode(value);
                            // Read from the static field rather than through model, so whichever
                            // listener was set last on any instance receives it.
                            ValueCallback listener = DeviceModelImpl2.dualConnectListener;
                            if (listener != null) {
                                listener.accept(state);
                            }
                            return;
                        }
                    }
                }
                LogUtil.info(DeviceModelImpl2.TAG, "getDualConnectState response without valid payload");
                return;
            }
            case 2: {
                // Same checks with leading byte 4 for LDAC, except that an invalid payload is
                // dropped without logging.
                CustomParam param = ((CustomCmd) command).getParam();
                if (param != null && param.getData() != null && param.getData().length >= 2) {
                    byte[] data = param.getData();
                    if (data[0] == 4) {
                        byte value = data[1];
                        if (value != -1) {
                            SwitchState state = SwitchState.fromCode(value);
                            ValueCallback listener = model.ldacListener;
                            if (listener != null) {
                                listener.accept(state);
                            }
                        }
                    }
                }
                return;
            }
            default:
                if (command.getStatus() != 0) {
                    // The error with code 12296 and op code 255 goes through onErrCode, whose
                    // default branch logs nothing for these modes.
                    BaseError error = new BaseError(12296, "Device response an bad status : " + command.getStatus());
                    error.setOpCode(255);
                    onErrCode(device, error);
                } else {
                    // acknowledge the device command with an empty payload
                    CustomCmd response = (CustomCmd) command;
                    // The received command object is reused as the reply, with its parameter
                    // replaced by an empty payload and status set to 0.
                    response.setParam(new CustomParam(new byte[0]));
                    response.setStatus(0);
                    model.rcspController.sendRcspResponse(device, response);
                }
                return;
        }
    }

    /**
     * Modes other than 1 and 3 log the setCurrentVoiceMode message, which covers setVoiceMode's
     * mode 4.
     */
    public final void logVoiceModeSuccess(BluetoothDevice bluetoothDevice, Boolean result) {
        switch (mode) {
            case 1:
                LogUtil.info(DeviceModelImpl2.TAG, "setCurrentVoiceMode onSuccess");
                return;
            case 3:
                LogUtil.info(DeviceModelImpl2.TAG, "getAllVoiceModes onSuccess");
                return;
            default:
                LogUtil.info(DeviceModelImpl2.TAG, "setCurrentVoiceMode onSuccess");
                return;
        }
    }
}
