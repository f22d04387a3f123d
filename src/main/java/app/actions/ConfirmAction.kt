/*
 * Works as a no-argument callback: it casts preferenceHolder's second value to SettingsFragment,
 * then refreshes the fragment's preferences and after that their summaries.
 */
package app.actions

import app.common.ValuePair
import com.renterel.oblatec.ui.settings.SettingsFragment

/**
 * "Continue anyway" after a country's stations could not be downloaded: the settings stay on the
 * current country and data, and the screen shows them again.
 */
class ConfirmAction(
    private val settingsHolder: ValuePair,
    private val kind: Int,
    private val preferenceHolder: ValuePair,
) : () -> Unit {

    override fun invoke() {
        // A null or non-SettingsFragment second value makes this cast throw.
        val fragment = preferenceHolder.second as SettingsFragment
        fragment.updatePreferences()
        fragment.updateSummaries()
    }
}
