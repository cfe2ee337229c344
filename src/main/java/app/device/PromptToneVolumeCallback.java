package app.device;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.selviro.lib.util.LogUtil;

/**
 * Reply to DeviceModelImpl2.setPromptToneVolume: once the earphones accept the new prompt tone
 * volume, the level listener is told the volume that was set; a failure is only logged.
 */
public final class PromptToneVolumeCallback implements RcspCommandCallback {
    public final int volume;
    public final DeviceModelImpl2 model;

    public PromptToneVolumeCallback(int volume, DeviceModelImpl2 model) {
        this.volume = volume;
        this.model = model;
    }

    @Override
    public void onCommandResponse(BluetoothDevice device, CommandBase command) {
        LogUtil.info(DeviceModelImpl2.TAG, "setPromptToneVolume onSuccess " + volume);
        // Reports the volume this callback was built with. Nothing from the reply is read, not
        // even its status.
        DeviceModelImpl2.notifyLevel(volume);
    }

    @Override
    public void onErrCode(BluetoothDevice device, BaseError error) {
        // On failure the level listener is not told anything.
        LogUtil.error(DeviceModelImpl2.TAG, "setPromptToneVolume onError " + error);
    }
}
