/*
 * Derives camera target sizes from the screen's pixel dimensions at construction. It picks the 4:3
 * or 16:9 strategy closest to the screen's long-to-short ratio. It caps the preview's short side
 * at 1080 and the analysis short side at 720 or 1080, then scales the long side by the same ratio.
 * Orientation decides which axis is short, and SizeFilter compares camera sizes against the two
 * max fields.
 */
package camera;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.camera.core.resolutionselector.AspectRatioStrategy;

import com.king.logx.LogX;

public abstract class CameraSizes {
    public int analysisMaxSize;
    public Size analysisSize;
    public AspectRatioStrategy aspectRatio;
    public int previewMaxSize;
    public Size previewSize;

    public CameraSizes(Context context) {
        float ratio;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Object[] args = new Object[2];
        args[0] = width;
        args[1] = height;
        LogX.d("displayMetrics: %dx%d", args);
        AspectRatioStrategy R4x3 = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;
        AspectRatioStrategy R16x9 = AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY;
        // Portrait 1080x2400 gives ratio 2.222, nearer 16:9 (off by 0.44) than 4:3 (off by 0.89).
        // That yields a preview of 1080x2400 and, since the width is not above 1080, an analysis
        // size of 720x1600.
        if (width < height) {
            ratio = ((float) height) / ((float) width);
            this.previewMaxSize = Math.min(width, 1080);
            if (Math.abs(ratio - 1.3333334f) < Math.abs(ratio - 1.7777778f)) {
                this.aspectRatio = R4x3;
            } else {
                this.aspectRatio = R16x9;
            }
            this.previewSize = new Size(this.previewMaxSize, Math.round(this.previewMaxSize * ratio));
            // The analysis cap rises from 720 to 1080 only for short sides above 1080: a width of
            // 1440 gives 1080, while 1080 gives 720.
            if (width > 1080) {
                this.analysisMaxSize = 1080;
            } else {
                this.analysisMaxSize = Math.min(width, 720);
            }
            this.analysisSize = new Size(this.analysisMaxSize, Math.round(this.analysisMaxSize * ratio));
        } else {
            // Square screens land in this branch with ratio 1, which picks the 4:3 strategy.
            this.previewMaxSize = Math.min(height, 1080);
            ratio = ((float) width) / ((float) height);
            if (Math.abs(ratio - 1.3333334f) < Math.abs(ratio - 1.7777778f)) {
                this.aspectRatio = R4x3;
            } else {
                this.aspectRatio = R16x9;
            }
            this.previewSize = new Size(Math.round(this.previewMaxSize * ratio), this.previewMaxSize);
            if (height > 1080) {
                this.analysisMaxSize = 1080;
            } else {
                this.analysisMaxSize = Math.min(height, 720);
            }
            this.analysisSize = new Size(Math.round(this.analysisMaxSize * ratio), this.analysisMaxSize);
        }
    }
}
