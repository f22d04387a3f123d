/*
 * Shows a full-screen detail view for one fuel station passed in through the launching intent.
 * onCreate fills the bound layout in a fixed order: toolbar and brand image, then name and
 * address, then a price table comparing each sold fuel with regional averages. After that it shows
 * refuel-savings sentences, sale and service text, the schedule, the data source, the trip cost to
 * the station and any brand discount. The intent must carry a FuelStation with a non-null
 * selectedPrice. The average-price map and distance extras are optional and fall back to empty or
 * zero. FuelPreferences supplies the selected fuel type, the consumption and the litres per refuel
 * used in the calculations.
 */
package com.renterel.oblatec.ui.details

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import app.coroutine.CallbackLambda
import com.google.android.gms.maps.model.LatLng
import com.renterel.oblatec.R
import com.renterel.oblatec.databinding.ActivityDetailsBinding
import com.renterel.oblatec.ui.discount.DiscountManager
import com.renterel.oblatec.ui.discount.DiscountType
import com.squareup.picasso.Picasso
import geocoding.ReverseGeocoder
import app.oblatec.listeners.ActionClickListener
import app.fuel.StationMapHelper
import app.fuel.FuelStation
import preferences.FuelPreferences
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The only state is the view binding; every value shown is computed once in onCreate from the
 * intent and preferences, so nothing refreshes while the screen stays open.
 */
