/*
 * Playback events a player reports to its listener; completion is followed by onProgress(100).
 */
package app.audio;

public interface PlayerCallback {
    void onComplete();

    void onError();

    void onPause();

    void onProgress(int progress);

    void onRelease();

    void onSeekComplete();

    void onStart();

    void onStop();
}
