/*
 * Forwards media-button broadcasts to the handler held in the static field and ignores them while
 * it is null; the stored handler must be a WhiteNoisePlayerActivity, or the cast throws
 * ClassCastException.
 */
package com.selviro.velbevan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selviro.velbevan.ui.WhiteNoisePlayerActivity;

import media.MediaButtonHandler;

public class WhiteNoiseMediaButtonReceiver extends BroadcastReceiver {

    public static MediaButtonHandler mediaButtonHandler;

    @Override
    public final void onReceive(Context context, Intent intent) {
        MediaButtonHandler handler = mediaButtonHandler;
        if (handler != null) {
            ((WhiteNoisePlayerActivity) handler).handleMediaButton(intent);
        }
    }
}
