package locations;

import android.os.Binder;

/**
 * The binder the service reports the outcome of an update request to; it completes the task
 * source of the request made for the listener.
 */
public final class UpdatesCallback extends Binder {
    public final tasks.TaskSource taskSource;
    public final LocationListenerStub listener;

    public UpdatesCallback(tasks.TaskSource taskSource, LocationListenerStub listener) {
        this.taskSource = taskSource;
        this.listener = listener;
    }
}
