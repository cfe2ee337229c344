package start;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the phone's geocoder (the platform's geocode provider, on a phone Google Play
 * services' location service, which the host lacks; Robolectric's own geocoder answers only the
 * Geocoder object a test holds, while the app makes a new one for each look-up):
 * getFromLocation answers the known places within 100 m of the point, nearest first. A test names
 * the places of its world with {@link #place}. robolectric.properties registers it for every test.
 */
@Implements(Geocoder.class)
public class ShadowGeocoding {
    /**
     * Static, so every Geocoder the app creates sees the same places. The resetter empties it
     * between tests.
     */
    private static final List<Address> places = new ArrayList<>();

    /** A place the geocoder knows: its coordinates and its address line. */
    public static void place(double latitude, double longitude, String addressLine) {
        // The address takes the default locale at the time place is called.
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, addressLine);
        places.add(address);
    }

    @Resetter
    public static void reset() {
        places.clear();
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> near = new ArrayList<>();
        for (Address place : places) {
            // Inclusive: a place exactly 100 m away is found.
            if (metres(place, latitude, longitude) <= 100) {
                near.add(place);
            }
        }
        near.sort(Comparator.comparingDouble(place -> metres(place, latitude, longitude)));
        // A view of the sorted list. maxResults 0 gives an empty list, and a negative value
        // throws.
        return near.subList(0, Math.min(maxResults, near.size()));
    }

    private static float metres(Address place, double latitude, double longitude) {
        float[] distance = new float[1];
        // distanceBetween writes the distance in metres into distance[0].
        Location.distanceBetween(latitude, longitude, place.getLatitude(), place.getLongitude(), distance);
        return distance[0];
    }
}
