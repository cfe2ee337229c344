package app.camera;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * One class for three small holders the callers build:
 * <ul>
 * <li>(kind, flags): the ROM record CustomEqProfile caches (kind 11), filled in through
 * {@link #name} and {@link #version};</li>
 * <li>(liveData): the observer registry of a camera ({@link camera.output.CameraHandle}): the
 * observers map, keyed by the observer, holds the wrapper registered on {@link #liveData};</li>
 * <li>(observer, key): an observer registered under a message key, to be unregistered later.</li>
 * </ul>
 */
public final class ListenerUnregister {

    public final int kind;
    public final int flags;

    /** ROM name and version (ROM record form). */
    public String name;
    public String version;

    /** Observer to wrapper map (registry form); callers lock it while changing it. */
    public final Map observers;
    public final MutableLiveData liveData;

    /** The observer and the key it was registered under ((observer, key) form). */
    public final Object observer;
    public final Object key;

    /**
     * ROM record form: observers, liveData, observer and key stay null, so only name and version
     * are usable.
     */
    public ListenerUnregister(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
        this.observers = null;
        this.liveData = null;
        this.observer = null;
        this.key = null;
    }

    /**
     * Registry form: the map starts empty, kind and flags are 0, and the observer fields are null.
     */
    public ListenerUnregister(MutableLiveData liveData) {
        this.kind = 0;
        this.flags = 0;
        this.observers = new HashMap();
        this.liveData = liveData;
        this.observer = null;
        this.key = null;
    }

    /**
     * Observer form: kind and flags are 0, and observers and liveData are null, so no registry
     * code can use it.
     */
    public ListenerUnregister(Object observer, Object key) {
        this.kind = 0;
        this.flags = 0;
        this.observers = null;
        this.liveData = null;
        this.observer = observer;
        this.key = key;
    }
}
