/*
 * Exercises saving, listing, opening, summarising and renaming a call translation record, with the
 * stub backend answering the summary requests. saveCall fills the call screen's view model and
 * triggers the save through CallTranslationHandler. openList follows the list icon's Intent into
 * the list activity and asserts it has items, so every test must call saveCall before openList.
 * openFirst taps the list's first row and builds the summary screen from the Intent that tap
 * started.
 */
package com.selviro.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.callback.CallTransSummaryCallback;
import app.callback.CallTranslationHandler;
import app.viewmodel.CallTransViewModel;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.velbevan.audio.R;
import start.AiHarness;
import start.AppHarness;
import start.ShadowKey;
import stubserver.BackendStubServer;

/**
 * A saved call translation: listed from the call translation screen, opened, and summarised by
 * the summary server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowKey.class)
public class CallTransRecordTest {
    private BackendStubServer server;
    /**
     * Built once in startApp; saveCall writes through its view model and openList clicks its list
     * icon, so both helpers act on the same screen within a test.
     */
    private CallTranslationActivity call;

    @Before
    public void startApp() throws Exception {
        server = AppHarness.start();
        AiHarness.catchCrashes();
        AiHarness.quiet();
        call = Robolectric.buildActivity(CallTranslationActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
        AiHarness.assertNoCrash();
    }

    /** The call's lines saved under a name, as the call screen's save does when a call ends. */
    private void saveCall(String title, String... lines) {
        CallTransViewModel vm = call.viewModel;
        // Cleared first so the saved record holds only the lines passed to this call.
        vm.messages.clear();
        for (int i = 0; i < lines.length; i++) {
            // Line i gets key "m" + i, its translation is the line prefixed with "[zh] ", the role
            // alternates A for even i and B for odd i, and the time is 1000 ms times i. With two
            // lines this gives m0 as A at 0 and m1 as B at 1000.
            vm.messages.put("m" + i, new ChatListItem("m" + i, lines[i], "en", "[zh] " + lines[i], "zh",
                    i % 2 == 0 ? Role.A : Role.B, 1000L * i));
        }
        // The title is handed to onInput as if typed into the name prompt; the handler is built
        // with KIND_STATE on the live call screen.
        new CallTranslationHandler(call, CallTranslationHandler.KIND_STATE).onInput(title);
    }

    private CallTransInfoListActivity openList() {
        AiHarness.click(call.presenter.ivList);
        // The list activity is built from the very Intent the click recorded, so it receives
        // whatever extras the call screen put on it.
        Intent next = shadowOf(call).getNextStartedActivity();
        assertEquals(CallTransInfoListActivity.class.getName(), next.getComponent().getClassName());
        CallTransInfoListActivity list = Robolectric.buildActivity(CallTransInfoListActivity.class, next).setup().get();
        assertTrue(AiHarness.waitFor(() -> list.adapter.getItemCount() > 0));
        return list;
    }

    private CallTransSummaryActivity openFirst(CallTransInfoListActivity list) {
        // Rows are laid out after the adapter fills, so the test waits for a child view before
        // tapping the first one.
        AiHarness.waitFor(() -> list.presenter.rvContent.getChildCount() > 0);
        AiHarness.click(list.presenter.rvContent.getChildAt(0));
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(CallTransSummaryActivity.class, next).setup().get();
    }

    @Test
    public void savedCallIsListedAndSummarised() {
        saveCall("Call with Bo", "The meeting moves to Friday at ten.", "Fine, I will tell the team.");
        CallTransInfoListActivity list = openList();
        assertEquals("Call with Bo", ((TextView) list.presenter.rvContent.getChildAt(0)
                .findViewById(R.id.tv_title)).getText().toString());

        CallTransSummaryActivity summary = openFirst(list);
        // The title is filled in asynchronously; contentEquals compares the CharSequence as it is,
        // without converting it to a String first.
        assertTrue(AiHarness.waitFor(() -> "Call with Bo".contentEquals(summary.presenter.tvTitle.getText())));
        AiHarness.click(summary.presenter.tvTextSummary);
        // The app polls the summary task five seconds after asking, then every ten.
        java.util.function.BooleanSupplier shown = () -> summary.presenter.tvSummary.length() > 0;
        // Two waits are chained with ||, so the summary may arrive in either window, and the
        // second wait runs only if the first one times out.
        assertTrue(AiHarness.waitFor(shown) || AiHarness.waitFor(shown));
        // The expected summary is "A: " followed by the first saved line, which saveCall stored as
        // the even-indexed Role.A line.
        assertEquals("A: The meeting moves to Friday at ten.", summary.presenter.tvSummary.getText().toString());

        // Renamed from the summary's menu: the title and the saved call take the new name.
        new CallTransSummaryCallback(summary, 1).onInput("Friday call");
        // The new title shows at once with no wait. The next check opens a fresh list from the
        // call screen, proving the stored record was renamed too.
        assertEquals("Friday call", summary.presenter.tvTitle.getText().toString());
        assertEquals("Friday call", ((TextView) openList().presenter.rvContent.getChildAt(0)
                .findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void tooShortACallGetsNoSummary() {
        // A single one-line call, which the summary request turns away as too short.
        saveCall("Short", "Hi.");
        CallTransSummaryActivity summary = openFirst(openList());
        assertTrue(AiHarness.waitFor(() -> "Short".contentEquals(summary.presenter.tvTitle.getText())));
        AiHarness.click(summary.presenter.tvTextSummary);
        // The refusal comes as a dialog. The test waits until its fragment is added, then checks
        // the message and that no summary text was set.
        assertTrue(AiHarness.waitFor(() -> summary.resultDialog.isAdded()));
        assertEquals(summary.getString(R.string.record_too_short), summary.resultDialog.message);
        assertEquals("", summary.presenter.tvSummary.getText().toString());
    }
}
