package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvozo.devicemanager.DefaultDeviceCommManager;
import com.galvozo.devicemanager.standin.StandInAbEarphone;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.service.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import java.util.function.BooleanSupplier;

import app.bluetooth.DeviceDataDelegate;
import app.bluetooth.DeviceManager;
import playback.StarrySkyHelper;
import util.StringUtils;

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
        // The earphone stands between the manager and the app's DeviceDataDelegate, with no SPP
        // link.
        manager.setCommDelegate(earphone.link(new DeviceDataDelegate(manager)));
        manager.setMaxPacketSize(0xFF);
        // The map key and currentAddress must be the same address, so the current device finds
        // this comm manager.
        DeviceManager.instance.commManagers.put(earphone.getAddress(), manager);
        DeviceManager.instance.currentAddress = earphone.getAddress();
        return earphone;
    }

    /** Forgets the earphone and the song lists kept of it (DeviceManager lives across tests). */
    public static void disconnectEarphone() {
        // Drops every comm manager, not just the earphone's.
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

    /**
     * The StarrySky music service bound (Robolectric does not start bound services by itself;
     * AppHarness binds only its own two), then StarrySkyHelper.bind() as App.initSdk calls it.
     */
    public static void bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MusicService.class);
        IBinder binder = Robolectric.buildService(MusicService.class, intent).create().get().onBind(intent);
        // Any bind to MusicService's component gets this binder, whatever the intent's extras.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), binder);
        // connected is a static that outlives a test. It is reset before bind().
        StarrySkyHelper.connected = false;
        StarrySkyHelper.bind();
        AppHarness.idle();
    }

    /**
     * Songs put into the StarrySky player's song queue (PlaybackViewModel.taskQueue), which
     * WhiteNoisePlayActivity looks its "song_id" up in; no code of the app fills that queue.
     */
    @SuppressWarnings("unchecked")
    public static void queueSongs(SongInfo... songs) {
        // The cast fails unless the queue's target is a LinkedHashMap. Queue order is insertion
        // order.
        LinkedHashMap<String, SongInfo> queue = (LinkedHashMap<String, SongInfo>) StringUtils.getPlaybackViewModel().taskQueue.target;
        queue.clear();
        for (SongInfo song : songs) {
            // Keyed by song id. A repeated id keeps the later song at the earlier position.
            queue.put(song.getSongId(), song);
        }
    }

    /**
     * WorkManager initialised with its default configuration, as its InitializationProvider does
     * in a merged manifest (this build's manifest has none).
     */
    public static void startWorkManager() {
        // WorkManager.initialize throws when WorkManager is already initialised, so call it once
        // per application.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
    }

    /**
     * The initial delay (ms) of the one enqueued work request of this worker class, from
     * WorkManager's own database (the builder tags a request with its worker's class name).
     */
    public static long enqueuedDelay(Class<? extends ListenableWorker> type) throws Exception {
        return enqueuedSpec(type).initialDelay;
    }

    /**
     * Runs the enqueued work of this worker class as WorkManager's scheduler does once it is due
     * (here the schedulers never run it: WorkManager hands it to the shadowed JobScheduler):
     * the configured factory builds the worker with the work's id and tags, and startWork runs it
     * on the configured executor. androidx.work:work-testing (its TestDriver) is not on the class
     * path.
     */
    public static ListenableWorker.Result runEnqueuedWork(Class<? extends ListenableWorker> type) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        Configuration configuration = workManager.getConfiguration();
        WorkSpec spec = enqueuedSpec(type);
        // Run attempt count 1, as for a first run. There is no progress or foreground updater (the
        // two nulls).
        WorkerParameters parameters = new WorkerParameters(UUID.fromString(spec.id), spec.input,
                Collections.singletonList(type.getName()), new WorkerParameters.RuntimeExtras(), 1,
                configuration.getExecutor(), workManager.getWorkTaskExecutor(), configuration.getWorkerFactory(), null, null);
        ListenableWorker worker = configuration.getWorkerFactory()
                .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), spec.workerClassName, parameters);
        // Fails with a timeout if the work does not finish within 5 s.
        return worker.startWork().get(5, TimeUnit.SECONDS);
    }

    private static WorkSpec enqueuedSpec(Class<? extends ListenableWorker> type) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        List<WorkInfo> infos = workManager.getWorkInfosByTag(type.getName()).get(5, TimeUnit.SECONDS);
        // Work of any state carrying the tag counts, finished or cancelled included. Exactly one
        // must exist.
        assertEquals(1, infos.size());
        String id = infos.get(0).getId().toString();
        // Room refuses queries on the main thread, which the test thread is.
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(id)).get(5, TimeUnit.SECONDS);
        } finally {
            // Shut down so the thread does not outlive the call.
            thread.shutdown();
        }
    }

    /** Runs the main looper until the condition holds (at most about five seconds). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds with 10 ms sleeps.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            AppHarness.idle();
            Thread.sleep(10);
        }
        AppHarness.idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        // Matches the whole text exactly, case-sensitive, with spans ignored.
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
        // The view must lie under list. Otherwise the walk leaves the view tree and throws.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
