/*
 * Expands a multi-valued parameter by passing each element, in order, to a delegate
 * ParameterHandler that writes it into the request builder.
 */
package app.net;

import okhttp3.Request;

import java.lang.reflect.Array;

public final class IterableOrArrayWriter extends ParameterHandler {

    public final int kind;
    public final ParameterHandler delegate;

    public IterableOrArrayWriter(ParameterHandler delegate, int kind) {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }

    // kind 0 writes each element of an Iterable, any other kind each element of an array
    @Override
    public final void writeItems(Request.Builder output, Object value) {
        switch (kind) {
            case 0:
                // A value that is not an Iterable fails this cast with ClassCastException; null
                // writes nothing.
                Iterable<?> it = (Iterable<?>) value;
                if (it != null) {
                    for (Object row : it) {
                        delegate.writeItems(output, row);
                    }
                }
                break;
            default:
                if (value != null) {
                    // Array.getLength and Array.get also handle primitive arrays, boxing each
                    // element; a value that is not an array makes them throw
                    // IllegalArgumentException.
                    int size = Array.getLength(value);
                    for (int i = 0; i < size; i++) {
                        delegate.writeItems(output, Array.get(value, i));
                    }
                }
                break;
        }
    }

}
