/*
 * Saves CSV text with FuelCache and loads it back as stations, checking how each column and cell
 * is read. It also checks that a country with no saved file loads as null.
 */
package app.oblatec.listeners

import app.fuel.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FuelCacheTest {
    private val cache = FuelCache(RuntimeEnvironment.getApplication(), 0)

    @Test
    fun readsColumnsByHeaderName() {
        // The headers come in any order, with LABEL in capitals, a space before Price Diesel A and
        // an unknown last column, yet each one is still found by name.
        cache.saveCsv(
            """
            Servicios, Price Diesel A,LABEL,Address,HVO,AdBlue,Latitude,Longitude,Price Gasoline 95 E5,Service Type,Unknown
            Shop,1.50,Repsol,"Calle Mayor 1, Madrid",2.10,0.95,40.4,-3.7,,2,x
            ,not a price,Cepsa,Plaza Sol,,,north,-3.6,1.6x,9999999999
            ,1.45,BP,"Gran Via 2, Madrid",,,40.5,-3.8,1.62,1
            """.trimIndent() + "\n",
            Country.Spain,
        )
        val stations = cache.loadStations(Country.Spain)

        // The empty line after the final newline is no station.
        assertEquals(listOf("Repsol", "Cepsa", "BP"), stations.map { it.label })
        val repsol = stations[0]
        assertEquals("Calle Mayor 1, Madrid", repsol.address)
        assertEquals(40.4, repsol.latitude, 0.0)
        assertEquals(-3.7, repsol.longitude, 0.0)
        assertEquals(1.50f, repsol.priceGasoilA)
        // An empty price cell gives null, not 0.
        assertNull(repsol.priceGasoline95E5)
        assertEquals(2.10f, repsol.priceHVO)
        assertEquals(0.95f, repsol.priceAdBlue)
        assertEquals(2, repsol.serviceType)
        assertEquals("Shop", repsol.services)
        // A row with unreadable values does not stop the load: those values come out empty.
        val cepsa = stations[1]
        // Unreadable text gives 0.0 for a coordinate but null for a price or service type;
        // 9999999999 does not fit an Int, so it also gives null.
        assertEquals(0.0, cepsa.latitude, 0.0)
        assertNull(cepsa.priceGasoilA)
        assertNull(cepsa.priceGasoline95E5)
        assertNull(cepsa.serviceType)
        // A readable price in the row after the bad one shows that the load carried on past it.
        assertEquals(1.62f, stations[2].priceGasoline95E5)
    }

    @Test
    fun missingFileGivesNull() {
        // Nothing was saved for France, so the load gives null rather than an empty list.
        assertNull(cache.loadStations(Country.France))
    }
}
