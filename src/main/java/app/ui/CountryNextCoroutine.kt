/*
 * Runs the country load step on the IO dispatcher and discards its Boolean result.
 */
package app.ui

import com.renterel.oblatec.ui.intro.IntroActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun countryNextCoroutine(activity: IntroActivity) {
    withContext(Dispatchers.IO) {
        countryLoadStepCoroutine(activity)
    }
}
