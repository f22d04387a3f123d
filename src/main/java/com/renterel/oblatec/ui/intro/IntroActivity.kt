/*
 * Runs the first-launch onboarding wizard on top of AppIntro2. onCreate reads the SIM country,
 * picks country-specific images and builds the slides. It adds a country picker slide only when
 * the SIM gives no country, which shifts every later permission slide number by one. The country
 * field is the shared state: the SIM lookup or onCountrySelected writes it, and
 * subscribeToCountryTopic, onNextPressed and onDonePressed read it to subscribe to a messaging
 * topic, load data and save the choice. onDonePressed expects that country to be set and its CSV
 * cached before it clears the first-launch flag and opens MainActivity.
 */
package com.renterel.oblatec.ui.intro

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.github.appintro.AppIntro2
import com.github.appintro.AppIntroFragment
import com.github.appintro.AppIntroPageTransformerType
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.messaging.FirebaseMessaging
import com.renterel.oblatec.MainActivity
import com.renterel.oblatec.R
import app.ui.CountrySlideFragment
import app.ui.FuelTypeSlideFragment
import app.ui.IntroCallback
import app.ui.CountryViewModel
import app.ui.DialogClickListener
import app.ui.countryLoadCoroutine
import java.io.File
import java.util.Locale
import kotlinx.coroutines.launch
import app.fuel.Country
import util.CountryLookup

class IntroActivity : AppIntro2(), IntroCallback {
    /**
     * Scoped to this activity; the loadCountryData extension below sets its data value to the
     * chosen country.
     */
    private val countryViewModel: CountryViewModel by viewModels()
    /**
     * Current country: set from the SIM in onCreate, replaced by onCountrySelected, and read by
     * subscribeToCountryTopic, onNextPressed and onDonePressed; null means neither source has
     * supplied one yet.
     */
    var country: Country? = null
    // Declare dialog variable

    var dialog: AlertDialog? = null

    /**
     * Only stores the choice; the topic subscription, toast and saving happen later, in
     * onNextPressed, when Next is pressed on the country slide.
     */
    override fun onCountrySelected(country: Country) {
        this.country = country
    }

