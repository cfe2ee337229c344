/*
 * Submits one feedback with a logged-in user, then checks the records list and the detail screen.
 * Robolectric does not launch started activities, so each screen is built directly, or from the
 * intent its predecessor started. The stub server returns the one record the test just created.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AccountHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** The user's feedback records from the server; a record opens its detail, which shows it unanswered. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackRecordActivityTest {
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
    public void recordOpensItsDetail() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.binding.etFeedback.setText("Case lid is loose");
        feedback.binding.etContact.setText(AccountHarness.PHONE);
        feedback.binding.tvSubmit.performClick();
        // Waits until the server has the feedback, so the records list will contain it.
        AccountHarness.waitFor(() -> server.feedback().size() == 1);
        feedback.binding.ivRecord.performClick();
        // The record icon must start the records screen; only its class is checked here.
        assertEquals(FeedbackRecordActivity.class.getName(), AccountHarness.lastScreen());

        // Built separately, because the start above only records an intent.
        FeedbackRecordActivity records = Robolectric.buildActivity(FeedbackRecordActivity.class).setup().get();
        AccountHarness.waitFor(() -> records.records.size() == 1);
        RecyclerView list = records.binding.rvFeedbackList;
        assertEquals(View.VISIBLE, list.getVisibility());
        // Uses the layout helper from another test so the list creates its first row.
        NewProductReleaseActivityTest.layOut(list);
        list.getChildAt(0).performClick();
        // The tap starts the detail screen with the record's text in the content extra.
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals("Case lid is loose", detail.getStringExtra("content"));

        FeedbackDetailActivity shown = Robolectric.buildActivity(FeedbackDetailActivity.class, detail).setup().get();
        assertEquals("Case lid is loose", shown.binding.tvFeedbackContent.getText().toString());
        // The expected answer text is a fixed literal rather than a string resource, for a record
        // the server has not answered.
        assertEquals("暂未回复", shown.binding.tvAnswerContent.getText().toString());
    }
}
