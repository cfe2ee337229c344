package imaging;

import java.util.concurrent.Executor;

/**
 * Processes images on its executor (TaskHandler kind 5 hands it the work).
 */
public final class ViewModelProvider {
    public final Executor executor;

    /**
     * All image work runs on this executor, so the caller chooses the threads.
     */
    public ViewModelProvider(Executor executor) {
        this.executor = executor;
    }
}
