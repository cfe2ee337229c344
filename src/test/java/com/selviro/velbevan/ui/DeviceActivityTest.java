/*
 * Robolectric tests of DeviceActivity against two earphones that DeviceHarness connects: a
 * StandInEarphone over RCSP, or a StandInAbEarphone over SPP with a chosen product id. Each test
 * connects the earphone, opens the screen with DeviceHarness.open, clicks its views, and checks
 * the result both on the screen and on the earphone object. Because work runs off the main thread,
 * most checks go through DeviceHarness.await, which idles the looper and polls for up to 10 s. The
 * songName and marks helpers read the play-list rows, where row 0 is not a song.
 */
package com.selviro.velbevan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvozo.devicemanager.standin.StandInAbEarphone;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.standin.StandInEarphone;
import com.velbevan.audio.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.AppHarness;
import start.DeviceHarness;
import stubserver.BackendStubServer;

/**
 * Device home: battery and name from the earphone, renaming (an empty name refused), link loss;
 * noise control; the battery of a device-manager earphone;
 * the play-list entry and the songs of a product that plays from its card; the game mode switch.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {
    /**
     * Started before each test and stopped after it; the harness connections depend on it.
     */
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
    public void showsBatteryRenamesAndLeavesOnDisconnect() throws Exception {
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        // Left and right show the first two values (90%, 70%); the third value is not checked
        // here.
        earphone.setBattery(90, 70, 50);
        DeviceActivity activity = DeviceHarness.open(DeviceActivity.class);

        assertEquals("90%", ((TextView) activity.findViewById(R.id.tv_left_battery_value)).getText().toString());
        assertEquals("70%", ((TextView) activity.findViewById(R.id.tv_right_battery_value)).getText().toString());
        assertEquals("Stand-in Earphones", activity.binding.tvDev.getText().toString());

        // An empty name is refused: the reset dialog shows the name-amend message and the earphone
        // keeps its old name.
        rename(activity, "");
        assertTrue(activity.resetDialog.isAdded());
        assertEquals(activity.getString(R.string.ml_device_name_amend), activity.resetDialog.message);
        assertEquals("Stand-in Earphones", earphone.getName());
        // Dismissing and idling clears this dialog, so the next rename gets a fresh one from
        // getLatestDialog.
        activity.resetDialog.dismiss();
        AppHarness.idle();

        rename(activity, "My Buds");
        assertEquals("My Buds", earphone.getName());

        // A link dropped from the RCSP side makes the screen start HomeActivity.
        RCSPController.getInstance().disconnectDevice(earphone.getBluetoothDevice());
        AppHarness.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The noise control tabs set the earphone's voice mode. */
    @Test
    public void noiseControlTabSetsTheVoiceMode() throws Exception {
        StandInEarphone earphone = DeviceHarness.connectEarphone();
        DeviceActivity activity = DeviceHarness.open(DeviceActivity.class);
        activity.binding.llAncRight.performClick();
        // After the right noise-control tab is clicked, the earphone's voice mode is expected to
        // become 2.
        DeviceHarness.await(() -> earphone.getVoiceMode().getMode() == 2);
    }

    /** A device-manager earphone's battery levels reach the screen as it reports them. */
    @Test
    public void sppEarphoneShowsItsBattery() throws Exception {
        StandInAbEarphone earphone = DeviceHarness.connectSppEarphone();
        DeviceActivity activity = DeviceHarness.open(DeviceActivity.class);
        earphone.setBattery(40, 30, 20, false);
        // The third battery value reaches the case field, shown here as "20%".
        DeviceHarness.await(() -> "20%".equals(activity.binding.tvCaseBatteryValue.getText().toString()));
    }

    /** The device-manager product 0xF005 plays from its card: its play-list entry opens the play list. */
    @Test
    public void playListEntryOpensThePlayList() throws Exception {
        DeviceHarness.connectSppEarphone(0xF005);
        DeviceActivity activity = DeviceHarness.open(DeviceActivity.class);
        // Product 0xF005 keeps the screen open instead of finishing it.
        assertFalse(activity.isFinishing());

        activity.binding.tvFilterMostLiked.performClick();
        // The play-list edit entry stays hidden until the Most Liked filter is chosen.
        DeviceHarness.await(() -> activity.binding.tvPlaylistEdit.getVisibility() == View.VISIBLE);
        activity.binding.tvPlaylistEdit.performClick();
        assertEquals(PlayListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Music: the card's songs listed once each; a tapped song plays and is marked; next marks the one after it. */
    @Test
    public void musicListsPlaysAndMarksTheSongs() throws Exception {
        StandInAbEarphone earphone = DeviceHarness.connectSppEarphone(0xF005);
        // Ids 7, 300, 9 are deliberately out of order. The list keeps insertion order, since id
        // order would put Driftwood second.
        earphone.putSong(7, "Blue Hour", false);
        earphone.putSong(300, "Cedar Lane", false);
        earphone.putSong(9, "Driftwood", false);
        DeviceActivity activity = DeviceHarness.open(DeviceActivity.class);
        ViewGroup list = activity.binding.llPlaylistContainer;

        activity.binding.tvMusic.performClick();
        // Four children: a non-song row 0 plus one row per song, which shows each song is listed
        // once.
        DeviceHarness.await(() -> list.getChildCount() == 4);
        assertEquals("Blue Hour Cedar Lane Driftwood", songName(list, 1) + " " + songName(list, 2) + " " + songName(list, 3));

        // Row 2 holds Cedar Lane, so the earphone should switch to track 300.
        list.getChildAt(2).findViewById(R.id.iv_play_song).performClick();
        DeviceHarness.await(() -> earphone.getCurrentTrack() == 300 && earphone.isPlaying() && "[false, true, false]".equals(marks(list)));

        // Three seconds of clock pass before next is expected to be enabled.
        AppHarness.idleFor(Duration.ofSeconds(3));
        assertTrue(activity.binding.ivNext.isEnabled());
        activity.binding.ivNext.performClick();
        // Next follows list order, so 300 is followed by 9 (Driftwood), not by id order.
        DeviceHarness.await(() -> earphone.getCurrentTrack() == 9 && "[false, false, true]".equals(marks(list)));

        // Play/pause follows the earphone's play state: pause, play again, and after next pause.
        DeviceHarness.await(() -> activity.binding.ivPlayPause.isSelected());
        activity.binding.ivPlayPause.performClick();
        DeviceHarness.await(() -> !earphone.isPlaying() && !activity.binding.ivPlayPause.isSelected());
        // While paused, no row is marked.
        assertEquals("[false, false, false]", marks(list));
        activity.binding.ivPlayPause.performClick();
        DeviceHarness.await(() -> earphone.isPlaying() && activity.binding.ivPlayPause.isSelected());
        activity.binding.ivNext.performClick();
        // Next from the last song (9) wraps to the first, 7.
        DeviceHarness.await(() -> earphone.getCurrentTrack() == 7 && earphone.isPlaying());
        activity.binding.ivPlayPause.performClick();
        DeviceHarness.await(() -> !earphone.isPlaying() && !activity.binding.ivPlayPause.isSelected());
    }

    private static String songName(ViewGroup list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_song_name)).getText().toString();
    }

    private static String marks(ViewGroup list) {
        List<Boolean> marks = new ArrayList<>();
        // Starting at 1 skips the non-song row; with the second song playing, the result is
        // "[false, true, false]".
        for (int i = 1; i < list.getChildCount(); i++) {
            marks.add(list.getChildAt(i).findViewById(R.id.iv_play_song).isSelected());
        }
        return marks.toString();
    }

    /** The game mode switch sets the earphone's work mode; the screen opened again reads it back. */
    @Test
    public void gameModeSwitchSetsTheWorkMode() throws Exception {
        StandInAbEarphone earphone = DeviceHarness.connectSppEarphone();
        DeviceActivity activity = DeviceHarness.open(DeviceActivity.class);

        activity.binding.swGameMode.setPressed(true);
        activity.binding.swGameMode.performClick();
        // Game mode on corresponds to work mode 1 on the earphone.
        DeviceHarness.await(() -> earphone.getWorkMode() == 1);
        DeviceActivity reopened = DeviceHarness.open(DeviceActivity.class);
        // A second DeviceActivity reads the work mode back from the earphone and shows the switch
        // checked.
        DeviceHarness.await(() -> reopened.binding.swGameMode.isChecked());
    }

    private static void rename(DeviceActivity activity, String name) {
        // Idling lets the rename dialog show before getLatestDialog fetches it.
        activity.findViewById(R.id.iv_device_neme).performClick();
        AppHarness.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_msg)).setText(name);
        dialog.findViewById(R.id.tv_ok).performClick();
        // Idle so that the rename, or the refusal dialog, has landed before the caller asserts on
        // it.
        AppHarness.idle();
    }
}
