package app.ui

import androidx.fragment.app.Fragment
import com.renterel.oblatec.ui.intro.IntroActivity
import g.i_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the country data, then closes the dialog and finishes the intro. */
suspend fun finishIntroCoroutine(dialog : i_2, activity: IntroActivity, fragment: Fragment) {
    // The Boolean load result is discarded, so the intro finishes whether or not loading
    // succeeded.
    withContext(Dispatchers.IO) {
        countryLoadCoroutine(activity)
    }
    // This runs only after the load above has returned, back on the caller's context.
    dialog.dismiss()
    activity.onDonePressed(fragment)
}
