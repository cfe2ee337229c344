package surface;

/**
 * One state of the camera as observers see it: the state code (5 closed) and the error that
 * came with it, if any.
 */
public final class StateEvent {
    public final int state;
    /**
     * Null when the state came without an error.
     */
    public final Object error;

    public StateEvent(int state, Object error) {
        this.state = state;
        this.error = error;
    }
}
