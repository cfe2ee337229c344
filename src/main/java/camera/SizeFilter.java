/*
 * Filters the resolutions a camera offers for one use case. Use case 0 keeps sizes whose short
 * side is at most analysisMaxSize, and any other value keeps those within previewMaxSize. Input
 * order is preserved, so the caller's ranking survives, and the result is empty if nothing fits.
 */
package camera;

import android.util.Size;

import com.king.logx.LogX;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.core.resolutionselector.ResolutionFilter;

public final class SizeFilter implements ResolutionFilter {
    public final int useCase;
    public final CameraSizes sizes;

    public SizeFilter(DefaultCameraSizes cameraSizes, int useCase) {
        this.useCase = useCase;
        this.sizes = cameraSizes;
    }

    @Override
    public final List<Size> filter(List<Size> preferred, int rotationDegrees) {
        int useCase = this.useCase;
        CameraSizes cameraSizes = this.sizes;
        switch (useCase) {
            case 0: {
                LogX.d("ImageAnalysis supportedSizes: " + preferred);
                ArrayList<Size> results = new ArrayList<>();
                for (Size size : preferred) {
                    // The short side is compared so orientation does not matter: with a 720 cap,
                    // 1280x720 passes and 1920x1080 is dropped.
                    if (Math.min(size.getWidth(), size.getHeight()) <= cameraSizes.analysisMaxSize) {
                        results.add(size);
                    }
                }
                return results;
            }

            default: {
                LogX.d("Preview supportedSizes: " + preferred);
                ArrayList<Size> results = new ArrayList<>();
                for (Size size : preferred) {
                    if (Math.min(size.getWidth(), size.getHeight()) <= cameraSizes.previewMaxSize) {
                        results.add(size);
                    }
                }
                return results;
            }
        }
    }
}
