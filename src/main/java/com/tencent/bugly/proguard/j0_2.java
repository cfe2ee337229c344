package com.tencent.bugly.proguard;

/**
 * The app's copy of Bugly's ANR trace-file observer (ay's first FileObserver): b is the ANR
 * manager whose traces it watches. g_2's default kind handles one trace file for it.
 */
public final class j0_2 {
    /**
     * Set once at construction; the observer never changes its manager.
     */
    public final ay b;

    public j0_2(ay anrManager) {
        this.b = anrManager;
    }
}
