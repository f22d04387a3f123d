/*
 * Stores discounts and applies them to fuel station lists. Discounts live as one JSON array under
 * "discounts" in the "DiscountPreferences" preferences, and each read parses them again. A
 * discount is matched to a station by comparing the station label with stationName, ignoring case;
 * the first match in saved order wins. getFilteredFuelStationsWithDiscount is the combined path:
 * it first narrows the stations by the brands selected in FuelPreferences, then lowers the prices
 * of those that match a saved discount.
 */
package com.renterel.oblatec.ui.discount

import androidx.preference.PreferenceManager
import session.UserSession

import preferences.FuelPreferences

import app.fuel.Country
import app.fuel.FuelStation
import app.fuel.FuelType
import app.fuel.copy

import android.content.Context

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.renterel.oblatec.R

@Keep
object DiscountManager {
    /**
     * apply() writes in the background, but a read made right after it through the same
     * preferences object already sees the new value.
     */
    fun saveDiscounts(context: Context, discounts: List<Discount>) {
        val sharedPreferences = context.getSharedPreferences("DiscountPreferences", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val gson = Gson()
        val json = gson.toJson(discounts)
        editor.putString("discounts", json)
        editor.apply()
    }

    /**
     * Nothing saved yet yields the "[]" default and so an empty list. The TypeToken keeps the
     * element type Discount, so Gson does not produce generic maps.
     */
    fun getSavedDiscounts(context: Context): List<Discount> {
        val sharedPreferences = context.getSharedPreferences("DiscountPreferences", Context.MODE_PRIVATE)
        val gson = Gson()
        val json = sharedPreferences.getString("discounts", "[]")
        val type = object : TypeToken<List<Discount>>() {}.type
        return gson.fromJson(json, type)
    }

    /**
     * Clears every key in the "DiscountPreferences" file, not only "discounts".
     */
    fun clearDiscounts(context: Context) {
        val sharedPreferences = context.getSharedPreferences("DiscountPreferences", Context.MODE_PRIVATE)
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Returns null when no saved stationName equals the label, ignoring case.
     */
    fun getDiscountForStation(context: Context, fuelStation: FuelStation): Discount? {
        val savedDiscounts = getSavedDiscounts(context)
        return savedDiscounts.find { fuelStation.label.equals(it.stationName, ignoreCase = true) }
    }

    /**
     * A null price stays null. CtsPerLiter subtracts value/100, so a price of 1.70 with value 5
     * becomes 1.65. Percentage subtracts price*value/100, so 1.70 with value 10 gives 17.0/100 =
     * 0.17 off, which is 1.53. No lower bound is applied to the result.
     */
    fun applyDiscount(originalPrice: Float?, discount: Discount): Float? {
        return originalPrice?.let {
            val discountValue = when (discount.discountType) {
                DiscountType.CtsPerLiter -> discount.value
                DiscountType.Percentage -> it * discount.value
            }
            it - (discountValue / 100)
        }
    }


    /**
     * Saved discounts are read once for the whole list. Stations without a match are returned as
     * the same instance. A matched station gets a copy with each of the thirteen listed prices
     * passed through applyDiscount, so a missing price stays missing.
     */
    fun applyDiscountsToFuelStations(context: Context, fuelStations: List<FuelStation>): List<FuelStation> {
        val savedDiscounts = getSavedDiscounts(context)
        return fuelStations
            .map { fuelStation ->
                val discount = savedDiscounts.find {
                        fuelStation.label.equals(it.stationName, ignoreCase = true) }
                discount?.let {
                    fuelStation.copy(
                        priceGasoline95E5 = applyDiscount(fuelStation.priceGasoline95E5, it),
                        priceGasoline95E10 = applyDiscount(fuelStation.priceGasoline95E10, it),
                        priceGasoline95E5Premium = applyDiscount(fuelStation.priceGasoline95E5Premium, it),
                        priceGasoline98E5 = applyDiscount(fuelStation.priceGasoline98E5, it),
                        priceGasoline98E10 = applyDiscount(fuelStation.priceGasoline98E10, it),
                        priceGasoilA = applyDiscount(fuelStation.priceGasoilA, it),
                        priceGasoilPremium = applyDiscount(fuelStation.priceGasoilPremium, it),
                        priceGasoilB = applyDiscount(fuelStation.priceGasoilB, it),
                        priceGasoilC = applyDiscount(fuelStation.priceGasoilC, it),
                        priceBiodiesel = applyDiscount(fuelStation.priceBiodiesel, it),
                        priceLPG = applyDiscount(fuelStation.priceLPG, it),
                        priceCNG = applyDiscount(fuelStation.priceCNG, it),
                        priceLNG = applyDiscount(fuelStation.priceLNG, it)
                    )
                } ?: fuelStation
            }
    }


    /**
     * Returns the input unchanged when no brand is selected, or when the stored brand set has as
     * many entries as the country's brands plus the all-brands option. Otherwise it keeps stations
     * whose label matches a selected brand. When the all-brands option is selected, it also
     * appends stations whose label matches none of the country's brands.
     */
    fun getFilteredFuelStations(context: Context, fuelStations: List<FuelStation>): List<FuelStation> {
        val selectedBrands = FuelPreferences.selectedBrands

        if (selectedBrands != null && selectedBrands.isNotEmpty()) {

            // The stored set is read from the default preferences under pref_key_brands, separate
            // from the selectedBrands in FuelPreferences.
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            val storedBrands = preferences.getStringSet(context.getString(R.string.pref_key_brands), emptySet())
            val brandsByCountry = mapOf(
                Country.Portugal to listOf("Galp","Repsol","BP","Cepsa","PRIO","Auchan","Intermarché","Shell","TotalEnergies","Eni","Q8","Jet Oil","Leclerc","Oz Energia","Alves Bandeira","Freitas","Gestroil","Pingo doce"),
                Country.Spain to listOf("Repsol", "Cepsa", "BP", "Galp", "Shell", "Alcampo", "Carrefour", "Petroprix", "Plenoil", "Ballenoil", "Disa", "Avia", "Q8", "Redexis","Eroski"),
                Country.France to listOf("Intermarché","TotalEnergies", "Carrefour", "Leclerc", "Avia", "Super U", "Shell", "Esso", "BP", "Casino", "Auchan", "Dyneff", "AS 24", "Agip"),
                Country.Italy to listOf("Eni", "Api-Ip", "Q8", "Esso", "Tamoil", "Shell", "Europam", "Energas", "TotalEnergies", "Repsol", "Petrolifera Adriatica", "Retitalia", "Enercoop")
            )
            val fuelTypesByCountry = mapOf(
                Country.Portugal to mapOf(
                    context.getString(R.string.fuel_gasoline_95) to FuelType.GASOLINE95_E5,
                    context.getString(R.string.fuel_gasoline_98) to FuelType.GASOLINE98_E5,
                    context.getString(R.string.fuel_diesel) to FuelType.GASOIL_A,
                    context.getString(R.string.fuel_diesel_premium) to FuelType.GASOIL_PREMIUM,
                    context.getString(R.string.fuel_diesel_b) to FuelType.GASOIL_B,
                    context.getString(R.string.fuel_biodiesel) to FuelType.BIODIESEL,
                    context.getString(R.string.fuel_lpg) to FuelType.LPG,
                    context.getString(R.string.fuel_cng) to FuelType.CNG,
                    context.getString(R.string.fuel_lng) to FuelType.LNG
                ),
                Country.Spain to mapOf(
                    context.getString(R.string.fuel_gasoline_95) to FuelType.GASOLINE95_E5,
                    context.getString(R.string.fuel_gasoline_98) to FuelType.GASOLINE98_E5,
                    context.getString(R.string.fuel_diesel) to FuelType.GASOIL_A,
                    context.getString(R.string.fuel_diesel_premium) to FuelType.GASOIL_PREMIUM,
                    context.getString(R.string.fuel_diesel_b) to FuelType.GASOIL_B,
                    context.getString(R.string.fuel_biodiesel) to FuelType.BIODIESEL,
                    context.getString(R.string.fuel_lpg) to FuelType.LPG,
                    context.getString(R.string.fuel_cng) to FuelType.CNG
                ),
                Country.France to mapOf(
                    context.getString(R.string.fuel_gasoline_95) to FuelType.GASOLINE95,
                    context.getString(R.string.fuel_gasoline_98) to FuelType.GASOLINE98_E5,
                    context.getString(R.string.fuel_diesel) to FuelType.GASOIL_A,
                    context.getString(R.string.fuel_lpg) to FuelType.LPG
                ),
                Country.Italy to mapOf(
                    context.getString(R.string.fuel_gasoline_95) to FuelType.GASOLINE95_E5,
                    context.getString(R.string.fuel_gasoline_98) to FuelType.GASOLINE98_E5,
                    context.getString(R.string.fuel_diesel) to FuelType.GASOIL_A,
                    context.getString(R.string.fuel_lpg) to FuelType.LPG,
                    context.getString(R.string.fuel_diesel_premium) to FuelType.GASOIL_PREMIUM,
                    context.getString(R.string.fuel_gasoline_95_premium) to FuelType.GASOLINE95_E5_PREMIUM,
                    context.getString(R.string.fuel_cng) to FuelType.CNG,
                    context.getString(R.string.fuel_hvo) to FuelType.HVO,
                    context.getString(R.string.fuel_adblue) to FuelType.ADBLUE,
                    context.getString(R.string.fuel_lng) to FuelType.LNG
                )
            )

            // Brands of the current country plus the "all brands" option
            val countryBrands = brandsByCountry[UserSession.getCountry(context)]
                ?.plus(context.getString(R.string.option_all_brands))!!
            // Only the sizes are compared, not the contents. For Spain, 15 brands plus the
            // all-brands option make 16, so a stored set of 16 entries returns the full list. The
            // !! above means only the four mapped countries can reach this line without throwing.
            if (storedBrands != null && countryBrands.size == storedBrands.size) {
                return fuelStations
            }

            val allBrandsSelected = selectedBrands.contains(context.getString(R.string.option_all_brands))
            // Stations keep their input order within this group. Stations added by the all-brands
            // step come after all of them.
            var filteredFuelStations = fuelStations.filter { fuelStation ->
                selectedBrands.any { brand ->
                    fuelStation.label.equals(brand, ignoreCase = true)
                }
            }
            if (allBrandsSelected) {
                // "All brands" also keeps stations whose brand is not listed for the country
                filteredFuelStations = filteredFuelStations + fuelStations.filter { station ->
                    countryBrands.none { brand ->
                        station.label.equals(brand, ignoreCase = true)
                    }
                }
            }

            return filteredFuelStations
        } else {
            return fuelStations
        }
    }


    /**
     * Filtering runs before discounting, so discounts are computed only for the stations that are
     * kept.
     */
    fun getFilteredFuelStationsWithDiscount(context: Context, fuelStations: List<FuelStation>): List<FuelStation> {
        return applyDiscountsToFuelStations(context, getFilteredFuelStations(context, fuelStations))
    }

}
