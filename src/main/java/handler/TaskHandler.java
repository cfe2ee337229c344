package handler;

/**
 * The project's analysis-result hand-off of the scan screen (not app.core2.TaskHandler, a separate
 * set of callbacks): id 28 is the one of app.scan.ScanController, whose target is the controller
 * that app.scan.ScanFrameAnalyzer posts each frame's result (or null) to.
 */
public final class TaskHandler {
    public final int id;
    public final Object target;

    /**
     * Stores the pair only; the type target must have is set by the id.
     */
    public TaskHandler(int id, Object target) {
        this.id = id;
        this.target = target;
    }
}
