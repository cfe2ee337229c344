/*
 * Work mode codes: 1 for normal and 2 for game, with no entry for 0.
 */
package device.headset;

public enum WorkMode {
    NORMAL(1),
    GAME(2);

    public final int code;

    private WorkMode(int code) {
        this.code = code;
    }
}
