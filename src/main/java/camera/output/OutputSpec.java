package camera.output;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The surface of a camera output edge, handed out once it is provided.
 */
public interface OutputSpec {
    /**
     * The future completes once the surface is provided, not necessarily at call time.
     */
    ListenableFuture getSurfaceFuture();
}
