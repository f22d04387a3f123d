package app.settings.fuel

import app.fuel.Country
import app.route.CountryFetch
import components.AppComponents
import kotlinx.coroutines.coroutineScope

/** Downloads the country's station data into the cache; true on success. */
suspend fun fetchStations(components: AppComponents, country: Country): Boolean =
    coroutineScope(CountryFetch(null, components, country))
