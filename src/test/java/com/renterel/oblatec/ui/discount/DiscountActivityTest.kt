/*
 * Robolectric tests for the discounts screen and for how saved discounts change the stations the
 * main screen loads. The add helper picks a brand in the spinner, types a value, chooses the unit
 * and presses save; rows reads the list back after letting the main looper run. DiscountManager is
 * the shared store: the screen writes to it, a fresh screen reads from it, and
 * getFilteredFuelStationsWithDiscount combines it with the brand selection loaded into
 * FuelPreferences. Spain is stored before each test so the spinner offers Spain's brands, and the
 * brand selection is cleared after each test.
 */
package com.renterel.oblatec.ui.discount

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import app.fuel.Country
import app.fuel.FuelStation
import app.oblatec.listeners.FuelCache
import config.FuelStationConfig
import com.renterel.oblatec.Fixtures
import com.renterel.oblatec.Fixtures.app
import com.renterel.oblatec.R
import com.renterel.oblatec.ui.settings.loadFuelPreferences
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.FuelPreferences

@RunWith(RobolectricTestRunner::class)
class DiscountActivityTest {
    @Before
    fun country() = Fixtures.storeCountry(Country.Spain)

    @After
    fun clearBrands() {
        // selectedBrands is shared state that loadFuelPreferences fills; clearing it keeps one
        // test's brand filter out of the next.
        FuelPreferences.selectedBrands = null
    }

    /** Opens the screen as the settings' discounts entry does. */
    private fun open(): DiscountActivity =
        Robolectric.buildActivity(DiscountActivity::class.java, Intent(app, DiscountActivity::class.java)).setup().get()

    private fun DiscountActivity.add(brand: String, value: String, cents: Boolean) {
        // Selects the spinner row whose item equals the brand; first() throws if the country's
        // list lacks it.
        stationSpinner.setSelection((0 until stationSpinner.count).first { stationSpinner.getItemAtPosition(it) == brand })
        valueEditText.setText(value)
        (if (cents) ctsRadioButton else percentageRadioButton).performClick()
        saveButton.performClick()
    }

