package start;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Google Play services' fused location provider (the Play services app, which the
 * host lacks): LocationServices.getFusedLocationProviderClient answers a client that serves the
 * host's location, the GPS provider of the running app's LocationManager (Robolectric's). It
 * answers only the calls the app makes: getLastLocation (the provider's last known location),
 * requestLocationUpdates with a LocationCallback (each location the provider reports, as a
 * LocationResult on the given looper; asked again, the callback's request is replaced) and
 * removeLocationUpdates. robolectric.properties registers it for every test.
 */
@Implements(LocationServices.class)
public class ShadowFusedLocation {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        String provider = LocationManager.GPS_PROVIDER;
        // Each client keeps one listener per callback. A repeated request then re-registers that
        // same listener, which replaces it, and removal can find it.
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (client, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                            // The task's result is null when the provider has no last known
                            // location.
                            return Tasks.forResult(host().getLastKnownLocation(provider));
                        case "requestLocationUpdates":
                            // Arguments are read as (LocationRequest, LocationCallback, Looper),
                            // the only overload answered.
                            LocationListener listener = listeners.computeIfAbsent((LocationCallback) args[1],
                                    callback -> location -> callback.onLocationResult(
                                            LocationResult.create(Collections.singletonList(location))));
                            // Minimum distance 0, so every location the provider reports is passed
                            // on.
                            host().requestLocationUpdates(provider, ((LocationRequest) args[0]).getIntervalMillis(), 0f,
                                    listener, (Looper) args[2]);
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                            // Removing a callback that was never registered does nothing and still
                            // succeeds.
                            LocationListener removed = listeners.remove(args[0]);
                            if (removed != null) {
                                host().removeUpdates(removed);
                            }
                            return Tasks.forResult(null);
                        default:
                            // Object's own methods reach here too, so equals, hashCode and
                            // toString on the client throw.
                            throw new UnsupportedOperationException(method.getName() + " is not stood in for");
                    }
                });
    }

    /** The running app's LocationManager: the app keeps one client for good, tests come and go. */
    private static LocationManager host() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
