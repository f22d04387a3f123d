/*
 * Acts as a one-argument callable, built on Kotlin's FunctionReference, whose bound receiver is a
 * ListFragment and whose argument is a station. Mode 0 marks the station as focused in the
 * fragment's view model and then switches the bottom navigation to the map tab. Any other mode
 * opens DetailsActivity for the station. The intent for that screen carries the station itself and
 * a map of average prices per fuel name. When a user location is known, it also carries that
 * location and the rounded distance to the station. The activity is started for a result.
 */
package app.menu

import android.content.Intent
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.renterel.oblatec.MainActivity
import com.renterel.oblatec.R
import com.renterel.oblatec.ui.details.DetailsActivity
import com.renterel.oblatec.ui.list.ListFragment
import app.fuel.FuelStation
import kotlin.jvm.internal.FunctionReference
import kotlin.math.roundToInt

/**
 * The first six parameters go straight to FunctionReference. The receiver must be a ListFragment
 * and each invoked value a FuelStation, because invoke casts both without checking.
 */
class StationClickHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val mode: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Always returns Unit. The Any return type comes from Function1<Any?, Any?>.
     */
    override fun invoke(value: Any?): Any {
        when (mode) {

// ===========================
// Show the station on the map
// ===========================
            0 -> {
                val station = value as FuelStation
                val f = receiver as ListFragment

                // The focus flag and the station are written to the view model before the map tab
                // is selected.
                f.viewModel.centerOnFocusedStation = true
                f.viewModel.focusedStation = station
                (f.activity as MainActivity).binding.bottomNavigation.selectedItemId = R.id.map

                return Unit
            }
// ===========================
// Open the station details
// ===========================
            else -> {
                val station = value as FuelStation
                val f = receiver as ListFragment

                val intent = Intent(f.requireContext(), DetailsActivity::class.java)

                intent.putExtra("fuelstation", station)

                var stationLocation: Location

                // userLocationLive holds the last user location. When it is null, the location and
                // distance extras are left out.
                val userLocation = f.viewModel.userLocationLive.value

                if (userLocation != null) {

                    // Both points are wrapped in Location objects so that distanceTo can be used.
                    // The station side takes its coordinates from the FuelStation fields.
                    val lastLocation = Location("")
                    lastLocation.latitude = userLocation.latitude
                    lastLocation.longitude = userLocation.longitude

                    stationLocation = Location("")
                    stationLocation.latitude = station.latitude
                    stationLocation.longitude = station.longitude

                    val coord = LatLng(
                        userLocation.latitude,
                        userLocation.longitude
                    )

                    // distanceTo returns metres as a Float, rounded to whole metres, e.g. 2500.4 m
                    // becomes 2500.
                    val distance = lastLocation.distanceTo(stationLocation).roundToInt()

                    // LatLng is Parcelable, so the user's coordinates travel as a single extra.
                    intent.putExtra("lastUserLocation", coord)
                    intent.putExtra("distance_to_station", distance)
                }

                val averagePrices = f.viewModel.pricesByFuel.value

                // Every one of the twenty fuel names gets an entry, even when the prices LiveData
                // is null or has no price for that name; such entries hold 0.0f. Example: with
                // pricesByFuel unset, all twenty keys map to 0.0f.
                val pricesMap = HashMap<String, Float>()
                pricesMap["Gasolina 95 E5"] = averagePrices?.get("Gasolina 95 E5")?.price ?: 0.0f
                pricesMap["Gasolina 95 E10"] = averagePrices?.get("Gasolina 95 E10")?.price ?: 0.0f
                pricesMap["Gasolina 95 E5 Premium"] = averagePrices?.get("Gasolina 95 E5 Premium")?.price ?: 0.0f
                pricesMap["Gasolina 98 E5"] = averagePrices?.get("Gasolina 98 E5")?.price ?: 0.0f
                pricesMap["Gasolina 98 E10"] = averagePrices?.get("Gasolina 98 E10")?.price ?: 0.0f
                pricesMap["Gasolina E85"] = averagePrices?.get("Gasolina E85")?.price ?: 0.0f
                pricesMap["Gasolina Mix"] = averagePrices?.get("Gasolina Mix")?.price ?: 0.0f
                pricesMap["Diesel A"] = averagePrices?.get("Diesel A")?.price ?: 0.0f
                pricesMap["Diesel Premium"] = averagePrices?.get("Diesel Premium")?.price ?: 0.0f
                pricesMap["Diesel B"] = averagePrices?.get("Diesel B")?.price ?: 0.0f
                pricesMap["Diesel C"] = averagePrices?.get("Diesel C")?.price ?: 0.0f
                pricesMap["Bioethanol"] = averagePrices?.get("Bioethanol")?.price ?: 0.0f
                pricesMap["Biodiesel"] = averagePrices?.get("Biodiesel")?.price ?: 0.0f
                pricesMap["Liquefied Petrolum Gas"] = averagePrices?.get("Liquefied Petrolum Gas")?.price ?: 0.0f
                pricesMap["Compressed Natural Gas"] = averagePrices?.get("Compressed Natural Gas")?.price ?: 0.0f
                pricesMap["Liquefied Natural Gas"] = averagePrices?.get("Liquefied Natural Gas")?.price ?: 0.0f
                pricesMap["Hydrogen"] = averagePrices?.get("Hydrogen")?.price ?: 0.0f
                pricesMap["HVO"] = averagePrices?.get("HVO")?.price ?: 0.0f
                pricesMap["AdBlue"] = averagePrices?.get("AdBlue")?.price ?: 0.0f
                pricesMap["Gas95"] = averagePrices?.get("Gas95")?.price ?: 0.0f

                // A HashMap is Serializable, so it goes into the intent through the Serializable
                // overload of putExtra.
                intent.putExtra("average_prices", pricesMap)

                // The result from DetailsActivity comes back to the fragment under request code
                // 22.
                f.startActivityForResult(intent, 22)

                return Unit
            }
        }
    }
}
