package app.encoding;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

/**
 * Writes a decoded resource to a file; getEncodeStrategy tells whether the source or the
 * transformed data is written.
 */
public interface ResourceEncoder extends Encoder {
    /**
     * Takes the load's options, so the strategy can differ from one load to the next.
     */
    int getEncodeStrategy(Options options);
}
