/*
 * Adds geocoding to the recent-search panel. SearchTextListener runs the platform Geocoder on a
 * background thread for up to five places and posts their names and positions back to the main
 * thread. showResults puts them into the panel's adapter and recentLocations, then simulates a tap
 * on the first row through SearchItemClickListener.
 */
package com.renterel.oblatec

import android.content.Context
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.annotation.Keep
import app.oblatec.listeners.RecentSearchPanel
import app.oblatec.listeners.SearchCallback
import app.oblatec.listeners.SearchItemClickListener
import com.google.android.gms.maps.model.LatLng
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.Locale

/**
 * The map's place search: the recent-search panel plus the search box. A submitted text is
 * geocoded; the first place found goes to the map and to the recent searches.
 */
class SearchHandler(context: Context, view: View, callback: SearchCallback) : RecentSearchPanel(context, view, callback) {

    /** A stored search: the place's name and position (Gson keeps the property names as keys). */
    @Keep
    data class RecentSearch(val address: String, val latitude: Double, val longitude: Double)

    /** The stored list's type, for Gson. */
    class RecentSearchesType : TypeToken<List<RecentSearch>>()

    /** The search action; the panel collapses it after a pick. */
    var searchMenuItem: MenuItem?
        get() = searchItem
        set(value) {
            searchItem = value
        }

    /** Opening the search shows the recent searches. */
    fun searchStation() {
        loadRecentSearches()
    }

    inner class SearchTextListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // The Handler uses the main looper, so the results are shown on the UI thread
            // whichever thread runs the geocoder.
            val mainHandler = Handler(Looper.getMainLooper())
            // The geocoder call blocks, so each submit starts its own thread; nothing cancels it.
            Thread {
                val places = try {
                    // An IOException, such as an unavailable network or service, becomes null, and
                    // orEmpty then turns it into the not-found toast.
                    @Suppress("DEPRECATION")
                    Geocoder(context, Locale.getDefault()).getFromLocationName(query, 5)
                } catch (e: IOException) {
                    null
                }
                // A place without a first address line is named by the query text.
                mainHandler.post { showResults(query, places.orEmpty().map { (it.getAddressLine(0) ?: query) to LatLng(it.latitude, it.longitude) }) }
            }.start()
            // Returning true tells the SearchView the submit was handled, so it starts no default
            // search of its own.
            return true
        }

        /**
         * Returning false leaves text changes to the SearchView's default handling.
         */
        override fun onQueryTextChange(newText: String): Boolean = false
    }

    /** The found places replace the list; the first one is taken as if tapped, so it is stored. */
    private fun showResults(query: String, places: List<Pair<String, LatLng>>) {
        if (places.isEmpty()) {
            Toast.makeText(context, context.getString(R.string.place_not_found, query), Toast.LENGTH_SHORT).show()
            return
        }
        loaded = false
        adapter.clear()
        // recentLocations is keyed by name, so two results with the same address line keep the
        // later position while both names are added to the adapter.
        places.forEach { (name, position) ->
            recentLocations[name] = position
            adapter.add(name)
        }
        // The tap on row 0 is simulated with no row view and id 0, so the first result is picked
        // without the user tapping it.
        SearchItemClickListener(this).onItemClick(listView, null, 0, 0)
    }
}
