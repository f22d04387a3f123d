package app.ui

import app.fuel.Country

/** The intro activity as its slides see it. */
interface IntroCallback {
    /** The country slide's pick. */
    fun onCountrySelected(country: Country)
}
