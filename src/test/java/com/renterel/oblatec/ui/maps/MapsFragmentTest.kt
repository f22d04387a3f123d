/*
 * Checks the map tab: map setup from preferences, which station markers appear as the camera
 * moves, the info window with its coloured price and address, the action buttons, and the intents
 * to the details screen and the Maps app. setUp gives each test a new MapScreen, so the user is at
 * Sol with diesel chosen and a cache written. Tests drive the map through MapsRenderer's pan, tap
 * and long-press calls. Marker updates after a pan or a tab switch are asynchronous, so steps wait
 * with Fixtures.idleUntil before asserting, and a rebuilt map is fetched with awaitMap.
 */
package com.renterel.oblatec.ui.maps

import android.graphics.Color
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.fuel.FuelStation
import com.google.android.gms.maps.model.LatLng
import com.renterel.oblatec.Fixtures
import com.renterel.oblatec.Fixtures.app
import com.renterel.oblatec.R
import com.renterel.oblatec.ui.details.DetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocation::class, GeocoderBackend::class])
class MapsFragmentTest {
    private lateinit var screen: MapScreen
    private val main get() = screen.main
    private val sol get() = screen.sol
    /**
     * About 28 m from Sol, so this station is in sight when the map opens.
     */
    private val repsol = LatLng(40.4168, -3.7038)
    /**
     * About 5.8 km north-north-east of Sol, far enough that panning there leaves the starting
     * markers out of sight.
     */
    private val cepsa = LatLng(40.4680, -3.6880)
    private val galp = LatLng(40.452, -3.704)
    private val ballenoil = LatLng(40.399, -3.716)
    /**
     * Values written here must be committed before screen.open, because the map reads them when it
     * is built.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Before
    fun setUp() {
        // A new MapScreen per test, so settings, cache, geocoder and location start fresh.
        screen = MapScreen()
    }

    @After
    fun tearDown() = MapsRenderer.uninstall()

    @Test
    fun mapComesUpWithThePreferredTypeAndABrandMarkerPerStationInSightThatSellsTheFuel() {
        // commit, not apply, so the values are written before the activity starts.
        prefs.edit().putString(app.getString(R.string.map_type), "2").putBoolean(app.getString(R.string.map_request_location), true)
            .putString(app.getString(R.string.pref_fuel_type), "9").commit()
        val map = screen.open()
        assertEquals(4, map.mapType)
        assertTrue(map.trafficEnabled)
        // The location layer comes on with map_request_location, but its built-in button stays
        // off; the tab has its own button, tested below.
        assertTrue(map.myLocationEnabled)
        assertFalse(map.myLocationButtonEnabled)
        assertEquals(sol, map.camera.target)
        assertEquals(14f, map.camera.zoom)
        // A station should have a marker only if it lies in the visible region and has a price for
        // the chosen fuel. The two sets must match exactly, so an extra marker fails as much as a
        // missing one.
        val inSight = main.viewModel.stationsLive.value!!.filter { map.visibleRegion().latLngBounds.contains(LatLng(it.latitude, it.longitude)) && it.selectedPrice != null }
        assertEquals(inSight.map { LatLng(it.latitude, it.longitude) }.toSet(), map.markers.map { it.position }.toSet())
        // The icon is chosen by brand, and the tag carries the FuelStation that taps and labels
        // use.
        assertEquals(R.drawable.marker_repsol, map.markerAt(repsol).icon)
        assertEquals("Repsol", (map.markerAt(repsol).tag as FuelStation).label)

        // Dragging the map shows the stations there and drops those left behind.
        map.pan(cepsa)
        Fixtures.idleUntil { map.markerAt(cepsa) != null }
        assertEquals(R.drawable.marker_cepsa, map.markerAt(cepsa).icon)
        // After the pan, markers left out of sight are removed, not just hidden.
        assertNull(map.markerAt(repsol))

        // Galp sells no Diesel Premium: no marker until Diesel is chosen in the settings.
        map.pan(galp)
        // Waiting for the previous marker to go shows that the update after this pan has run, so
        // the null below is not just a slow update.
        Fixtures.idleUntil { map.markerAt(cepsa) == null }
        assertNull(map.markerAt(galp))
        val fuelType = (Fixtures.openTab(main, R.id.settings) as PreferenceFragmentCompat).findPreference<ListPreference>(app.getString(R.string.pref_fuel_type))!!
        fuelType.performClick()
        // Lets the preference's dialog show before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, fuelType.findIndexOfValue("8"), 0)
        main.binding.bottomNavigation.selectedItemId = R.id.map
        // The map built when the tab reopens now has a marker for that station.
        assertNotNull(screen.awaitMap(map).markerAt(galp))
    }

    @Test
    fun tappingAStationShowsItsPriceAgainstTheAreaAndItsGeocodedAddress() {
        // The geocoder answers the station's position with an address that includes a postcode.
        GeocoderBackend.add("Calle Mayor 10, 28013 Madrid", repsol.latitude, repsol.longitude)
        val map = screen.open()
        val marker = map.markerAt(repsol)
        map.tapMarker(marker)
        // Diesel here: 1.499 / 1.5265 / 1.559 are the area's quartile, average and third quartile.
        assertEquals(listOf("Repsol", "Calle Mayor 10, Madrid", "1.559 €/l", "Area average: 1.526 €/l"), MapScreen.texts(map.infoWindow))
        // At 1.559 the price equals the third quartile and shows orange; the 1.489 below is under
        // the 1.5265 average and shows green.
        assertEquals(Color.rgb(255, 165, 0), priceColour(map))
        val fragment = screen.fragment()
        // A station marker shows directions and Street View and hides the route button, which
        // belongs to long-pressed places.
        assertEquals(View.VISIBLE, fragment.googleMapsButton!!.visibility)
        assertEquals(View.VISIBLE, fragment.streetViewButton!!.visibility)
        assertEquals(View.GONE, fragment.routeButton!!.visibility)
        // The first window shows an address without the postcode; once the geocoder's answer is
        // stored on the station, a second tap shows it on the address line.
        assertTrue(Fixtures.idleUntil { (marker.tag as FuelStation).address == "Calle Mayor 10, 28013 Madrid" })
        map.tapMarker(marker)
        assertEquals("Calle Mayor 10, 28013 Madrid", MapScreen.texts(map.infoWindow)[1])

        // A station at or under the average is green.
        map.pan(ballenoil)
        Fixtures.idleUntil { map.markerAt(ballenoil) != null }
        map.tapMarker(map.markerAt(ballenoil))
        assertEquals("1.489 €/l", MapScreen.texts(map.infoWindow)[2])
        assertEquals(Color.rgb(102, 187, 106), priceColour(map))
    }

    /**
     * Child 2 of the window is the price, after the name and the address.
     */
    private fun priceColour(map: MapsRenderer.Map) = ((map.infoWindow as ViewGroup).getChildAt(2) as TextView).currentTextColor

