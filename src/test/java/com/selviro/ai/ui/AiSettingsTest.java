/*
 * Drives the AI settings, feedback and log screens under Robolectric, with a local stub backend
 * started for each test. Each test builds one activity and acts on its presenter's views through
 * AiHarness.click. It then checks one of three things: what reached the server, which activity the
 * click started, or what text a view shows. startApp starts the server and calls catchCrashes
 * before any screen is built. stopServer stops the server first and then calls
 * AiHarness.assertNoCrash, so a crash recorded during the test fails it at teardown.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/**
 * Settings and logs of the AI part: settings opens feedback, feedback reaches the server with the
 * user's text, the log files are listed and cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class AiSettingsTest {
    /**
     * Replaced by every startApp and stopped by every stopServer, so no test sees another test's
     * received feedback.
     */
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
    public void feedbackIsSubmittedToTheServer() {
        // Logging in comes before the screen is built, and the sent feedback is later expected to
        // carry uid u1; the settings tests skip this step.
        AiHarness.logIn();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.presenter.editDescription.setText("Translation stops after a minute");
        feedback.presenter.editContact.setText("ann@example.com");
        AiHarness.click(feedback.presenter.tvSubmit);
        // The submit reaches the server asynchronously, so waitFor polls until any feedback
        // arrives. The size check that follows then pins it to exactly one, which a doubled submit
        // would fail.
        assertTrue(AiHarness.waitFor(() -> !server.feedback().isEmpty()));
        List<JsonObject> sent = server.feedback();
        assertEquals(1, sent.size());
        assertEquals("Translation stops after a minute", sent.get(0).get("content").getAsString());
        assertEquals("ann@example.com", sent.get(0).get("contact").getAsString());
        assertEquals("u1", sent.get(0).get("uid").getAsString());
    }

    @Test
    public void settingsOpensFeedback() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Under Robolectric the click only records the started Intent. getNextStartedActivity
        // removes it from the queue, so the privacy check below sees the next start and not this
        // one.
        AiHarness.click(settings.presenter.llFeedback);
        assertEquals(FeedbackActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The privacy policy row opens the privacy policy, the agreement row the agreement.
        AiHarness.click(settings.presenter.llPrivacyPolicy);
        // The privacy row is identified by the title extra of its Intent, compared with the
        // localised ai_privacy_policy string, not by the target class.
        assertEquals(settings.getString(com.velbevan.audio.R.string.ai_privacy_policy),
                org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void logFilesOfTheAiPartAreListedAndCleared() {
        AiHarness.logIn(); // the login writes the AI part's log
        LogFileActivity logs = Robolectric.buildActivity(LogFileActivity.class).setup().get();
        // The log list fills asynchronously; waiting for at least one entry first keeps the clear
        // check below from passing on a list that was empty all along.
        assertTrue(AiHarness.waitFor(() -> logs.logAdapter.getCurrentList().size() > 0));
        AiHarness.click(logs.presenter.ivClear);
        assertTrue(AiHarness.waitFor(() -> logs.logAdapter.getCurrentList().isEmpty()));
    }

    @Test
    public void switchesSayWhatTheySwitch() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each switch's label is compared with its own string resource, so labels swapped between
        // two switches fail the test.
        assertEquals(settings.getString(com.velbevan.audio.R.string.ai_sw_automatic_broadcast),
                settings.presenter.swAutomaticBroadcast.getText().toString());
        assertEquals(settings.getString(com.velbevan.audio.R.string.voice_assistant),
                settings.presenter.swVoiceAssistant.getText().toString());
        assertEquals(settings.getString(com.velbevan.audio.R.string.ai_sw_voice_wake_up),
                settings.presenter.swVoiceWakeUp.getText().toString());
    }
}
