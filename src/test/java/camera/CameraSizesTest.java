/*
 * Checks how DefaultCameraSizes derives its choices from a 1080x2400 display configured for
 * Robolectric, and how SizeFilter keeps candidate sizes by use case. Index 0 filters against
 * analysisMaxSize and any other index against the preview limit. A size passes when its shorter
 * side does not exceed the limit, so 1920x1080 fails the 720 cap but passes 1080, while 2560x1440
 * fails both.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Size;

import androidx.camera.core.resolutionselector.AspectRatioStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h2400dp-mdpi")
public class CameraSizesTest {

    @Test
    public void tallDisplayGets16by9AndCappedSizes() {
        DefaultCameraSizes sizes = new DefaultCameraSizes(RuntimeEnvironment.getApplication());
        assertSame(AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY, sizes.aspectRatio);
        assertEquals(new Size(1080, 2400), sizes.previewSize);
        // A shorter side of exactly 1080 is not above 1080, so analysis is capped at 720.
        assertEquals(720, sizes.analysisMaxSize);
        // 720x1600 keeps the display's 1080:2400 proportion, with its shorter side scaled down to
        // the 720 cap.
        assertEquals(new Size(720, 1600), sizes.analysisSize);
    }

    @Test
    public void analysisFilterKeepsSizesWhoseShorterSideFits() {
        DefaultCameraSizes sizes = new DefaultCameraSizes(RuntimeEnvironment.getApplication());
        List<Size> kept = new SizeFilter(sizes, 0).filter(
                Arrays.asList(new Size(1280, 720), new Size(1920, 1080), new Size(480, 640)), 90);
        assertEquals(Arrays.asList(new Size(1280, 720), new Size(480, 640)), kept);
        // Any other use case filters by the preview limit (1080).
        List<Size> preview = new SizeFilter(sizes, 1).filter(
                Arrays.asList(new Size(1920, 1080), new Size(2560, 1440)), 0);
        assertEquals(Arrays.asList(new Size(1920, 1080)), preview);
    }
}
