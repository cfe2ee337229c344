// Stands in for the handset maker's OpenID service interface (the AIDL "com.heytap.openid.IOpenID"
// of the OpenID/OAID SDK, not served). Only the type the service connection stores.
package openid;

import android.os.IInterface;

public interface OpenIdService extends IInterface {
}
