package account;

/**
 * The binder side of AccountAccessor. Reading initMarker makes sure the class is loaded before a
 * binder is turned into an accessor (g_2 kind 19).
 */
public final class AccountAccessorStub {
    /**
     * Reading this static field loads and initialises the class; it stays 0.
     */
    public static int initMarker;

    private AccountAccessorStub() {
    }
}
