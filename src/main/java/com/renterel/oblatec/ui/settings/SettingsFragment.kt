/*
 * Settings are kept in the default SharedPreferences and copied into the FuelPreferences singleton
 * by loadFuelPreferences. onCreatePreferences inflates the preference XML and copies the stored
 * consumption, rate and interval into fields. It then attaches click handlers, fills the fuel-type
 * choices from the current country, and only after that sets the summaries. The dialog and click
 * listeners receive this fragment itself, so its public methods are what they can call back into.
 * Station reloads go through DiscountStationsLoader in the view's lifecycle scope, using the last
 * user location held by the FuelPricesViewModel.
 */
package com.renterel.oblatec.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.SelectionAdapter
import app.common.ValuePair
import app.fuel.Country
import app.oblatec.listeners.ActionClickListener
import app.route.FuelPricesViewModel
import app.settings.dialog.ActivityStoreLambda
import app.settings.dialog.ClearAndAddClickListener
import app.settings.dialog.DiscountStationsLoader
import app.settings.dialog.SaveSelectionDialogListener
import app.settings.dialog.SettingsActionListener
import app.ui.DialogClickListener
import app.ui.DialogDismissListener
import com.renterel.oblatec.R
import config.FuelStationConfig
import kotlinx.coroutines.launch
import preferences.FuelPreferences
import session.UserSession

/** Default consumption in L/100 km, litres per refuel and update interval in minutes. */
private const val DEFAULT_CONSUMPTION = 6.0f
/**
 * loadFuelPreferences and the fragment's fields share these fallbacks, so both show the same value
 * for a key that was never written.
 */
private const val DEFAULT_FUEL_RATE = 40
private const val DEFAULT_INTERVAL = 30

/** Reads the stored fuel settings into FuelPreferences, which every priced screen reads. */
fun loadFuelPreferences(context: Context) {
    // This is the default store, the same one the preference screen writes to because it never
    // picks another name.
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    // ListPreference saves its value as a string, so it is parsed here. A missing or non-numeric
    // value falls back to code 1: "8" gives 8, while null or "x" gives 1.
    FuelPreferences.selectedFuelType = FuelPreferences.fuelTypeOf(
        prefs.getString(context.getString(R.string.pref_fuel_type), null)?.toIntOrNull() ?: 1)
    FuelPreferences.consumption = prefs.getFloat(context.getString(R.string.pref_fuel_consumption), DEFAULT_CONSUMPTION)
    // The rate is stored as an Int and widened here, so 40 becomes 40.0f.
    FuelPreferences.litresPerRefuel = prefs.getInt(context.getString(R.string.pref_fuel_rate), DEFAULT_FUEL_RATE).toFloat()
    FuelPreferences.interval = prefs.getInt(context.getString(R.string.interval_key), DEFAULT_INTERVAL)
    // This is null when no brand set was ever saved. The list order follows the set's iteration
    // order, not the brand order.
    FuelPreferences.selectedBrands = prefs.getStringSet(context.getString(R.string.pref_key_brands), null)?.toList()
}

