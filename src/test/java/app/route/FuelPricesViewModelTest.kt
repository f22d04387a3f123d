/*
 * Places stations at chosen distances north of a fixed point, feeds them to FuelPricesViewModel
 * and checks how wide an area it prices. Fewer than ten stations within 15 km widen the area to 25
 * km, while ten stations keep it at 15 km. The tests also check the per-label statistics.
 */
package app.route

import android.location.Location
import app.fuel.Country
import app.fuel.FuelStation
import app.fuel.FuelType
import app.oblatec.listeners.FuelCache
import com.renterel.oblatec.Fixtures.app
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.FuelPreferences

@RunWith(RobolectricTestRunner::class)
class FuelPricesViewModelTest {
    private val here = Location("test").apply { latitude = 40.0; longitude = -3.0 }

    /** Loads stations kilometres north of here with the given Diesel A and 95 E5/E10 prices. */
    private fun stationsAt(vararg rows: String): List<FuelStation> {
        val csv = rows.joinToString("\n", "Label,Latitude,Longitude,Price Diesel A,Price Gasoline 95 E5,Price Gasoline 95 E10\n") {
            // Each row has the form km:prices and is placed km/111 degrees north, which is about
            // that many kilometres because one degree of latitude spans roughly 111 km.
            val (km, rest) = it.split(":")
            "S$km,${40.0 + km.toDouble() / 111.0},-3.0,$rest"
        }
        FuelCache(app, 0).saveCsv(csv, Country.Spain)
        return FuelCache(app, 0).loadStations(Country.Spain)
    }

    private fun pricesFor(stations: List<FuelStation>) = FuelPricesViewModel().apply {
        stationsLive.value = stations
        updatePricesForLocation(here)
    }

    @After
    fun clearFuel() {
        FuelPreferences.selectedFuelType = null
    }

    @Test
    fun fewerThanTenWithin15KmWidensTo25Km() {
        // Only four stations lie within 15 km, so the one at 20 km joins and the one at 30 km
        // stays out; max and min show that the 0 price is left out as well.
        val model = pricesFor(stationsAt("5:1.40,1.70,1.65", "6:1.50,1.60,", "7:1.60,,", "8:0,,", "20:1.80,,", "30:1.00,,"))
        // The fuel type is set after the update, so selectedFuelPrice must read the selection when
        // it is asked.
        FuelPreferences.selectedFuelType = FuelPreferences.fuelTypeOf(8)

        val diesel = model.selectedFuelPrice
        assertEquals(1.80f, diesel.max)
        assertEquals(1.40f, diesel.min)
        // 1.575 is the mean of 1.40, 1.50, 1.60 and 1.80.
        assertEquals(1.575f, diesel.price, 1e-6f)
        assertEquals(listOf(1.50f, diesel.price, 1.80f), diesel.thresholds)
        val gas95 = model.pricesByFuel.value!![FuelType.GASOLINE95.label]!!
        assertEquals(1.65f, gas95.max)
        assertEquals(1.60f, gas95.min)
        val hydrogen = model.pricesByFuel.value!![FuelType.HYDROGEN.label]!!
        // No station sells hydrogen, yet it still gets statistics: a 0 price and no thresholds.
        assertEquals(0f, hydrogen.price)
        assertEquals(emptyList<Float>(), hydrogen.thresholds)
    }

    @Test
    fun tenWithin15KmKeepTheNarrowCircle() {
        // Ten stations at 1 to 10 km keep the 15 km circle, so the 3.00 price at 20 km is left
        // out.
        val model = pricesFor(stationsAt(*Array(10) { "${it + 1}:1.50,," }, "20:3.00,,"))

        val diesel = model.pricesByFuel.value!![FuelType.GASOIL_A.label]!!
        assertEquals(1.50f, diesel.max)
        // Every fuel code's label has statistics, so the selected fuel always finds its own.
        assertEquals((1..20).map { FuelPreferences.fuelTypeOf(it).label }.toSet(), model.pricesByFuel.value!!.keys)
    }
}
