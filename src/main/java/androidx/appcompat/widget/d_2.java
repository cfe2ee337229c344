package androidx.appcompat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.ui.AudioPlayer;

/**
 * The project's own animator listener, chosen by kind. Kind 6 belongs to an AudioPlayer of
 * kind 14 (a state list animator): the running animator in second is cleared when it ends.
 */
public final class d_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (kind) {
            default: {
                AudioPlayer player = (AudioPlayer) target;
                if (player.second == animator) {
                    player.second = null;
                }
                return;
            }
        }
    }
}
