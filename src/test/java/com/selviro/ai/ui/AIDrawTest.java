package com.selviro.ai.ui;

import static org.junit.Assert.assertTrue;

import com.selviro.ai.data.AIChatListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** AI drawing: a prompt typed gets a picture in the conversation. */
@RunWith(RobolectricTestRunner.class)
public class AIDrawTest {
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
    public void promptGetsAPicture() {
        AIDrawActivity draw = Robolectric.buildActivity(AIDrawActivity.class).setup().get();
        // The list is not laid out: binding the picture makes ImageView.setImageURI decode the
        // file, which on this JVM needs --add-opens java.base/java.io (surefire argLine).
        draw.presenter.rvConv.setVisibility(android.view.View.GONE);
        draw.presenter.etInput.setText("A lighthouse at dusk");
        AiHarness.click(draw.presenter.ivSend);
        // Item 0 is the prompt; item 1 turns into the picture, type 1, once the drawing arrives.
        assertTrue(AiHarness.waitFor(() -> draw.adapter.getItemCount() >= 2
                && ((AIChatListItem) draw.adapter.getCurrentList().get(1)).getType() == 1));
        AIChatListItem picture = (AIChatListItem) draw.adapter.getCurrentList().get(1);
        // A non-empty file shows the picture was written to disk.
        assertTrue(new java.io.File(picture.getFilePath()).length() > 0);
    }
}
