/*
 * Runs the StationsLoadContinuation body directly on the caller's thread, with a null completion
 * and Unit as the resumed result.
 */
package app.settings.dialog

import android.location.Location
import app.fuel.FuelStation
import com.renterel.oblatec.ui.settings.SettingsFragment

/** Publishes the stations to the view model and re-prices them (StationsLoadContinuation's body). */
fun loadStations(fragment: SettingsFragment, stations: List<FuelStation>, location: Location?) {
    StationsLoadContinuation(fragment, stations, location, null).invokeSuspend(Unit)
}
