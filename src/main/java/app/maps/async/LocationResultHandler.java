/*
 * Function1 callback that receives the user's current Location and centres the map there at the
 * fragment's defaultZoom. When the location is null it does nothing. The animate flag picks one of
 * two ways to move the camera. Once the move is issued, the markers are refreshed against the
 * map's visible bounds. googleMap must already be set on the fragment, or each access throws an
 * uninitialized property exception.
 */
package app.maps.async;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;


import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import binder.BinderProxy;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.renterel.oblatec.ui.maps.MapsFragment;

import com.google.android.gms.internal.maps.zzc;

import mapview.GoogleMapProxy;
import kotlin.Unit;

/**
 * Resultado de obtener la ubicación actual del usuario.
 * Mueve la cámara del mapa a esa posición, con animación o sin ella.
 */
public final class LocationResultHandler extends Lambda implements Function1 {
    public final MapsFragment fragment;
    /**
     * When true, the camera moves with animateCamera. When false, the update is sent as a raw
     * delegate transaction.
     */
    public final boolean animate;

    public LocationResultHandler(MapsFragment fragment, boolean animate) {
        super(1);
        this.fragment = fragment;
        this.animate = animate;
    }

    @Override
    public final Object invoke(Object arg) {
        Location location = (Location) arg;
        // A null location leaves both the camera and the markers untouched. The callback still
        // returns Unit.
        if (location == null) {
            return Unit.INSTANCE;
        }

        final MapsFragment fragment = this.fragment;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Latitude and longitude are copied into a LatLng, and the update applies position and
        // zoom together.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, fragment.defaultZoom);

        if (animate) {
            GoogleMapProxy googleMap = fragment.googleMap;
            if (googleMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            }
            // The animated path uses animateCamera. The other path sends the camera update across the
            // delegate with code 4 and wraps RemoteException in RuntimeRemoteException.
            googleMap.animateCamera(update);
        } else {
            GoogleMapProxy googleMap = fragment.googleMap;
            if (googleMap == null) {
                Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            }
            try {
                BinderProxy delegate = googleMap.delegate;
                // The CameraUpdate is unwrapped to its IObjectWrapper, which is what gets written
                // into the request parcel before the transaction.
                IObjectWrapper cameraUpdate = update.zza();
                Parcel parcel = delegate.obtainRequest();
                zzc.zzg(parcel, cameraUpdate);
                delegate.transact(parcel, 4);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        // This step runs after either branch, so the markers always follow the camera move that
        // was just issued.
        GoogleMapProxy googleMap = fragment.googleMap;
        if (googleMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
        }
        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        Intrinsics.checkNotNullExpressionValue(bounds, "latLngBounds");
        // updateVisibleMarkers gets the bounds read from the current projection at this point.
        fragment.updateVisibleMarkers(bounds);

        // Unit.INSTANCE is returned because the caller only needs the side effects.
        return Unit.INSTANCE;
    }
}
