package app.oblatec.listeners

import app.route.CountryFetch
import com.renterel.oblatec.SplashActivity
import components.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.UserSession

class SplashLoader(private val activity: SplashActivity) {
    suspend fun load(): Boolean {
        val components = AppComponents(activity, 18)
        val country = UserSession.getCountry(activity)
        // Runs CountryFetch for the stored country on the IO dispatcher and returns its Boolean
        // result.
        return withContext(Dispatchers.IO, CountryFetch(null, components, country))
    }
}
