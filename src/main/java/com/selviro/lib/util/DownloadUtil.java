package com.selviro.lib.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Saves a downloaded response body to a file off the calling thread, telling a listener when it
 * starts, how far it got (percent) and where the file is.
 */
public class DownloadUtil {

    public interface DownloadListener {
        void onStart();

        void onProgress(int progress);

        void onFinish(File file);

        void onFailure();
    }

    /**
     * Returns at once; the body is written by a background thread. (app.speech.BackgroundTask
     * case 3 runs the same saveResponse call; it is not used here so that this package does not
     * depend on app.speech.)
     */
    public static void saveNetworkFile(String path, Response<ResponseBody> response, DownloadListener listener) {
        // Each call starts a new thread, so every listener method runs off the caller's thread.
        new Thread(() -> saveResponse(path, listener, response)).start();
    }

    /**
     * Writes the body to path, replacing an older file. Progress is reported only when the body
     * tells its length, and only when the percentage changes.
     */
    public static void saveResponse(String path, DownloadListener listener, Response<ResponseBody> response) {
        // Sent before the body is checked, so onStart also comes before an empty-body failure.
        listener.onStart();
        ResponseBody body = response.body();
        if (body == null) {
            LogUtil.info("DownloadUtil", "empty body for " + path);
            listener.onFailure();
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // The mkdirs result is not checked; if it fails, opening the file throws and ends in
        // onFailure.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // -1 when the length is unknown, and then no progress is reported at all.
        long total = body.contentLength();
        long written = 0;
        int lastProgress = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                if (total > 0) {
                    // Multiplied before dividing, in long: 4096 of 10000 bytes gives 40.
                    int progress = (int) (written * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            LogUtil.info("DownloadUtil", "save " + path + " failed: " + e.getMessage());
            // The partial file is removed before onFailure, so a failed download leaves no file
            // behind.
            file.delete();
            listener.onFailure();
            return;
        } finally {
            // Runs on every path out of the try, the failure return included.
            body.close();
        }
        // Reached only after a full write and flush, on the background thread.
        listener.onFinish(file);
    }
}
