package app.core2;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The project's own capture session repository (camera-camera2's CaptureSessionRepository is
 * package-private): b is its lock, e the sessions still open; b(session) drops a closed session.
 */
public class c1_2 {
    public final Object b = new Object();
    public final Set e = new LinkedHashSet();
    public final Set c = new LinkedHashSet();

    public void b(d2_2 session) {
        synchronized (b) {
            c.remove(session);
        }
    }
}
