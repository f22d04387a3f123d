/*
 * A single method takes the picked place's coordinates and the name to show for it.
 */
package app.oblatec.listeners

import com.google.android.gms.maps.model.LatLng

/** What a place pick is shown on: the map, which marks the place and moves there. */
interface SearchCallback {
    fun showLocation(latLng: LatLng, name: String)
}
