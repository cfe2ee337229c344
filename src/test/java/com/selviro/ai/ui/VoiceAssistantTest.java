package com.selviro.ai.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/**
 * The voice assistant of the AI home opens from its tip once the device's licence is activated;
 * without a licence the activation is refused and no assistant dialog opens.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {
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
    public void assistantTipWithoutLicenceIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();
        AiHarness.online();
        AiHarness.click(home.presenter.llVoiceAssistantTip);
        assertTrue(AiHarness.waitFor(home.aiTipDialog::isAdded));
        assertTrue(home.aiTipDialog.message, home.aiTipDialog.message.startsWith("Activation failed"));
        assertNull(home.chatDialog);
    }
}
