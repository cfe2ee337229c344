/*
 * Tests the AI text chat screen. A send with empty input only shows a toast. A typed question gets
 * the stub server's answer as the second list item, and both rows are laid out fully visible. A
 * second test feeds speech and checks that the recognised text fills the input, and that stopping
 * listening leaves the field editable. Each test starts the backend stub and catches crashes, with
 * the ShadowKey shadow installed for the class.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selviro.ai.data.AIChatListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import start.AiHarness;
import start.AppHarness;
import start.ShadowKey;
import stubserver.BackendStubServer;

/** AI chat by text and by voice: the question and the model's answer appear in the conversation. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowKey.class)
public class AIChatTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        // Crash catching is set up before any activity is built, so exceptions thrown during setup
        // are caught as well.
        AiHarness.catchCrashes();
        AiHarness.quiet();
    }

    @After
    public void stopServer() {
        AiHarness.quiet();
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void typedQuestionGetsAnAnswer() {
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        AiHarness.click(chat.presenter.ivSend);
        // With nothing typed, the send button only raises the please_input_chat toast and adds
        // nothing to the list.
        assertEquals(chat.getString(com.velbevan.audio.R.string.please_input_chat), ShadowToast.getTextOfLatestToast());

        chat.presenter.etInput.setText("What is the capital of France?");
        AiHarness.click(chat.presenter.ivSend);
        // The expected reply is the system prompt in brackets, followed by the question echoed
        // back after "You said:".
        String answer = "[You are a assistant.] You said: What is the capital of France?";
        // The answer replaces the "Generating…" item once the list update lands.
        assertTrue(AiHarness.waitFor(() -> chat.adapter.getCurrentList().size() >= 2
                && !chat.viewModel.chatStore.isRunning()
                && answer.equals(((AIChatListItem) chat.adapter.getCurrentList().get(1)).getMsg())));
        // The list is read only after the wait, once the running flag is off and the final answer
        // has replaced the placeholder.
        List<?> items = chat.adapter.getCurrentList();
        assertEquals("What is the capital of France?", ((AIChatListItem) items.get(0)).getMsg());
        assertEquals(answer, ((AIChatListItem) items.get(1)).getMsg());
        // The question and the answer show in full on the screen, each in its own row.
        AppHarness.idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        for (int i = 0; i < 2; i++) {
            android.view.View row = chat.presenter.rvConv.getChildAt(i);
            // getLocalVisibleRect returning true, with a visible height equal to the row's full
            // height, means the row is on screen and not clipped.
            assertTrue(row.getLocalVisibleRect(shown) && shown.height() == row.getHeight());
        }
        assertEquals("What is the capital of France?", ((android.widget.TextView) chat.presenter.rvConv.getChildAt(0)
                .findViewById(com.velbevan.audio.R.id.tv_src)).getText().toString());
    }

    @Test
    public void spokenQuestionIsRecognisedIntoTheChat() {
        // Both recording and Bluetooth-connect permissions are granted before the screen is
        // created.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        AiHarness.speak();
        AiHarness.click(chat.presenter.ivListen);
        // The recogniser's text (the speech stand-in names the seconds it heard) fills the input.
        assertTrue(AiHarness.waitFor(() -> chat.presenter.etInput.getText().toString().startsWith("second 1")));
        // A second click on the same button turns listening off, and after that the input field
        // must be enabled.
        AiHarness.click(chat.presenter.ivListen); // stops listening
        assertTrue(chat.presenter.etInput.isEnabled());
    }
}
