/*
 * Reads and writes the headset's key assignments through the current comm manager. attachView
 * stores the view and registers response, device-info and notification handlers for key payloads,
 * and requestKeySettings sends a device-info request for key settings. sendKeyAction maps a side,
 * click type and click function to protocol codes and sends a KeyRequest; completion of that
 * request triggers another requestKeySettings. Key settings that come back as a code map are
 * turned by applyKeySettings into a UiInfo and delivered to the view.
 */
package app.device;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.NotificationForwarder;
import com.galvozo.devicemanager.cmd.payloadhandler.KeyPayloadHandler;
import com.galvozo.devicemanager.cmd.payloadhandler.TlvResponsePayloadHandler;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.KeyRequest;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.DeviceSide;
import com.selviro.velbevan.data.UiInfo;
import com.selviro.velbevan.ui.UiCallbackDispatcher;

import device.headset.ClickFunction;
import device.headset.ClickType;
import device.headset.KeyAction;
import device.headset.KeyFunction;
import app.bluetooth.DeviceManager;
import app.bluetooth.MtuInfoCallback;
import model.DeviceModel;

import java.util.Map;

/**
 * Key settings UI and device commands.
 */
public final class KeySettingModelImpl implements KeySettingModel {

    /**
     * Set by attachView; applyKeySettings delivers results here only when it is non-null.
     */
    public UiCallbackDispatcher view;

    @Override
    public void requestKeySettings() {
        // Like attachView and sendKeyAction, this looks the comm manager up on each call and does
        // nothing when none is current.
        DeviceCommManager commManager = DeviceManager.INSTANCE.getCurrentCommManager();
        if (commManager == null) {
            return;
        }
        commManager.sendRequest(DeviceInfoRequest.simpleInfoRequest().requireKeySettings());
    }

    @Override
    public void attachView(UiCallbackDispatcher callback) {
        // The view is stored before the null check, so it is kept even when no comm manager is
        // available and no callbacks are registered.
        this.view = callback;
        DeviceCommManager commManager = DeviceManager.INSTANCE.getCurrentCommManager();
        if (commManager == null) {
            return;
        }
        commManager.registerResponseCallable((byte) 34, TlvResponsePayloadHandler.class);
        // Device-info replies and notifications with tag 5 are both parsed by KeyPayloadHandler
        // and passed on to callbacks that hold this instance.
        commManager.registerDeviceInfoCallback((byte) 5, KeyPayloadHandler.class, new MtuInfoCallback(1, this));
        commManager.registerNotificationCallback((byte) 5, KeyPayloadHandler.class, new NotificationForwarder(2, this));
    }

