package app.bluetooth;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The phone-side ring of the find-device screen: a looping ring on the music stream (3). The
 * caller raises the volume after saving it in savedVolume and sets ringing; stop restores it.
 */
public final class SessionManager {
    public final AudioManager audioManager;
    /** Listeners told when the ring starts; none are registered at present. */
    public final ArrayList items = new ArrayList();
    public MediaPlayer mediaPlayer;
    public int savedVolume;
    public boolean ringing;

    public SessionManager() {
        // The AudioManager is looked up once, at construction, from the app context.
        this.audioManager = (AudioManager) ContextUtil.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Builds the looping player on the default ringtone once; later calls reuse it.
     */
    public final void prepare() throws IOException {
        // Does nothing while a player exists. After stop releases it, the next call builds a new
        // one.
        if (this.mediaPlayer != null) {
            return;
        }
        Context context = ContextUtil.getAppContext();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        MediaPlayer player = new MediaPlayer();
        // Set before prepare so the ring plays on the music stream, whose volume the caller raises
        // and stop restores.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDataSource(context, uri);
        player.setLooping(true);
        // This prepare is synchronous. If setDataSource or prepare throws, mediaPlayer stays null
        // and the next call tries again.
        player.prepare();
        this.mediaPlayer = player;
    }

    /**
     * Stops and releases the player and puts back the volume saved when the ring started; does
     * nothing when not ringing.
     */
    public final void stop() {
        // This guard keeps savedVolume from being written back when no ring was started.
        if (!this.ringing) {
            return;
        }
        LogUtil.info("RingSession", "stop");
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            this.mediaPlayer = null;
        }
        // Flag 0 changes the volume without showing any volume UI.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.savedVolume, 0);
        this.ringing = false;
    }
}
