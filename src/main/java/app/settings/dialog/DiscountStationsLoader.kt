/*
 * Takes the settings fragment's stations, filters them down to those with a discount, then hands
 * the result to loadStations on the main thread.
 */
package app.settings.dialog

import android.location.Location
import com.renterel.oblatec.ui.discount.DiscountManager
import com.renterel.oblatec.ui.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DiscountStationsLoader(
    private val fragment: SettingsFragment,
    private val location: Location?,
) {

    suspend fun load() {
        // Without a station list nothing is filtered or shown.
        val stations = fragment.stationsHolder().stationList ?: return
        val filter = DiscountManager.getFilteredFuelStationsWithDiscount(fragment.requireContext(), stations)
        withContext(Dispatchers.Main) {
            loadStations(fragment, filter, location)
        }
    }
}
