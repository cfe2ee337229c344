package app.user.viewmodel;

/**
 * For each request, exactly one of these two methods is called.
 */
public interface ResultCallback {
    void onSuccess(Object result);
    void onFail();
}
