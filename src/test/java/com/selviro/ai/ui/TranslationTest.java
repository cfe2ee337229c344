/*
 * Robolectric tests of four translation screens, each run against a BackendStubServer from
 * AppHarness.start with recording and Bluetooth-connect permissions granted. The machine test
 * types text and reads the output view, the clipboard and the swapped fields. The conversation and
 * voice tests call AiHarness.speak, press the talk button once to start and once to stop, then
 * compare the adapter's first item through assertTranslated, heard and translated. The call test
 * reaches the floating window through the service intent its button starts, then checks the
 * speaker, mute and end-call controls. Teardown stops the server before the crash check.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.selviro.ai.data.ChatListItem;

import start.AiHarness;
import start.AppHarness;
import start.ShadowKey;
import stubserver.BackendStubServer;

/** The translation screens, each given speech or text and showing what the speech stand-ins return. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowKey.class)
public class TranslationTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        // Granted on the application's shadow, so every activity and service built in the test
        // sees the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AiHarness.online();
        AiHarness.catchCrashes();
        AiHarness.quiet();
    }

    @After
    public void stopServer() {
        AiHarness.quiet();
        // Stopping before the crash check means the server is shut down even when assertNoCrash
        // fails.
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void machineTranslationShowsTheTranslatedText() {
        MachineTranslationActivity mt = Robolectric.buildActivity(MachineTranslationActivity.class).setup().get();
        mt.presenter.etInputText.setText("你好");
        mt.presenter.tvTranslation.performClick();
        // waitFor returns whether the condition came true, so an output that stays empty fails
        // here rather than in the next assertion.
        assertTrue(AiHarness.waitFor(() -> mt.presenter.tvOutput.getText().length() > 0));
        // The expected text is the input "你好" with "[en] " in front of it.
        assertEquals("[en] 你好", mt.presenter.tvOutput.getText().toString());
        // Copy and swap take the translation from the output view.
        AiHarness.click(mt.presenter.ivCopy);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mt.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("[en] 你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AiHarness.click(mt.presenter.ivChange);
        // Swap exchanges the fields: the input takes the translation "[en] 你好" and the output gets
        // back "你好".
        assertEquals("[en] 你好", mt.presenter.etInputText.getText().toString());
        assertEquals("你好", mt.presenter.tvOutput.getText().toString());
    }

    /**
     * Waits for each sentence heard (a second one when the stop comes after 4 s) to be translated,
     * in order; the app joins the translations without the source's spacing.
     */
    private static void assertTranslated(androidx.recyclerview.widget.ListAdapter<?, ?> adapter) {
        // The wait's result is not asserted, because the assertEquals below reports a mismatch
        // with both sentence lists.
        AiHarness.waitFor(() -> adapter.getItemCount() > 0 && heard(first(adapter)).equals(translated(first(adapter))));
        ChatListItem said = first(adapter);
        assertEquals(com.selviro.ai.constant.Role.A, said.getRole());
        assertEquals("cn", said.getSrcLang());
        assertEquals("en", said.getTransLang());
        // The message argument prints the actual source when it fails to begin with "cn 0.0-".
        assertTrue(said.getSrc(), said.getSrc().startsWith("cn 0.0-"));
        assertEquals(heard(said), translated(said));
    }

    private static ChatListItem first(androidx.recyclerview.widget.ListAdapter<?, ?> adapter) {
        return (ChatListItem) adapter.getCurrentList().get(0);
    }

    /** Each sentence of the source as its translation reads. */
    private static java.util.List<String> heard(ChatListItem said) {
        java.util.List<String> heard = new java.util.ArrayList<>();
        // The split falls after a period where the next text starts with "cn ", dropping any
        // whitespace. "cn 0.0-1.2 a. cn 1.2-2.0 b." gives two sentences and so two expected
        // entries, "[en] cn 0.0-1.2 a." and "[en] cn 1.2-2.0 b.". String.valueOf turns a null
        // source into "null" instead of throwing.
        for (String sentence : String.valueOf(said.getSrc()).trim().split("(?<=\\.)\\s*(?=cn )")) {
            heard.add("[en] " + sentence);
        }
        return heard;
    }

    private static java.util.List<String> translated(ChatListItem said) {
        // Because of \s*, translations joined with no space between them still split: "[en] a.[en]
        // b." gives ["[en] a.", "[en] b."].
        return java.util.Arrays.asList(String.valueOf(said.getTrans()).trim().split("(?<=\\.)\\s*(?=\\[en\\] )"));
    }

    @Test
    public void conversationTranslationShowsWhatSideASaid() {
        ConvTranslationActivity conv = Robolectric.buildActivity(ConvTranslationActivity.class).setup().get();
        AiHarness.speak();
        AiHarness.click(conv.presenter.ivTalkA);
        // The item shows up while the talk is still running, before the second click ends it.
        assertTrue(AiHarness.waitFor(() -> conv.adapter.getItemCount() > 0));
        AiHarness.click(conv.presenter.ivTalkA);
        assertTranslated(conv.adapter);
    }

    @Test
    public void voiceTranslationShowsTheTranslatedSpeech() {
        VoiceTranslationActivity vt = Robolectric.buildActivity(VoiceTranslationActivity.class).setup().get();
        AiHarness.speak();
        AiHarness.click(vt.presenter.ivTalk);
        assertTrue(AiHarness.waitFor(() -> vt.adapter.getItemCount() > 0));
        AiHarness.click(vt.presenter.ivTalk);
        // The session's end marks its last sentence; no more speech comes after it.
        assertTrue(AiHarness.waitFor(() -> vt.viewModel.currentId != null));
        assertTranslated(vt.adapter);
        // Talking again starts a new session.
        AiHarness.click(vt.presenter.ivTalk);
        // A third click after the session has ended sets isRunning again.
        assertTrue(vt.isRunning);
    }

    @Test
    public void callTranslationOpensItsFloatingWindowWaitsForACallAndTogglesSpeakerAndMute() {
        // Overlay permission comes first so that the float-window button can start its service.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        CallTranslationActivity call = Robolectric.buildActivity(CallTranslationActivity.class).setup().get();
        AiHarness.click(call.presenter.ivFloatWindow);
        android.content.Intent service = shadowOf(call).getNextStartedService();
        // Other services may have been started first; the loop skips them until it reaches the
        // floating window's intent, or runs out.
        while (service != null && !service.getComponent().getClassName().endsWith("CallTransFloatWindowService")) {
            service = shadowOf(call).getNextStartedService();
        }
        com.selviro.ai.service.CallTransFloatWindowService window = Robolectric
                .buildService(com.selviro.ai.service.CallTransFloatWindowService.class, service).create().startCommand(0, 1).get();
        assertTrue(window.rootView.isAttachedToWindow());

        AiHarness.click(call.presenter.ivRecordStart);
        // With no call under way, the record button shows the first-call tip and the end button
        // stays hidden.
        assertEquals(call.getString(com.velbevan.audio.R.string.ai_call_first_tip), call.playbackHelper.message);
        assertEquals(android.view.View.INVISIBLE, call.presenter.lavRecordEnd.getVisibility());

        // Speaker starts on and the microphone unmuted; each button toggles its own state.
        assertEquals(com.velbevan.audio.R.drawable.ai_ic_speaker_selected, shadowOf(call.presenter.ivAutoPlay.getDrawable()).getCreatedFromResId());
        assertFalse(call.presenter.ivUnmuteOrMute.isSelected());
        AiHarness.click(call.presenter.ivAutoPlay);
        AiHarness.click(call.presenter.ivUnmuteOrMute);
        assertEquals(com.velbevan.audio.R.drawable.ai_ic_speaker_mute, shadowOf(call.presenter.ivAutoPlay.getDrawable()).getCreatedFromResId());
        // Turning the speaker off also clears the session's enabled flag.
        assertFalse(call.viewModel.session.enabled);
        assertTrue(call.presenter.ivUnmuteOrMute.isSelected());

        // Ending the call resets its shown duration to 0, without a crash.
        AiHarness.click(call.presenter.lavRecordEnd);
        assertEquals(0L, call.viewModel.durationLiveData.getValue());
    }
}
