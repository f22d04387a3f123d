/*
 * Hosts the map tab and keeps its markers in step with the FuelPricesViewModel shared with the
 * activity. onViewCreated sets up location, reverse geocoding and search, and createMap builds the
 * renderer's map fragment delegate directly, adds its view and registers a ready callback.
 * googleMap is never set in this class: until something assigns it through the public field it
 * stays null, and the map methods return early. markersByPosition holds at most one marker per
 * station position and is emptied whenever the view goes. Route handling runs through routeJob,
 * the loading dialog, drawPolyline and resetMap, with companion helpers that decode route
 * polylines and filter stations near them.
 */
package com.renterel.oblatec.ui.maps

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import app.fuel.FuelStation
import app.fuel.SelectedRoute
import app.fuel.MapsCallbackStub
import app.fuel.StationMapHelper
import app.listener.SuccessListener
import app.maps.async.LocationResultHandler
import app.maps.async.MapsClickListener
import app.maps.async.MapsFragmentHolder
import app.maps.async.MapsResultHandler
import app.menu.FragmentMenuProvider
import app.oblatec.listeners.FuelCache
import app.oblatec.listeners.SearchCallback
import app.route.FuelPricesViewModel
import app.ui.DialogClickListener
import binder.BinderProxy
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.IMapFragmentDelegate
import com.google.android.gms.maps.internal.zzcc
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.tasks.TaskExecutors
import com.renterel.oblatec.R
import com.renterel.oblatec.SearchHandler
import com.renterel.oblatec.databinding.DialogLoadingBinding
import com.renterel.oblatec.databinding.FragmentMapsBinding
import geocoding.ReverseGeocoder
import kotlinx.coroutines.Job
import mapui.MapSelectionViewModel
import mapview.GoogleMapProxy

/**
 * The map tab: the stations as brand markers, the selected place, the route and its stations.
 * The map comes from the Maps renderer, which calls MapsCallbackStub back (map ready, marker and
 * map taps, camera idle); without Google Play services the map stays empty.
 */
class MapsFragment : Fragment(), SearchCallback {
    @JvmField var googleMap: GoogleMapProxy? = null
    @JvmField var selectedMarker: Marker? = null
    /**
     * LatLng compares by value, so a station at the same coordinates as an existing marker gets no
     * second marker.
     */
    @JvmField val markersByPosition: MutableMap<LatLng, Marker> = HashMap()
    /** Set while centring on a station, so the idle camera opens its info window. */
    @JvmField var lastPosition: LatLng? = null
    /**
     * Used by showLocation; a new value affects only later camera moves.
     */
    @JvmField var defaultZoom = 14f
    @JvmField var fusedLocationClient: FusedLocationProviderClient? = null
    @JvmField var backgroundGeocoder: ReverseGeocoder? = null
    @JvmField var menuItem: MenuItem? = null
    lateinit var searchHandler: SearchHandler
    @JvmField var googleMapsButton: View? = null
    @JvmField var streetViewButton: View? = null
    @JvmField var routeButton: View? = null
    @JvmField var hidePolylineButton: View? = null
    /** The running route job, cancelled from the loading dialog. */
    @JvmField var routeJob: Job? = null
    @JvmField var loadingDialog: AlertDialog? = null
    @JvmField var dialogText: TextView? = null

