/*
 * Turns one typed device callback into a post on a DeviceInfoViewModel LiveData. The type, fixed
 * at construction, selects both the target field and the cast applied to the incoming value. Types
 * 0 to 12 each have their own field, and any other type posts a Byte to ambientLevel. The shown
 * getters create the target LiveData before registering a dispatcher for it.
 */
package app.user.viewmodel;

import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.DeviceInfo;

import java.util.List;

import device.headset.SwitchState;
import device.headset.VoiceModeType;
import app.device.ValueCallback;

public final class DeviceValueDispatcher implements ValueCallback {
    public final DeviceInfoViewModel owner;
    public final int type;

    public DeviceValueDispatcher(DeviceInfoViewModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        // A value of the wrong class for the chosen case throws ClassCastException from the cast.
        switch (this.type) {
            case 0:
                Integer volume = (Integer) value;
                this.owner.volume.postValue(volume);
                return;
            case 1:
                Integer maxVol = (Integer) value;
                this.owner.maxVolume.postValue(maxVol);
                return;
            case 2:
                VoiceModeType voiceModeType = (VoiceModeType) value;
                this.owner.soundMode.postValue(voiceModeType);
                return;
            case 3:
                Byte volLevel = (Byte) value;
                if (volLevel != null) {
                    // The byte is widened as unsigned, so a raw byte of -1 (0xFF) posts 255 and
                    // 100 stays 100; a null byte posts nothing.
                    this.owner.volumeLevel.postValue(volLevel & 255);
                }
                return;
            case 4:
                List list = (List) value;
                this.owner.presetList.postValue(list);
                return;
            case 5:
                SwitchState gameSwitch = (SwitchState) value;
                this.owner.gameMode.postValue(gameSwitch);
                return;
            case 6:
                BatteryInfo batteryInfo = (BatteryInfo) value;
                this.owner.batteryInfo.postValue(batteryInfo);
                return;
            case 7:
                SwitchState ancState = (SwitchState) value;
                this.owner.ancMode.postValue(ancState);
                return;
            case 8:
                SwitchState eqMode = (SwitchState) value;
                this.owner.eqMode.postValue(eqMode);
                return;
            case 9:
                Byte listeningMode = (Byte) value;
                this.owner.listeningMode.postValue(listeningMode);
                return;
            case 10:
                DeviceInfo deviceInfo = (DeviceInfo) value;
                this.owner.deviceInfo.postValue(deviceInfo);
                return;
            case 11:
                SwitchState windNoise = (SwitchState) value;
                this.owner.micState.postValue(windNoise);
                return;
            case 12:
                Boolean connected = (Boolean) value;
                this.owner.connected.postValue(connected);
                return;
             // Any type number outside 0 to 12 lands here and posts into ambientLevel.
             default:
                Byte ambientLevel = (Byte) value;
                this.owner.ambientLevel.postValue(ambientLevel);
                return;
        }
    }
}
