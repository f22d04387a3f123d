/*
 * Forwards a URI and an optional input event to the repository source's registerSource call.
 */
package app.input.links

import android.net.Uri
import android.view.InputEvent

internal class InputEventHandler(
    private val repository: LinkRepository,
    private val uri: Uri,
    private val event: InputEvent?,
) {

    suspend fun handle() {
        repository.source.registerSource(uri, event)
    }
}
