/*
 * load builds new AppComponents from the context and 18, passes them with the country to
 * fetchStations, and returns its result.
 */
package app.route

import android.content.Context
import app.fuel.Country
import app.settings.fuel.fetchStations
import components.AppComponents

/** Downloads a country's station data for the intro. */
class CountryDownload(private val context: Context) {
    suspend fun load(country: Country): Boolean = fetchStations(AppComponents(context, 18), country)
}
