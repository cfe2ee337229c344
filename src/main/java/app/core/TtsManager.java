/*
 * Plays text as speech one clip at a time through OnlineTTS and an AudioPlayer, reporting start
 * and end to listeners. speak and speakIfIdle hand work to a single-thread executor as a
 * TtsQueueTask. playTts and playNext start a clip only when nothing is playing. The playing flag,
 * the current OnlineTTS and the queue are shared state, changed under this object's monitor, and
 * stop clears them. Start and end events go to three audiences: the listener set, a listener
 * registered for the clip's tag, and the one screen listener.
 */
package app.core;

import android.text.TextUtils;

import app.audio.AudioFocusHelper;
import app.audio.FeatureLog;
import app.language.LanguageLists;
import player.AudioPlayer;

import com.iflytek.sparkchain.core.tts.OnlineTTS;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.toast.ToastUtils;

public final class TtsManager {
    /**
     * Output device that is started before each synthesis and stopped on a failed start or on
     * stop. Its minBufferSize is passed to the result callback.
     */
    public final AudioPlayer player = new AudioPlayer();
    /**
     * A single worker thread, so queued speech work runs in the order it was submitted.
     */
    public final ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    /**
     * Pending TtsTask clips, which playNext takes from the head.
     */
    public final LinkedList queue = new LinkedList();
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    /**
     * Listeners keyed by tag. Each hears only the events for its own tag, apart from the broadcast
     * end in notifyPlayEnd.
     */
    public final ConcurrentHashMap tagListeners = new ConcurrentHashMap();
    public OnlineTTS tts;
    /**
     * Set by playTts; in this class it is cleared only by a failed start or by stop. While it is
     * true, playTts and playNext do nothing and speakIfIdle drops new text.
     */
    public volatile boolean playing;
    /** The one screen-level listener; a screen clears it (null) when it goes away. */
    public volatile PlayListener listener;

    public final synchronized void addListener(PlayListener playListener) {
        if (playListener != null) {
            this.listeners.add(playListener);
        }
    }

