/*
 * Tests place search on the map tab. Tapping the map tab again expands a SearchView with a list of
 * recent searches under it. setUp adds six Madrid places to the geocoder and opens the map. search
 * submits a query and waits for the result. Recent searches are read both from the shown list's
 * adapter and from the JSON the app keeps in SharedPreferences, so the tests check that the stored
 * order and the shown order agree.
 */
package com.renterel.oblatec.ui.maps

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import androidx.appcompat.widget.SearchView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.renterel.oblatec.Fixtures
import com.renterel.oblatec.Fixtures.app
import com.renterel.oblatec.R
import com.renterel.oblatec.SearchHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.FusedLocation
import stubs.GeocoderBackend
import stubs.MapsRenderer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocation::class, GeocoderBackend::class])
class SearchTest {
    private lateinit var screen: MapScreen
    private lateinit var map: MapsRenderer.Map
    /**
     * linkedMapOf keeps insertion order; the keys are the addresses the geocoder gives back and
     * the tests expect.
     */
    private val places = linkedMapOf(
        "Plaza de Cibeles, Madrid" to LatLng(40.4193, -3.6931),
        "Puerta de Alcala, Madrid" to LatLng(40.4200, -3.6887),
        "Plaza Mayor, Madrid" to LatLng(40.4155, -3.7074),
        "Templo de Debod, Madrid" to LatLng(40.4240, -3.7178),
        "Estacion de Atocha, Madrid" to LatLng(40.4066, -3.6892),
        "Plaza de Castilla, Madrid" to LatLng(40.4669, -3.6889),
    )

    @Before
    fun setUp() {
        screen = MapScreen()
        places.forEach { (name, position) -> GeocoderBackend.add(name, position.latitude, position.longitude) }
        map = screen.open()
    }

    @After
    fun tearDown() = MapsRenderer.uninstall()

    /**
     * The recent-searches ListView in the activity's layout, shown only while the search is open.
     */
    private val list get() = screen.main.findViewById<ListView>(R.id.recentSearchesList)

    /** Taps the map tab again, which opens the place search. */
    private fun openSearch(): MenuItem {
        screen.main.binding.bottomNavigation.selectedItemId = R.id.map
        val item = screen.fragment().menuItem!!
        assertTrue(item.isActionViewExpanded)
        return item
    }

    private fun search(text: String) {
        (openSearch().actionView as SearchView).setQuery(text, true)
        // A found place collapses the search, while an unknown one leaves it open and shows a
        // toast, so waiting for either covers both outcomes.
        Fixtures.idleUntil { !screen.fragment().menuItem!!.isActionViewExpanded || ShadowToast.shownToastCount() > 0 }
    }

    /**
     * The adapter's items are the address strings.
     */
    private fun shownList() = (0 until list.adapter.count).map { list.adapter.getItem(it) as String }

    /**
     * Parses the stored JSON with Gson and keeps only the addresses; the "[]" default makes an
     * empty store read as an empty list.
     */
    private fun stored(): List<String> = Gson().fromJson<List<SearchHandler.RecentSearch>>(
        app.getSharedPreferences("SearchPreferences", Context.MODE_PRIVATE).getString("recent_searches", "[]"),
        SearchHandler.RecentSearchesType().type).map { it.address }

    @Test
    fun searchingAPlaceMovesTheMapThereAndRemembersIt() {
        // A lowercase part of the name is enough to find the place.
        search("cibeles")
        val cibeles = places.getValue("Plaza de Cibeles, Madrid")
        assertEquals(cibeles, map.camera.target)
        val marker = map.markerAt(cibeles)
        assertEquals("Plaza de Cibeles, Madrid", marker.title)
        assertTrue(marker.isInfoWindowShown)
        assertEquals(View.VISIBLE, screen.fragment().routeButton!!.visibility)
        // A found place closes the recent-searches list and stores its address.
        assertEquals(View.GONE, list.visibility)
        assertEquals(listOf("Plaza de Cibeles, Madrid"), stored())
    }

    @Test
    fun recentSearchesShowNewestFirstWithoutRepeatsUpToFive() {
        openSearch()
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(emptyList<String>(), shownList())
        // Traced: [Cibeles]; [Alcala, Cibeles]; [Mayor, Alcala, Cibeles]; [Debod, Mayor, Alcala,
        // Cibeles]; Cibeles again moves to the front: [Cibeles, Debod, Mayor, Alcala]; [Atocha,
        // Cibeles, Debod, Mayor, Alcala]; Castilla makes six, so the oldest, Alcala, drops out.
        listOf("cibeles", "alcala", "plaza mayor", "debod", "cibeles", "atocha", "castilla").forEach { search(it) }
        val expected = listOf("Plaza de Castilla, Madrid", "Estacion de Atocha, Madrid", "Plaza de Cibeles, Madrid",
            "Templo de Debod, Madrid", "Plaza Mayor, Madrid")
        assertEquals(expected, stored())
        val item = openSearch()
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(expected, shownList())
        item.collapseActionView()
        // Collapsing the search hides the list.
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun tappingARecentSearchMovesTheMapThere() {
        search("debod")
        search("atocha")
        openSearch()
        assertEquals(listOf("Estacion de Atocha, Madrid", "Templo de Debod, Madrid"), shownList())
        // Position 1, the second row, is the older search.
        list.performItemClick(null, 1, 1)
        assertEquals(places.getValue("Templo de Debod, Madrid"), map.camera.target)
        assertEquals("Templo de Debod, Madrid", map.markerAt(map.camera.target).title)
        assertEquals(View.GONE, list.visibility)
        assertFalse(screen.fragment().menuItem!!.isActionViewExpanded)
    }

    @Test
    fun anUnknownPlaceLeavesTheMapAndSaysSo() {
        val camera = map.camera
        search("Atlantis")
        assertEquals("No place found for \"Atlantis\"", ShadowToast.getTextOfLatestToast())
        // An unknown place leaves the camera where it was and stores nothing.
        assertEquals(camera, map.camera)
        assertEquals(emptyList<String>(), stored())
    }
}
