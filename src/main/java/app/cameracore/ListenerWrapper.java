package app.cameracore;

import androidx.camera.core.impl.ImageReaderProxy;

/**
 * Kind 1 reports image availability to the listener as coming from the wrapping reader (owner)
 * rather than from the wrapped one.
 */
public class ListenerWrapper implements ImageReaderProxy.OnImageAvailableListener {
    public final Object owner;
    public final ImageReaderProxy.OnImageAvailableListener listener;
    public final int kind;

    public ListenerWrapper(Object owner, ImageReaderProxy.OnImageAvailableListener listener, int kind) {
        this.owner = owner;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy reader) {
        switch (kind) {
            case 1:
                // owner must be an ImageReaderProxy or the cast throws. Any other kind passes the
                // reader through unchanged.
                listener.onImageAvailable((ImageReaderProxy) owner);
                return;
            default:
                listener.onImageAvailable(reader);
        }
    }
}
