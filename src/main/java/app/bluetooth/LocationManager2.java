package app.bluetooth;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.velbevan.data.SimpleLocation;

import com.google.android.gms.location.FusedLocationProviderClient;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the location client and the callbacks that receive resolved locations.
 */
public final class LocationManager2 {
    public FusedLocationProviderClient locationClient;
    /**
     * Copy-on-write so callbacks may be added while listeners iterate them.
     */
    public final CopyOnWriteArraySet<LocationCallback> callbacks;
    public final LocationNotifier orientationNotifier;

    public LocationManager2() {
        new Handler(Looper.getMainLooper());
        callbacks = new CopyOnWriteArraySet<>();
        orientationNotifier = new LocationNotifier(this);
    }

    /**
     * Performs reverse geocoding on a given location to get its address.
     * Returns a {@link SimpleLocation} or null.
     */
    public static SimpleLocation reverseGeocode(Location location) {
        // Uses the device locale so address lines come back in the user's language.
        Geocoder geocoder = new Geocoder(ContextUtil.getAppContext(), Locale.getDefault());

        try {
            // Asks for at most one result, the nearest match.
            List<Address> addresses = geocoder.getFromLocation(

                    location.getLatitude(),

                    location.getLongitude(),

                    1
            );

            // Check if an address was found and is not null.
            if (addresses != null && !addresses.isEmpty()) {
                Address nearestAddress = addresses.get(0);
                if (nearestAddress != null) {
                    // Extract coordinates and return the result.
                    String fullAddress = nearestAddress.getAddressLine(0);
                    SimpleLocation simpleLocation = new SimpleLocation(
                            fullAddress,
                            nearestAddress.getLongitude(),
                            nearestAddress.getLatitude()
                    );
                    LogUtil.info("LocationManager", "address " + simpleLocation);
                    return simpleLocation;
                }
            }
        } catch (Exception e) {
            LogUtil.error("LocationManager", "get location Exception " + e.getMessage());
        }

        return null; // Return null if no address is found or an exception occurs.
    }
}
