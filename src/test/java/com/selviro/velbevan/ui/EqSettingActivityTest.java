package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectionAdapter;
import com.jieli.bluetooth.standin.StandInEarphone;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import start.AppHarness;
import start.AppStart;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * EQ presets: tapping the second preset (deep bass) sends EQ mode 1 to the earphone; the screen
 * opened again reads the earphone's EQ back as that same preset (selected, and named). Native graphics
 * decode the seek bars' thumb as a device does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EqSettingActivityTest {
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
    public void tappingAPresetSetsTheEarphoneEq() throws Exception {
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EqSettingActivity.class).putExtra("eq_mode", 1);
        EqSettingActivity activity = DeviceHarness.open(EqSettingActivity.class, intent);
        // Draws the whole window to a PNG under target/screens for inspection; no assertion uses
        // it.
        AppStart.draw(activity.getWindow().getDecorView(), new File("target/screens/EqSettingActivity-test.png"));
        RecyclerView list = activity.findViewById(R.id.rv_sound_selection);
        // Lays the list out so its rows exist. Child 1 is the second preset.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(1).performClick();
        AppHarness.idle();
        assertEquals(1, earphone.getEqInfo().getMode());

        // The same intent opens a second screen, which must take the mode from the earphone rather
        // than from the first screen.
        EqSettingActivity again = DeviceHarness.open(EqSettingActivity.class, intent);
        // Waits until the name view no longer shows the literal eq_name_text, so the checks below
        // run after the read-back has filled it in.
        DeviceHarness.await(() -> !"eq_name_text".equals(again.binding.eqNameText.getText().toString()));
        RecyclerView shown = again.findViewById(R.id.rv_sound_selection);
        // Both the selected index 1 and the deep-bass name come from the mode read back.
        assertEquals(1, ((SelectionAdapter) shown.getAdapter()).selectedPosition);
        assertEquals(again.getString(R.string.ml_deep_bass), again.binding.eqNameText.getText().toString());
    }
}
