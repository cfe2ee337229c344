/*
 * Provides one shared marker that is both a coroutine context element and the key it is stored
 * under. A context holds the marker exactly when looking up instance finds it. Every other
 * override passes itself to the Element default implementations.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Context element (and its own key) marking a coroutine started undispatched; its presence tells
 * ActivityUtils.unlinkStackFrames to walk the caller frames.
 */
public final class DispatchMarker implements CoroutineContext.Element, CoroutineContext.Key<DispatchMarker> {

    /**
     * The constructor is private, so this is the only marker; the same object serves as element
     * and key.
     */
    public static final DispatchMarker instance = new DispatchMarker();

    private DispatchMarker() {
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        // Returning this means context.get(instance) answers instance whenever the marker is
        // present.
        return this;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
