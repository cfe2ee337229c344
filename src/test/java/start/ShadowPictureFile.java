package start;

import android.graphics.ImageDecoder;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/**
 * Decodes a picture named by a file:// Uri (ImageView.setImageURI) from the file's bytes. On this
 * host Robolectric 4.18.1's ImageDecoder returns no decoder for a file descriptor (and closing
 * one needs --add-opens java.base/java.io), so the file is read here and decoded from memory as
 * ImageDecoder does for a byte buffer. Tests take it with {@code @Config(shadows = ...)}.
 */
@Implements(className = "android.graphics.ImageDecoder$ContentResolverSource", isInAndroidSdk = false)
public class ShadowPictureFile {
    @RealObject
    private Object source;

    @Implementation
    public ImageDecoder createImageDecoder(boolean preferAnimation) throws IOException {
        // Read by reflection from the source's private field, so a change of that name breaks
        // this.
        Uri uri = ReflectionHelpers.getField(source, "mUri");
        // The whole file is read into memory. A missing file throws IOException to the caller.
        byte[] bytes = Files.readAllBytes(new File(uri.getPath()).toPath());
        Object memory = ImageDecoder.createSource(ByteBuffer.wrap(bytes));
        // Called by reflection, so the byte-buffer source builds the decoder exactly as
        // ImageDecoder does.
        return ReflectionHelpers.callInstanceMethod(memory, "createImageDecoder",
                ReflectionHelpers.ClassParameter.from(boolean.class, preferAnimation));
    }
}
