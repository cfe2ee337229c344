/*
 * Wraps another collector and routes its values through a LifecycleEmitter before they reach the
 * caller's emitter. The emitter shares a reference holding the last seen value. That reference
 * starts at the kotlinx flow NULL sentinel, so at first no real value, null included, matches it.
 */
package app.flow;

import androidx.lifecycle.p0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class LifecycleFlowCollector implements FlowCollector {
  public final FlowCollector delegate;
  public final Function1 context;
  public final Function2 dispatcher;
  @Override
  public final Object collect(FlowEmitter collector, Continuation continuation) {
     final Ref.ObjectRef lastState = new Ref.ObjectRef();
     lastState.element = kotlinx.coroutines.flow.internal.NullSurrogateKt.NULL;
     LifecycleEmitter eventObserver = new LifecycleEmitter(this, lastState, collector);
     // Suspension from the delegate is passed straight up, and a completed collect is reported as
     // Unit.
     Object outcome = this.delegate.collect((FlowEmitter)eventObserver, continuation);
     if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
       return outcome;
    } else {
       return Unit.INSTANCE;
   }
  }

  public LifecycleFlowCollector(FlowCollector delegate) {
    p0_2 keySelector = p0_2.h;
    wc.c_2 equivalence = wc.c_2.g;
    this.delegate = delegate;
    this.context = keySelector;
    this.dispatcher = equivalence;
  }
}
