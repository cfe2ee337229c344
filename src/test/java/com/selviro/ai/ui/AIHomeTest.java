/*
 * Checks the AI home screen's gating and tiles. With no network, a feature tile shows the connect
 * tip. Once online, the same tile tries activation, which fails with a message, and no activity is
 * started. The chat test runs the action queued after a found licence by hand, through the
 * activity's executor, and checks that the chat screen is started. The last test checks that the
 * six tiles are laid out, each with an icon and its label.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.velbevan.audio.R;

import app.callback.AIHomeCallback;
import app.qr.DeleteConfirmAction;

import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/**
 * The AI home: a feature needs the network, then a licence for the device; activation without
 * one fails and no feature screen opens; once a licence is found, the tile's screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AIHomeTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.catchCrashes();
        AiHarness.quiet();
    }

    @After
    public void stopServer() {
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void featureWithoutLicenceShowsActivationFailure() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();
        AiHarness.click(home.presenter.btMt);
        // Offline, the tip dialog is already shown when the click returns, so no wait is needed
        // here.
        assertTrue(home.aiTipDialog.isAdded());
        assertEquals(home.getString(R.string.connect_tip), home.aiTipDialog.message); // offline
        home.aiTipDialog.dismiss();

        // Online, the same click goes on to activation, which answers asynchronously, so the
        // dialog is waited for.
        AiHarness.online();
        AiHarness.click(home.presenter.btMt);
        assertTrue(AiHarness.waitFor(home.aiTipDialog::isAdded));
        assertTrue(home.aiTipDialog.message, home.aiTipDialog.message.startsWith("Activation failed"));
        // A failed activation must leave no activity start behind.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void chatTileOpensTheChatOnceTheLicenceIsFound() {
        ActivityController<AIHomeActivity> controller = Robolectric.buildActivity(AIHomeActivity.class).setup();
        AIHomeActivity home = controller.get();
        // What the chat tile (AIHomeCallback 2) asks requireActivation to run; a found licence
        // runs it at once (activation is refused here, see above).
        home.runOnExecutor(new DeleteConfirmAction(21, new AIHomeCallback(home, 2)));
        // The action runs on an executor, so the start is polled with peekNextStartedActivity,
        // which leaves the intent in place; getNextStartedActivity then takes it for the class
        // check.
        assertTrue(AiHarness.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertEquals(AIChatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void featureTilesShowTheirNamesAndIcons() {
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();
        // Idling first lets the tiles be laid out, so their heights are real.
        AppHarness.idle();
        // The tiles and names arrays pair by index. In each tile, child 0 is the icon and child 1
        // is the label.
        ViewGroup[] tiles = {home.presenter.llAiChat, home.presenter.llAiDraw, home.presenter.btMt,
                home.presenter.btVt, home.presenter.btCt, home.presenter.btSi};
        int[] names = {R.string.ai_chat, R.string.ai_paint, R.string.text_translation,
                R.string.voice_translation, R.string.conversation_translation, R.string.simultaneous_interpretation};
        for (int i = 0; i < tiles.length; i++) {
            assertTrue(tiles[i].isShown() && tiles[i].getHeight() > 0);
            assertNotNull(((ImageView) tiles[i].getChildAt(0)).getDrawable());
            assertEquals(home.getString(names[i]), ((TextView) tiles[i].getChildAt(1)).getText().toString());
        }
    }
}