    /** The country becomes the intro's: it is stored, the fuel slide lists its fuels, and its stations are downloaded. */
    private suspend fun CountryViewModel.loadCountryData(country: Country?) {
        // A null country does nothing: no data value is set, nothing is saved and no load starts.
        if (country != null) {
            data.value = country
            Country.saveUserCountry(this@IntroActivity, country)
            countryLoadCoroutine(this@IntroActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setWizardMode(true)

        setTransformer(AppIntroPageTransformerType.Parallax())
        setSystemBackButtonLocked(true)

        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // simCountryIso gives a lowercase two-letter code such as "es", or an empty string without
        // a SIM; it is uppercased to "ES" before the lookup.
        val countryCode = telephonyManager.simCountryIso // Gets country code from SIM card

        // An empty or missing code leaves country null, which later makes needsCountrySlide true.
        country = if (countryCode?.isNotEmpty() == true) {
            // Convert country code to Country enum
            CountryLookup.countryFromCode(countryCode.uppercase(Locale.getDefault()))
        } else {
            null
        }

        // The three local helpers map a country to its station, price-chart and map images; null
        // or any country other than the four listed gets the Spain image.
        fun getIconForCountry(country: Country?): Int {
            return when (country) {
                Country.Spain -> R.drawable.onboarding_000_019_1_station_spain
                Country.Portugal -> R.drawable.onboarding_000_019_1_station_portugal
                Country.France -> R.drawable.onboarding_000_019_1_station_france
                Country.Belgium -> R.drawable.onboarding_000_019_1_station_belgium
                else -> R.drawable.onboarding_000_019_1_station_spain
            }
        }

        fun getChartIconForCountry(country: Country?): Int {
            return when (country) {
                Country.Spain -> R.drawable.onboarding_000_019_2_prices_spain
                Country.Portugal -> R.drawable.onboarding_000_019_2_prices_portugal
                Country.France -> R.drawable.onboarding_000_019_2_prices_france
                Country.Belgium -> R.drawable.onboarding_000_019_2_prices_belgium
                else -> R.drawable.onboarding_000_019_2_prices_spain
            }
        }

        fun getMapIconForCountry(country: Country?): Int {
            return when (country) {
                Country.Spain -> R.drawable.onboarding_000_019_3_map_spain
                Country.Portugal -> R.drawable.onboarding_000_019_3_map_portugal
                Country.France -> R.drawable.onboarding_000_019_3_map_france
                Country.Belgium -> R.drawable.onboarding_000_019_3_map_belgium
                else -> R.drawable.onboarding_000_019_3_map_spain
            }
        }

        // Without a SIM country, fall back to the default country for the images
        val imageCountry = country ?: CountryLookup.defaultCountry()
        val stationImage = getIconForCountry(imageCountry)
        val chartImage = getChartIconForCountry(imageCountry)
        val mapImage = getMapIconForCountry(imageCountry)

        // Slide 1: Introduction
        addSlide(
            AppIntroFragment.Companion.createInstance(
                title = getString(R.string.intro_title),
                description = getString(R.string.intro_description),
                imageDrawable = R.drawable.banner_dali,
                titleTypefaceFontRes = R.font.montserrat_medium,
                descriptionTypefaceFontRes = R.font.montserrat_medium,
                backgroundDrawable = R.drawable.background_slide_1
            )
        )
        // Determine if the user country is not set
        val needsCountrySlide = if(country == null) true else false

        // Without a SIM country the picker becomes slide 2, and the subscription waits for
        // onNextPressed; with a SIM country the subscription and data load start right away.
        if (needsCountrySlide) {
            addSlide(CountrySlideFragment().apply {
                arguments = Bundle().apply { putInt("background", R.drawable.background_slides_319x1700) }
            })
        } else {

            subscribeToCountryTopic()

        }

        addSlide(
            AppIntroFragment.Companion.createInstance(
                title = getString(R.string.intro_title_2),
                description = getString(R.string.intro_description_2),
                imageDrawable = stationImage,
                titleTypefaceFontRes = R.font.montserrat_medium,
                descriptionTypefaceFontRes = R.font.montserrat_medium,
                backgroundDrawable = R.drawable.background_slide_2
            )
        )

        addSlide(
            AppIntroFragment.Companion.createInstance(
                title = getString(R.string.intro_title_3),
                description = getString(R.string.intro_description_3),
                imageDrawable = chartImage,
                titleTypefaceFontRes = R.font.montserrat_medium,
                descriptionTypefaceFontRes = R.font.montserrat_medium,
                backgroundDrawable = R.drawable.background_slide_3
            )
        )

        addSlide(
            AppIntroFragment.Companion.createInstance(
                title = getString(R.string.intro_title_4),
                description = getString(R.string.intro_description_4),
                imageDrawable = mapImage,
                titleTypefaceFontRes = R.font.montserrat_medium,
                descriptionTypefaceFontRes = R.font.montserrat_medium,
                backgroundDrawable = R.drawable.background_slide_4
            )
        )

        // This argument is fixed when the slide is built: the SIM country, or Spain. A choice made
        // on the country slide reaches the slide through the view model instead.
        val setCountry = country ?: Country.Spain
        addSlide(FuelTypeSlideFragment().apply {
            arguments = Bundle().apply {
                putInt("background", R.drawable.background_slides_319x1700)
                putSerializable("userCountry", setCountry)
            }
        })

        // Add permission request slide
        addSlide(
            AppIntroFragment.Companion.createInstance(
                title = getString(R.string.intro_title_5),
                description = getString(R.string.intro_description_5),
                imageDrawable = R.drawable.onboarding_permission_location,
                titleTypefaceFontRes = R.font.montserrat_medium,
                descriptionTypefaceFontRes = R.font.montserrat_medium,
                backgroundDrawable = R.drawable.background_slide_6
            )
        )
        // AppIntro numbers slides from 1: intro, station, chart, map and fuel slides make the
        // location slide the 6th, or the 7th when the country slide is present. Location is marked
        // required, so the wizard does not move past this slide without it.
        askForPermissions(
            permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            slideNumber = 6+(if(needsCountrySlide) 1 else 0),
            required = true
        )



        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so this
        // optional slide exists only there; it directly follows the location slide as slide 7, or
        // 8 with the country slide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            askForPermissions(
                permissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                slideNumber = 7+(if(needsCountrySlide) 1 else 0),
                required = false
            )
            addSlide(
                AppIntroFragment.Companion.createInstance(
                    title = getString(R.string.intro_title_7),
                    description = getString(R.string.intro_description_7),
                    imageDrawable = R.drawable.onboarding_permission_notifications,
                    titleTypefaceFontRes = R.font.montserrat_medium,
                    descriptionTypefaceFontRes = R.font.montserrat_medium,
                    backgroundDrawable = R.drawable.background_slide_7
                )
            )
        }

        // Final slide
        addSlide(
            AppIntroFragment.Companion.createInstance(
                title = getString(R.string.intro_title_8),
                description = getString(R.string.intro_description_8),
                imageDrawable = R.drawable.que_es_el_gas,
                titleTypefaceFontRes = R.font.montserrat_medium,
                descriptionTypefaceFontRes = R.font.montserrat_medium,
                backgroundDrawable = R.drawable.background_slide_8
            )
        )
    }

