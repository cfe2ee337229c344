package app.orientation;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads the image orientation from one header parser.
 */
public interface OrientationReader {
    /**
     * Header read failures surface as IOException from the parser.
     */
    int getOrientation(ImageHeaderParser parser) throws IOException;
}
