package adapter;

/**
 * The listener a product list (MultiTypeAdapter, products) holds in its payload: a tap on a product
 * goes to it. UiCallbackDispatcher implements it and picks the action from its kind.
 */
public interface ProductItemListener {
}
