/*
 * A DeviceCommManager.RequestCallback for callers that must pass one but want no answer; a timeout
 * is dropped like a completion.
 */
package app.device;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;

/** Request callback that ignores every result. */
public final class EmptyRequestCallback implements DeviceCommManager.RequestCallback {
    @Override
    public final void onComplete(Request request, Object value) {}

    @Override
    public final void onTimeout(Request request) {}
}
