/*
 * Drives the feedback screen against the stub backend with a logged-in user. In the first test, a
 * picture is picked from the album through a result intent and the upload is awaited through the
 * screen's cache. The feedback is then submitted and the body the server received is inspected.
 * The second test shows that a contact that is neither a phone number nor an email is refused
 * before anything is sent.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** Feedback with a picture from the album: the picture is uploaded, the feedback names it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AccountHarness.logIn();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void feedbackWithAPictureIsSubmitted() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.binding.ivImage1.performClick();
        AppHarness.idle();
        // Tapping the image slot opens a chooser dialog; its photo option starts the album picker
        // for a result.
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tv_choose_photo).performClick();
        // The picker intent is needed so the result can be routed back to the same request.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Registers bytes for the content Uri so the screen can read the picture through its
        // content resolver.
        shadowOf(feedback.getContentResolver()).registerInputStream(picture,
                new ByteArrayInputStream("a picture of the earbuds".getBytes()));
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The upload is asynchronous. The cache holds one entry once it is done, and that entry's
        // value is the path the server returned.
        AccountHarness.waitFor(() -> feedback.cache.size() == 1);
        String uploaded = feedback.cache.values().iterator().next();

        // Choosing the headphone issue makes the submitted type "2", as asserted below.
        feedback.binding.tvHeadphoneIssue.performClick();
        feedback.binding.etFeedback.setText("Left earbud drops out");
        feedback.binding.etContact.setText("ann@example.com");
        feedback.binding.tvSubmit.performClick();
        AccountHarness.waitFor(() -> server.feedback().size() == 1);
        JsonObject sent = server.feedback().get(0);
        assertEquals("Left earbud drops out", sent.get("content").getAsString());
        assertEquals("2", sent.get("type").getAsString());
        assertEquals(uploaded, sent.get("images").getAsString());
        // The stub server stores uploads by file name, so the part after the last '/' is looked
        // up; for example, "files/abc.jpg" gives "abc.jpg".
        assertNotNull(server.uploadedSize(uploaded.substring(uploaded.lastIndexOf('/') + 1)));
    }

    @Test
    public void contactMustBeAPhoneOrMail() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.binding.etFeedback.setText("Left earbud drops out");
        // "ann at home" is neither a phone number nor an email address, so the submit must stop at
        // the format error.
        feedback.binding.etContact.setText("ann at home");
        feedback.binding.tvSubmit.performClick();
        assertEquals(feedback.getString(R.string.mobile_number_or_email_format_error), AccountHarness.dialogMessage(feedback));
        assertEquals(0, server.feedback().size());
    }
}
