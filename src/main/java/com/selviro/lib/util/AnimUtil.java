package com.selviro.lib.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class AnimUtil {
    /**
     * Shakes a view sideways, to point at it (an unticked agreement box).
     */
    public static void jitterView(View view) {
        // Offsets are in pixels and shrink 12, 8, 4, then back to 0 over 400 ms; each call starts
        // a new animator.
        ObjectAnimator.ofFloat(view, "translationX", 0, -12, 12, -8, 8, -4, 4, 0).setDuration(400).start();
    }

    /**
     * Fades a view in and out, over and over, one way taking the given time.
     */
    public static void startAlphaAnimation(View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(duration);
        // Runs until the animation is cancelled elsewhere; nothing is returned to stop it with.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /**
     * Turns a view round and round, at the given turns per second.
     */
    public static void startRotateAnimation(ImageView view, float turnsPerSecond) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        // Must be above zero. Example: 0.5 turns per second gives 2000 ms per turn.
        animator.setDuration((long) (1000 / turnsPerSecond));
        // Linear, so the speed stays even across the join between turns.
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
