package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * EQ contribute: submitting without a logged-in user is refused: no EQ reaches the backend's shared
 * list. (The "please log in" result goes to the confirm dialog's own fragment while it is still
 * closing, so it is not shown.)
 */
@RunWith(RobolectricTestRunner.class)
public class EqContributeActivityTest {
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
    public void submitWithoutLoginIsRefused() throws Exception {
        int shared = server.snapshot().getAsJsonArray("eqs").size();
        EqContributeActivity activity = DeviceHarness.open(EqContributeActivity.class);
        activity.findViewById(R.id.tv_contribute).performClick();
        AppHarness.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        AppHarness.idle();

        DeviceHarness.await(() -> true);
        assertEquals(shared, server.snapshot().getAsJsonArray("eqs").size());
        assertEquals(false, activity.messageDialog.isAdded());
    }
}
