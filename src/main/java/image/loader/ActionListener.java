package image.loader;

import java.io.File;

/**
 * Progress of one CompressBuilder run: onStart before a file is compressed, then
 * onCompressSuccess with the compressed file and the source key, or onCompressError with the
 * source key and the cause.
 */
public interface ActionListener {
    void onStart();

    /**
     * file is the source file itself when it was at or under ignoreSize KB.
     */
    void onCompressSuccess(File file, String source);

    /**
     * source is the same request key that onCompressSuccess receives.
     */
    void onCompressError(String source, Throwable e);
}
