package start;

import com.iflytek.sparkchain.core.ast.AST;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the SDK's native speech-translation engine (the SparkChain native library behind
 * com.iflytek.sparkchain.core.ast.AST, not in this repository). It answers AST's native calls and
 * calls back through AST's own Java entry points (astResultCallback / astErrorCallback) on a worker
 * thread, as the native library does. astStart(sid, lang, format, sampleRate, tag) opens a session
 * when the credentials (ast_appid, ast_apikey, ast_apisecret) were set; astWrite takes the encoded
 * audio the app sends (one byte a sample, as the app's AudioEncoder writes it, at the start's
 * sample rate). As the rtasr stand-in does: every further second of audio an "asr" result with
 * status 1 holding the sentence so far; every 4 s a status 2 result closing the sentence and, when
 * target_lang is set, a "trans" result whose dst is the sentence marked with the target language;
 * astStop closes the rest and ends with an isEnd result. Text is derived from the audio length
 * ("cn 0.0-4.0s. "). A write outside a session, a start while running or without credentials
 * return non-zero codes. Other native calls keep Robolectric's default (0).
 */
@Implements(AST.class)
public class ShadowAST {
    public static final int ERR_NOT_STARTED = 18301;
    public static final int ERR_BUSY = 18302;
    public static final int ERR_NO_CREDENTIALS = 18303;
    private static final int SENTENCE_SECONDS = 4;
    /**
     * Shared by every AST in the test JVM, so each astCreate or astRegionCreate answers a handle
     * no other instance has had.
     */
    private static final AtomicInteger HANDLES = new AtomicInteger();
    /**
     * Numbers sessions across all instances, so session ids ("ast1", "ast2", …) never repeat
     * within a test run.
     */
    private static final AtomicInteger SESSIONS = new AtomicInteger();

    @RealObject
    private AST ast;
    private final Map<String, Object> params = new HashMap<>();
    /**
     * One thread runs the session steps in the order they were queued, so results follow the
     * writes. The thread is a daemon, so it never holds the test JVM open.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AST-standin");
        t.setDaemon(true);
        return t;
    });
    /**
     * Set and cleared on the caller's thread. It gates writes at once, while queued audio is still
     * being turned into results.
     */
    private volatile boolean open;
    // session state, worker thread only (sessionId is read by ended())
    private volatile String sessionId;
    private String lang;
    private int tag;
    private long bytesPerSecond;
    private long bytes;
    private long sentenceStart;

    @Implementation
    protected int astCreate() {
        return HANDLES.incrementAndGet();
    }

    @Implementation
    protected int astRegionCreate(int regionType) {
        return HANDLES.incrementAndGet();
    }

    @Implementation
    protected void setASTParamsInt(int sid, String key, int value) {
        params.put(key, value);
    }

    @Implementation
    protected void setASTParamsStr(int sid, String key, String value) {
        params.put(key, value);
    }

    @Implementation
    protected void setASTParamsBool(int sid, String key, boolean value) {
        params.put(key, value);
    }

    @Implementation
    protected int astStart(int sid, String vcn, String format, int sampleRate, int usrTag) {
        if (open) {
            return ERR_BUSY;
        }
        if (params.get("ast_appid") == null || params.get("ast_apikey") == null || params.get("ast_apisecret") == null) {
            return ERR_NO_CREDENTIALS;
        }
        open = true;
        // The session state is set on the worker, so it is in place before any queued write's
        // onAudio runs.
        worker.execute(() -> {
            sessionId = "ast" + SESSIONS.incrementAndGet();
            lang = vcn;
            tag = usrTag;
            // A rate of zero or less falls back to 16000 bytes a second.
            bytesPerSecond = sampleRate > 0 ? sampleRate : 16000;
            bytes = 0;
            sentenceStart = 0;
        });
        return 0;
    }

    @Implementation
    protected int astWrite(int sid, byte[] data) {
        if (!open) {
            return ERR_NOT_STARTED;
        }
        // The length is taken now, and null data counts as zero bytes.
        final int length = data == null ? 0 : data.length;
        worker.execute(() -> onAudio(length));
        return 0;
    }

    @Implementation
    protected int astStop(int sid, boolean reset) {
        if (!open) {
            return ERR_NOT_STARTED;
        }
        // Writes fail from here on. Audio already queued is still reported before the end.
        open = false;
        worker.execute(() -> {
            // A part sentence is closed at the stop. At 16000 B/s, 6.5 s of audio closes 0.0-4.0
            // on the way and 4.0-6.5 here.
            if (bytes > sentenceStart) {
                closeSentence(bytes);
            }
            deliver(asr(3, ""), 1);
            // Cleared only after the end result is delivered, so ended() turns true after the last
            // callback.
            sessionId = null;
        });
        return 0;
    }

    @Implementation
    protected void astDestroy(int sid) {
        worker.shutdown();
    }

    /** The session was stopped and its last result, the end, delivered. */
    public boolean ended() {
        return !open && sessionId == null;
    }

    private void onAudio(int length) {
        // Audio queued behind the stop, after the session ended, is dropped.
        if (sessionId == null) {
            return;
        }
        // Reports every whole second this write crosses. At 16000 B/s, 12000 bytes plus 8000 makes
        // 20000, so second 1 is reported once.
        long before = bytes / bytesPerSecond;
        bytes += length;
        for (long s = before + 1; s <= bytes / bytesPerSecond; s++) {
            long end = s * bytesPerSecond;
            // Four seconds after the sentence start it closes. At 16000 B/s, end 64000 with start
            // 0 closes 0.0-4.0s.
            if (end - sentenceStart >= SENTENCE_SECONDS * bytesPerSecond) {
                closeSentence(end);
            } else {
                deliver(asr(1, sentence(end)), 0);
            }
        }
    }

    private void closeSentence(long end) {
        String text = sentence(end);
        deliver(asr(2, text), 0);
        Object target = params.get("target_lang");
        if (target != null) {
            // The result classes are inner classes, so they need the real AST instance.
            AST.ASTTransResult trans = ast.new ASTTransResult();
            trans.setSrc(text);
            trans.setDst("[" + target + "] " + text);
            trans.setFrom(lang);
            trans.setTo(String.valueOf(target));
            trans.setIsFinal("1");
            trans.setEnd(true);
            AST.ASTResult res = result("trans");
            res.setTransResult(trans);
            deliver(res, 0);
        }
        sentenceStart = end;
    }

    private String sentence(long end) {
        // Locale.ROOT keeps '.' as the decimal mark whatever the default locale is.
        return String.format(Locale.ROOT, "%s %.1f-%.1fs. ", lang, sentenceStart / (double) bytesPerSecond,
                end / (double) bytesPerSecond);
    }

    private AST.ASTResult asr(int status, String data) {
        AST.ASTResult res = result("asr");
        res.setStatus(status);
        res.setData(data);
        return res;
    }

    private AST.ASTResult result(String type) {
        AST.ASTResult res = ast.new ASTResult();
        res.setResType(type);
        res.setSessionId(sessionId);
        return res;
    }

    private void deliver(AST.ASTResult res, int isEnd) {
        res.setIsEnd(isEnd);
        // Hands back the usrTag given to astStart.
        ast.astResultCallback(res, tag);
    }
}
