/*
 * One Function1 class carries four MapsFragment callbacks, and kind decides how arg is read. The
 * cases are: naming the selected marker from an address string, installing the station info window
 * adapter and showing markers, reloading markers after a station list arrives, and acting on a
 * location for the focused station. Every branch reads and writes shared fragment state:
 * googleMap, selectedMarker, markersByPosition and the station view model. Every branch returns
 * Unit, so callers use it only for side effects. googleMap must be set before any branch that
 * reads it, or an uninitialized property exception is thrown.
 */
package app.maps.async;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import androidx.lifecycle.LifecycleOwnerKt;

import alerts.DialogParams;

import dialogs.AlertBuilder;

import app.adapter.StationInfoWindowAdapter;
import app.settings.fuel.FuelPrice;
import app.fuel.FuelStation;
import app.fuel.SelectedRoute;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import binder.BinderProxy;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.renterel.oblatec.ui.maps.MapsFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.android.gms.internal.maps.zzc;

import mapview.GoogleMapProxy;
import mapview.InfoWindowAdapterWrapper;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;

/**
 * Callbacks de MapsFragment; kind elige cuál se ejecuta:
 * marcador seleccionado, adaptador de ventanas de información,
 * recarga de marcadores o ruta hacia la estación seleccionada.
 */
public final class MapsResultHandler extends Lambda implements Function1 {
    /**
     * 0 expects a String or null, 1 ignores arg, 2 expects a List of stations, and any other value
     * expects a Location or null. MapsClickListener uses 3.
     */
    public final int kind;
    public final MapsFragment fragment;

