package camera;

/**
 * A pipeline step that waits for 3A to converge without torch-as-flash.
 */
public abstract class PipelineStep implements PipelineTask {
    /**
     * Being abstract, it leaves all three PipelineTask methods to its subclasses.
     */
    public static final int MARKER = 0;
}
