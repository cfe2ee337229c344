/*
 * Keeps a list of listeners of type T and sends each event to every one of them, using a
 * CallbackImpl that says which listener method to call. callbackEvent wraps the CallbackImpl in a
 * CallbackRunnable and runs it at once when called on the main thread, or posts it to the handler
 * otherwise. The runnable copies the list when it runs, not when it is posted.
 */
package com.jieli.bluetooth.impl.callback;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * 基础回调管理器
 */
public abstract class BaseCbManager<T> {
    public final Handler handler;
    public final ArrayList<T> listeners = new ArrayList<>();

    public BaseCbManager() {
        this(new Handler(Looper.getMainLooper()));
    }

    public BaseCbManager(Handler handler) {
        this.handler = handler;
    }

    public interface CallbackImpl<T> {
        void onCallback(T listener);
    }

    public class CallbackRunnable implements Runnable {
        public final CallbackImpl<T> impl;

        public CallbackRunnable(CallbackImpl<T> impl) {
            this.impl = impl;
        }

        @Override
        public void run() {
            if (impl == null || getListeners(BaseCbManager.this).isEmpty()) return;
            // Iterate over a copy so listeners may add/remove themselves during the callback
            ArrayList<T> temp = new ArrayList<>(getListeners(BaseCbManager.this));
            for (T item : temp) {
                impl.onCallback(item);
            }
        }
    }

    /**
     * Null is refused with false; a listener already in the list is not added again but still
     * reports true.
     */
    public boolean addListener(T item) {
        if (item == null) return false;
        if (listeners.contains(item)) return true;
        return listeners.add(item);
    }

    public void callbackEvent(CallbackImpl<T> impl) {
        if (impl == null) return;
        Runnable runnable = new CallbackRunnable(impl);
        // The check compares against the main looper's thread, not the handler's looper, so a
        // manager built with another Handler still runs main-thread calls inline.
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (isMainThread) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void release() {
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean removeListener(T item) {
        if (item == null || listeners.isEmpty()) return false;
        return listeners.remove(item);
    }

    public static ArrayList getListeners(BaseCbManager manager) {
        return manager.listeners;
    }
}
