/*
 * Drives a map through its GoogleMapDelegate: each method fills a Parcel from obtainRequest and
 * sends it with a numeric transaction code. Calls that need no answer go through send, and the
 * rest go through call, after which the caller reads the reply and then recycles it. Remote
 * objects come back as strong binders, and this class wraps them in Projection, MapSettings,
 * Marker or Polyline. Every RemoteException is rethrown as the unchecked RuntimeRemoteException.
 */
package mapview;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BinderProxy;

import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.VisibleRegion;

import delegates.GoogleMapDelegate;
import delegates.SettingsDelegate;

import settings.MapSettings;

/**
 * The map, as GoogleMap's members the app uses, called on the renderer's IGoogleMapDelegate
 * (GoogleMap needs that delegate's own proxy, maps.internal.zzg, which has no public constructor;
 * the map-ready callback has only its binder).
 */
public final class GoogleMapProxy {
    public final GoogleMapDelegate delegate;

    public GoogleMapProxy(GoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    /** The part of the camera's view that is on screen. */
    public final class Projection {
        /**
         * This is a separate binder proxy under the IProjectionDelegate descriptor, so projection
         * requests are built and sent apart from the map delegate's.
         */
        private final BinderProxy projection;

        Projection(IBinder binder) {
            this.projection = new BinderProxy(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
        }

        public VisibleRegion getVisibleRegion() {
            try {
                // The reply is read with VisibleRegion.CREATOR and recycled before the method
                // returns, the same order every reply-reading method here keeps.
                Parcel reply = projection.transactForReply(projection.obtainRequest(), 3);
                VisibleRegion region = (VisibleRegion) zzc.zza(reply, VisibleRegion.CREATOR);
                reply.recycle();
                return region;
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public void setMapType(int type) {
        Parcel request = delegate.obtainRequest();
        request.writeInt(type);
        send(request, 16);
    }

    public void setMyLocationEnabled(boolean enabled) {
        Parcel request = delegate.obtainRequest();
        request.writeInt(enabled ? 1 : 0);
        send(request, 22);
    }

    public void moveCamera(CameraUpdate update) {
        Parcel request = delegate.obtainRequest();
        // The payload is the same as animateCamera's; the two methods differ only in transaction
        // code, 4 here against 5.
        zzc.zzg(request, update.zza());
        send(request, 4);
    }

    public void animateCamera(CameraUpdate update) {
        Parcel request = delegate.obtainRequest();
        zzc.zzg(request, update.zza());
        send(request, 5);
    }

    public void clear() {
        send(delegate.obtainRequest(), 14);
    }

    public CameraPosition getCameraPosition() {
        Parcel reply = call(delegate.obtainRequest(), 1);
        CameraPosition position = (CameraPosition) zzc.zza(reply, CameraPosition.CREATOR);
        reply.recycle();
        return position;
    }

    public Projection getProjection() {
        // Each call wraps the reply's binder in a new Projection, and none is cached.
        return new Projection(readBinder(call(delegate.obtainRequest(), 26)));
    }

    public MapSettings getUiSettings() {
        // The reply's binder is wrapped under the IUiSettingsDelegate descriptor, first in a
        // SettingsDelegate and then in MapSettings.
        IBinder settings = readBinder(call(delegate.obtainRequest(), 25));
        return new MapSettings(new SettingsDelegate(settings, "com.google.android.gms.maps.internal.IUiSettingsDelegate"));
    }

    public Marker addMarker(MarkerOptions options) {
        Parcel request = delegate.obtainRequest();
        zzc.zze(request, options);
        IBinder marker = readBinder(call(request, 11));
        // A null binder gives a null Marker rather than a Marker around nothing.
        return marker == null ? null : new Marker(zzag.zzb(marker));
    }

    public Polyline addPolyline(PolylineOptions options) {
        Parcel request = delegate.obtainRequest();
        zzc.zze(request, options);
        return new Polyline(zzao.zzb(readBinder(call(request, 9))));
    }

    /**
     * This is for calls whose answer is not needed: nothing is handed back, so the caller has no
     * reply to recycle.
     */
    private void send(Parcel request, int code) {
        try {
            delegate.transact(request, code);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The returned Parcel belongs to the caller, which must read it and then recycle it, as
     * readBinder and the getters do.
     */
    private Parcel call(Parcel request, int code) {
        try {
            return delegate.transactForReply(request, code);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * The reply is recycled once the binder is read, so callers keep only the binder; a null
     * binder comes back as null.
     */
    private static IBinder readBinder(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }
}
