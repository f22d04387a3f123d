/*
 * Puts the app into known states under Robolectric and drives its screens. The helpers set a local
 * prices server in preferences, store a returning user's choices, write cache files of a chosen
 * age, and idle the main looper until a condition holds. The launch helpers chain: launchSplash
 * runs until the splash starts a screen or shows a dialog, and openStarted builds that screen and
 * waits for MainActivity's stations. openTab goes on from the main screen, while openDetails
 * builds the details screen directly.
 */
package com.renterel.oblatec

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager
import app.fuel.Country
import app.fuel.FuelStation
import app.oblatec.listeners.FuelCache
import com.renterel.oblatec.ui.details.DetailsActivity
import com.squareup.picasso.Picasso
import java.io.File
import java.nio.file.Paths
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.PricesServer

/** Shared set-up for tests that start the app's screens. */
object Fixtures {
    /**
     * This is a getter, so every use reads the application Robolectric made for the current test.
     */
    val app: android.app.Application get() = RuntimeEnvironment.getApplication()

    /** Starts the prices stand-in on a free port and points the app's prices and images servers at it. Close it after (closed at once: a server that is down). */
    fun startPricesServer(): PricesServer = PricesServer(Paths.get("stubs/prices"), 0).also {
        // commit is used rather than apply, so both URLs are written before the test goes on; the
        // prices and images servers share one URL.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.pref_prices_server), it.url())
            .putString(app.getString(R.string.pref_images_server), it.url()).commit()
    }

    /** A returning user, as the intro leaves one: country and fuel type (code, "1" petrol 95) stored, first launch done, location granted. */
    fun storeCountry(country: Country = Country.Spain, fuelType: String = "1") {
        Country.saveUserCountry(app, country)
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.pref_fuel_type), fuelType).commit()
        // The first-launch flag lives in its own appPreferences file, separate from the default
        // preferences.
        app.getSharedPreferences("appPreferences", Context.MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).commit()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /** Writes the stub data of data (country's own by default) as country's cache, downloaded daysAgo days and minutesAgo minutes ago (file time and update time). */
    fun writeCache(country: Country = Country.Spain, daysAgo: Int = 0, minutesAgo: Int = 0, data: Country = country) {
        // Lines starting with # are dropped, and the file is chosen by data, so one country's data
        // can be saved under another country's name.
        val csv = File("stubs/prices/$data.csv").readLines().filterNot { it.startsWith("#") }.joinToString("\n")
        // For example, daysAgo 1 and minutesAgo 30 give an instant 1470 minutes before now.
        val updated = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo.toLong()) - TimeUnit.MINUTES.toMillis(minutesAgo.toLong())
        FuelCache(app, 0).saveCsv(csv, country)
        // The file time and FuelCache's update time are set to the same instant, so both agree on
        // the cache's age.
        File(app.cacheDir, "$country.csv").setLastModified(updated)
        FuelCache(app, 0).setLastUpdate(country, Date(updated))
    }

    /** Runs the main looper until done() holds (the IO work posts back to it) or timeoutMs passes; gives done(). */
    fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // done is tested after each idle and before the deadline check, so it gets at least
            // one check even with a timeout of 0; the 10 ms sleep gives IO threads time to post
            // back.
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
    }

    /** Launches SplashActivity as the launcher does and runs it until it starts another screen or shows a dialog. */
    fun launchSplash(): SplashActivity {
        // Robolectric's clock starts in 1970; a device's shows today (DateUtils.isToday reads it).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // setup takes the activity through create, start and resume before the wait begins.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog()?.isShowing == true }
        return splash
    }

    /** Clicks a button (DialogInterface.BUTTON_*) of the dialog shown last and runs what it posts. */
    fun clickDialog(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the screen the activity starts, opens it (as the system would) and runs it until its stations are loaded. */
    @Suppress("UNCHECKED_CAST")
    fun openStarted(from: Activity): Activity {
        idleUntil { shadowOf(from).peekNextStartedActivity() != null }
        // Unlike the peek used while waiting, this call takes the intent off the queue, so a later
        // call sees the next one.
        val intent = shadowOf(from).nextStartedActivity ?: error("nothing started")
        // The class is loaded by name from the intent's component, so any started screen is built
        // with the intent that started it.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Only MainActivity waits for its stations; other screens return as soon as they are set
        // up.
        if (activity is MainActivity) idleUntil { activity.viewModel.stationsLive.value != null }
        return activity
    }

    /** The whole start of a returning user: splash, then the main screen with its stations. */
    fun openMainScreen(): MainActivity = openStarted(launchSplash()) as MainActivity

    fun navHost(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** Picks a bottom navigation tab and runs until its screen is shown; gives the screen's fragment. */
    fun openTab(main: MainActivity, tab: Int): Fragment {
        main.binding.bottomNavigation.selectedItemId = tab
        val host = navHost(main)
        // assertTrue fails the test unless the tab's destination and its fragment's view are both
        // in place within ten seconds.
        assertTrue(idleUntil { host.navController.currentDestination?.id == tab && host.childFragmentManager.primaryNavigationFragment?.view != null })
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Opens a station's details as the map's info window does: metres to it and the area's average prices. */
    fun openDetails(station: FuelStation, metres: Int, averages: Map<String, Float>): DetailsActivity {
        // Robolectric starts no content provider, so Picasso.get() has no context of its own.
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(app).build()) }
        // The averages go in as a HashMap so the extra is Serializable; the extra keys are
        // fuelstation, distance_to_station and average_prices.
        return Robolectric.buildActivity(DetailsActivity::class.java, Intent(app, DetailsActivity::class.java)
            .putExtra("fuelstation", station).putExtra("distance_to_station", metres)
            .putExtra("average_prices", HashMap(averages))).setup().get()
    }

    /** The Maps app, for its Street View, directions and navigation links. */
    fun installMapsApp() {
        // Registers the Maps activity with an ACTION_VIEW filter for the google.streetview, https
        // and geo schemes, so such intents resolve in tests.
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("google.streetview"); addDataScheme("https"); addDataScheme("geo")
        })
    }
}
