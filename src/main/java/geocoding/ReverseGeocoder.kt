/*
 * Each call starts a new thread for the blocking Geocoder lookup, so the caller's thread never
 * waits. The result comes back through a Handler on the main looper, so the callback always runs
 * on the main thread.
 */
package geocoding

import android.content.Context
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import java.util.Locale

/** Looks up the address of a position off the main thread and hands it back on the main thread. */
class ReverseGeocoder @JvmOverloads constructor(private val context: Context, variant: Int = 0) {

    /** Calls back with the first address line, or null when there is none or the lookup fails. */
    fun reverseGeocode(position: LatLng, callback: (String?) -> Any?) {
        // The Handler is bound to the main looper, not to the caller's looper, so this can be
        // called from any thread.
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val address = try {
                @Suppress("DEPRECATION")
                Geocoder(context, Locale.getDefault()).getFromLocation(position.latitude, position.longitude, 1)
                    ?.firstOrNull()?.getAddressLine(0)
            } catch (e: IOException) {
                // Lookup failures such as an unreachable service, and coordinates out of range,
                // both give null.
                null
            } catch (e: IllegalArgumentException) {
                null
            }
            // The callback is posted even for null, so it fires once per lookup that reaches this
            // line.
            mainHandler.post { callback(address) }
        }.start()
    }
}
