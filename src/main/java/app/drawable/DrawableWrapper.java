/*
 * Wraps one inner drawable and forwards sizing, state, bounds, level, tint, alpha, filters and
 * drawing to it, so the wrapper looks and behaves like the drawable it holds. It also becomes the
 * inner drawable's callback, so redraw and scheduling requests from the inner drawable come back
 * out as the wrapper's own, and the view hosting the wrapper reacts to them. Subclasses get this
 * forwarding and change only what they need.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public abstract class DrawableWrapper extends Drawable implements Drawable.Callback {

    public Drawable drawable;

    public DrawableWrapper(Drawable drawable) {
        Drawable prev = this.drawable;
        if (prev != null) {
            prev.setCallback(null);
        }
        this.drawable = drawable;
        // A null drawable is accepted here, but the forwarding methods below dereference it.
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        // Passes the inner drawable's request on as the wrapper's own, so the host redraws the
        // wrapper.
        invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Reschedules the inner drawable's animation step under the wrapper so it reaches the
        // host's scheduler.
        scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public void setHotspot(float x, float y) {
        // DrawableCompat makes the hotspot and tint calls work across API levels.
        DrawableCompat.setHotspot(drawable, x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        DrawableCompat.setHotspotBounds(drawable, left, top, right, bottom);
    }

    @Override
    public boolean setState(int[] stateSet) {
        return drawable.setState(stateSet);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart) || drawable.setVisible(visible, restart);
    }

    @Override
    public final boolean onLevelChange(int level) {
        // The inner drawable's result tells the framework whether the level change needs a redraw.
        return drawable.setLevel(level);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return drawable.getChangingConfigurations();
    }

    @Override
    public final Drawable getCurrent() {
        // Exposes the inner drawable's current state, so a state-list child shows through the
        // wrapper.
        return drawable.getCurrent();
    }

    @Override
    public final int getMinimumHeight() {
        return drawable.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return drawable.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public final boolean getPadding(Rect padding) {
        return drawable.getPadding(padding);
    }

    @Override
    public final int[] getState() {
        return drawable.getState();
    }

    @Override
    public final Region getTransparentRegion() {
        return drawable.getTransparentRegion();
    }

    @Override
    public final boolean isAutoMirrored() {
        return drawable.isAutoMirrored();
    }

    @Override
    public final boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        drawable.jumpToCurrentState();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // Keeps the inner bounds equal to the wrapper's on every change.
        drawable.setBounds(bounds);
    }

    @Override
    public final void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public final void setAutoMirrored(boolean mirrored) {
        drawable.setAutoMirrored(mirrored);
    }

    @Override
    public final void setChangingConfigurations(int configs) {
        drawable.setChangingConfigurations(configs);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(boolean dither) {
        drawable.setDither(dither);
    }

    @Override
    public final void setFilterBitmap(boolean filterBitmap) {
        drawable.setFilterBitmap(filterBitmap);
    }

    @Override
    public final void setTint(int tint) {
        DrawableCompat.setTint(drawable, tint);
    }

    @Override
    public final void setTintList(ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(drawable, tintMode);
    }
}
