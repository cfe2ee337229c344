package com.tencent.bugly.proguard;

import android.content.Context;
import android.content.IntentFilter;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The app's copies of Bugly's internal runnables (g_2, ActivityRunnable) live outside this package;
 * they reach the Bugly accessors they call through these forwarders, which keep the accessors'
 * names and arguments. Bugly's own accessors are synthetic, so javac cannot call them directly;
 * those are invoked by reflection.
 */
public final class BuglyBridge {
    /**
     * Only static forwarders; the class is never instantiated.
     */
    private BuglyBridge() {
    }

    /** The lock of the upload manager. */
    public static Object a(ai uploadManager) {
        return call(ai.class, "a", uploadManager);
    }

    /** Counts one running upload task as finished. */
    public static int b(ai uploadManager) {
        // The boxed result is unboxed, so a null return would throw NullPointerException.
        return (Integer) call(ai.class, "b", uploadManager);
    }

    /** The broadcast receiver instance. */
    public static aq b() {
        return (aq) call(aq.class, "b", null);
    }

    public static Context b(aq receiver) {
        return (Context) call(aq.class, "b", receiver);
    }

    public static IntentFilter a(aq receiver) {
        return (IntentFilter) call(aq.class, "a", receiver);
    }

    public static void c(List list) {
        ag.c(list);
    }

    public static void a(ay anrManager, long dumpTime, String tracePath) {
        anrManager.a(dumpTime, tracePath);
    }

    /** Notifies the Bugly agents of the extra crash manager. */
    public static void a(au extraCrashManager) {
        call(au.class, "a", extraCrashManager);
    }

    /** The time the user info upload is due. */
    public static long b(r userInfoManager) {
        return (Long) call(r.class, "b", userInfoManager);
    }

    /** Calls the static accessor name of owner, taking one argument of type owner, or none when arg is null. */
    private static Object call(Class<?> owner, String name, Object arg) {
        try {
            // A null arg selects the no-argument overload, so an accessor that takes owner cannot
            // be called with null through here. The lookup finds only methods that owner itself
            // declares.
            Method method = arg == null ? owner.getDeclaredMethod(name) : owner.getDeclaredMethod(name, owner);
            method.setAccessible(true);
            // The receiver of invoke is null because every accessor called here is static.
            return arg == null ? method.invoke(null) : method.invoke(null, arg);
        } catch (ReflectiveOperationException e) {
            // A missing accessor, a refused access or an exception thrown inside the accessor all
            // surface as this unchecked error.
            throw new IllegalStateException(e);
        }
    }
}
