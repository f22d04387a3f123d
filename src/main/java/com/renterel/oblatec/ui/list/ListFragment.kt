/*
 * Shows fuel stations from the activity-wide FuelPricesViewModel in a RecyclerView. Every display
 * goes through one of the three showSortedBy methods: each picks the source list by searchRadius,
 * filters it by distance unless the mode is MAP, sorts it, and hands the result to
 * updateStationList. updateStationList installs a new adapter and posts whether the list is empty
 * to listEmptyLive, whose observer drives the empty view. searchRadius and the two menu-item
 * fields are shared state read by applyRadius and the action bar title, and binding is usable only
 * between onCreateView and onDestroyView.
 */
package com.renterel.oblatec.ui.list

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.renterel.oblatec.MainActivity
import com.renterel.oblatec.R
import com.renterel.oblatec.databinding.FragmentListBinding
import kotlin.math.round
import app.fuel.FuelStation
import app.menu.FragmentMenuProvider
import app.menu.ListFragmentLambda
import app.menu.StationClickHandler
import app.menu.RadiusOption
import app.menu.StationAdapter
import app.route.FuelPricesViewModel

/**
 * Lists stations from the shared view model. In MAP mode it shows the route list as is; otherwise
 * it shows the nearby list filtered by radius. The list is sorted by the chosen order.
 * MAP with no route shows all stations.
 */
class ListFragment : Fragment() {

    val viewModel: FuelPricesViewModel by activityViewModels()
    private var binding: FragmentListBinding? = null
    lateinit var emptyView: TextView
    @JvmField var searchRadius: RadiusOption = RadiusOption.RADIUS_5KM
    /**
     * applyRadius re-sorts by this item's itemId, or by price while it is null.
     */
    var sortMenuItem: MenuItem? = null
    /**
     * The radius item currently checked; applyRadius unchecks it before checking the new one.
     */
    var radiusMenuItem: MenuItem? = null

