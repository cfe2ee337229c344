package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;

import api.ApiClient;
import app.api.ChatGptApi;
import com.selviro.velbevan.App;
import stubserver.BackendStubServer;

/**
 * The app as it runs after the first start's privacy consent, for the tests: the replacement
 * server answering on this machine, App.initSdk done, the app's bound services answering their
 * binders (Robolectric does not start them by itself) and media files playable by the host's
 * MediaPlayer (an hour long).
 */
public final class AppHarness {

    /**
     * Only static helpers; never instantiated.
     */
    private AppHarness() {
    }

    /** Starts the replacement server, points the app at it and runs App.initSdk. */
    public static BackendStubServer start() throws IOException {
        // The server, the URLs and the Bluetooth state are all set before initSdk, so what initSdk
        // starts finds them in place.
        BackendStubServer server = startServer();
        DeviceHarness.bluetoothReady();
        ((App) RuntimeEnvironment.getApplication()).initSdk();
        // The crash reporters initSdk installs end the whole run on a background crash; a test
        // sees it through AiHarness.assertNoCrash instead.
        AiHarness.catchCrashes();
        // Runs what initSdk posted to the main looper before the test begins.
        idle();
        return server;
    }

    /** Starts the replacement server and points the app at it, with the host's services ready. */
    public static BackendStubServer startServer() throws IOException {
        BackendStubServer server = BackendStubServer.start(0);
        ApiClient.baseUrl = server.baseUrl();
        ChatGptApi.BASE_URL = server.baseUrl();
        api.IflyApi.BASE_URL = server.baseUrl();
        ApiClient.reset();
        // Every media source reports 3,600,000 ms (one hour) and no preparation delay.
        // MusicHarness.hourLongSounds says why short sounds keep a test from ending.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        bind(app, com.selviro.ai.service.AudioRecordService.class);
        bind(app, com.selviro.ai.service.CallTransFloatWindowService.class);
        return server;
    }

    private static void bind(Application app, Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        // Creates the service and keeps the binder its onBind returns.
        IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
        // A bindService for this same intent now connects to that binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), binder);
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        // Runs only what is due now. The looper's clock does not move; idleFor moves it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass on the main looper, running what falls due. */
    public static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
