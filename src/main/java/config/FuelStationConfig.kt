/*
 * Holds the per-country data behind two settings: the fuel-type choices for the ListPreference and
 * the brand lists for the brand filter. Both depend only on the country. A null or unlisted
 * country gets the default fuel list and no brand list.
 */
package config

import android.content.Context
import app.fuel.Country
import com.renterel.oblatec.R

/**
 * What each country sells: its fuel types, as label → fuel code (the codes FuelPreferences.fuelTypeOf
 * reads, kept as strings like the fuel-type preference), and its brand names.
 */
class FuelStationConfig @JvmOverloads constructor(private val context: Context, variant: Int = 0) {

    /** The fuel types offered for the country, in display order; countries without a list get Spain's. */
    fun fuelTypesFor(country: Country?): Map<String, String> {
        // Each pair is a label resource and a fuel code. Most codes are the same in every country,
        // for example diesel is 8 everywhere.
        val codes = when (country) {
            Country.Portugal -> listOf(R.string.fuel_gasoline_95 to 1, R.string.fuel_gasoline_98 to 4, R.string.fuel_diesel to 8,
                R.string.fuel_diesel_premium to 9, R.string.fuel_diesel_b to 10, R.string.fuel_biodiesel to 12,
                R.string.fuel_lpg to 13, R.string.fuel_cng to 14, R.string.fuel_lng to 15)
            // France lists gasoline 95 under code 20, while the other lists use 1.
            Country.France -> listOf(R.string.fuel_gasoline_95 to 20, R.string.fuel_gasoline_98 to 4, R.string.fuel_diesel to 8,
                R.string.fuel_lpg to 13)
            Country.Italy -> listOf(R.string.fuel_gasoline_95 to 1, R.string.fuel_gasoline_98 to 4, R.string.fuel_diesel to 8,
                R.string.fuel_lpg to 13, R.string.fuel_diesel_premium to 9, R.string.fuel_gasoline_95_premium to 3,
                R.string.fuel_cng to 14, R.string.fuel_hvo to 16, R.string.fuel_adblue to 17, R.string.fuel_lng to 15)
            else -> listOf(R.string.fuel_gasoline_95 to 1, R.string.fuel_gasoline_98 to 4, R.string.fuel_diesel to 8,
                R.string.fuel_diesel_premium to 9, R.string.fuel_diesel_b to 10, R.string.fuel_biodiesel to 12,
                R.string.fuel_lpg to 13, R.string.fuel_cng to 14)
        }
        // Labels are resolved now, so the keys follow the current locale, and codes become strings
        // to match the preference's stored values. Portugal's first entry becomes (gasoline 95
        // label, "1"). A repeated label would keep only its last code.
        return codes.associate { (label, code) -> context.getString(label) to code.toString() }
    }

    /** The brand names of the country (the brand filter's lists), or null for a country without one. */
    fun getBrandNames(country: Country?): List<String>? = when (country) {
        // This order is the order of the brand dialog and of the summary's joined names.
        Country.Portugal -> listOf("Galp", "Repsol", "BP", "Cepsa", "PRIO", "Auchan", "Intermarché", "Shell", "TotalEnergies", "Eni", "Q8", "Jet Oil", "Leclerc", "Oz Energia", "Alves Bandeira", "Freitas", "Gestroil", "Pingo doce")
        Country.Spain -> listOf("Repsol", "Cepsa", "BP", "Galp", "Shell", "Alcampo", "Carrefour", "Petroprix", "Plenoil", "Ballenoil", "Disa", "Avia", "Q8", "Redexis", "Eroski")
        Country.France -> listOf("Intermarché", "TotalEnergies", "Carrefour", "Leclerc", "Avia", "Super U", "Shell", "Esso", "BP", "Casino", "Auchan", "Dyneff", "AS 24", "Agip")
        Country.Italy -> listOf("Eni", "Api-Ip", "Q8", "Esso", "Tamoil", "Shell", "Europam", "Energas", "TotalEnergies", "Repsol", "Petrolifera Adriatica", "Retitalia", "Enercoop")
        else -> null
    }
}