/**
 * The settings tab: vehicle (consumption, litres per refuel, fuel type), stations (country,
 * update interval, brands, discounts), map and about entries.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    /** Consumption in L/100 km, as the consumption dialog shows and saves it. */
    @JvmField
    var consumption = DEFAULT_CONSUMPTION

    /** Litres per refuel, as the fuel-rate picker shows and saves it. */
    @JvmField
    var fuelRate = DEFAULT_FUEL_RATE

    /** The update interval in minutes, as the interval picker shows and saves it. */
    @JvmField
    var interval = DEFAULT_INTERVAL

    /**
     * One ActivityStoreLambda class serves as all three suppliers, and its kind picks which one.
     * The unchecked casts only hold if kinds 0, 1 and 2 return a ViewModelStore, CreationExtras
     * and a Factory in that order. The view model is created on first access.
     */
    @Suppress("UNCHECKED_CAST")
    val pricesViewModel: FuelPricesViewModel by createViewModelLazy(
        FuelPricesViewModel::class,
        ActivityStoreLambda(this, 0) as () -> ViewModelStore,
        ActivityStoreLambda(this, 1) as () -> CreationExtras,
        ActivityStoreLambda(this, 2) as () -> ViewModelProvider.Factory,
    )

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // The fields are set from the store here so that each picker opens on the saved value;
        // before this they hold the defaults.
        val prefs = preferenceManager.sharedPreferences!!
        consumption = prefs.getFloat(getString(R.string.pref_fuel_consumption), DEFAULT_CONSUMPTION)
        fuelRate = prefs.getInt(getString(R.string.pref_fuel_rate), DEFAULT_FUEL_RATE)
        interval = prefs.getInt(getString(R.string.interval_key), DEFAULT_INTERVAL)

        // Each kind 0 to 4 tells one SettingsActionListener class which action to run for its key.
        onClick(R.string.pref_fuel_consumption, SettingsActionListener(this, 0))
        onClick(R.string.pref_fuel_rate, SettingsActionListener(this, 1))
        onClick(R.string.pref_discounts, SettingsActionListener(this, 2))
        onClick(R.string.pref_privacy, SettingsActionListener(this, 3))
        onClick(R.string.pref_contact, SettingsActionListener(this, 4))
        // Returning true marks the click as handled.
        onClick(R.string.interval_key) { showIntervalPicker(); true }
        onClick(R.string.pref_key_brands) { showBrandSelection(it); true }
        onClick(R.string.pref_country) { showCountries(it); true }
        // FuelPreferences is updated at once. applyFuelType is posted because the listener runs
        // before the ListPreference stores the new value, so its entry would still show the old
        // choice. Returning true lets the value be saved. With no view, nothing is posted.
        findPreference<ListPreference>(getString(R.string.pref_fuel_type))?.setOnPreferenceChangeListener { _, value ->
            FuelPreferences.selectedFuelType = FuelPreferences.fuelTypeOf(value.toString().toInt())
            view?.post { applyFuelType() }
            true
        }
        // The country runs first so that the fuel-type summary in updateSummaries reads its entry
        // from that country's list.
        applyCountry(UserSession.getCountry(requireContext()))
        updateSummaries()
    }

    /**
     * A key with no matching preference is skipped silently.
     */
    private fun onClick(key: Int, listener: Preference.OnPreferenceClickListener) {
        findPreference<Preference>(getString(key))?.onPreferenceClickListener = listener
    }

    /** The update interval in minutes, 1 to 120; OK is app.ui.DialogClickListener kind 1. */
    private fun showIntervalPicker() {
        // The view is inflated with a null parent because the dialog supplies its own container.
        val view = layoutInflater.inflate(R.layout.dialog_number_picker, null)
        val picker = view.findViewById<NumberPicker>(R.id.numberPicker)
        // The picker spans 1 to 120 minutes and opens on the interval field, which is 30 when
        // nothing is stored.
        picker.minValue = 1
        picker.maxValue = 120
        picker.value = interval
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.pref_title_interval)
            .setView(view)
            .setPositiveButton(android.R.string.ok, DialogClickListener(this, 1, picker))
            .setNegativeButton(android.R.string.cancel, DialogDismissListener(1))
            .show()
    }

    /** The brands of the country with an "all brands" option; nothing checked keeps them all. */
    private fun showBrandSelection(preference: Preference) {
        val prefs = preferenceManager.sharedPreferences!!
        val all = brandOptions()
        // With nothing saved, every option counts as selected, including the "all brands" entry.
        // The HashSet is a mutable copy, since the set getStringSet returns must not be modified.
        // The adapter, the OK listener and both extra buttons share this one copy.
        val selected = HashSet(prefs.getStringSet(getString(R.string.pref_key_brands), null) ?: all)
        val adapter = SelectionAdapter(all, selected)
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The neutral and negative buttons get null here because getButton only returns buttons
        // after show(). Their real listeners are attached below.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.pref_title_brands)
            .setView(list)
            .setPositiveButton(android.R.string.ok, SaveSelectionDialogListener(selected, all, prefs, this, preference))
            .setNeutralButton(R.string.select_all, null)
            .setNegativeButton(R.string.clear_selection, null)
            .show()
        // These two change the selection and keep the dialog open.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(ClearAndAddClickListener(selected, all, adapter))
        // Kind 2 chooses what ActionClickListener does to the shared set before the adapter
        // refreshes.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(ActionClickListener(selected, 2, adapter))
    }

    /**
     * The "all brands" label is always appended last. Spain gives 15 names plus it, 16 options,
     * and a country with no brand list gives only that one option.
     */
    private fun brandOptions(): List<String> =
        (FuelStationConfig(requireContext()).getBrandNames(UserSession.getCountry(requireContext())) ?: emptyList()) +
            getString(R.string.option_all_brands)

    /** Picking a country downloads its stations and switches to it (app.ui.DialogClickListener kind 2). */
    private fun showCountries(preference: Preference) {
        // The names follow the order of Country.countries.
        val names = Country.countries.map { it.name }.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.pref_title_country)
            .setItems(names, DialogClickListener(ValuePair(requireActivity(), pricesViewModel), 2, ValuePair(preference, this)))
            .show()
    }

    /** The full station list the brand filter and the discounts are applied to. */
    fun stationsHolder(): FuelPricesViewModel = pricesViewModel

    /** "All brands" when every option is selected, else the selected names. */
    fun updateSelectionSummary(preference: Preference, selection: Set<*>, all: List<*>) {
        // For all = [Repsol, Cepsa, All brands], the selection {Cepsa, Repsol} lacks "All brands",
        // so the summary is "Repsol, Cepsa" in option order. An empty selection gives an empty
        // summary.
        preference.summary = if (selection.containsAll(all)) getString(R.string.option_all_brands)
        else all.filter { it in selection }.joinToString(", ")
    }

    /** Reads the stored settings again and re-applies the brand filter and discounts to the stations. */
    fun updatePreferences() {
        // The store is read first so that FuelPreferences already holds the saved values when the
        // loader starts.
        loadFuelPreferences(requireContext())
        reloadStations()
    }

    fun updateSummaries() {
        val prefs = preferenceManager.sharedPreferences!!
        // Summaries show the fields, not the store, so a dialog must update its field before
        // calling this. For example 6.0 becomes "6.0 L/100km".
        findPreference<Preference>(getString(R.string.pref_fuel_consumption))?.summary = "$consumption L/100km"
        findPreference<Preference>(getString(R.string.pref_fuel_rate))?.summary = "$fuelRate L"
        findPreference<Preference>(getString(R.string.interval_key))?.summary = "$interval ${getString(R.string.min)}"
        // With no country, the summary is cleared to null.
        findPreference<Preference>(getString(R.string.pref_country))?.summary = UserSession.getCountry(requireContext())?.name
        findPreference<Preference>(getString(R.string.pref_key_brands))?.let {
            val all = brandOptions()
            // With no saved set, every option counts as selected, so the summary reads "all
            // brands".
            updateSelectionSummary(it, prefs.getStringSet(getString(R.string.pref_key_brands), null) ?: all.toSet(), all)
        }
        // The entry is null, and so is the summary, when the stored value is not among the current
        // country's choices.
        findPreference<ListPreference>(getString(R.string.pref_fuel_type))?.let { it.summary = it.entry }
    }

    /** The fuel types the country sells become the fuel-type choices. */
    fun applyCountry(country: Country?) {
        // The map keeps the config's display order because associate builds a LinkedHashMap. The
        // keys become the labels and the values the stored codes.
        val fuelTypes = FuelStationConfig(requireContext()).fuelTypesFor(country)
        findPreference<ListPreference>(getString(R.string.pref_fuel_type))?.apply {
            entries = fuelTypes.keys.toTypedArray()
            entryValues = fuelTypes.values.toTypedArray()
        }
    }

    /** Shows the chosen fuel type and prices the stations for it. */
    fun applyFuelType() {
        // Without the fuel-type preference, nothing is updated.
        val fuelType = findPreference<ListPreference>(getString(R.string.pref_fuel_type)) ?: return
        fuelType.summary = fuelType.entry
        // This uses the last known location, which may still be null.
        pricesViewModel.updatePricesForLocation(pricesViewModel.userLocationLive.value)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 with RESULT_OK and discountsUpdated=true reloads the stations. Null
        // data or a missing extra counts as false.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data?.getBooleanExtra("discountsUpdated", false) == true) {
            reloadStations()
        }
    }

    private fun reloadStations() {
        // Nothing launches while no view exists, and the coroutine is cancelled when the view is
        // destroyed.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
            DiscountStationsLoader(this@SettingsFragment, pricesViewModel.userLocationLive.value).load()
        }
    }
}
