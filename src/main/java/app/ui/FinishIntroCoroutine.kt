/*
 * Loads the activity's selected country off the main thread, then dismisses the dialog and
 * finishes the intro; FinishIntro exposes the same sequence as a suspend block that ignores its
 * scope.
 */
package app.ui

import androidx.fragment.app.Fragment
import com.renterel.oblatec.ui.intro.IntroActivity
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the country data, then closes the dialog and finishes the intro. */
suspend fun finishIntroCoroutine(dialog : AlertDialog, activity: IntroActivity, fragment: Fragment) {
    withContext(Dispatchers.IO) {
        countryLoadCoroutine(activity)
    }
    // Reached only after the load returns, whatever its Boolean result, so a failed load still
    // finishes the intro.
    dialog.dismiss()
    activity.onDonePressed(fragment)
}

/** finishIntroCoroutine as a launch block. */
class FinishIntro(
    private val dialog: AlertDialog,
    private val activity: IntroActivity,
    private val fragment: Fragment,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = finishIntroCoroutine(dialog, activity, fragment)
}
