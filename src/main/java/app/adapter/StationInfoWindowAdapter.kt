/*
 * Fills a marker's info window from the FuelStation stored as its tag, with the shared FuelPrice
 * giving the area thresholds and average. getInfoWindow returns null, so the map keeps its own
 * frame and asks getInfoContents for the inside. A marker without a FuelStation tag gets null
 * there as well and keeps the default content.
 */
package app.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.fuel.FuelStation
import app.settings.fuel.FuelPrice
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.renterel.oblatec.R
import java.util.Locale

/**
 * The info window of a station marker: brand, address, and the selected fuel's price coloured
 * against the area statistics (green up to the average, orange up to the third quartile, red
 * above), with the area average. Other markers keep the default window.
 */
class StationInfoWindowAdapter(private val context: Context, private val price: FuelPrice) : GoogleMap.InfoWindowAdapter {

    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? {
        val station = marker.tag as? FuelStation ?: return null
        // A station with no price for the selected fuel shows a zero price and is coloured as 0.
        val stationPrice = station.selectedPrice ?: 0f
        val priceView = line(context.getString(R.string.fuel_price_str_short, String.format(Locale.getDefault(), "%.3f", stationPrice)))
        val thresholds = price.thresholds
        // Colouring reads indexes 1 and 2, so fewer thresholds leave the default text colour. With
        // thresholds [1.5, 1.7, 1.8], 1.65 is green, 1.75 orange and 1.85 red.
        if (thresholds.size >= 3) {
            priceView.setTextColor(when {
                stationPrice <= thresholds[1] -> Color.rgb(102, 187, 106)
                stationPrice <= thresholds[2] -> Color.rgb(255, 165, 0)
                else -> Color.rgb(244, 67, 54)
            })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(line(station.label).apply { setTypeface(typeface, Typeface.BOLD) })
            (station.address ?: marker.snippet)?.let { addView(line(it)) }
            addView(priceView)
            addView(line(context.getString(R.string.average_province_prices) + ": " +
                context.getString(R.string.fuel_price_str_short, String.format(Locale.getDefault(), "%.3f", price.price))))
        }
    }

    private fun line(text: String?) = TextView(context).apply { this.text = text }
}
