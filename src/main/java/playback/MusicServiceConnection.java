/*
 * Links the StarrySkyHelper statics to the bound music service. On connection, a MusicBinder is
 * stored in StarrySkyHelper and its released and paused flags are cleared. The cache directory,
 * maximum size and enabled flag are copied onto it, and a LazyDiskCache and PlayerSongHolder are
 * built from them, with the connected flag set last. On disconnection the flag is cleared and
 * StarrySkyHelper.bind is retried, up to three times until a later connection resets the counter.
 */
package playback;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;

import app.common.ActivityUtils;

import app.music.MusicBinder;

import app.playback.PlayerSongHolder;

import app.storage.LazyDiskCache;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicServiceConnection implements ServiceConnection {

    public MusicServiceConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // Any other binder type leaves connected false.
            if (service instanceof MusicBinder) {
                // A successful connection resets the retry budget used by onServiceDisconnected.
                StarrySkyHelper.retryCount = 0;
                MusicBinder musicBinder = (MusicBinder) service;
                StarrySkyHelper.musicBinder = musicBinder;
                if (musicBinder != null) {
                    musicBinder.released = false;
                }
                if (musicBinder != null) {
                    musicBinder.paused = false;
                }
                MusicBinder musicBinder4 = StarrySkyHelper.musicBinder;
                if (musicBinder4 != null) {
                    String cacheDestFileDir = StarrySkyHelper.cacheDestFileDir;
                    long cacheMaxSize = StarrySkyHelper.cacheMaxSize;
                    ActivityUtils.checkParameterNotNull(cacheDestFileDir, "cacheDestFileDir");
                    musicBinder4.callbackHolder = null;
                    musicBinder4.sourceName = cacheDestFileDir;
                    // The binder's position field carries the cache size limit, 512 MiB from
                    // StarrySkyHelper, into the LazyDiskCache built below.
                    musicBinder4.position = cacheMaxSize;
                }
                MusicBinder musicBinder6 = StarrySkyHelper.musicBinder;
                if (musicBinder6 != null) {
                    musicBinder6.ready = StarrySkyHelper.cacheEnabled;
                }
                MusicBinder musicBinder7 = StarrySkyHelper.musicBinder;
                if (musicBinder7 != null) {
                    LazyDiskCache cache = musicBinder7.callbackHolder;
                    Context context = musicBinder7.context;
                    // An existing cache is kept, but the player holder is rebuilt on every
                    // connection.
                    if (cache == null) {
                        musicBinder7.callbackHolder = new LazyDiskCache(context, musicBinder7.sourceName, musicBinder7.position);
                    }
                    musicBinder7.playback = new PlayerSongHolder(context, musicBinder7.callbackHolder, musicBinder7.ready);
                    new ArrayList<>();
                    new HashMap<>();
                    AudioManager audioManager = (AudioManager) context.getSystemService("audio");
                    if (audioManager != null) {
                        audioManager.getStreamMaxVolume(3);
                    }
                    if (audioManager != null) {
                        audioManager.getStreamVolume(3);
                    }
                }
                // If any step above throws, the catch below skips this, and connected stays false.
                StarrySkyHelper.connected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Context context = StarrySkyHelper.application;
        StarrySkyHelper.connected = false;
        // retryCount values 0, 1 and 2 allow a rebind, so three disconnects without a successful
        // reconnect between them use up the retries.
        if (StarrySkyHelper.retryCount < 3) {
            StarrySkyHelper.retryCount++;
            StarrySkyHelper.bind();
        }
    }
}
