/*
 * Builds the main screen in onCreate: view binding, the station cache and config, the stored fuel
 * preferences, and a bottom navigation wired to the NavHostFragment's controller. A coroutine
 * bound to the activity's lifecycle then downloads the stored country's stations on the IO
 * dispatcher when asked, registers the destination listener, and runs StationLoadCoroutine in the
 * same scope. fuelCache and fuelStationConfig are set before any listener or coroutine starts;
 * reading either before onCreate throws UninitializedPropertyAccessException.
 */
package com.renterel.oblatec

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.navmenu.NavMenuListener
import app.oblatec.listeners.ActionClickListener
import app.oblatec.listeners.ActivityStoreProvider
import app.oblatec.listeners.DestinationChangeListener
import app.oblatec.listeners.FuelCache
import app.oblatec.listeners.StationLoadCoroutine
import app.route.FuelPricesViewModel
import app.settings.fuel.fetchStations
import com.renterel.oblatec.databinding.ActivityMainBinding
import com.renterel.oblatec.ui.settings.loadFuelPreferences
import components.AppComponents
import config.FuelStationConfig
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import session.UserSession

/**
 * The main screen: the list, the map and the settings under a bottom navigation, over the
 * stations of the stored country loaded from the cache (after a fresh download when the splash
 * asks for one with "ForceRefresh").
 */
class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding

    /** The station cache the stations and their update time are read from. */
    lateinit var fuelCache: FuelCache

    /** The fuel types of the country, for the map's title. */
    lateinit var fuelStationConfig: FuelStationConfig

    /**
     * viewModels takes the extras producer first and the factory producer second; the instance
     * lives in the activity's store, so the fragments' activityViewModels calls get this same
     * object.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: FuelPricesViewModel by viewModels(
        ActivityStoreProvider(this, 2) as () -> CreationExtras,
        ActivityStoreProvider(this, 0) as () -> ViewModelProvider.Factory,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fuelCache = FuelCache(this, 0)
        fuelStationConfig = FuelStationConfig(this)
        loadFuelPreferences(this)

        // The cast throws if nav_host_fragment is not a NavHostFragment.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The listener returns whether navigation succeeded, and that result decides whether the
        // tab is drawn as selected.
        binding.bottomNavigation.setOnItemSelectedListener { NavigationUI.onNavDestinationSelected(it, navController) }
        // The listener holds the bottom navigation only weakly, so the controller does not keep
        // the view reachable through it.
        navController.addOnDestinationChangedListener(NavMenuListener(WeakReference(binding.bottomNavigation), navController))
        // Tapping the map tab again opens the place search.
        val searchAction = ActionClickListener(navController, 0, this)
        binding.bottomNavigation.setOnItemReselectedListener { searchAction.onClick(binding.bottomNavigation) }

        val forceRefresh = intent.getBooleanExtra("ForceRefresh", false)
        // lifecycleScope cancels the whole block, download and station load included, when the
        // activity is destroyed.
        lifecycleScope.launch {
            val country = UserSession.getCountry(this@MainActivity)
            // Without a stored country nothing is downloaded, even with ForceRefresh set.
            if (forceRefresh && country != null) {
                // The download's result is not checked, so the cache is read next whether or not
                // it succeeded.
                withContext(Dispatchers.IO) { fetchStations(AppComponents(this@MainActivity, 18), country) }
            }
            // Added once the data is final, so the subtitle shows its update time.
            navController.addOnDestinationChangedListener(DestinationChangeListener(this@MainActivity))
            // The station load runs inline in this coroutine rather than in a new launch, so it
            // starts only after the download and the listener registration.
            @Suppress("UNCHECKED_CAST")
            (StationLoadCoroutine(this@MainActivity, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    /** A title with a subtitle under it is drawn a little smaller, so both fit. */
    fun updateActionBarTextSize() {
        // With no action bar or no title the title stays as it is.
        val actionBar = supportActionBar ?: return
        val title = actionBar.title?.toString() ?: return
        val sized = SpannableString(title)
        // The title is rebuilt from its plain string, so an earlier size span is dropped rather
        // than stacked: a subtitled title is drawn at 0.85 of its size every time, never 0.85
        // times 0.85.
        sized.setSpan(RelativeSizeSpan(if (actionBar.subtitle.isNullOrEmpty()) 1f else 0.85f), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        actionBar.title = sized
    }
}
