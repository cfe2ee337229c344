/*
 * Runs one of five actions on a WallpaperCropActivity, chosen by the integer mode fixed when the
 * listener is built: 0 closes the activity, 1 cuts the area under the crop overlay out of the
 * displayed image and passes it to saveCroppedImage, 2 stores savedImagePath in preferences and
 * shows a loading dialog, and 3 or any other value switches between rectangular and circular
 * cropping. All state lives on the activity (binding, cropImageView, imagePath, imageUrl,
 * savedImagePath, helper, circleCrop), which this listener reads and changes directly.
 */
package com.selviro.velbevan.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bumptech.glide.Glide;
import databinding.ActivityWallpaperCropBinding;
import app.devicedialog.LoadingDialogFragment;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.velbevan.ui.view.CropOverlayView;
import com.velbevan.audio.R;

public final class WallpaperCropClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 3 falls to the circular-crop default.
     */
    public final int mode;
    public final WallpaperCropActivity activity;

    public WallpaperCropClickListener(WallpaperCropActivity wallpaperCropActivity, int i) {
        this.mode = i;
        this.activity = wallpaperCropActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Bitmap sourceBitmap;
        int currentMode = mode;
        WallpaperCropActivity wallpaperCropActivity = activity;
        switch (currentMode) {
            case 0:
                int unused = WallpaperCropActivity.DEFAULT_FLAGS;
                wallpaperCropActivity.finish();
                return;
            case 1:
                int unused2 = WallpaperCropActivity.DEFAULT_FLAGS;
                CropOverlayView cropOverlayView = ((ActivityWallpaperCropBinding) wallpaperCropActivity.binding).cropOverlay;
                // Without a crop rectangle the click does nothing.
                if (cropOverlayView.getCropRect() != null) {
                    RectF cropRect = cropOverlayView.getCropRect();
                    // Cast truncates toward zero, so a 120.7-pixel-wide rectangle gives a width of
                    // 120.
                    int width = (int) cropRect.width();
                    int height = (int) cropRect.height();
                    // Capturing what the view currently draws keeps the crop in view coordinates,
                    // the same space the overlay rectangle uses.
                    wallpaperCropActivity.cropImageView.setDrawingCacheEnabled(true);
                    wallpaperCropActivity.cropImageView.buildDrawingCache();
                    Bitmap drawingCache = wallpaperCropActivity.cropImageView.getDrawingCache();
                    if (drawingCache != null) {
                        int left = Math.max(0, (int) cropRect.left);
                        int top = Math.max(0, (int) cropRect.top);
                        // Clamps the size to what remains of the cache past the start point: with
                        // a 1080-wide cache, left 900 and width 300, cacheWidth becomes 180.
                        int cacheWidth = Math.min(width, drawingCache.getWidth() - left);
                        int cacheHeight = Math.min(height, drawingCache.getHeight() - top);
                        // If the cache is null or the clamped area is empty, control drops to the
                        // slower redraw from the source bitmap below.
                        if (cacheWidth > 0 && cacheHeight > 0) {
                            wallpaperCropActivity.saveCroppedImage(Bitmap.createBitmap(drawingCache, left, top, cacheWidth, cacheHeight));
                            wallpaperCropActivity.cropImageView.setDrawingCacheEnabled(false);
                            return;
                        }
                    }
                    // The fallback needs a drawable in the view; otherwise nothing is saved.
                    if (wallpaperCropActivity.cropImageView.getDrawable() != null) {
                        // A local file path takes priority over a URL.
                        if (wallpaperCropActivity.imagePath != null && !wallpaperCropActivity.imagePath.isEmpty()) {
                            sourceBitmap = BitmapFactory.decodeFile(wallpaperCropActivity.imagePath);
                        } else if (wallpaperCropActivity.imageUrl != null && !wallpaperCropActivity.imageUrl.isEmpty()) {
                            try {
                                // For URL images the bitmap already on screen is reused; the cast
                                // throws if the drawable is not a BitmapDrawable, which is logged
                                // and treated as no source.
                                sourceBitmap = ((BitmapDrawable) wallpaperCropActivity.cropImageView.getDrawable()).getBitmap();
                            } catch (Exception e) {
                                LogUtil.error("WallpaperCropActivity", "Load image from URL error: " + e);
                                sourceBitmap = null;
                            }
                        } else {
                            sourceBitmap = null;
                        }
                        if (sourceBitmap == null) {
                            return;
                        }
                        // Output has exactly the crop rectangle's size.
                        Bitmap croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(croppedBitmap);
                        Matrix matrix = new Matrix();
                        matrix.set(wallpaperCropActivity.cropImageView.getImageMatrix());
                        // The image matrix maps bitmap pixels into the view, and the extra shift
                        // moves the rectangle's corner to the origin: with the crop at (100, 200),
                        // a pixel the view shows at (150, 260) is drawn at (50, 60).
                        matrix.postTranslate(-cropRect.left, -cropRect.top);
                        canvas.setMatrix(matrix);
                        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
                        wallpaperCropActivity.saveCroppedImage(croppedBitmap);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Applying does nothing until a non-empty saved path exists.
                if (wallpaperCropActivity.savedImagePath == null || wallpaperCropActivity.savedImagePath.isEmpty()) {
                    return;
                }
                // Persisted under the key wallpaper_path.
                SpUtil.getInstance().putString("wallpaper_path", wallpaperCropActivity.savedImagePath);
                LogUtil.info("WallpaperCropActivity", "Wallpaper saved: " + wallpaperCropActivity.savedImagePath);
                // This adapter becomes the dialog's confirm listener.
                MultiCallbackAdapter delayedActionListener = new MultiCallbackAdapter(5, wallpaperCropActivity);
                LoadingDialogFragment loadingDialogFragment = wallpaperCropActivity.helper;
                // Returns early if the dialog is already attached, so repeated clicks do not show
                // it twice.
                if (loadingDialogFragment.isAdded()) {
                    return;
                }
                // Dialog is set up with a 2000 ms delay, the wallpaper message and no spinner
                // before it is shown.
                loadingDialogFragment.delayMillis = 2000L;
                loadingDialogFragment.message = wallpaperCropActivity.getString(R.string.zln_wall_msg);
                loadingDialogFragment.useSpinner = Boolean.FALSE;
                loadingDialogFragment.confirmListener = delayedActionListener;
                loadingDialogFragment.show(wallpaperCropActivity.getSupportFragmentManager(), "WallpaperCropActivity");
                return;
            case 3:
                // Rectangular mode allows rotation and resets the seek bar to its midpoint of 50.
                wallpaperCropActivity.circleCrop = false;
                wallpaperCropActivity.cropImageView.setAllowRotation(true);
                wallpaperCropActivity.setCircleCrop(false);
                ((ActivityWallpaperCropBinding) wallpaperCropActivity.binding).seekBar.setProgress(50);
                return;
            default:
                // Circular mode turns rotation off but resets the seek bar to 50 the same way.
                wallpaperCropActivity.circleCrop = true;
                wallpaperCropActivity.cropImageView.setAllowRotation(false);
                wallpaperCropActivity.setCircleCrop(true);
                ((ActivityWallpaperCropBinding) wallpaperCropActivity.binding).seekBar.setProgress(50);
                return;
        }
    }
}
