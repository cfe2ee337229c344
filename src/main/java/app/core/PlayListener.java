/*
 * Receives start and end events for speech clips, keyed by their tag.
 */
package app.core;

public interface PlayListener {
    void onPlayStart(String tag);
    void onPlayEnd(String tag);
}
