package app.camcore;

/** One camera state value. */
public final class StateValue {
    public final int value;

    /**
     * Two StateValue objects with the same value are still unequal under equals.
     */
    public StateValue(int value) {
        this.value = value;
    }
}
