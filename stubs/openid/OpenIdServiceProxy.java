// Stands in for the OpenID SDK's remote proxy of "com.heytap.openid.IOpenID" (not served): wraps the
// binder of a service in another process.
package openid;

import android.os.IBinder;

public final class OpenIdServiceProxy implements OpenIdService {
    private final IBinder remote;

    public OpenIdServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
