/*
 * Drives the main screen's list tab under Robolectric and checks the rows, the action bar and the
 * options menu. Each test gets a MapScreen from the field initializer, opens the app and waits for
 * a user location, then opens the list tab and reads the row labels straight from the
 * StationAdapter's stations. Menu clicks go through the activity's shadow. Switching the bottom
 * navigation to the map and back rebuilds the list view, which is how the tests check that sort,
 * radius and route survive a rebuild. The shared MapsRenderer is uninstalled after every test.
 */
package com.renterel.oblatec.ui.list

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fuel.FuelStation
import app.fuel.SelectedRoute
import app.menu.StationAdapter
import com.google.android.gms.maps.model.LatLng
import com.renterel.oblatec.Fixtures
import com.renterel.oblatec.R
import com.renterel.oblatec.ui.details.DetailsActivity
import com.renterel.oblatec.ui.maps.MapScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.FusedLocation
import stubs.GeocoderBackend
import stubs.MapsRenderer

/** The main screen's list tab over Spain's stub stations (diesel), the user at Sol unless moved. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocation::class, GeocoderBackend::class])
class ListFragmentTest {
    /**
     * Built per test instance, so MapScreen's init stores the settings, writes the cache and sends
     * the fix at Sol before any test body runs.
     */
    private val screen = MapScreen()
    private val main get() = screen.main
    /**
     * Throws if the activity has no support action bar; its title carries the radius or route and
     * its subtitle the sort.
     */
    private val actionBar get() = main.supportActionBar!!
    /**
     * Reassigned by every openList, because a reopened tab has a new RecyclerView and an old
     * reference would read a stale adapter.
     */
    private lateinit var list: RecyclerView

    @After
    fun tearDown() = MapsRenderer.uninstall()

    /** Opens the main screen once the map has found the user. */
    private fun open() {
        screen.main = Fixtures.openMainScreen()
        // Rows are filtered by distance from the user, so reading them before the first fix
        // reaches the view model could give the wrong list.
        assertTrue(Fixtures.idleUntil { main.viewModel.userLocationLive.value != null })
    }

    /** Opens the list tab (again, which builds its view anew) and gives its row labels. */
    private fun openList(): List<String> {
        list = Fixtures.openTab(main, R.id.list).requireView().findViewById(R.id.recyclerView)
        return rows()
    }

    /**
     * A missing adapter gives an empty list, which is what a tab with nothing in range is checked
     * against; a station without a label throws.
     */
    private fun rows() = (list.adapter as StationAdapter?)?.stations.orEmpty().map { (it as FuelStation).label!! }

    private fun click(item: Int): List<String> {
        // Labels are read right after the click, so the adapter must already hold the re-sorted or
        // re-filtered stations when the menu handler returns.
        shadowOf(main).clickMenuItem(item)
        return rows()
    }

    @Test
    fun fiveKmByPriceThenEachSortKeptOverARebuild() {
        open()
        // With the default 5 km radius, the eight nearby stations come sorted cheapest first.
        assertEquals(listOf("Plenoil", "Ballenoil", "Disa", "Galp", "Avia", "Repsol", "BP", "Shell"), openList())
        assertEquals("Stations within 5 km", actionBar.title.toString())
        assertEquals("Sorted by price", actionBar.subtitle.toString())
        assertEquals(listOf("Repsol", "Ballenoil", "Shell", "Galp", "Avia", "BP", "Plenoil", "Disa"), click(R.id.actionShowByDistance))
        assertEquals("Sorted by distance", actionBar.subtitle.toString())
        val byName = listOf("Avia", "Ballenoil", "BP", "Disa", "Galp", "Plenoil", "Repsol", "Shell")
        assertEquals(byName, click(R.id.actionShowByName))
        // Leaving for the map tab and coming back builds the list view anew; the name sort and its
        // subtitle must still hold.
        main.binding.bottomNavigation.selectedItemId = R.id.map
        assertEquals(byName, openList())
        assertEquals("Sorted by name", actionBar.subtitle.toString())
        assertEquals(listOf("Plenoil", "Ballenoil", "Disa", "Galp", "Avia", "Repsol", "BP", "Shell"), click(R.id.actionShowByPrice))
    }

    @Test
    fun eachRadiusRefiltersAndAnEmptyOneSaysSo() {
        // About 9.9 km west of Sol (0.1165° of longitude × cos 40.4° × about 111.3 km per degree),
        // so no station lies within 5 km.
        screen.moveUser(LatLng(40.4169, -3.8200))
        open()
        assertEquals(emptyList<String>(), openList())
        val empty = Fixtures.navHost(main).requireView().findViewById<TextView>(R.id.emptyTextView)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("No stations within 5 km", empty.text.toString())
        // Distance sort first, so the four stations found within 10 km come nearest first.
        click(R.id.actionShowByDistance)
        assertEquals(listOf("Disa", "Ballenoil", "Avia", "Repsol"), click(R.id.action_10km_filter))
        assertEquals(View.GONE, empty.visibility)
        // Widening to 20, 30 and then 50 km adds nobody; only the default radius reaches the
        // thirteenth station.
        assertEquals(12, click(R.id.action_20km_filter).size)
        assertEquals(12, click(R.id.action_30km_radius).size)
        assertEquals("Stations within 30 km", actionBar.title.toString())
        main.binding.bottomNavigation.selectedItemId = R.id.map
        openList()
        // The rebuild restores the checked radius item in the menu, not only the filtered rows.
        assertTrue(shadowOf(main).optionsMenu.findItem(R.id.action_30km_radius).isChecked)
        assertEquals(12, click(R.id.action_50km_radius).size)
        assertEquals(13, click(R.id.action_default_radius).size)
        assertEquals("All stations", actionBar.title.toString())
    }

    @Test
    fun withNothingInRangeTheRouteListShows() {
        screen.moveUser(LatLng(40.4169, -3.8200))
        open()
        openList()
        // Name sort makes the two route rows come out in alphabetical order.
        click(R.id.actionShowByName)
        // As the route job leaves them: the route and the stations along it.
        main.viewModel.selectedRoute = SelectedRoute(arrayOf()).apply { name = "Chamartin" }
        main.viewModel.routeStationsLive.value = main.viewModel.stationList.filter { it.label == "Galp" || it.label == "Shell" }
        // Leaving and reopening the tab makes the new list read the route state when it is
        // created.
        main.binding.bottomNavigation.selectedItemId = R.id.map
        // With a route set and nothing within 5 km, the list shows the route's stations instead of
        // the empty message.
        assertEquals(listOf("Galp", "Shell"), openList())
        assertEquals("Stations along the route -> Chamartin", actionBar.title.toString())
    }

    @Test
    fun rowsShowPriceAgainstTheAreaAndTapsOpenMapOrDetails() {
        open()
        openList()
        val adapter = list.adapter as StationAdapter
        // Creates a holder of view type 0 with the RecyclerView as parent and binds it at
        // position, giving a row view without scrolling the list.
        fun row(position: Int) = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }.itemView
        fun text(row: View, id: Int) = row.findViewById<TextView>(id)
        val cheapest = row(0)
        // Under the default price sort, row 0 is the cheapest; its price is printed with four
        // decimals.
        assertEquals("1.4790 €/l", text(cheapest, R.id.station_price).text.toString())
        // Green for the cheapest row, orange for row 5 and red for row 7, the last of the eight.
        assertEquals(Color.rgb(102, 187, 106), text(cheapest, R.id.station_price).currentTextColor)
        assertEquals("You save 1.90 €", text(cheapest, R.id.saving_text).text.toString())
        assertEquals(Color.rgb(255, 165, 0), text(row(5), R.id.station_price).currentTextColor)
        assertEquals(Color.rgb(244, 67, 54), text(row(7), R.id.station_price).currentTextColor)
        assertEquals("You pay 2.10 € more", text(row(7), R.id.saving_text).text.toString())

        // The row's menu button opens the details screen, not the map.
        cheapest.findViewById<View>(R.id.menu_button).performClick()
        val details = shadowOf(main).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals("Plenoil", details.getParcelableExtra<FuelStation>("fuelstation")!!.label)
        // Whole metres, the same unit the map tab's details test derives from
        // Location.distanceBetween.
        assertEquals(4750, details.getIntExtra("distance_to_station", 0))
        // The area averages travel as a serializable map keyed by fuel name; 1.5265 is the diesel
        // average that the map's info window prints as 1.526.
        val averages = details.getSerializableExtra("average_prices") as HashMap<*, *>
        assertEquals(1.5265f, averages["Diesel A"] as Float, 0.0001f)
        assertEquals(1.6198f, averages["Gas95"] as Float, 0.0001f)

        // Captured before the tap so that awaitMap waits for the map built by the tab switch, not
        // the one already shown.
        val previous = MapsRenderer.map()
        // Tapping the row itself focuses the station and moves to the map tab, where the camera
        // centres on it and its marker's info window opens.
        cheapest.performClick()
        assertEquals("Plenoil", main.viewModel.focusedStation.label)
        val map = screen.awaitMap(previous)
        assertEquals(LatLng(40.392, -3.658), map.camera.target)
        assertTrue(Fixtures.idleUntil { map.markerAt(LatLng(40.392, -3.658))?.isInfoWindowShown == true })
    }
}
