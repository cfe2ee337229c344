/*
 * Functions a headset key can trigger, converted to codes by KeyFunction and KeyFunctionMapper.
 */
package device.headset;

public enum ClickFunction {
    NONE,
    PREVIOUS_SONG,
    NEXT_SONG,
    PLAY_OR_PAUSE,
    ANSWER,
    HANG_UP,
    CALLBACK,
    INCREASE_VOLUME,
    DECREASE_VOLUME,
    TAKE_PHOTO,
    VOICE_ASSISTANT,
    GAME_MODE,
    TF_BLUETOOTH,
    LIGHTING_MODE,
    ANC_SWITCH;
}
