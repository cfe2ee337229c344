// Stands in for com.jieli.jl_bt_ota.interfaces.IUpgradeCallback of the vendor OTA library (not served): the events of one firmware upgrade.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    void onNeedReconnect(String address, boolean currentAudioDevice);

    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
