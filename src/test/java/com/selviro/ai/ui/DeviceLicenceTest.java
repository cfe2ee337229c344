package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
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
 * unpaid (no WeChat to pay with) and no free trial is offered, as the server decides; a licence
 * code typed on the scan screen is checked for its form and handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceLicenceTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.catchCrashes();
        AiHarness.quiet();
        // Every test here needs a logged-in user.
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
        // The wait is for exactly one device, so a duplicated row also fails.
        assertTrue(AiHarness.waitFor(() -> list.adapter.getItemCount() == 1));
    }

    @Test
    public void paymentStaysUnpaidAndNoTrialIsOffered() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthPayActivity.class)
                .putExtra("device_name", "Velbevan Buds A1").putExtra("device_mac", "00:11:22:33:44:55")
                .putExtra("device_bid", "39").putExtra("device_pid", "34"); // as AiHomeClickListener sets them
        AuthPayActivity pay = Robolectric.buildActivity(AuthPayActivity.class, intent).setup().get();
        // The first price's tag stays null until the prices load, so clicking earlier would choose
        // nothing.
        assertTrue(AiHarness.waitFor(() -> pay.presenter.llPrice1.getTag() != null));
        // The agreement is ticked so the activation reaches the payment step and is not refused
        // for the agreement.
        pay.presenter.cbUserAgree.setChecked(true);
        AiHarness.click(pay.presenter.llPrice1);
        AiHarness.click(pay.presenter.tvActivateNow);
        // With no WeChat installed, the attempt ends in this toast and nothing is paid.
        assertEquals(pay.getString(R.string.wechat_not_install), ShadowToast.getTextOfLatestToast());

        assertFalse(pay.isFinishing());
        // The server finds the user not eligible for a trial, so none is offered.
        assertNull(pay.presenter.llFreeTrial.getTag());
    }

    @Test
    public void scannedLicenceRefusedReadsAsAnInvalidLicence() {
        // The earphone's address, as the device screen's AI tile hands it on (AiHomeClickListener).
        com.selviro.ai.FeatureAi.getInstance().setDeviceId("00:11:22:33:44:55");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Launching through the screen's own launcher means the result below reaches that
        // launcher's callback.
        settings.cameraLauncher.launch(new Intent(settings, QRCodeScanActivity.class));
        Intent scan = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The result has the three comma-separated fields the scanner hands back.
        shadowOf(settings).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "39,34,LICENCE-0001"));
        AppHarness.idle();
        settings.extraDialog.callback.onConfirm(); // "activate this device?"
        assertTrue(AiHarness.waitFor(settings.tipDialog::isAdded));
        // startsWith is used because the message may carry more after the fixed text. The full
        // message is the assertion's failure text.
        assertTrue(settings.tipDialog.message,
                settings.tipDialog.message.startsWith(settings.getString(R.string.ai_activation_failed_license_invalid)));
    }

    @Test
    public void licenceCodeTypedByHandIsCheckedAndReturned() {
        QRCodeScanActivity scan = Robolectric.buildActivity(QRCodeScanActivity.class).setup().get();
        AiHarness.click(scan.findViewById(R.id.tv_manual_input));
        assertTrue(scan.loadingDialog.isAdded());
        // Text without the three fields is refused, and the scanner stays open.
        scan.loadingDialog.listener.onInput("not-a-licence");
        AppHarness.idle();
        assertEquals(scan.getString(R.string.ai_license_format_error), scan.tipDialog.message);
        assertFalse(scan.isFinishing());

        // Full-width commas are accepted and handed back as plain commas: "1，101，LICENCE-1"
        // becomes "1,101,LICENCE-1".
        scan.loadingDialog.listener.onInput("1，101，LICENCE-1");
        assertTrue(scan.isFinishing());
        assertEquals("1,101,LICENCE-1", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}
