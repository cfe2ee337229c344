/*
 * Prompt style codes: 0 for voice and 1 for melody.
 */
package device.headset;

public enum LanguageType {
    VOICE(0),
    MELODY(1);

    public final int code;

    private LanguageType(int code) {
        this.code = code;
    }
}
