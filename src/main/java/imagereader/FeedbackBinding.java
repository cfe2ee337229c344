package imagereader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads an image's header and pixels from a rewindable source (the role Glide keeps
 * package-private in its bitmap Downsampler).
 */
public interface FeedbackBinding {
    // The EXIF orientation of the image.
    int readData() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    // Stops the buffer from growing further once the header has been read.
    void markReset();

    /**
     * The header format, read from the same rewindable source as the pixels.
     */
    ImageHeaderParser.ImageType getImageType() throws IOException;
}
