/*
 * Checks that submitting feedback from the AI part uploads an archive of today's logs to the stub
 * server and posts the feedback with extra set to "true". A log line is written before the screen
 * opens, so a log for today exists to be archived. The expected archive name is derived from the
 * host's current date in the form YS-Log-yyyy-MM-dd.zip.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.audio.FeatureLog;
import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** Feedback of the AI part sends today's log files as one archive, then the feedback itself. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackLogUploadTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void todaysLogsAreUploadedWithTheFeedback() {
        // Writes a line through FeatureLog so today's log exists before the feedback screen is
        // built.
        FeatureLog.logDebug("FeedbackLogUploadTest", "a line of today's log");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.presenter.editDescription.setText("Translation stops after a minute");
        feedback.presenter.editContact.setText("ann@example.com");
        // The button takes a tap a second after the last; the host's clock starts near zero.
        AppHarness.idleFor(java.time.Duration.ofSeconds(2));
        // performClick is called directly, after the two-second idle above has moved the clock
        // past the button's tap guard.
        feedback.presenter.tvSubmit.performClick();
        // The wait's result is not asserted, so a feedback that never arrives shows up as a
        // failure in the checks below.
        AccountHarness.waitFor(() -> server.feedback().size() == 1);
        // The name the archive is looked up by: the fixed prefix, then the host date formatted
        // yyyy-MM-dd, then .zip.
        String archive = "YS-Log-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".zip";
        // A non-null size means the stub server recorded an upload under exactly that archive
        // name.
        assertNotNull(server.uploadedSize(archive));
        JsonObject sent = server.feedback().get(0);
        // The extra field is read as a string and must equal "true".
        assertEquals("true", sent.get("extra").getAsString());
    }
}
