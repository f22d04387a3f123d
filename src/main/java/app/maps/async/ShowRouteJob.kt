/*
 * Handles a fetched route on the map. An error, or a route with no points, closes the loading
 * dialog and shows a toast. Otherwise the route is drawn and the stations near it are gathered
 * part by part on Dispatchers.Default. The route and its stations then replace the earlier markers
 * and view-model state before the dialog closes.
 */
package app.maps.async

import android.widget.Toast
import app.fuel.FuelStation
import app.fuel.SelectedRoute
import app.route.RouteResult
import com.renterel.oblatec.R
import com.renterel.oblatec.ui.maps.MapsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows a fetched route: draws it, finds the stations near it in parts (reporting the progress in
 * the loading dialog), keeps the route and its stations in the view model and marks them. A
 * failed fetch closes the dialog and says so.
 */
class ShowRouteJob(
    private val error: Boolean,
    private val result: RouteResult,
    private val fragment: MapsFragment,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val points = MapsFragment.collectPolylinePoints(result.line)
        if (error || points.isEmpty()) {
            MapsFragment.dismissLoadingDialog(fragment)
            Toast.makeText(fragment.requireContext(), R.string.route_not_found, Toast.LENGTH_LONG).show()
            return
        }
        fragment.drawPolyline(points)
        val stations = fragment.stationViewModel.stationsLive.value.orEmpty()
        // Aims at ten parts: 95 stations give a part size of (95+9)/10 = 10 and ten parts, 3
        // stations give size 1 and three parts, and no stations give no parts and an empty result.
        val parts = stations.chunked(maxOf(1, (stations.size + 9) / 10))
        val nearRoute = ArrayList<FuelStation>()
        parts.forEachIndexed { index, part ->
            nearRoute += withContext(Dispatchers.Default, MapsRouteCoroutine(fragment, part, points, null) as suspend CoroutineScope.() -> List<FuelStation>)
            (ProgressUpdateCoroutine(fragment, index, parts.size, null) as suspend CoroutineScope.() -> Unit).invoke(scope)
        }
        fragment.stationViewModel.selectedRoute = SelectedRoute(result.line).apply { name = fragment.selectedMarker?.title }
        fragment.stationViewModel.routeStationsLive.value = nearRoute
        // Each marker is removed from the map before the map of markers is cleared, since clearing
        // alone would leave them drawn.
        fragment.markersByPosition.values.forEach { it.remove() }
        fragment.markersByPosition.clear()
        fragment.setStations(nearRoute)
        (DismissLoadingCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit).invoke(scope)
    }
}
