package app.camcore;

/** Camera states: DEFAULT_STATE is the state before any is reported. */
public final class CameraState {
    /**
     * StateValue does not override equals, so compare states by their value field.
     */
    public static final StateValue DEFAULT_STATE = new StateValue(0);

    private CameraState() {
    }
}
