/*
 * Fetches the route from one point to another in the caller's context, then runs MapsLoadCoroutine
 * with the result on Dispatchers.Main so that the map is touched on the main thread.
 */
package app.maps.async

import com.google.android.gms.maps.model.LatLng
import com.renterel.oblatec.ui.maps.MapsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The route job: fetches the route from here to there, then hands it to the map (MapsLoadCoroutine). */
class RouteJob(
    private val fragment: MapsFragment,
    private val from: LatLng,
    private val to: LatLng,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // requireContext throws IllegalStateException if the fragment is no longer attached to a
        // context.
        val result = app.route.RouteFetcher(fragment.requireContext(), from, to).fetchRoute()
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, MapsLoadCoroutine(fragment, result, null) as suspend CoroutineScope.() -> Unit)
    }
}
