package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.velbevan.audio.R;

import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/**
 * The device licence: the logged-in user's authorised devices are listed; buying one stays
 * unpaid (no WeChat to pay with) and no free trial is offered, as the server decides.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLicenceTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.catchCrashes();
        AiHarness.quiet();
        AiHarness.logIn();
    }

    @After
    public void stopServer() {
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void authorisedDevicesOfTheUserAreListed() {
        AuthDeviceListActivity list = Robolectric.buildActivity(AuthDeviceListActivity.class).setup().get();
        assertTrue(AiHarness.waitFor(() -> list.adapter.getItemCount() == 1));
    }

    @Test
    public void paymentStaysUnpaidAndNoTrialIsOffered() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthPayActivity.class)
                .putExtra("device_name", "Velbevan Buds A1").putExtra("device_mac", "00:11:22:33:44:55")
                .putExtra("device_bid", "1").putExtra("device_pid", "101");
        AuthPayActivity pay = Robolectric.buildActivity(AuthPayActivity.class, intent).setup().get();
        assertTrue(AiHarness.waitFor(() -> pay.presenter.llPrice1.getTag() != null));
        pay.presenter.cbUserAgree.setChecked(true);
        AiHarness.click(pay.presenter.llPrice1);
        AiHarness.click(pay.presenter.tvActivateNow);
        assertEquals(pay.getString(R.string.wechat_not_install), ShadowToast.getTextOfLatestToast());

        assertFalse(pay.isFinishing());
        // The server finds the user not eligible for a trial, so none is offered.
        assertNull(pay.presenter.llFreeTrial.getTag());
    }
}
