/*
 * Runs a real-time speech recognition session with translation in one of two modes, chosen in the
 * constructor. Most methods switch on mode but do the same work in both branches. The branches
 * differ in the translator mode, the start task, the task classes queued for stopping and timing,
 * and the log tag. Start and stop work runs on a single-thread executor, so it runs in submission
 * order, off the caller's thread. The started flag blocks overlapping sessions and is cleared by
 * RtasrTask's stop branch or by RtasrOverseaCallbacks. A one-second timer accumulates
 * elapsedMillis for the duration listener, and optional PCM writing goes to a cache file.
 */
package app.speech;

import app.audio.AudioFocusHelper;
import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import app.core2.RtasrSessionTask;
import app.toast.ToastUtils;
import app.viewmodel.LiveDataCallback;

import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 对话语音识别
 */
public final class RtasrModel2 implements SpeechService {
    /**
     * There is one worker thread, so start and stop tasks never overlap and run in order; once
     * stop() shuts it down it accepts no more tasks.
     */
    public final ExecutorService executor;
    /**
     * Built with mode 1 when mode is 1 and mode 0 otherwise; RtasrOverseaCallbacks sends state-2
     * sentences to it.
     */
    public final MtModel translator;

    public final int mode; // 0 = RTASRModelImplIf, 1 = RTASRModelImplIfOversea

    /**
     * Volatile because callbacks and worker tasks on other threads clear it; it is true from a
     * start request until the session ends.
     */
    public volatile boolean started;
    public volatile boolean reconnecting;
    public String language;
    public String translationLanguage;
    public boolean needTranslate;
    public String role;


    /**
     * The recorder state whose running flag isRunning reports; this is separate from started.
     */
    public final AudioRecorder state;
    public RTASR client;
    /**
     * The most recent result stored by RtasrOverseaCallbacks, which republishes it with state 3
     * when the session ends.
     */
    public RTASRData lastData;
    /**
     * The recorded duration in milliseconds; each timer tick adds to it and RtasrTask's stop
     * branch resets it to 0.
     */
    public long elapsedMillis;
    /**
     * The time of the previous tick; each tick adds the gap since it to elapsedMillis.
     */
    public long lastTickMillis;
    public ScheduledExecutorService timer;

    public ValueCallback2 resultListener;
    public ValueCallback2 durationListener;

    public FileOutputStream pcmOutput;
    public ValueCallback2 errorListener;
    public ValueCallback2 endListener;

