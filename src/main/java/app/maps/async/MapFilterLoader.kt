/*
 * Recomputes the route's stations from a reloaded station list. With no selected route it does
 * nothing; otherwise it flattens the route's polylines to points and filters the stations against
 * them on Dispatchers.Default.
 */
package app.maps.async

import app.fuel.FuelStation
import com.renterel.oblatec.ui.maps.MapsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Finds the stations near the selected route among reloaded stations, and marks them. */
class MapFilterLoader(
    private val fragment: MapsFragment,
    private val stations: List<FuelStation>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val route = fragment.stationViewModel.selectedRoute ?: return
        val points = MapsFragment.collectPolylinePoints(route.polylines)
        @Suppress("UNCHECKED_CAST")
        val nearRoute = withContext(Dispatchers.Default, MapsRouteCoroutine(fragment, stations, points, null) as suspend CoroutineScope.() -> List<FuelStation>)
        // Reached back in the caller's context, so the LiveData and the markers are updated there
        // rather than on the Default pool.
        fragment.stationViewModel.routeStationsLive.value = nearRoute
        fragment.setStations(nearRoute)
    }
}
