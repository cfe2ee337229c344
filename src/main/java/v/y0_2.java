package v;

import androidx.camera.core.impl.ImageReaderProxy;

/** An image analyzer: a lock, the count of images seen (c) and the analysis of the next image. */
public abstract class y0_2 {
    /**
     * Final, so every thread that synchronizes on it sees the same monitor.
     */
    public final Object a = new Object();
    public int c;

    public abstract void k(ImageReaderProxy reader);
}
