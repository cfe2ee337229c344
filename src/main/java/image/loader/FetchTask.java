/*
 * Runs one request on a worker thread and reports through the Compressor's handler: message 1
 * before compressing, then message 0 carrying the result file, or message 2 on any failure.
 * Messages 0 and 2 carry the request position in arg1 and the source key under source, so the
 * receiver can match them to inputs.
 */
package image.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;

public final class FetchTask implements Runnable {

    public final ImageRequest request;
    public final Compressor loader;
    public final Context context;

    public FetchTask(Compressor loader, Context context, ImageRequest request) {
        this.loader = loader;
        this.context = context;
        this.request = request;
    }

    @Override
    public final void run() {

        File result;
        ImageRequest req = this.request;
        Compressor loader = this.loader;

        try {
            Handler handler = loader.handler;
            // notify start
            handler.sendMessage(handler.obtainMessage(1));

            Context context = this.context;
            try {
                // Cached streams are cleared in the finally block, so they are closed whether
                // compress returns or throws.
                result = loader.compress(context, req);
            } finally {
                // 关闭 CacheStream 缓存的输入流
                ImageRequest.clearCaches();
            }

            handler = loader.handler;
            // deliver the result file
            Message message = handler.obtainMessage(0);
            // The cast requires every request given to this task to be a UriRequest.
            message.arg1 = ((UriRequest) req).position;
            message.obj = result;

            Bundle b = new Bundle();
            b.putString("source", req.getSourceKey());
            message.setData(b);
            handler.sendMessage(message);
        } catch (Exception ignore) {
            // report failure
            Message message = loader.handler.obtainMessage(2);
            message.arg1 = ((UriRequest) req).position;
            Bundle b = new Bundle();
            b.putString("source", req.getSourceKey());
            message.setData(b);
            loader.handler.sendMessage(message);
        }
    }
}
