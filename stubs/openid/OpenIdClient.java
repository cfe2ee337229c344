// Stands in for the OpenID SDK's client (not served): holds the bound OpenID service and the lock a
// caller waits on until the service connection has set it.
package openid;

public final class OpenIdClient {
    public final Object lock = new Object();
    public volatile OpenIdService openIdService;
}
