package connection;

import android.content.ContextWrapper;

/**
 * Marks one accepted bind of the music service, with the context wrapper it was bound through.
 */
public final class BindingToken {
    /**
     * Fixed at construction; the token keeps the wrapper the bind went through.
     */
    public final ContextWrapper wrappedContext;

    public BindingToken(ContextWrapper wrappedContext) {
        this.wrappedContext = wrappedContext;
    }
}