    public MapsResultHandler(MapsFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                // título y snippet del marcador seleccionado
                final MapsFragment fragment = this.fragment;
                String address = (String) arg;
                if (address != null) {
                    Marker marker = fragment.selectedMarker;
                    // selectedMarker is re-read and null-checked before each call, so a missing
                    // selection makes every step a no-op.
                    if (marker != null) marker.setTitle(address);
                    marker = fragment.selectedMarker;
                    // The info window is shown before the snippet is set. Title and snippet both
                    // get the same address string.
                    if (marker != null) marker.showInfoWindow();
                    marker = fragment.selectedMarker;
                    if (marker != null) marker.setSnippet(address);
                } else {
                    Marker marker = fragment.selectedMarker;
                    // A null address clears the title to "" and leaves any earlier snippet in
                    // place.
                    if (marker != null) marker.setTitle("");
                    marker = fragment.selectedMarker;
                    if (marker != null) marker.showInfoWindow();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // adaptador de ventanas de información y marcadores visibles
                final MapsFragment fragment = this.fragment;
                // The adapter is replaced only when a fuel price is selected. With none selected,
                // whatever adapter the map already has stays.
                FuelPrice price = fragment.getStationViewModel().getSelectedFuelPrice();
                GoogleMapProxy googleMap;
                if (price != null) {
                    googleMap = fragment.googleMap;
                    if (googleMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                    }
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                    // The adapter is built with the fragment's context and the selected price.
                    StationInfoWindowAdapter infoWindowAdapter = new StationInfoWindowAdapter(context, price);
                    BinderProxy delegate = googleMap.delegate;
                    try {
                        InfoWindowAdapterWrapper adapterWrapper = new InfoWindowAdapterWrapper(infoWindowAdapter);
                        Parcel parcel = delegate.obtainRequest();
                        zzc.zzg(parcel, adapterWrapper);
                        // The adapter is sent across the map delegate with transaction code 33.
                        // RemoteException is rethrown as the unchecked RuntimeRemoteException.
                        delegate.transact(parcel, 33);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                Collection stationList = (Collection) fragment.getStationViewModel().stationsLive.getValue();
                // A list that is present and non-empty ends the callback here, skipping the marker
                // refresh and the rating dialog. Those run only when the list is null or empty.
                if (stationList != null && !stationList.isEmpty()) {
                    return Unit.INSTANCE;
                }

                googleMap = fragment.googleMap;
                if (googleMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                }
                LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                Intrinsics.checkNotNullExpressionValue(bounds, "latLngBounds");
                // Markers are filtered to the current visible bounds before the rating check.
                fragment.updateVisibleMarkers(bounds);
                MapsFragment.showRatingDialogIfDue(fragment);
                return Unit.INSTANCE;
            }
            case 2: {
                // recarga de marcadores tras recibir la lista
                final MapsFragment fragment = this.fragment;
                List stations = (List) arg;
                // prices comes from the view model's LiveData, not from arg.
                Map prices = (Map) fragment.getStationViewModel().pricesByFuel.getValue();
                // Null prices skip everything. An empty map also skips everything, including the
                // rating dialog, because all the work sits inside the non-empty check below.
                if (prices == null) return Unit.INSTANCE;
                if (!prices.isEmpty()) {
                    // Without a pending reset, the existing markers are kept and only the visible
                    // set is refreshed.
                    if (!fragment.getStationViewModel().needsReset) {
                        GoogleMapProxy googleMap = fragment.googleMap;
                        if (googleMap == null)
                            Intrinsics.throwUninitializedPropertyAccessException("googleMap");

                        LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                        Intrinsics.checkNotNullExpressionValue(bounds, "latLngBounds");
                        fragment.updateVisibleMarkers(bounds);
                    } else {
                        // The flag is cleared before the rebuild, so the next list takes the
                        // lighter refresh path unless something sets it again.
                        fragment.getStationViewModel().needsReset = false;
                        // Each marker is removed from the map first, then the map is cleared, so
                        // markersByPosition holds no entries for removed markers.
                        Iterator iterator = fragment.markersByPosition.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            ((Marker) entry.getValue()).remove();
                        }
                        fragment.markersByPosition.clear();
                        // With a selected route, MapFilterLoader rebuilds markers from stations
                        // in the fragment's lifecycle scope. Without it, markers are filtered to
                        // the visible bounds.
                        if (fragment.getStationViewModel().selectedRoute != null) {
                            // The launch does not block. The markers appear when MapFilterLoader
                            // runs, after this callback has returned.
                            BuildersKt.launch(
                                LifecycleOwnerKt.getLifecycleScope(fragment),
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new MapFilterLoader(
                                    fragment,
                                    stations,
                                    null
                                )
                            );
                        } else {
                            GoogleMapProxy googleMap = fragment.googleMap;
                            if (googleMap == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                            }
                            LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                            Intrinsics.checkNotNullExpressionValue(bounds, "latLngBounds");
                            fragment.updateVisibleMarkers(bounds);
                        }
                    }
                    // The rating check runs after either path, but only when prices is non-empty.
                    MapsFragment.showRatingDialogIfDue(fragment);
                }
                return Unit.INSTANCE;
            }
            default: {
                // ruta hacia la estación seleccionada o se ocultan los botones
                final MapsFragment fragment = this.fragment;
                // A null location, or no focused station, takes the else branch and hides the
                // buttons.
                Location location = (Location) arg;
                View googleMapsBtn;
                View streetViewBtn;
                if (location != null && fragment.getStationViewModel().focusedStation != null) {
                    // The focused station is read again into a local, so the dialog listeners
                    // below all get the same instance.
                    FuelStation fuelStation = fragment.getStationViewModel().focusedStation;
                    if (fuelStation != null) {
                        // With a selected route, a dialog lets the user choose between directions with
                        // the info (RouteConfirmListener) and without it (DialogClickListener kind
                        // 0). Without one, directions open at once.
                        if (fragment.getStationViewModel().selectedRoute != null) {
                            Context ctx = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(ctx, "requireContext(...)");
                            SelectedRoute route = fragment.getStationViewModel().selectedRoute;

                            // Title and message are written straight into the builder's params
                            // before the buttons are added.
                            AlertBuilder builder = new AlertBuilder(ctx);
                            String title = ctx.getString(2132017231);
                            DialogParams params = builder.params;
                            params.title = title;
                            params.message = ctx.getString(2132017584);
                            // The positive button passes the selected route to openDirections.
                            builder.setPositiveButton(
                                ctx.getString(2132017583),
                                new RouteConfirmListener(fragment, location, fuelStation, route)
                            );
                            // The negative button reuses DialogClickListener kind 0, which passes
                            // a null route.
                            builder.setNegativeButton(
                                ctx.getString(2132017582),
                                new DialogClickListener(fragment, location, fuelStation, 0)
                            );

                            builder.create().show();
                        } else {
                            fragment.openDirections(location, fuelStation, null);
                        }
                    }
                } else {
                    googleMapsBtn = fragment.googleMapsButton;
                    if (googleMapsBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMapsButton");
                    }
                    // 8 is View.GONE.
                    googleMapsBtn.setVisibility(8);
                    streetViewBtn = fragment.streetViewButton;
                    if (streetViewBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("streetViewButton");
                    }
                    googleMapsBtn = fragment.googleMapsButton;
                    if (googleMapsBtn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMapsButton");
                    }
                    // Street View copies the Google Maps button's visibility, which was just set
                    // to GONE, so both buttons end up hidden.
                    streetViewBtn.setVisibility(googleMapsBtn.getVisibility());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
