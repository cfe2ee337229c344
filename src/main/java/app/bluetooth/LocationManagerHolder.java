/*
 * Creates the single shared LocationManager2 when this class is initialized; all readers of
 * instance share its client and callbacks.
 */
package app.bluetooth;

public abstract class LocationManagerHolder {
    public static final LocationManager2 instance = new LocationManager2();
}
