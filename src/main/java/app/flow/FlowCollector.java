/*
 * Suspendable source that delivers its values to the given emitter.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
  Object collect(FlowEmitter collector, Continuation continuation);
}
