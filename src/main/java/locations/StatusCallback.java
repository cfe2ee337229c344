package locations;

import android.os.Binder;

/**
 * The binder the service reports a registration's status to; it completes the task source.
 */
public final class StatusCallback extends Binder {
    public final Object result;
    public final tasks.TaskSource taskSource;

    public StatusCallback(Object result, tasks.TaskSource taskSource) {
        this.result = result;
        this.taskSource = taskSource;
    }
}
