/*
 * Three callbacks for a model run: start, each message, and completion.
 */
package app.speech;

public interface ModelEventListener {
    void onStart();

    void onMessage(String message);

    void onComplete();
}
