/*
 * TTS engine callback tied to one utterance. Each result's PCM bytes are written into the
 * manager's player in pieces of at most chunkSize bytes. A result with status 2 schedules a
 * CallbackRunnable on the manager's executor one second later. On error it stops the engine and
 * player, reports the utterance ended, clears the playing flag and moves on to the next queued
 * item.
 */
package app.core;

import com.iflytek.sparkchain.core.tts.OnlineTTS;
import com.iflytek.sparkchain.core.tts.TTS;
import com.iflytek.sparkchain.core.tts.TTSCallbacks;

import java.util.concurrent.TimeUnit;

import app.audio.FeatureLog;
import camera.CallbackRunnable;

public final class TtsResultCallback implements TTSCallbacks {

    public final TtsManager manager;
    public final int chunkSize;
    public final OnlineTTS tts;
    public final String text;

    public TtsResultCallback(TtsManager ttsManager, int chunkSize, OnlineTTS onlineTTS, String str) {
        this.manager = ttsManager;
        this.chunkSize = chunkSize;
        this.tts = onlineTTS;
        this.text = str;
    }

    @Override
    public final void onError(TTS.TTSError error, Object arg) {
        this.tts.stop();
        this.manager.notifyPlayEnd(this.text);
        FeatureLog.logDebug("TTSManager", "TTS.TTSError error " + error.getCode());
        this.manager.player.stop();
        // playing is cleared before playNext is called, so the next item is started from an idle
        // manager.
        this.manager.playing = false;
        this.manager.playNext();
    }

    @Override
    public final void onResult(TTS.TTSResult result, Object arg) {
        int chunkCount;
        String descStr = (String) arg;
        byte[] pcmBuffer = result.getData();
        int bufLen = pcmBuffer.length;
        // Example: chunkSize 1024 and 2500 bytes give maxChunkLen 1024, chunkCount 3 and
        // lastChunkLen 452, written at offsets 0, 1024 and 2048. An empty buffer or a chunkSize of
        // 0 gives chunkCount 0, so nothing is written. A chunkSize at least the buffer length
        // writes the whole buffer at once.
        int maxChunkLen = Math.min(this.chunkSize, bufLen);
        if (maxChunkLen != 0) {
            if (bufLen % maxChunkLen == 0) {
                chunkCount = bufLen / maxChunkLen;
            } else {
                chunkCount = bufLen / maxChunkLen + 1;
            }
        } else {
            chunkCount = 0;
        }
        int lastIndex = chunkCount - 1;
        int lastChunkLen = bufLen - (maxChunkLen * lastIndex);
        // Feed the audio to the player in chunks of at most chunkSize bytes
        int index = 0;
        while (true) {
            if (index >= chunkCount) {
                break;
            }
            if (index == lastIndex) {
                this.manager.player.write(index * maxChunkLen, lastChunkLen, pcmBuffer);
            } else {
                this.manager.player.write(index * maxChunkLen, maxChunkLen, pcmBuffer);
            }
            index++;
        }

        if (result.getStatus() == 2) {
            TimeUnit unit = TimeUnit.SECONDS;
            // The arg passed with the result goes on to the scheduled runnable, along with this
            // callback and the engine.
            this.manager.executor.schedule(new CallbackRunnable(this, this.tts, descStr, 28), 1L, unit);
        }
    }
}
