/*
 * Builds app components from the pair's context, then fetches the country's stations on the IO
 * dispatcher and returns them.
 */
package app.settings.fuel

import android.content.Context
import app.common.ValuePair
import app.fuel.Country
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FuelStationsLoader(
    private val contextHolder: ValuePair,
    private val country: Country,
) {

    suspend fun load(): Any {
        // The pair's first value must be a Context.
        val components = components.AppComponents(contextHolder.first as Context, 18)
        return withContext(Dispatchers.IO) {
            fetchStations(components, country)
        }
    }
}
