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
 * nothing (or reports FALSE) when there is no current manager.
 */
public final class DeviceSettingsController implements DeviceSettingsPresenter {

    /**
     * The listeners are fixed instances, so removeObservers can detach exactly what observeForever
     * attached.
     */
    public final SettingChangeObserver languageListener   = new SettingChangeObserver(this, 0);
    public final ActionCallback        listenTipListener  = new ActionCallback(27, this);
    public final SettingChangeObserver volumeLimitListener = new SettingChangeObserver(this, 1);

    public ResultCallback languageCallback;
    public ResultCallback listenTipCallback;
    public ResultCallback volumeLimitCallback;

    @Override
    public final void removeObservers() {
        // Observers added to a previous comm manager are not removed once the current manager has
        // changed.
        DefaultDeviceCommManager manager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (manager == null) return;
        manager.getDeviceLanguageSetting().removeObserver(languageListener);
        manager.getDeviceListenTip().removeObserver(listenTipListener);
        manager.getDeviceVolumeLimit().removeObserver(volumeLimitListener);
    }

    @Override
    public final void factoryReset(UiCallbackDispatcher callback) {
        DeviceCommManager manager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (manager == null) {
            callback.dispatch(Boolean.FALSE);
            return;
        }
        manager.sendRequest(new FactoryResetRequest());
        // TRUE only means the request was sent; no device reply is awaited.
        callback.dispatch(Boolean.TRUE);
    }

    @Override
    public final void setVolumeLimit(VolumeLimitSetting setting) {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        DeviceCommManager commManager = manager.getCurrentCommManager();
        if (commManager == null) return;
        // A product must be selected before the limit is sent.
        if (manager.getCurrentProduct() == null) return;
        Request request = new VolumeLimitRequest(
                setting.isLimit(),
                setting.getLimitValue());
        commManager.sendRequest(request);
    }

    @Override
    public final void observeLanguage(ValueDispatcher dispatcher) {
        // The dispatcher is stored before the manager check, so it is kept even when observing
        // cannot start yet.
        languageCallback = dispatcher;
        DefaultDeviceCommManager manager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (manager == null) return;
        manager.getDeviceLanguageSetting().observeForever(languageListener);
    }

    @Override
    public final void setLanguage(LanguageType language) {
        DeviceCommManager manager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (manager == null) return;
        manager.sendRequest(new LanguageRequest((byte)language.value));
    }

    @Override
    public final void setBluetoothName(String name, ResultCallback callback) {
        // The limit counts bytes in the platform default charset, not characters, so multi-byte
        // names reach 32 sooner.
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
        manager.sendRequest(request, new BluetoothNameCallback(name, callback));
    }

    @Override
    public final void observeVolumeLimit(ValueDispatcher dispatcher) {
        volumeLimitCallback = dispatcher;
        DefaultDeviceCommManager deviceCommManager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (deviceCommManager == null) return;
        deviceCommManager.getDeviceVolumeLimit().observeForever(volumeLimitListener);
    }

    @Override
    public final void requestDeviceInfo() {
        DeviceCommManager manager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (manager == null) return;
        // Query 10 is the general device-info request; 51 and 50 below ask for listen-tip and
        // language info.
        manager.sendRequest(new DeviceInfoRequest((byte) 10));
    }

    @Override
    public final void requestListenTipInfo() {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        DeviceCommManager commManager = manager.getCurrentCommManager();
        if (commManager == null) return;
        if (manager.getCurrentProduct() == null) return;
        Request request = new DeviceInfoRequest((byte) 51);
        commManager.sendRequest(request);
    }

    @Override
    public final void setListenTip(SwitchState value) {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        DeviceCommManager commManager = manager.getCurrentCommManager();
        if (commManager == null) return;
        if (manager.getCurrentProduct() == null) return;
        Request request = new ListenTipRequest((byte)value.value);
        commManager.sendRequest(request);
    }

    @Override
    public final void observeListenTip(ValueDispatcher dispatcher) {
        // Stored before the null check, as with language and volume limit.
        listenTipCallback = dispatcher;
        DefaultDeviceCommManager deviceCommManager = DeviceManagerHolder.INSTANCE.getCurrentCommManager();
        if (deviceCommManager == null) return;
        deviceCommManager.getDeviceListenTip().observeForever(listenTipListener);
    }

    @Override
    public final void requestLanguageInfo() {
        DeviceManager manager = DeviceManagerHolder.INSTANCE;
        DeviceCommManager commManager = manager.getCurrentCommManager();
        if (commManager == null) return;
        if (manager.getCurrentProduct() == null) return;
        Request request = new DeviceInfoRequest((byte) 50);
        commManager.sendRequest(request);
    }
}
