/*
 * Image-loading target that sets a ready drawable on the activity's crop view and then posts a
 * PreviewAdjustRunnable to that view with the target width and height. Because the runnable is
 * posted, it runs after the current UI work that set the drawable. Index 0 passes 1 as the
 * runnable's last argument, and any other index passes 2.
 */
package com.selviro.velbevan.ui;

import android.graphics.drawable.Drawable;

import preview.PreviewAdjustRunnable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * <p>
 * Image targets that apply loaded drawables to the wallpaper crop view.
 */
public final class WallpaperDrawableTarget extends CustomTarget {
    public final WallpaperCropActivity activity;

    public final int targetHeight;

    public final int targetWidth;

    public final int index;

    /**
     * The constructor takes width before height, so callers must pass them in that order to fill
     * targetWidth and targetHeight correctly.
     */
    public WallpaperDrawableTarget(WallpaperCropActivity activity, int width, int height, int i) {
        super();
        this.index = i;
        this.activity = activity;
        this.targetWidth = width;
        this.targetHeight = height;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // Both cases call applyDrawable, which checks the index again.
        switch (this.index) {
            default:
            case 0:
                applyDrawable((Drawable) obj);
                break;
            case 1:
                applyDrawable((Drawable) obj);
                break;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    public final void applyDrawable(Drawable resource) {
        switch (this.index) {
            case 0:
                this.activity.cropImageView.setImageDrawable(resource);
                this.activity.cropImageView.post(
                        new PreviewAdjustRunnable(this, this.targetWidth, this.targetHeight, 1));
                break;
            default:
            case 1:
                this.activity.cropImageView.setImageDrawable(resource);
                this.activity.cropImageView.post(
                        new PreviewAdjustRunnable(this, this.targetWidth, this.targetHeight, 2));
                break;
        }
    }
}
