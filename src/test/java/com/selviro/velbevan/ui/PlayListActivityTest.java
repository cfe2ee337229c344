/*
 * Tests PlayListActivity with a StandInAbEarphone connected through MusicHarness. Setup adds three
 * songs, but only the two flagged true appear in the list. The tests check that deleting a row
 * removes its id from the earphone's play list and that the add button starts AllSongListActivity.
 * They also check that a list already read is shown again after the earphone is disconnected, and
 * that dragging a row to the top sends the new order. tearDown disconnects the earphone before
 * stopping the server.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.devicemanager.standin.StandInAbEarphone;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;

import start.AppHarness;
import start.MusicHarness;
import stubserver.BackendStubServer;

/**
 * The earphone's play list: read from the connected earphone, a song deleted on the screen is
 * taken off the earphone's list, and the add button opens the list of all songs.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {
    private BackendStubServer server;
    /**
     * Shared by setup and all three tests, which change or read its songs.
     */
    private StandInAbEarphone earphone;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
        earphone = MusicHarness.connectEarphone();
        earphone.putSong(7, "Morning", true);
        earphone.putSong(300, "Night Drive", true);
        // Rainfall is flagged false, so the screen lists two of these three songs.
        earphone.putSong(9, "Rainfall", false);
    }

    @After
    public void stop() {
        // Disconnected first, so the next test's setup starts from a fresh connection.
        MusicHarness.disconnectEarphone();
        server.stop();
    }

    @Test
    public void showsDeletesAndOpensAllSongs() throws Exception {
        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_play_list);
        MusicHarness.await(() -> MusicHarness.findText(list, "Night Drive") != null);
        assertEquals(2, list.getAdapter().getItemCount());

        // row climbs from the matching text view to its row in list, so the delete button is found
        // inside that song's row.
        MusicHarness.row(MusicHarness.findText(list, "Night Drive"), list).findViewById(R.id.iv_delete).performClick();
        // Deletion reaches the earphone asynchronously; after deleting id 300, only 7 is left.
        MusicHarness.await(() -> earphone.getPlayList().size() == 1);
        assertEquals(Arrays.asList(7), earphone.getPlayList());
        assertNull(MusicHarness.findText(list, "Night Drive"));

        activity.findViewById(R.id.iv_add).performClick();
        assertEquals(AllSongListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Once read, the play list is kept: a later visit shows it without asking the earphone. */
    @Test
    public void laterVisitShowsTheKeptList() throws Exception {
        RecyclerView first = Robolectric.buildActivity(PlayListActivity.class).setup().get().findViewById(R.id.rv_play_list);
        MusicHarness.await(() -> first.getAdapter().getItemCount() == 2);
        // With the earphone disconnected, the second screen can only show the list that was kept
        // from the first visit.
        earphone.setConnected(false);

        PlayListActivity again = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        RecyclerView list = again.findViewById(R.id.rv_play_list);
        MusicHarness.await(() -> MusicHarness.findText(list, "Morning") != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Dragging a song to the top (the calls ItemTouchHelper makes during a drag: onMove, then
     * clearView on release) tells the earphone the new order.
     */
    @Test
    public void dragToTopReordersTheEarphoneList() throws Exception {
        // Putting id 9 again with true adds Rainfall to the play list, giving three rows in the
        // order 7, 300, 9.
        earphone.putSong(9, "Rainfall", true);
        PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_play_list);
        MusicHarness.await(() -> MusicHarness.findText(list, "Rainfall") != null);
        // Stays null if no ItemTouchHelper is found among the decorations; the field read below
        // then throws.
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        // The callback is read from ItemTouchHelper's private mCallback field, because the helper
        // exposes no getter for it.
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) field.get(helper);

        // Adapter position 2 is Rainfall, the last of the three rows; onMove places it at position
        // 0.
        RecyclerView.ViewHolder rainfall = list.findViewHolderForAdapterPosition(2);
        drag.onMove(list, rainfall, list.findViewHolderForAdapterPosition(0));
        AppHarness.idle();
        // clearView stands for the drag ending, and the order is sent to the earphone only after
        // this call.
        drag.clearView(list, rainfall);
        MusicHarness.await(() -> earphone.getPlayList().get(0) == 9);
        assertEquals(Arrays.asList(9, 7, 300), earphone.getPlayList());
    }
}
