/*
 * Single-method callback that receives one result of any type.
 */
package app.speech;

public interface ValueCallback2 {
	void onResult(Object param1);
}
