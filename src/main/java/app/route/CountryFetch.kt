package app.route

import app.fuel.Country
import components.AppComponents
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The download of a country's station data as a coroutine block (CacheFetchJob); true on success. */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun CountryFetch(completion: Continuation<Any?>?, components: AppComponents, country: Country) =
    CacheFetchJob(components, components.stationsUrl(country), country, completion)
        as suspend CoroutineScope.() -> Boolean
