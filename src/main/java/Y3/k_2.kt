package Y3

import com.google.android.gms.maps.model.LatLng

/** What a place pick is shown on: the map, which marks the place and moves there. */
interface k_2 {
    fun showLocation(latLng: LatLng, name: String)
}
