package app.core3;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small shared helpers for building log and message strings, inflating item views, and the
 * checks that stand in for casts to types the app no longer has.
 */
public final class LogUtil2 {
    public static final String TAG = "LogUtil2";

    private LogUtil2() {
    }

    /**
     * Length of the string plus extra, for sizing a StringBuilder; null counts as "null".
     */
    public static int lengthPlus(String str, int extra) {
        return String.valueOf(str).length() + extra;
    }

    /**
     * An element that reaches here cannot be converted to the type the caller expects, so any
     * non-null value fails; null returns and leaves the caller to throw.
     */
    public static void throwIfNotNull(Object value) {
        if (value != null) {
            throw new ClassCastException(value.getClass().getName());
        }
    }

    /**
     * Same check as throwIfNotNull, for a list element.
     */
    public static void checkElement(Object element) {
        throwIfNotNull(element);
    }

    /**
     * Always throws: the target has no handler for the call.
     */
    public static void fail(Object target) {
        throw new IllegalStateException("No handler for " + target);
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void log(Object value) {
        Log.d(TAG, String.valueOf(value));
    }

    /**
     * Logs the outcome of a call: "method prefix result" under the caller's tag.
     */
    public static void logResult(String prefix, boolean result, String tag, String method) {
        Log.d(tag, method + " " + prefix + result);
    }

    /**
     * Runs the callback when it is a Runnable; a null callback is ignored.
     */
    public static void handleCallback(Object callback) {
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        } else if (callback != null) {
            log(callback);
        }
    }

    /**
     * Closes a value that holds a resource; other values and null are left alone.
     */
    public static void dispose(Object value) {
        if (value instanceof AutoCloseable) {
            try {
                ((AutoCloseable) value).close();
            } catch (Exception e) {
                Log.w(TAG, "dispose", e);
            }
        }
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static StringBuilder concat(String first, Object second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static StringBuilder concat(String first, int second, String third, int fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static String concat(StringBuilder builder, String second, String third) {
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    public static String concat(StringBuilder builder, String second, String third, String fourth) {
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static String appendStrings(StringBuilder builder, String second, String third, String fourth) {
        return concat(builder, second, third, fourth);
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static String appendIntChar(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String start) {
        StringBuilder builder = new StringBuilder();
        builder.append(start);
        return builder;
    }

    /**
     * Inflates an item layout with the parent's context.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return inflate(parent, layoutId, root, attachToRoot);
    }
}
