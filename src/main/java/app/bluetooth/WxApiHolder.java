/*
 * Mutable holder for one IWXAPI instance, null until it is assigned.
 */
package app.bluetooth;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WxApiHolder {

    public IWXAPI wxApi;
}
