package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The client side of a binder interface: builds request parcels headed by the interface token and
 * sends them as one-way-answered transactions.
 */
public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // The interface token must come first, and arguments are written after it, because the
        // receiving side checks the token before reading anything else.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the data as the given transaction, recycles it and rethrows a remote exception. */
    public final void transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes a blocking call that waits for the reply.
            remote.transact(code, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply.
            reply.readException();
        } catch (RemoteException e) {
            // Wrapping the RemoteException in an unchecked exception means callers need no throws
            // clause.
            throw new IllegalStateException(e);
        } finally {
            // The request parcel is recycled here too, so callers must not touch it after
            // transact.
            data.recycle();
            reply.recycle();
        }
    }
}
