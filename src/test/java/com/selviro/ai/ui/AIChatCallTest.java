/*
 * Drives the AI call screen under Robolectric against a backend stub started for each test. It
 * checks that heard speech becomes a question in the adapter list, followed by an answer, and that
 * the answer is played through the shared TTS manager. A PlayListener added in setup records every
 * tag whose playback starts, and teardown removes it again. AiHarness.speak and quiet start and
 * stop the speech input; quiet also runs before and after each test, so no test begins or ends
 * with speech still flowing.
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
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.PlayListener;
import app.core.TtsManagerHolder;
import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** AI call: what the caller says becomes a question, the AI's answer joins the call and is spoken. */
@RunWith(RobolectricTestRunner.class)
public class AIChatCallTest {
    private BackendStubServer server;
    /**
     * A copy-on-write list lets the listener add tags while the test thread reads the list inside
     * waitFor, with no extra locking.
     */
    private final List<String> spoken = new CopyOnWriteArrayList<>();
    private final PlayListener tts = new PlayListener() {
        @Override
        public void onPlayStart(String tag) {
            // Only playback starts are recorded, so the list shows what began to play, whether or
            // not it finished.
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
        TtsManagerHolder.manager.addListener(tts);
    }

    @After
    public void stopServer() {
        // TtsManagerHolder.manager is static and outlives the test, so the listener is removed to
        // keep it from collecting tags in later tests.
        TtsManagerHolder.manager.removeListener(tts);
        AiHarness.quiet();
        server.stop();
        // The crash check runs after the server stops, so a crash raised during shutdown also
        // fails the test.
        AiHarness.assertNoCrash();
    }

    @Test
    public void spokenQuestionIsAnsweredAloud() {
        // The permission is granted before the activity is set up, so the screen already holds it
        // when it is created.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO");
        AiHarness.speak();
        ActivityController<AIChatCallActivity> controller = Robolectric.buildActivity(AIChatCallActivity.class).setup();
        AIChatCallActivity call = controller.get();
        // At least two items are needed: the recognised question at index 0 and the answer at
        // index 1.
        assertTrue(AiHarness.waitFor(() -> call.adapter.getCurrentList().size() >= 2));
        // Speech stops once the pair exists, so further sentences cannot add items while the
        // checks read the list.
        AiHarness.quiet();
        List<?> items = call.adapter.getCurrentList();
        AIChatListItem question = (AIChatListItem) items.get(0);
        AIChatListItem answer = (AIChatListItem) items.get(1);
        assertEquals(0, question.getRole());
        assertTrue(question.getMsg().length() > 0);
        // The answer must contain the question's text; the answer itself is passed as the failure
        // message so it shows when this fails.
        assertTrue(answer.getMsg(), answer.getMsg().contains(question.getMsg()));
        // The spoken answer plays under the tag "AIChatCallModelImpl", and the test waits until a
        // start with that tag has been recorded.
        assertTrue(AiHarness.waitFor(() -> spoken.contains("AIChatCallModelImpl")));
        // Hanging up asks first; confirming ends the call.
        AiHarness.click(call.presenter.ivBack);
        assertTrue(call.hangupDialog.isAdded());
        // The confirm callback is called directly rather than through a click on the dialog's
        // button.
        call.hangupDialog.callback.onConfirm();
        assertTrue(call.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void mutedCallAsksNothing() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO");
        ActivityController<AIChatCallActivity> controller = Robolectric.buildActivity(AIChatCallActivity.class).setup();
        AIChatCallActivity call = controller.get();
        // The test waits for the first call state so the mute click reaches a call that has
        // already started.
        assertTrue(AiHarness.waitFor(() -> call.viewModel.stateLive.getValue() != null));
        AiHarness.click(call.presenter.viewRecordOrMute);
        // Muting shows as the record-or-mute view losing its selected state.
        assertTrue(AiHarness.waitFor(() -> !call.presenter.viewRecordOrMute.isSelected()));
        // 2.5 s of speech heard at four times real time: two sentences, were the call not muted.
        AiHarness.speak();
        long end = System.currentTimeMillis() + 2500;
        AiHarness.waitFor(() -> System.currentTimeMillis() > end);
        AiHarness.quiet();
        // While muted, nothing that was heard reaches the list, so it stays empty.
        assertEquals(0, call.adapter.getCurrentList().size());
        controller.pause().stop().destroy();
    }
}
