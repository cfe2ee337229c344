package o7;

import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzp;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The binder the location service answers a last-location request on: it completes the task
 * source with the location, or with the error status.
 */
public final class g_2 extends zzp {
    /**
     * The task the caller of the request waits on.
     */
    public final TaskCompletionSource a;

    public g_2(TaskCompletionSource taskSource) {
        this.a = taskSource;
    }

    @Override
    public void zzb(Status status, Location location) {
        // A success status completes the task with the location; any other status fails it with an
        // ApiException.
        TaskUtil.setResultOrApiException(status, location, a);
    }
}
