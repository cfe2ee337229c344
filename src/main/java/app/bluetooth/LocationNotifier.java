package app.bluetooth;

import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.selviro.velbevan.data.SimpleLocation;

/**
 * Keeps a reference back to its location manager. It is the callback the fused location client
 * reports to: each new location goes to every callback of the manager with its address once
 * reverse geocoding finds one (a device's recorded place comes from LocationListener alone).
 */
public final class LocationNotifier extends com.google.android.gms.location.LocationCallback {
  public final LocationManager2 locationManager;

  public LocationNotifier(LocationManager2 locationManager) {
    this.locationManager = locationManager;
  }

  @Override
  public void onLocationResult(LocationResult result) {
    Location location = result.getLastLocation();
    if (location == null) {
      return;
    }
    SimpleLocation address = LocationManager2.reverseGeocode(location);
    if (address != null) {
      for (LocationCallback callback : locationManager.callbacks) {
        callback.onAddressResolved(address);
      }
    }
  }
}
