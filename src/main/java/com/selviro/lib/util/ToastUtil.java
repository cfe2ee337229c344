/*
 * Shows short toasts: on the main thread it calls Toast directly, and from any other thread it
 * posts a ToastRunnable to a Handler bound to the main looper.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.audio.ToastRunnable;

public class ToastUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows a short toast; from another thread it is posted to the main thread.
     */
    public static void showToast(Context context, String text) {
        // Comparing the current looper with the main one decides between showing now and posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeAndShowToast(context, Toast.LENGTH_SHORT, text);
        } else {
            mainHandler.post(new ToastRunnable(Toast.LENGTH_SHORT, 1, context, text));
        }
    }

    public static void makeAndShowToast(Context context, int duration, String text) {
        Toast.makeText(context, text, duration).show();
    }
}
