/*
 * Continuation for ChatModel.call. Its fields keep the resume label, the incoming result and a
 * saved flow result between suspensions.
 */
package app.flow;

import app.channel.FlowResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
  public final ChatModel owner;
  public Object result;
  public int label;
  public FlowResult flowResult;
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // marks the continuation as resumed before re-entering the suspend function
    this.label = this.label | Integer.MIN_VALUE;
    // Resuming re-enters call with a null argument; the state needed to continue is carried in
    // this object's fields.
    return this.owner.call(null, (Continuation)this);
  }

  public SuspendCallContinuation(ChatModel owner, Continuation $completion) {
    super($completion);
    this.owner = owner;
  }
}
