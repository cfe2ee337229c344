package app.core;

/**
 * Holds the one voice command parser shared by the assistant dialogs.
 */
public abstract class LifecycleHolder {
    public static final VoiceCommandParser lifecycle = new VoiceCommandParser();
}
