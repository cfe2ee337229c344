package com.selviro.velbevan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.standin.StandInEarphone;
import com.selviro.velbevan.data.response.EqListItem;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * EQ square: the shared EQs come from the backend; liking and downloading the first one update its
 * counts from the server's answer, applying it sends its band gains to the earphone. An own EQ
 * (the "My" tab), long-pressed and confirmed, is deleted on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EqSquareActivityTest {
    private BackendStubServer server;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void likeDownloadAndApplyTheFirstSharedEq() throws Exception {
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        EqSquareActivity activity = DeviceHarness.open(EqSquareActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_eq_list);
        // Waits for the backend list; until it arrives the adapter is empty and get(0) would fail.
        DeviceHarness.await(() -> list.getAdapter().getItemCount() > 0);
        EqListItem first = (EqListItem) activity.adapter.getCurrentList().get(0);
        // Counts come as strings and are parsed to ints so the next value can be computed; for
        // example "12" must become "13" after a like.
        int likes = Integer.parseInt(first.getLike_num());
        int downloads = Integer.parseInt(first.getDownload_num());

        row(list).findViewById(R.id.iv_like).performClick();
        DeviceHarness.await(() -> String.valueOf(likes + 1).equals(text(list, R.id.tv_like_count)));
        row(list).findViewById(R.id.iv_download).performClick();
        DeviceHarness.await(() -> String.valueOf(downloads + 1).equals(text(list, R.id.tv_download_count)));

        row(list).findViewById(R.id.btn_apply).performClick();
        // Apply counts as done once the earphone reports mode 6; only then are the band values
        // compared.
        DeviceHarness.await(() -> earphone.getEqInfo().getMode() == 6);
        // sound holds a bracketed, quoted list of gains. Brackets and quotes are stripped and the
        // rest split on commas, so ["3.5","-2"] gives 3.5 and -2.
        String[] gains = first.getSound().replaceAll("[\\[\\]\"]", "").split(",");
        byte[] expected = new byte[gains.length];
        for (int i = 0; i < gains.length; i++) {
            // Each gain is rounded to a whole number and cast to a byte. Math.round rounds halves
            // up, so 3.5 gives 4 and -1.5 gives -1.
            expected[i] = (byte) Math.round(Float.parseFloat(gains[i]));
        }
        assertArrayEquals(expected, earphone.getEqInfo().getValue());
    }

    @Test
    public void ownEqIsDeletedOnTheServer() throws Exception {
        DeviceHarness.connectEarphone();
        EqSquareActivity activity = DeviceHarness.open(EqSquareActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_eq_list);
        activity.findViewById(R.id.tv_my).performClick();
        // The stub server holds exactly one own EQ, named Vocal Clear.
        DeviceHarness.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Vocal Clear", text(list, R.id.tv_eq_name));

        // performLongClick returns true only if a long-click listener handled the press; that
        // listener opens the confirm dialog.
        assertTrue(row(list).performLongClick());
        AppHarness.idle();
        assertTrue(activity.confirmDialog.isAdded());
        activity.confirmDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // Success shows in the same confirm dialog fragment, with its message replaced.
        DeviceHarness.await(() -> activity.getString(R.string.zln_delete_eq_success).equals(activity.confirmDialog.message));
        // The tab asked again shows the server's list without it.
        activity.findViewById(R.id.tv_my).performClick();
        // The empty-state flag turns true once the reloaded list comes back empty.
        DeviceHarness.await(() -> activity.viewModel.getEmptyState().getValue() == Boolean.TRUE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * Measures with a width of exactly 1080 and a height of at most 1920, then lays out on every
     * call. This way the first row reflects the latest adapter data; without a layout the list has
     * no children.
     */
    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildAt(0);
    }

    /**
     * Reads one view of the first row, laid out afresh on each call so awaits see updated counts.
     */
    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }
}