    private fun DiscountActivity.rows(): List<String> {
        // Lets 100 ms of main looper time pass, so list changes made by save or delete are laid
        // out before the rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (0 until discountsRecyclerView.childCount).map {
            discountsRecyclerView.getChildAt(it).findViewById<TextView>(R.id.discountText).text.toString()
        }
    }

    @Test
    fun addsDiscountsInCentsAndPercentForTwoBrands() {
        val activity = open()
        activity.add("Repsol", "5", cents = true)
        activity.add("Cepsa", "3.5", cents = false)

        // Cents show one decimal with cts/l and percentages show %; rows keep the order of adding.
        assertEquals(listOf("Repsol: 5.0 cts/l", "Cepsa: 3.5 %"), activity.rows())
        val stored = listOf(Discount("Repsol", 5f, DiscountType.CtsPerLiter), Discount("Cepsa", 3.5f, DiscountType.Percentage))
        assertEquals(stored, DiscountManager.getSavedDiscounts(app))
        // A freshly opened screen shows the same rows from the store, so the list survives
        // reopening.
        assertEquals(activity.rows(), open().rows())
    }

    @Test
    fun emptyOrUnreadableValueAddsNothing() {
        val activity = open()
        // An empty value and a lone dot both fail to parse, so neither is added, whatever the
        // unit.
        activity.add("Repsol", "", cents = true)
        activity.add("Repsol", ".", cents = false)

        assertEquals(emptyList<String>(), activity.rows())
        assertEquals(emptyList<Discount>(), DiscountManager.getSavedDiscounts(app))
    }

    @Test
    fun withoutBrandsForTheCountrySaveAddsNothing() {
        // Germany replaces the Spain stored before the test; with no brands to pick, save stores
        // nothing even with a value typed.
        Fixtures.storeCountry(Country.Germany)
        val activity = open()
        activity.valueEditText.setText("5")
        activity.saveButton.performClick()

        assertEquals(emptyList<Discount>(), DiscountManager.getSavedDiscounts(app))
    }

    @Test
    fun deleteRemovesFromListAndStore() {
        DiscountManager.saveDiscounts(app, listOf(Discount("Repsol", 5f, DiscountType.CtsPerLiter), Discount("BP", 2f, DiscountType.Percentage)))
        val activity = open()
        assertEquals(2, activity.rows().size)

        // Row 1 is the second saved discount, the percentage one; deleting it must remove it from
        // both the list and the store.
        activity.discountsRecyclerView.getChildAt(1).findViewById<View>(R.id.deleteButton).performClick()

        assertEquals(listOf("Repsol: 5.0 cts/l"), activity.rows())
        assertEquals(listOf(Discount("Repsol", 5f, DiscountType.CtsPerLiter)), DiscountManager.getSavedDiscounts(app))
    }

    @Test
    fun backReturnsDiscountsUpdatedOnlyAfterAChange() {
        val unchanged = open()
        // Back with nothing changed leaves the result canceled, with no extra.
        unchanged.onBackPressed()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).resultCode)

        val changed = open()
        changed.add("BP", "2", cents = true)
        changed.onBackPressed()
        assertTrue(changed.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(changed).resultCode)
        // The discountsUpdated extra tells the caller that the discounts changed.
        assertTrue(shadowOf(changed).resultIntent.getBooleanExtra("discountsUpdated", false))
    }

    @Test
    fun loadedStationsKeepTheSelectedBrandsWithDiscountedPrices() {
        val cache = FuelCache(app, 0)
        cache.saveCsv(
            """
            Label,Latitude,Longitude,Price Gasoline 95 E5,Price Diesel A
            Repsol,40.41,-3.70,1.80,1.60
            Cepsa,40.42,-3.70,1.70,
            BP,40.43,-3.70,1.75,1.55
            Gasolinera Local,40.44,-3.70,1.65,1.45
            """.trimIndent(),
            Country.Spain,
        )
        val stations = cache.loadStations(Country.Spain)
        // The first brand gets 5 cts per litre and is matched despite its lowercase name; the
        // second gets 10%. The third brand and the local station have none.
        DiscountManager.saveDiscounts(app, listOf(Discount("repsol", 5f, DiscountType.CtsPerLiter), Discount("Cepsa", 10f, DiscountType.Percentage)))
        val allBrands = app.getString(R.string.option_all_brands)

        // As the main screen loads them: the stored brand selection, then the filter and discounts.
        fun load(vararg brands: String): List<FuelStation> {
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet(app.getString(R.string.pref_key_brands), brands.toSet()).commit()
            loadFuelPreferences(app)
            return DiscountManager.getFilteredFuelStationsWithDiscount(app, stations)
        }

        val chosen = load("Repsol", "Cepsa")
        // Only the selected brands remain, in CSV order.
        assertEquals(listOf("Repsol", "Cepsa"), chosen.map { it.label })
        // First station 1.80 − 0.05 = 1.75 and 1.60 − 0.05 = 1.55; second 1.70 × 0.90 = 1.53,
        // while its empty diesel price stays null instead of being discounted.
        assertEquals(1.75f, chosen[0].priceGasoline95E5!!, 1e-5f)
        assertEquals(1.55f, chosen[0].priceGasoilA!!, 1e-5f)
        assertEquals(1.53f, chosen[1].priceGasoline95E5!!, 1e-5f)
        assertEquals(null, chosen[1].priceGasoilA)

        // "All brands" also keeps the stations of brands the country's list lacks.
        assertEquals(listOf("Repsol", "Gasolinera Local"), load("Repsol", allBrands).map { it.label })

        // Every brand of Spain's list plus "All brands" keeps all four stations.
        val every = load(*(FuelStationConfig(app).getBrandNames(Country.Spain)!! + allBrands).toTypedArray())
        assertEquals(listOf("Repsol", "Cepsa", "BP", "Gasolinera Local"), every.map { it.label })
        // The third station's brand has no discount, so its 1.75 is unchanged.
        assertEquals(1.75f, every[2].priceGasoline95E5!!, 1e-5f)
    }
}
