package androidx.appcompat.app;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The project's own frame decoder of the scan screen (app.scan.ScanFrameAnalyzer): a_5 is the queue
 * of reusable frame buffers, b tells whether a buffer has been put in it for the next frame, and
 * a(width, height, data) decodes one luminance frame.
 */
public final class h0_2 {
    /**
     * Declared as Object; queue() gives the typed view of the same queue.
     */
    public final Object a_5 = new ConcurrentLinkedQueue<byte[]>();
    public final Object b = new AtomicBoolean(false);
    public final MultiFormatReader reader = new MultiFormatReader();

    public h0_2() {
        this(null);
    }

    /**
     * @param hints decode hints (formats, character set ...); null decodes every format
     */
    public h0_2(Map<DecodeHintType, ?> hints) {
        // The hints stay on the reader, and decodeWithState uses them for every later frame.
        reader.setHints(hints);
    }

    /**
     * Decodes the first width*height bytes of data as the frame's luminance plane; returns null
     * when no code is found in it.
     */
    public Result a(int width, int height, byte[] data) {
        // The crop covers the whole frame from the origin, with no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Reset after every attempt, found or not, so no reader state carries into the next
            // frame.
            reader.reset();
        }
    }

    public Queue<byte[]> queue() {
        return (Queue<byte[]>) a_5;
    }
}
