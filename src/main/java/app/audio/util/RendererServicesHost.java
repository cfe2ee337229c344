package app.audio.util;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.zzf;

/**
 * The maps renderer's remote creator (ICreator) that AudioUtil.initRenderer talks to: the camera
 * update delegate, the bitmap descriptor delegate, and raw transactions on the creator binder.
 */
public final class RendererServicesHost {
    private static final String DESCRIPTOR = "com.google.android.gms.maps.internal.ICreator";

    private final zzf creator;
    private final IBinder binder;

    public RendererServicesHost(zzf creator) {
        this.creator = creator;
        this.binder = creator.asBinder();
    }

    public ICameraUpdateFactoryDelegate getRendererCallback() throws RemoteException {
        return creator.zze();
    }

    public zzi getDelegateHolder() throws RemoteException {
        return creator.zzj();
    }

    /**
     * Each outgoing parcel starts with the ICreator interface token, which the remote side checks
     * before it reads any arguments.
     */
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    /** Sends the call and returns the reply parcel (the caller recycles it). */
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a two-way call that blocks until the reply arrives.
            binder.transact(code, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * For calls whose reply carries at most an exception. Both parcels are recycled before
     * returning, even when the call throws.
     */
    public void transactNoReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
