// Stands in for com.jieli.bluetooth.impl.rcsp.RCSPController of the vendor Bluetooth SDK (not served): the app-facing controller.
// It runs over the replacement connection layer (RcspOpImpl), so every command and query goes to the stand-in earphone, and a
// change the app makes is reported to the registered BTRcspEventCallbacks and returned by later queries.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.BluetoothOption;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallbackManager;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.standin.StandInEarphone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RCSPController {
    /** Connection status passed to onConnection: 1 connected, 0 disconnected. */
    public static final int CONNECTION_OK = 1;
    public static final int CONNECTION_DISCONNECT = 0;
    /** modifyDeviceSettingsInfo type of the work mode. */
    public static final int SETTINGS_WORK_MODE = 5;

    private static volatile RCSPController instance;
    private final RcspOpImpl rcspOp;
    private final BTRcspEventCallbackManager callbackManager = new BTRcspEventCallbackManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RCSPController(BluetoothOption option) {
        rcspOp = new RcspOpImpl(option);
        rcspOp.registerOnRcspCallback(new OnRcspCallback() {
            @Override
            public void onConnectStateChange(BluetoothDevice device, int status) {
                callbackManager.onConnection(device, status);
            }
        });
    }

    /**
     * In this stub the context is ignored and only the first call's option is kept; the SDK's
     * controller uses the context for its Bluetooth work.
     */
    public static synchronized void init(Context context, BluetoothOption option) {
        if (instance == null) instance = new RCSPController(option);
    }

    public static boolean isInit() {
        return instance != null;
    }

    public static RCSPController getInstance() {
        return instance;
    }

    /** The connection layer; configure(option) sets how it connects. */
    public RcspOpImpl getBluetoothManager() {
        return rcspOp;
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        callbackManager.addBTRcspEventCallback(callback);
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        callbackManager.removeBTRcspEventCallback(callback);
    }

    public BluetoothDevice getUsingDevice() {
        return rcspOp.getConnectedDevice();
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return rcspOp.isConnectedDevice(device);
    }

    public boolean isDeviceConnected() {
        return getUsingDevice() != null;
    }

    public void connectDevice(BluetoothDevice device) {
        rcspOp.connectBtDevice(device);
    }

    public void disconnectDevice(BluetoothDevice device) {
        rcspOp.disconnectBtDevice(device);
    }

    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        rcspOp.sendRcspCommand(device, command, callback);
    }

    /** Answers a command the device sent; true when the device is there to take the answer. */
    public boolean sendRcspResponse(BluetoothDevice device, CommandBase command) {
        // This stub sends nothing to the device. It only checks that the command is not null and
        // the device is connected, whereas the SDK sends the answer to the device.
        return command != null && rcspOp.isConnectedDevice(device);
    }

    public ADVInfoResponse getADVInfo(BluetoothDevice device) {
        StandInEarphone earphone = earphoneOf(device);
        return earphone == null ? null : earphone.getADVInfo();
    }

    /** The device settings (mask selects the parts; the stand-in always answers all of them). */
    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        StandInEarphone earphone = earphoneOf(device);
        if (earphone == null) {
            fail(device, callback);
            return;
        }
        succeed(device, callback, earphone.getADVInfo());
    }

    public void modifyDeviceSettingsInfo(BluetoothDevice device, int type, byte[] data, OnRcspActionCallback<Integer> callback) {
        StandInEarphone earphone = earphoneOf(device);
        if (earphone == null || data == null || data.length == 0) {
            fail(device, callback);
            return;
        }
        if (type == SETTINGS_WORK_MODE) {
            earphone.setWorkMode(data[0] & 0xFF);
        }
        succeed(device, callback, 0);
        ADVInfoResponse info = earphone.getADVInfo();
        mainHandler.post(() -> callbackManager.onDeviceSettingsInfo(device, type, info));
    }

    /** The result is the device's status code (0 when every binding was taken), as the SDK reports it. */
    public void configKeySettings(BluetoothDevice device, List<ADVInfoResponse.KeySettings> keySettings, OnRcspActionCallback<Integer> callback) {
        StandInEarphone earphone = earphoneOf(device);
        if (earphone == null || keySettings == null) {
            fail(device, callback);
            return;
        }
        for (ADVInfoResponse.KeySettings key : keySettings) {
            earphone.setKeyFunction(key.getKeyNum(), key.getAction(), key.getFunction());
        }
        succeed(device, callback, 0);
    }

    public void configDeviceName(BluetoothDevice device, String name, OnRcspActionCallback<Boolean> callback) {
        StandInEarphone earphone = earphoneOf(device);
        if (earphone == null || name == null || name.isEmpty()) {
            fail(device, callback);
            return;
        }
        earphone.setName(name);
        succeed(device, callback, true);
    }

    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<Boolean> callback) {
        StandInEarphone earphone = earphoneOf(device);
        if (earphone == null || eqInfo == null) {
            fail(device, callback);
            return;
        }
        earphone.setEqInfo(eqInfo);
        succeed(device, callback, true);
        EqInfo now = earphone.getEqInfo();
        mainHandler.post(() -> callbackManager.onEqChange(device, now));
    }

    /** Asks for the earphone's current EQ; it arrives through onEqChange. */
    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        StandInEarphone earphone = earphoneOf(device);
        if (earphone == null) {
            fail(device, callback);
            return;
        }
        succeed(device, callback, true);
        EqInfo now = earphone.getEqInfo();
        mainHandler.post(() -> callbackManager.onEqChange(device, now));
    }

    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode mode, OnRcspActionCallback<Boolean> callback) {
        StandInEarphone earphone = earphoneOf(device);
        if (earphone == null || mode == null) {
            fail(device, callback);
            return;
        }
        earphone.setVoiceMode(mode);
        succeed(device, callback, true);
        VoiceMode now = earphone.getVoiceMode();
        mainHandler.post(() -> callbackManager.onCurrentVoiceMode(device, now));
    }

    /** Asks for the current noise-control mode; it arrives through onCurrentVoiceMode. */
    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        StandInEarphone earphone = earphoneOf(device);
        if (earphone == null) {
            fail(device, callback);
            return;
        }
        succeed(device, callback, true);
        VoiceMode now = earphone.getVoiceMode();
        mainHandler.post(() -> callbackManager.onCurrentVoiceMode(device, now));
    }

    /** Asks for the noise-control modes the earphone has (off, ANC, transparency); they arrive through onVoiceModeList. */
    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        StandInEarphone earphone = earphoneOf(device);
        if (earphone == null) {
            fail(device, callback);
            return;
        }
        succeed(device, callback, true);
        List<VoiceMode> modes = new ArrayList<>();
        // In this stub the list is fixed at modes 0, 1 and 2, each with a left and right maximum
        // of 10, instead of being read from the device as the SDK does.
        for (int mode = 0; mode <= 2; mode++) {
            modes.add(new VoiceMode(mode).setLeftMax(10).setRightMax(10));
        }
        mainHandler.post(() -> callbackManager.onVoiceModeList(device, Collections.unmodifiableList(modes)));
    }

    /** Turns the earphone's connection broadcast (the pop-up advert) on or off. */
    public void controlAdvBroadcast(BluetoothDevice device, boolean enable, OnRcspActionCallback<Boolean> callback) {
        // In this stub enable is ignored and nothing reaches the earphone, so only the connection
        // check decides the result; the SDK sends the setting to the device.
        if (earphoneOf(device) == null) {
            fail(device, callback);
            return;
        }
        succeed(device, callback, true);
    }

    private StandInEarphone earphoneOf(BluetoothDevice device) {
        return rcspOp.isConnectedDevice(device) ? StandInEarphone.find(device) : null;
    }

    private <T> void succeed(BluetoothDevice device, OnRcspActionCallback<T> callback, T result) {
        if (callback != null) mainHandler.post(() -> callback.onSuccess(device, result));
    }

    private void fail(BluetoothDevice device, OnRcspActionCallback<?> callback) {
        if (callback != null) mainHandler.post(() -> callback.onError(device, new BaseError(RcspOpImpl.ERR_NOT_CONNECTED)));
    }
}
