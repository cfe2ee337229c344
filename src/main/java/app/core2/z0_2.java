package app.core2;

/**
 * The project's own capture session (camera-camera2's CaptureSession is package-private): a is the
 * session lock, e.b the opener, l the state (see u_2); b() finishes the close.
 */
public class z0_2 {
    public final Object a = new Object();
    public final Opener e = new Opener();
    public int l = 1;

    /** Holds the opener of the session. */
    public static final class Opener {
        public Object b = new h2_2();
    }

    /** Finishes closing: the session goes to RELEASED (8). */
    public void b() {
        l = 8;
    }
}
