/*
 * Tests routing from the user to a long-pressed place against a local HTTPS RoutingServer. setUp
 * points the default HTTPS socket factory and the route-server preference at that server and gives
 * the geocoder an address for the place; tearDown restores the factory so later tests use the
 * platform default. routeToPlace waits for the place's address before pressing route, so the route
 * takes that address as its name. The tests then check the progress dialog, the polyline, the
 * route stations in the view model, the map and the list, and what hiding, cancelling, a server
 * that is down, reloaded prices and directions do to that state.
 */
package com.renterel.oblatec.ui.maps

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.fuel.FuelStation
import app.menu.StationAdapter
import com.google.android.gms.maps.model.LatLng
import com.renterel.oblatec.Fixtures
import com.renterel.oblatec.Fixtures.app
import com.renterel.oblatec.R
import com.renterel.oblatec.ui.discount.Discount
import com.renterel.oblatec.ui.discount.DiscountManager
import com.renterel.oblatec.ui.discount.DiscountType
import com.renterel.oblatec.ui.settings.SettingsFragment
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.FusedLocation
import stubs.GeocoderBackend
import stubs.MapsRenderer
import stubs.RoutingServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocation::class, GeocoderBackend::class])
class RouteTest {
    private lateinit var screen: MapScreen
    private lateinit var routes: RoutingServer
    /**
     * Read when the test instance is built, before setUp swaps the factory, so tearDown can put it
     * back.
     */
    private val trustedByDefault = HttpsURLConnection.getDefaultSSLSocketFactory()
    /**
     * The route's end, 0.0015° of latitude (about 170 m) north of the station at galp.
     */
    private val place = LatLng(40.4535, -3.7040)
    private val galp = LatLng(40.452, -3.704)
    private val vm get() = screen.main.viewModel

    @Before
    fun setUp() {
        screen = MapScreen()
        routes = RoutingServer(0)
        // Process-wide: every HttpsURLConnection now accepts the server's certificate, hence the
        // reset in tearDown.
        HttpsURLConnection.setDefaultSSLSocketFactory(routes.sslContext.socketFactory)
        // Committed so the route request goes to this server's address.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.pref_route_server), routes.url()).commit()
        GeocoderBackend.add("Calle de Bravo Murillo 133, Madrid", place.latitude, place.longitude)
    }

    @After
    fun tearDown() {
        routes.close()
        HttpsURLConnection.setDefaultSSLSocketFactory(trustedByDefault)
        MapsRenderer.uninstall()
    }

    /** Opens the map, marks the place with a long press and presses route; gives the map. */
    private fun routeToPlace(): MapsRenderer.Map {
        val map = screen.open()
        map.longPress(place)
        // A title means the reverse lookup has finished and the route can take the address as its
        // name.
        assertTrue(Fixtures.idleUntil { map.markerAt(place)?.title != null })
        screen.fragment().routeButton!!.performClick()
        return map
    }

    /**
     * Cast throws if the latest dialog is not an AlertDialog.
     */
    private val latestDialog get() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Only markers tagged with a FuelStation count, so the place's own marker drops out; sorting
     * makes the comparison ignore marker order.
     */
    private fun stationsMarked(map: MapsRenderer.Map) = map.markers.mapNotNull { (it.tag as? FuelStation)?.label }.sorted()

    @Test
    fun routeIsDrawnWithTheStationsAlongItAndTheListOffersThem() {
        val map = routeToPlace()
        // The route is done when the line is drawn and the progress dialog has closed.
        assertTrue(Fixtures.idleUntil { map.polylines.isNotEmpty() && !latestDialog.isShowing })
        // The closed dialog still holds its last progress text.
        assertEquals("Calculating route… 100%", latestDialog.findViewById<TextView>(R.id.dialogText)!!.text.toString())
        val line = map.polylines.single().points
        // The line runs from the user's position to the pressed place.
        assertEquals(screen.sol, line.first())
        assertEquals(place, line.last())
        assertEquals(listOf("Galp", "Repsol"), vm.routeStationsLive.value!!.map { it.label }.sorted())
        assertEquals(listOf("Galp", "Repsol"), stationsMarked(map))
        assertEquals("Calle de Bravo Murillo 133, Madrid", vm.selectedRoute!!.name)
        assertEquals(View.VISIBLE, screen.fragment().hidePolylineButton!!.visibility)

        val list = Fixtures.openTab(screen.main, R.id.list).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("Stations along the route -> Calle de Bravo Murillo 133, Madrid", screen.main.supportActionBar!!.title.toString())
        // Even the all-stations radius keeps the list on the route's two stations.
        shadowOf(screen.main).clickMenuItem(R.id.action_default_radius)
        // The list updates asynchronously after the menu click, so the size is waited for.
        Fixtures.idleUntil { (list.adapter as StationAdapter).stations.size == 2 }
        assertEquals(listOf("Galp", "Repsol"), (list.adapter as StationAdapter).stations.map { (it as FuelStation).label }.sorted())

        // Back on the map, the kept route is drawn again, with its stations in sight.
        screen.main.binding.bottomNavigation.selectedItemId = R.id.map
        val again = screen.awaitMap(map)
        assertEquals(line, again.polylines.single().points)
        // Back at Sol, of the two route stations only the one in sight is marked.
        assertEquals(listOf("Repsol"), stationsMarked(again))
    }

