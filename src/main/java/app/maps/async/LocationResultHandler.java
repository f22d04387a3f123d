package app.maps.async;

import L3.i_2;
import L3.j_2;

import K3.l_2;

import y3.k_2;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.E_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.renterel.oblatec.ui.maps.MapsFragment;

/**
 * Resultado de obtener la ubicación actual del usuario.
 * Mueve la cámara del mapa a esa posición, con animación o sin ella.
 */
public final class LocationResultHandler extends j_2 implements l_2 {
    public final MapsFragment fragment;
    public final boolean animate;

    public LocationResultHandler(MapsFragment fragment, boolean animate) {
        super(1);
        this.fragment = fragment;
        this.animate = animate;
    }

    @Override
    public final Object h(Object arg) {
        Location location = (Location) arg;
        // With no location, neither the camera nor the markers change.
        if (location == null) {
            return k_2.a;
        }

        final MapsFragment fragment = this.fragment;
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Both paths target fragment.defaultZoom.
        v1.a_2 update = l1.h.t(latLng, fragment.defaultZoom);

        if (animate) {
            c1.m_2 componentsForAnimation = fragment.googleMap;
            if (componentsForAnimation == null) {
                i_2.h("googleMap");
            }
            // The animated path uses l(update). The other path sends the camera update across the
            // delegate with code 4 and wraps RemoteException in C0.c_2.
            componentsForAnimation.l(update);
        } else {
            c1.m_2 componentsForMove = fragment.googleMap;
            if (componentsForMove == null) {
                i_2.h("googleMap");
            }
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                E_2 delegate = (w1.f_2) componentsForMove.j;
                k1.a_2 cameraUpdate = update.a;
                Parcel parcel = delegate.D();
                r1.g_2.d(parcel, cameraUpdate);
                delegate.G(parcel, 4);
            } catch (RemoteException e) {
                throw new C0.c_2(e);
            }
        }

        c1.m_2 componentsAfter = fragment.googleMap;
        if (componentsAfter == null) {
            i_2.h("googleMap");
        }
        // Visible markers are recomputed from bounds read right after the camera call, in both
        // paths.
        LatLngBounds bounds = componentsAfter.p().i().m;
        i_2.d(bounds, "latLngBounds");
        fragment.updateVisibleMarkers(bounds);

        return k_2.a;
    }
}
