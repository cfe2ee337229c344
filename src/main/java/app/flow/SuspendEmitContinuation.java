/*
 * Continuation for LifecycleEmitter.emit. Its fields keep the resume label and the incoming result
 * between suspensions.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendEmitContinuation extends ContinuationImpl {
  public final LifecycleEmitter owner;
  public Object result;
  public int label;
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // marks the continuation as resumed before re-entering the suspend function
    this.label = this.label | Integer.MIN_VALUE;
    // The value argument is null on re-entry; emit continues from the state held in this object.
    return this.owner.emit(null, (Continuation)this);
  }

  public SuspendEmitContinuation(LifecycleEmitter owner, Continuation $completion) {
    super($completion);
    this.owner = owner;
  }
}