    @Test
    fun pricesReloadedInTheSettingsReachTheRouteStations() {
        val map = routeToPlace()
        assertTrue(Fixtures.idleUntil { map.polylines.isNotEmpty() && !latestDialog.isShowing })
        val settings = Fixtures.openTab(screen.main, R.id.settings) as SettingsFragment
        settings.findPreference<Preference>(app.getString(R.string.pref_discounts))!!.performClick()
        // The discounts screen is started for a result; the test then answers it itself.
        val started = shadowOf(screen.main).nextStartedActivityForResult
        // Saved before the result arrives, so the app finds the new discount when it reloads.
        DiscountManager.saveDiscounts(app, listOf(Discount("Galp", 10f, DiscountType.CtsPerLiter)))
        shadowOf(screen.main).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("discountsUpdated", true))
        // The result brings up a dialog whose positive button starts the price reload.
        assertTrue(Fixtures.idleUntil { latestDialog.isShowing })
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        // The reload rebuilds the map.
        screen.awaitMap(map)
        // Galp's diesel at 1.539 €/l less 10 cts/l.
        assertTrue(Fixtures.idleUntil { vm.routeStationsLive.value!!.any { it.label == "Galp" && it.priceGasoilA!! < 1.5f } })
    }

    @Test
    fun hidingTheRouteBringsBackTheStationsInSight() {
        val map = routeToPlace()
        assertTrue(Fixtures.idleUntil { map.polylines.isNotEmpty() && !latestDialog.isShowing })
        val hide = screen.fragment().hidePolylineButton!!
        hide.performClick()
        // Hiding acts at once, with no waiting.
        assertTrue(map.polylines.isEmpty())
        assertEquals(View.GONE, hide.visibility)
        assertNull(vm.selectedRoute)
        assertNull(vm.routeStationsLive.value)
        // Without a route, markers go back to the stations in sight.
        assertEquals(listOf("Repsol"), stationsMarked(map))
    }

    @Test
    fun cancellingStopsTheFetchAndClearsTheMap() {
        val map = routeToPlace()
        // Runs pending work so the progress dialog is up before it is cancelled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(latestDialog.isShowing)
        latestDialog.findViewById<Button>(R.id.cancelButton)!!.performClick()
        // The condition never holds, so this runs its full period, giving a fetch that had not
        // stopped time to draw before the checks.
        Fixtures.idleUntil(2000) { false }
        assertFalse(latestDialog.isShowing)
        assertTrue(map.polylines.isEmpty())
        assertNull(vm.selectedRoute)
        assertEquals(listOf("Repsol"), stationsMarked(map))
    }

    @Test
    fun withTheRoutingServiceDownTheDialogClosesAndSaysSo() {
        // Closed before the request, so the route fetch fails.
        routes.close()
        val map = routeToPlace()
        assertTrue(Fixtures.idleUntil { ShadowToast.getTextOfLatestToast() != null })
        // On failure the dialog closes, a toast explains it and no route is kept.
        assertEquals("The route could not be found", ShadowToast.getTextOfLatestToast())
        assertFalse(latestDialog.isShowing)
        assertTrue(map.polylines.isEmpty())
        assertNull(vm.selectedRoute)
    }

    @Test
    fun directionsToARouteStationOfferTheRouteAsWell() {
        Fixtures.installMapsApp()
        val map = routeToPlace()
        assertTrue(Fixtures.idleUntil { map.polylines.isNotEmpty() && !latestDialog.isShowing })
        // Taps a station along the drawn route.
        map.tapMarker(map.markerAt(galp))
        val directions = screen.fragment().googleMapsButton!!
        directions.performClick()
        assertTrue(Fixtures.idleUntil { latestDialog.isShowing })
        // With a route kept, directions first ask whether to include it.
        assertEquals("Directions", latestDialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        // Positive: the route's end becomes the destination and the station a waypoint.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=40.4169,-3.7035&destination=40.4535,-3.704&waypoints=40.452,-3.704&travelmode=driving",
            shadowOf(screen.main).nextStartedActivity.data.toString())

        directions.performClick()
        assertTrue(Fixtures.idleUntil { latestDialog.isShowing })
        Fixtures.clickDialog(DialogInterface.BUTTON_NEGATIVE)
        // Negative: the station alone is the destination.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=40.4169,-3.7035&destination=40.452,-3.704&travelmode=driving",
            shadowOf(screen.main).nextStartedActivity.data.toString())
    }
}
