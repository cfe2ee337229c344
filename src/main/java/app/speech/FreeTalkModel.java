/*
 * Holds the state of one free-talk recognition session: the ASR engine, audio recorder, a
 * one-second timer, and listeners for state, results, errors, duration and volume. mode chooses
 * the helper tasks. Mode 0 starts through CallbackRunnable and stops or ticks through AsrStopTask,
 * while other modes use BackgroundTask case 0 and AsrStopTask2. Start and stop work go to one
 * single-thread executor, so they run in the order submitted. The running flag blocks a second
 * start until a stop or a failed start clears it.
 */
package app.speech;

import com.iflytek.sparkchain.core.asr.ASR;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;

import app.audio.AudioRecorder;
import app.audio.FeatureLog;
import camera.CallbackRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class FreeTalkModel {

    public final int mode;
    public ASR asr;
    public final AudioRecorder buffer;
    public ScheduledExecutorService timer;
    public int elapsed;
    /**
     * Volatile because executor-thread tasks clear it, while start() reads it on the caller's
     * thread.
     */
    public volatile boolean running;
    /**
     * A single thread means a stop queued right after a start runs only once the engine has been
     * built.
     */
    public final ExecutorService executor;
    public final MtModel helper;
    public ValueCallback3 stateListener;
    public ValueCallback3 rtasrListener;
    public ValueCallback3 errorListener;
    public ValueCallback3 durationListener;
    public ValueCallback3 volumeListener;

    public FreeTalkModel(int mode) {
        this.mode = mode;
        // Mode 1 gives MtModel argument 1; every other mode gives 0.
        this.helper = new MtModel(mode != 1 ? 0 : 1);
        this.buffer = new AudioRecorder();
        this.executor = Executors.newSingleThreadExecutor();
    }

    // 保存 start 时的参数
    public String language;
    public String sessionId;

    public final void notifyResult(RTASRData data) {
        // Both branches log and then forward to rtasrListener if one is set, so mode does not
        // change the result here.
        switch (mode) {
            default: {
                FeatureLog.logDebug("FreeTalkModelImplIf", "notifyRTASRData " + data);
                final ValueCallback3 listener = this.rtasrListener;
                if (listener != null) {
                    listener.onResult(data);
                }
                break;
            }
            case 0: {
                FeatureLog.logDebug("FreeTalkModelImplIf", "notifyRTASRData " + data);
                final ValueCallback3 listener = this.rtasrListener;
                if (listener != null) {
                    listener.onResult(data);
                }
                break;
            }
        }
    }

    public String sourceName;
    public boolean useCantonese;

    /**
     * Both branches forward to stateListener if set; mode makes no difference.
     */
    public final void notifyState(boolean b) {
        switch (mode) {
            default: {
                final ValueCallback3 listener = this.stateListener;
                if (listener != null) {
                    listener.onResult(b);
                }
                break;
            }
            case 0: {
                final ValueCallback3 listener = this.stateListener;
                if (listener != null) {
                    listener.onResult(b);
                }
                break;
            }
        }
    }

    /**
     * Both branches forward to errorListener if set; mode makes no difference.
     */
    public final void notifyError(ErrorMsg data) {
        switch (mode) {
            default: {
                final ValueCallback3 listener = this.errorListener;
                if (listener != null) {
                    listener.onResult(data);
                }
                break;
            }
            case 0: {
                final ValueCallback3 listener = this.errorListener;
                if (listener != null) {
                    listener.onResult(data);
                }
                break;
            }
        }
    }

    private synchronized void startSession(String sessionId, String languageFrom, boolean hasCantonese, String languageTo) {
        // A call while a session is running is ignored silently, without calling any listener.
        if (running) return;

        // The parameters are saved before the task is queued, so they are in place by the time it
        // runs.
        language = languageFrom;
        sourceName = languageTo;
        useCantonese = hasCantonese;
        this.sessionId = sessionId;

        // Set before queuing, so a second start() arriving before the engine exists is already
        // rejected.
        running = true;
        elapsed = 0;

        executor.execute(new CallbackRunnable(this, languageFrom, languageTo, 29));
    }

    private synchronized void startSessionSecondary(String sessionId, String languageFrom, boolean hasCantonese, String languageTo) {
        if (running) return;

        language = languageFrom;
        sourceName = languageTo;
        useCantonese = hasCantonese;
        this.sessionId = sessionId;

        running = true;
        elapsed = 0;

        // 交给后台线程构建 ASR 引擎
        executor.execute(new BackgroundTask(
                this, languageFrom, languageTo, 0));
    }

    /**
     * Queued rather than run inline, so it runs after any pending start task and finds host.asr
     * set.
     */
    public final void stopAsync() {
        switch (mode) {
            default: {
                executor.execute(new AsrStopTask2(this, 0));
                break;
            }
            case 0: {
                executor.execute(new AsrStopTask(this, 0));
                break;
            }
        }
    }

    /**
     * Synchronized here and in the helpers; Java locks are reentrant, so the nested call does not
     * block.
     */
    public final synchronized void start(String sessionId, String languageFrom, boolean hasCantonese, String languageTo) {
        switch (mode) {
            default: {
                startSessionSecondary(sessionId, languageFrom, hasCantonese, languageTo);
                break;
            }
            case 0: {
                startSession(sessionId, languageFrom, hasCantonese, languageTo);
                break;
            }
        }
    }

    /**
     * The old timer is shut down before being replaced, so repeated calls do not leave two
     * tickers. The first tick runs at once, then one second after each previous tick ends.
     */
    public final void scheduleTimer() {
        switch (mode) {
            default: {
                ExecutorService current = timer;
                if (current != null && !current.isShutdown()) {
                    timer.shutdown();
                }
                timer = Executors.newScheduledThreadPool(1);
                timer.scheduleWithFixedDelay(new AsrStopTask2(this, 1), 0, 1, TimeUnit.SECONDS);
                break;
            }
            case 0: {
                ExecutorService current = timer;
                if (current != null && !current.isShutdown()) {
                    timer.shutdown();
                }
                timer = Executors.newScheduledThreadPool(1);
                timer.scheduleWithFixedDelay(new AsrStopTask(this, 1), 0, 1, TimeUnit.SECONDS);
                break;
            }
        }
    }

    /**
     * Shutting down stops future ticks; the timer reference is kept, and scheduleTimer replaces
     * it.
     */
    public final void stopTimer() {
        switch (mode) {
            default: {
                ExecutorService current = timer;
                if (current != null && !current.isShutdown()) {
                    timer.shutdown();
                }
                break;
            }
            case 0: {
                ExecutorService current = timer;
                if (current != null && !current.isShutdown()) {
                    timer.shutdown();
                }
                break;
            }
        }
    }

}
