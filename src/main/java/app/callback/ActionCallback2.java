/*
 * Two-method callback reporting that an action became ready or failed.
 */
package app.callback;

public interface ActionCallback2 {

    void onReady();

    void onFailed();

}