    /**
     * activityViewModels ties both to the activity, so they outlive this fragment's views;
     * stationViewModel is the instance MainActivity creates.
     */
    val stationViewModel: FuelPricesViewModel by activityViewModels()
    val selectionViewModel: MapSelectionViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView, which the binding!! in onViewCreated
     * relies on.
     */
    private var binding: FragmentMapsBinding? = null
    /**
     * Set only when createMap completes, so the lifecycle forwarding below does nothing when the
     * map was never created.
     */
    private var mapDelegate: IMapFragmentDelegate? = null
    private var placeMarker: Marker? = null
    private var polyline: Polyline? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMapsBinding.inflate(inflater, container, false)
        this.binding = binding
        // The four buttons whose visibility changes later are kept in fields; the my-location
        // button is never hidden, so it is not stored.
        googleMapsButton = binding.googleMapsButton.apply { setOnClickListener(MapsClickListener(this@MapsFragment, 3)) }
        streetViewButton = binding.streetViewButton.apply { setOnClickListener(MapsClickListener(this@MapsFragment, 2)) }
        routeButton = binding.routeButton.apply { setOnClickListener(MapsClickListener(this@MapsFragment, 0)) }
        hidePolylineButton = binding.hidePolylineButton.apply { setOnClickListener(MapsClickListener(this@MapsFragment, 4)) }
        binding.myLocationButton.setOnClickListener(MapsClickListener(this, 1))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        backgroundGeocoder = ReverseGeocoder(requireContext(), 20)
        searchHandler = SearchHandler(requireContext(), view, this)
        // The menu appears while the view is at least RESUMED and is removed when
        // viewLifecycleOwner is destroyed.
        requireActivity().addMenuProvider(FragmentMenuProvider(this, 1), viewLifecycleOwner, Lifecycle.State.RESUMED)
        // searchHandler is created before the map, so it exists by the time any map callback
        // arrives.
        createMap(binding!!.mapFragment, savedInstanceState)
    }

    /**
     * The renderer's map fragment (StationMapHelper.initializeRenderer sets the renderer up), its
     * view in the container, and IMapFragmentDelegate.getMapAsync (transaction 12) with the
     * map-ready stub.
     */
    private fun createMap(container: ViewGroup, savedInstanceState: Bundle?) {
        val context = requireContext()
        // Any non-zero result leaves the container empty and mapDelegate null.
        if (StationMapHelper.initializeRenderer(context) != 0) return
        try {
            val delegate = zzcc.zza(context, null).zzf(ObjectWrapper.wrap(requireActivity()))
            // A missing saved state becomes an empty Bundle, and that same Bundle goes to both
            // onCreate and onCreateView.
            val state = savedInstanceState ?: Bundle()
            delegate.onCreate(state)
            // The delegate's view comes back wrapped in ObjectWrapper and must unwrap to a View.
            val mapView = ObjectWrapper.unwrap<View>(delegate.onCreateView(ObjectWrapper.wrap(layoutInflater), ObjectWrapper.wrap(container), state))
            container.addView(mapView)
            val fragmentDelegate = BinderProxy(delegate.asBinder(), "com.google.android.gms.maps.internal.IMapFragmentDelegate")
            val request = fragmentDelegate.obtainRequest()
            // The callback is written into the request parcel before it is sent.
            zzc.zzg(request, MapsCallbackStub(MapsFragmentHolder(this), 2))
            fragmentDelegate.transact(request, 12)
            // mapDelegate is stored last, so an exception before this point leaves it null.
            mapDelegate = delegate
        } catch (e: GooglePlayServicesNotAvailableException) {
            return
        } catch (e: RemoteException) {
            // The checked RemoteException is rethrown as the maps library's unchecked
            // RuntimeRemoteException, so a failed call surfaces as an error instead of an empty
            // map.
            throw RuntimeRemoteException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        // The map view receives these lifecycle steps only through these forwarded calls: resume
        // after super, pause before it.
        mapDelegate?.onResume()
    }

    override fun onPause() {
        mapDelegate?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The delegate's view and the delegate itself go with this fragment's view, and every map
        // object is dropped, so the next onCreateView starts from a fresh map.
        mapDelegate?.onDestroyView()
        mapDelegate?.onDestroy()
        mapDelegate = null
        googleMap = null
        selectedMarker = null
        placeMarker = null
        polyline = null
        markersByPosition.clear()
        // An open route dialog is closed so that it does not outlive the view.
        loadingDialog?.dismiss()
        binding = null
        super.onDestroyView()
    }

    /** Moves the camera to the user's last location (animated on request) and keeps it in the view model. */
    fun requestLocation(animate: Boolean) {
        val context = requireContext()
        // Either fine or coarse permission is enough; with neither the method returns without
        // requesting anything.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        val moveCamera = LocationResultHandler(this, animate)
        // lastLocation can be null when no fix is cached; then the view model is left alone, but
        // moveCamera still receives null. Results arrive on the main thread.
        fusedLocationClient?.lastLocation?.addOnSuccessListener(TaskExecutors.MAIN_THREAD, SuccessListener(22) { location: Any? ->
            if (location is Location) {
                stationViewModel.userLocationLive.value = location
                stationViewModel.updatePricesForLocation(location)
            }
            // The view may be gone by the time the location arrives, so the camera is moved only
            // while both the map and the view exist.
            if (googleMap != null && view != null) moveCamera.invoke(location)
        })
    }

    /** Markers for the stations in the visible area; station markers outside it go. */
    fun updateVisibleMarkers(bounds: LatLngBounds) {
        val map = googleMap ?: return
        // While a route is selected only its stations are shown; a null list becomes empty, so
        // only the removal pass has any effect.
        val stations = (if (stationViewModel.selectedRoute != null) stationViewModel.routeStationsLive.value else stationViewModel.stationsLive.value) ?: emptyList()
        val iterator = markersByPosition.entries.iterator()
        while (iterator.hasNext()) {
            val (position, marker) = iterator.next()
            // The selected marker is kept even off screen, so panning does not lose the selection.
            if (!bounds.contains(position) && marker != selectedMarker) {
                marker.remove()
                // Entries are removed through the iterator, which avoids
                // ConcurrentModificationException while looping over the HashMap.
                iterator.remove()
            }
        }
        // addStationMarker skips positions that already have a marker, so repeating this after
        // every camera move only adds the new ones.
        stations.filter { bounds.contains(LatLng(it.latitude, it.longitude)) }.forEach { addStationMarker(map, it) }
    }

    /** The route's stations, all of them. */
    fun setStations(stations: List<@JvmWildcard FuelStation>) {
        // No bounds filter is applied here: every route station gets a marker, visible or not.
        val map = googleMap ?: return
        stations.forEach { addStationMarker(map, it) }
    }

    private fun addStationMarker(map: GoogleMapProxy, station: FuelStation) {
        // As in the list: a station without a price for the selected fuel is left out.
        if ((station.selectedPrice ?: 0f) <= 0f) return
        // A null price counts as 0 in the check above, so such a station is skipped too.
        val position = LatLng(station.latitude, station.longitude)
        if (markersByPosition.containsKey(position)) return
        // addMarker may return null; then the station is not recorded, and a later call tries it
        // again.
        val marker = map.addMarker(MarkerOptions().position(position).title(station.label)
            .icon(BitmapDescriptorFactory.fromResource(StationMapHelper.brandMarkerResource(station.label)))) ?: return
        // The tag carries the FuelStation along with its marker.
        marker.tag = station
        markersByPosition[position] = marker
    }

    /** Marks a place (a long press, a search result) and offers the route to it; its address follows from the geocoder. */
    fun showSelectedLocation(latLng: LatLng, name: String?) {
        val map = googleMap ?: return
        // Only one place marker exists at a time. It is never put in markersByPosition, so
        // updateVisibleMarkers never removes it.
        placeMarker?.remove()
        val marker = map.addMarker(MarkerOptions().position(latLng).title(name)) ?: return
        placeMarker = marker
        selectedMarker = marker
        // Selecting a place clears the focused station.
        stationViewModel.focusedStation = null
        // The Maps and Street View buttons are hidden for a place; only the route button is
        // offered.
        googleMapsButton?.visibility = View.GONE
        streetViewButton?.visibility = View.GONE
        routeButton?.visibility = View.VISIBLE
        // A search result arrives with a name; only a null name starts reverse geocoding, and
        // MapsResultHandler receives the address.
        if (name == null) backgroundGeocoder?.reverseGeocode(latLng, MapsResultHandler(this, 0))
        marker.showInfoWindow()
    }

    /** A search pick: the place is marked and the camera moves there. */
    override fun showLocation(latLng: LatLng, name: String) {
        showSelectedLocation(latLng, name)
        // The marker is placed before the camera moves, and with a null map both steps do nothing.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, defaultZoom))
    }

    fun drawPolyline(points: List<LatLng>) {
        val map = googleMap ?: return
        // Only one route line exists at a time: the previous one is removed before the new one is
        // drawn.
        polyline?.remove()
        polyline = map.addPolyline(PolylineOptions().addAll(points).color(Color.BLUE).width(10f))
        hidePolylineButton?.visibility = View.VISIBLE
    }

    /** Drops the route: its line, its stations and the selection; the visible stations come back. */
    fun resetMap() {
        polyline?.remove()
        polyline = null
        stationViewModel.selectedRoute = null
        stationViewModel.routeStationsLive.value = null
        // All station markers go, not just the route's ones. With selectedRoute now null, the
        // refill below comes from stationsLive.
        markersByPosition.values.forEach { it.remove() }
        markersByPosition.clear()
        // The place marker stays on the map, though it is no longer the selected marker.
        selectedMarker = null
        hidePolylineButton?.visibility = View.GONE
        // The projection gives the current camera's visible area, so the refill matches what is on
        // screen.
        googleMap?.let { updateVisibleMarkers(it.getProjection().visibleRegion.latLngBounds) }
    }

    /** The route's progress dialog; its cancel button stops the route job. */
    fun showLoadingDialog(cancelable: Boolean) {
        val dialogBinding = DialogLoadingBinding.inflate(layoutInflater)
        dialogText = dialogBinding.dialogText
        dialogBinding.cancelButton.setOnClickListener(MapsClickListener(this, 5))
        // The previous dialog is dismissed first, so at most one is open and loadingDialog refers
        // to the one on screen.
        loadingDialog?.dismiss()
        loadingDialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).setCancelable(cancelable).show()
    }

    /**
     * Directions in the Maps app from the user to the station; with the route's info the station
     * is a stop on the way to the route's destination.
     */
    fun openDirections(location: Location, station: FuelStation, info: SelectedRoute?) {
        // Kotlin string templates print a Double with a dot whatever the locale, so the
        // coordinates stay valid in the URL.
        val origin = "${location.latitude},${location.longitude}"
        val stationPoint = "${station.latitude},${station.longitude}"
        // The last point of the decoded route is taken as its destination; a route without points
        // falls back to directions straight to the station.
        val destination = info?.let { collectPolylinePoints(it.polylines).lastOrNull() }
        // For example, a user at 40.4,-3.7 with no route and a station at 40.5,-3.6 gets origin
        // 40.4,-3.7 and destination 40.5,-3.6 with no waypoint.
        val uri = if (destination != null) {
            "https://www.google.com/maps/dir/?api=1&origin=$origin&destination=${destination.latitude},${destination.longitude}&waypoints=$stationPoint&travelmode=driving"
        } else {
            "https://www.google.com/maps/dir/?api=1&origin=$origin&destination=$stationPoint&travelmode=driving"
        }
        // The package restriction sends the intent only to the Maps app; if nothing resolves it, a
        // toast is shown instead.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage("com.google.android.apps.maps")
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(requireContext(), R.string.maps_app_not_installed, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        /** Map sessions after which the rating dialog is offered once. */
        private const val RATING_SESSIONS = 10

        /** Decodes the route's encoded polylines (precision 5) into one point list. */
        @JvmStatic
        fun collectPolylinePoints(polylines: Array<String>?): ArrayList<LatLng> {
            // Every point is added to one list in array order, so consecutive strings join into a
            // single path.
            val points = ArrayList<LatLng>()
            // A null array gives an empty list; lat and lng restart at 0 for each string, because
            // every point is a running sum of deltas within its own string.
            polylines?.forEach { encoded ->
                var index = 0
                var lat = 0
                var lng = 0
                while (index < encoded.length) {
                    // Each point is two variable-length values: latitude first, then longitude.
                    for (axis in 0..1) {
                        var shift = 0
                        var result = 0
                        var b: Int
                        do {
                            // Subtracting 63 turns a character into a 6-bit chunk; bit 0x20 means
                            // more chunks follow, and the low 5 bits are data laid down low bits
                            // first, 5 bits further left each time.
                            b = encoded[index++].code - 63
                            result = result or ((b and 0x1f) shl shift)
                            shift += 5
                        } while (b >= 0x20 && index < encoded.length)
                        // The low bit is the sign. For example, 3 becomes 3 shr 1 = 1, inverted to
                        // -2, while 4 becomes 2.
                        val delta = if (result and 1 != 0) (result shr 1).inv() else result shr 1
                        if (axis == 0) lat += delta else lng += delta
                    }
                    // The sums are whole units of 1e-5 degrees, so 3850000 becomes 38.5.
                    points.add(LatLng(lat / 1e5, lng / 1e5))
                }
            }
            return points
        }

        /** The stations within maxDistance metres of a point of the route. */
        @JvmStatic
        fun filterNearRoute(fragment: MapsFragment, stations: List<FuelStation>, points: ArrayList<LatLng>, maxDistance: Double): List<FuelStation> {
            // One FloatArray is reused for every distanceBetween call, whose first element
            // receives the distance in metres.
            val distance = FloatArray(1)
            // A station is kept as soon as any route point lies within range, so a far station is
            // checked against every point and the cost grows with stations times points.
            return stations.filter { station ->
                points.any { point ->
                    Location.distanceBetween(station.latitude, station.longitude, point.latitude, point.longitude, distance)
                    distance[0] <= maxDistance
                }
            }
        }

        @JvmStatic
        fun dismissLoadingDialog(fragment: MapsFragment) {
            // With no dialog shown this does nothing.
            fragment.loadingDialog?.dismiss()
        }

        /** Counts map sessions in the app's preferences and offers the rating dialog once, on the tenth. */
        @JvmStatic
        fun showRatingDialogIfDue(fragment: MapsFragment) {
            // A detached fragment has no context, and then nothing is counted.
            val context = fragment.context ?: return
            val cache = FuelCache(context, 1)
            // The count goes up on every call and is stored at once, before the check.
            val sessions = cache.preferences.getInt("rating_sessions", 0) + 1
            cache.preferences.edit().putInt("rating_sessions", sessions).apply()
            // Only an exact match shows the dialog: a stored 9 becomes 10 and shows it, while 11
            // and later never do, so it is offered once.
            if (sessions != RATING_SESSIONS) return
            val ratingBar = RatingBar(context).apply { numStars = 5; stepSize = 1f }
            // The bar allows five whole stars, and OK hands it to DialogClickListener with the
            // cache. Not now has a null listener, so the dialog just closes and is not offered
            // again.
            AlertDialog.Builder(context)
                .setTitle(R.string.rate_app_title)
                .setView(ratingBar)
                .setPositiveButton(android.R.string.ok, DialogClickListener(ratingBar, 3, cache))
                .setNegativeButton(R.string.not_now, null)
                .show()
        }
    }
}
