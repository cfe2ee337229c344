/*
 * Continuation for ToastUtils.emitAll. Its fields keep a receive channel, its iterator, the target
 * emitter and a flag across suspensions, along with the resume label and result.
 */
package app.flow;

import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ReceiveChannel;
import app.toast.ToastUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLauncherContinuation extends ContinuationImpl {
  public ChannelIterator state;
  public FlowEmitter handler;
  public ReceiveChannel source;
  public boolean flag;
  public Object result;
  public int label;
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // marks the continuation as resumed before re-entering the suspend function
    this.label = this.label | Integer.MIN_VALUE;
    // On re-entry the value arguments are null and false; the saved channel, iterator and emitter
    // stay in the fields above.
    return ToastUtils.emitAll(null, null, false, (Continuation)this);
  }

  /**
   * Created with no completion continuation.
   */
  protected SuspendLauncherContinuation() {
    super((Continuation)null);
  }
}
