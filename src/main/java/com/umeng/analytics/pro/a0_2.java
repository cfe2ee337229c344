package com.umeng.analytics.pro;

import android.util.Log;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The project's own string and view helpers shared by many screens.
 */
public abstract class a0_2 {

    /**
     * The name of a song-list walk phase, for logs: 1 idle, 2 waiting for the count, 3 walking
     * the indexes; "null" for any other value.
     */
    public static String w(int phase) {
        switch (phase) {
            case 1:
                return "IDLE";
            case 2:
                return "WAIT_COUNT";
            case 3:
                return "FETCHING";
            default:
                // Returns the text "null", not a null reference, so log concatenation needs no
                // check.
                return "null";
        }
    }

    /** The name of a third-party login type, for logs: 1 WeChat; "null" for any other value. */
    public static String A(int type) {
        switch (type) {
            case 1:
                return "WECHAT";
            default:
                // Only type 1 has a name.
                return "null";
        }
    }

    /** a followed by b. */
    public static String h(String a, String b) {
        // A null a or b appears as the text "null".
        return a + b;
    }

    /** Appends value and then suffix to sb, and returns the whole text. */
    public static String j(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        // sb keeps both appends, so a caller that reuses it sees value and suffix too.
        return sb.toString();
    }

    /** A builder holding a followed by b, for more appends. */
    public static StringBuilder l(Object a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb;
    }

    /** Gives the list a vertical linear layout, before its adapter is set. */
    public static void o(RecyclerView recyclerView) {
        // LinearLayoutManager's default orientation is vertical. The layout manager comes from the
        // list's own context.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /** Logs message followed by the exception's message as an error under tag. */
    public static void r(String message, Exception e, String tag) {
        // No separator is added between message and the exception's message; a null exception
        // message appears as "null".
        Log.e(tag, message + e.getMessage());
    }

    /** Fails the completer with an operation-cancelled error carrying message. */
    public static void t(String message, CallbackToFutureAdapter.Completer completer) {
        // The completer's future fails with this exception rather than completing.
        completer.setException(new CameraControl.OperationCanceledException(message));
    }
}
