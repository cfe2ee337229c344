package camera.output;

import app.camera.ListenerUnregister;

/** A camera as the preview sees it: the registry of the observers of its state. */
public final class CameraHandle {

    /**
     * Fixed at construction; every call returns the same registry.
     */
    private final ListenerUnregister observerRegistry;

    public CameraHandle(ListenerUnregister observerRegistry) {
        this.observerRegistry = observerRegistry;
    }

    public final ListenerUnregister getObserverRegistry() {
        return this.observerRegistry;
    }
}
