/*
 * Reaches an account accessor in another process. Each call writes the interface token into a
 * parcel, sends it through the held binder and reads the answer from the reply parcel.
 */
package account;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * An AccountAccessor in another process, reached through its binder.
 */
public final class AccountAccessorProxy implements AccountAccessor {
    private static final String DESCRIPTOR = "com.google.android.gms.common.internal.IAccountAccessor";

    private final IBinder remote;

    public AccountAccessorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** The account, from transaction 2 of the accessor. */
    @Override
    public Account zzb() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            remote.transact(2, data, reply, 0);
            // readException rethrows a failure written by the other side. The int after it is 0
            // when no account came back, and then null is returned without reading an Account.
            reply.readException();
            return reply.readInt() != 0 ? Account.CREATOR.createFromParcel(reply) : null;
        } finally {
            // The finally block returns both parcels even when transact or the read throws.
            reply.recycle();
            data.recycle();
        }
    }
}
