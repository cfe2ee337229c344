package a9;

import com.google.android.gms.common.Feature;
import com.google.android.gms.location.zzm;

/**
 * Location service features the last-location request checks: {@link #h} asks with a request
 * object and a callback, {@link #i} with a receiver (not offered by services of this library
 * version).
 */
public final class g_2 {
    /**
     * Taken from the library's own feature constant, so it matches what the service reports.
     */
    public static final Feature h = zzm.zzf;
    /**
     * Matched by name and version against the features the connected service offers.
     */
    public static final Feature i = new Feature("get_last_location_with_receiver", 1);

    /**
     * Holds constants only, so it is never instantiated.
     */
    private g_2() {
    }
}
