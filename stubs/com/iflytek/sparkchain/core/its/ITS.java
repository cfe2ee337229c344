// Stands in for com.iflytek.sparkchain.core.its.ITS of the iFlytek SparkChain SDK (not served; a
// cloud text translation service). arun(text, tag) returns 0 and answers once on a worker thread
// through the registered ITSCallbacks: onResult with status 2 whose translation is the text marked
// with the target language, "[ja] text", or onError (code 18402) when source and target are the
// same or missing. Empty text or no callbacks give a non-zero return and no callback.
package com.iflytek.sparkchain.core.its;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ITS {
    public static final int ERR_EMPTY_TEXT = 18401;
    public static final int ERR_LANGUAGE = 18402;
    public static final int ERR_NO_CALLBACKS = 18403;

    private static final AtomicInteger SID = new AtomicInteger();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ITS-standin");
        t.setDaemon(true);
        return t;
    });

    private final String from;
    private final String to;
    /**
     * Kept but never read: the stub gives the same marked text for either engine, whereas the real
     * service uses this type to pick which translation engine does the work.
     */
    private final TransType type;
    private ITSCallbacks callbacks;

    public ITS(String from, String to, TransType type) {
        this.from = from;
        this.to = to;
        this.type = type;
    }

    public void registerCallbacks(ITSCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int arun(String text, Object usrContext) {
        if (text == null || text.trim().isEmpty()) {
            return ERR_EMPTY_TEXT;
        }
        if (callbacks == null) {
            return ERR_NO_CALLBACKS;
        }
        final ITSCallbacks cbs = callbacks;
        final String sid = "its" + SID.incrementAndGet();
        WORKER.execute(() -> {
            if (from == null || to == null || from.isEmpty() || to.isEmpty() || from.equals(to)) {
                cbs.onError(new ITSError(sid, ERR_LANGUAGE, "unsupported language pair " + from + "->" + to), usrContext);
            } else {
                cbs.onResult(new ITSResult(sid, 2, new TransResult(text, translate(text))), usrContext);
            }
        });
        return 0;
    }

    String translate(String text) {
        return "[" + to + "] " + text.trim();
    }

    public class ITSResult {
        private final String sid;
        private final int status;
        private final TransResult transResult;

        ITSResult(String sid, int status, TransResult transResult) {
            this.sid = sid;
            this.status = status;
            this.transResult = transResult;
        }

        public String getSid() {
            return sid;
        }

        public int getStatus() {
            return status;
        }

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public class TransResult {
        private final String src;
        private final String dst;

        TransResult(String src, String dst) {
            this.src = src;
            this.dst = dst;
        }

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }
    }

    public class ITSError {
        private final String sid;
        private final int code;
        private final String errMsg;

        ITSError(String sid, int code, String errMsg) {
            this.sid = sid;
            this.code = code;
            this.errMsg = errMsg;
        }

        public String getSid() {
            return sid;
        }

        public int getCode() {
            return code;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
