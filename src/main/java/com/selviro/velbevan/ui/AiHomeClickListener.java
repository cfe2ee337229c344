/*
 * Handles a click by reading the current device's info from the shared device manager and opening
 * the AI home screen through the FeatureAi builder chain. All three paths set the same device
 * model values and use the manager's current address as the device id. Only the auth type differs,
 * and whether the license is attached as device auth info.
 */
package com.selviro.velbevan.ui;

import android.view.View;

import com.selviro.ai.FeatureAi;
import com.selviro.velbevan.data.DeviceInfo;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManager2;

/**
 * <p>
 * Opens the AI home screen for the current device; a license longer than 10 characters
 * selects device authorization.
 */
public final class AiHomeClickListener implements View.OnClickListener {
    public AiHomeClickListener() {
    }

    @Override
    public final void onClick(View view) {
        DeviceManager2 deviceManager2 = DeviceManager.instance;
        DeviceInfo deviceInfo = deviceManager2.getCurrentDeviceInfo();
        if (deviceInfo.getLicense() != null) {
            // A license of 11 or more characters uses auth type 1 and is passed as device auth
            // info. For example, a 12-character license takes this branch, while a 10-character
            // one falls to auth type 0 below.
            if (deviceInfo.getLicense().length() > 10) {
                FeatureAi.getInstance()
                        .setAuthType(1)
                        .setDeviceModel(String.valueOf(8888), String.valueOf(309), String.valueOf(deviceInfo.getProductId()))
                        .setDeviceAuthInfo("39", "34", deviceInfo.getLicense())
                        .setDeviceId(deviceManager2.currentAddress)
                        .startAIHome();
            } else {
                FeatureAi.getInstance()
                        .setAuthType(0)
                        .setDeviceModel(String.valueOf(8888), String.valueOf(309), String.valueOf(deviceInfo.getProductId()))
                        .setDeviceId(deviceManager2.currentAddress)
                        .startAIHome();
            }
        } else {
            // A null license takes the same auth-type-0 path as a short license, with no device
            // auth info.
            FeatureAi.getInstance()
                    .setAuthType(0)
                    .setDeviceModel(String.valueOf(8888), String.valueOf(309), String.valueOf(deviceInfo.getProductId()))
                    .setDeviceId(deviceManager2.currentAddress)
                    .startAIHome();
        }
    }
}
