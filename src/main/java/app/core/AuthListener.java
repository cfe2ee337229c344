/*
 * Reports an authorization attempt's outcome: success, or an error code with a message.
 */
package app.core;

public interface AuthListener {
    void onSuccess2();
    void onFail(int errorCode, String msg);
}
