/*
 * Numeric key function codes with conversion both ways: fromCode turns a code into a KeyFunction,
 * and toAction turns a KeyFunction into the ClickFunction of the same name. Codes jump from 9 to
 * 16 and then 19, so they are not positions in the array.
 */
package device.headset;

public enum KeyFunction {
    NONE(0),     // 无
    CALLBACK(1),     // 回拨
    VOICE_ASSISTANT(2),     // 语音助手
    PREVIOUS_SONG(3),     // 上一首
    NEXT_SONG(4),     // 下一首
    INCREASE_VOLUME(5),      // 增加音量
    DECREASE_VOLUME(6),      // 降低音量
    PLAY_OR_PAUSE(7),     // 播放/暂停
    GAME_MODE(8),     // 游戏模式
    ANC_SWITCH(9),      // ANC/开关
    TF_BLUETOOTH(16),      // TF/蓝牙
    LIGHTING_MODE(19);     // 灯光模式

    /**
     * Cached values() used by fromCode so that each lookup does not copy the array.
     */
    public static final KeyFunction[] VALUES = values();
    public final int code;

    private KeyFunction(int code) {
        this.code = code;
    }

    public static final ClickFunction toAction(KeyFunction keyFunction) {
        // A null argument throws NullPointerException at this switch, unlike the null checks in
        // the other mappers.
        switch (keyFunction) {
            case NONE:
                return ClickFunction.NONE;
            case CALLBACK:
                return ClickFunction.CALLBACK;
            case VOICE_ASSISTANT:
                return ClickFunction.VOICE_ASSISTANT;
            case PREVIOUS_SONG:
                return ClickFunction.PREVIOUS_SONG;
            case NEXT_SONG:
                return ClickFunction.NEXT_SONG;
            case INCREASE_VOLUME:
                return ClickFunction.INCREASE_VOLUME;
            case DECREASE_VOLUME:
                return ClickFunction.DECREASE_VOLUME;
            case PLAY_OR_PAUSE:
                return ClickFunction.PLAY_OR_PAUSE;
            case GAME_MODE:
                return ClickFunction.GAME_MODE;
            case ANC_SWITCH:
                return ClickFunction.ANC_SWITCH;
            case TF_BLUETOOTH:
                return ClickFunction.TF_BLUETOOTH;
            case LIGHTING_MODE:
                return ClickFunction.LIGHTING_MODE;
            default:
                return ClickFunction.NONE;
        }
    }

    public static final KeyFunction fromCode(int code) {
        // Linear scan; a code with no match, such as 10 or 17, returns NONE.
        for (KeyFunction keyFunction : VALUES) {
            if (keyFunction.code == code) {
                return keyFunction;
            }
        }
        return NONE;
    }
}
