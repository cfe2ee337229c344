package com.bumptech.glide;

import android.content.Context;
import android.content.Intent;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.h_2;

import app.launcher.ContextStarter;
import app.starter.ActivityStarter;

/**
 * One class for several small static helpers (not part of Glide, only in its package):
 * {@link #x} finds the device's default emoji font config.
 */
public final class e_2 {
    private e_2() {
    }

    /** The default emoji font config of the device, or null when it has no emoji font provider. */
    public static h_2 x(Context context) {
        FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
        // create returns null when no provider is found, and that null is passed through.
        return config == null ? null : new h_2(config);
    }

    /** Starts the intent from a context; false when no screen could be started. */
    public static boolean h0(ContextStarter starter, Intent intent) {
        // Any exception, such as ActivityNotFoundException, is printed and turned into false, so
        // callers must check the result.
        try {
            starter.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Starts the intent for a result; false when no screen could be started. */
    public static boolean i0(ActivityStarter starter, Intent intent, int requestCode) {
        // Failures are handled as in h0: printed and returned as false.
        try {
            starter.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Throws when offset and byteCount do not lie within an array of the given size. */
    public static void j(long size, long offset, long byteCount) {
        // offset | byteCount is negative when either one is, so one test catches both. size -
        // offset cannot overflow the way offset + byteCount could: size 10, offset 4, byteCount 7
        // gives 6 < 7, so it throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
