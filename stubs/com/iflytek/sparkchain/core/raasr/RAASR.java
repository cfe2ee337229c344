// Stands in for com.iflytek.sparkchain.core.raasr.RAASR of the iFlytek SparkChain SDK (not served;
// a cloud recorded-audio transcription service). uploadAsync(file, name, tag) reads the file
// (16 kHz 16-bit mono PCM is assumed, 32 bytes per ms) and answers on a worker thread: onProcess,
// then onResult with status 0 (order created), the order id and an estimated time of 200 ms. A
// missing or empty file is reported through onError (failType 1). getResultOnceAsync(orderId, tag)
// answers onResult with status 4 and ost task status "4" whose order result is the SDK's lattice
// JSON (lattice / json_1best / st / rt / ws / cw / w), one sentence per 4 s of audio naming its
// time span; an unknown order id is reported through onError (failType 2).
package com.iflytek.sparkchain.core.raasr;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class RAASR {
    public static final int ERR_NO_CALLBACKS = 18501;
    public static final int ERR_EMPTY_PATH = 18502;
    public static final int FAIL_FILE = 1;
    public static final int FAIL_ORDER = 2;

    private static final int BYTES_PER_MS = 32;
    private static final int SENTENCE_MS = 4000;
    private static final int ESTIMATE_MS = 200;
    private static final AtomicInteger ORDER = new AtomicInteger();
    private static final Map<String, Long> ORDERS = new ConcurrentHashMap<>();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RAASR-standin");
        t.setDaemon(true);
        return t;
    });

    /**
     * Kept but never read, so no key is checked here; the real cloud service needs valid
     * credentials before it accepts an upload.
     */
    private final String apiKey;
    private RAASRCallbacks callbacks;
    private String language = "cn";
    /**
     * Kept but never read, like speakerNumber: the stub's lattice carries no speaker roles, while
     * the real service can split the transcript by speaker when role separation is asked for.
     */
    private int roleType;
    private String taskType;
    private int speakerNumber;

    public RAASR(String apiKey) {
        this.apiKey = apiKey;
    }

    public void registerCallbacks(RAASRCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void language(String language) {
        this.language = language;
    }

    public void roleType(int roleType) {
        this.roleType = roleType;
    }

    public void OstTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void OstNunum(int speakerNumber) {
        this.speakerNumber = speakerNumber;
    }

    public int uploadAsync(String filePath, String taskName, Object usrContext) {
        if (callbacks == null) {
            return ERR_NO_CALLBACKS;
        }
        if (filePath == null || filePath.isEmpty()) {
            return ERR_EMPTY_PATH;
        }
        final RAASRCallbacks cbs = callbacks;
        WORKER.execute(() -> {
            File file = new File(filePath);
            long size = file.isFile() ? file.length() : 0;
            if (size == 0) {
                cbs.onError(new RaAsrError(-1, null, FAIL_FILE, "cannot read audio " + filePath), usrContext);
                return;
            }
            String orderId = "DKHJQ" + String.format(Locale.ROOT, "%08d", ORDER.incrementAndGet());
            long durationMs = size / BYTES_PER_MS;
            ORDERS.put(orderId, durationMs);
            cbs.onProcess(1.0, size, size, size, usrContext);
            cbs.onResult(new RaAsrResult(0, 0, orderId, "0", "", durationMs), usrContext);
        });
        return 0;
    }

    public int getResultOnceAsync(String orderId, Object usrContext) {
        if (callbacks == null) {
            return ERR_NO_CALLBACKS;
        }
        final RAASRCallbacks cbs = callbacks;
        WORKER.execute(() -> {
            Long durationMs = orderId == null ? null : ORDERS.get(orderId);
            if (durationMs == null) {
                cbs.onError(new RaAsrError(-1, orderId, FAIL_ORDER, "unknown order " + orderId), usrContext);
                return;
            }
            // Answers a finished order at once, however soon after the upload it is asked; the
            // real service can still be processing an order when its result is requested.
            cbs.onResult(new RaAsrResult(0, 4, orderId, "4", lattice(durationMs), durationMs), usrContext);
        });
        return 0;
    }

    private String lattice(long durationMs) {
        try {
            JSONArray lattice = new JSONArray();
            for (long bg = 0; bg < durationMs; bg += SENTENCE_MS) {
                long ed = Math.min(durationMs, bg + SENTENCE_MS);
                String words = String.format(Locale.ROOT, "%s %.1f-%.1fs. ", language, bg / 1000.0, ed / 1000.0);
                JSONArray cw = new JSONArray().put(new JSONObject().put("w", words));
                JSONArray ws = new JSONArray().put(new JSONObject().put("cw", cw));
                JSONArray rt = new JSONArray().put(new JSONObject().put("ws", ws));
                JSONObject st = new JSONObject().put("bg", String.valueOf(bg)).put("ed", String.valueOf(ed)).put("rt", rt);
                lattice.put(new JSONObject().put("json_1best", new JSONObject().put("st", st).toString()));
            }
            return new JSONObject().put("lattice", lattice).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public class RaAsrResult {
        private final int code;
        private final int status;
        private final String orderId;
        private final String taskStatus;
        private final String orderResult;
        private final long durationMs;

        RaAsrResult(int code, int status, String orderId, String taskStatus, String orderResult, long durationMs) {
            this.code = code;
            this.status = status;
            this.orderId = orderId;
            this.taskStatus = taskStatus;
            this.orderResult = orderResult;
            this.durationMs = durationMs;
        }

        public int getCode() {
            return code;
        }

        public int getStatus() {
            return status;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOstTaskId() {
            return orderId;
        }

        public String getOstTaskStatus() {
            return taskStatus;
        }

        public String getOstSid() {
            return "raasr" + orderId;
        }

        public String getOstTaskType() {
            return taskType;
        }

        public String getOrderResult() {
            return orderResult;
        }

        public long getOriginalDuration() {
            return durationMs;
        }

        public long getRealDuration() {
            return durationMs;
        }

        public int getTaskEstimateTime() {
            return ESTIMATE_MS;
        }
    }

    public class RaAsrError {
        private final int code;
        private final String orderId;
        private final int failType;
        private final String errMsg;

        RaAsrError(int code, String orderId, int failType, String errMsg) {
            this.code = code;
            this.orderId = orderId;
            this.failType = failType;
            this.errMsg = errMsg;
        }

        public int getCode() {
            return code;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getFailType() {
            return failType;
        }

        public String getErrMsg() {
            return errMsg;
        }
    }
}
