/*
 * Drives the prompt-tone screen with an earphone connected through DeviceHarness. A click on the
 * melody row must reach the earphone as language 1. A freshly opened screen must then show melody
 * selected and voice not, and a click on voice must set language 0. The earphone is connected
 * before the screen opens, and every check on the earphone or the reopened screen goes through
 * DeviceHarness.await.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.galvozo.devicemanager.standin.StandInAbEarphone;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * Prompt tone: choosing the melody sets the earphone's prompt language to melody (1), and the
 * reopened screen shows the melody chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptToneActivityTest {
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
    public void choosingMelodySetsTheEarphoneTone() throws Exception {
        StandInAbEarphone earphone = DeviceHarness.connectSppEarphone();
        PromptToneActivity activity = DeviceHarness.open(PromptToneActivity.class);
        activity.findViewById(R.id.ll_melody).performClick();
        // The language is polled with await rather than asserted at once, since the write may
        // reach the earphone after the click returns.
        DeviceHarness.await(() -> earphone.getLanguage() == 1);
        activity.finish();

        PromptToneActivity reopened = DeviceHarness.open(PromptToneActivity.class);
        // The reopened screen reads its selection back, so the melody marker is awaited before the
        // voice marker is asserted.
        DeviceHarness.await(() -> reopened.findViewById(R.id.view_melody).isSelected());
        assertFalse(reopened.findViewById(R.id.view_voice).isSelected());
        reopened.findViewById(R.id.ll_voice).performClick();
        DeviceHarness.await(() -> earphone.getLanguage() == 0);
    }
}
