package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/**
 * Image understanding: opened without a licence, activation is refused; an empty question is not
 * sent. Picking a picture and asking about it come after a found licence.
 */
@RunWith(RobolectricTestRunner.class)
public class AIImageUnderstandingTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.quiet();
    }

    @After
    public void stopServer() {
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void withoutLicenceActivationIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AiHarness.online();
        AIImageUnderstandingActivity screen = Robolectric.buildActivity(AIImageUnderstandingActivity.class).setup().get();
        assertTrue(AiHarness.waitFor(screen.messageDialog::isAdded));
        assertTrue(screen.messageDialog.message, screen.messageDialog.message.startsWith("Activation failed"));
        screen.messageDialog.dismiss();

        AiHarness.click(screen.presenter.ivSend);
        assertEquals(screen.getString(R.string.please_input_ai_image_understanding), ShadowToast.getTextOfLatestToast());
    }
}
