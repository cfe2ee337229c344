package player;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Streams raw 16 kHz mono 16-bit PCM (what the online TTS and the AST engine deliver) to an
 * AudioTrack. Callers start it, write the audio in chunks of at most chunkSize bytes, and then
 * reset (let the written audio play out), stop (drop it at once) or release it.
 */
public final class AudioPlayer {
    public static final int SAMPLE_RATE = 16000;
    public static final int CHANNEL = AudioFormat.CHANNEL_OUT_MONO;
    public static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    public final int minBufferSize;
    /** Largest piece a caller hands to write at once. */
    public final int chunkSize;
    /** Cleared by release; writes are dropped while it is false. A caller sets it again before start. */
    public volatile boolean enabled = true;
    /** Audio session the track joins (e.g. the recorder's); 0 lets the system pick one. */
    public int sessionId;
    private AudioTrack track;

    public AudioPlayer() {
        int size = AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        // getMinBufferSize answers an error code (negative) when the format is not supported.
        minBufferSize = size > 0 ? size : SAMPLE_RATE * 2 / 10;
        chunkSize = minBufferSize;
    }

    private AudioTrack createTrack() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(SAMPLE_RATE)
                .setChannelMask(CHANNEL)
                .setEncoding(ENCODING)
                .build();
        int session = sessionId > 0 ? sessionId : AudioManager.AUDIO_SESSION_ID_GENERATE;
        return new AudioTrack(attributes, format, minBufferSize * 2, AudioTrack.MODE_STREAM, session);
    }

    /** Makes the track when there is none yet (or after release) and starts playing. */
    public synchronized void start() {
        if (track == null || track.getState() != AudioTrack.STATE_INITIALIZED) {
            if (track != null) {
                track.release();
            }
            track = createTrack();
        }
        if (track.getState() == AudioTrack.STATE_INITIALIZED
                && track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
            track.play();
        }
    }

    /** Queues size bytes of data from offset; blocks while the track's buffer is full. */
    public void write(int offset, int size, byte[] data) {
        AudioTrack t;
        synchronized (this) {
            t = track;
            if (!enabled || t == null || data == null || size <= 0) {
                return;
            }
            if (t.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                t.play();
            }
        }
        t.write(data, offset, size);
    }

    /** End of a clip: the audio already written still plays out, then the track stops. */
    public synchronized void reset() {
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.stop();
        }
    }

    /** Stops at once and drops the audio not yet played. */
    public synchronized void stop() {
        if (track != null && track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.pause();
            track.flush();
            track.stop();
        }
    }

    /** Frees the track; a later start makes a new one. */
    public synchronized void release() {
        enabled = false;
        if (track != null) {
            stop();
            track.release();
            track = null;
        }
    }
}
