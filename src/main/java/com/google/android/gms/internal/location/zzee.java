package com.google.android.gms.internal.location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A listener registration sent to the location service: its type, the listener it replaces, the
 * listener, a callback binder and the registration tag.
 */
public final class zzee implements Parcelable {
    public final int type;
    public final IBinder previous;
    public final IBinder listener;
    public final IBinder callback;
    public final String tag;

    public zzee(int type, IBinder previous, IBinder listener, IBinder callback, String tag) {
        this.type = type;
        this.previous = previous;
        this.listener = listener;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A Parcel is read in the order it was written. Any reader must take an int, three binders
        // and then the string, in exactly this order.
        parcel.writeInt(type);
        parcel.writeStrongBinder(previous);
        parcel.writeStrongBinder(listener);
        parcel.writeStrongBinder(callback);
        parcel.writeString(tag);
    }
}
