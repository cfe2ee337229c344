package app.core2;

/** Camera constants the capture callbacks read: DEFAULT_TYPE, the default capture type (0). */
public final class CameraConstants {
    public static final int DEFAULT_TYPE = 0;

    private CameraConstants() {
    }
}
