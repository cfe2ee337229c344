/*
 * Runs simultaneous interpretation sessions through a shadowed speech-translation engine, then
 * saves, lists and reopens the record. translated counts the list items that have a non-empty
 * translation, and each session is judged by that count growing. The first test runs two sessions
 * back to back, waiting after each one for the engine to end and the recorder to be free. It then
 * saves and compares the reopened record's rows and text with the live screen. The second test
 * starts and stops a session with no speech and expects no rows and no saved record.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

import app.speech.RtasrModel;
import com.selviro.ai.data.SimulInterpListItem;
import start.AiHarness;
import start.AppHarness;
import start.ShadowAST;
import start.InterpHarness;
import stubserver.BackendStubServer;

/**
 * Simultaneous interpretation through the speech-translation engine's stand-in (start.ShadowAST):
 * speech shows as source text and translation, two sessions in one screen, the saved record is
 * listed and reopened; a session with nothing said saves nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulInterpTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.catchCrashes();
        AiHarness.quiet();
        AiHarness.logIn();
        AiHarness.online();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
    }

    @After
    public void stopServer() {
        AiHarness.quiet();
        server.stop();
        AiHarness.assertNoCrash();
    }

    /**
     * Counts only rows whose translation is non-empty; rows holding source text alone do not
     * count.
     */
    private static long translated(SimulInterpActivity si) {
        return si.adapter.getCurrentList().stream().filter(o -> !((SimulInterpListItem) o).getTran().isEmpty()).count();
    }

    @Test
    public void interpretedSpeechIsShownSavedAndReopened() {
        SimulInterpActivity si = Robolectric.buildActivity(SimulInterpActivity.class).setup().get();
        AiHarness.speak();
        for (int session = 1; session <= 2; session++) {
            // The baseline is taken anew for each session, so session 2 must add translations
            // beyond those left by session 1.
            long before = translated(si);
            AiHarness.click(si.presenter.ivRecordStart);
            assertTrue("session " + session, AiHarness.waitFor(() -> translated(si) > before));
            AiHarness.click(si.presenter.lavRecordEnd);
            // The engine's end arrives on its own thread and frees the recorder, whichever session runs
            // then: a person starts again after it.
            ShadowAST engine = Shadow.extract(((RtasrModel) si.viewModel.recorder).ast);
            // Both conditions must hold before the loop starts the next session; starting while
            // the recorder is still busy would be handled differently from a fresh start.
            assertTrue(AiHarness.waitFor(() -> engine.ended() && !si.viewModel.recorder.isBusy()));
        }
        String shown = InterpHarness.shownText(si.presenter.rvContent);
        // Both sessions produce the same source line and its [en] translation, so contains is used
        // rather than a fixed position.
        assertTrue(shown, shown.contains("cn 0.0-4.0s.\n") && shown.contains("[en] cn 0.0-4.0s.\n"));

        // The live row count is kept to compare with the reopened record's count.
        int rows = si.adapter.getItemCount();
        AiHarness.click(si.presenter.ivSave);
        SimulInterpListActivity list = Robolectric.buildActivity(SimulInterpListActivity.class).setup().get();
        // Exactly one saved record is expected: both sessions went into the single save.
        assertTrue(AiHarness.waitFor(() -> list.adapter.getItemCount() == 1));
        // Tapping row 0 records an Intent, and the show screen is built from that Intent.
        InterpHarness.tapRow(list.presenter.rvContent, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        SimulInterpShowActivity show = Robolectric.buildActivity(SimulInterpShowActivity.class, next).setup().get();
        assertTrue(AiHarness.waitFor(() -> show.adapter.getItemCount() == rows));
        // The reopened record must render exactly the text the live screen showed.
        assertEquals(shown, InterpHarness.shownText(show.presenter.rvContent));
    }

    @Test
    public void sessionWithNothingSaidSavesNoRecord() {
        SimulInterpActivity si = Robolectric.buildActivity(SimulInterpActivity.class).setup().get();
        AiHarness.click(si.presenter.ivRecordStart);
        // Two seconds pass without a speak call, so the engine has nothing to recognise.
        AppHarness.idleFor(Duration.ofSeconds(2));
        AiHarness.click(si.presenter.lavRecordEnd);
        AiHarness.click(si.presenter.ivSave);
        // The live screen still has no rows after the save.
        assertEquals(0, si.adapter.getItemCount());
        SimulInterpListActivity list = Robolectric.buildActivity(SimulInterpListActivity.class).setup().get();
        // A non-null summaryText shows the list has finished loading, so the zero count that
        // follows reflects no record rather than a list not yet loaded.
        assertTrue(AiHarness.waitFor(() -> list.viewModel.summaryText.getValue() != null));
        assertEquals(0, list.adapter.getItemCount());
    }
}
