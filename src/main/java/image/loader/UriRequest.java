/*
 * Request for one source held as a File, a String path or a Uri, with its position in the input
 * list and a key used to label results.
 */
package image.loader;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public final class UriRequest extends ImageRequest {

    public final CompressBuilder owner;
    public final Comparable source;
    public final int position;
    // 0: File, 1: String path, otherwise Uri
    public final int sourceType;

    public @Override
    final String getSourceKey() {

        int srcType = this.sourceType;
        Comparable src = this.source;

        switch (srcType) {
            case 0: {
                return ((File) src).getAbsolutePath();
            }
            case 1: {
                return (String) src;
            }
            default: {
                Uri uri = (Uri) src;
                String path = uri.toString();
                // content:// uris are keyed by the whole string, others by their path
                path = (!TextUtils.isEmpty(path) && path.startsWith("content://")) ? uri.toString() : uri.getPath();
                return path;
            }
        }
    }

    public UriRequest(CompressBuilder owner, Comparable source, int position, int sourceType) {
        this.sourceType = sourceType;
        this.owner = owner;
        this.source = source;
        this.position = position;
    }
}
