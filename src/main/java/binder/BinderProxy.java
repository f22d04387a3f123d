/*
 * Exposes three protected helpers of the Play services proxy base as public methods, so code in
 * other packages can build and send parcels. Each method only forwards, swapping the argument
 * order from (request, code) to the base's (code, request). MapsFragment uses transact for its
 * map-ready registration.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;

/**
 * Outgoing binder calls to a Play services interface, on play-services-maps' proxy base
 * internal.maps.zza (its members are protected): obtainRequest starts a request with the
 * interface token, transactForReply sends it and returns the reply, transact sends it and drops
 * the reply.
 */
public class BinderProxy extends zza {
    /**
     * The remote side checks the interface token written from descriptor, so it has to match the
     * remote interface's name exactly.
     */
    public BinderProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public final Parcel obtainRequest() {
        return zza();
    }

    public final Parcel transactForReply(Parcel request, int code) throws RemoteException {
        return zzJ(code, request);
    }

    public final void transact(Parcel request, int code) throws RemoteException {
        zzc(code, request);
    }
}
