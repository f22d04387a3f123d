/*
 * Receives Google Maps callbacks over Binder for a MapsFragment and turns each one into fragment
 * and view-model updates. One class serves six listener roles. The variant given at construction
 * picks the interface descriptor passed to the base class, and in zza it picks which branch
 * decodes the incoming parcel. The map-ready branch stores the map on the fragment and applies
 * preferences and saved state. It then creates further instances with variants 0, 1, 3, 4 and 5
 * and registers each with the map. The branches share state only through the fragment:
 * selectedMarker, lastPosition, googleMap and the two view models, so what one branch writes
 * another reads later.
 */
package app.fuel;

import androidx.preference.PreferenceManager;

import app.listener.SuccessListener;

import callbacks.FragmentCallback;

import kotlin.jvm.internal.Intrinsics;

import app.coroutine.CallbackLambda;
import app.coroutine.FragmentLambda;


import mapui.MapSelectionViewModel;
import app.maps.async.MapsFragmentHolder;
import app.maps.async.MapsResultHandler;

import app.route.FuelPricesViewModel;

import app.ui.ListenerWrapper;

import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.maps.zzb;

import mapview.GoogleMapProxy;
import mapview.CameraMoveStartedListenerWrapper;

import binder.BinderProxy;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.renterel.oblatec.R;
import com.renterel.oblatec.ui.maps.MapsFragment;

import com.google.android.gms.common.internal.Preconditions;

import androidx.core.content.ContextCompat;

import delegates.GoogleMapDelegate;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import geocoding.ReverseGeocoder;

import com.google.android.gms.location.FusedLocationProviderClient;

import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzc;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Marker;

import settings.MapSettings;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.List;

import camera.RendererHolder;

import kotlin.Unit;

public final class MapsCallbackStub extends zzb {
    /**
     * Each branch reaches the fragment through owner.fragment and reads it again on every call.
     */
    public final MapsFragmentHolder owner;
    /**
     * Fixed at construction. Values 0 to 4 select their own branch in zza, and any other value
     * falls to the map-click branch.
     */
    public final int variant;

    /**
     * Maps a variant to the interface descriptor the stub answers to. Only variants 0 to 5 are
     * created here, and each must match its branch in zza: 5 is map click, and 0
     * falls to the default, marker click.
     */
    private static String descriptorFor(int variant) {
        return switch (variant) {
            case 1 -> "com.google.android.gms.maps.internal.IOnMapLongClickListener";
            case 2 -> "com.google.android.gms.maps.internal.IOnMapReadyCallback";
            case 3 -> "com.google.android.gms.maps.internal.IOnInfoWindowClickListener";
            case 4 -> "com.google.android.gms.maps.internal.IOnCameraIdleListener";
            case 5 -> "com.google.android.gms.maps.internal.IOnMapClickListener";
            default -> "com.google.android.gms.maps.internal.IOnMarkerClickListener";
        };
    }

