package locations;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes a parcelable into a request parcel: a 0 for null, else a 1 followed by its fields.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
