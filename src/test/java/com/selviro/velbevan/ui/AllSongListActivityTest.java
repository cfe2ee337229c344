package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvozo.devicemanager.standin.StandInAbEarphone;
import com.velbevan.audio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import start.AppHarness;
import start.MusicHarness;
import stubserver.BackendStubServer;

/** All songs on the earphone's card; ticking one puts it on the earphone's play list. */
@RunWith(RobolectricTestRunner.class)
public class AllSongListActivityTest {
    private BackendStubServer server;
    private StandInAbEarphone earphone;

    @Before
    public void start() throws Exception {
        server = AppHarness.start();
        earphone = MusicHarness.connectEarphone();
        // Only Morning is given true. Once Rainfall is ticked, the play list reads 7 then 9.
        earphone.putSong(7, "Morning", true);
        earphone.putSong(9, "Rainfall", false);
    }

    @After
    public void stop() {
        // Disconnects the earphone before stopping the server, the reverse of the setup order.
        MusicHarness.disconnectEarphone();
        server.stop();
    }

    @Test
    public void listsAllSongsAndAddsOneToThePlayList() throws Exception {
        AllSongListActivity activity = Robolectric.buildActivity(AllSongListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_song_list);
        // The rows appear asynchronously, so the test waits for the Rainfall row before it counts
        // two items.
        MusicHarness.await(() -> MusicHarness.findText(list, "Rainfall") != null);
        assertEquals(2, list.getAdapter().getItemCount());

        // The tick view is looked up inside the row that holds the Rainfall text.
        View tick = MusicHarness.row(MusicHarness.findText(list, "Rainfall"), list).findViewById(R.id.iv_select);
        tick.performClick();
        MusicHarness.await(() -> earphone.getPlayList().size() == 2);
        assertEquals(Arrays.asList(7, 9), earphone.getPlayList());
        // Finds the Rainfall row again and waits until its tick shows selected.
        MusicHarness.await(() -> MusicHarness.row(MusicHarness.findText(list, "Rainfall"), list)
                .findViewById(R.id.iv_select).isSelected());
    }
}
