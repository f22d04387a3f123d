/*
 * Robolectric tests that use the settings screen the way a user would. Each test opens the main
 * screen from a stored country and a cached price list, switches to the settings tab, clicks a
 * preference and answers the dialog or activity it opens. Results are checked in three places: the
 * preference summary, the stored shared preferences or FuelPreferences, and the station list the
 * main view model publishes. Clicks and dialog buttons post their work to the main looper, so the
 * helpers idle it, and Fixtures.idleUntil waits for reloads before anything is asserted.
 */
package com.renterel.oblatec.ui.settings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.fuel.Country
import app.fuel.SelectedRoute
import com.renterel.oblatec.Fixtures
import com.renterel.oblatec.Fixtures.app
import com.renterel.oblatec.MainActivity
import com.renterel.oblatec.R
import com.renterel.oblatec.ui.discount.Discount
import com.renterel.oblatec.ui.discount.DiscountActivity
import com.renterel.oblatec.ui.discount.DiscountManager
import com.renterel.oblatec.ui.discount.DiscountType
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preferences.FuelPreferences

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private lateinit var main: MainActivity
    /**
     * Looked up on every access, so it always reflects what the screen has just written.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Re-read on each use, so once a click opens a new dialog this points at that dialog and no
     * longer at the one before.
     */
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Fails with a null pointer if the view model has not published a list yet, so tests wait with
     * idleUntil before reading sizes.
     */
    private val stations get() = main.viewModel.stationsLive.value!!

    /**
     * The prices server is started and closed at once, so it is down for every test unless a test
     * opens its own, as the country switch test does.
     */
    @Before
    fun serverDown() = Fixtures.startPricesServer().close()

    /**
     * These values live on the FuelPreferences object and would otherwise carry over into the next
     * test.
     */
    @After
    fun reset() {
        FuelPreferences.selectedBrands = null
        FuelPreferences.selectedFuelType = null
    }

    /** A returning user in Spain on the main screen, switched to the settings tab. */
    private fun openSettings(): SettingsFragment {
        // The country and cache are written before the main screen opens, so it starts from them;
        // the 13 Spanish stations counted below come from this cache, since the server is down.
        Fixtures.storeCountry()
        Fixtures.writeCache()
        main = Fixtures.openMainScreen()
        return Fixtures.openTab(main, R.id.settings) as SettingsFragment
    }

    /**
     * Finds the preference by its key string, which throws if the key is not on the screen, then
     * idles the main looper so the dialog or activity the click opens already exists when the test
     * looks for it.
     */
    private fun SettingsFragment.click(key: Int): Preference =
        findPreference<Preference>(getString(key))!!.also { it.performClick(); shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Searches the latest dialog only, so it must be called after the click that opens the picker.
     */
    private fun picker(id: Int) = dialog.findViewById<NumberPicker>(id)!!

    @Test
    fun pickersSaveAndShowTheirValues() {
        val settings = openSettings()
        val consumption = settings.click(R.string.pref_fuel_consumption)
        // The whole part 6 and the decimal digit 5 make up the stored value 6.5.
        picker(R.id.numberPickerInteger).value = 6
        picker(R.id.numberPickerDecimals).value = 5
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals("6.5 L/100km", consumption.summary)
        assertEquals(6.5f, prefs.getFloat(app.getString(R.string.pref_fuel_consumption), 0f))
        // The details' trip cost: 10 km at 6.5 L/100 km, Repsol's petrol 95 at 1.659 €/l.
        val details = Fixtures.openDetails(stations[0], 10000, emptyMap())
        // 10 km at 6.5 L/100 km is 0.65 L, and 0.65 × 1.659 = 1.078, which is shown rounded to
        // 1.08.
        assertEquals("0.65L | 1.08€", details.binding.details.cost.text.toString())

        val rate = settings.click(R.string.pref_fuel_rate)
        // With nothing stored yet, the rate picker opens at 40.
        assertEquals(40, picker(R.id.numberPicker).value)
        picker(R.id.numberPicker).value = 55
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals("55 L", rate.summary)
        // The refuel size is read back through FuelPreferences instead of the raw preferences.
        assertEquals(55f, FuelPreferences.litresPerRefuel)

        val interval = settings.click(R.string.interval_key)
        picker(R.id.numberPicker).value = 15
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals("15 min", interval.summary)
        assertEquals(15, prefs.getInt(app.getString(R.string.interval_key), 0))
        // The stored values come back when the screen is built again.
        settings.onCreatePreferences(null, null)
        assertEquals("6.5 L/100km", settings.findPreference<Preference>(app.getString(R.string.pref_fuel_consumption))!!.summary)
        assertEquals("55 L", settings.findPreference<Preference>(app.getString(R.string.pref_fuel_rate))!!.summary)
    }

    @Test
    fun brandSelectionSavesAndRefiltersTheList() {
        val settings = openSettings()
        val brands = settings.click(R.string.pref_key_brands)
        // Advancing 100 ms lets the dialog's list lay out its rows. Only rows that are laid out
        // are children of the RecyclerView, and first throws if the brand is not among them.
        fun check(brand: String) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val list = findList(dialog.window!!.decorView as ViewGroup)!!
            (0 until list.childCount).map { list.getChildAt(it) as CheckBox }.first { it.text == brand }.performClick()
        }
        // Clear, tick one brand: only its stations stay.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        check("Repsol")
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(setOf("Repsol"), prefs.getStringSet(app.getString(R.string.pref_key_brands), null))
        assertEquals("Repsol", brands.summary)
        // The filter runs after the dialog closes; 2 of the 13 cached stations carry the ticked
        // brand.
        Fixtures.idleUntil { stations.size == 2 }
        assertEquals(listOf("Repsol", "Repsol"), stations.map { it.label })

        // Nothing ticked keeps every brand.
        settings.click(R.string.pref_key_brands)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        // An empty selection is shown as All brands, and the list goes back to all 13 stations.
        assertEquals("All brands", brands.summary)
        Fixtures.idleUntil { stations.size == 13 }
        assertEquals(13, stations.size)

        // "Select all" after a single pick does the same.
        settings.click(R.string.pref_key_brands)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        check("Cepsa")
        // The neutral button ticks every brand, replacing the single tick.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        // All 16 brand names are stored, yet the summary is the same as for an empty selection.
        assertEquals(16, prefs.getStringSet(app.getString(R.string.pref_key_brands), null)!!.size)
        assertEquals("All brands", brands.summary)
    }

    /**
     * Depth-first search of the dialog's view tree: a view that is a RecyclerView is returned as
     * it is, otherwise its children are searched in order; null if there is none.
     */
    private fun findList(group: ViewGroup): RecyclerView? = group as? RecyclerView
        ?: (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<ViewGroup>().firstNotNullOfOrNull { findList(it) }

    @Test
    fun discountsEntryOpensDiscountsAndItsResultReloadsPrices() {
        val settings = openSettings()
        settings.click(R.string.pref_discounts)
        // The discounts screen is never run; the test only hands a result back to the activity as
        // if it had been.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(DiscountActivity::class.java.name, started.intent.component!!.className)
        // Repsol at 1.659 €/l less 10 cts/l; a route still selected makes the reload offer the map.
        DiscountManager.saveDiscounts(app, listOf(Discount("Repsol", 10f, DiscountType.CtsPerLiter)))
        main.viewModel.selectedRoute = SelectedRoute(arrayOf())
        // An OK result carrying discountsUpdated true is what makes the fragment reload prices.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("discountsUpdated", true))
        assertTrue(Fixtures.idleUntil { stations[0].priceGasoline95E5 < 1.6f })
        // 10 cts/l is 0.10 €/l, so 1.659 becomes 1.559, which passes the 1.6 wait above.
        assertEquals(1.559f, stations[0].priceGasoline95E5, 0.0001f)
        assertEquals("Go to the map", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        // The dialog's positive button switches the bottom navigation to the map tab.
        assertEquals(R.id.map, main.binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun countrySwitchDownloadsReloadsAndClearsDiscountsAndBrands() {
        // A discount and a brand selection are seeded for Spain before the screen opens, so the
        // switch has something to clear.
        DiscountManager.saveDiscounts(app, listOf(Discount("Repsol", 10f, DiscountType.CtsPerLiter)))
        prefs.edit().putStringSet(app.getString(R.string.pref_key_brands), setOf("Cepsa")).commit()
        // use closes the server at the end of the block, even when an assertion fails.
        Fixtures.startPricesServer().use {
            val settings = openSettings()
            val fuelType = settings.findPreference<ListPreference>(app.getString(R.string.pref_fuel_type))!!
            // Spain offers 8 fuel types; after the switch Portugal offers 9.
            assertEquals(8, fuelType.entries.size)
            val country = settings.click(R.string.pref_country)
            // The country is picked by its position in Country.countries, which the dialog lists
            // in the same order.
            dialog.listView.performItemClick(null, Country.countries.indexOf(Country.Portugal), 0)
            // stationList is the downloaded list; stations is the filtered list, which is only 5
            // once the old brand filter is gone.
            assertTrue(Fixtures.idleUntil { main.viewModel.stationList.size == 5 })
            // Every Portuguese station: the Spanish brand selection went with the old country.
            assertTrue(Fixtures.idleUntil { stations.size == 5 })
            assertEquals("All brands", settings.findPreference<Preference>(app.getString(R.string.pref_key_brands))!!.summary)
            // Repsol at its own price: the discounts went with the old country.
            assertEquals(1.809f, stations.first { it.label == "Repsol" }.priceGasoline95E5, 0.0001f)
            assertEquals(Country.Portugal.name, country.summary)
            assertEquals(Country.Portugal.name, prefs.getString(app.getString(R.string.pref_country), null))
            assertTrue(DiscountManager.getSavedDiscounts(app).isEmpty())
            assertEquals(9, fuelType.entries.size)
            // And so after a restart.
            assertEquals(5, Fixtures.openMainScreen().viewModel.stationsLive.value!!.size)
        }
    }

    @Test
    fun failedDownloadOffersToContinueOnTheCurrentCountry() {
        val settings = openSettings()
        val country = settings.click(R.string.pref_country)
        // No server is running, so the download for Portugal fails.
        dialog.listView.performItemClick(null, Country.countries.indexOf(Country.Portugal), 0)
        // The failed download can show the warning before the click returns: the progress dialog is found by its title.
        val progress = ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>()
            .first { shadowOf(it).title.toString() == app.getString(R.string.country_fuel_switch) }
        // The failure swaps the progress dialog for a warning, so the test waits until the latest
        // dialog is no longer the progress dialog.
        assertTrue(Fixtures.idleUntil { ShadowAlertDialog.getLatestAlertDialog() != progress })
        assertFalse(progress.isShowing)
        val warning = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Continue anyway", warning.getButton(DialogInterface.BUTTON_POSITIVE).text)
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(warning.isShowing)
        // Continuing keeps Spain both in the summary and in the 13 cached stations.
        assertEquals(Country.Spain.name, country.summary)
        assertEquals(13, main.viewModel.stationList.size)
    }

    @Test
    fun fuelTypeChangesThePricesShown() {
        val settings = openSettings()
        val fuelType = settings.findPreference<ListPreference>(app.getString(R.string.pref_fuel_type))!!
        val petrol = main.viewModel.selectedFuelPrice!!.price
        settings.click(R.string.pref_fuel_type)
        // The entry is picked by its stored value rather than by its position, so reordering the
        // list leaves the test valid.
        dialog.listView.performItemClick(null, fuelType.findIndexOfValue("8"), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("8", prefs.getString(app.getString(R.string.pref_fuel_type), null))
        assertEquals("Diesel", fuelType.summary)
        // Only the direction of the change is checked, not the exact price.
        assertTrue(main.viewModel.selectedFuelPrice!!.price < petrol)
    }

    @Test
    fun privacyAndContactFireTheirIntents() {
        val settings = openSettings()
        settings.click(R.string.pref_privacy)
        assertEquals("https://privacy.example/policy.html", shadowOf(main).nextStartedActivity.data.toString())
        settings.click(R.string.pref_contact)
        val chooser = shadowOf(main).nextStartedActivity
        // The contact entry wraps its mail intent in a chooser, so the mailto address sits in the
        // chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("mailto:support@mail.example", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.data.toString())
        // No app takes it: a toast says so.
        shadowOf(app).checkActivities(true)
        settings.click(R.string.pref_contact)
        assertEquals(app.getString(R.string.no_mail_app), ShadowToast.getTextOfLatestToast())
    }
}
