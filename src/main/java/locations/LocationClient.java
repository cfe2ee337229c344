package locations;

import android.os.IBinder;

import com.google.android.gms.common.Feature;

import java.util.HashMap;
import java.util.Map;

/**
 * The connected client of the location service: its binder, the features the service offers and
 * the listener stubs registered per listener key.
 */
public class LocationClient {
    public final Map<remote.ListenerKey, LocationListenerStub> listeners = new HashMap<>();
    private final IBinder service;
    private final Feature[] features;

    public LocationClient(IBinder service, Feature[] features) {
        this.service = service;
        this.features = features;
    }

    public EditPhoneBinding getService() {
        return new EditPhoneBinding(service);
    }

    /** Whether the service offers the feature in at least the given version. */
    public boolean supportsFeature(Feature feature) {
        for (Feature offered : features) {
            if (offered.getName().equals(feature.getName()) && offered.getVersion() >= feature.getVersion()) {
                return true;
            }
        }
        return false;
    }
}
