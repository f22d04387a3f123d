/*
 * Sets up and drives the map tab for the screen tests. Construction installs the renderer, clears
 * the geocoder's entries, stores diesel as the fuel, writes a cache dated today and sends a first
 * location fix at Sol, so all of it is in place before open starts the activity. A test may call
 * moveUser before open to start the user elsewhere. awaitMap is needed after every return to the
 * map tab, because each one builds a new map object.
 */
package com.renterel.oblatec.ui.maps

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.renterel.oblatec.Fixtures
import com.renterel.oblatec.Fixtures.app
import com.renterel.oblatec.MainActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.GeocoderBackend
import stubs.MapsRenderer

/**
 * The main screen's map tab on the Maps renderer stand-in: Spain's stub stations cached today,
 * diesel chosen, the user at Puerta del Sol in Madrid. Tests using it run with
 * @Config(shadows = [FusedLocation::class, GeocoderBackend::class]) and call MapsRenderer.uninstall() after.
 */
class MapScreen {
    /**
     * Puerta del Sol; the camera starts here and the directions tests use it as origin.
     */
    val sol = LatLng(40.4169, -3.7035)
    /**
     * Set by open, or by a test that starts the activity itself, before anything reads it.
     */
    lateinit var main: MainActivity

    init {
        // Installed before any map exists, so every map the tab builds is the renderer's.
        MapsRenderer.install()
        // Clears addresses that an earlier test added.
        GeocoderBackend.reset()
        Fixtures.storeCountry(fuelType = "8")
        Fixtures.writeCache(daysAgo = 0)
        Fixtures.startPricesServer().close()
        // Last, so the first fix the app sees is Sol unless a test moves the user again before
        // opening.
        moveUser(sol)
    }

    /** A new location fix at position. */
    fun moveUser(position: LatLng) =
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix is stamped with the current clock time.
            latitude = position.latitude; longitude = position.longitude; time = System.currentTimeMillis()
        })

    /** Starts the app; gives the map once it is ready and the camera is on the user. */
    fun open(): MapsRenderer.Map {
        main = Fixtures.openMainScreen()
        return awaitMap(null)
    }

    /** The map the tab shows next (after previous), once it has its markers. */
    fun awaitMap(previous: MapsRenderer.Map?): MapsRenderer.Map {
        // A null previous accepts the first map. Comparing against previous keeps a test from
        // reading the map shown before a tab switch, and non-empty markers mean the stations have
        // been placed.
        assertTrue(Fixtures.idleUntil { MapsRenderer.map().let { it != null && it != previous && it.markers.isNotEmpty() } })
        return MapsRenderer.map()
    }

    /**
     * The cast throws ClassCastException while another tab is the primary fragment.
     */
    fun fragment() = Fixtures.navHost(main).childFragmentManager.primaryNavigationFragment as MapsFragment

    companion object {
        /** The texts of a view and its children, in order. */
        fun texts(view: View): List<String> =
            if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOf((view as TextView).text.toString())
    }
}