    @Override
    public void sendKeyAction(DeviceSide side, ClickType type, ClickFunction function) {
        DefaultDeviceCommManager commManager = DeviceManager.INSTANCE.getCurrentCommManager();
        if (commManager == null) {
            return;
        }

        // click type position to key action
        KeyAction action = KeyAction.NONE;
        // The mapping goes by enum ordinal, not by name, so reordering ClickType changes which
        // action is sent. On either side, ordinal 1 gives a click, 2 a double click, 3 a triple
        // hit, 4 a long press, 5 four hits and 6 five hits. Ordinal 0, any other ordinal, or a
        // side other than LEFT or RIGHT leaves NONE.
        if (side == DeviceSide.LEFT) {
            switch (type.ordinal()) {
                case 1:
                    action = KeyAction.LEFT_CLICK;
                    break;
                case 2:
                    action = KeyAction.LEFT_DOUBLE_CLICK;
                    break;
                case 3:
                    action = KeyAction.LEFT_TRIPLE_HIT;
                    break;
                case 5:
                    action = KeyAction.LEFT_FOUR_HIT;
                    break;
                case 6:
                    action = KeyAction.LEFT_FIVE_HIT;
                    break;
                case 4:
                    action = KeyAction.LEFT_LONG_PRESS;
                    break;
            }
        } else if (side == DeviceSide.RIGHT) {
            switch (type.ordinal()) {
                case 1:
                    action = KeyAction.RIGHT_CLICK;
                    break;
                case 2:
                    action = KeyAction.RIGHT_DOUBLE_CLICK;
                    break;
                case 3:
                    action = KeyAction.RIGHT_TRIPLE_HIT;
                    break;
                case 5:
                    action = KeyAction.RIGHT_FOUR_HIT;
                    break;
                case 6:
                    action = KeyAction.RIGHT_FIVE_HIT;
                    break;
                case 4:
                    action = KeyAction.RIGHT_LONG_PRESS;
                    break;
            }
        }

        // click function position to key function
        KeyFunction keyFunction = KeyFunction.NONE;
        // This also goes by ordinal: for example, ordinal 3 gives PLAY_OR_PAUSE and 14 gives
        // ANC_SWITCH. A null function or an unlisted ordinal (0, 4, 5 or 9) sends the code of
        // NONE.
        if (function != null) {
            switch (function.ordinal()) {
                case 3:
                    keyFunction = KeyFunction.PLAY_OR_PAUSE;
                    break;
                case 6:
                    keyFunction = KeyFunction.CALLBACK;
                    break;
                case 2:
                    keyFunction = KeyFunction.NEXT_SONG;
                    break;
                case 1:
                    keyFunction = KeyFunction.PREVIOUS_SONG;
                    break;
                case 11:
                    keyFunction = KeyFunction.GAME_MODE;
                    break;
                case 7:
                    keyFunction = KeyFunction.INCREASE_VOLUME;
                    break;
                case 8:
                    keyFunction = KeyFunction.DECREASE_VOLUME;
                    break;
                case 14:
                    keyFunction = KeyFunction.ANC_SWITCH;
                    break;
                case 10:
                    keyFunction = KeyFunction.VOICE_ASSISTANT;
                    break;
                case 12:
                    keyFunction = KeyFunction.TF_BLUETOOTH;
                    break;
                case 13:
                    keyFunction = KeyFunction.LIGHTING_MODE;
                    break;
            }
        }
        // Both codes are narrowed to a byte. The callback re-reads the settings only on
        // completion, so a timed-out write triggers no re-read.
        commManager.sendRequest(new KeyRequest((byte) action.code, (byte) keyFunction.code), new KeyRequestCallback(this));
    }

    /**
     * Keys 1 to 6 alternate left and right for one, two and three clicks; 7 and 8 are the left and
     * right long press; 9 to 12 alternate left and right for four and five clicks. Each raw value
     * is turned into a KeyFunction by code and then into the action shown in the UI.
     */
    public void applyKeySettings(Map<Integer, Integer> settings) {
        // A null or empty map, or no current product, returns without calling the view.
        if (settings == null || settings.size() == 0) {
            return;
        }
        LogUtil.info("KeySettingModelImpl", settings.toString());

        UiInfo uiInfo = new UiInfo();
        DeviceModel deviceModel = DeviceManager.INSTANCE.getCurrentProduct();
        if (deviceModel == null) {
            return;
        }
        // The action list comes from a static method on DeviceModel, while the function list comes
        // from the current product instance.
        uiInfo.setUiActionList(DeviceModel.uiActionList());
        uiInfo.setUiFunctionList(deviceModel.uiFunctionList());

        for (Integer key : settings.keySet()) {
            Integer rawValue = settings.get(key);
            // A null key or value ends the whole method here, so slots that were already filled
            // are not delivered either.
            if (key == null || rawValue == null) {
                return;
            }
            // Keys outside 1 to 12 are skipped, and slots absent from the map are not set.
            switch (key) {
                case 1:
                    uiInfo.setLeftOneClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
                case 2:
                    uiInfo.setRightOneClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
                case 3:
                    uiInfo.setLeftTwoClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
                case 4:
                    uiInfo.setRightTwoClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
                case 5:
                    uiInfo.setLeftThreeClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
                case 6:
                    uiInfo.setRightThreeClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
                case 9:
                    uiInfo.setLeftFourClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
                case 10:
                    uiInfo.setRightFourClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
                case 11:
                    uiInfo.setLeftFiveClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
                case 12:
                    uiInfo.setRightFiveClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
                case 7:
                    uiInfo.setLeftLongClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
                case 8:
                    uiInfo.setRightLongClickFunction(KeyFunction.toAction(KeyFunction.fromCode(rawValue)));
                    break;
            }
        }

        // The view is read once into a local, so the null check and the call use the same view.
        UiCallbackDispatcher dispatcher = view;
        if (dispatcher != null) {
            dispatcher.onResult(uiInfo);
        }
    }
}
