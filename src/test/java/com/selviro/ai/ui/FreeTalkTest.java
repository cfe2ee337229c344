/*
 * Drives the free talk screen through one spoken exchange, then reopens it to check that the
 * conversation was kept. AiHarness.speak supplies speech before the mic icon is tapped, and a
 * second tap stops the talk. The text rendered by the list is captured with
 * InterpHarness.shownText. The first activity is paused, stopped and destroyed before the second
 * is built, so any rows in the second can only come from what was kept between visits.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.selviro.ai.data.ChatListItem;
import start.AiHarness;
import start.AppHarness;
import start.InterpHarness;
import stubserver.BackendStubServer;

/** Free talk: speech shows as the recognised text with its translation and is kept for the next visit. */
@RunWith(RobolectricTestRunner.class)
public class FreeTalkTest {
    private BackendStubServer server;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.catchCrashes();
        AiHarness.quiet();
        AiHarness.logIn();
        AiHarness.online();
        // Recording permission is granted up front so starting the talk does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
    }

    @After
    public void stopServer() {
        AiHarness.quiet();
        server.stop();
        AiHarness.assertNoCrash();
    }

    @Test
    public void spokenTalkIsTranslatedAndKeptForTheNextVisit() {
        ActivityController<FreeTalkActivity> first = Robolectric.buildActivity(FreeTalkActivity.class).setup();
        FreeTalkActivity talk = first.get();
        AiHarness.speak();
        AiHarness.click(talk.presenter.ivFreeTalk);
        // Waits until any item carries a non-empty translation, not merely the recognised text.
        assertTrue(AiHarness.waitFor(() -> talk.convAdapter.getCurrentList().stream()
                .anyMatch(o -> !((ChatListItem) o).getTrans().isEmpty())));
        AiHarness.click(talk.presenter.ivFreeTalk);
        // The second tap ends the session; the test waits for the view model to report inactive
        // before reading the list.
        assertTrue(AiHarness.waitFor(() -> !talk.talkViewModel.isActive()));
        String shown = InterpHarness.shownText(talk.presenter.rvConv);
        // The shown text must begin with the recognised line, then " \n", then the same line
        // tagged [en], then a newline.
        assertTrue(shown, shown.startsWith("second 1 of speech. \n[en] second 1 of speech.\n"));
        // Runs the lifecycle to the end, so whatever the next visit shows must have been saved by
        // the time the first screen was destroyed.
        first.pause().stop().destroy();

        FreeTalkActivity again = Robolectric.buildActivity(FreeTalkActivity.class).setup().get();
        assertTrue(AiHarness.waitFor(() -> again.convAdapter.getItemCount() > 0));
        // The reopened screen must render exactly the text captured before, row for row.
        assertEquals(shown, InterpHarness.shownText(again.presenter.rvConv));
    }
}
