package start;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.config.EqConstants;
import com.selviro.ai.ui.LoginActivity;
import lb.LoginBinding;

/**
 * The AI part's state for the tests: the AI user logged in through the app's own login screen,
 * and a wait for answers that come back from the replacement server on another thread.
 */
public final class AiHarness {

    /** The seeded AI user of stubs/backend-data.json (uid u1) and its password. */
    public static final String ACCOUNT = "13800000001";
    public static final String PASSWORD = "Ann12345";

    private AiHarness() {
    }

    /**
     * Logs the AI user in as a person does: LoginActivity, account and password typed, the
     * agreement ticked, Login clicked; returns once the app has saved the user
     * (EqConstants.instance.getUserInfo(), which AuthDeviceListActivity and others read).
     */
    public static void logIn() {
        // The saved user is cleared first, so that isLoggedIn afterwards proves this login.
        EqConstants.instance.clear();
        LoginActivity login = logInAs(ACCOUNT, PASSWORD);
        assertTrue("login did not finish", login.isFinishing());
        assertTrue(EqConstants.instance.isLoggedIn());
    }

    /**
     * Types the account and password into LoginActivity (not going on to the AI home), ticks the
     * agreement, clicks Login and returns the screen once it has finished or shows its tip.
     */
    public static LoginActivity logInAs(String account, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("is_auto_jump_ai", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        LoginBinding b = login.presenter;
        b.tvUserId.setText(account);
        b.tvPassword.setText(password);
        b.cbUserAgreeCheck.setChecked(true);
        b.tvLogin.performClick();
        // Returns as soon as the screen finishes or its loadingDialog is added; callers check
        // which one happened.
        waitFor(() -> login.isFinishing() || (login.loadingDialog != null && login.loadingDialog.isAdded()));
        return login;
    }

    /**
     * The phone is online: its active network has internet capability (the host's connectivity
     * manager reports none by default), as network.NetworkUtil.isConnected checks.
     */
    public static void online() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capabilities are set on the current active network.
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * Clicks a view as a person does, a second after whatever came before, so that the app's
     * debounced click listeners (DebouncedClickListener, one second) take it.
     */
    public static void click(android.view.View view) {
        // 1100 ms is just over the one-second debounce window, so a click right after an earlier
        // one is not dropped.
        AppHarness.idleFor(Duration.ofMillis(1100));
        view.performClick();
        AppHarness.idle();
    }

    /**
     * Volatile because the recording thread reads it while the test thread writes it.
     */
    private static volatile boolean speaking;

    /**
     * The phone's microphone hears speech from now on: a loud 300 Hz tone, 16 kHz 16-bit mono,
     * delivered at four times real time, so the speech stand-ins hear a second of speech in 250 ms.
     */
    public static void speak() {
        speaking = true;
        microphone();
    }

    private static void microphone() {
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                if (!speaking) {
                    return silent();
                }
                // Only whole 16-bit samples are written, low byte first; an odd final byte is left
                // untouched although size is returned.
                for (int i = 0; i + 1 < size; i += 2) {
                    // The amplitude of 12000 stays inside the short range. The sample counter runs
                    // on across reads, so the wave does not jump between buffers: 300 Hz at 16 000
                    // samples/s is about 53 samples per cycle.
                    short v = (short) (12000 * Math.sin(2 * Math.PI * 300 * sample++ / 16000.0));
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                pace(size);
                return size;
            }

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                if (!speaking) {
                    return silent();
                }
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (12000 * Math.sin(2 * Math.PI * 300 * sample++ / 16000.0));
                }
                // Shorts are two bytes each, so pacing counts size * 2 bytes.
                pace(size * 2);
                return size;
            }

            private int silent() {
                // A silent read waits as long as 2560 bytes would take (20 ms) and then fails.
                pace(2560);
                return android.media.AudioRecord.ERROR_INVALID_OPERATION;
            }

            private void pace(int bytes) {
                try {
                    // Real time at 16 kHz 16-bit mono is 32 bytes per ms, and bytes / 128 ms is
                    // four times faster: 2560 bytes (80 ms of sound) take 20 ms. The minimum is 1
                    // ms.
                    Thread.sleep(Math.max(1, bytes / 128));
                } catch (InterruptedException e) {
                    // The interrupt flag is restored so that the recorder's thread can see it.
                    Thread.currentThread().interrupt();
                }
            }
        });
    }

    /**
     * The microphone hears nothing: reads fail (AudioRecord.ERROR_INVALID_OPERATION) after a short
     * wait, so a recorder idles instead of spinning on the host's instant silent reads and filling
     * memory. Call in @Before and @After. Robolectric resets the microphone after each test, so a
     * test that starts recording stops it through the screen before it ends.
     */
    public static void quiet() {
        speaking = false;
        microphone();
    }

    private static volatile Throwable crash;

    /**
     * Background threads that crash are recorded instead of reaching the crash reporters the app
     * installs (Bugly/Umeng end the test JVM); {@link #assertNoCrash()} fails the test with it.
     */
    public static void catchCrashes() {
        crash = null;
        // Replaces the default handler for every thread in the JVM. Only the first crash is kept;
        // later ones are printed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            e.printStackTrace();
            if (crash == null) {
                crash = e;
            }
        });
    }

    /** Fails with the first background crash since {@link #catchCrashes()}. */
    public static void assertNoCrash() {
        if (crash != null) {
            throw new AssertionError("a background thread crashed", crash);
        }
    }

    /** Idles the main looper until the condition holds or ten seconds pass. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Returns false on timeout instead of throwing; callers must check the result.
        while (System.currentTimeMillis() < end) {
            AppHarness.idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Each pass advances the app clock 20 ms and also sleeps 20 ms of real time for the
            // server thread.
            AppHarness.idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // When interrupted, gives up with false and keeps the interrupt flag set.
                return false;
            }
        }
        return condition.getAsBoolean();
    }
}
