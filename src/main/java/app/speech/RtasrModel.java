/*
 * Speech service that records audio, streams it to an AST session and plays the speech that comes
 * back. Start and stop work is queued as StartTask and StopTask on a single-thread work executor,
 * so it runs in the order requested. A one-second scheduled timer runs StopTask in tick mode to
 * add to elapsedMs and report it. The running flag prevents overlapping sessions: uploadAudio sets
 * it, and stopping, a failed start, an error or end-of-stream clears it. Results reach
 * dataListener through notifyData, errors reach errorListener and elapsed time reaches
 * timeListener.
 */
package app.speech;

import android.media.AudioRecord;

import com.iflytek.sparkchain.core.ast.AST;
import com.sparkchain.audio.AudioEncoder;
import com.selviro.ai.data.RTASRData;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import player.AudioPlayer;
import app.toast.ToastUtils;
import app.audio.AudioFocusHelper;
import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.viewmodel.LiveDataCallback;

public final class RtasrModel implements SpeechService
{
    public volatile boolean finished;

    /**
     * Time of the last timer tick or successful session start; StopTask adds the gap since then to
     * elapsedMs.
     */
    public long lastTime;

    public final AudioPlayer ttsPlayer;

    public final AudioEncoder encoder;

    public final ExecutorService workExecutor;

    public final ExecutorService callbackExecutor;

    /**
     * Elapsed session time in milliseconds; reset to 0 when a session stops.
     */
    public long elapsedMs;

    public final AudioRecorder recorder;

    public ScheduledExecutorService timer;

    public FileOutputStream pcmStream;

    public ValueCallback2 timeListener;

    public final MtModel segmentCache;

    public volatile boolean running;

    /**
     * Last final text result, waiting for its translation to be attached.
     */
    public RTASRData pendingData;

    public ValueCallback2 errorListener;

    public AST ast;

    public ValueCallback2 dataListener;

    /**
     * ttsActive gates playing the received speech; ttsEnabled decides whether speech synthesis is
     * requested when a session starts.
     */
    public boolean ttsActive;

    public boolean ttsEnabled;

    @Override
    public final void stop() {
        // Stops the current session before releasing the executors and audio resources.
        start();
        ScheduledExecutorService timerService = timer;
        if (timerService != null) {
            boolean shutdown = timerService.isShutdown();
            if (!shutdown) {
                timer.shutdown();
            }
        }

        // shutdown still runs tasks already queued, so the stop task submitted above completes
        // before the executor ends.
        workExecutor.shutdown();
        callbackExecutor.shutdown();
        dataListener = null;
        AudioFocusHelper.abandonAudioFocus(ToastUtils.context);
        encoder.b();
        ttsPlayer.release();
    }

    @Override
    public final void setListener(ValueCallback2 listener) {
        dataListener = listener;
    }

    @Override
    public final void start() {
        // start() queues a mode-0 StopTask, so calling it ends the current session rather than
        // beginning one.
        StopTask task = new StopTask(this, 0);
        workExecutor.execute(task);
    }

    @Override
    public final boolean isRunning() {
        // Reports the recorder's flag, while isBusy reports the session flag; the two differ while
        // start work is queued but not yet run.
        return recorder.running;
    }

    @Override
    public final synchronized void uploadAudio(String sessionId, String language, boolean translate, String translateLang) {
        // Because the method holds the monitor, checking and setting running together lets only
        // one call start a session.
        boolean busy = running;
        if (busy) {
            return;
        }

        AudioFocusHelper.requestSilentAudioFocus(ToastUtils.context);
        AudioPlayer tts = ttsPlayer;
        tts.enabled = true;
        // The player shares the recorder's audio session id, or 0 when there is no AudioRecord.
        int audioSessionId = 0;
        AudioRecord audioRecord = recorder.recorder;
        if (audioRecord != null) {
            audioSessionId = audioRecord.getAudioSessionId();
        }

        tts.sessionId = audioSessionId;
        ttsPlayer.start();
        // Set before queuing, so a second call returns at once even before the start task runs.
        running = true;
        finished = false;
        StartTask task = new StartTask(this, sessionId, language, translateLang, translate, 0);
        workExecutor.execute(task);
    }

    @Override
    public final boolean isBusy() {
        return running;
    }

    @Override
    public final void setHistoryListener(LiveDataCallback listener) {
        // The history listener is stored as errorListener and receives ErrorMsg values.
        errorListener = listener;
    }

    @Override
    public final void setTextListener(ValueCallback2 listener) {
        // The text listener is stored as timeListener and receives elapsed milliseconds.
        timeListener = listener;
    }

    public final void closePcmStream() {
        OutputStream stream = pcmStream;
        if (stream == null) {
            return;
        }

        try {
            stream.close();
            // Reset only after a successful close; after an IOException the field keeps the old
            // stream.
            pcmStream = null;
            FeatureLog.logDebug("RTASRModelImplAST", "closePcmOutputStream");
        } catch (IOException e) {
            FeatureLog.logDebug("RTASRModelImplAST", "closePcmOutputStream error " + e.getMessage());
        }
    }

    public final void notifyData(RTASRData data) {
        if (data == null) {
            return;
        }

        FeatureLog.logDebug("RTASRModelImplAST", "notifyRTASRData " + data);
        ValueCallback2 listener = dataListener;
        if (listener != null) {
            listener.onResult(data);
        }

    }

    public final void startTimer() {
        ScheduledExecutorService timerService = timer;
        if (timerService != null) {
            boolean shutdown = timerService.isShutdown();
            if (!shutdown) {
                timer.shutdown();
            }
        }

        // Any earlier timer is shut down first, so only one timer ticks.
        ScheduledExecutorService newTimer = Executors.newScheduledThreadPool(1);
        timer = newTimer;
        StopTask tick = new StopTask(this, 1);
        TimeUnit unit = TimeUnit.SECONDS;
        // The first tick runs at once, and each later one runs one second after the previous one
        // finishes.
        newTimer.scheduleWithFixedDelay(tick, 0L, 1L, unit);
    }

    public RtasrModel() {
        AudioRecorder audioRecorder = new AudioRecorder();
        recorder = audioRecorder;
        // channelCount is passed as the first AudioRecord constructor argument, the audio source.
        audioRecorder.channelCount = 7;
        if (audioRecorder.recorder == null) {
            audioRecorder.recorder = new AudioRecord(audioRecorder.channelCount, audioRecorder.sampleRate, audioRecorder.channelConfig, audioRecorder.audioFormat, audioRecorder.bufferSize);
        }
        segmentCache = new MtModel(0);
        workExecutor = Executors.newSingleThreadExecutor();
        callbackExecutor = Executors.newSingleThreadExecutor();
        ttsEnabled = true;
        ttsActive = true;
        encoder = new AudioEncoder();
        ttsPlayer = new AudioPlayer();
    }
}
