/*
 * Receiver for values from a collector; emit may suspend through the continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowEmitter {
  Object emit(Object value, Continuation continuation);
}
