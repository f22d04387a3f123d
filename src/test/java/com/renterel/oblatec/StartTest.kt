/*
 * Robolectric tests drive the app's start from the splash screen: where it goes on a first launch,
 * when it downloads station prices or reuses the cache, and which dialog it shows when location
 * access is missing or the download fails. Each test first uses Fixtures to store a country and
 * fuel type, to write a cache or not, and to start or close the prices server. It then launches
 * the splash or main screen and checks the next activity, the station count, the navigation
 * destination and the action bar texts. Calling close() right after startPricesServer() leaves no
 * reachable server, which is how a failed download is set up. Dialogs are read back as the most
 * recent AlertDialog.
 */
package com.renterel.oblatec

import android.Manifest
import android.content.DialogInterface
import android.text.format.DateUtils
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import app.fuel.Country
import app.oblatec.listeners.FuelCache
import com.renterel.oblatec.Fixtures.app
import com.renterel.oblatec.ui.intro.IntroActivity
import com.renterel.oblatec.ui.maps.MapsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.DateFormat

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Read again on each access, so it always returns the dialog shown last; the cast fails if
     * none is showing or the latest is not an AlertDialog.
     */
    private val dialog get() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Text of the standard AlertDialog message view; the !! fails the test when the dialog has no
     * message view.
     */
    private fun messageOf(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * Id of the navigation graph's current destination, used to check which tab's screen is shown.
     */
    private fun destination(main: MainActivity) = Fixtures.navHost(main).navController.currentDestination!!.id

    @Test
    fun firstLaunchOpensTheIntro() {
        // Nothing is stored before this launch, so the splash treats it as a first launch: it
        // starts the intro and finishes itself instead of opening the main screen.
        val splash = Fixtures.launchSplash()
        assertEquals(IntroActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterLaunchDownloadsAndShowsTheMapWithTheUpdateTime() {
        // Spain with fuel type "8". use() keeps the server up for the whole block, so the launch
        // downloads Spain's 13 stations and the title shows Diesel.
        Fixtures.storeCountry(Country.Spain, fuelType = "8")
        Fixtures.startPricesServer().use {
            val main = Fixtures.openMainScreen()
            assertEquals(13, main.viewModel.stationList.size)
            assertEquals(R.id.map, destination(main))
            assertTrue(main.binding.bottomNavigation.menu.findItem(R.id.map).isChecked)
            // The cache's stored update time is what the subtitle must print; because it is today,
            // the subtitle reads "Today" followed by the short time format.
            val updated = FuelCache(app, 0).getLastUpdate(Country.Spain)
            assertTrue(DateUtils.isToday(updated.time))
            assertEquals("Diesel", main.supportActionBar!!.title.toString())
            assertEquals("Last update: Today " + DateFormat.getTimeInstance(DateFormat.SHORT).format(updated),
                main.supportActionBar!!.subtitle.toString())
        }
    }

    @Test
    fun dataYoungerThanTheUpdateIntervalIsNotDownloadedAgain() {
        Fixtures.storeCountry()
        // Spain's cache, 10 minutes old, holds Portugal's 5 stations; the stand-in serves Spain's 13.
        Fixtures.writeCache(minutesAgo = 10, data = Country.Portugal)
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        Fixtures.startPricesServer().use {
            // The interval is compared with the cache age in minutes: 10 < 30 keeps the cache, so
            // the screen shows the 5 cached stations although the server is up. Order matters:
            // this first launch leaves the cache untouched, so the second launch still sees a
            // 10-minute-old cache, and with 5, 10 > 5 triggers the download of 13 stations.
            prefs.edit().putInt(app.getString(R.string.interval_key), 30).commit()
            assertEquals(5, Fixtures.openMainScreen().viewModel.stationList.size)
            prefs.edit().putInt(app.getString(R.string.interval_key), 5).commit()
            assertEquals(13, Fixtures.openMainScreen().viewModel.stationList.size)
        }
    }

    @Test
    fun serverDownWithTodaysCacheOpensTheMapAndTheTabsSwitchDestinationsAndTitles() {
        Fixtures.storeCountry(fuelType = "8")
        // Starting and at once closing the server leaves nothing to answer the download, so the
        // start must fall back on the cache written next, dated today.
        Fixtures.startPricesServer().close()
        Fixtures.writeCache(daysAgo = 0)
        val main = Fixtures.openMainScreen()
        // A cache from today is used without asking, unlike the 3-day-old one in
        // olderCacheAsksAndEachButtonDoesWhatItSays, so the map opens with its 13 stations.
        assertEquals(13, main.viewModel.stationList.size)
        assertEquals(R.id.map, destination(main))
        Fixtures.openTab(main, R.id.settings)
        // Tabs other than the map set their own title and clear the update-time subtitle.
        assertEquals("Settings", main.supportActionBar!!.title.toString())
        assertNull(main.supportActionBar!!.subtitle)
        Fixtures.openTab(main, R.id.list)
        assertTrue(main.binding.bottomNavigation.menu.findItem(R.id.list).isChecked)
        // Back returns to the map, and the bottom navigation follows.
        main.onBackPressedDispatcher.onBackPressed()
        // The test polls rather than checking at once, letting the main looper run until the back
        // navigation has reached the map.
        Fixtures.idleUntil { destination(main) == R.id.map }
        assertTrue(main.binding.bottomNavigation.menu.findItem(R.id.map).isChecked)
        assertEquals("Diesel", main.supportActionBar!!.title.toString())
        // Tapping the map tab again opens the place search.
        main.binding.bottomNavigation.selectedItemId = R.id.map
        // The nav host's first child fragment is the map screen; menuItem is its search action,
        // expanded by selecting the already selected tab.
        val map = Fixtures.navHost(main).childFragmentManager.fragments[0] as MapsFragment
        assertTrue(map.menuItem!!.isActionViewExpanded)
    }

    @Test
    fun withoutLocationTheSplashAsksFirst() {
        Fixtures.storeCountry()
        // With both location permissions denied, the splash shows its rationale dialog before
        // anything else.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Today's cache with the server closed means the start needs no download, so after either
        // answer the main screen opens with the 13 cached stations.
        Fixtures.writeCache(daysAgo = 0)
        Fixtures.startPricesServer().close()
        var splash = Fixtures.launchSplash()
        assertEquals("Allow location access to find the stations closest to you.", messageOf(dialog))
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        // The system's permission request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).nextStartedActivity.action)
        val request = shadowOf(splash).lastRequestedPermission
        // Fine and coarse location are requested together, in that order.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Grants in the shadow first, then reports the result as the system would; 0 in both slots
        // is PackageManager.PERMISSION_GRANTED.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        assertEquals(13, (Fixtures.openStarted(splash) as MainActivity).viewModel.stationList.size)

        // Not now: the start goes on without location.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A fresh splash sees the denied permissions again and shows the same dialog; here its
        // negative button continues the start.
        splash = Fixtures.launchSplash()
        Fixtures.clickDialog(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(13, (Fixtures.openStarted(splash) as MainActivity).viewModel.stationList.size)
    }

    @Test
    fun olderCacheAsksAndEachButtonDoesWhatItSays() {
        Fixtures.storeCountry()
        Fixtures.startPricesServer().close()
        Fixtures.writeCache(daysAgo = 3)
        // Read before the launch, so the later check can show that choosing the stored data leaves
        // this timestamp unchanged.
        val stored = FuelCache(app, 0).getLastUpdate(Country.Spain)

        var splash = Fixtures.launchSplash()
        // The question names the stored date with both date and time, since the cache is not from
        // today.
        assertEquals("The station data could not be downloaded. Use the data stored on " +
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(stored) + "?", messageOf(dialog))
        // Positive keeps the 3-day-old data: there is no download, and the subtitle shows the full
        // date rather than "Today".
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        var main = Fixtures.openStarted(splash) as MainActivity
        assertTrue(splash.isFinishing)
        assertEquals(13, main.viewModel.stationList.size)
        assertEquals(stored, FuelCache(app, 0).getLastUpdate(Country.Spain))
        assertEquals("Last update: " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(stored),
            main.supportActionBar!!.subtitle.toString())

        splash = Fixtures.launchSplash()
        // In this dialog negative is the fetch button. The server is started only after the click,
        // so the fresh data arrives once the main screen opens with the ForceRefresh extra, and
        // the timestamp becomes today.
        assertEquals("Fetch new data", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        Fixtures.clickDialog(DialogInterface.BUTTON_NEGATIVE)
        Fixtures.startPricesServer().use {
            main = Fixtures.openStarted(splash) as MainActivity
            assertTrue(main.intent.getBooleanExtra("ForceRefresh", false))
            assertTrue(DateUtils.isToday(FuelCache(app, 0).getLastUpdate(Country.Spain).time))
            assertTrue(main.supportActionBar!!.subtitle!!.startsWith("Last update: Today "))
            assertEquals(13, main.viewModel.stationList.size)
        }
    }

    @Test
    fun noCacheOffersCloseOrFetch() {
        // Portugal has no cache here and the server is closed, so the splash has nothing to fall
        // back on.
        Fixtures.storeCountry(Country.Portugal)
        Fixtures.startPricesServer().close()
        var splash = Fixtures.launchSplash()
        assertEquals("The station data could not be downloaded and no stored data is available.", messageOf(dialog))
        // In this dialog negative closes: the splash finishes without starting another activity.
        // The button roles are the reverse of the stale-cache dialog.
        Fixtures.clickDialog(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)

        splash = Fixtures.launchSplash()
        // Positive fetches: the main screen starts with ForceRefresh and downloads Portugal's 5
        // stations from the server started after the click.
        Fixtures.clickDialog(DialogInterface.BUTTON_POSITIVE)
        Fixtures.startPricesServer().use {
            val main = Fixtures.openStarted(splash) as MainActivity
            assertTrue(main.intent.getBooleanExtra("ForceRefresh", false))
            assertEquals(5, main.viewModel.stationList.size)
        }
    }
}
