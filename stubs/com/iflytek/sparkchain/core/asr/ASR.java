// Stands in for com.iflytek.sparkchain.core.asr.ASR of the iFlytek SparkChain SDK (not served; a
// cloud dictation service). start() opens a session (0) when callbacks are registered; write()
// takes PCM audio and calls back on a worker thread, in the SDK's order: onBeginOfSpeech on the
// first audio, onRecordVolume for every write, a result with status 1 for every further second of
// audio (one Transcription of two Segments per second, text naming that second), and on stop(false)
// onEndOfSpeech and a last result with status 2 holding the whole transcript; stop(true) ends the
// session at once with no further callbacks, as the SDK's immediate stop does. A vadEos of silence
// (quiet audio) ends the session the same way. Segments carry the language heard: the accent, or
// for Mandarin "cn" ("zh" from the multilingual recogniser, language "mul_cn"). write() outside a
// session and start() without callbacks return non-zero codes; a second start() while running
// reports onError.
package com.iflytek.sparkchain.core.asr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ASR {
    public static final int ERR_NOT_STARTED = 18101;
    public static final int ERR_NO_CALLBACKS = 18102;
    public static final int ERR_BUSY = 18103;

    private static final AtomicInteger SID = new AtomicInteger();

    private final String language;
    private final String domain;
    private final String accent;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ASR-standin");
        t.setDaemon(true);
        return t;
    });
    private AsrCallbacks callbacks;
    private int vadEos = 3000;
    private int vgap;
    // session state, touched only on the worker thread
    private boolean started;
    private String sid;
    private Object tag;
    private AudioAttributes attributes;
    private long bytes;
    private long silentBytes;
    private final List<Transcription> transcriptions = new ArrayList<>();
    private volatile boolean open;

    public ASR(String language, String domain, String accent) {
        this.language = language;
        this.domain = domain;
        this.accent = accent;
    }

    public void registerCallbacks(AsrCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void vadEos(int ms) {
        this.vadEos = ms;
    }

    public void vgap(int ms) {
        this.vgap = ms;
    }

    public int start(AudioAttributes attributes, Object usrTag) {
        if (callbacks == null) {
            return ERR_NO_CALLBACKS;
        }
        final AsrCallbacks cbs = callbacks;
        if (open) {
            worker.execute(() -> cbs.onError(new ASRError(ERR_BUSY, "session already running", sid), usrTag));
            return 0;
        }
        open = true;
        worker.execute(() -> {
            started = false;
            sid = "iat" + SID.incrementAndGet();
            tag = usrTag;
            this.attributes = attributes != null ? attributes : new AudioAttributes();
            bytes = 0;
            silentBytes = 0;
            transcriptions.clear();
        });
        return 0;
    }

    public int write(byte[] data) {
        if (!open) {
            return ERR_NOT_STARTED;
        }
        if (data == null || data.length == 0) {
            return 0;
        }
        final byte[] copy = data.clone();
        final AsrCallbacks cbs = callbacks;
        worker.execute(() -> onAudio(cbs, copy));
        return 0;
    }

    public int stop(boolean immediate) {
        if (!open) {
            return ERR_NOT_STARTED;
        }
        open = false;
        final AsrCallbacks cbs = callbacks;
        worker.execute(immediate ? () -> sid = null : () -> finish(cbs));
        return 0;
    }

    private void onAudio(AsrCallbacks cbs, byte[] pcm) {
        if (sid == null) {
            return;
        }
        if (!started) {
            started = true;
            cbs.onBeginOfSpeech();
        }
        double level = levelDb(pcm);
        cbs.onRecordVolume(level, pcm.length);
        int perMs = attributes.bytesPerMs();
        long before = bytes / (1000L * perMs);
        bytes += pcm.length;
        silentBytes = level < 30 ? silentBytes + pcm.length : 0;
        long seconds = bytes / (1000L * perMs);
        if (seconds > before) {
            for (long s = before + 1; s <= seconds; s++) {
                transcriptions.add(second(s));
            }
            cbs.onResult(result(1, perMs), tag);
        }
        if (vadEos > 0 && silentBytes / perMs >= vadEos && open) {
            open = false;
            finish(cbs);
        }
    }

    private void finish(AsrCallbacks cbs) {
        if (sid == null) {
            return;
        }
        int perMs = attributes.bytesPerMs();
        long seconds = bytes / (1000L * perMs);
        if (bytes % (1000L * perMs) != 0) {
            transcriptions.add(second(seconds + 1));
        }
        if (started) {
            cbs.onEndOfSpeech();
        }
        cbs.onResult(result(2, perMs), tag);
        sid = null;
    }

    private Transcription second(long n) {
        String lg = lang();
        List<Segment> segs = new ArrayList<>();
        segs.add(new Segment("second " + n, lg));
        segs.add(new Segment(" of speech. ", lg));
        return new Transcription(segs);
    }

    private String lang() {
        if (accent == null || "mandarin".equals(accent)) {
            // the multilingual recogniser (language "mul_cn") labels Mandarin words "zh"
            return language != null && language.startsWith("mul") ? "zh" : "cn";
        }
        return accent;
    }

    private ASRResult result(int status, int perMs) {
        StringBuilder text = new StringBuilder();
        for (Transcription t : transcriptions) {
            for (Segment s : t.getSegments()) {
                text.append(s.getText());
            }
        }
        return new ASRResult(sid, status, 0, (int) (bytes / perMs), text.toString().trim(),
                Collections.unmodifiableList(new ArrayList<>(transcriptions)));
    }

    /** Level of 16-bit little-endian PCM in dB, 0 for silence and about 90 for full scale. */
    static double levelDb(byte[] pcm) {
        long sum = 0;
        int n = pcm.length / 2;
        for (int i = 0; i < n; i++) {
            int v = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (long) v * v;
        }
        if (n == 0 || sum == 0) {
            return 0;
        }
        return 10 * Math.log10((double) sum / n);
    }

    public class ASRResult {
        private final String sid;
        private final int status;
        private final int begin;
        private final int end;
        private final String bestMatchText;
        private final List<Transcription> transcriptions;

        ASRResult(String sid, int status, int begin, int end, String bestMatchText, List<Transcription> transcriptions) {
            this.sid = sid;
            this.status = status;
            this.begin = begin;
            this.end = end;
            this.bestMatchText = bestMatchText;
            this.transcriptions = transcriptions;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public int getBegin() {
            return begin;
        }

        public int getEnd() {
            return end;
        }

        public String getBestMatchText() {
            return bestMatchText;
        }

        public List<Transcription> getTranscriptions() {
            return transcriptions;
        }
    }

    public class ASRError {
        private final int code;
        private final String errMsg;
        private final String sid;

        ASRError(int code, String errMsg, String sid) {
            this.code = code;
            this.errMsg = errMsg;
            this.sid = sid;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getSid() {
            return sid;
        }
    }
}
