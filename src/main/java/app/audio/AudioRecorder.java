/*
 * Holds capture settings (16 kHz, 16-bit PCM as format 2, one channel) and starts recording on a
 * single background thread. Other media is paused first.
 */
package app.audio;

import android.media.AudioRecord;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import helper.DelayedTask;
import app.toast.ToastUtils;

public final class AudioRecorder {
    public int audioFormat = 2;
    public int bufferSize;
    public int channelConfig = 1;
    public int channelCount = 1;
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public AudioRecordCallback listener;
    public int sampleRate = 16000;
    public AudioRecord recorder;
    public volatile boolean running;

    public AudioRecorder() {
        // The buffer size is computed once from the field defaults, so later changes to sampleRate
        // or format don't update it.
        this.bufferSize = AudioRecord.getMinBufferSize(this.sampleRate, this.channelConfig, this.audioFormat);
    }

    public final synchronized void startRecording() {
        // The synchronized check of the volatile flag makes repeated calls no-ops until running is
        // cleared.
        if (this.running) {
            return;
        }
        AudioFocusHelper.sendMediaKeyPress(ToastUtils.context);
        this.running = true;
        this.executor.execute(new DelayedTask(29, this));
    }
}
