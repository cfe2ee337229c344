package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.LogUtil;

/**
 * The reply to the custom commands and the EQ write DeviceSettingsModelJLImpl sends; the answers
 * the settings screen needs arrive as device commands through DeviceCallbacks mode 3, so this only
 * logs.
 */
public final class DeviceCommandCallback implements RcspCommandCallback, OnRcspActionCallback {
    /**
     * Kept with the callback but not read by any of its methods.
     */
    public final DeviceSettingsModelJLImpl model;

    public DeviceCommandCallback(DeviceSettingsModelJLImpl model) {
        this.model = model;
    }

    /**
     * onCommandResponse and onErrCode answer the custom commands; onSuccess and onError answer the
     * EQ write. All four only log, so no state changes here.
     */
    @Override
    public void onCommandResponse(BluetoothDevice device, CommandBase command) {
        LogUtil.info("DeviceSettingsModelJLImpl", "sendRcspCommand response status = " + command.getStatus());
    }

    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        LogUtil.info("DeviceSettingsModelJLImpl", "sendRcspCommand onErrCode " + error);
    }

    @Override
    public void onSuccess(BluetoothDevice device, Object message) {
        LogUtil.info("DeviceSettingsModelJLImpl", "configEqInfo onSuccess");
    }

    @Override
    public void onError(BluetoothDevice device, BaseError error) {
        LogUtil.info("DeviceSettingsModelJLImpl", "configEqInfo onError " + error);
    }
}
