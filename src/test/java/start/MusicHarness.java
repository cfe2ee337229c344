package start;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.standin.StandInAbEarphone;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

import app.bluetooth.DeviceDataDelegate;
import app.bluetooth.DeviceManager;

/**
 * What the music and white-noise tests need besides AppHarness: waiting for answers that come
 * from other threads (the replacement server, the earphone's parser), and finding a shown text.
 */
public final class MusicHarness {

    private MusicHarness() {
    }

    /**
     * A stand-in earphone of the device-manager protocol, connected as the current device: its
     * comm manager is the one DeviceManager.createSppConnection would register (the app's
     * DeviceDataDelegate feeding it), linked straight to the earphone instead of over SPP.
     */
    public static StandInAbEarphone connectEarphone() {
        StandInAbEarphone earphone = new StandInAbEarphone();
        DefaultDeviceCommManager manager = new DefaultDeviceCommManager();
        manager.setCommDelegate(earphone.link(new DeviceDataDelegate(manager)));
        manager.setMaxPacketSize(0xFF);
        DeviceManager.instance.commManagers.put(earphone.getAddress(), manager);
        DeviceManager.instance.currentAddress = earphone.getAddress();
        return earphone;
    }

    /** Forgets the earphone and the song lists kept of it (DeviceManager lives across tests). */
    public static void disconnectEarphone() {
        DeviceManager.instance.commManagers.clear();
        DeviceManager.instance.currentAddress = null;
        DeviceManager.instance.setSongList(null);
        DeviceManager.instance.setSelectedSongs(null);
    }

    /**
     * Makes media files an hour long: the white-noise player loops its sound, and Robolectric's
     * ShadowMediaPlayer doubles its pending completion messages at each loop, so a test letting
     * many one-minute loops pass (AppHarness's length) never ends.
     */
    public static void hourLongSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    /** Runs the main looper until the condition holds (at most about five seconds). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            AppHarness.idle();
            Thread.sleep(10);
        }
        AppHarness.idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The item view (direct child of the list) holding the view. */
    public static View row(View view, ViewGroup list) {
        View v = view;
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
