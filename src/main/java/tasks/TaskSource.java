package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The producer side of a task: completes it with a result or an exception.
 */
public class TaskSource extends TaskCompletionSource<Object> {
}
