/*
 * Static helpers that make other apps' audio pause before this app plays or records.
 * sendMediaKeyPress dispatches a media pause key, and requestSilentAudioFocus takes focus by
 * playing a bundled silent clip. Both return at once unless music is already active. One shared
 * audioFocusRequest is used both to request and to abandon focus, so abandonAudioFocus releases
 * exactly the request made earlier.
 */
package app.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.velbevan.audio.R;

import app.core.AudioFocusListener;

public abstract class AudioFocusHelper {
    /**
     * Built once at class load: transient focus gain (2), media usage (1), music content (2).
     * Abandoning focus only matches when this same instance is passed back.
     */
    public static final AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(2).setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).build()).setOnAudioFocusChangeListener(new AudioFocusListener(1)).build();

    // Sends a media pause key press while other audio is playing.
    public static void sendMediaKeyPress(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        if (!audioManager.isMusicActive()) {
            return;
        }
        // Action 0 is down and 1 is up, for keycode 127 (media pause). Both are dispatched so the
        // receiver sees one full key press.
        KeyEvent down = new KeyEvent(0, 127);
        KeyEvent up = new KeyEvent(1, 127);
        audioManager.dispatchMediaKeyEvent(down);
        audioManager.dispatchMediaKeyEvent(up);
    }

    public static void abandonAudioFocus(Context context) {
        // A null context is ignored rather than failing the caller.
        if (context == null) {
            return;
        }
        ((AudioManager) context.getSystemService("audio")).abandonAudioFocusRequest(audioFocusRequest);
    }

    // Takes audio focus from other players by playing a short silent clip.
    public static void requestSilentAudioFocus(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        if (!audioManager.isMusicActive()) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, R.raw.silence);
        player.setLooping(false);
        // Focus is requested before start. Completion type 0 then stops and releases the player
        // once the clip ends.
        audioManager.requestAudioFocus(audioFocusRequest);
        player.start();
        player.setOnCompletionListener(new PlaybackCompletionListener(0, player));
    }
}
