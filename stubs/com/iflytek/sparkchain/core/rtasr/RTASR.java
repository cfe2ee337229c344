// Stands in for com.iflytek.sparkchain.core.rtasr.RTASR of the iFlytek SparkChain SDK (not served;
// a cloud real-time transcription and translation service). start(tag) opens a session (0) when
// callbacks are registered; write() takes 16 kHz 16-bit mono PCM and calls back on a worker thread,
// in the SDK's order: onBeginOfSpeech on the first audio; for every further second a result with
// status 1 holding the sentence so far; every 4 s of audio a result with status 2 closing the
// sentence and, when targetLang is set, a result with status 1 whose translation (status 2) is the
// sentence marked with the target language; on stop() the rest as a last sentence, onEndOfSpeech
// and a result with status 3. Text is derived from the audio length ("<lang> 0.0-4.0s"). write()
// outside a session and start() without callbacks return non-zero codes; a start() while running
// is reported through onError.
package com.iflytek.sparkchain.core.rtasr;

import com.iflytek.sparkchain.core.asr.RegionType;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class RTASR {
    public static final int ERR_NOT_STARTED = 18201;
    public static final int ERR_NO_CALLBACKS = 18202;
    public static final int ERR_BUSY = 18203;

    private static final int BYTES_PER_SECOND = 32000;
    private static final int SENTENCE_SECONDS = 4;
    private static final AtomicInteger SID = new AtomicInteger();

    private final String apiKey;
    private final RegionType region;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RTASR-standin");
        t.setDaemon(true);
        return t;
    });
    private RTASRCallbacks callbacks;
    private String lang = "cn";
    private String targetLang;
    private String transType = "normal";
    private int transStrategy;
    private int vadMdn;
    private String ostAccent;
    private String ostDomain;
    private String ostDwa;
    private volatile boolean open;
    // session state, worker thread only
    private String sid;
    private Object tag;
    private boolean speaking;
    private long bytes;
    private long sentenceStart;

    public RTASR(String apiKey) {
        this(apiKey, RegionType.DEFAULT_TYPE);
    }

    public RTASR(String apiKey, RegionType region) {
        this.apiKey = apiKey;
        this.region = region;
    }

    public void registerCallbacks(RTASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void lang(String lang) {
        this.lang = lang;
    }

    public void targetLang(String targetLang) {
        this.targetLang = targetLang;
    }

    public void transType(String transType) {
        this.transType = transType;
    }

    public void transStrategy(int transStrategy) {
        this.transStrategy = transStrategy;
    }

    public void vadMdn(int vadMdn) {
        this.vadMdn = vadMdn;
    }

    // Overseas-service settings: accent, domain and dynamic correction ("wpgs"). The stand-in keeps
    // them; its derived text does not depend on them.
    public void OstAccent(String accent) {
        this.ostAccent = accent;
    }

    public void OstDomain(String domain) {
        this.ostDomain = domain;
    }

    public void OstDwa(String dwa) {
        this.ostDwa = dwa;
    }

    public int start(Object usrTag) {
        if (callbacks == null) {
            return ERR_NO_CALLBACKS;
        }
        final RTASRCallbacks cbs = callbacks;
        if (open) {
            worker.execute(() -> cbs.onError(new RtAsrError(ERR_BUSY, "session already running", sid), usrTag));
            return 0;
        }
        open = true;
        worker.execute(() -> {
            sid = "rta" + SID.incrementAndGet();
            tag = usrTag;
            speaking = false;
            bytes = 0;
            sentenceStart = 0;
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
        final RTASRCallbacks cbs = callbacks;
        worker.execute(() -> onAudio(cbs, copy.length));
        return 0;
    }

    public int stop() {
        if (!open) {
            return ERR_NOT_STARTED;
        }
        open = false;
        final RTASRCallbacks cbs = callbacks;
        worker.execute(() -> finish(cbs));
        return 0;
    }

    private void onAudio(RTASRCallbacks cbs, int length) {
        if (sid == null) {
            return;
        }
        if (!speaking) {
            speaking = true;
            cbs.onBeginOfSpeech();
        }
        long before = bytes / BYTES_PER_SECOND;
        bytes += length;
        long seconds = bytes / BYTES_PER_SECOND;
        for (long s = before + 1; s <= seconds; s++) {
            long end = s * BYTES_PER_SECOND;
            if (end - sentenceStart >= (long) SENTENCE_SECONDS * BYTES_PER_SECOND) {
                closeSentence(cbs, end);
            } else {
                cbs.onResult(new RtAsrResult(sid, 1, sentence(sentenceStart, end), null, 0), tag);
            }
        }
    }

    private void closeSentence(RTASRCallbacks cbs, long end) {
        String text = sentence(sentenceStart, end);
        cbs.onResult(new RtAsrResult(sid, 2, text, null, 0), tag);
        if (targetLang != null && !targetLang.isEmpty()) {
            cbs.onResult(new RtAsrResult(sid, 1, "", text, 2), tag);
        }
        sentenceStart = end;
    }

    private void finish(RTASRCallbacks cbs) {
        if (sid == null) {
            return;
        }
        if (bytes > sentenceStart) {
            closeSentence(cbs, bytes);
        }
        if (speaking) {
            cbs.onEndOfSpeech();
        }
        cbs.onResult(new RtAsrResult(sid, 3, "", null, 0), tag);
        sid = null;
    }

    private String sentence(long from, long to) {
        return String.format(Locale.ROOT, "%s %.1f-%.1fs. ", lang, from / (double) BYTES_PER_SECOND,
                to / (double) BYTES_PER_SECOND);
    }

    public class RtAsrResult {
        private final String sid;
        private final int status;
        private final String data;
        private final TransResult transResult;

        RtAsrResult(String sid, int status, String data, String translatedFrom, int transStatus) {
            this.sid = sid;
            this.status = status;
            this.data = data;
            this.transResult = translatedFrom == null ? new TransResult("", "", 0)
                    : new TransResult(translatedFrom, "[" + targetLang + "] " + translatedFrom, transStatus);
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public String getData() {
            return data;
        }

        public String getRawResult() {
            return "{\"sid\":\"" + sid + "\",\"status\":" + status + ",\"data\":\"" + data + "\"}";
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public class TransResult {
        private final String src;
        private final String dst;
        private final int status;

        TransResult(String src, String dst, int status) {
            this.src = src;
            this.dst = dst;
            this.status = status;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }

        public int getStatus() {
            return status;
        }
    }

    public class RtAsrError {
        private final int code;
        private final String errMsg;
        private final String sid;

        RtAsrError(int code, String errMsg, String sid) {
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
