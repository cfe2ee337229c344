/*
 * Voice mode codes: 0 for off, 1 for ANC and 2 for PASS.
 */
package device.headset;

public enum VoiceModeType {
    OFF(0),
    ANC(1),
    PASS(2);

    public final int value;

    private VoiceModeType(int value) {
        this.value = value;
    }
}
