/*
 * Registers a trigger URI through the repository's source, suspending until done.
 */
package app.input.links

import android.net.Uri

internal class UriHandler(
    private val repository: LinkRepository,
    private val uri: Uri,
) {

    suspend fun handle() {
        repository.source.registerTrigger(uri)
    }
}
