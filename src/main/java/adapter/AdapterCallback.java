package adapter;

/**
 * Callback an adapter holds for its rows. UiCallbackDispatcher implements it and picks the action
 * from its kind.
 */
public interface AdapterCallback {
}
