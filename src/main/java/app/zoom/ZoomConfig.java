/*
 * Holds a fixed maxSize and a mutable scale that starts at 100.
 */
package app.zoom;

public final class ZoomConfig {

    public final int maxSize;

    public float scale = 1f * 100f;

    public ZoomConfig(int maxSize) {
        this.maxSize = maxSize;
    }

}
