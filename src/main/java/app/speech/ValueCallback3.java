/*
 * Single-method callback that receives one result of any type.
 */
package app.speech;

public interface ValueCallback3 {
	void onResult(Object data);
}
