/*
 * Second set of numeric codes for key functions, built from a ClickFunction by fromAction. Its
 * codes differ from KeyFunction's for the same name: PLAY_OR_PAUSE is 5 here and 7 there.
 * VOICE_ASSISTANT is 2 even though it is declared after the entry with code 11.
 */
package device.headset;

public enum KeyFunctionMapper {
    NONE(0),
    PREVIOUS_SONG(3),
    NEXT_SONG(4),
    PLAY_OR_PAUSE(5),
    ANSWER(6),
    HANG_UP(7),
    CALLBACK(8),
    INCREASE_VOLUME(9),
    DECREASE_VOLUME(10),
    TAKE_PHOTO(11),
    VOICE_ASSISTANT(2),
    GAME_MODE(13),
    ANC_SWITCH(255);

    public static final KeyFunctionMapper[] VALUES = values();
    public final int code;

    private KeyFunctionMapper(int code) {
        this.code = code;
    }

    public static final KeyFunctionMapper fromAction(ClickFunction clickFunction) {
        // Null maps to NONE before the switch, so the switch cannot throw.
        if (clickFunction == null) {
            return NONE;
        }
        switch (clickFunction) {
            case NONE:
                return NONE;
            case PREVIOUS_SONG:
                return PREVIOUS_SONG;
            case NEXT_SONG:
                return NEXT_SONG;
            case PLAY_OR_PAUSE:
                return PLAY_OR_PAUSE;
            case ANSWER:
                return ANSWER;
            case HANG_UP:
                return HANG_UP;
            case CALLBACK:
                return CALLBACK;
            case INCREASE_VOLUME:
                return INCREASE_VOLUME;
            case DECREASE_VOLUME:
                return DECREASE_VOLUME;
            case TAKE_PHOTO:
                return TAKE_PHOTO;
            case VOICE_ASSISTANT:
                return VOICE_ASSISTANT;
            case GAME_MODE:
                return GAME_MODE;
            case ANC_SWITCH:
                return ANC_SWITCH;
            // ClickFunction values with no entry here, TF_BLUETOOTH and LIGHTING_MODE, map to
            // NONE.
            default:
                return NONE;
        }
    }
}
