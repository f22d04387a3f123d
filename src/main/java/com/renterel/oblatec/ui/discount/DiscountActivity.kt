/*
 * Screen where the user lists discounts per brand and adds new ones. onCreate wires the views and
 * fills the spinner with the brand names for the session's country. It then loads the saved
 * discounts into the shared discounts list that DiscountAdapter displays. Each save appends to
 * that list, persists the whole list through DiscountManager, refreshes the adapter and sets
 * discountsChanged. Leaving by the back key or the up arrow then returns RESULT_OK with a
 * "discountsUpdated" extra, so the calling screen can tell the list changed.
 */
package com.renterel.oblatec.ui.discount

import config.FuelStationConfig

import session.UserSession

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renterel.oblatec.R

import androidx.appcompat.app.AppCompatActivity
import app.coroutine.FragmentLambda

import widgets.CheckedChangeListener
import widgets.DiscountAdapter

class DiscountActivity : AppCompatActivity() {
    /**
     * The same list instance is handed to DiscountAdapter, so changes must be made in place and
     * followed by notifyDataSetChanged, not made by replacing the list.
     */
    @JvmField val discounts = ArrayList<Discount>()

    lateinit var stationSpinner: Spinner
    lateinit var valueEditText: EditText
    lateinit var ctsRadioButton: RadioButton
    lateinit var percentageRadioButton: RadioButton
    lateinit var saveButton: Button
    lateinit var discountsRecyclerView: RecyclerView
    lateinit var discountAdapter: DiscountAdapter

    lateinit var fuelStationConfig: FuelStationConfig
    /**
     * Set only after a successful save and never cleared, so one save is enough to report an
     * update.
     */
    @JvmField var discountsChanged = false

    /**
     * Without a save no result is set here, so the caller receives the default result.
     */
    override fun onBackPressed() {
        if (discountsChanged) {
            val resultIntent = Intent().apply {
                putExtra("discountsUpdated", true)
            }
            setResult(Activity.RESULT_OK, resultIntent)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discount)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        stationSpinner = findViewById(R.id.stationSpinner)
        valueEditText = findViewById(R.id.valueEditText)
        saveButton = findViewById(R.id.saveButton)
        discountsRecyclerView = findViewById(R.id.discountsRecyclerView)
        fuelStationConfig = FuelStationConfig(this, 19)
        discountAdapter = DiscountAdapter(discounts) {
            FragmentLambda(3, this).invoke(it)
        }
        discountsRecyclerView.layoutManager = LinearLayoutManager(this)
        discountsRecyclerView.adapter = discountAdapter
        // A null brand list gives an empty spinner; selectedItem is then null and saving is
        // skipped.
        val brands = fuelStationConfig.getBrandNames(UserSession.getCountry(this)) ?: emptyList()

        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, brands)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        stationSpinner.adapter = adapter

        ctsRadioButton = findViewById(R.id.ctsRadioButton)
        percentageRadioButton = findViewById(R.id.percentageRadioButton)

        ctsRadioButton.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        percentageRadioButton.setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        // Loaded after the adapter is attached, so the explicit notify is needed for saved entries
        // to appear.
        discounts.addAll(DiscountManager.getSavedDiscounts(this))
        discountAdapter.notifyDataSetChanged()

        saveButton.setOnClickListener {
            val stationName = stationSpinner.selectedItem?.toString()
            val value = valueEditText.text.toString().toFloatOrNull()
            // Anything other than a checked CtsPerLiter button counts as Percentage. This includes
            // neither button being checked, which is the state left after every save.
            val discountType = if (ctsRadioButton.isChecked) DiscountType.CtsPerLiter else DiscountType.Percentage

            // Empty or non-numeric input, or no brand to pick, adds nothing and gives no feedback.
            if (value != null && stationName != null) {
                val discount = Discount(stationName, value, discountType)
                discounts.add(discount)
                // The whole list is rewritten on each save, replacing what was stored before.
                DiscountManager.saveDiscounts(this, discounts)
                discountAdapter.notifyDataSetChanged()
                valueEditText.text.clear()
                ctsRadioButton.isChecked = false
                percentageRadioButton.isChecked = false
                discountsChanged = true
            }
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Routing the up arrow through onBackPressed makes it set the same result as the back
            // key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