    /**
     * The map-ready branch makes a new stub for each registration, each with a fresh holder around
     * the same fragment. The variant has to agree with the descriptor, or the map would send calls
     * that the chosen branch cannot decode.
     */
    public MapsCallbackStub(MapsFragmentHolder holder, int variant) {
        super(descriptorFor(variant));
        this.variant = variant;
        this.owner = holder;
    }

    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        switch (this.variant) {
            case 0: // IOnMarkerClickListener
            // A marker click decides which action buttons show, based on whether the marker
            // carries a FuelStation tag.
            if (code == 1) {
                zzah markerDelegate = zzag.zzb(data.readStrongBinder());
                zzc.zzd(data);
                Marker marker = new Marker(markerDelegate);
                MapsFragment fragment = this.owner.fragment;
                Intrinsics.checkParameterIsNotNull(fragment, "this$0");
                MapSelectionViewModel selectionVm = fragment.getSelectionViewModel();
                // Kept so that the map-click branch can later hide this marker's info window.
                fragment.selectedMarker = marker;

                Object tag = marker.getTag();
                // A marker without a FuelStation tag yields null, which clears the focused station
                // on the next line.
                FuelStation station = tag instanceof FuelStation ? (FuelStation) tag : null;

                FuelPricesViewModel stationVm = fragment.getStationViewModel();
                stationVm.focusedStation = station;

                View btMaps = fragment.googleMapsButton;
                if (btMaps == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMapsButton");
                    throw null;
                }
                // For a station marker, the maps and street view buttons become visible and the
                // route button is gone. For any other marker it is the reverse.
                btMaps.setVisibility(station != null ? View.VISIBLE : View.GONE);

                View btStreet = fragment.streetViewButton;
                if (btStreet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("streetViewButton");
                    throw null;
                }
                View visibilityBase = fragment.googleMapsButton;
                if (visibilityBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMapsButton");
                    throw null;
                }
                // Street view copies the maps button's visibility, so this must run after the maps
                // button is set; in the other order it would copy the previous state.
                btStreet.setVisibility(visibilityBase.getVisibility());

                View btRoute = fragment.routeButton;
                if (btRoute == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routeButton");
                    throw null;
                }
                btRoute.setVisibility(station == null ? View.VISIBLE : View.GONE);

                ReverseGeocoder geocoder = fragment.backgroundGeocoder;
                if (geocoder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backgroundGeocoder");
                    throw null;
                }
                LatLng position = marker.getPosition();
                Intrinsics.checkExpressionValueIsNotNull(position, "getPosition(...)");
                // The address lookup goes through the background geocoder, and its result is
                // handed to a FragmentLambda built on this fragment and marker.
                geocoder.reverseGeocode(position, new FragmentLambda(fragment, marker));

                reply.writeNoException();
                // Writes 0 as the handler's boolean result, so the click is reported as not
                // consumed.
                reply.writeInt(0);
                return true;
            }
            return false;

            case 1: // IOnMapLongClickListener
                if (code == 1) {
                    // The clicked point arrives as a parcelable and is rebuilt with
                    // LatLng.CREATOR.
                    LatLng latLng = (LatLng) zzc.zza(data, LatLng.CREATOR);
                    zzc.zzd(data);
                    MapsFragment fragment = this.owner.fragment;
                    Intrinsics.checkParameterIsNotNull(fragment, "this$0");
                    Intrinsics.checkParameterIsNotNull(latLng, "latLng");
                    // A long press passes the pressed point to showSelectedLocation with a null
                    // second argument.
                    fragment.showSelectedLocation(latLng, null);
                    reply.writeNoException();
                    return true;
                }
                break;

            case 2: // IOnMapReadyCallback
            // Runs once the map object exists. It stores the map on the fragment first because
            // every later step reads fragment.googleMap and throws if it is still null.
            if (code == 1) {
                GoogleMapDelegate mapDelegate;
                IBinder mapBinder = data.readStrongBinder();
                // A null binder leaves the delegate null. Otherwise queryLocalInterface returns
                // the in-process object when there is one, and if not the binder is wrapped in a
                // new GoogleMapDelegate proxy.
                if (mapBinder == null) {
                    mapDelegate = null;
                } else {
                    IInterface localInterface = mapBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                    mapDelegate = localInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) localInterface : new GoogleMapDelegate(mapBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
                }
                zzc.zzd(data);
                GoogleMapProxy googleMap = new GoogleMapProxy(mapDelegate);
                MapsFragment fragment = this.owner.fragment;
                Intrinsics.checkParameterIsNotNull(fragment, "this$0");
                fragment.googleMap = googleMap;
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext());
                Intrinsics.checkExpressionValueIsNotNull(prefs, "getDefaultSharedPreferences(...)");
                // The stored map type defaults to "0", which matches no case below and so leaves
                // the map's current type in place.
                final String mapTypeValue = prefs.getString(fragment.getString(R.string.map_type), "0");
                if (mapTypeValue != null) {
                    GoogleMapProxy mapForType;
                    // String switch: 49 to 52 are the hash codes of "1" to "4", and equals()
                    // confirms each match. Example: "2" hashes to 50, passes equals("2") and
                    // selects the hybrid type; a value with no matching case changes nothing.
                    switch (mapTypeValue.hashCode()) {
                        case 49:
                            if (mapTypeValue.equals("1")) {
                                mapForType = fragment.googleMap;
                                if (mapForType == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                                    throw null;
                                }
                                mapForType.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                                break;
                            }
                            break;
                        case 50:
                            if (mapTypeValue.equals("2")) {
                                mapForType = fragment.googleMap;
                                if (mapForType == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                                    throw null;
                                }
                                mapForType.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                                break;
                            }
                            break;
                        case 51:
                            if (mapTypeValue.equals("3")) {
                                mapForType = fragment.googleMap;
                                if (mapForType == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                                    throw null;
                                }
                                mapForType.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                                break;
                            }
                            break;
                        case 52:
                            if (mapTypeValue.equals("4")) {
                                mapForType = fragment.googleMap;
                                if (mapForType == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                                    throw null;
                                }
                                mapForType.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                                break;
                            }
                            break;
                    }
                }
                {
                    // If a route is already selected, its polyline and the stations along it are
                    // drawn again on the new map.
                    SelectedRoute currentRoute = fragment.getStationViewModel().selectedRoute;

                    if (currentRoute != null) {
                        List<LatLng> collectedPath = MapsFragment.collectPolylinePoints(currentRoute.polylines);
                        // An empty path draws nothing, but the route stations are still set.
                        if (!collectedPath.isEmpty()) {
                            fragment.drawPolyline(collectedPath);
                        }

                        Object value = fragment.getStationViewModel().routeStationsLive.getValue();
                        // Throws if routeStationsLive holds no value while a route is selected.
                        Intrinsics.checkNotNull(value);
                        fragment.setStations((List<? extends FuelStation>) value);
                    }
                }
                {
                    GoogleMapProxy map = fragment.googleMap;
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    // The boolean preference is written into the request parcel as 1 or 0.
                    int requestLocation = prefs.getBoolean(fragment.getString(R.string.map_request_location), false) ? 1 : 0;
                    try {
                        // the dead throw keeps the RemoteException catch legal
                        BinderProxy delegate = map.delegate;
                        Parcel request = delegate.obtainRequest();
                        request.writeInt(requestLocation);
                        delegate.transact(request, 18);
                    } catch (RemoteException e) {
                        // Remote failures here and in the blocks below surface as an unchecked
                        // RuntimeRemoteException. That ends this callback midway, and earlier steps
                        // stay applied.
                        throw new RuntimeRemoteException(e);
                    }
                }
                {
                    GoogleMapProxy map = fragment.googleMap;
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    // Each UI-settings call fetches the settings delegate again and sends a single
                    // 0 argument. The two calls differ only in transaction code.
                    MapSettings uiSettings = map.getUiSettings();
                    try {
                        BinderProxy delegate = uiSettings.delegate;
                        Parcel request = delegate.obtainRequest();
                        request.writeInt(0);
                        delegate.transact(request, 3);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                {
                    GoogleMapProxy map = fragment.googleMap;
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    MapSettings uiSettings = map.getUiSettings();
                    try {
                        BinderProxy delegate = uiSettings.delegate;
                        Parcel request = delegate.obtainRequest();
                        request.writeInt(0);
                        delegate.transact(request, 18);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                {
                    GoogleMapProxy map = fragment.googleMap;
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    // Enabled when either fine or coarse location is granted; checkSelfPermission
                    // returns 0 for a granted permission.
                    map.setMyLocationEnabled(ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0);
                }
                {
                    GoogleMapProxy map = fragment.googleMap;
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    // The marker-click stub (variant 0) gets its own holder on the same fragment
                    // and is written into the request as a binder.
                    MapsFragmentHolder holder = new MapsFragmentHolder(fragment);
                    BinderProxy delegate = map.delegate;
                    try {
                        MapsCallbackStub callbackStub = new MapsCallbackStub(holder, 0);
                        Parcel request = delegate.obtainRequest();
                        zzc.zzg(request, callbackStub);
                        delegate.transact(request, 30);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                {
                    GoogleMapProxy map = fragment.googleMap;
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    MapsFragmentHolder holder = new MapsFragmentHolder(fragment);
                    BinderProxy delegate = map.delegate;
                    try {
                        // Variant 4 is the camera-idle stub. It is registered before the camera is
                        // moved further down, so that branch can find lastPosition set when the
                        // map settles.
                        MapsCallbackStub callbackStub = new MapsCallbackStub(holder, 4);
                        Parcel request = delegate.obtainRequest();
                        zzc.zzg(request, callbackStub);
                        delegate.transact(request, 99);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                {
                    // The camera-idle branch writes this saved position. A map recreated after
                    // that restores the old view instead of requesting the device location.
                    CameraPosition cameraPos = fragment.getSelectionViewModel().cameraPosition;
                    Unit unit;

                    if (cameraPos != null) {
                        GoogleMapProxy map = fragment.googleMap;
                        if (map == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                            throw null;
                        }
                        IObjectWrapper cameraUpdate;
                        try {
                            // The camera update is built remotely. The position is written into a
                            // request to the factory with code 7, the update object is read back
                            // from the reply as a binder, and the reply is recycled once read.
                            BinderProxy factory = RendererHolder.cameraUpdateFactory;
                            // Throws with this message if the factory holder has not been set up.
                            Preconditions.checkNotNull(factory, "CameraUpdateFactory is not initialized");
                            Parcel request = factory.obtainRequest();
                            zzc.zze(request, cameraPos);
                            Parcel resultData = factory.transactForReply(request, 7);
                            cameraUpdate = ObjectWrapper.asInterface(resultData.readStrongBinder());
                            resultData.recycle();
                            Preconditions.checkNotNull(cameraUpdate);
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }

                        try {
                            BinderProxy delegate = map.delegate;
                            Parcel request = delegate.obtainRequest();
                            zzc.zzg(request, cameraUpdate);
                            delegate.transact(request, 4);
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }

                    // A null unit means there was no saved position, so the fragment requests the
                    // device location with a false argument instead.
                    if (unit == null) {
                        fragment.requestLocation(false);
                    }
                }
                FuelPricesViewModel pricesViewModel = fragment.getStationViewModel();
                // The MapsResultHandler built with 1 observes pricesByFuel; the one built with 2
                // further down observes stationsLive.
                MapsResultHandler pricesObserver = new MapsResultHandler(fragment, 1);
                ListenerWrapper wrapper = new ListenerWrapper(pricesObserver);
                // Price updates follow the view lifecycle, as the station list updates below do,
                // so a recreated view does not add a second observer.
                pricesViewModel.pricesByFuel.observe(fragment.getViewLifecycleOwner(), wrapper);

                {
                    GoogleMapProxy map = fragment.googleMap;
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    MapsFragmentHolder holder = new MapsFragmentHolder(fragment);
                    BinderProxy delegate = map.delegate;
                    try {
                        // Variant 3 makes this stub answer info-window clicks.
                        MapsCallbackStub callbackStub = new MapsCallbackStub(holder, 3);
                        Parcel request = delegate.obtainRequest();
                        zzc.zzg(request, callbackStub);
                        delegate.transact(request, 32);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }

                FuelPricesViewModel stationsViewModel = fragment.getStationViewModel();
                LifecycleOwner viewLife = fragment.getViewLifecycleOwner();
                MapsResultHandler stationsObserver = new MapsResultHandler(fragment, 2);
                ListenerWrapper wrapper2 = new ListenerWrapper(stationsObserver);
                stationsViewModel.stationsLive.observe(viewLife, wrapper2);

                FuelStation station = fragment.getStationViewModel().focusedStation;

                // Centres on the focused station at zoom 14, but only when the view model asks for
                // it. Setting lastPosition lets the camera-idle branch open that station's info
                // window. Clearing the flag stops a later map-ready call from centring again.
                if (station != null && fragment.getStationViewModel().centerOnFocusedStation) {
                    LatLng stationPos = new LatLng(station.getLatitude(), station.getLongitude());
                    fragment.lastPosition = stationPos;
                    GoogleMapProxy gm = fragment.googleMap;
                    if (gm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    gm.moveCamera(CameraUpdateFactory.newLatLngZoom(stationPos, 14.0f));
                    fragment.getStationViewModel().centerOnFocusedStation = false;
                }

                {
                    GoogleMapProxy map = fragment.googleMap;
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    // Camera-move-started events go through a separate listener wrapper, not this
                    // class, using a FragmentCallback built from 16 and the fragment.
                    FragmentCallback moveStarted = new FragmentCallback(16, fragment);
                    BinderProxy delegate = map.delegate;
                    try {
                        CameraMoveStartedListenerWrapper moveStartedStub = new CameraMoveStartedListenerWrapper(moveStarted);
                        Parcel request = delegate.obtainRequest();
                        zzc.zzg(request, moveStartedStub);
                        delegate.transact(request, 96);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }

                // The hide-route button is shown only while a route is selected; otherwise its
                // visibility is left as it is.
                if (fragment.getStationViewModel().selectedRoute != null) {
                    View btHidePolyline = fragment.hidePolylineButton;
                    if (btHidePolyline == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bt_hide_polyline");
                        throw null;
                    }
                    btHidePolyline.setVisibility(View.VISIBLE);
                }

                {
                    GoogleMapProxy map = fragment.googleMap;
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    MapsFragmentHolder holder = new MapsFragmentHolder(fragment);
                    BinderProxy delegate = map.delegate;
                    try {
                        // Variant 5 handles plain map clicks in the default branch of zza.
                        MapsCallbackStub callbackStub = new MapsCallbackStub(holder, 5);
                        Parcel request = delegate.obtainRequest();
                        zzc.zzg(request, callbackStub);
                        delegate.transact(request, 28);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                {
                    GoogleMapProxy map = fragment.googleMap;
                    if (map == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    MapsFragmentHolder holder = new MapsFragmentHolder(fragment);
                    BinderProxy delegate = map.delegate;
                    try {
                        // Variant 1 handles long presses.
                        MapsCallbackStub callbackStub = new MapsCallbackStub(holder, 1);
                        Parcel request = delegate.obtainRequest();
                        zzc.zzg(request, callbackStub);
                        delegate.transact(request, 29);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                // Map-ready writes no result value, only the no-exception header.
                reply.writeNoException();
                return true;
            }
            break;

            case 3: // IOnInfoWindowClickListener
            if (code == 1) {
                // Info-window clicks act only on markers tagged with a FuelStation; for other
                // markers the call just returns.
                zzah markerDelegate = zzag.zzb(data.readStrongBinder());
                zzc.zzd(data);
                Marker marker = new Marker(markerDelegate);
                MapsFragment fragment = this.owner.fragment;
                Intrinsics.checkParameterIsNotNull(fragment, "this$0");
                Object markerData = marker.getTag();
                FuelStation station = markerData instanceof FuelStation ? (FuelStation) markerData : null;
                if (station != null) {
                    FusedLocationProviderClient locationClient = fragment.fusedLocationClient;
                    if (locationClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                        throw null;
                    }
                    // Fetches the last known location asynchronously, with a success listener run
                    // on the main thread that wraps a CallbackLambda built from the marker and
                    // fragment. This binder call returns before any location arrives.
                    Task task = locationClient.getLastLocation();
                    CallbackLambda callback = new CallbackLambda(marker, 4, fragment);
                    SuccessListener listener = new SuccessListener(20, callback);
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
                }
                reply.writeNoException();
                return true;
            }
            break;

            case 4: // IOnCameraIdleListener
            if (code == 1) {
                // When the camera stops, markers are refreshed for the visible bounds and the
                // camera position is saved for the next map-ready call.
                MapsFragment fragment = this.owner.fragment;
                Intrinsics.checkParameterIsNotNull(fragment, "this$0");
                GoogleMapProxy gm = fragment.googleMap;
                if (gm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                    throw null;
                }
                // Reads the visible region from the map's projection as it stands at the moment of
                // idling.
                LatLngBounds latLngBoundsForCamera = gm.getProjection().getVisibleRegion().latLngBounds;
                Intrinsics.checkExpressionValueIsNotNull(latLngBoundsForCamera, "latLngBounds");
                fragment.updateVisibleMarkers(latLngBoundsForCamera);
                MapSelectionViewModel selectionVm = fragment.getSelectionViewModel();
                GoogleMapProxy googleMap = fragment.googleMap;
                if (googleMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                    throw null;
                }
                selectionVm.cameraPosition = googleMap.getCameraPosition();
                // lastPosition is a one-shot target, set when the camera was moved to a station.
                // It is cleared here after use, so later idle events do nothing extra.
                LatLng stationLatLng = fragment.lastPosition;
                if (stationLatLng != null) {
                    // The lookup by exact LatLng may miss. Then selectedMarker is null and no info
                    // window opens, yet the buttons below are still made visible.
                    fragment.selectedMarker = fragment.markersByPosition.get(stationLatLng);
                    Marker selectedMarker = fragment.selectedMarker;
                    if (selectedMarker != null) {
                        selectedMarker.showInfoWindow();
                    }
                    fragment.lastPosition = null;

                    View visibilityBase = fragment.googleMapsButton;
                    if (visibilityBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMapsButton");
                        throw null;
                    }
                    visibilityBase.setVisibility(View.VISIBLE);

                    View streetViewButton = fragment.streetViewButton;
                    if (streetViewButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("streetViewButton");
                        throw null;
                    }
                    View visibilityBase2 = fragment.googleMapsButton;
                    if (visibilityBase2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMapsButton");
                        throw null;
                    }
                    // Copies the visibility just set on the maps button, so street view becomes
                    // visible too.
                    streetViewButton.setVisibility(visibilityBase2.getVisibility());
                }
                reply.writeNoException();
                return true;
            }
            break;

            default: // IOnMapClickListener
            // The remaining variant, 5 among those created here, treats code 1 as a map click that
            // clears the current selection UI.
            if (code == 1) {
                LatLng targetLatLng = (LatLng) zzc.zza(data, LatLng.CREATOR);
                zzc.zzd(data);
                MapsFragment fragment = this.owner.fragment;
                Intrinsics.checkParameterIsNotNull(fragment, "this$0");
                Intrinsics.checkParameterIsNotNull(targetLatLng, "it");
                // Only the info window is hidden; selectedMarker keeps its reference to the
                // marker.
                Marker selectedMarker = fragment.selectedMarker;
                if (selectedMarker != null) {
                    selectedMarker.hideInfoWindow();
                }
                View googleMapsButton = fragment.googleMapsButton;
                if (googleMapsButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMapsButton");
                    throw null;
                }
                googleMapsButton.setVisibility(View.GONE);

                View streetViewButton = fragment.streetViewButton;
                if (streetViewButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("streetViewButton");
                    throw null;
                }
                View visibilityBase = fragment.googleMapsButton;
                if (visibilityBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("googleMapsButton");
                    throw null;
                }
                // Copies the GONE just set on the maps button.
                streetViewButton.setVisibility(visibilityBase.getVisibility());

                View routeBtn = fragment.routeButton;
                if (routeBtn == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("routeButton");
                    throw null;
                }
                routeBtn.setVisibility(View.GONE);

                // Clearing focusedStation undoes what a station marker click set.
                fragment.getStationViewModel().focusedStation = null;
                reply.writeNoException();
                return true;
            }
            break;
        }
        return false;
    }
}
