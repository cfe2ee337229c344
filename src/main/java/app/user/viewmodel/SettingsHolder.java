/*
 * Wraps a DeviceConnectViewModel in a final field set at construction.
 */
package app.user.viewmodel;

public final class SettingsHolder {
    public final DeviceConnectViewModel mode;

    public SettingsHolder(DeviceConnectViewModel mode) {
        this.mode = mode;
    }
}
