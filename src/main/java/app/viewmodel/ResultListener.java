/*
 * Success or failure outcome listener for profile requests, carrying an untyped payload on
 * success.
 */
package app.viewmodel;

public interface ResultListener {
    void onSuccess(Object data);

    void onFail();
}
