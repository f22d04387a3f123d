package app.ui

import app.route.CountryDownload
import com.renterel.oblatec.ui.intro.IntroActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the data of the activity's selected country on the IO dispatcher. */
suspend fun countryLoadStepCoroutine(activity : IntroActivity): Boolean {
    val route = CountryDownload(activity)
    // Precondition: the activity's country must be set, or !! throws NullPointerException.
    val country = activity.country!!
    // route.load runs on the IO dispatcher, and its Boolean result is returned.
    return withContext(Dispatchers.IO) {
        route.load(country)
    }
}
