package remote;

/**
 * A call made on a connected service client; the outcome is delivered to the task source given
 * as result.
 */
public interface RemoteCall {
    /**
     * result is typed Object; the kind of task source is not enforced here.
     */
    void requestLocationUpdates(Object client, Object result);
}
