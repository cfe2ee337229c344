package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One update of a location registration sent to the service: the operation, the request, the
 * listener binders or pending intent the updates go to, the result callback and the tag.
 */
public final class zzei implements Parcelable {
    public final int operation;
    public final zzeg request;
    public final IBinder locationListener;
    public final IBinder locationCallback;
    public final PendingIntent pendingIntent;
    public final IBinder resultCallback;
    public final String tag;

    public zzei(int operation, zzeg request, IBinder locationListener, IBinder locationCallback,
            PendingIntent pendingIntent, IBinder resultCallback, String tag) {
        this.operation = operation;
        this.request = request;
        this.locationListener = locationListener;
        this.locationCallback = locationCallback;
        this.pendingIntent = pendingIntent;
        this.resultCallback = resultCallback;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order is the read order: operation, request, two listener binders, pending
        // intent, result callback, tag. Changing it shifts every field after the change.
        parcel.writeInt(operation);
        // The nested request writes its class name, then its own fields, in its own order.
        parcel.writeParcelable(request, flags);
        parcel.writeStrongBinder(locationListener);
        parcel.writeStrongBinder(locationCallback);
        // A null pending intent is written as a null Parcelable, so it keeps its slot in the
        // order.
        parcel.writeParcelable(pendingIntent, flags);
        parcel.writeStrongBinder(resultCallback);
        parcel.writeString(tag);
    }
}
