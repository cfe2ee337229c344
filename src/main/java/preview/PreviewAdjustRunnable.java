package preview;

import android.graphics.drawable.Drawable;

import com.selviro.velbevan.ui.WallpaperDrawableTarget;
import com.selviro.velbevan.ui.view.CropImageView;

/**
 * Posted after a wallpaper image is set on the crop view: fits the image into the width and height
 * the load was sized to, centred and unrotated. Mode 1 follows a local file, mode 2 a URL; both
 * fit the same way.
 */
public final class PreviewAdjustRunnable implements Runnable {
    public final WallpaperDrawableTarget target;
    public final int width;
    public final int height;
    public final int mode;

    public PreviewAdjustRunnable(WallpaperDrawableTarget target, int width, int height, int mode) {
        this.target = target;
        this.width = width;
        this.height = height;
        this.mode = mode;
    }

    @Override
    public void run() {
        CropImageView view = target.activity.cropImageView;
        Drawable drawable = view.getDrawable();
        // Intrinsic sizes are -1 for drawables without one; skipping them avoids a zero or
        // negative scale.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // For example, a 2000×1000 image in 1080×1920 gets min(0.54, 1.92) = 0.54, so the whole
        // image fits and width limits it.
        view.scale = Math.min(width / (float) drawable.getIntrinsicWidth(), height / (float) drawable.getIntrinsicHeight());
        view.rotation = 0f;
        view.updateMatrix();
    }
}
