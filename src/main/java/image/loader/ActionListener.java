package image.loader;

import java.io.File;

/**
 * Progress of one CompressBuilder run: onStart before a file is compressed, then onSuccess with
 * the source key and the compressed file, or onError with the source key and the cause.
 */
public interface ActionListener {
    void onStart();

    void onSuccess(String source, File file);

    void onError(String source, Throwable e);
}
