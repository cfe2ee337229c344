/*
 * Walks the recording screen through a save that is refused, then a spoken recording that is saved
 * under a name, opened as a summary and found in the record list. The first save happens before
 * any speech, so it must show the record_too_short tip. AiHarness.speak then supplies audio before
 * the control icon starts recording. The second save opens a name dialog whose listener receives
 * the title; the screen then finishes and starts RecordSummaryActivity.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.AiHarness;
import start.AppHarness;
import start.ShadowKey;
import stubserver.BackendStubServer;

/** Recording with live transcription: too short to save, then spoken, saved and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowKey.class)
public class RecordTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.catchCrashes();
        AiHarness.quiet();
    }

    @After
    public void stopServer() {
        // Called at teardown as in setup, so every test both starts and ends in the state quiet
        // sets.
        AiHarness.quiet();
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void spokenRecordingIsSavedAndListed() {
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        AiHarness.click(record.presenter.llSave);
        // Nothing has been recorded yet, so the save is refused with the too-short tip instead of
        // opening the name dialog.
        assertEquals(record.getString(com.velbevan.audio.R.string.record_too_short), record.tipDialog.message);

        AiHarness.speak();
        AiHarness.click(record.presenter.ivControl);
        // Waits for at least one transcribed part, without which the next save would be refused as
        // before.
        assertTrue(AiHarness.waitFor(() -> !record.viewModel.partList.isEmpty()));
        AiHarness.click(record.presenter.llSave);
        assertTrue(record.loadingDialog.isAdded());
        // The title goes straight to the dialog's listener, as if typed and confirmed.
        record.loadingDialog.listener.onInput("Weekly meeting");
        assertTrue(AiHarness.waitFor(record::isFinishing));
        // The summary screen is built from the Intent the recording screen started as it finished,
        // so it carries that screen's extras.
        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals(RecordSummaryActivity.class.getName(), next.getComponent().getClassName());
        RecordSummaryActivity summary = Robolectric.buildActivity(RecordSummaryActivity.class, next).setup().get();
        assertTrue(AiHarness.waitFor(() -> "Weekly meeting".contentEquals(summary.presenter.tvTitle.getText())));

        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        // The adapter may be attached after the view exists, so the wait checks it for null before
        // counting items.
        assertTrue(AiHarness.waitFor(() -> list.presenter.rvContent.getAdapter() != null
                && list.presenter.rvContent.getAdapter().getItemCount() > 0));
    }
}