    /**
     * Modes other than 1 get translator mode 0; both get a new recorder state and their own
     * single-thread executor.
     */
    public RtasrModel2(int mode) {
        this.mode = mode;
        if (mode != 1) {
            translator = new MtModel(0);
            state = new AudioRecorder();
            executor = Executors.newSingleThreadExecutor();
        } else {
            translator = new MtModel(1);
            state = new AudioRecorder();
            executor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Does nothing while a session is started. started is set before the start task is queued, so
     * a second request made while that task still waits is also ignored.
     */
    private synchronized void startSession(String myRole, String lang, boolean translate, String targetLang) {
        if (started) return;

        // Audio focus is requested on the caller's thread before any work is queued; stop() gives
        // it up.
        AudioFocusHelper.requestSilentAudioFocus(ToastUtils.context);

        language = lang;
        translationLanguage = targetLang;
        needTranslate = translate;
        role = myRole;
        started = true;
        reconnecting = false;

        executor.execute(new StartTask(this, lang, targetLang, myRole, translate, 1));
    }

    /**
     * Same guard and bookkeeping as startSession, but it queues an RtasrSessionTask instead of a
     * StartTask.
     */
    private synchronized void startOversea(String role, String language, boolean needTranslate, String translationLanguage) {
        if ((started)) return;

        AudioFocusHelper.requestSilentAudioFocus(ToastUtils.context);
        this.language = language;
        this.translationLanguage = translationLanguage;
        this.needTranslate = needTranslate;
        this.role = role;
        started = true;

        reconnecting = false;
        executor.execute(new RtasrSessionTask(this, language, translationLanguage, role, 7));
    }

    // Shared stop() — tears the session down in both modes

    @Override
    public final void stop() {
        switch (mode) {
            case 0:
                // The stop task is queued before shutdown(), and an ExecutorService still runs
                // tasks submitted before shutdown, so teardown happens on the worker. A later
                // start that gets past the started guard fails in execute with
                // RejectedExecutionException.
                start();
                stopTimer();
                executor.shutdown();
                // With the listener gone, notifyResult drops results that arrive after stop.
                resultListener = null;
                AudioFocusHelper.abandonAudioFocus(ToastUtils.context);
                break;
            default:
                start();
                stopTimer();
                executor.shutdown();
                resultListener = null;
                AudioFocusHelper.abandonAudioFocus(ToastUtils.context);
                break;
        }
    }

    @Override
    public final void setListener(ValueCallback2 listener) {
        switch (mode) {
            case 0: {
                this.resultListener = listener;
                return;
            }
            default: {
                this.resultListener = listener;
                return;
            }
        }
    }

    // Queues the stop task on the worker thread
    @Override
    public final void start() {
        switch (mode) {
            case 0: {
                executor.execute(new RtasrTimerTask(this, 0));
                return;
            }
            default: {
                // In this branch the queued task is RtasrTask's mode-0 teardown.
                executor.execute(new RtasrTask(this, 0));
                return;
            }
        }
    }

    @Override
    public final boolean isRunning() {
        // Reports the recorder's running flag, which the stop task clears; isBusy reports started
        // instead.
        switch (mode) {
            case 0: {
                return state.running;
            }
            default: {
                return state.running;
            }
        }
    }

    /**
     * Starts a session with the given role and languages through startSession in mode 0 or
     * startOversea otherwise.
     */
    @Override
    public final synchronized void uploadAudio(String role, String language, boolean needTranslate, String translationLanguage) {
        switch (mode) {
            case 0: {
                startSession(role, language, needTranslate, translationLanguage);
                return;
            }
            default: {
                startOversea(role, language, needTranslate, translationLanguage);
                return;
            }
        }
    }

    @Override
    public final boolean isBusy() {
        switch (mode) {
            case 0: {
                return started;
            }
            default: {
                return started;
            }
        }
    }

    /**
     * The callback given here becomes errorListener, which receives the ErrorMsg values passed to
     * notifyError.
     */
    @Override
    public final void setHistoryListener(LiveDataCallback callback) {
        switch (mode) {
            case 0: {
                this.errorListener = callback;
                return;
            }
            default: {
                this.errorListener = callback;
                return;
            }
        }
    }

    /**
     * The listener given here receives elapsedMillis from notifyDuration on each timer tick.
     */
    @Override
    public final void setTextListener(ValueCallback2 listener) {
        switch (mode) {
            case 0: {
                this.durationListener = listener;
                return;
            }
            default: {
                this.durationListener = listener;
                return;
            }
        }
    }

    /**
     * Closes the PCM stream and forgets it; with no stream open this does nothing, and if close
     * throws, the error is logged and pcmOutput keeps the old stream.
     */
    public final void closePcmOutput() {
        switch (mode) {
            case 0: {
                OutputStream outputStream = this.pcmOutput;
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        this.pcmOutput = null;
                        FeatureLog.logDebug("RTASRModelImplIf", "closePcmOutputStream");
                        return;
                    } catch (IOException e) {
                        FeatureLog.logDebug("RTASRModelImplIf", "closePcmOutputStream error " + e.getMessage());
                        return;
                    }
                }
                return;
            }
            default: {
                OutputStream outputStream = this.pcmOutput;
                if (outputStream != null) {
                    try {
                        outputStream.close();
                        this.pcmOutput = null;
                        FeatureLog.logDebug("RTASRModelImplIfOversea", "closePcmOutputStream");
                        return;
                    } catch (IOException e) {
                        FeatureLog.logDebug("RTASRModelImplIfOversea", "closePcmOutputStream error " + e.getMessage());
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Both modes use the same file in the app cache directory, and each open truncates it, so only
     * the latest recording remains. An open failure is logged and leaves pcmOutput unchanged.
     */
    public final void openPcmOutput() {
        switch (mode) {
            case 0: {
                File file = new File(ToastUtils.context.getCacheDir(), "temp_record_audio.pcm");
                try {
                    this.pcmOutput = new FileOutputStream(file);
                    FeatureLog.logDebug("RTASRModelImplIf", "initPcmOutputStream");
                    return;
                } catch (IOException e) {
                    FeatureLog.logError("RTASRModelImplIf", "initPcmOutputStream error " + e.getMessage());
                    return;
                }
            }
            default: {
                File file = new File(ToastUtils.context.getCacheDir(), "temp_record_audio.pcm");
                try {
                    this.pcmOutput = new FileOutputStream(file);
                    FeatureLog.logDebug("RTASRModelImplIfOversea", "initPcmOutputStream");
                    return;
                } catch (IOException e) {
                    FeatureLog.logError("RTASRModelImplIfOversea", "initPcmOutputStream error " + e.getMessage());
                    return;
                }
            }
        }
    }

    /**
     * Delivered on the calling thread; with no listener the message is dropped.
     */
    public final void notifyError(ErrorMsg msg) {
        switch (mode) {
            case 0: {
                ValueCallback2 cb = this.errorListener;
                if (cb != null) cb.onResult(msg);
                return;
            }
            default: {
                ValueCallback2 cb = this.errorListener;
                if (cb != null) cb.onResult(msg);
                return;
            }
        }
    }

    /**
     * A null result is ignored; otherwise it is logged and passed to resultListener, which stop()
     * clears.
     */
    public final void notifyResult(RTASRData rtasrData) {
        switch (mode) {
            case 0: {
                if (rtasrData != null) {
                    FeatureLog.logDebug("RTASRModelImplIf", "notifyRTASRData " + rtasrData);
                    ValueCallback2 cb = this.resultListener;
                    if (cb != null) cb.onResult(rtasrData);
                    return;
                }
                return;
            }
            default: {
                if (rtasrData != null) {
                    FeatureLog.logDebug("RTASRModelImplIfOversea", "notifyRTASRData " + rtasrData);
                    ValueCallback2 cb = this.resultListener;
                    if (cb != null) cb.onResult(rtasrData);
                    return;
                }
                return;
            }
        }
    }

    public final void notifyDuration() {
        switch (mode) {
            case 0: {
                ValueCallback2 cb = this.durationListener;
                if (cb != null) cb.onResult(elapsedMillis);
                return;
            }
            default: {
                ValueCallback2 cb = this.durationListener;
                if (cb != null) cb.onResult(elapsedMillis);
                return;
            }
        }
    }

    public final void setEndListener(ValueCallback2 listener) {
        switch (mode) {
            case 0: {
                this.endListener = listener;
                return;
            }
            default: {
                this.endListener = listener;
                return;
            }
        }
    }

    /**
     * Shuts any running timer down first so that only one ticks, then ticks every second starting
     * at once. In the RtasrTask branch the first tick adds now minus lastTickMillis, so
     * lastTickMillis must hold the start time beforehand; for example, 10000 and a tick at 11002
     * add 1002 ms.
     */
    public final void startTimer() {
        switch (mode) {
            case 0: {
                ExecutorService service = this.timer;
                if (service != null && !service.isShutdown()) {
                    this.timer.shutdown();
                }
                ScheduledExecutorService pool = Executors.newScheduledThreadPool(1);
                this.timer = pool;
                pool.scheduleWithFixedDelay(
                        new RtasrTimerTask(this, 1), 0L, 1L, TimeUnit.SECONDS);
                return;
            }
            default: {
                ExecutorService service = this.timer;
                if (service != null && !service.isShutdown()) {
                    this.timer.shutdown();
                }
                ScheduledExecutorService pool = Executors.newScheduledThreadPool(1);
                this.timer = pool;
                // RtasrTask.run() updates lastTickMillis, accumulates elapsedMillis, notifies
                pool.scheduleWithFixedDelay(
                        new RtasrTask(this, 1), 0L, 1L, TimeUnit.SECONDS);
                return;
            }
        }
    }

    /**
     * shutdown() cancels later periodic ticks but lets a running one finish; the field is not
     * cleared, and the isShutdown check makes repeat calls no-ops.
     */
    public final void stopTimer() {
        switch (mode) {
            case 0: {
                ExecutorService service = this.timer;
                if (service != null && !service.isShutdown()) {
                    this.timer.shutdown();
                    return;
                }
                return;
            }
            default: {
                ExecutorService service = this.timer;
                if (service != null && !service.isShutdown()) {
                    this.timer.shutdown();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Writes the first len bytes of data. It does nothing when no stream is open, and write
     * failures are logged instead of thrown.
     */
    public final void writePcm(int len, byte[] data) {
        switch (mode) {
            case 0: {
                OutputStream outputStream = this.pcmOutput;
                if (outputStream != null) {
                    try {
                        outputStream.write(data, 0, len);
                        return;
                    } catch (IOException e) {
                        FeatureLog.logError("RTASRModelImplIf", "writePcmData error " + e.getMessage());
                        return;
                    }
                }
                return;
            }
            default: {
                OutputStream outputStream = this.pcmOutput;
                if (outputStream != null) {
                    try {
                        outputStream.write(data, 0, len);
                        return;
                    } catch (IOException e) {
                        FeatureLog.logError("RTASRModelImplIfOversea", "writePcmData error " + e.getMessage());
                        return;
                    }
                }
                return;
            }
        }
    }
}
