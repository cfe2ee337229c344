/*
 * Collects image sources as numbered UriRequest objects and starts their processing. addAll and
 * addFile tag each String, File or Uri with its list index and a source type, and start wraps the
 * builder in a Compressor and hands each of its requests to a FetchTask on AsyncTask's serial
 * executor, so tasks run one after another.
 */
package image.loader;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompressBuilder {
    public ActionListener callback;
    public final Context context;
    public final ArrayList requests;

    public int ignoreSize = 100;

    public CompressBuilder(Context context) {
        this.context = context;
        this.requests = new ArrayList();
    }

    public final void start() {
        Compressor loader = new Compressor(this);

        ArrayList requests = loader.requests;
        // A null or empty request list is reported through the Compressor's callback with an empty
        // source key and a NullPointerException, and nothing is queued.
        if (requests == null || requests.size() == 0) {
            ActionListener callback = loader.callback;
            if (callback != null) {
                callback.onCompressError("", new NullPointerException("image file cannot be null"));
            }
        } else {
            Iterator it = requests.iterator();
            while (it.hasNext()) {
                ImageRequest request = (ImageRequest) it.next();
                AsyncTask.SERIAL_EXECUTOR.execute(new FetchTask(loader, this.context, request));
                // Each request is removed through the iterator once queued; the FetchTask keeps
                // its own reference to it.
                it.remove();
            }
        }
    }

    public final void addFile(File file, int position) {
        this.requests.add(new UriRequest(this, file, position, 0));
    }

    /**
     * The index counts every element, so positions follow input order: a String, a File and a Uri
     * get positions 0, 1 and 2 with source types 1, 0 and 2. An unsupported element throws,
     * leaving the earlier elements already added.
     */
    public final void addAll(List paths) {
        int index = -1;

        Iterator it = paths.iterator();
        while (it.hasNext()) {
            ++index;
            Object obj = it.next();

            if (obj instanceof String) {
                String path = (String) obj;

                this.requests.add(new UriRequest(this, path, index, 1));
            } else if (obj instanceof File) {
                File file = (File) obj;
                this.addFile(file, index);
            } else if (obj instanceof Uri) {
                Uri uri = (Uri) obj;
                this.requests.add(new UriRequest(this, uri, index, 2));
            } else {
                throw new IllegalArgumentException("Incoming data type exception, it must be String, File, Uri or Bitmap");
            }
        }
    }
}
