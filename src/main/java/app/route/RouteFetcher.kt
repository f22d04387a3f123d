/*
 * Gets a driving route between two points from a web routing service and turns the JSON reply into
 * a RouteResult. The boolean flags choose the service for buildUrl, which also leaves a POST body
 * in hasBody and body for sendRequest. sendRequest may redirect the request to a server named in
 * preferences and returns the reply text. parseRoute chooses its parser from the same URL and
 * records failure in failed. fetchRoute hands the fetcher to OpenRouteServiceFetch,
 * GraphHopperFetch, MapboxFetch and OsrmFetch in turn, stopping at the first result that has a
 * line and no error.
 */
package app.route

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import com.google.android.gms.maps.model.LatLng
import com.renterel.oblatec.R
import java.io.BufferedReader
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.net.URLEncoder
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RouteFetcher(
    val context: Context,
    val origin: LatLng,
    val destination: LatLng
) {
    /**
     * buildUrl checks these flags in this order, so when several are true the first one wins; with
     * none set the request goes to OpenRouteService.
     */
    @JvmField var useOsrm = false
    @JvmField var useMapbox = false
    @JvmField var useGraphHopper = false

    // flag for POST body
    var hasBody: Boolean = false
    /**
     * Only the OpenRouteService branch writes this and nothing clears it, so an old body can
     * remain after a later GET; hasBody, reset on every buildUrl, keeps it from being sent.
     */
    var body: String? = null

    // build URL based on the selected routing service
    fun buildUrl(): String {
        hasBody = false
        val encodedOriginLat = URLEncoder.encode(origin.latitude.toString(), "utf-8")
        val encodedDestinationLat = URLEncoder.encode(destination.latitude.toString(), "utf-8")
        val encodedOriginLon = URLEncoder.encode(origin.longitude.toString(), "utf-8")
        val encodedDestinationLon = URLEncoder.encode(destination.longitude.toString(), "utf-8")

        // OSRM, Mapbox and OpenRouteService take longitude first and GraphHopper takes latitude
        // first: origin (52.5, 13.4) becomes "13.4,52.5" in the OSRM path but point=52.5,13.4 for
        // GraphHopper.
        return when {
            useOsrm -> {
                "https://router.project-osrm.org/route/v1/driving/" +
                        "$encodedOriginLon,$encodedOriginLat;$encodedDestinationLon,$encodedDestinationLat?" +
                        "steps=true&alternatives=false"
            }
            useMapbox -> {
                "https://api.mapbox.com/directions/v5/mapbox/driving-traffic/" +
                        "$encodedOriginLon,$encodedOriginLat;$encodedDestinationLon,$encodedDestinationLat?" +
                        "overview=full&access_token=" + context.getString(R.string.tx_mapbox_key)
            }
            useGraphHopper -> {
                "https://graphhopper.com/api/1/route?instructions=false&" +
                        "point=$encodedOriginLat,$encodedOriginLon&" +
                        "point=$encodedDestinationLat,$encodedDestinationLon&" +
                        "key=" + context.getString(R.string.tx_gh_key) + "&vehicle=car"
            }
            else -> {
                // buildUrl sets the POST body as a side effect, so it must run before sendRequest.
                // The other services clear hasBody above, so they are sent as GET.
                hasBody = true
                // For origin (52.5, 13.4) and destination (48.1, 11.6) this gives
                // {"coordinates":[[13.4,52.5],[11.6,48.1]]}.
                body = "{\"coordinates\":" + "[[$encodedOriginLon,$encodedOriginLat]," +
                        "[$encodedDestinationLon,$encodedDestinationLat]]}"
                "https://api.openrouteservice.org/v2/directions/driving-car"
            }
        }
    }

    // sendRequest supports POST if hasBody=true
    @Throws(IOException::class)
    fun sendRequest(urlStr: String): String {
        // The connection uses serviceUrl's rewrite, but the Authorization check below still tests
        // the original urlStr, so it matches the OpenRouteService address even when the request
        // goes to a configured server.
        val connection = URL(serviceUrl(urlStr)).openConnection() as HttpsURLConnection
        // Connecting and reading each get eight seconds; a timeout leaves sendRequest as an
        // IOException.
        connection.readTimeout = 8000
        connection.connectTimeout = 8000
        connection.doInput = true
        // the query part may carry API keys, so it is left out of the log
        Log.d("Fetching directions", urlStr.substringBefore('?'))
        if (urlStr.contains("https://api.openrouteservice.org/v2/directions/driving-car")) {
            connection.setRequestProperty("Authorization", context.getString(R.string.tx_orsk))
        }
        // POST needs both the flag from buildUrl and a non-empty body; otherwise the request is a
        // GET, even to the OpenRouteService address.
        if (hasBody && !body.isNullOrEmpty()) {
            connection.useCaches = false
            connection.doOutput = true
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Accept", "application/json")
            val payload = body!!.toByteArray(charset("UTF-8"))
            connection.setRequestProperty(
                "Content-Length",
                payload.size.toString()
            )
            connection.outputStream.use { its: OutputStream ->
                its.write(payload)
                its.flush()
            }
        } else {
            // else GET
            connection.requestMethod = "GET"
        }

        connection.connect()

        // An HTTP error status does not throw. The error body, or "Error occurred" when there is
        // none, is returned like a normal reply, so parseRoute marks the attempt failed when that
        // text lacks the expected JSON.
        if (connection.responseCode >= 400) {
            // Read the error response
            val response: String? = connection.errorStream?.bufferedReader()?.use(BufferedReader::readText)
            Log.e("API_ERROR", response ?: "Unknown error")
            return response ?: "Error occurred"
        } else {
            val its = connection.inputStream
            return its.bufferedReader().use(BufferedReader::readText)
        }
    }

    /**
     * The service's address, or, when the route_server preference names a server (a base URL such
     * as https://127.0.0.1:8443), that server's with the service's host and path after it.
     */
    private fun serviceUrl(urlStr: String): String {
        val server = PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.pref_route_server), null)
        return if (server.isNullOrEmpty()) urlStr else server.trimEnd('/') + "/" + urlStr.removePrefix("https://")
    }

    /**
     * Set when a parse or a request fails; each parse starts it again from false.
     */
    @JvmField var failed = false

    fun parseRoute(urlStr: String, jsonResult: String): RouteResult
    {
        failed = false
        var polylines: Array<String>? = null
        var route_duration: Double? = null
        var route_distance: Double? = null

        try {
            val jRoot = JSONObject(jsonResult)

            // The parser is chosen by a substring of urlStr, so it must be the address buildUrl
            // produced; an address that matches no branch leaves every value null with failed
            // still false.
            when
            {
                urlStr.contains("router.project-osrm") -> {
                    val jRoutes = jRoot.getJSONArray("routes")
                    val jRoute = jRoutes.getJSONObject(0)
                    val jLegs = jRoute.getJSONArray("legs")
                    val jLeg = jLegs.getJSONObject(0)
                    val jSteps = jLeg.getJSONArray("steps")

                    // OSRM gives one encoded geometry per step, so the array has as many strings
                    // as the first leg has steps; the other branches give a single string for the
                    // whole route.
                    polylines = Array(jSteps.length()) { i ->
                        val step = jSteps.getJSONObject(i)
                        step.getString("geometry")
                    }
                    route_duration = jRoute.getDouble("duration")
                    route_distance = jRoute.getDouble("distance")
                }

                urlStr.contains("api.openrouteservice.org") -> {
                    val jRoutes = jRoot.getJSONArray("routes")
                    val jRoute = jRoutes.getJSONObject(0)
                    polylines = Array(1) { jRoute.getString("geometry") }
                    val jSummary = jRoute.getJSONObject("summary")
                    route_duration = jSummary.getDouble("duration")
                    route_distance = jSummary.getDouble("distance")
                }

                urlStr.contains("graphhopper.com") -> {
                    val jResponse = JSONObject(jsonResult)
                    val jPaths = jResponse.getJSONArray("paths")
                    val jPolyline = jPaths.getJSONObject(0)
                    polylines = Array(1) { jPolyline.getString("points") }
                    // GraphHopper reports time in milliseconds, so dividing by 1000 gives seconds:
                    // 95000 becomes 95.0.
                    route_duration = jPolyline.getDouble("time").div(1000)
                    route_distance = jPolyline.getDouble("distance")
                }

                urlStr.contains("api.mapbox.com") -> {
                    val jResponse = JSONObject(jsonResult)
                    val jPaths = jResponse.getJSONArray("routes")
                    val jPolyline = jPaths.getJSONObject(0)
                    polylines = Array(1) { jPolyline.getString("geometry") }
                    route_duration = jPolyline.getDouble("duration")
                    route_distance = jPolyline.getDouble("distance")
                }

                urlStr.contains("maps.googleapis.com") -> {
                    // Check if the status is OVER_QUERY_LIMIT, REQUEST_DENIED or UNKNOWN_ERROR
                    val status = jRoot.getString("status")
                    // These three statuses set failed without reading routes. Any other status,
                    // such as ZERO_RESULTS, goes on to read routes and fails only if that reading
                    // throws.
                    if (status.equals("OVER_QUERY_LIMIT", ignoreCase = true) ||
                        status.equals("REQUEST_DENIED", ignoreCase = true) ||
                        status.equals("UNKNOWN_ERROR", ignoreCase = true)
                    ){
                        failed = true
                    }
                    else{
                        val jRoutes = jRoot.getJSONArray("routes")
                        val jLegs = jRoutes.getJSONObject(0).getJSONArray("legs")
                        val jLeg = jLegs.getJSONObject(0)
                        val jSteps = jLeg.getJSONArray("steps")

                        polylines = Array(jSteps.length()) { i ->
                            val lineString = jSteps.getJSONObject(i)
                            lineString.getJSONObject("polyline").getString("points")
                        }
                        route_duration = jLeg.getDouble("duration")
                        route_distance = jLeg.getDouble("distance")

                        // Each step's duration and distance values are added on top of the leg
                        // totals read just above.
                        for (i in 0 until jSteps.length()) {
                            val value = jSteps.getJSONObject(i).getJSONObject("duration").getDouble("value")
                            route_duration += value
                            route_distance += jSteps.getJSONObject(i).getJSONObject("distance").getDouble("value")
                        }
                    }
                }
            }
        } catch (jsonException: Exception) {
            failed = true
            jsonException.printStackTrace()
        }
        return RouteResult(polylines, route_duration, route_distance, failed)
    }


    suspend fun fetchRoute(): RouteResult
    {
        // Attempts run one after another on the IO dispatcher, and each later one starts only if
        // the one before it failed.
        var result = withContext(Dispatchers.IO, OpenRouteServiceFetch(this@RouteFetcher))

        var array = result.line
        // Retry route fetch with a secondary server if the first one fails
        if (result.error || array == null || array.isEmpty()) {
            result = withContext(Dispatchers.IO, GraphHopperFetch(this@RouteFetcher))
            array = result.line
        }

        // Retry route fetch with another server if the second one fails
        if (result.error || array == null || array.isEmpty()) {
            result = withContext(Dispatchers.IO, MapboxFetch(this@RouteFetcher))
            array = result.line
        }

        // Return route or retry route fetch with a further server if the previous ones failed
        return if (result.error || array == null || array.isEmpty()) {
            // OSRM is the last resort, and its result is returned as it is, whether it failed or
            // not.
            withContext(Dispatchers.IO, OsrmFetch(this@RouteFetcher))
        } else {
            result
        }
    }

    companion object {
        /** The attempt classes call these as statics. */
        @JvmStatic
        fun buildUrl(fetcher: RouteFetcher): String = fetcher.buildUrl()

        @JvmStatic
        fun sendRequest(fetcher: RouteFetcher, url: String): String = fetcher.sendRequest(url)

        @JvmStatic
        fun parseRoute(fetcher: RouteFetcher, url: String, json: String): RouteResult = fetcher.parseRoute(url, json)
    }
}

// Each attempt as a withContext block; its body has no suspension point.
@Suppress("FunctionName")
private fun OpenRouteServiceFetch(fetcher: RouteFetcher): suspend CoroutineScope.() -> RouteResult =
    { OpenRouteServiceFetch(fetcher, null).invokeSuspend(Unit) as RouteResult }

/**
 * Like the other wrappers, this builds a new GraphHopperFetch each time the block runs, so no
 * attempt object is shared between fetchRoute calls.
 */
@Suppress("FunctionName")
private fun GraphHopperFetch(fetcher: RouteFetcher): suspend CoroutineScope.() -> RouteResult =
    { GraphHopperFetch(fetcher, null).invokeSuspend(Unit) as RouteResult }

@Suppress("FunctionName")
private fun MapboxFetch(fetcher: RouteFetcher): suspend CoroutineScope.() -> RouteResult =
    { MapboxFetch(fetcher, null).invokeSuspend(Unit) as RouteResult }

@Suppress("FunctionName")
private fun OsrmFetch(fetcher: RouteFetcher): suspend CoroutineScope.() -> RouteResult =
    { OsrmFetch(fetcher, null).invokeSuspend(Unit) as RouteResult }
