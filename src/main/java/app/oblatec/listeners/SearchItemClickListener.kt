/*
 * Handles a tap on a recent-search suggestion. It looks the tapped text up in the panel's
 * recentLocations map, hides the keyboard, asks the panel's callback to show that place and hides
 * the list. When the panel is not flagged as loaded, the pick is also moved to the front of the
 * JSON list stored under "recent_searches" in the "SearchPreferences" store. Every non-null pick
 * ends by collapsing the panel's search item.
 */
package app.oblatec.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renterel.oblatec.SearchHandler

class SearchItemClickListener(private val owner: RecentSearchPanel) : AdapterView.OnItemClickListener {
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // expanded is set before the null check, so it is set even when the tapped row yields no
        // text.
        val selectedLocation = owner.adapter.getItem(position) as String?
        owner.expanded = true
        if (selectedLocation != null) {
            if (owner.loaded) {
                val latLng = owner.recentLocations[selectedLocation]
                if (latLng != null) {
                    val inputMethodManager = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(owner.view.windowToken, 0)
                    owner.callback.showLocation(latLng, selectedLocation)
                    owner.listView.visibility = View.GONE
                }
            } else {
                val latLng = owner.recentLocations[selectedLocation]
                if (latLng != null) {
                    val inputMethodManager = owner.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(owner.view.windowToken, 0)
                    owner.callback.showLocation(latLng, selectedLocation)
                    owner.listView.visibility = View.GONE
                    val sharedPreferences = owner.context.getSharedPreferences("SearchPreferences", Context.MODE_PRIVATE)
                    val gson = Gson()
                    // An absent key reads as "[]", which Gson turns into an empty list, so the
                    // first saved pick starts a fresh list.
                    val json = sharedPreferences.getString("recent_searches", "[]")
                    val recentSearches = gson.fromJson<MutableList<SearchHandler.RecentSearch>>(
                        json,
                        object : TypeToken<MutableList<SearchHandler.RecentSearch>>() {}.type
                    )
                    // drop an older entry for the same location before re-adding it on top
                    recentSearches.removeIf { it.address == selectedLocation }
                    recentSearches.add(0, SearchHandler.RecentSearch(selectedLocation, latLng.latitude, latLng.longitude))
                    // Only one entry is dropped, from the end: five stored addresses plus a new
                    // one make six, which shrink back to five.
                    if (recentSearches.size > 5) {
                        recentSearches.removeAt(recentSearches.lastIndex)
                    }
                    val updatedJson = gson.toJson(recentSearches)
                    sharedPreferences.edit().putString("recent_searches", updatedJson).apply()
                }
            }
            // Reached whether or not the text had coordinates, so an unknown entry still collapses
            // the search item.
            val searchItem = owner.searchItem
            searchItem?.collapseActionView()
        }
    }
}
