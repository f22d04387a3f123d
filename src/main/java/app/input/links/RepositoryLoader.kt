/*
 * Fetches the repository source's measurement API status and returns it unchanged.
 */
package app.input.links

internal class RepositoryLoader(
    private val repository: LinkRepository,
) {

    suspend fun load(): Any? {
        return repository.source.getMeasurementApiStatus()
    }
}
