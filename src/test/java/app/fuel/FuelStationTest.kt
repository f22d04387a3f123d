/*
 * Checks that a station's selectedPrice follows FuelPreferences.selectedFuelType, using three
 * stations saved as CSV and loaded back through FuelCache. The static fuel type is reset after
 * each test so it does not carry over.
 */
package app.fuel

import app.oblatec.listeners.FuelCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.FuelPreferences

@RunWith(RobolectricTestRunner::class)
class FuelStationTest {
    private val stations = FuelCache(RuntimeEnvironment.getApplication(), 0).run {
        saveCsv(
            """
            Label,Address,Price Gasoline 95 E5,Price Gasoline 95 E10,Price Diesel A,HVO,Service Type
            Both,"Calle 1, Madrid",1.70,1.65,1.50,2.10,1
            E5 only,,1.60,,,,
            None,,,,,,
            """.trimIndent(),
            Country.Spain,
        )
        loadStations(Country.Spain)
    }

    @After
    fun clearFuel() {
        FuelPreferences.selectedFuelType = null
    }

    @Test
    fun selectedPriceFollowsTheStoredFuelType() {
        // With no fuel type selected, the price comes from the 95 E5 column.
        assertEquals(1.70f, stations[0].selectedPrice)

        // Code 20 is GASOLINE95, which gives the E10 price where a station has one, otherwise the
        // E5 price, and otherwise null.
        FuelPreferences.selectedFuelType = FuelPreferences.fuelTypeOf(20)
        assertEquals(listOf(1.65f, 1.60f, null), stations.map { it.selectedPrice })

        FuelPreferences.selectedFuelType = FuelPreferences.fuelTypeOf(8)
        // Code 8 is GASOIL_A, which is read from the Price Diesel A column.
        assertEquals(1.50f, stations[0].selectedPrice)
        assertNull(stations[1].selectedPrice)
    }
}
