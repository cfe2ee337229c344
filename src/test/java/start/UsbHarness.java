package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.devicelist.DeviceListFragment;
import com.selviro.velbevan.ui.DeviceUsbActivity;
import com.selviro.velbevan.ui.HomeActivity;

/**
 * The USB earphone (stand-in {@link ShadowUsbEarphone}) as a user meets it: plugged into the
 * phone, found by the home screen's device list, its screen opened from there. Call after
 * {@link AppHarness#start()}.
 */
public final class UsbHarness {

    /** A vendor id of the earphone's maker (the app matches by product id only). */
    public static final int VID = 0x3A5C;
    /** Product id A01, one the app knows (model.DeviceModel). */
    public static final int PID = 2;
    /**
     * Given to the device as its product name.
     */
    public static final String NAME = "A01 USB-C";

    private UsbHarness() {
    }

    /** The earphone plugged in, the app allowed to use it or not yet. */
    public static UsbDevice plugIn(boolean permission) {
        // The device list's prompt state is static: earlier tests' leave-for-home and prompts reset.
        DeviceListFragment.suppressUntilMillis = 0;
        DeviceListFragment.lastVidPid = null;
        DeviceListFragment.autoConnectHandled = false;
        UsbDevice d = ShadowUsbEarphone.plugIn(VID, PID, NAME, permission);
        // Idled so the app has handled the attach broadcast before this returns.
        AppHarness.idle();
        return d;
    }

    /** The home screen on its device tab. */
    public static ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        AppHarness.idle();
        return home;
    }

    /** Taps the USB earphone's card on the device list and opens the screen it starts. */
    public static ActivityController<DeviceUsbActivity> openFromList(ActivityController<HomeActivity> home) {
        // Under Robolectric the click only records the intent. The next screen is built from it
        // here.
        home.get().deviceFragment.binding.clDevice.performClick();
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        // Home pauses and stops before the new screen is set up, the order Android follows when
        // one screen covers another.
        home.pause().stop();
        ActivityController<DeviceUsbActivity> usb = Robolectric.buildActivity(DeviceUsbActivity.class, open).setup();
        AppHarness.idle();
        return usb;
    }

    /** The earphone plugged in with permission and its screen opened from the device list. */
    public static ActivityController<DeviceUsbActivity> deviceScreen() {
        plugIn(true);
        return openFromList(home());
    }

    /** Opens the screen the given one started last, covering it (it stops, as under the app). */
    public static <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> type) {
        // Takes the next activity started for result. If the screen used startActivity, the intent
        // here is null and reading it throws NullPointerException.
        Intent open = shadowOf(from.get()).getNextStartedActivityForResult().intent;
        from.pause().stop();
        ActivityController<T> next = Robolectric.buildActivity(type, open).setup();
        AppHarness.idle();
        return next;
    }

    /** Back from a screen that finished: the one beneath comes to the front and gets its result. */
    public static void back(ActivityController<?> to, Activity closed) {
        assertTrue(closed.isFinishing());
        // The request is matched by the closed screen's own intent, the one it was started with.
        shadowOf(to.get()).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        // The result arrives before start and resume, as Android delivers onActivityResult before
        // onResume.
        to.start().resume();
        AppHarness.idle();
    }

    /**
     * The state the USB screens' opener leaves: the earphone plugged in with permission, its ids
     * on the intent as the device list and DeviceUsbActivity pass them on.
     */
    public static Intent opening(Intent intent) {
        plugIn(true);
        // These are the extras the USB screens read. The EQ index given is 1.
        return intent.putExtra("extra_usb_vid", VID).putExtra("extra_usb_pid", PID)
                .putExtra("extra_usb_device_name", NAME).putExtra("extra_usb_eq_index", 1);
    }
}
