/*
 * Prepares and starts a firmware upgrade for the currently connected device. The constructor takes
 * the current comm manager from the shared DeviceManagerHolder, builds an OtaManager, registers
 * handlers for command bytes 0xA3 and 0xA0, and posts a task to the main thread. refresh undoes
 * those registrations. detachView requests device info and queries OTA info for the current
 * product. setListener runs the pre-upgrade checks and then starts the firmware download, and its
 * outcome depends on what has been stored in otaInfo and batteryInfo beforehand.
 */
package app.device;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.fota.OtaManager;
import com.galvozo.fota.cmd.notification.OtaStateNotificationCallable;
import com.galvozo.fota.cmd.response.OtaInfoResponseCallable;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.data.BatteryInfo;
import com.selviro.velbevan.data.response.OtaInfo;
import com.selviro.velbevan.ui.CallbackHandler;

import java.util.Locale;

import api.ApiClient;
import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.callback.CallbackDispatcher;
import app.task.ScanTimeoutTask;
import connection.AudioDeviceConnection;
import model.DeviceModel;

public final class FirmwareUpgradePresenter implements ModelContract {

    /**
     * These references are final, but their contents can change. setListener only reads them.
     */
    public final OtaInfo otaInfo = new OtaInfo();
    public final BatteryInfo batteryInfo = new BatteryInfo();
    public com.selviro.velbevan.ui.UiCallbackDispatcher view;
    public CallbackDispatcher callback;
    public final DeviceStatusObserver versionObserver = new DeviceStatusObserver(this, 0);
    public final DeviceStatusObserver powerObserver = new DeviceStatusObserver(this, 1);

    public final DefaultDeviceCommManager commManager;
    public final OtaManager otaManager;

    public FirmwareUpgradePresenter() {
        Handler mainHandler;
        mainHandler = new Handler(Looper.getMainLooper());

        OtaEventListener mainListener = new OtaEventListener(this);
        DeviceManager deviceManager = DeviceManagerHolder.INSTANCE;
        commManager = deviceManager.getCurrentCommManager();
        // The OtaManager is created even when there is no comm manager, so refresh can always
        // reset it.
        otaManager = new OtaManager(new OtaRequestDelegate(this), mainListener);

        if (commManager == null) return;

        // A retry callback is set only when an SPP connection exists for the current address;
        // otherwise the OtaManager has none.
        AudioDeviceConnection connection =
                (AudioDeviceConnection) deviceManager.sppConnections.get(deviceManager.currentAddress);
        if (connection != null) {
            otaManager.setRetryCallback(new OtaRetryCallback(connection));
        }

        // The OtaManager itself handles 0xA3 notifications. refresh unregisters exactly these two
        // bytes, so both places must change together.
        commManager.registerNotificationCallback((byte) 0xA3,
                OtaStateNotificationCallable.class, otaManager);
        commManager.registerResponseCallable((byte) 0xA0,
                OtaInfoResponseCallable.class);

        // Posting to the main looper makes the task run after the constructor has returned, never
        // inside it.
        mainHandler.post(new ScanTimeoutTask(3, this));
    }

    /** Posted from the constructor: follows the earphones' power and firmware version. */
    public void observeDevice() {
        // These registrations are not tied to a lifecycle, so they stay active until refresh
        // removes the same observer instances.
        commManager.getDevicePower().observeForever(powerObserver);
        commManager.getDeviceFirmwareVersion().observeForever(versionObserver);
    }

    @Override
    public void refresh() {
        DefaultDeviceCommManager commManager = this.commManager;
        // Without a comm manager the constructor registered nothing, so only the OtaManager needs
        // resetting.
        if (commManager == null) {
            otaManager.reset();
            return;
        }
        commManager.getDevicePower()
                .removeObserver(powerObserver);
        commManager.getDeviceFirmwareVersion()
                .removeObserver(versionObserver);

        commManager.unregisterResponseCallable((byte) 0xA0);
        commManager.unregisterNotificationCallback((byte) 0xA3);
        otaManager.reset();
    }

    @Override
    public void attachView(com.selviro.velbevan.ui.UiCallbackDispatcher view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        DeviceManager deviceManager = DeviceManagerHolder.INSTANCE;
        DeviceCommManager manager = deviceManager.getCurrentCommManager();
        if (manager == null) return;

        // Both device info requests are sent even when no product is known; only the OTA info
        // query below is skipped in that case.
        manager.sendRequest(new DeviceInfoRequest((byte) 0x01));
        manager.sendRequest(new DeviceInfoRequest((byte) 0x02));

        DeviceModel deviceModel = deviceManager.getCurrentProduct();
        if (deviceModel == null) return;

        // The product id is sent as its decimal string, and the response is handled asynchronously
        // by a CallbackHandler holding this presenter.
        ApiClient.getService()
                .getOtaInfo(String.valueOf(deviceModel.getProductId()))
                .enqueue(new CallbackHandler(6, this));
    }

    @Override
    public void setListener(CallbackDispatcher callback) {
        this.callback = callback;

        DeviceModel deviceModel =
                DeviceManagerHolder.INSTANCE.getCurrentProduct();
        // The checks run in a fixed order and stop at the first failure: missing product gives 1,
        // active music gives 6, low battery gives 5, and a missing version or URL gives 1.
        if (deviceModel == null) {
            this.callback.onUpgradeFailed(1);
            return;
        }

        // If the AudioManager is unavailable, this counts as no music playing, so the check
        // passes.
        boolean isMusicPlaying = false;
        AudioManager audioManager =
                (AudioManager) ContextUtil.getAppContext()
                        .getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            isMusicPlaying = audioManager.isMusicActive();
        }

        if (isMusicPlaying) {
            this.callback.onUpgradeFailed(6);
            return;
        }

        BatteryInfo battery = this.batteryInfo;
        // Both sides must be at least 60. For example, left 80 with right 59 fails with code 5,
        // while 60 and 60 passes.
        boolean hasLowBattery =
                battery.getLeftBattery() < 60
                        || battery.getRightBattery() < 60;

        if (hasLowBattery) {
            this.callback.onUpgradeFailed(5);
            return;
        }

        OtaInfo otaInfo = this.otaInfo;
        String version = otaInfo.getUpgradableVersion();
        String firmwareUrl = otaInfo.getFirmwareFileUrl();

        // Both the version and the download URL are required, because the version forms part of
        // the cache key and the URL is what gets downloaded.
        if (StringUtil.isNullOrEmpty(version) ||
                StringUtil.isNullOrEmpty(firmwareUrl)) {
            this.callback.onUpgradeFailed(1);
            return;
        }

        // The key combines product name, product id and version. For example, name X1, id 42 and
        // version 1.2.0 give firmware_upgrade_X1_42_1.2.0, so each version of each product gets
        // its own key.
        String cacheKey = String.format(
                Locale.ENGLISH,
                "firmware_upgrade_%s_%s_%s",
                deviceModel.getProductName(),
                deviceModel.getProductId(),
                version);

        // The download runs asynchronously, so setListener returns before any result arrives.
        ApiClient.getService()
                .downloadFile(firmwareUrl)
                .enqueue(new UpgradeDownloadCallback(this, cacheKey));
    }
}
