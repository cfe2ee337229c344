/*
 * Turns each image request into a smaller, upright JPEG and relays progress to a listener on the
 * main thread. compress handles one request in five steps: a bounds-only decode, an EXIF
 * orientation read for JPEGs, a decode sampled by sampleSize, a rotation, and a quality-60 write
 * to a new cache file. handleMessage is the callback of the main-looper Handler built in the
 * constructor. Any message sent to handler therefore reaches the ActionListener on the main
 * thread, whichever thread sends it.
 */
package image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One run of a CompressBuilder: compresses each request (on the serial executor, see FetchTask)
 * into the app's cache, and reports on the main thread to the builder's callback: what 1 start,
 * what 0 the compressed file, what 2 a failure. Files no larger than ignoreSize KB are passed on
 * as they are.
 */
public final class Compressor {
    /**
     * Subfolder of the app cache directory that holds every output file; compress creates it on
     * first use.
     */
    private static final String CACHE_DIR = "luban_disk_cache";

    public final ArrayList requests;
    public final ActionListener callback;
    public final int ignoreSize;
    public final Handler handler;

    public Compressor(CompressBuilder builder) {
        this.requests = builder.requests;
        this.callback = builder.callback;
        this.ignoreSize = builder.ignoreSize;
        // Bound to the main looper, so handleMessage runs on the main thread even when a worker
        // thread sends the message.
        this.handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    }

    private boolean handleMessage(Message message) {
        // With no listener, every message is dropped. Returning false passes the message on to the
        // Handler's own handleMessage, which does nothing for a plain Handler.
        if (callback == null) {
            return false;
        }
        // The source key travels in the message's data bundle under "source". A start message may
        // carry none, which gives null, and onStart does not use it.
        String source = message.getData().getString("source");
        switch (message.what) {
            case 0:
                callback.onCompressSuccess((File) message.obj, source);
                break;
            case 1:
                callback.onStart();
                break;
            case 2:
                // The message does not carry the real cause of the failure, so a new IOException
                // naming the source is built here.
                callback.onCompressError(source, new IOException("Failed to compress file " + source));
                break;
            default:
                break;
        }
        return false;
    }

    /** The compressed copy of the request's image, or the source file itself when it is small. */
    public final File compress(Context context, ImageRequest request) throws IOException {
        UriRequest uriRequest = (UriRequest) request;
        // The size shortcut applies only to file-backed sources: type 0 holds a File, and any
        // other type except 2 holds a path string. Type 2 always goes through decoding.
        if (uriRequest.sourceType != 2) {
            File source = uriRequest.sourceType == 0 ? (File) uriRequest.source : new File((String) uriRequest.source);
            // ignoreSize is in KB, so 100 means a source of at most 102400 bytes is returned
            // unchanged; a value of 0 or less turns the shortcut off.
            if (ignoreSize > 0 && source.length() <= ignoreSize * 1024L) {
                return source;
            }
        }
        InputStream stream = request.openStream();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, bounds);
        // The bounds decode has consumed the stream, so it is rewound before each further read.
        // This requires the stream from openStream to support reset.
        stream.reset();
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        if ("image/jpeg".equals(bounds.outMimeType)) {
            // Only JPEGs have their orientation read; other types stay ORIENTATION_NORMAL. Flipped
            // and transposed EXIF values also map to 0 degrees below.
            orientation = new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            stream.reset();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        // Decodes at the sample size; for example, a 4000x3000 image with sample 2 comes out as
        // 2000x1500.
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + request.getSourceKey());
        }
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can return the same bitmap, which must then not be recycled.
            if (rotated != bitmap) {
                bitmap.recycle();
                bitmap = rotated;
            }
        }
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The file name is the time in milliseconds plus a random suffix from 0 to 999.
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            // Recycled in finally, so the pixels are freed whether or not the write succeeds.
            bitmap.recycle();
        }
        return target;
    }

    /**
     * Halves the image while its longer side stays at least 1280 px after halving; an image
     * already smaller keeps its size.
     */
    static int sampleSize(int width, int height) {
        int longSide = Math.max(width, height);
        int sample = 1;
        // Example: for 4000x3000, 4000/2=2000 >= 1280 gives sample 2, then 4000/4=1000 < 1280
        // stops the loop; a 2000 px long side returns 1. Results stay powers of two, because
        // BitmapFactory rounds other sample sizes down to a power of two.
        while (longSide / (sample * 2) >= 1280) {
            sample *= 2;
        }
        return sample;
    }
}
