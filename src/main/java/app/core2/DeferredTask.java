package app.core2;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

import camera.output.ImageOutputImpl;

/**
 * Work posted to another thread, chosen by kind.
 */
public final class DeferredTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object completer;
    public final int kind;

    public DeferredTask(Object owner, Object first, Object second, Object completer, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // 4: sets up the processor's GL renderer for the dynamic range and shader
                // overrides on the GL thread; the future tells whether it worked.
                ImageOutputImpl output = (ImageOutputImpl) this.owner;
                CallbackToFutureAdapter.Completer done = (CallbackToFutureAdapter.Completer) this.completer;
                try {
                    output.renderer.init((DynamicRange) this.first, (Map) this.second);
                    done.set(null);
                } catch (RuntimeException e) {
                    done.setException(e);
                }
                return;
            }
        }
    }
}
