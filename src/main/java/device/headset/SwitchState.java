/*
 * On and off codes 0 and 1; fromCode returns OFF for any other code, such as 2 or -1.
 */
package device.headset;

public enum SwitchState {
    OFF(0),
    ON(1);

    public final int code;

    private SwitchState(int code) {
        this.code = code;
    }

    public static final SwitchState fromCode(int code) {
        for (SwitchState switchState : values()) {
            if (switchState.code == code) {
                return switchState;
            }
        }
        return OFF;
    }
}
