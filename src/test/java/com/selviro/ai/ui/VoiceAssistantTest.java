package com.selviro.ai.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.PlayListener;
import app.core.TtsManagerHolder;
import app.ui.dialog.VoiceAssistantDialogFragment;
import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/**
 * The voice assistant of the AI home: the question heard shows in the dialog, the chat server's
 * answer is spoken; the same action closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantTest {
    private BackendStubServer server;
    /**
     * This list is written by the TTS callback and polled by waitFor, possibly on different
     * threads.
     */
    private final List<String> spoken = new CopyOnWriteArrayList<>();
    private final PlayListener tts = new PlayListener() {
        @Override
        public void onPlayStart(String tag) {
            spoken.add(tag);
        }

        @Override
        public void onPlayEnd(String tag) {
        }
    };

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.quiet();
        // The listener is added before any screen opens, so the first utterance is caught. It is
        // removed first in teardown, so later tests do not add to this list.
        TtsManagerHolder.manager.addListener(tts);
    }

    @After
    public void stopServer() {
        TtsManagerHolder.manager.removeListener(tts);
        AiHarness.quiet();
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void spokenQuestionShowsAndIsAnswered() {
        AIHomeActivity home = Robolectric.buildActivity(AIHomeActivity.class).setup().get();
        // These are set after the home screen is built but before the assistant opens, which is
        // when they are needed.
        AiHarness.online();
        AiHarness.speak();
        // What the assistant tip runs once the device's licence is found (activation is refused
        // here, see AIHomeTest).
        home.toggleVoiceAssistant(false);
        AppHarness.idle();
        VoiceAssistantDialogFragment dialog = home.chatDialog;
        assertTrue(dialog.isAdded());
        TextView heard = (TextView) dialog.binding.tvAsrResult;
        assertTrue(AiHarness.waitFor(() -> heard.getText().length() > 0));
        // Heard in Chinese, the language the assistant listens in.
        assertTrue(heard.getText().toString(), heard.getText().toString().startsWith("zh_cn "));
        // The tag names the dialog that started playback, which shows the answer was spoken by the
        // assistant.
        assertTrue(AiHarness.waitFor(() -> spoken.contains("VoiceAssistantOverseaDialogFragment")));
        AiHarness.quiet();

        home.toggleVoiceAssistant(false);
        // The clock is advanced 600 ms, so delayed work from the close has run before isAdded is
        // checked.
        AppHarness.idleFor(Duration.ofMillis(600));
        assertFalse(dialog.isAdded());
    }
}
