package app.camera2compat;

import android.os.Handler;

/**
 * The handler camera device calls are made on.
 */
public class CompatParams {
    /**
     * Camera device calls go through this handler, so they run on its looper's thread.
     */
    public final Handler handler;

    public CompatParams(Handler handler) {
        this.handler = handler;
    }
}
