/*
 * Forwards coroutine exceptions to the thread's uncaught-exception pre-handler on Android releases
 * below API 28, finding it by reflection. handleException is the coroutine entry point and hands
 * off to dispatchUncaught. dispatchUncaught looks up the static Thread method once and caches it
 * in _preHandler. On API 28 and later nothing is done.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PreHandlerUncaughtHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Holds this as a sentinel until the lookup runs, then the Method or null; null is cached too,
     * so a failed lookup is never retried.
     */
    private volatile Object _preHandler = this; // this means not yet computed

    public PreHandlerUncaughtHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            dispatchUncaught(context, exception);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection errors from calling the pre-handler getter are rethrown unchecked,
            // because the overridden method declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }

    public void dispatchUncaught(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 28) {
            // Looks up Thread.getUncaughtExceptionPreHandler once via reflection and caches the result
            Method getUncaughtExceptionPreHandler;
            if (_preHandler != this) {
                getUncaughtExceptionPreHandler = (Method) _preHandler;
            } else {
                try {
                    Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // A method that is not both public and static is treated as absent, since it
                    // is later invoked with a null receiver.
                    getUncaughtExceptionPreHandler = Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers()) ? method : null;
                } catch (Throwable t) {
                    getUncaughtExceptionPreHandler = null;
                }
                _preHandler = getUncaughtExceptionPreHandler;
            }
            Object preHandler = getUncaughtExceptionPreHandler != null ? getUncaughtExceptionPreHandler.invoke(null) : null;
            // Anything other than an UncaughtExceptionHandler, including null, means there is no
            // pre-handler to call.
            Thread.UncaughtExceptionHandler handler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
            if (handler != null) {
                Thread currentThread = Thread.currentThread();
                handler.uncaughtException(currentThread, exception);
            }
        }
    }

}
