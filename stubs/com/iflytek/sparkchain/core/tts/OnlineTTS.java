// Stands in for com.iflytek.sparkchain.core.tts.OnlineTTS of the iFlytek SparkChain SDK (not
// served; a cloud speech synthesis service). aRun(text, tag) returns 0 and answers on a worker
// thread through the registered TTSCallbacks: 16 kHz 16-bit mono PCM in pieces of 0.2 s with status
// 1 and a last piece with status 2. The audio is a tone whose length follows the text (120 ms per
// character at speed 50, shorter when faster) and whose pitch follows the voice and the pitch
// setting. A voice name that is empty is reported through onError (code 18601); empty text or no
// callbacks give a non-zero return. stop() ends a running synthesis without a last piece.
package com.iflytek.sparkchain.core.tts;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class OnlineTTS extends TTS {
    public static final int ERR_NO_VOICE = 18601;
    public static final int ERR_EMPTY_TEXT = 18602;
    public static final int ERR_NO_CALLBACKS = 18603;

    private static final int RATE = 16000;
    private static final int PIECE_SAMPLES = RATE / 5;
    private static final AtomicInteger SID = new AtomicInteger();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "TTS-standin");
        t.setDaemon(true);
        return t;
    });

    private final String vcn;
    private TTSCallbacks callbacks;
    private String auf = "audio/L16;rate=16000";
    private String aue = "raw";
    private int pitch = 50;
    private int speed = 50;
    private int bgs;

    public OnlineTTS(String vcn) {
        this.vcn = vcn;
    }

    public void registerCallbacks(TTSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void auf(String auf) {
        this.auf = auf;
    }

    public void aue(String aue) {
        this.aue = aue;
    }

    public void pitch(int pitch) {
        this.pitch = pitch;
    }

    public void speed(int speed) {
        this.speed = speed;
    }

    public void bgs(int bgs) {
        this.bgs = bgs;
    }

    public int aRun(String text, Object usrContext) {
        if (text == null || text.trim().isEmpty()) {
            return ERR_EMPTY_TEXT;
        }
        if (callbacks == null) {
            return ERR_NO_CALLBACKS;
        }
        final TTSCallbacks cbs = callbacks;
        final int id = ++runId;
        final String sid = "tts" + SID.incrementAndGet();
        WORKER.execute(() -> {
            if (vcn == null || vcn.isEmpty()) {
                cbs.onError(new TTSError(ERR_NO_VOICE, "no voice for this language", sid), usrContext);
                return;
            }
            int msPerChar = Math.max(40, 120 * 50 / Math.max(1, speed));
            int samples = text.trim().length() * msPerChar * RATE / 1000;
            double freq = 180 + Math.abs(vcn.hashCode() % 120) + pitch;
            for (int start = 0; start < samples; start += PIECE_SAMPLES) {
                if (id != runId) {
                    return;
                }
                int n = Math.min(PIECE_SAMPLES, samples - start);
                byte[] pcm = new byte[n * 2];
                for (int i = 0; i < n; i++) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * freq * (start + i) / RATE));
                    pcm[2 * i] = (byte) v;
                    pcm[2 * i + 1] = (byte) (v >> 8);
                }
                int status = start + n >= samples ? 2 : 1;
                cbs.onResult(new TTSResult(pcm, status, sid), usrContext);
            }
        });
        return 0;
    }
}
