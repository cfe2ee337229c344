// Stands in for com.iflytek.sparkchain.core.LLM of the iFlytek SparkChain SDK (not served; a cloud
// service). arun answers on a worker thread through the registered LLMCallbacks, in the SDK's
// order: streamed LLMResult pieces with status 0, 1 ... and a last one with status 2. A text session
// answers from the question and the turns kept in its Memory; an image-understanding session
// describes the picture it was given (format, size, byte count), or for a question without one the
// picture given earlier in the conversation (until clearHistory); an image-generation session
// returns a PNG of the requested size painted from the prompt. An empty question or a call while
// another answer is running returns a non-zero code and calls nothing back; stop() ends a running
// answer without a last piece.
package com.iflytek.sparkchain.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class LLM {
    static final int KIND_TEXT = 0;
    static final int KIND_IMAGE_UNDERSTANDING = 1;
    static final int KIND_IMAGE_GENERATION = 2;

    public static final int ERR_EMPTY_INPUT = 18301;
    public static final int ERR_BUSY = 18302;
    public static final int ERR_NO_CALLBACKS = 18303;

    private static final AtomicInteger SID = new AtomicInteger();
    private static final int PIECE = 8;

    private final int kind;
    /**
     * Stored but never read: domain, url and maxToken do not change the reply in this stub, while
     * the SDK sends them to the service to pick the model and cap the answer's length.
     */
    private final LLMConfig config;
    private final Memory memory;
    private final int width;
    private final int height;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "LLM-standin");
        t.setDaemon(true);
        return t;
    });
    private LLMCallbacks callbacks;
    private volatile int runId;
    private volatile boolean running;
    private volatile byte[] picture;

    LLM(int kind, LLMConfig config, Memory memory, int width, int height) {
        this.kind = kind;
        this.config = config;
        this.memory = memory;
        this.width = width;
        this.height = height;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int arun(String question, Object usrContext) {
        return arun(question, null, usrContext);
    }

    public synchronized int arun(String question, byte[] image, Object usrContext) {
        if (question == null || question.trim().isEmpty()) {
            return ERR_EMPTY_INPUT;
        }
        if (callbacks == null) {
            return ERR_NO_CALLBACKS;
        }
        if (running) {
            return ERR_BUSY;
        }
        running = true;
        final int id = ++runId;
        final LLMCallbacks cbs = callbacks;
        final String sid = "llm" + SID.incrementAndGet();
        worker.execute(() -> answer(id, cbs, sid, question, image, usrContext));
        return 0;
    }

    public void stop() {
        synchronized (this) {
            runId++;
            running = false;
        }
    }

    public void clearHistory() {
        picture = null;
        if (memory != null) {
            memory.clear();
        }
    }

    private void answer(int id, LLMCallbacks cbs, String sid, String question, byte[] image, Object ctx) {
        // Counts characters of the question, not tokens as the service does; an image-generation
        // answer likewise reports 1 completion token.
        int promptTokens = question.length();
        if (kind == KIND_IMAGE_GENERATION) {
            byte[] png = paint(question, width > 0 ? width : 512, height > 0 ? height : 512);
            if (!deliver(id, cbs, new LLMResult(sid, "", 2, png, promptTokens, 1), ctx)) {
                return;
            }
            finish(id);
            return;
        }
        String reply;
        if (kind == KIND_IMAGE_UNDERSTANDING) {
            if (image == null || image.length == 0) {
                image = picture;
            }
            picture = image;
            if (image == null || image.length == 0) {
                synchronized (this) {
                    if (id != runId) {
                        return;
                    }
                    running = false;
                }
                cbs.onLLMError(new LLMError(sid, ERR_EMPTY_INPUT, "no image given"), ctx);
                return;
            }
            reply = "The picture is a " + describe(image) + ". About \"" + question.trim() + "\": "
                    + "it is answered from that picture.";
        } else {
            List<String[]> turns = memory == null ? null : memory.turns();
            int earlier = turns == null ? 0 : turns.size();
            reply = "You asked: \"" + question.trim() + "\" (" + question.trim().length()
                    + " characters). " + (earlier == 0 ? "This is the first question of the conversation."
                    : "Earlier in this conversation you asked: \"" + turns.get(earlier - 1)[0] + "\".");
        }
        // The SDK streams pieces as the model produces them, but this stub cuts the reply into
        // fixed 8-character pieces, e.g. a 20-character reply gives (20+7)/8 = 3 pieces with
        // status 0, 1, 2. A reply of 8 characters or fewer gives one piece with status 2 only, so
        // no piece has status 0.
        int pieces = Math.max(1, (reply.length() + PIECE - 1) / PIECE);
        for (int i = 0; i < pieces; i++) {
            String part = reply.substring(i * PIECE, Math.min(reply.length(), (i + 1) * PIECE));
            int status = i == pieces - 1 ? 2 : (i == 0 ? 0 : 1);
            if (!deliver(id, cbs, new LLMResult(sid, part, status, null, promptTokens, reply.length()), ctx)) {
                return;
            }
        }
        if (memory != null && kind == KIND_TEXT) {
            memory.add(question.trim(), reply);
        }
        finish(id);
    }

    private boolean deliver(int id, LLMCallbacks cbs, LLMResult result, Object ctx) {
        if (id != runId) {
            return false;
        }
        cbs.onLLMResult(result, ctx);
        return true;
    }

    private synchronized void finish(int id) {
        if (id == runId) {
            running = false;
        }
    }

    private static String describe(byte[] image) {
        String format = "picture";
        int w = -1;
        int h = -1;
        if (image.length > 24 && (image[0] & 0xff) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G') {
            format = "PNG image";
            w = readInt(image, 16);
            h = readInt(image, 20);
        } else if (image.length > 3 && (image[0] & 0xff) == 0xFF && (image[1] & 0xff) == 0xD8) {
            format = "JPEG image";
        }
        return format + (w > 0 ? " of " + w + "x" + h + " pixels" : "") + " (" + image.length + " bytes)";
    }

    private static int readInt(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    /** A PNG of the given size, top half and bottom half in two colours taken from the prompt. */
    static byte[] paint(String prompt, int width, int height) {
        int hash = prompt.hashCode();
        byte[] top = {(byte) (hash >> 16), (byte) (hash >> 8), (byte) hash};
        byte[] bottom = {(byte) ~top[0], (byte) ~top[1], (byte) ~top[2]};
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int y = 0; y < height; y++) {
                    byte[] c = y < height / 2 ? top : bottom;
                    for (int x = 0; x < width; x++) {
                        System.arraycopy(c, 0, row, 1 + x * 3, 3);
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
