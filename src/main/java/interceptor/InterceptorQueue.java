package interceptor;

import java.util.ArrayList;

/**
 * The interceptors in force for the next play call: the playback chain's own ones, preceded by any
 * added for that one call.
 */
public final class InterceptorQueue {
    /**
     * Order is run order: interceptors added for one call come first, then the chain's own.
     */
    public final ArrayList items = new ArrayList();
}
