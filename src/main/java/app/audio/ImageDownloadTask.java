/*
 * Downloads an image URL on a background thread and saves it into the app's external Pictures
 * directory. doInBackground fetches with a shared OkHttpClient and copies the body into a new
 * timestamped .jpg. It returns a DownloadResult on every path, logging errors instead of throwing.
 * onPostExecute then runs on the main thread: it passes a fully written file to
 * DeviceUtils.saveImage and reports the outcome through the callback's WebActivity.
 */
package app.audio;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.jieli.bluetooth.impl.rcsp.MultiCallbackDispatcher;
import com.selviro.velbevan.ui.WebActivity;
import com.velbevan.audio.R;

import device.DeviceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.toast.ToastUtils;

public final class ImageDownloadTask extends AsyncTask {
    /**
     * One client is shared by every task, so connections and threads are reused across downloads.
     */
    public static final OkHttpClient httpClient = new OkHttpClient();
    public final Context context;
    public final String url;
    public final MultiCallbackDispatcher callback;

    public ImageDownloadTask(Context context, String url, MultiCallbackDispatcher callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        FileOutputStream stream = null;
        InputStream input = null;
        Response response = null;
        File file = null;
        boolean success = false;
        try {
            try {
                Request.Builder builder = new Request.Builder();
                builder.url(this.url);
                Request request = builder.build();
                response = httpClient.newCall(request).execute();
                // A non-2xx status becomes an IOException, so it takes the same logging path and
                // leaves success false.
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                }
                input = response.body().byteStream();
                File externalFilesDir = this.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // For example, the name is "image_<current millis>.jpg", whatever format the
                // server sent.
                file = new File(externalFilesDir, "image_" + System.currentTimeMillis() + ".jpg");
                stream = new FileOutputStream(file);
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte blocks until read returns -1 at the end of the body.
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    stream.write(buffer, 0, read);
                }
                // Set only after the whole body has been written. A failure mid-copy leaves a
                // partial file that onPostExecute won't save.
                success = true;
            } catch (IOException e) {
                FeatureLog.logError("DownloadImage", "Error: " + e.getMessage());
            }
        } finally {
            // Each handle may still be null if the failure came before it was opened, hence the
            // checks.
            try {
                if (stream != null) {
                    stream.close();
                }
                if (input != null) {
                    input.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (IOException e) {
                FeatureLog.logError("DownloadImage", "Error closing streams" + e.getMessage());
            }
        }
        // Success requires a 2xx response and a complete copy of the body into the file.
        return new DownloadResult(file, success);
    }

    @Override
    public final void onPostExecute(Object o) {
        // doInBackground returns a DownloadResult on every path, so this cast matches.
        DownloadResult downloadResult = (DownloadResult) o;
        if (downloadResult.success) {
            File file = downloadResult.file;
            // The file's existence is checked again before it is handed to the gallery save.
            if (file != null && file.exists()) {
                DeviceUtils.saveImage(this.context, file);
            }
        }

        MultiCallbackDispatcher callback = this.callback;
        if (callback != null) {
            // The callback must wrap a WebActivity, or the cast throws. The success tip is shown
            // only when the download succeeded.
            WebActivity activity = (WebActivity) callback.target;
            // The outcome is logged under the activity's own tag whether or not the download
            // succeeded.
            String message = "onDownloadFinished isSuccess " + downloadResult.success;
            FeatureLog.logInfo(activity.tag, message);
            if (downloadResult.success) {
                ToastUtils.showToast(activity, activity.getString(R.string.image_save_success_tip));
            }
        }

    }
}
