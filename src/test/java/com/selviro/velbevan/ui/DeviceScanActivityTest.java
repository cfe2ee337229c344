package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.standin.StandInEarphone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bluetooth.DeviceManager;
import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/** Scan and connect: the earphone's advertisement is listed, a tap connects it over RCSP. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScanActivityTest {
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
    public void tapOnScannedEarphoneConnectsAndOpensDeviceHome() throws Exception {
        StandInEarphone earphone = DeviceHarness.connectEarphone();

        // The earphone must be the device that RCSP is now using.
        assertEquals(earphone.getAddress(), RCSPController.getInstance().getUsingDevice().getAddress());
        assertEquals("E13", DeviceManager.instance.getCurrentProduct().getProductName());
        // The application's shadow keeps the activities it started, and this reads the next one
        // not yet taken, which must be the device screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceActivity.class.getName(), next.getComponent().getClassName());
    }
}
