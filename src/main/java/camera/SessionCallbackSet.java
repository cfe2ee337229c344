package camera;

import androidx.camera.core.impl.CameraCaptureCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The capture callbacks of a camera's repeating session, each with the executor it runs on.
 */
public final class SessionCallbackSet {
    /**
     * Keep the two in step: every callback here has its executor under the same key in executors.
     */
    public final Set<CameraCaptureCallback> callbacks = new HashSet<>();
    public final Map<CameraCaptureCallback, java.util.concurrent.Executor> executors = new HashMap<>();
}
