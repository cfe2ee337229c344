/*
 * Location callback bound to one device address. When a fix arrives, it copies the address text,
 * the longitude and latitude as strings, and the current time into that device's info, then posts
 * the update through DeviceManager2.
 */
package app.bluetooth;

import com.selviro.velbevan.data.DeviceInfo;
import com.selviro.velbevan.data.SimpleLocation;

public final class DeviceLocationUpdater extends LocationCallback {

    public final DeviceManager2 service;
    public final String mac;

    public DeviceLocationUpdater(DeviceManager2 service, String mac) {
        this.service = service;
        this.mac = mac;
    }

    public void onLocationUpdated(SimpleLocation location) {
        String mac = this.mac;
        DeviceManager2 service = this.service;
        DeviceInfo deviceInfo = service.getDeviceInfo(mac);
        // An address with no stored device info is ignored.
        if (deviceInfo != null) {
            deviceInfo.setLocation(location.getAddressStr());
            deviceInfo.setLongitude(String.valueOf(location.getLongitude()));
            deviceInfo.setLatitude(String.valueOf(location.getLatitude()));
            // Records the wall-clock milliseconds of this callback, not the time of the fix.
            deviceInfo.setLastRecordTime(System.currentTimeMillis());
            service.postDeviceUpdate(deviceInfo);
        }
    }
}
