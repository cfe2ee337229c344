package app.language;

/**
 * What a voice assistant command does: COMMON tasks are handled by their task code, JUMP_ACTIVITY
 * tasks open their target activity.
 */
public enum VoiceAssistantTaskType {
    COMMON,
    JUMP_ACTIVITY
}
