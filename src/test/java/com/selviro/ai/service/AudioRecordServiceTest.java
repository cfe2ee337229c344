/*
 * Opens the AI call screen with Robolectric and follows the recording service it starts through
 * its notification actions. Setup starts the backend server, grants the record permission and
 * binds the music service before any activity is built; teardown stops the server and fails on any
 * caught crash. The test finds the service among the started intents, waits until the model holds
 * it with recording running, checks that the recognised sentence reaches the list, then replays
 * the notification's first action to mute and its second to finish.
 */
package com.selviro.ai.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.speech.AiChatModelImpl;
import com.selviro.ai.data.AIChatListItem;
import com.selviro.ai.ui.AIChatCallActivity;
import com.velbevan.audio.R;
import start.AiHarness;
import start.AppHarness;
import start.MusicHarness;
import start.ShadowKey;
import stubserver.BackendStubServer;

/**
 * The recording service of the AI voice call: started and bound by the call screen, it records
 * the microphone for the recogniser; its notification's mute and finish actions mute the call and
 * end it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowKey.class)
public class AudioRecordServiceTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        MusicHarness.bindMusicService();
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
    public void callRecordsUntilTheNotificationEndsIt() throws Exception {
        AiHarness.speak();
        AIChatCallActivity call = Robolectric.buildActivity(AIChatCallActivity.class).setup().get();
        Intent started = shadowOf(call).getNextStartedService();
        // Started services are read off in order until AudioRecordService appears, since others
        // may be started before it.
        while (started != null && !started.getComponent().getClassName().equals(AudioRecordService.class.getName())) {
            started = shadowOf(call).getNextStartedService();
        }
        assertTrue(started != null);
        AiChatModelImpl model = (AiChatModelImpl) call.viewModel.speechClient;
        assertTrue(AiHarness.waitFor(() -> model.recordService != null && model.recordService.muteState.running));
        AudioRecordService service = model.recordService;
        // The recorder's four seconds of speech reach the call as the recogniser's sentence.
        assertTrue(AiHarness.waitFor(() -> !call.adapter.getCurrentList().isEmpty()));
        assertEquals("cn 0.0-4.0s.", ((AIChatListItem) call.adapter.getCurrentList().get(0)).getMsg());

        Notification shown = shadowOf(service).getLastForegroundNotification();
        // Each action's PendingIntent is unwrapped to its saved intent and handed straight to
        // onStartCommand with a new start id.
        service.onStartCommand(shadowOf(shown.actions[0].actionIntent).getSavedIntent(), 0, 2);
        assertTrue(service.muted);
        // Once muted, the first action's title switches to the cancel-mute text.
        assertEquals(call.getString(R.string.ai_cancel_mute),
                shadowOf(service).getLastForegroundNotification().actions[0].title.toString());
        AppHarness.idle();
        // After idling, the call screen's record button is no longer selected, so the mute has
        // reached the screen.
        assertFalse(call.presenter.viewRecordOrMute.isSelected());

        service.onStartCommand(shadowOf(shown.actions[1].actionIntent).getSavedIntent(), 0, 3);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The finish action makes the service stop itself; afterwards the recording loop ends and
        // the call activity finishes.
        assertTrue(AiHarness.waitFor(() -> !service.muteState.running && call.isFinishing()));
    }
}