    /**
     * Notifies the listener set first, then the tag listener, then the screen listener. The tag
     * must not be null, because ConcurrentHashMap.get rejects null keys.
     */
    public final synchronized void notifyPlayEnd(String str) {
        FeatureLog.logDebug("TTSManager", "notifyPlayEnd tag = " + str);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((PlayListener) it.next()).onPlayEnd(str);
        }
        PlayListener playListener = (PlayListener) this.tagListeners.get(str);
        if (playListener != null) {
            playListener.onPlayEnd(str);
        }
        PlayListener screenListener = this.listener;
        if (screenListener != null) {
            screenListener.onPlayEnd(str);
        }
        // "TTSManager" is the tag stop uses when it is given null. Every tag listener then hears
        // an end under its own tag, so stop(null) reaches all of them.
        if ("TTSManager".equals(str)) {
            for (Map.Entry entry : (Set<Map.Entry>) this.tagListeners.entrySet()) {
                ((PlayListener) entry.getValue()).onPlayEnd((String) entry.getKey());
            }
        }
    }

    public final synchronized void notifyPlayStart(String str) {
        FeatureLog.logDebug("TTSManager", "notifyPlayStart tag = " + str);
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((PlayListener) it.next()).onPlayStart(str);
        }
        PlayListener playListener = (PlayListener) this.tagListeners.get(str);
        if (playListener != null) {
            playListener.onPlayStart(str);
        }
        PlayListener screenListener = this.listener;
        if (screenListener != null) {
            screenListener.onPlayStart(str);
        }
    }

    /**
     * Starts a clip only when idle and the text is non-empty; otherwise it logs and returns. With
     * no speaker for the language, it returns before playing is set, and the queue is not
     * advanced. The start is reported before aRun, so listeners see it even when aRun fails at
     * once.
     */
    public final synchronized void playTts(int speed, String tag, String text, String language) {
        String spokesmanByLang = LanguageLists.getSpokesmanByLang(language);
        if (!this.playing && !TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(spokesmanByLang)) {
                FeatureLog.logDebug("TTSManager", "languageSpokesman is null");
                return;
            }
            AudioFocusHelper.sendMediaKeyPress(ToastUtils.context);
            FeatureLog.logDebug("TTSManager", "playTTS tranStr = " + text + " languageSpokesman = " + spokesmanByLang);
            this.player.start();
            this.playing = true;
            OnlineTTS onlineTTS = new OnlineTTS(spokesmanByLang);
            this.tts = onlineTTS;
            FeatureLog.logInfo("TTSManager", "TTS = " + onlineTTS);
            int minBufferSize = this.player.minBufferSize;
            FeatureLog.logDebug("TTSManager", "AudioPlayer getMinBufferSize " + minBufferSize);
            notifyPlayStart(tag);
            onlineTTS.registerCallbacks(new TtsResultCallback(this, minBufferSize, onlineTTS, tag));
            // Requests raw L16 audio at 16000 Hz, with pitch 50 and the caller's speed.
            onlineTTS.auf("audio/L16;rate=16000");
            onlineTTS.aue("raw");
            onlineTTS.pitch(50);
            onlineTTS.speed(speed);
            onlineTTS.bgs(0);
            FeatureLog.logDebug("TTSManager", "tts.arun start");
            int aRun = onlineTTS.aRun(text, tag);
            FeatureLog.logDebug("TTSManager", "tts.arun ret:" + aRun);
            // A non-zero return means synthesis did not start. The player and flag set above are
            // undone, the end is reported and the next queued clip is tried.
            if (aRun != 0) {
                onlineTTS.stop();
                notifyPlayEnd(tag);
                this.player.stop();
                this.playing = false;
                playNext();
            }
            return;
        }
        FeatureLog.logError("TTSManager", "is TTS or text is null");
    }

    public final synchronized void speak(String tag, String text, String language) {
        this.executor.execute(new TtsQueueTask(this, text, language, tag, 0));
    }

    /**
     * Drops the text at once when something is playing; otherwise it queues the text like speak,
     * but with mode 1.
     */
    public final synchronized void speakIfIdle(String tag, String text, String language) {
        if (this.playing) {
            return;
        }
        this.executor.execute(new TtsQueueTask(this, text, language, tag, 1));
    }

    public final synchronized void playNext() {
        // Starts at most one clip. poll removes it from the queue even if playTts then declines to
        // play it.
        if (!this.playing && !this.queue.isEmpty()) {
            TtsTask ttsTask = (TtsTask) this.queue.poll();
            if (ttsTask != null) {
                String tag = ttsTask.tag;
                playTts(ttsTask.speed, tag, ttsTask.text, ttsTask.language);
            }
            return;
        }
        FeatureLog.logError("TTSManager", "is TTS");
    }

    /**
     * Stops the clip being synthesised or played and drops every queued clip. If a clip was
     * playing, its end is reported under tag, or under "TTSManager" (to every listener) when tag is
     * null.
     */
    public final synchronized void stop(String tag) {
        this.queue.clear();
        if (!this.playing) {
            return;
        }
        OnlineTTS onlineTTS = this.tts;
        if (onlineTTS != null) {
            onlineTTS.stop();
        }
        this.player.stop();
        this.playing = false;
        notifyPlayEnd(tag != null ? tag : "TTSManager");
    }

    public final synchronized void setListener(PlayListener playListener) {
        this.listener = playListener;
    }

    public final synchronized void removeListener(PlayListener playListener) {
        if (playListener != null) {
            this.listeners.remove(playListener);
        }
    }

    /**
     * Not synchronized: it only wraps the task in a VoiceTask and queues it on the same single
     * worker that runs speech requests.
     */
    public final void submitTask(VoiceTask task) {
        VoiceTask voiceTask = new VoiceTask(this, 0, task);
        this.executor.execute(voiceTask);
    }
}
