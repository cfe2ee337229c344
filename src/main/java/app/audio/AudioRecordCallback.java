/*
 * Events a recorder reports: start, raw byte chunks with their length, amplitude values and stop.
 */
package app.audio;

public interface AudioRecordCallback {
    void onAmplitude(double amplitude);

    void onAudioData(int size, byte[] data);

    void onRecordStart();

    void onStop();
}
