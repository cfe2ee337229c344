/*
 * Receives the fused client's last-location result, reverse-geocodes it into a SimpleLocation and
 * passes it to every callback of its LocationManager2. Orientation angles are forwarded to the
 * same callbacks unchanged.
 */
package app.bluetooth;

import android.location.Location;

import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.OrientationUtil;
import com.selviro.velbevan.data.SimpleLocation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Internal class handling location updates.
 */
public final class LocationListener implements OrientationUtil.OnOrientationListener, OnCompleteListener<Location> {
    public final LocationManager2 locationManager;

    /**
     * Internal class handling location updates.
     */
    public LocationListener(LocationManager2 locationManager) {
        this.locationManager = locationManager;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        LocationManager2 manager = this.locationManager;
        // A failed task or a null result only logs an error; callbacks hear nothing.
        boolean hasResult = task.isSuccessful() && task.getResult() != null;

        if (hasResult) {
            // Perform reverse geocoding to find the address.
            SimpleLocation location = LocationManager2.reverseGeocode((Location) task.getResult());

            // Geocoding returns null when no address is found or it throws, and then no callback
            // is called.
            if (location != null) {
                for (LocationCallback cb : manager.callbacks){
                    cb.onLocationUpdated(location);
                }
            }
        } else {
            LogUtil.error("LocationManager", "Failed to get location.");
        }
    }

    @Override
    public final void onOrientationChanged(float angle) {
        for (LocationCallback cb : this.locationManager.callbacks){
            cb.onOrientation(angle);
        }
    }
}
