package app.fuel2;

import android.os.Parcel;

import binder.BinderStub;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.internal.maps.zzc;

/**
 * Binder stub of the map's IOnCameraMoveStartedListener: transaction 1 carries the reason.
 */
public final class ListenerStub extends BinderStub {
    public final GoogleMap.OnCameraMoveStartedListener listener;

    public ListenerStub(String descriptor, GoogleMap.OnCameraMoveStartedListener listener) {
        super(descriptor, 3);
        this.listener = listener;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        int reason = data.readInt();
        zzc.zzd(data);
        this.listener.onCameraMoveStarted(reason);
        reply.writeNoException();
        return true;
    }
}
