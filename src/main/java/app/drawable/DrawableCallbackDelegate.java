package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

/**
 * Forwards drawable callbacks according to kind. The only constructor shown sets kind 1, so every
 * call goes to the wrapped AnimatedVectorDrawableCompat as if it came from that drawable itself.
 */
public final class DrawableCallbackDelegate implements Drawable.Callback {

    public final int kind;
    public Object delegate;

    public DrawableCallbackDelegate(AnimatedVectorDrawableCompat delegate) {
        this.kind = 1;
        this.delegate = delegate;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Kind 0 ignores invalidation; every other kind re-invalidates the AnimatedVectorDrawableCompat.
        switch (kind) {
            case 0:
                break;
            default:
                ((AnimatedVectorDrawableCompat) this.delegate).invalidateSelf();
                break;
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        switch (kind) {
            case 0:
                // In kind 0 the delegate is a plain callback that may be null; scheduling then
                // does nothing.
                Drawable.Callback callback = (Drawable.Callback) this.delegate;
                if (callback != null) {
                    callback.scheduleDrawable(who, what, when);
                }
                return;
            default:
                ((AnimatedVectorDrawableCompat) this.delegate).scheduleSelf(what, when);
                return;
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        switch (kind) {
            case 0:
                Drawable.Callback callback = (Drawable.Callback) this.delegate;
                if (callback != null) {
                    callback.unscheduleDrawable(who, what);
                }
                return;
            default:
                ((AnimatedVectorDrawableCompat) this.delegate).unscheduleSelf(what);
                return;
        }
    }
}
