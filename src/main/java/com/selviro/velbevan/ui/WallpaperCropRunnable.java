/*
 * Runnable posted by the wallpaper crop screen to reload its preview image. Index 0, index 1 and
 * every other value all call loadPreviewImage on the activity.
 */
package com.selviro.velbevan.ui;

/**
 * <p>
 * Preview refresh tasks for the wallpaper crop activity.
 */
public final class WallpaperCropRunnable implements Runnable {
    /**
     * The run body does the same thing for every value of this field.
     */
    public final int index;

    public final WallpaperCropActivity activity;

    public WallpaperCropRunnable(WallpaperCropActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        WallpaperCropActivity wallpaperCropActivity = this.activity;
        switch (this.index) {
            default:
            case 0:
            case 1:
                wallpaperCropActivity.loadPreviewImage();
                break;
        }
    }
}