    /**
     * Uses country.toString() as the messaging topic name, then loads the same country's data.
     */
    fun subscribeToCountryTopic() {
        val messaging = FirebaseMessaging.getInstance()
        // The subscription completes asynchronously; a failure is only logged with its exception,
        // and nothing retries it.
        messaging.subscribeToTopic(country.toString())
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(localClassName, "Topic subscription failed", task.exception)
                }
            }
        // The load starts at once rather than after the subscription completes, and it runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            countryViewModel.loadCountryData(country)
        }
    }

    /**
     * Onboarding finishes only once "<Country.name>.csv" exists in cacheDir. Until then a
     * non-cancelable dialog offers Retry, which downloads the data with a progress dialog and then
     * checks again, or cancel, which closes the activity without writing the first-launch flag.
     */
    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)

        // Requires a country by now, from the SIM or from the country slide; the !! throws when
        // neither supplied one.
        val selectedCountry = country!!

        // The file name is the enum constant's name, e.g. Country.Portugal gives "Portugal.csv" in
        // cacheDir.
        val stationsFile = File(cacheDir, "${selectedCountry.name}.csv")
        if (!stationsFile.exists()) {
            val dialogBuilder = MaterialAlertDialogBuilder(this)
            dialogBuilder.setTitle(getString(R.string.intro_data_title))
            dialogBuilder.setMessage(getString(R.string.intro_data_waiting))
            dialogBuilder.setCancelable(false)

            dialogBuilder.setPositiveButton(getString(R.string.intro_retry)) { retryDialog, which ->
                // Download again with a progress dialog, then check again
                DialogClickListener(this, 0, currentFragment).onClick(retryDialog, which)
            }

            dialogBuilder.setNegativeButton(getString(R.string.action_settings_cancel)) { _, _ ->
                finish()
            }

            val alertDialog = dialogBuilder.create()
            alertDialog.show()
        } else {
            // Mark first launch as done
            val sharedPreferences = getSharedPreferences("appPreferences", Context.MODE_PRIVATE)
            // The flag is cleared only on this path, after the cached CSV is found; both Cancel
            // buttons that finish the activity leave it unset.
            sharedPreferences.edit().putBoolean("isFirstLaunch", false).apply()

            // Start MainActivity
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }


    /**
     * super runs first so the pager handles the step; leaving the country slide then subscribes
     * and loads the selected country, shows its name in a toast and saves it. The !! requires that
     * onCountrySelected ran before Next.
     */
    override fun onNextPressed(currentFragment: Fragment?) {
        super.onNextPressed(currentFragment)
        if (currentFragment is CountrySlideFragment) {
            // Handle country selection
            val selectedCountry = country
            subscribeToCountryTopic()

            // Show the selected country
            Toast.makeText(this, "${selectedCountry!!.name}", Toast.LENGTH_SHORT).show()

            // Store the selected country
            Country.saveUserCountry(this, selectedCountry)
        }
    }

    /**
     * Reacts only to the two location permissions. After a denial the intro stays open: Cancel
     * just closes the dialog, unlike onUserDisabledPermission, whose Cancel finishes the activity.
     */
    override fun onUserDeniedPermission(permissionName: String) {
        if (permissionName == Manifest.permission.ACCESS_FINE_LOCATION || permissionName == Manifest.permission.ACCESS_COARSE_LOCATION) {

            // Dismiss existing dialog if it is showing
            dialog?.dismiss()

            // Create the AlertDialog
            val alertDialogBuilder = MaterialAlertDialogBuilder(this)
            alertDialogBuilder.setTitle(getString(R.string.choropleth_radius_selector_identify_close_stations_title))
            alertDialogBuilder.setMessage(getString(R.string.choropleth_radius_selector_identify_close_stations_description))

            // Uri.fromParts builds "package:<packageName>", the form
            // ACTION_APPLICATION_DETAILS_SETTINGS needs to open this app's settings page.
            alertDialogBuilder.setPositiveButton(getString(R.string.choropleth_radius_selector_allow)) { _, _ ->
                // Open the app settings so the user can grant the permission
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            }

            alertDialogBuilder.setNegativeButton(getString(R.string.action_cancel)) { _, _ ->
                // Do nothing and just dismiss the dialog
            }
            // Not cancelable, so the dialog can only be left through one of its two buttons.
            alertDialogBuilder.setCancelable(false)

            // Show the dialog
            dialog = alertDialogBuilder.show()
        }
    }

    /**
     * Same dialog as onUserDeniedPermission, but Cancel finishes the activity, ending the intro
     * without the first-launch flag being set.
     */
    override fun onUserDisabledPermission(permissionName: String) {
        if (permissionName == Manifest.permission.ACCESS_FINE_LOCATION || permissionName == Manifest.permission.ACCESS_COARSE_LOCATION) {

            // Dismiss existing dialog if it is showing
            dialog?.dismiss()

            // Create the AlertDialog
            val alertDialogBuilder = MaterialAlertDialogBuilder(this)
            alertDialogBuilder.setTitle(getString(R.string.choropleth_radius_selector_identify_close_stations_title))
            alertDialogBuilder.setMessage(getString(R.string.choropleth_radius_selector_identify_close_stations_description))

            alertDialogBuilder.setPositiveButton(getString(R.string.choropleth_radius_selector_allow)) { _, _ ->
                // Open the app settings so the user can grant the permission
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            }

            alertDialogBuilder.setNegativeButton(getString(R.string.action_settings_cancel)) { _, _ ->
                finish()
            }
            alertDialogBuilder.setCancelable(false)

            // Show the dialog
            dialog = alertDialogBuilder.show()
        }
    }

    companion object {
        private val initialIndex = 0
    }

}
