package app.core;

// Initialization holder for the TTS manager instance
public abstract class TtsManagerHolder {
    /**
     * Created eagerly when the class is first loaded; class initialisation makes this single
     * instance thread-safe.
     */
    public static final TtsManager manager = new TtsManager();
}
