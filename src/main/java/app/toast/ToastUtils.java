package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.audio.ToastRunnable;

/**
 * Toasts for the AI screens, the application context they use (set by FeatureAi), and the
 * argument and thread checks shared by the same code.
 */
public final class ToastUtils {
    /**
     * The application context, set once in FeatureAi.init.
     */
    public static Context context;

    /**
     * The toast shown last; a new one replaces it.
     */
    public static Toast toast;

    /**
     * Indexed by a 4-bit value, 0 to 15.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private ToastUtils() {
    }

    /**
     * Shows a short toast, replacing the one shown before. From another thread the toast is posted
     * to the main thread.
     */
    public static void show(Context context, String text) {
        // The previous toast is cancelled before the new one is built, whichever thread calls.
        if (toast != null) {
            toast.cancel();
        }
        ToastRunnable runnable = new ToastRunnable(Toast.LENGTH_SHORT, 0, context, text);
        // On the main thread the toast shows at once. From any other thread it is posted and shows
        // later, after this method has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // A new Handler on the main looper each time; nothing is kept between calls.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showShort(Context context, String text) {
        show(context, text);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Throws IllegalArgumentException, not IllegalStateException; callers catching by type
            // must match.
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    /**
     * Upper-case hexadecimal, two digits per byte.
     */
    public static String bytesToHex(byte[] bytes) {
        // Example: {0x0A, -1} gives "0AFF". An empty array gives "". A null array throws
        // NullPointerException.
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0xFF mask makes the byte unsigned, so -1 becomes 255 ("FF") and never gives a
            // negative index.
            int value = bytes[i] & 0xFF;
            chars[i * 2] = HEX_DIGITS[value >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[value & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Emits every value received from the channel into the collector; the channel is cancelled
     * at the end only when consume is set.
     */
    public static Object emitAll(app.flow.FlowEmitter collector, kotlinx.coroutines.channels.ReceiveChannel channel, boolean consume, kotlin.coroutines.Continuation continuation) {
        // Adapts the FlowEmitter to the FlowCollector interface that the kotlinx calls expect.
        kotlinx.coroutines.flow.FlowCollector downstream = collector::emit;
        if (consume) {
            // emitAll consumes the channel: it is cancelled when emitting ends, whether by
            // completion, error or cancellation.
            return kotlinx.coroutines.flow.FlowKt.emitAll(downstream, channel, continuation);
        }
        // receiveAsFlow does not consume, so the channel stays open after collection stops.
        return kotlinx.coroutines.flow.FlowKt.receiveAsFlow(channel).collect(downstream, continuation);
    }
}
