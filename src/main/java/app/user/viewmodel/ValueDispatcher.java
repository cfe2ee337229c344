/*
 * Routes a device value into one DeviceViewModel LiveData chosen by type: 0 is the noise switch, 1
 * the volume limit, 2 the EQ switch and 3 an Integer into volumeState. Any other type posts a
 * LanguageType into deviceInfo. The class implements both ResultCallback and ValueCallback, so one
 * instance can be handed to sources that use either interface.
 */
package app.user.viewmodel;

import com.galvozo.devicemanager.models.VolumeLimitSetting;

import device.headset.LanguageType;
import device.headset.SwitchState;
import app.device.ResultCallback;
import app.device.ValueCallback;

public final class ValueDispatcher implements ResultCallback, ValueCallback {
    public final DeviceViewModel owner;
    public final int type;

    public ValueDispatcher(DeviceViewModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }
    @Override
    public final void onResult(Object value) {
        // A value that does not match the cast for its type throws ClassCastException, and the
        // matching getter must have created the target LiveData first.
        switch (this.type) {
            case 0:
                SwitchState switchState = (SwitchState) value;
                this.owner.noiseState.postValue(switchState);
                return;
            case 1:
                VolumeLimitSetting volumeLimit = (VolumeLimitSetting) value;
                this.owner.volumeLimit.postValue(volumeLimit);
                return;
            case 2:
                SwitchState switchState2 = (SwitchState) value;
                this.owner.eqState.postValue(switchState2);
                return;
            case 3:
                Integer maxVol = (Integer) value;
                this.owner.volumeState.postValue(maxVol);
                return;
            default:
                LanguageType languageType = (LanguageType) value;
                this.owner.deviceInfo.postValue(languageType);
                return;

        }
    }

    @Override
    public final void accept(Object newValue) {
        // The device models report through ValueCallback; the value is routed the same way.
        onResult(newValue);
    }
}
