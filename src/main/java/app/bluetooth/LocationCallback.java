/*
 * Base for location receivers: each hook is empty, so subclasses override only the events they
 * need.
 */
package app.bluetooth;

import com.selviro.velbevan.data.SimpleLocation;

public abstract class LocationCallback {
    public void onOrientation(float angle){
    }
    public void onLocationUpdated(SimpleLocation location){
    }
    public void onAddressResolved(SimpleLocation location){
    }

}
