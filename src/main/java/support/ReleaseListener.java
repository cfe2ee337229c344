package support;

/**
 * Told when a surface handed to the camera is no longer in use.
 */
public interface ReleaseListener {
    /**
     * After this call, the surface may be released.
     */
    void onSurfaceNotInUse();
}
