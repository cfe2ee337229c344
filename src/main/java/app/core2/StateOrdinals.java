package app.core2;

/**
 * One-based numbers of the controller states: CLOSING is 5, REOPENING 6, RELEASING 7.
 */
public final class StateOrdinals {
    private StateOrdinals() {
    }

    public static int ordinal(CameraController.InternalState state) {
        return state.ordinal() + 1;
    }
}