    // Whether the last shown station list was empty
    private val listEmptyLive: MutableLiveData<Boolean> = MutableLiveData()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_list, container, false)

        // Initialize binding with rootView
        binding = FragmentListBinding.bind(rootView)

        // Set up the RecyclerView using binding
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)

        // Initialize emptyView here
        emptyView = binding!!.emptyTextView

        // Show the empty view while the station list is empty
        listEmptyLive.observe(viewLifecycleOwner) { isEmpty ->
            ListFragmentLambda(this, 0).invoke(isEmpty)
        }

        // Restores the radius kept in the view model, or 5 km when it holds none.
        searchRadius=viewModel.radiusLive.value?: RadiusOption.RADIUS_5KM

        // Automatically switch to RADIUS_MAP if it's empty
        val filteredStations = viewModel.stationsLive.value ?: emptyList()
        val filteredRoute = viewModel.routeStationsLive.value ?: emptyList()
        val list = filterByRadius(filteredStations)
        // Switches to MAP when the radius leaves no nearby station but the route has some; e.g.
        // nothing within 5 km and 12 stations on the route gives MAP.
        if (list.isEmpty() && filteredRoute.isNotEmpty()) {
            searchRadius = RadiusOption.MAP          // Update the checkbox
        }

        // sortOrderLive codes are 1 distance, 2 price and 3 name; null or any other value sorts by
        // price.
        when (viewModel.sortOrderLive.value ?: 2) {
            1 -> {
                showSortedByDistance()
            }

            2 -> {
                showSortedByPrice()
            }

            3 -> {
                showSortedByName()
            }

            else -> showSortedByPrice()
        }

        // Must run after searchRadius is final, because the title is built from it.
        updateActionBarTitle()

        // Add the menu provider for this fragment
        requireActivity().addMenuProvider(
            FragmentMenuProvider(this, 0),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // Return the root view of the inflated layout
        return rootView
    }

    // Cleanup binding when the view is destroyed to avoid memory leaks
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Valid only while the view exists, between onCreateView and onDestroyView. An empty list
     * hides the RecyclerView but keeps the previous adapter. The empty view follows
     * listEmptyLive.
     */
    fun updateStationList(stations: List<FuelStation>) {
        // Each non-empty list gets a fresh StationAdapter, built with the user location read at
        // this call.
        if (stations.isNotEmpty()) {
            binding!!.recyclerView.adapter = StationAdapter(
                viewModel.userLocationLive.value, stations,viewModel,
                StationClickHandler(1, this, ListFragment::class.java, "onFuelStationSelected", "onFuelStationSelected(Lapp/fuel/FuelStation;)V", 0, 0),
                StationClickHandler(1, this, ListFragment::class.java, "onInfoWindowSelected", "onInfoWindowSelected(Lapp/fuel/FuelStation;)V", 0, 1)
            )
            binding!!.recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        } else {
            binding!!.recyclerView.visibility = View.GONE
        }

        // Set on every call, even when unchanged, because LiveData notifies observers on each
        // setValue; setValue must run on the main thread.
        listEmptyLive.value = stations.isEmpty()
    }

    private fun onFuelStationSelected(station: FuelStation) {
    }

    private fun onInfoWindowSelected(station: FuelStation) {
    }

    /**
     * A radius whose km is null counts as unlimited. Without a user location every distance is
     * Float.MAX_VALUE, so only an unlimited radius keeps any station. Example: RADIUS_10KM gives
     * 10000 m; a station 9.8 km away stays and one 10.2 km away is dropped.
     */
    fun filterByRadius(stations: List<FuelStation>): List<FuelStation> {
        val radiusInMeters = searchRadius.km?.let { (it * 1000).toFloat() }
            ?: Float.MAX_VALUE // Convert km to meters safely
        return stations.filter { station ->
            var userLocation: Location? = viewModel.userLocationLive.value

            val distance: Float = if (userLocation != null) {
                userLocation.distanceTo(Location("").apply {
                    latitude = station.latitude
                    longitude = station.longitude
                })
            } else {
                Float.MAX_VALUE
            }
            distance <= radiusInMeters
        }
    }

    /**
     * Returns without touching the view when there is no source list. Distances are rounded to
     * whole meters, so stations with equal rounded distance keep their source order (sortedWith is
     * stable); without a user location all of them tie at Float.MAX_VALUE.
     */
    fun showSortedByDistance() {

        val baseStationList = (if (searchRadius == RadiusOption.MAP) {
            viewModel.routeStationsLive.value ?: viewModel.stationsLive.value
        } else {
            viewModel.stationsLive.value
        }) ?: return
        val filteredStations = if (searchRadius == RadiusOption.MAP) {
            baseStationList
        } else {
            filterByRadius(baseStationList)
        }

        val sortedStations = filteredStations.sortedWith(
            compareBy { station ->
                var userLocation: Location? = viewModel.userLocationLive.value

                userLocation?.let {
                    val meters: Float = distanceMeters(it, station.latitude, station.longitude)
                    round(meters)
                } ?: Float.MAX_VALUE
            }
        )
        updateStationList(sortedStations) // Call the function to update the UI
    }

    /**
     * A selected route forces MAP and keeps it in searchRadius, so while a route exists, sorting
     * by price always lists route stations. Price ties are broken by unrounded distance: two
     * stations at the same price, 800 m and 1200 m away, list the 800 m one first.
     */
    fun showSortedByPrice() {
        if (viewModel.selectedRoute!=null){
            searchRadius= RadiusOption.MAP
        }
        val stationList = (if (searchRadius == RadiusOption.MAP) {
            viewModel.routeStationsLive.value ?: viewModel.stationsLive.value
        } else {
            viewModel.stationsLive.value
        }) ?: return
        val filteredStations = if (searchRadius == RadiusOption.MAP) {
            stationList
        } else {
            filterByRadius(stationList)
        }

        val sortedStations = filteredStations.sortedWith(
            compareBy<FuelStation>({ it.selectedPrice }, { station ->
                viewModel.userLocationLive.value?.let {
                    distanceMeters(it, station.latitude, station.longitude)
                } ?: Float.MAX_VALUE
            })
        )
        updateStationList(sortedStations)
    }

    /**
     * Unlike sorting by price, this does not force MAP for a selected route. Labels compare
     * ignoring case, so "norte" and "Norte" sort as equal.
     */
    fun showSortedByName() {
        val stationList = (if (searchRadius == RadiusOption.MAP) {
            viewModel.routeStationsLive.value ?: viewModel.stationsLive.value
        } else {
            viewModel.stationsLive.value
        }) ?: return
        val filteredStations = if (searchRadius == RadiusOption.MAP) {
            stationList
        } else {
            filterByRadius(stationList)
        }

        val sortedStations = filteredStations.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.label })
        updateStationList(sortedStations)
    }

    /**
     * Moves the check mark to the new item and re-sorts using the order of sortMenuItem. A null
     * or unknown id sorts by price.
     */
    fun applyRadius(selectedRadius: RadiusOption, item: MenuItem) {
        radiusMenuItem?.isChecked = false
        // Update the selected item and check it
        radiusMenuItem = item
        item.isChecked = true

        // Set before re-sorting, because each show method reads searchRadius to choose and filter
        // its list.
        searchRadius = selectedRadius
        when (sortMenuItem?.itemId) {
            R.id.actionShowByPrice -> showSortedByPrice()
            R.id.actionShowByDistance -> showSortedByDistance()
            R.id.actionShowByName -> showSortedByName()
            else -> showSortedByPrice()
        }
    }

    /**
     * Without a selected route the title names the radius, e.g. RADIUS_20KM passes 20 into the km
     * string; with one, the route label gains " -> name" only when the name is non-empty. The
     * subtitle uses the same sort codes as onCreateView.
     */
    fun updateActionBarTitle() {

        // The cast requires the host activity to be MainActivity and throws otherwise.
        val activity = activity as MainActivity

        val title = if (viewModel.selectedRoute== null) {
            when (searchRadius) {
                RadiusOption.RADIUS_ALL -> getString(R.string.choropleth_radius_selector_all_stations)
                RadiusOption.RADIUS_5KM -> getString(R.string.choropleth_radius_selector_stations_km,5)
                RadiusOption.RADIUS_10KM -> getString(R.string.choropleth_radius_selector_stations_km,10)

                RadiusOption.RADIUS_20KM -> getString(R.string.choropleth_radius_selector_stations_km,20)
                RadiusOption.RADIUS_30KM -> getString(R.string.choropleth_radius_selector_stations_km,30)
                RadiusOption.RADIUS_50KM -> getString(R.string.choropleth_radius_selector_stations_km,50)
                else ->getString(R.string.choropleth_radius_selector_all_stations)
            }
        } else {

            (getString(R.string.choropleth_radius_selector_drowned_stations)+((if(viewModel.selectedRoute?.name?.isNotEmpty() == true) " -> "+(viewModel.selectedRoute?.name?:"") else "")))
        }

        val subtitle =  when (viewModel.sortOrderLive.value) {
            1 -> {
                getString(R.string.order_stations_by_distance)

            }

            2 -> {
                getString(R.string.order_stations_by_price)

            }

            3 -> {
                getString(R.string.order_stations_by_name)

            }

            else ->getString(R.string.order_stations_by_price)
        }
        (activity.supportActionBar)?.let {
            // When the activity has no support action bar, the title and subtitle are simply not
            // set.
            it.title = title
            it.subtitle = subtitle
        }
    }

    companion object {
        // Distance in meters from the given location to the given coordinates
        @JvmStatic
        fun distanceMeters(location: Location, latitude: Double, longitude: Double): Float {
            val target = Location("")
            target.latitude = latitude
            target.longitude = longitude
            return location.distanceTo(target)
        }
    }
}
