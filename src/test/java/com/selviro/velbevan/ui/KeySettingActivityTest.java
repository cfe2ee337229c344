package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jieli.bluetooth.standin.StandInEarphone;
import com.selviro.velbevan.data.DeviceSide;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.headset.ClickFunction;
import device.headset.ClickType;
import device.headset.KeyActionMapper;
import device.headset.KeyFunctionMapper;
import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * Key settings: a function picked for the left single press is bound on the earphone; with the
 * left bud out (battery 0) the screen refuses and says the left bud is needed.
 */
@RunWith(RobolectricTestRunner.class)
public class KeySettingActivityTest {
    private BackendStubServer server;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pickedFunctionIsBoundOnTheEarphone() throws Exception {
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        // The earphone reports one binding: left single press does nothing.
        earphone.setKeyFunction(DeviceSide.LEFT.getValue(), KeyActionMapper.fromRaw(ClickType.CLICK).code,
                KeyFunctionMapper.fromAction(ClickFunction.NONE).code);
        KeySettingActivity activity = DeviceHarness.open(KeySettingActivity.class);
        DeviceHarness.await(() -> activity.keySettingViewModel.getSideState().getValue() != null);

        activity.findViewById(R.id.ll_one_click).performClick();
        AppHarness.idle();
        assertTrue(activity.functionDialog.isAdded());
        int index = ((java.util.List<?>) activity.functionDialog.items).indexOf(activity.getString(R.string.previous_song));
        activity.functionDialog.listener.onSelected(index, (String) activity.functionDialog.items.get(index));
        AppHarness.idle();

        assertEquals(KeyFunctionMapper.fromAction(ClickFunction.PREVIOUS_SONG).code, earphone.getKeyFunction(
                DeviceSide.LEFT.getValue(), KeyActionMapper.fromRaw(ClickType.CLICK).code));
    }

    @Test
    public void leftBudOutIsRefused() throws Exception {
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        earphone.setBattery(0, 75, 60);
        KeySettingActivity activity = DeviceHarness.open(KeySettingActivity.class);
        DeviceHarness.await(() -> activity.batteryViewModel.getBatteryInfo().getValue() != null);

        activity.findViewById(R.id.ll_one_click).performClick();
        AppHarness.idle();
        assertFalse(activity.functionDialog.isAdded());
        assertEquals(activity.getString(R.string.zln_key_setting_left_ear_required), activity.errorDialog.message);
    }
}