    @Test
    fun tappingTheInfoWindowOpensTheDetailsWithDistanceAndAverages() {
        val map = screen.open()
        map.tapMarker(map.markerAt(repsol))
        map.tapInfoWindow()
        // The details screen starts asynchronously after the tap, so the test waits before reading
        // the intent.
        assertTrue(Fixtures.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("Repsol", intent.getParcelableExtra<FuelStation>("fuelstation")!!.label)
        // Straight-line metres from Sol to the station; the extra must hold this value rounded to
        // an Int.
        val metres = FloatArray(1).also { Location.distanceBetween(sol.latitude, sol.longitude, repsol.latitude, repsol.longitude, it) }[0]
        assertEquals(Math.round(metres), intent.getIntExtra("distance_to_station", -1))
        @Suppress("UNCHECKED_CAST")
        val averages = intent.getSerializableExtra("average_prices") as HashMap<String, Float>
        // The averages extra must carry the same diesel price as the view model's pricesByFuel.
        assertEquals(main.viewModel.pricesByFuel.value!!["Diesel A"]!!.price, averages["Diesel A"])
    }

    @Test
    fun tappingTheMapClosesTheWindowAndHidesTheButtons() {
        val map = screen.open()
        map.tapMarker(map.markerAt(repsol))
        // A tap on an empty spot closes the window, hides the station buttons and clears the
        // focused station.
        map.tapMap(LatLng(40.42, -3.70))
        assertNull(map.infoWindowMarker)
        val fragment = screen.fragment()
        assertEquals(View.GONE, fragment.googleMapsButton!!.visibility)
        assertEquals(View.GONE, fragment.streetViewButton!!.visibility)
        assertNull(main.viewModel.focusedStation)
    }

    @Test
    fun myLocationBringsTheCameraBackToTheUser() {
        val map = screen.open()
        map.pan(cepsa)
        Fixtures.idleUntil { map.markerAt(cepsa) != null }
        // The tab's own location button, since the map's built-in one is off.
        main.findViewById<View>(R.id.myLocationButton).performClick()
        assertTrue(Fixtures.idleUntil { map.camera.target == sol })
        // Back at Sol, the starting station is in sight again and gets its marker back.
        assertNotNull(map.markerAt(repsol))
    }

    @Test
    fun longPressMarksThePlaceWithItsAddressAndOffersTheRoute() {
        // The stored address sits about 20 m from the pressed point; the test expects it as the
        // marker's title all the same.
        GeocoderBackend.add("Plaza Mayor, 28012 Madrid", 40.4155, -3.7074)
        val map = screen.open()
        val place = LatLng(40.4156, -3.7072)
        // The long press adds a marker, shows the route button and hides the directions button.
        map.longPress(place)
        val marker = map.markerAt(place)
        assertNotNull(marker)
        assertEquals(View.VISIBLE, screen.fragment().routeButton!!.visibility)
        assertEquals(View.GONE, screen.fragment().googleMapsButton!!.visibility)
        // The title arrives only after the reverse lookup finishes.
        assertTrue(Fixtures.idleUntil { marker.title == "Plaza Mayor, 28012 Madrid" })
        assertTrue(marker.isInfoWindowShown)
    }

    @Test
    fun theCameraIsKeptWhenTheTabIsLeftAndReopened() {
        val map = screen.open()
        map.pan(cepsa)
        Fixtures.idleUntil { map.markerAt(cepsa) != null }
        Fixtures.openTab(main, R.id.list)
        // The map's observers went with its view.
        assertFalse(main.viewModel.pricesByFuel.hasObservers())
        main.binding.bottomNavigation.selectedItemId = R.id.map
        val reopened = screen.awaitMap(map)
        // The new map opens where the pan left the camera, not back at the user.
        assertEquals(cepsa, reopened.camera.target)
        assertNotNull(reopened.markerAt(cepsa))
    }

    @Test
    fun streetViewAndDirectionsOpenTheMapsApp() {
        val map = screen.open()
        map.tapMarker(map.markerAt(repsol))
        // Without the Maps app: a message instead.
        main.findViewById<View>(R.id.streetViewButton).performClick()
        // Without the Maps app installed, a toast is shown and no activity starts.
        assertEquals(app.getString(R.string.street_view_not_available), ShadowToast.getTextOfLatestToast())

        Fixtures.installMapsApp()
        main.findViewById<View>(R.id.streetViewButton).performClick()
        // The Street View intent carries the station's latitude and longitude as cbll.
        assertEquals("google.streetview:cbll=40.4168,-3.7038", shadowOf(main).nextStartedActivity.data.toString())
        main.findViewById<View>(R.id.googleMapsButton).performClick()
        // The directions intent starts asynchronously, so the test waits before reading it.
        assertTrue(Fixtures.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val directions = shadowOf(main).nextStartedActivity
        assertEquals("com.google.android.apps.maps", directions.`package`)
        // Origin is the user at Sol and destination the station, by car, on the Maps app's
        // package.
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=40.4169,-3.7035&destination=40.4168,-3.7038&travelmode=driving", directions.data.toString())
    }
}
