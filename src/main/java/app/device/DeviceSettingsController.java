/*
 * Drives device settings through whichever DefaultDeviceCommManager the DeviceManager holds as
 * current when each method runs, so nothing is cached between calls. Senders build one request and
 * hand it off without waiting; only the rename waits for an answer, through BluetoothNameCallback.
 * The observe methods first store the dispatcher, then register a long-lived observer on the
 * manager's data, which stays attached until release removes it. Release only detaches from the
 * manager that is current at that moment, so observers left on an earlier manager stay there.
 */
package app.device;

import app.bluetooth.DeviceManager;
import app.bluetooth.DeviceManagerHolder;
import app.callback.ActionCallback;
import device.headset.LanguageType;
import device.headset.SwitchState;
import app.user.viewmodel.ValueDispatcher;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.BluetoothNameRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.FactoryResetRequest;
import com.galvozo.devicemanager.cmd.request.LanguageRequest;
import com.galvozo.devicemanager.cmd.request.ListenTipRequest;
import com.galvozo.devicemanager.cmd.request.VolumeLimitRequest;
import com.galvozo.devicemanager.models.VolumeLimitSetting;
import com.selviro.lib.util.StringUtil;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

/**
 * Settings presenter backed by the current DefaultDeviceCommManager. Every call quietly does
 * nothing (or reports FALSE) when there is no current manager. In the presenter's terms: setView is
 * the factory reset, requestSetting the Bluetooth rename, setVoiceMode the prompt language,
 * setEqualizer the listen tip; bindDevice, refreshState and loadSettings observe language, listen
 * tip and volume limit; start, stop and reset ask for language, listen-tip and device info.
 */
public final class DeviceSettingsController implements DeviceSettingsPresenter {

    /**
     * Each observer is a single instance, so the observeForever calls and the removeObserver calls
     * in release act on the same objects.
     */
    public final SettingChangeObserver languageListener   = new SettingChangeObserver(this, 0);
    public final ActionCallback        listenTipListener  = new ActionCallback(27, this);
    public final SettingChangeObserver volumeLimitListener = new SettingChangeObserver(this, 1);

    /**
     * These are set before the manager check, so a dispatcher is kept even when no observer could
     * be registered.
     */
    public ResultCallback languageCallback;
    public ResultCallback listenTipCallback;
    public ResultCallback volumeLimitCallback;

    @Override
    public final void release() {
        DefaultDeviceCommManager manager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (manager == null) return;
        manager.getDeviceLanguageSetting().removeObserver(languageListener);
        manager.getDeviceListenTip().removeObserver(listenTipListener);
        manager.getDeviceVolumeLimit().removeObserver(volumeLimitListener);
    }

    @Override
    public final void setView(UiCallbackDispatcher callback) {
        DeviceCommManager manager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (manager == null) {
            // Without a manager the caller hears FALSE at once. With one, TRUE means only that the
            // reset was sent, not that the device confirmed it.
            callback.onResult(Boolean.FALSE);
            return;
        }
        manager.sendRequest(new FactoryResetRequest());
        callback.onResult(Boolean.TRUE);
    }

    @Override
    public final void setVolumeLimit(VolumeLimitSetting setting) {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        DeviceCommManager commManager = manager.getCurrentCommManager();
        if (commManager == null) return;
        // Unlike the language and reset senders, this one also needs a current product and drops
        // the setting silently when there is none.
        if (manager.getCurrentProduct() == null) return;
        Request request = new VolumeLimitRequest(
                setting.isLimit(),
                setting.getLimitValue());
        commManager.sendRequest(request);
    }

    @Override
    public final void bindDevice(ValueDispatcher dispatcher) {
        languageCallback = dispatcher;
        DefaultDeviceCommManager manager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (manager == null) return;
        manager.getDeviceLanguageSetting().observeForever(languageListener);
    }

    @Override
    public final void setVoiceMode(LanguageType language) {
        DeviceCommManager manager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (manager == null) return;
        // The language code is narrowed to a byte, so codes above 127 wrap: 200 becomes -56.
        manager.sendRequest(new LanguageRequest((byte)language.code));
    }

    @Override
    public final void requestSetting(String name, ResultCallback callback) {
        // The limit counts bytes in the platform default charset, UTF-8 on Android, not
        // characters. Eleven characters of three bytes each make 33 bytes and are rejected, as are
        // null and empty names.
        if (StringUtil.isNullOrEmpty(name) || name.getBytes().length > 32) {
            callback.onResult(Boolean.FALSE);
            return;
        }
        DefaultDeviceCommManager manager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (manager == null) {
            callback.onResult(Boolean.FALSE);
            return;
        }
        Request request = new BluetoothNameRequest(name);
        // The answer arrives later: TRUE once the device completes the request and the name is
        // recorded, FALSE on timeout.
        manager.sendRequest(request, new BluetoothNameCallback(name, callback));
    }

    @Override
    public final void loadSettings(ValueDispatcher dispatcher) {
        volumeLimitCallback = dispatcher;
        DefaultDeviceCommManager deviceCommManager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (deviceCommManager == null) return;
        deviceCommManager.getDeviceVolumeLimit().observeForever(volumeLimitListener);
    }

    @Override
    public final void reset() {
        DeviceCommManager manager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (manager == null) return;
        // Unlike start and stop, this info request needs no current product.
        manager.sendRequest(new DeviceInfoRequest((byte) 10));
    }

    @Override
    public final void stop() {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        DeviceCommManager commManager = manager.getCurrentCommManager();
        if (commManager == null) return;
        if (manager.getCurrentProduct() == null) return;
        Request request = new DeviceInfoRequest((byte) 51);
        commManager.sendRequest(request);
    }

    @Override
    public final void setEqualizer(SwitchState value) {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        DeviceCommManager commManager = manager.getCurrentCommManager();
        if (commManager == null) return;
        if (manager.getCurrentProduct() == null) return;
        Request request = new ListenTipRequest((byte)value.code);
        commManager.sendRequest(request);
    }

    @Override
    public final void refreshState(ValueDispatcher dispatcher) {
        listenTipCallback = dispatcher;
        DefaultDeviceCommManager deviceCommManager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (deviceCommManager == null) return;
        deviceCommManager.getDeviceListenTip().observeForever(listenTipListener);
    }

    @Override
    public final void start() {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        DeviceCommManager commManager = manager.getCurrentCommManager();
        if (commManager == null) return;
        if (manager.getCurrentProduct() == null) return;
        // start and stop differ only in the info byte they send, and both need a current product.
        Request request = new DeviceInfoRequest((byte) 50);
        commManager.sendRequest(request);
    }
}
