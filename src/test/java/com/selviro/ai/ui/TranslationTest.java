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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH_CONNECT");
        AiHarness.online();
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
    public void machineTranslationShowsTheTranslatedText() {
        MachineTranslationActivity mt = Robolectric.buildActivity(MachineTranslationActivity.class).setup().get();
        mt.presenter.etInputText.setText("你好");
        mt.presenter.tvTranslation.performClick();
        assertTrue(AiHarness.waitFor(() -> mt.presenter.tvOutput.getText().length() > 0));
        assertEquals("[en] 你好", mt.presenter.tvOutput.getText().toString());
        // The result shows under the button, which keeps its word.
        assertEquals(mt.getString(com.velbevan.audio.R.string.tv_translation), mt.presenter.tvTranslation.getText().toString());
    }

    private static void dump(String name, androidx.recyclerview.widget.ListAdapter<?, ?> adapter) {
        for (Object o : adapter.getCurrentList()) {
            System.out.println(name + " " + new com.google.gson.Gson().toJson(o));
        }
    }

    @Test
    public void conversationTranslationShowsWhatSideASaid() {
        ConvTranslationActivity conv = Robolectric.buildActivity(ConvTranslationActivity.class).setup().get();
        AiHarness.speak();
        AiHarness.click(conv.presenter.ivTalkA);
        assertTrue(AiHarness.waitFor(() -> conv.adapter.getItemCount() > 0));
        AiHarness.click(conv.presenter.ivTalkA);
        AppHarness.idle();
        dump("CONV", conv.adapter);
    }

    @Test
    public void voiceTranslationShowsTheTranslatedSpeech() {
        VoiceTranslationActivity vt = Robolectric.buildActivity(VoiceTranslationActivity.class).setup().get();
        AiHarness.speak();
        AiHarness.click(vt.presenter.ivTalk);
        assertTrue(AiHarness.waitFor(() -> vt.adapter.getItemCount() > 0));
        AiHarness.click(vt.presenter.ivTalk);
        AppHarness.idle();
        dump("VT", vt.adapter);
    }

    @Test
    public void callTranslationOpensItsFloatingWindowWaitsForACallAndTogglesSpeakerAndMute() {
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        CallTranslationActivity call = Robolectric.buildActivity(CallTranslationActivity.class).setup().get();
        AiHarness.click(call.presenter.ivFloatWindow);
        android.content.Intent service = shadowOf(call).getNextStartedService();
        while (service != null && !service.getComponent().getClassName().endsWith("CallTransFloatWindowService")) {
            service = shadowOf(call).getNextStartedService();
        }
        com.selviro.ai.service.CallTransFloatWindowService window = Robolectric
                .buildService(com.selviro.ai.service.CallTransFloatWindowService.class, service).create().startCommand(0, 1).get();
        assertTrue(window.rootView.isAttachedToWindow());

        AiHarness.click(call.presenter.ivRecordStart);
        assertEquals(call.getString(com.velbevan.audio.R.string.ai_call_first_tip), call.playbackHelper.message);
        assertEquals(android.view.View.INVISIBLE, call.presenter.lavRecordEnd.getVisibility());

        // Speaker starts on and the microphone unmuted; each button toggles its own state.
        assertEquals(com.velbevan.audio.R.drawable.ai_ic_speaker_selected, shadowOf(call.presenter.ivAutoPlay.getDrawable()).getCreatedFromResId());
        assertFalse(call.presenter.ivUnmuteOrMute.isSelected());
        AiHarness.click(call.presenter.ivAutoPlay);
        AiHarness.click(call.presenter.ivUnmuteOrMute);
        assertEquals(com.velbevan.audio.R.drawable.ai_ic_speaker_mute, shadowOf(call.presenter.ivAutoPlay.getDrawable()).getCreatedFromResId());
        assertFalse(call.viewModel.session.enabled);
        assertTrue(call.presenter.ivUnmuteOrMute.isSelected());
    }
}
