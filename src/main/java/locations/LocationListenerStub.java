package locations;

import android.os.Binder;

/**
 * The binder the location service delivers updates to; it hands them to the listener held by
 * its holder.
 */
public final class LocationListenerStub extends Binder {
    public final com.bumptech.glide.l_2 holder;

    public LocationListenerStub(com.bumptech.glide.l_2 holder) {
        this.holder = holder;
    }
}
