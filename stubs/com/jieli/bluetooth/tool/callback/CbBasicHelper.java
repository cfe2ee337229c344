// Stands in for com.jieli.bluetooth.tool.callback.CbBasicHelper of the vendor Bluetooth SDK (not served): a listener list whose events run on the handler's thread (at once when already there).
package com.jieli.bluetooth.tool.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CbBasicHelper<T> {
    private final List<T> callbacks = new ArrayList<>();
    private final Handler handler;

    public CbBasicHelper() {
        this(new Handler(Looper.getMainLooper()));
    }

    public CbBasicHelper(Handler handler) {
        this.handler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
    }

    public boolean addCallback(T callback) {
        if (callback == null) return false;
        synchronized (callbacks) {
            return callbacks.contains(callback) || callbacks.add(callback);
        }
    }

    public boolean removeCallback(T callback) {
        if (callback == null) return false;
        synchronized (callbacks) {
            return callbacks.remove(callback);
        }
    }

    public void postCbEvent(ICallbackHandler<T> cbHandler) {
        if (cbHandler == null) return;
        Runnable runnable = () -> {
            List<T> copy;
            synchronized (callbacks) {
                copy = new ArrayList<>(callbacks);
            }
            for (T callback : copy) {
                cbHandler.onCallback(callback);
            }
        };
        if (Looper.myLooper() == handler.getLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void release() {
        synchronized (callbacks) {
            callbacks.clear();
        }
        handler.removeCallbacksAndMessages(null);
    }

    public interface ICallbackHandler<T> {
        void onCallback(T callback);
    }
}
