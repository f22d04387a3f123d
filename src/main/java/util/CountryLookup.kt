package util

import app.fuel.Country

/** Country lookups for the intro. */
object CountryLookup {
    /** The country of an ISO 3166 code such as "ES", or null for one the app does not list. */
    fun countryFromCode(code: String): Country? = Country.values().firstOrNull { it.code == code }

    /** The country the intro shows when the SIM gives none. */
    fun defaultCountry(): Country = Country.Spain
}
