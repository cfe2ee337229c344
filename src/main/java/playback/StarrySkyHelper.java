package playback;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.lzx.starrysky.service.MusicService;

import connection.BindingToken;

import events.ActionCallback;

import app.music.MusicBinder;

import audio.UnregisterTask;

import java.util.ArrayList;
import java.util.WeakHashMap;

public abstract class StarrySkyHelper {

    /**
     * Weak keys, so a bound wrapper is dropped once nothing else refers to it.
     */
    public static final WeakHashMap boundContexts = new WeakHashMap();
    public static final ArrayList interceptors = new ArrayList();

    public static Application application;

    public static int retryCount;

    public static volatile boolean connected;
    public static MusicBinder musicBinder;
    public static boolean paused;
    /** Whether the player starts at app start; App sets it before startup and hands it to Settings2. */
    public static boolean enabled;
    public static ActionCallback playerCallback;
    public static final String cacheDestFileDir = "";
    /**
     * 512 × 1024 × 1024 = 536,870,912 bytes (512 MiB), which also fits in an int.
     */
    public static final long cacheMaxSize = 512 * 1024 * 1024L;
    public static final boolean cacheEnabled = true;
    public static ActivityTracker activityTracker = new ActivityTracker();

    public static final UnregisterTask requestTracker = new UnregisterTask();

    public static final MusicServiceConnection serviceConnection = new MusicServiceConnection();

    public static final void bind() {
        ContextWrapper context;
        try {
            // Skipped when already connected or before application is set, so repeated calls never
            // bind twice.
            if (connected || application == null) {
                return;
            }
            context = new ContextWrapper(application);
            boolean bound = context.bindService(new Intent(context, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            // Only a bind the system accepted is recorded.
            if (bound == true) {
                boundContexts.put(context, serviceConnection);
                new BindingToken(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets go of the audio focus the StarrySky player holds, so another player's media session can
     * take the media keys; the player keeps its song and state. Does nothing before the service is
     * connected.
     */
    public static final void release() {
        if (!connected) {
            return;
        }
        app.playback.PlayerSongHolder playback = util.StringUtils.getPlaybackViewModel().pipeline.getPlayback();
        if (playback != null) {
            playback.focusManager.abandonFocus();
        }
    }
}
