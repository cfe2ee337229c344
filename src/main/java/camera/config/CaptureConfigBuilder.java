package camera.config;

import android.util.Range;
import android.util.Size;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.Config;

/**
 * The stream spec of a camera output: resolution, dynamic range, expected frame rate range and
 * the implementation options (may be null).
 */
public final class CaptureConfigBuilder {
    /**
     * All fields are final; changing any part means building a new spec.
     */
    public final Size resolution;
    public final DynamicRange dynamicRange;
    public final Range expectedFrameRateRange;
    /**
     * May be null, so check it before reading options.
     */
    public final Config outputConfig;

    public CaptureConfigBuilder(Size resolution, DynamicRange dynamicRange, Range expectedFrameRateRange, Config outputConfig) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.expectedFrameRateRange = expectedFrameRateRange;
        this.outputConfig = outputConfig;
    }
}
