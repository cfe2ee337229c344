/*
 * Packs a location request and its extra options into a Parcel, field by field in declaration
 * order. The request goes in as a nested Parcelable, followed by the client list, four flags and a
 * long.
 */
package com.google.android.gms.internal.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

/**
 * A location request with the options the service adds to it: client identities, the four
 * request flags and the expiry time.
 */
public final class zzeg implements Parcelable {
    public final LocationRequest request;
    public final List clients;
    public final boolean hideFromAppOps;
    public final boolean forceCoarseLocation;
    public final boolean exemptFromBackgroundThrottle;
    public final boolean bypass;
    public final long maxAgeMillis;

    public zzeg(LocationRequest request, List clients, boolean hideFromAppOps, boolean forceCoarseLocation,
            boolean exemptFromBackgroundThrottle, boolean bypass, long maxAgeMillis) {
        this.request = request;
        this.clients = clients;
        this.hideFromAppOps = hideFromAppOps;
        this.forceCoarseLocation = forceCoarseLocation;
        this.exemptFromBackgroundThrottle = exemptFromBackgroundThrottle;
        this.bypass = bypass;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A reader must take the fields back in exactly this order and with these types; swapping two
     * writes would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The incoming flags are passed on, so the nested request is written under the same write
        // flags.
        parcel.writeParcelable(request, flags);
        parcel.writeList(clients);
        // Each boolean is written as an int, 1 for true and 0 for false, so a reader tests for
        // non-zero.
        parcel.writeInt(hideFromAppOps ? 1 : 0);
        parcel.writeInt(forceCoarseLocation ? 1 : 0);
        parcel.writeInt(exemptFromBackgroundThrottle ? 1 : 0);
        parcel.writeInt(bypass ? 1 : 0);
        parcel.writeLong(maxAgeMillis);
    }
}
