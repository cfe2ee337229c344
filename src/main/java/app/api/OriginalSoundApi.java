package app.api;

/** The original-sound service; no call of it is made yet, only its log tag is used. */
public interface OriginalSoundApi {
}
