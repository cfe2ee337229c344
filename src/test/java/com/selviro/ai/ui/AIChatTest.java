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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** AI chat by text: the question and the model's answer appear in the conversation. */
@RunWith(RobolectricTestRunner.class)
public class AIChatTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.catchCrashes();
    }

    @After
    public void stopServer() {
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void typedQuestionGetsAnAnswer() {
        AIChatActivity chat = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        AiHarness.click(chat.presenter.ivSend);
        assertEquals(chat.getString(com.velbevan.audio.R.string.please_input_chat), ShadowToast.getTextOfLatestToast());

        chat.presenter.etInput.setText("What is the capital of France?");
        AiHarness.click(chat.presenter.ivSend);
        assertTrue(AiHarness.waitFor(() -> chat.adapter.getCurrentList().size() >= 2
                && !chat.viewModel.chatStore.isRunning()));
        List<?> items = chat.adapter.getCurrentList();
        System.out.println("CHAT " + items.size());
        for (Object o : items) {
            AIChatListItem i = (AIChatListItem) o;
            System.out.println("CHAT role=" + i.getRole() + " type=" + i.getType() + " msg=" + i.getMsg());
        }
        assertEquals("What is the capital of France?", ((AIChatListItem) items.get(0)).getMsg());
    }
}
