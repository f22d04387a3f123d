/*
 * Applies a country picked in the settings. The station data is downloaded on the IO dispatcher;
 * on failure the picker dialog closes and a warning offers a way to go on through ConfirmAction.
 * On success the country is stored, the view model is refilled from the cache and re-priced, and
 * the settings screen's discounts, threshold, summaries, brands and fuel type are reset for it.
 * settingsHolder carries the Context and the FuelPricesViewModel, preferenceHolder the country
 * Preference and its SettingsFragment, and both are cast wherever they are read.
 */
package app.settings.fuel

import android.app.AlertDialog
import android.content.Context
import android.location.Location
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.actions.ConfirmAction
import app.oblatec.listeners.FuelCache
import app.common.ValuePair
import app.fuel.Country
import preferences.FuelPreferences
import app.route.FuelPricesViewModel
import app.settings.dialog.SettingsDialogListener
import androidx.preference.PreferenceManager
import session.UserSession
import com.renterel.oblatec.R
import com.renterel.oblatec.ui.discount.DiscountManager
import com.renterel.oblatec.ui.settings.SettingsFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The holders are only read; if their slots hold other types than the casts below expect, the cast
 * throws ClassCastException at that point.
 */
internal class CountryChangeHandler(
    private val settingsHolder: ValuePair,
    private val country: Country,
    private val dialog: AlertDialog,
    private val preferenceHolder: ValuePair,
) : suspend (CoroutineScope) -> Unit {

    /** As a launch block, which runs handle(); the completion is the launch's own. */
    constructor(settingsHolder: ValuePair, country: Country, dialog: AlertDialog, preferenceHolder: ValuePair, completion: Continuation<*>?) :
        this(settingsHolder, country, dialog, preferenceHolder)

    override suspend fun invoke(scope: CoroutineScope) = handle()

    suspend fun handle() {
        // The result is cast to Boolean, so load must yield a Boolean at run time or the cast
        // throws.
        val downloaded = withContext(Dispatchers.IO) {
            FuelStationsLoader(settingsHolder, country).load()
        } as Boolean
        // On failure the method returns before anything is saved, so the stored country, the view
        // model's stations and the preferences stay as they were.
        if (!downloaded) {
            dialog.dismiss()
            val confirmation = ConfirmAction(settingsHolder, 3, preferenceHolder)
            val context = settingsHolder.first as Context
            // Only the positive button carries an action; closing the warning in any other way
            // runs nothing further.
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.warning_no_stations_for_fuel_type))
                .setMessage(context.getString(R.string.warning_select_fuel_type_message))
                .setPositiveButton(
                    context.getString(R.string.continue_anyway),
                    SettingsDialogListener(1, confirmation),
                )
                .show()
            return
        }

        val context = settingsHolder.first as Context
        // The country is saved first, because the cache load below reads it back through
        // UserSession.getCountry.
        Country.saveUserCountry(context, country)
        val viewModel = settingsHolder.second as FuelPricesViewModel
        viewModel.needsReset = true
        val loadedStations = FuelCache(context, 0).loadStations(UserSession.getCountry(context))
        // This is assigned even when null, so the previous country's stations are not kept.
        viewModel.stationList = loadedStations
        // With no cached stations for the new country, stationList becomes null while stationsLive
        // keeps its previous value.
        if (loadedStations != null) {
            viewModel.stationsLive.value = loadedStations
            if (viewModel.userLocationLive.value != null) {
                viewModel.updatePricesForLocation(viewModel.userLocationLive.value as Location?)
            }
            viewModel.stationsLive.value = loadedStations
        }

        // This runs whether or not stations loaded.
        viewModel.updatePricesForLocation(viewModel.userLocationLive.value as Location?)
        // The picker dialog closes only after the view model has been refilled and re-priced.
        dialog.dismiss()
        // These casts need preferenceHolder's first slot to be the country Preference and its
        // second the SettingsFragment.
        val pref = preferenceHolder.first as Preference
        val preferenceFragment = preferenceHolder.second as SettingsFragment
        pref.summary = country.name
        // Stored discounts are cleared on every successful country change, before the preferences
        // are refreshed.
        DiscountManager.clearDiscounts(preferenceFragment.requireContext())

        val preferences = PreferenceManager.getDefaultSharedPreferences(preferenceFragment.requireContext())
        // Removing the key makes later reads of the threshold fall back to their default.
        preferences.edit().remove(preferenceFragment.getString(R.string.pref_discount_threshold)).apply()

        // The refresh runs after the threshold key is removed, so it sees the key as absent.
        preferenceFragment.updatePreferences()
        preferenceFragment.updateSummaries()

        // With no fuel-type preference on screen fuelPricePref is null, its value prints as
        // "null", and the France remap is skipped.
        val fuelPricePref = preferenceFragment.findPreference<ListPreference>(preferenceFragment.getString(R.string.pref_fuel_type))
        // In France fuel type 1 is replaced by fuel type 20
        if (country == Country.France && fuelPricePref?.value.toString() == 1.toString()) {
            // The widget value, summary and stored preference are all set, so they stay
            // consistent.
            fuelPricePref?.value = 20.toString()
            fuelPricePref?.summary = preferenceFragment.getString(R.string.fuel_type_gasolina95e5)
            preferences.edit()
                .putString(preferenceFragment.getString(R.string.pref_fuel_type), 20.toString())
                .apply()
        }
        // applyCountry runs only once the fuel-type value and summary are final for the new
        // country.
        preferenceFragment.applyCountry(country)
        // Brand choices never carry over from one country to the next.
        FuelPreferences.selectedBrands = emptyList()
        // This reads after the France remap, so it sees 20 there. The preference must hold an
        // integer string, or toInt throws.
        FuelPreferences.selectedFuelType = FuelPreferences.fuelTypeOf(fuelPricePref?.value.toString().toInt())
        // applyFuelType runs after selectedFuelType is set, so it sees the remapped value.
        preferenceFragment.applyFuelType()
    }
}
