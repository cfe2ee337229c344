package app.device;

/**
 * Internal deferred task for the device model implementation.
 */
public final class ByteCommandTask implements Runnable {

    public final byte action;

    public final DeviceModelImpl model;

    public ByteCommandTask(DeviceModelImpl model, byte action) {
        this.model = model;
        this.action = action;
    }

    @Override
    public void run() {
        // lightPatternListener must be set before this runs, or the call throws NullPointerException.
        model.lightPatternListener.accept(action);
    }
}