class DetailsActivity : AppCompatActivity() {
    /**
     * Assigned first thing in onCreate, before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()

        // The not-null assertion makes a missing "fuelstation" extra crash the activity
        // immediately rather than rendering an empty screen.
        val station = intent.getParcelableExtra<FuelStation>("fuelstation")!!

        // Action button
        binding.fab.setOnClickListener(ActionClickListener(this, 1, station))

        // Add the station label in collapsing toolbar
        binding.toolbarLayout.title = station.label
        // Set a gas station image in the backdrop
        val imagesServer = PreferenceManager.getDefaultSharedPreferences(this)
            .getString(getString(R.string.pref_images_server), getString(R.string.images_server))
        // The URL is built from the raw label and lowercased only when handed to Picasso; if the
        // download fails, the brand icon resource for the same label is shown instead.
        val brandImage = "$imagesServer/gasolineras-img/${station.label}.jpg"
        Picasso.get()
            .load(brandImage.lowercase())
            .error(StationMapHelper.brandIconResource(station.label))
            .noFade()
            .fit()
            .centerCrop()
            .into(binding.imageview)

        // Display station brand's name and address.
        val details = binding.details

        // A blank label falls back to a generic unknown-brand string, but the image URL above
        // still uses the empty label.
        if (!station.label.isEmpty())
            details.label.text = station.label
        else
            details.label.text = getString(R.string.unknown_brand)

        // Only a null or empty address triggers a lookup from coordinates; otherwise the stored
        // address is shown directly.
        if (!station.address.isNullOrEmpty()) {
            details.address.text = station.address
        } else {
            val location = LatLng(station.latitude, station.longitude)
            // The lookup runs through ReverseGeocoder and delivers its result to CallbackLambda
            // together with the details binding, so the address text is filled later rather than
            // in this call.
            ReverseGeocoder(this, 20).reverseGeocode(location, CallbackLambda(this, 1, details))
        }

        // Price table
        val pricesTable: TableLayout = binding.details.pricesTable
        // Clearing first guarantees the header row built below is child 0, which the childCount ==
        // 1 empty check further down relies on.
        pricesTable.removeAllViews()

        // A missing extra or one of another type becomes an empty map, so every fuel then compares
        // against an average of 0.
        @Suppress("UNCHECKED_CAST")
        val averagePrices =
            intent.getSerializableExtra("average_prices") as? HashMap<String, Float> ?: emptyMap()

        TableRow(pricesTable.context).apply {
            // The header and every data row share these match-parent, wrap-content row parameters.
            layoutParams = TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT
            )
            setPadding(0, 16, 0, 16)

            // Fuel type
            TextView(pricesTable.context).apply {
                // Width 0 with weight 1 in each of the three cells splits the row into equal
                // columns, keeping header and data cells aligned.
                layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
                text = getString(R.string.generic_fuel)
                textSize = 18f
                setTypeface(null, Typeface.BOLD)
                setTextColor(pricesTable.context.getColor(R.color.fuelTypesCardTitle1))
            }.also { addView(it) }

            // Your prices
            TextView(pricesTable.context).apply {
                layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
                text = getString(R.string.your_station_prices)
                textSize = 18f
                setTypeface(null, Typeface.BOLD)
                setTextColor(pricesTable.context.getColor(R.color.fuelTypesCardTitle1))
                gravity = Gravity.END
            }.also { addView(it) }

            // Fuel region prices
            TextView(pricesTable.context).apply {
                layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
                text = getString(R.string.average_province_prices)
                textSize = 18f
                setTypeface(null, Typeface.BOLD)
                setTextColor(pricesTable.context.getColor(R.color.fuelTypesCardTitle1))
                gravity = Gravity.END
            }.also { addView(it) }

        }.also { pricesTable.addView(it) }

        // mapOf keeps insertion order, so rows appear in this sequence. Each value pairs the
        // station price with the fixed key used to look up that fuel in the averages map. If two
        // resource strings resolve to the same text, the later entry replaces the earlier one.
        val priceMap = mapOf(
            getString(R.string.gasoline95) to (station.priceGasoline95E5 to "Gasolina 95 E5"),
            getString(R.string.gasoline95E10) to (station.priceGasoline95E10 to "Gasolina 95 E10"),
            getString(R.string.gasoline95PREM) to (station.priceGasoline95E5Premium to "Gasolina 95 E5 Premium"),
            getString(R.string.gasoline98) to (station.priceGasoline98E5 to "Gasolina 98 E5"),
            getString(R.string.gasoline98E10) to (station.priceGasoline98E10 to "Gasolina 98 E10"),
            getString(R.string.gasolineE85) to (station.priceGasolineE85 to "Gasolina E85"),
            getString(R.string.gasA) to (station.priceGasoilA to "Diesel A"),
            getString(R.string.gasPREM) to (station.priceGasoilPremium to "Diesel Premium"),
            getString(R.string.gasB) to (station.priceGasoilB to "Diesel B"),
            getString(R.string.gasC) to (station.priceGasoilC to "Diesel C"),
            getString(R.string.bioDiesel) to (station.priceBiodiesel to "Biodiesel"),
            getString(R.string.bioEthanol) to (station.priceBioethanol to "Bioethanol"),
            getString(R.string.liquefiedPetrolumGas) to (station.priceLPG to "Liquefied Petrolum Gas"),
            getString(R.string.compressedNaturalGas) to (station.priceCNG to "Compressed Natural Gas"),
            getString(R.string.liquefiedNaturalGas) to (station.priceLNG to "Liquefied Natural Gas"),
            getString(R.string.hvo) to (station.priceHVO to "HVO"),
            getString(R.string.adBlue) to (station.priceAdBlue to "AdBlue"),
            getString(R.string.mixGasoline) to (station.priceMixGasoline to "Gasolina Mix"),
            getString(R.string.hydrogen) to (station.priceHydrogen to "Hydrogen"),
        )

        priceMap.forEach { (displayName, priceData) ->
            val (price, averageKey) = priceData
            // Null, zero and negative prices are treated as not sold, so those fuels get no row.
            if (price != null && price > 0F) {
                // A fuel with no regional average is compared against 0, so its price can never
                // count as cheaper.
                val averagePrice = averagePrices[averageKey] ?: 0f

                TableRow(pricesTable.context).apply {
                    layoutParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )
                    setPadding(0, 8, 0, 8)

                    // Fuel name
                    TextView(pricesTable.context).apply {
                        layoutParams =
                            TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
                        text = displayName
                        textSize = 16f
                        setTypeface(null, Typeface.BOLD)
                        setTextColor(pricesTable.context.getColor(R.color.headerDetailsTextColor))
                    }.also { addView(it) }

                    // Station price
                    TextView(pricesTable.context).apply {
                        layoutParams =
                            TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
                        // Formatted with the default locale to three decimals, for example 1.5
                        // becomes "1.500 €/l", or "1,500 €/l" in locales that use a decimal comma.
                        text = String.format("%.3f \u20ac/l", price)
                        textSize = 18f
                        gravity = Gravity.END
                        setTypeface(null, Typeface.BOLD)
                        // Only a strictly lower price gets the cheaper colour; a price equal to
                        // the average is coloured as expensive.
                        setTextColor(
                            if (price < averagePrice) {
                                pricesTable.context.getColor(R.color.fuelTypesCheaper1)
                            } else {
                                pricesTable.context.getColor(R.color.fuelTypesExpensive1)
                            }
                        )
                    }.also { addView(it) }

                    // Average price
                    TextView(pricesTable.context).apply {
                        layoutParams =
                            TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
                        text = String.format("%.3f \u20ac/l", averagePrice)
                        textSize = 16f
                        gravity = Gravity.END
                        setTextColor(pricesTable.context.getColor(R.color.fuelTypesCardTitle2))
                    }.also { addView(it) }
                }.also { pricesTable.addView(it) }
            }
        }

        // Add empty message in case there is no price data
        if (pricesTable.childCount == 1) {
            // Reached only when the table still holds just the header row, meaning no fuel passed
            // the price filter above.
            TextView(pricesTable.context).apply {
                text = getString(R.string.availableprices_null)
                textSize = 16f
                setTextColor(pricesTable.context.getColor(R.color.fuelTypesCardTitle1))
            }.also { textView ->
                val row = TableRow(pricesTable.context).apply {
                    layoutParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )
                    addView(textView)
                }
                pricesTable.addView(row)
            }
        }

        // Savings compared with the province average and the highest average price
        fun formatSavingsText(savings: Float, compareToTextRes: Int): CharSequence {
            // Builds a sentence with the amount styled bold and coloured according to its sign;
            // compareToTextRes names what the amount was measured against.
            val compareToText = getString(compareToTextRes)
            // A savings of exactly zero takes the "you save" branch, so it reads as saving 0.00€
            // rather than as a surcharge.
            return if (savings >= 0) {
                // Passing the literal "%s" as the first format argument leaves a placeholder in
                // the resolved sentence. The text before and after that placeholder is then
                // spliced around the styled amount, because a Spannable cannot be passed through
                // getString.
                val template = getString(R.string.you_save_expensive, "%s", compareToText)
                val savingsString = "%.2f\u20ac".format(savings)
                SpannableStringBuilder(savingsString).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@DetailsActivity, R.color.fuelTypesCheaper1)),
                        0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.let { styledSavingsString ->
                    SpannableStringBuilder().apply {
                        append(template.substringBefore("%s"))
                        append(styledSavingsString)
                        append(template.substringAfter("%s"))
                    }
                }
            } else {
                val template = getString(R.string.save_more_cheap, "%s", compareToText)
                // The amount is negated so the sentence shows a positive figure, for example
                // savings of -2.5 reads as "2.50€" in the expensive colour.
                val savingsString = "%.2f\u20ac".format(-savings)
                SpannableStringBuilder(savingsString).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@DetailsActivity, R.color.fuelTypesExpensive2)),
                        0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.let { styledSavingsString ->
                    SpannableStringBuilder().apply {
                        append(template.substringBefore("%s"))
                        append(styledSavingsString)
                        append(template.substringAfter("%s"))
                    }
                }
            }
        }

        // Crashes if the station has no selected price; this value drives both the savings and the
        // trip cost below.
        val selectedPrice = station.selectedPrice!!

        @Suppress("UNCHECKED_CAST")
        val regionPrices = (intent.getSerializableExtra("average_prices") as? HashMap<String, Float>
            ?: emptyMap())

        // A null selected fuel type gives a null key, and the lookup then falls back to 0, which
        // disables the average comparison.
        val provincePriceKey = FuelPreferences.selectedFuelType?.label
        val averageProvincePrice = regionPrices[provincePriceKey] ?: 0f
        // The maximum is taken over the averages of all fuel types in the map, not only the
        // selected one; an empty map gives 0.
        val averageMaxPrice = regionPrices.values.maxOrNull() ?: 0f

        // An average of 0 or below yields 0 savings instead of a negative amount. Example: (1.60 -
        // 1.50) × a litresPerRefuel of 40 = 4.00.
        val savingsOverAverage = if (averageProvincePrice > 0f) {
            (averageProvincePrice - selectedPrice) * FuelPreferences.litresPerRefuel
        } else {
            0f
        }

        // Example: a highest average of 1.90, a selected price of 1.50 and 40 litres per refuel
        // give (1.90 − 1.50) × 40 = 16.00.
        val savingsOverMax = if (averageMaxPrice > 0f) {
            (averageMaxPrice - selectedPrice) * FuelPreferences.litresPerRefuel
        } else {
            0f
        }

        binding.details.priceComparisonAverage.text =
            formatSavingsText(savingsOverAverage, R.string.average_province_prices)

        binding.details.priceComparisonMax.text =
            formatSavingsText(savingsOverMax, R.string.average_province_station_most_expensive)

        binding.details.saletype.text = station.saleType

        // Sales type
        fun formatServiceTypeText(serviceType: Int?): String {
            // Service types 1, 2 and 3 map to distinct descriptions; null and any other number
            // share the no-service-area text.
            return when (serviceType) {
                2 -> getString(R.string.service_area_motorway)
                1 -> getString(R.string.service_area_ouside_motorway)
                3 -> getString(R.string.service_area_exclusive_trucks)
                else -> getString(R.string.service_area_no)
            }
        }
        fun formatSaleTypeText(saleType: String): String {
            return when {
                // Only the first character is tested, case-insensitively, in this order; an empty
                // sale type matches no branch and gets the unknown text.
                saleType.startsWith("P", ignoreCase = true) -> getString(R.string.sale_type_inDependent)
                saleType.startsWith("R", ignoreCase = true) -> getString(R.string.sale_type_brand)
                saleType.startsWith("A", ignoreCase = true) -> getString(R.string.store)
                saleType.startsWith("C", ignoreCase = true) -> getString(R.string.warehouse)
                saleType.startsWith("4", ignoreCase = true) -> getString(R.string.service_area)
                saleType.startsWith("5", ignoreCase = true) -> getString(R.string.store)
                saleType.startsWith("6", ignoreCase = true) -> getString(R.string.warehouse)
                else -> getString(R.string.sale_type_unknown)
            }
        }
        // Turns a comma list into one entry per line ending in a period. For example, "\"x\",
        // \"y\"" becomes "x, y", then "x,y", then "x.\ny". A null input stays null.
        fun formatServicesText(services: String?): String? {
            return services
                ?.replace("\"", "")
                ?.replace(", ", ",")
                ?.replace(",", ".\n")
                ?.trim()
        }

        val saleType = station.saleType
        val serviceType = station.serviceType
        val services = station.services

        val formattedServiceType = formatServiceTypeText(serviceType)
        val formattedSaleType = formatSaleTypeText(saleType)
        val formattedServices = formatServicesText(services)

        // Without any listed services, the description starts directly with the service-area text.
        val saleTypeServicesDescription = if (!formattedServices.isNullOrEmpty()) {
            "$formattedServices\n$formattedServiceType"
        } else {
            formattedServiceType
        }

        // The final text reads as services, then service area, a period, and the sale type on its
        // own line.
        binding.details.saletype.text = "$saleTypeServicesDescription.\n$formattedSaleType"

        // Station schedule
        if (!station.schedule.isNullOrEmpty()) {
            // The schedule is shown after the localized open-hours label, and the whole view is
            // hidden when no schedule exists.
            val scheduleText = getString(R.string.open_schedule) + " " + station.schedule
            binding.details.schedule.text = scheduleText
            binding.details.schedule.visibility = View.VISIBLE
        } else {
            binding.details.schedule.visibility = View.GONE
        }

        // Data source
        val dataSource: String = station.dataSource ?: "N/A"
        // source_label is expected to take one string argument; a null data source is shown as
        // "N/A".
        findViewById<TextView>(R.id.source).text = String.format(getString(R.string.source_label), dataSource)

        // Calculate the fuel needed or the litres and price to get to the station.
        val vehicleConsumption: Float = FuelPreferences.consumption
        // A missing distance extra is read as 0, which yields "0 m", 0.00L and 0.00€ below.
        val distanceToStation: Int = intent.getIntExtra("distance_to_station", 0)

        val distanceTextView: TextView = findViewById(R.id.calculatedDistance)
        val distanceMeters = distanceToStation.toFloat()
        // Example: 2500 m is shown as "2.5 km", while 750 m stays "750 m"; exactly 1000 switches
        // to "1.0 km".
        distanceTextView.text = if (distanceMeters >= 1000) {
            String.format(Locale.getDefault(), "%.1f km", distanceMeters / 1000)
        } else {
            String.format(Locale.getDefault(), "%d m", distanceMeters.roundToInt())
        }

        // Consumption is per 100 km and the distance is in metres. Example: 6 L/100 km over 25000
        // m gives 6 / 100 × 25 = 1.5 L.
        val litres = vehicleConsumption / 100 * (distanceToStation / 1000f)
        val litresString = SpannableStringBuilder(String.format("%.2fL", litres)).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // The trip cost uses the undiscounted selected price, so 1.5 L at 1.60 gives "2.40€".
        val moneyString = SpannableStringBuilder(String.format("%.2f\u20ac", (selectedPrice * litres))).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }

        binding.details.cost.text = SpannableStringBuilder().apply { append(litresString).append(" | ").append(moneyString) }

        // Discount
        val discount = DiscountManager.getDiscountForStation(this, station)
        // The discount label reuses the view with id brand and is hidden entirely when
        // DiscountManager finds no discount for this station.
        if (discount != null) {
            val discountView = findViewById<TextView>(R.id.brand)
            // The when is exhaustive over both DiscountType values, and each passes the raw value
            // into its own label format.
            discountView.text = when (discount.discountType) {
                DiscountType.Percentage -> getString(R.string.discount_percentage_label, discount.value)
                DiscountType.CtsPerLiter -> getString(R.string.discount_amount_label, discount.value)
            }
            discountView.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.brand).visibility = View.GONE
        }
    }

    /**
     * Handles the toolbar up arrow enabled in onCreate by behaving like the back button; other
     * items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
