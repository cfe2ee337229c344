/*
 * Single-method callback that receives one value of any type.
 */
package app.speech;

public interface ValueCallback {
	void onValue(Object param1);
}
