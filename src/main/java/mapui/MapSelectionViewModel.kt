/*
 * Holds one mutable camera position, null until set. As a ViewModel, it outlives configuration
 * changes.
 */
package mapui

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.CameraPosition

/** What the map keeps across leaving and re-entering its tab: the camera. */
class MapSelectionViewModel : ViewModel() {
    @JvmField
    var cameraPosition: CameraPosition? = null
}
