package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * A continuation used where only the completion of the source task matters: its result is null.
 */
public class DefaultContinuation implements Continuation<Object, Object> {
    @Override
    public Object then(Task<Object> task) {
        // The task is never read, so even a failed or cancelled source still continues with a null
        // result.
        return null;
    }
}
