/*
 * Runs the EQ contribute screen against the stub backend, first with no user and then with a
 * logged-in one. The refusal test compares the backend's shared EQ count before and after
 * submitting, and it must not change. The success test reaches the contribute screen the way a
 * user does: it picks a custom slot on the EQ screen, follows the intent that screen starts, then
 * confirms. It finally opens a fresh EQ square to see the stored EQ. Teardown clears the user so a
 * login does not carry into the next test.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.velbevan.data.response.EqListItem;

import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import core.AppContext;
import start.AccountHarness;

import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * EQ contribute: submitting without a logged-in user is refused: "please log in" is shown and no EQ
 * reaches the backend's shared list. A user with a numeric uid contributes the custom EQ of the EQ
 * screen: the success is shown and the EQ square lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class EqContributeActivityTest {
    private BackendStubServer server;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
    }

    @After
    public void stop() {
        // Clears the logged-in user so the account from the success test cannot leak into another
        // test.
        AppContext.analytics.clearUserData();
        server.stop();
    }

    @Test
    public void submitWithoutLoginIsRefused() throws Exception {
        // Ensures no user is set, since setup starts only the server and logs nobody in.
        AppContext.analytics.clearUserData();
        // Shared EQ count before submitting; the same count is expected at the end.
        int shared = server.snapshot().getAsJsonArray("eqs").size();
        EqContributeActivity activity = DeviceHarness.open(EqContributeActivity.class);
        activity.findViewById(R.id.tv_contribute).performClick();
        AppHarness.idle();
        // The contribute tap opens a confirm dialog, and the refusal only follows its
        // confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        AppHarness.idle();

        // The refusal is shown in place of the confirm; no EQ reaches the backend.
        assertTrue(activity.messageDialog.isAdded());
        // The expected text is a fixed escaped literal rather than a string resource, so any
        // change to the app's message must be mirrored here.
        assertEquals("\u8bf7\u5148\u767b\u5f55", activity.messageDialog.message);
        assertEquals(shared, server.snapshot().getAsJsonArray("eqs").size());
    }

    @Test
    public void contributedEqIsListedInTheSquare() throws Exception {
        DeviceHarness.connectEarphone();
        AccountHarness.logIn("13800000007", "0007");
        // An eq_mode of 2 is what this test passes to reach the custom EQ it contributes.
        Intent custom = new Intent(RuntimeEnvironment.getApplication(), EqSettingActivity.class).putExtra("eq_mode", 2);
        EqSettingActivity setting = DeviceHarness.open(EqSettingActivity.class, custom);
        RecyclerView slots = setting.binding.rvSoundSelection;
        // RecyclerView creates rows only once measured and laid out. A width of exactly 1080 and a
        // height of at most 1920 give it room for the first slot.
        slots.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        slots.layout(0, 0, 1080, slots.getMeasuredHeight());
        // Selects the first custom slot, whose EQ is the one contributed.
        slots.getChildAt(0).performClick();
        AppHarness.idle();
        setting.binding.tvContribute.performClick();

        // Robolectric does not launch started activities, so the intent the EQ screen fired is
        // taken from its shadow and opened here.
        EqContributeActivity activity = DeviceHarness.open(EqContributeActivity.class,
                shadowOf(setting).getNextStartedActivity());
        activity.binding.tvName.setText("Night Drive");
        activity.binding.tvContribute.performClick();
        AppHarness.idle();
        // Confirms the submit dialog. The upload completes asynchronously, hence the wait for the
        // message dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AccountHarness.waitFor(() -> activity.messageDialog.isAdded());
        assertEquals(activity.getString(R.string.zln_submission_successful), activity.messageDialog.message);

        // A new square loads its list from the backend, so finding the name there shows the stub
        // server stored the EQ.
        EqSquareActivity square = DeviceHarness.open(EqSquareActivity.class);
        AccountHarness.waitFor(() -> square.adapter.getCurrentList().stream()
                .anyMatch(eq -> "Night Drive".equals(((EqListItem) eq).getName())));
    }
}
