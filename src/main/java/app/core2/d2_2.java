package app.core2;

/**
 * The project's own synchronized capture session (camera-camera2's
 * SynchronizedCaptureSessionBaseImpl is package-private): b is the repository it is kept in; o()
 * marks it closed.
 */
public class d2_2 {
    public final c1_2 b;
    public boolean closed;

    public d2_2(c1_2 repository) {
        this.b = repository;
    }

    public void o() {
        closed = true;
    }
}
