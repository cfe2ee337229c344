/*
 * Sends media session transport callbacks to the object in b, depending on the kind in a; only
 * kind 1 acts, casting b to WhiteNoisePlayerActivity, and every other kind ignores them. Play and
 * pause are posted to the activity's main handler as WhiteNoiseActionRunnable codes 0 and 1. Skip
 * and stop call the activity directly, without posting.
 */
package android.support.v4.media.session;

import android.content.Intent;
import android.media.session.MediaSession;

import com.selviro.velbevan.ui.WhiteNoisePlayerActivity;
import com.selviro.velbevan.ui.WhiteNoiseActionRunnable;

/**
 * Media session callback shared by the app's players; kind 1 is the white noise player
 * (WhiteNoisePlayerActivity), whose transport commands from headset and lock screen keys run on
 * the activity's main handler.
 */
public final class m_2 extends MediaSession.Callback {
    public final int a;
    public final Object b;

    public m_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
        // Returning true when the activity consumes the intent stops the framework's default
        // decoding of the key. Otherwise super turns the key into onPlay, onPause and the other
        // callbacks below.
        if (a == 1 && ((WhiteNoisePlayerActivity) b).handleMediaButton(mediaButtonIntent)) {
            return true;
        }
        return super.onMediaButtonEvent(mediaButtonIntent);
    }

    @Override
    public void onPlay() {
        // The runnable gets this callback, not the activity, and code 0 selects play. Pause below
        // uses code 1.
        if (a == 1) {
            ((WhiteNoisePlayerActivity) b).mainHandler.post(new WhiteNoiseActionRunnable(this, 0));
        }
    }

    @Override
    public void onPause() {
        if (a == 1) {
            ((WhiteNoisePlayerActivity) b).mainHandler.post(new WhiteNoiseActionRunnable(this, 1));
        }
    }

    @Override
    public void onSkipToNext() {
        if (a == 1) {
            ((WhiteNoisePlayerActivity) b).playNext();
        }
    }

    @Override
    public void onSkipToPrevious() {
        if (a == 1) {
            ((WhiteNoisePlayerActivity) b).playPrevious();
        }
    }

    @Override
    public void onStop() {
        if (a == 1) {
            ((WhiteNoisePlayerActivity) b).stopPlayback();
        }
    }
}
