/*
 * Declares three callbacks: an amplitude value, two boolean state flags, and a byte array of audio
 * data.
 */
package service;

public interface PermissionCallback {
    void onAmplitude(double amplitude);

    void onState(boolean enabled, boolean recognizerReleased);

    void onAudio(byte[] audioData);
}
