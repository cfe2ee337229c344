/*
 * Tests KeySettingActivity with a StandInEarphone connected through DeviceHarness. The first test
 * seeds a right double-press binding, sees it on the right tab, and picks new functions for both
 * buds through the screen's functionDialog. It checks that the left long press is written to the
 * earphone and that a reopened screen shows both choices. The second test gives the left bud a
 * battery of 0 and checks that tapping a row opens errorDialog rather than the picker. The helpers
 * open, text and pick wait for the view model, read a row's label and drive the picker.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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
 * Key settings: functions picked for either bud are bound on the earphone and shown again on
 * reopening, each bud's rows drawn on its tab; with the
 * left bud out (battery 0) the screen refuses and says the left bud is needed.
 */
@RunWith(RobolectricTestRunner.class)
public class KeySettingActivityTest {
    /**
     * Started in start and stopped in stop, once per test.
     */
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
    public void pickedFunctionsComeBackOnReopening() throws Exception {
        // The earphone is connected and its binding is set before the screen opens, so the
        // screen's first read already finds that binding.
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        // The earphone reports one binding: right double press goes back a song.
        earphone.setKeyFunction(DeviceSide.RIGHT.getValue(), KeyActionMapper.fromRaw(ClickType.DOUBLE_CLICK).code,
                KeyFunctionMapper.fromAction(ClickFunction.PREVIOUS_SONG).code);
        KeySettingActivity activity = open();

        activity.findViewById(R.id.tv_right).performClick();
        // Rows are filled from the earphone asynchronously, and the right tab must be selected
        // first for double_click_text to show the right bud's function.
        DeviceHarness.await(() -> text(activity, R.id.double_click_text).equals(activity.getString(R.string.previous_song)));
        pick(activity, R.id.ll_double_click, R.string.increase_volume);
        activity.findViewById(R.id.tv_left).performClick();
        // The left tab is selected first so that this long press row belongs to the left bud,
        // which the assertion below reads back.
        pick(activity, R.id.ll_long_press, R.string.voice_assistant);
        assertEquals(KeyFunctionMapper.fromAction(ClickFunction.VOICE_ASSISTANT).code, earphone.getKeyFunction(
                DeviceSide.LEFT.getValue(), KeyActionMapper.fromRaw(ClickType.LONG_PRESS).code));
        // Finishing the activity forces open to build a new activity that reads the bindings
        // again.
        activity.finish();

        KeySettingActivity reopened = open();
        // No tab is tapped before this check, so it reads the tab the reopened screen starts on.
        assertEquals(reopened.getString(R.string.voice_assistant), text(reopened, R.id.long_press_text));
        reopened.findViewById(R.id.tv_right).performClick();
        DeviceHarness.await(() -> text(reopened, R.id.double_click_text).equals(reopened.getString(R.string.increase_volume)));
    }

    private static KeySettingActivity open() throws Exception {
        KeySettingActivity activity = DeviceHarness.open(KeySettingActivity.class);
        // Waits until the view model has published a side, so rows are not tapped before the
        // screen knows which bud it is showing.
        DeviceHarness.await(() -> activity.keySettingViewModel.getSideState().getValue() != null);
        return activity;
    }

    private static String text(KeySettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks a function for a press row of the selected side in the screen's picker. */
    private static void pick(KeySettingActivity activity, int row, int function) {
        activity.findViewById(row).performClick();
        AppHarness.idle();
        assertTrue(activity.functionDialog.isAdded());
        // If the label is not among items, indexOf returns -1 and the get on the next line throws.
        int index = ((java.util.List<?>) activity.functionDialog.items).indexOf(activity.getString(function));
        // The listener is called directly instead of tapping a dialog row; the idle afterwards
        // lets the resulting earphone write run.
        activity.functionDialog.listener.onSelected(index, (String) activity.functionDialog.items.get(index));
        activity.functionDialog.dismiss();
        AppHarness.idle();
    }

    @Test
    public void leftBudOutIsRefused() throws Exception {
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        // A left level of 0 is the bud-out case that the class comment describes.
        earphone.setBattery(0, 75, 60);
        KeySettingActivity activity = DeviceHarness.open(KeySettingActivity.class);
        // The refusal depends on battery data, so the row is tapped only after that data has
        // arrived.
        DeviceHarness.await(() -> activity.batteryViewModel.getBatteryInfo().getValue() != null);

        activity.findViewById(R.id.ll_one_click).performClick();
        AppHarness.idle();
        assertFalse(activity.functionDialog.isAdded());
        assertEquals(activity.getString(R.string.zln_key_setting_left_ear_required), activity.errorDialog.message);
    }
}
