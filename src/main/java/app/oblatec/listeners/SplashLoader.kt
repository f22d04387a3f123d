/*
 * Decides at start-up whether the stored fuel data for the user's country is fresh enough. If it
 * is not, a download for that country runs on the IO dispatcher, and its result is returned as the
 * success flag.
 */
package app.oblatec.listeners

import app.route.CountryFetch
import com.renterel.oblatec.SplashActivity
import com.renterel.oblatec.ui.settings.loadFuelPreferences
import components.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.FuelPreferences
import session.UserSession

class SplashLoader(private val activity: SplashActivity) {
    suspend fun load(): Boolean {
        val components = AppComponents(activity, 18)
        val country = UserSession.getCountry(activity)
        // Data younger than the update interval is used as it is, without a download.
        loadFuelPreferences(activity)
        val lastUpdate = components.fuelCache.getLastUpdate(country)
        // interval is multiplied by 60,000 so it can be compared in milliseconds: an interval of
        // 30 keeps data that is under 1,800,000 ms old.
        if (lastUpdate != null && System.currentTimeMillis() - lastUpdate.time < FuelPreferences.interval * 60_000L) return true
        return withContext(Dispatchers.IO, CountryFetch(null, components, country))
    }
}
