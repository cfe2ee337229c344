package device;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Device-side helpers of the AI screens: saving a downloaded or shown image into the phone's
 * gallery.
 */
public final class DeviceUtils {

    /**
     * Set by App.initSdk once the music player warmed up; the player clean-up of ActivityTracker
     * and WhiteNoisePlayerActivity.pauseMusic run only then.
     */
    public static volatile boolean warmedUp;

    private DeviceUtils() {
    }

    /**
     * The language type the account requests send with a verification code: 1 for Chinese ("zh"),
     * 2 for any other language.
     */
    public static int getLanguageType(String language) {
        // The comparison is exact and case-sensitive. Null, "ZH" or "zh-CN" all give 2.
        return "zh".equals(language) ? 1 : 2;
    }

    /**
     * Copies the image file into the shared Pictures collection so the gallery shows it. Returns
     * the new item's Uri, or null when the file is missing or cannot be written.
     */
    public static Uri saveImage(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return null;
        }
        String name = file.getName();
        String lower = name.toLowerCase();
        // Only .png and .webp are recognised; every other extension is stored as image/jpeg.
        String mime = lower.endsWith(".png") ? "image/png" : lower.endsWith(".webp") ? "image/webp" : "image/jpeg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mime);
        // RELATIVE_PATH exists only from Android Q. Older versions use the collection's default
        // location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
        if (uri == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            // The loop ends when read returns -1 at end of file.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // The inserted gallery entry is removed so a failed copy leaves no empty item behind.
            resolver.delete(uri, null, null);
            return null;
        }
        return uri;
    }

    /**
     * A popup showing contentView at its own size (the bubble lists of the translation screens'
     * language pickers). It takes focus and a touch outside it dismisses it.
     */
    public static android.widget.PopupWindow createPopup(Context context, android.view.View contentView) {
        // The final true makes the popup focusable, so back and outside touches reach it.
        android.widget.PopupWindow popupWindow = new android.widget.PopupWindow(contentView,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A background is needed for the outside touch to reach the popup on older platforms.
        popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
        return popupWindow;
    }

    private static executor.ResultHolder mainExecutor;

    /** The executor that runs tasks on the main thread, in the order given; one for the app. */
    public static synchronized executor.ResultHolder mainThreadExecutor() {
        if (mainExecutor == null) {
            mainExecutor = new executor.ResultHolder(0);
        }
        return mainExecutor;
    }

    private static app.audio2.HandlerExecutor handlerExecutor;

    /** The main-thread executor the camera nodes post to. */
    public static synchronized app.audio2.HandlerExecutor mainExecutor() {
        if (handlerExecutor == null) {
            handlerExecutor = new app.audio2.HandlerExecutor(new android.os.Handler(android.os.Looper.getMainLooper()));
        }
        return handlerExecutor;
    }

    /** Runs each task in place, on the calling thread. */
    public static java.util.concurrent.Executor directExecutor() {
        return Runnable::run;
    }
}
