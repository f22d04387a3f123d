/*
 * Robolectric tests walk the first-launch intro slide by slide: picking a country and a fuel type,
 * the location and notification permission slides, and the last slide, whose DONE opens the main
 * screen. Helpers press next and run the main looper, skip forward to a slide index, select a
 * spinner row or a fuel radio button, and check for the country's cached CSV file. The tests rely
 * on the slide indices below. They also rely on Fixtures' prices server being up, closed, or
 * started late to see each download outcome. Firebase is set up before each test and deleted after
 * it.
 */
package com.renterel.oblatec.ui.intro

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import app.fuel.Country
import app.ui.FuelTypeSlideFragment
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.renterel.oblatec.Fixtures
import com.renterel.oblatec.Fixtures.app
import com.renterel.oblatec.MainActivity
import com.renterel.oblatec.R
import config.FuelStationConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preferences.FuelPreferences
import session.UserSession

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {
    // Slides with no SIM country: intro, country, three pictures, fuel type, location, notifications, last.
    private val countrySlide = 1
    /**
     * Matches the slide order: intro 0, country 1, three pictures 2 to 4, fuel 5, then location 6,
     * notifications 7 and last 8.
     */
    private val fuelSlide = 5

    @Before
    fun initFirebase() {
        // No content provider starts Firebase here; made-up local options, no server is asked.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
            .setApplicationId("1:1:android:1").setApiKey("local").setProjectId("local").build())
    }

    @After
    fun deleteFirebase() = FirebaseApp.getInstance().delete()

    /** The intro as the launcher opens it on a first launch. */
    private fun openIntro() = Fixtures.openStarted(Fixtures.launchSplash()) as IntroActivity

    private fun IntroActivity.next() {
        nextButton.performClick()
        // Runs queued main looper work, so the slide change and its fragment are in place before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun IntroActivity.pickCountry(country: Country) {
        // Only moves forward up to the country slide; called from a later slide, it stays where it
        // is.
        while (currentSlide < countrySlide) next()
        // The spinner rows follow Country.countries, so the position is the country's index there.
        findViewById<Spinner>(R.id.country_spinner).setSelection(Country.countries.indexOf(country))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun IntroActivity.fuelButtons() =
        (supportFragmentManager.fragments.single { it is FuelTypeSlideFragment } as FuelTypeSlideFragment).radioGroup
            .let { group -> (0 until group.childCount).map { group.getChildAt(it) as RadioButton } }

    /**
     * The cache file is named after the country, so its existence shows that the download for that
     * country has finished.
     */
    private fun csv(country: Country) = File(app.cacheDir, "$country.csv")

    /** Picks Portugal and Diesel: on to the location slide. */
    private fun IntroActivity.chooseDiesel() {
        pickCountry(Country.Portugal)
        while (currentSlide < fuelSlide) next()
        // The click stores the fuel choice; next() then leaves the fuel slide for the location
        // slide, index 6.
        fuelButtons().single { it.text == "Diesel" }.performClick()
        next()
    }

    /** Picks Portugal and Diesel and goes to the last slide, the permissions granted. */
    private fun walkToLastSlide(intro: IntroActivity) {
        // Granting all three permissions first lets the location and notification slides pass
        // without a request, so the two next() calls go from slide 6 to 7 to 8.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        intro.chooseDiesel()
        repeat(2) { intro.next() }
        assertEquals("DONE", intro.nextButton.text)
    }

    /**
     * Reads the flag with true as default, so a missing value still counts as a first launch.
     */
    private fun firstLaunch() = app.getSharedPreferences("appPreferences", Context.MODE_PRIVATE).getBoolean("isFirstLaunch", true)

    @Test
    fun countrySlideBlocksNextUntilAPickAndHandsThePickToTheIntro() {
        Fixtures.startPricesServer().use {
            val intro = openIntro()
            // On the country slide before its spinner has reported a row.
            intro.nextButton.performClick()
            intro.next()
            // Still on slide 1: leaving is refused until the spinner reports a country, and a
            // toast says why.
            assertEquals(countrySlide, intro.currentSlide)
            assertEquals(app.getString(R.string.intro_country_picker_slide_at_least_one_country_msg), ShadowToast.getTextOfLatestToast())

            intro.pickCountry(Country.Portugal)
            assertEquals(Country.Portugal, intro.country)
            intro.next()
            assertEquals(countrySlide + 1, intro.currentSlide)
            // Leaving the country slide stores the pick in the user session.
            assertEquals(Country.Portugal, UserSession.getCountry(app))
        }
    }

    @Test
    fun fuelSlideListsThePickedCountrysFuelsAndStoresTheChoice() {
        Fixtures.startPricesServer().use {
            val intro = openIntro()
            intro.pickCountry(Country.Portugal)
            while (intro.currentSlide < fuelSlide) intro.next()
            // One radio button per fuel, in the configuration's order for Portugal.
            assertEquals(FuelStationConfig(app).fuelTypesFor(Country.Portugal).keys.toList(), intro.fuelButtons().map { it.text.toString() })
            intro.next()
            assertEquals(fuelSlide, intro.currentSlide)
            assertEquals(app.getString(R.string.intro_fuel_type_slide_at_least_one_country_msg), ShadowToast.getTextOfLatestToast())

            intro.fuelButtons().single { it.text == "Diesel" }.performClick()
            // The click stores the fuel type both in the shared preferences, as "8", and in
            // FuelPreferences.
            assertEquals("8", PreferenceManager.getDefaultSharedPreferences(app).getString(app.getString(R.string.pref_fuel_type), null))
            assertEquals(FuelPreferences.fuelTypeOf(8), FuelPreferences.selectedFuelType)
            intro.next()
            assertEquals(fuelSlide + 1, intro.currentSlide)
        }
    }

    @Test
    fun doneWithTheDataDownloadedOpensTheMainScreen() {
        Fixtures.startPricesServer().use {
            val intro = openIntro()
            walkToLastSlide(intro)
            // The download runs while the user is still on the slides, so the test waits for
            // Portugal's file before pressing DONE.
            assertTrue(Fixtures.idleUntil { csv(Country.Portugal).exists() })
            intro.next()
            val main = Fixtures.openStarted(intro) as MainActivity
            // 5 stations is Portugal's data; DONE also clears the first-launch flag and finishes
            // the intro.
            assertEquals(5, main.viewModel.stationList.size)
            assertFalse(firstLaunch())
            assertTrue(intro.isFinishing)
        }
    }

    @Test
    fun doneWithTheServerDownOffersRetryWhichDownloadsOnceItIsUp() {
        Fixtures.startPricesServer().close()
        val intro = openIntro()
        walkToLastSlide(intro)
        intro.next()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.intro_data_waiting), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(app.getString(R.string.intro_retry), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals(app.getString(R.string.action_settings_cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        // The intro has not completed, so the first-launch flag stays set.
        assertTrue(firstLaunch())

        Fixtures.startPricesServer().use {
            // Retry with the server now up shows a progress dialog, downloads, opens the main
            // screen and dismisses the dialog.
            Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
            val progress = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(R.string.gathering_stations_info), progress.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
            assertTrue(Fixtures.openStarted(intro) is MainActivity)
            assertTrue(csv(Country.Portugal).exists())
            assertFalse(progress.isShowing)
            assertFalse(firstLaunch())
        }
    }

    @Test
    fun locationSlideAsksForLocationAndARefusalKeepsTheUserThere() {
        Fixtures.startPricesServer().use {
            val intro = openIntro()
            intro.chooseDiesel()
            // Leaving the location slide without the permission triggers the request instead of
            // moving on.
            intro.next()
            val request = shadowOf(intro).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                request.requestedPermissions.toList())
            // With the rationale flag set, as after a plain refusal, the denial keeps the intro on
            // slide 6 and brings up an explanatory dialog.
            shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
            intro.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(fuelSlide + 1, intro.currentSlide)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(R.string.choropleth_radius_selector_identify_close_stations_title),
                dialog.findViewById<TextView>(R.id.alertTitle)!!.text.toString())
        }
    }
}
