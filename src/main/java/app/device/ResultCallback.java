/*
 * Single-method callback that receives an untyped result, which the receiver must cast.
 */
package app.device;

public interface ResultCallback {

    void onResult(Object result);
}
