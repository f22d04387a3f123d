/*
 * Robolectric tests for the station details screen, opened through Fixtures.openDetails with a
 * station, a distance of 12000 and a map of area average prices per fuel name. setUp stores the
 * fuel settings and loads them into FuelPreferences. It then reads two stations back from a CSV
 * saved in the Spain cache: the first with prices, an address and a schedule, the second with none
 * of these. The tests check the labels, the coloured price table, the savings and trip cost texts,
 * the discount badge, the address lookup and the navigation intent. A prices server runs for each
 * test, and tearDown closes it and clears the selected fuel type.
 */
package com.renterel.oblatec.ui.details

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.TableRow
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.fuel.Country
import app.fuel.FuelStation
import app.oblatec.listeners.FuelCache
import com.renterel.oblatec.Fixtures
import com.renterel.oblatec.Fixtures.app
import com.renterel.oblatec.R
import com.renterel.oblatec.ui.discount.Discount
import com.renterel.oblatec.ui.discount.DiscountManager
import com.renterel.oblatec.ui.discount.DiscountType
import com.renterel.oblatec.ui.settings.loadFuelPreferences
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import preferences.FuelPreferences
import stubs.GeocoderBackend

@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server, closed in tearDown.
     */
    private val server = Fixtures.startPricesServer()
    private lateinit var repsol: FuelStation
    private lateinit var plenoil: FuelStation

    @Before
    fun setUp() {
        // Settings as the settings screen stores them: diesel A, 6.5 L/100 km, 40 L per refuel.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.pref_fuel_type), "8")
            .putFloat(app.getString(R.string.pref_fuel_consumption), 6.5f)
            .putInt(app.getString(R.string.pref_fuel_rate), 40)
            .commit()
        // Runs after commit(), so it reads the values just written rather than older ones.
        loadFuelPreferences(app)
        val cache = FuelCache(app, 0)
        // The second row has an empty address, prices of 0 and no schedule or service type; the
        // tests use it for the empty table, the hidden badge and the address lookup.
        cache.saveCsv(
            """
            Label,Address,Latitude,Longitude,Price Gasoline 95 E5,Price Diesel A,Sale Type,Schedule,Service Type
            Repsol,"Calle Mayor 10, Madrid",40.4168,-3.7038,1.70,1.50,R,L-D: 24H,2
            Plenoil,,40.4,-3.7,0,0,P,,
            """.trimIndent(),
            Country.Spain,
        )
        // Stations come back in CSV order, so index 0 is the priced station and 1 the empty one.
        val stations = cache.loadStations(Country.Spain)
        repsol = stations[0]
        plenoil = stations[1]
    }

    @After
    fun tearDown() {
        server.close()
        // selectedFuelType lives in the shared FuelPreferences object and outlives the test
        // instance, so it is cleared to keep the diesel choice out of other tests.
        FuelPreferences.selectedFuelType = null
    }

    /**
     * The averages are keyed by the data's fuel names, not the names shown in the table; 12000 is
     * the distance that the screen shows as 12.0 km.
     */
    private fun open(station: FuelStation, averages: Map<String, Float> = mapOf("Gasolina 95 E5" to 1.65f, "Diesel A" to 1.60f)) =
        Fixtures.openDetails(station, 12000, averages)

    /**
     * Text cells of one table row; row 0 is the header, so fuel rows start at 1.
     */
    private fun cells(activity: DetailsActivity, row: Int) =
        (activity.binding.details.pricesTable.getChildAt(row) as TableRow).let { r ->
            (0 until r.childCount).map { r.getChildAt(it) as TextView }
        }

    @Test
    fun showsTheStationWithItsBackdrop() {
        val activity = open(repsol)

        assertEquals("Repsol", activity.binding.details.label.text.toString())
        assertEquals("Calle Mayor 10, Madrid", activity.binding.details.address.text.toString())
        assertEquals("Opening hours: L-D: 24H", activity.binding.details.schedule.text.toString())
        // The backdrop comes from the images server; Picasso hands results over in 200 ms batches.
        assertTrue(Fixtures.idleUntil {
            // Each poll advances the main looper by 50 ms, so about four polls cover one 200 ms
            // batch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            activity.binding.imageview.drawable is BitmapDrawable
        })
    }

    @Test
    fun priceTableColoursEachPricedFuelAgainstItsAverage() {
        val activity = open(repsol)
        // Header plus one row per fuel with a price above 0: 1 + 2 = 3.
        assertEquals(3, activity.binding.details.pricesTable.childCount)
        val petrol = cells(activity, 1)
        assertEquals(listOf("Petrol 95 E5", "1.700 €/l", "1.650 €/l"), petrol.map { it.text.toString() })
        // 1.70 is above the 1.65 average, so the price gets the expensive colour; diesel at 1.50
        // is below 1.60 and gets the cheaper one.
        assertEquals(app.getColor(R.color.fuelTypesExpensive1), petrol[1].currentTextColor)
        val diesel = cells(activity, 2)
        assertEquals(listOf("Diesel A", "1.500 €/l", "1.600 €/l"), diesel.map { it.text.toString() })
        assertEquals(app.getColor(R.color.fuelTypesCheaper1), diesel[1].currentTextColor)

        // Prices of 0 are not sold: only the header and the "no prices" row.
        val empty = open(plenoil)
        assertEquals(2, empty.binding.details.pricesTable.childCount)
        assertEquals(listOf("No prices available"), cells(empty, 1).map { it.text.toString() })
    }

    @Test
    fun savingsUseTheSelectedFuelAndTheLitresPerRefuel() {
        // Diesel at 1.50 against 1.60 and the highest average 1.65, times 40 L.
        val saving = open(repsol).binding.details
        assertEquals("Area average: you save 4.00€", saving.priceComparisonAverage.text.toString())
        assertEquals("Most expensive average: you save 6.00€", saving.priceComparisonMax.text.toString())

        // With the area average at 1.45, the station's 1.50 is dearer: 0.05 × 40 L = 2.00€ more.
        val dearer = open(repsol, mapOf("Diesel A" to 1.45f)).binding.details
        assertEquals("Area average: you pay 2.00€ more", dearer.priceComparisonAverage.text.toString())
    }

    @Test
    fun tripCostFollowsTheDistanceAndConsumption() {
        // 12 km at 6.5 L/100 km is 0.78 L, at 1.50 €/L 1.17 €.
        val activity = open(repsol)
        // The 12000 passed to open() shows as 12.0 km.
        assertEquals("12.0 km", activity.findViewById<TextView>(R.id.calculatedDistance).text.toString())
        assertEquals("0.78L | 1.17€", activity.binding.details.cost.text.toString())
    }

    @Test
    fun discountBadgeShowsOnlyForABrandWithADiscount() {
        // The discount is saved under a lowercase brand and still matches the first station's
        // capitalised label; the badge shows the value with two decimals.
        DiscountManager.saveDiscounts(app, listOf(Discount("repsol", 5f, DiscountType.CtsPerLiter)))
        val badge = open(repsol).binding.details.brand
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("Discount: 5.00 cts/l", badge.text.toString())

        // The second station's brand has no saved discount, so its badge is hidden, not merely
        // empty.
        assertEquals(View.GONE, open(plenoil).binding.details.brand.visibility)
    }

    @Test
    @Config(shadows = [GeocoderBackend::class])
    fun emptyAddressIsLookedUpOrShowsTheFallback() {
        // GeocoderBackend registers an address near the second station's 40.4, -3.7, and it
        // replaces the station's empty address.
        GeocoderBackend.add("Calle de Toledo 80, Madrid", 40.4001, -3.7001)
        val address = open(plenoil).binding.details.address
        assertTrue(Fixtures.idleUntil { address.text.isNotEmpty() })
        assertEquals("Calle de Toledo 80, Madrid", address.text.toString())

        // With no addresses registered the lookup finds nothing, and the field shows a fallback
        // string instead of staying empty.
        GeocoderBackend.reset()
        val unknown = open(plenoil).binding.details.address
        assertTrue(Fixtures.idleUntil { unknown.text.isNotEmpty() })
        assertEquals(app.getString(0x7f14001d), unknown.text.toString())
    }

    @Test
    fun navigateOpensTheMapsAppOrSaysItIsMissing() {
        val missing = open(repsol)
        // No maps app is installed yet, so the click shows a snackbar message instead of starting
        // an activity.
        missing.binding.fab.performClick()
        assertTrue(Fixtures.idleUntil {
            missing.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() ==
                app.getString(R.string.maps_app_not_installed)
        })

        Fixtures.installMapsApp()
        val activity = open(repsol)
        activity.binding.fab.performClick()
        val started = shadowOf(activity).nextStartedActivity
        // The geo URI carries the station's latitude, longitude and label in its query, and the
        // intent is aimed at the maps package installed above.
        assertEquals("geo:0,0?q=40.4168,-3.7038(Repsol)", started.data.toString())
        assertEquals("com.google.android.apps.maps", started.`package`)
    }

    @Test
    fun upFinishes() {
        val activity = open(repsol)
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }
}
