/*
 * Listener for one payment call's outcome: success carries a result object, failure carries
 * nothing.
 */
package app.viewmodel;

public interface AuthPayCallback {
    void onSuccess(Object obj);

    void onFail();
}
