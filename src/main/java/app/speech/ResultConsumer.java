/*
 * Single-method callback that receives a result as a plain Object, which implementers must cast.
 */
package app.speech;

public interface ResultConsumer {
    void onResult(Object value);
}
