package helper;

import android.media.AudioRecord;

import android.widget.TextView;

import app.audio.AudioRecordCallback;
import app.audio.AudioRecorder;
import app.ui.dialog.LoadingDialog;

/**
 * Runnables chosen by id (merged lambdas), posted or run later by their owners.
 * 28: shows a LoadingDialog's current message in its text view (run on the UI thread).
 * 29: AudioRecorder's capture loop, run on its executor: records from the microphone while the
 * recorder is running and hands every buffer and its level to the recorder's listener.
 */
public final class DelayedTask implements Runnable {
    public final int id;
    public final Object target;

    public DelayedTask(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void run() {
        switch (id) {
            case 28: {
                LoadingDialog dialog = (LoadingDialog) target;
                if (dialog.binding != null) {
                    ((TextView) dialog.binding.fourth).setText(dialog.message);
                }
                return;
            }
            case 29:
                captureAudio((AudioRecorder) target);
                return;
            default:
                throw new IllegalStateException("DelayedTask: no task for id " + id);
        }
    }

    private static void captureAudio(AudioRecorder recorder) {
        // getMinBufferSize answers a negative error code when the format is not supported.
        int bufferSize = recorder.bufferSize > 0 ? recorder.bufferSize : 1280;
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(1, recorder.sampleRate, recorder.channelConfig, recorder.audioFormat, bufferSize);
        } catch (RuntimeException e) {
            recorder.running = false;
            return;
        }
        recorder.recorder = audioRecord;
        AudioRecordCallback listener = recorder.listener;
        try {
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                return;
            }
            audioRecord.startRecording();
            if (listener != null) {
                listener.onRecordStart();
            }
            byte[] buffer = new byte[bufferSize];
            while (recorder.running) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                if (listener != null) {
                    listener.onAudioData(read, buffer);
                    listener.onAmplitude(level(buffer, read));
                }
            }
        } finally {
            recorder.running = false;
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
                // never started
            }
            audioRecord.release();
            recorder.recorder = null;
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    /** The level of 16-bit little-endian PCM in dB: 10 * log10 of the mean square sample. */
    private static double level(byte[] data, int size) {
        long sum = 0L;
        int samples = size / 2;
        for (int i = 0; i + 1 < size; i += 2) {
            int sample = (short) ((data[i] & 0xFF) | (data[i + 1] << 8));
            sum += (long) sample * sample;
        }
        if (samples == 0 || sum == 0L) {
            return 0.0;
        }
        return 10.0 * Math.log10((double) sum / samples);
    }
}
