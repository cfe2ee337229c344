package app.core;

/**
 * One queued utterance for TtsManager: the text, the language whose speaker reads it, the tag that
 * start/end notifications carry, and the speed read from the settings when it was queued.
 */
public final class TtsTask {
    public final String text;
    public final String language;
    public final String tag;
    public final int speed;

    public TtsTask(String text, String language, String tag, int speed) {
        this.text = text;
        this.language = language;
        this.tag = tag;
        this.speed = speed;
    }
}
