package locations;

import android.os.IBinder;

/**
 * The proxy of the location manager service.
 */
public final class EditPhoneBinding extends binder.BaseProxy {
    public EditPhoneBinding(IBinder remote) {
        super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
