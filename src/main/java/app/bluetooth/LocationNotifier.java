package app.bluetooth;

/**
 * Keeps a reference back to its location manager.
 */
public final class LocationNotifier {
  public final LocationManager2 locationManager;

  public LocationNotifier(LocationManager2 locationManager) {
    this.locationManager = locationManager;
  }
}
