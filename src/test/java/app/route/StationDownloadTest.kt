/*
 * Runs station downloads against a local prices server and checks that the CSVs land in FuelCache
 * with an update time taken during the test. It also checks that an HTTP error leaves neither a
 * file nor an update time.
 */
package app.route

import app.fuel.Country
import app.oblatec.listeners.FuelCache
import app.settings.fuel.fetchStations
import com.renterel.oblatec.Fixtures
import com.renterel.oblatec.Fixtures.app
import components.AppComponents
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StationDownloadTest {
    private val server = Fixtures.startPricesServer()

    @After
    fun stop() = server.close()

    @Test
    fun downloadsLandInTheCacheWithTheirUpdateTime() = runBlocking {
        // The start time is cut to whole seconds, so the check still holds if the stored update
        // time has no milliseconds.
        val before = System.currentTimeMillis() / 1000 * 1000
        // The intro's entry point, then the launcher's block run on IO.
        assertTrue(CountryDownload(app).load(Country.Spain))
        assertTrue(withContext(Dispatchers.IO, CountryFetch(null, AppComponents(app, 18), Country.Portugal)))

        val cache = FuelCache(app, 0)
        // The count of 13 and the fourth Portuguese label come from the CSV files under
        // stubs/prices.
        assertEquals(13, cache.loadStations(Country.Spain).size)
        assertEquals("Prio", cache.loadStations(Country.Portugal)[3].label)
        for (country in listOf(Country.Spain, Country.Portugal)) {
            val updated = cache.getLastUpdate(country)
            assertNotNull(updated)
            assertTrue(updated.time >= before && updated.time <= System.currentTimeMillis())
        }
    }

    @Test
    fun httpErrorReturnsFalse() = runBlocking {
        assertFalse(fetchStations(AppComponents(app, 18), Country.Italy))
        // A failed download must leave nothing behind: no Italy.csv in the cache directory and no
        // stored update time.
        assertFalse(File(app.cacheDir, "Italy.csv").exists())
        assertNull(FuelCache(app, 0).getLastUpdate(Country.Italy))
    }
}
