package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.AiHarness;
import start.AppHarness;
import stubserver.BackendStubServer;

/** Recording with live transcription: too short to save, then spoken, saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("UNCAUGHT " + t); e.printStackTrace(System.out); });
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void spokenRecordingIsSavedAndListed() {
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class).setup().get();
        AiHarness.click(record.presenter.llSave);
        assertEquals(record.getString(com.velbevan.audio.R.string.record_too_short), record.tipDialog.message);

        AiHarness.speak();
        AiHarness.click(record.presenter.ivControl);
        assertTrue(AiHarness.waitFor(() -> !record.viewModel.partList.isEmpty()));
        System.out.println("REC parts " + record.viewModel.partList);
        AiHarness.click(record.presenter.llSave);
        assertTrue(record.loadingDialog.isAdded());
        record.loadingDialog.listener.onInput("Weekly meeting");

        RecordListActivity list = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        assertTrue(AiHarness.waitFor(() -> list.presenter.rvContent.getAdapter() != null
                && list.presenter.rvContent.getAdapter().getItemCount() > 0));
    }
}
