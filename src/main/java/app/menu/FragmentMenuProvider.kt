/*
 * Builds and handles the options menu for two fragments, with the mode passed in choosing both the
 * layout and the behaviour: 0 serves a ListFragment and every other value serves a MapsFragment.
 * For the list, onCreateMenu inflates the menu and checks the sort and radius items that match the
 * values kept in the fragment's view model. onMenuItemSelected writes the user's choice back to
 * those same values, so a rebuilt menu shows the same checks. The fragment's sortMenuItem and
 * radiusMenuItem fields hold the checked item of each group and are shared by both methods. For
 * the map, only the search action is wired, to the fragment's search handler.
 */
package app.menu

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import com.renterel.oblatec.R
import com.renterel.oblatec.ui.list.ListFragment
import com.renterel.oblatec.ui.maps.MapsFragment
import app.oblatec.listeners.SearchCollapseListener

/**
 * The fragment is cast to ListFragment or MapsFragment according to mode. Pairing a mode with a
 * fragment of the other type throws ClassCastException on the first menu call.
 */
class FragmentMenuProvider(
    private val fragment: Fragment,
    private val mode: Int
) : MenuProvider {

    /**
     * Called each time the host builds the menu. The checked items are therefore recomputed from
     * the stored view model state every time, not carried over from an earlier menu object.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {

        when (mode) {

// ===========================
// ListFragment
// ===========================
            0 -> {

                // Inflating must come first, because every findItem call below looks up items of
                // this layout.
                menuInflater.inflate(R.menu.list_fragment_menu, menu)

                val f = fragment as ListFragment

                // Sort order: 1 = distance, 2 = price, 3 = name
                val currentSort = f.viewModel.sortOrderLive.value
                // With no stored sort order, price is checked. Any unknown code also falls back
                // to price.
                if (currentSort != null) {
                    // Example: a stored value of 3 unchecks whatever sortMenuItem held before,
                    // then makes actionShowByName the checked sort item.
                    when (f.viewModel.sortOrderLive.value) {
                        1 -> {
                            f.sortMenuItem?.isChecked = false
                            f.sortMenuItem = menu.findItem(R.id.actionShowByDistance)
                            f.sortMenuItem?.isChecked = true
                        }

                        2 -> {
                            f.sortMenuItem?.isChecked = false
                            f.sortMenuItem = menu.findItem(R.id.actionShowByPrice)
                            f.sortMenuItem?.isChecked = true
                        }

                        3 -> {
                            f.sortMenuItem?.isChecked = false
                            f.sortMenuItem = menu.findItem(R.id.actionShowByName)
                            f.sortMenuItem?.isChecked = true
                        }

                        else -> {
                            f.sortMenuItem?.isChecked = false
                            f.sortMenuItem = menu.findItem(R.id.actionShowByPrice)
                            f.sortMenuItem?.isChecked = true
                        }
                    }
                } else {
                    // Nothing is unchecked here; only the price item is marked.
                    f.sortMenuItem = menu.findItem(R.id.actionShowByPrice)
                    f.sortMenuItem?.isChecked = true
                }

                // The stored radius chooses which radius item to check. Any value that is not one
                // of the five listed distances, MAP included, lands on the default radius item
                // through the else case.
                val currentFuel = f.viewModel.radiusLive.value
                if (currentFuel != null) {
                    when (f.viewModel.radiusLive.value) {
                        RadiusOption.RADIUS_5KM -> {
                            f.radiusMenuItem = menu.findItem(R.id.action_5km_radius)
                            f.radiusMenuItem?.isChecked = true
                        }

                        RadiusOption.RADIUS_10KM -> {
                            f.radiusMenuItem = menu.findItem(R.id.action_10km_filter)
                            f.radiusMenuItem?.isChecked = true
                        }

                        RadiusOption.RADIUS_20KM -> {
                            f.radiusMenuItem = menu.findItem(R.id.action_20km_filter)
                            f.radiusMenuItem?.isChecked = true
                        }

                        RadiusOption.RADIUS_30KM -> {
                            f.radiusMenuItem = menu.findItem(R.id.action_30km_radius)
                            f.radiusMenuItem?.isChecked = true
                        }

                        RadiusOption.RADIUS_50KM -> {
                            f.radiusMenuItem = menu.findItem(R.id.action_50km_radius)
                            f.radiusMenuItem?.isChecked = true
                        }

                        else -> {
                            f.radiusMenuItem = menu.findItem(R.id.action_default_radius)
                            f.radiusMenuItem?.isChecked = true
                        }
                    }
                } else {
                    // With no stored radius, the fragment's own searchRadius decides: 5 km picks
                    // the 5 km item and MAP picks the default item. For any other value, whatever
                    // radiusMenuItem already holds, if anything, is what the next line checks.
                    if (f.searchRadius == RadiusOption.RADIUS_5KM) {
                        f.radiusMenuItem = menu.findItem(R.id.action_5km_radius)
                    } else if (f.searchRadius == RadiusOption.MAP) {
                        f.radiusMenuItem = menu.findItem(R.id.action_default_radius)
                    }
                    f.radiusMenuItem?.isChecked = true
                }
                // The radius filter entry is shown only while the view model has no selected
                // route. It is hidden otherwise.
                menu.findItem(R.id.action_radius_filter)?.isVisible =
                    f.viewModel.selectedRoute == null
            }
// ===========================
// MapsFragment
// ===========================
            else -> {
                // Every mode other than 0 is treated as the map screen.
                menuInflater.inflate(R.menu.maps_fragment_menu, menu)

                // The !! makes a missing search item fail right here with a NullPointerException.
                val item = menu.findItem(R.id.menu_action_search)!!

                val f = fragment as MapsFragment
                // Both the fragment and its search handler keep a reference to this same search
                // item.
                f.menuItem = item

                val searchView = item.actionView as SearchView

                val searchHandler = f.searchHandler
                searchHandler.searchMenuItem = item

                // Tapping the collapsed search icon starts the handler's station search. Typed
                // queries go to an instance of the handler's inner SearchTextListener class.
                // Expanding or collapsing the action is reported through a SearchCollapseListener
                // built on the same handler.
                searchView.setOnSearchClickListener {
                    searchHandler.searchStation()
                }

                searchView.setOnQueryTextListener(searchHandler.SearchTextListener())

                item.setOnActionExpandListener(
                    SearchCollapseListener(f.searchHandler)
                )
            }
        }
    }

    /**
     * Returns true only for the list's sort and radius items that it handles. Any other item in
     * mode 0, and every item in other modes, returns false, leaving the item to other handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (mode) {
// ===========================
// ListFragment
// ===========================
            0 -> {
                val id = menuItem.itemId
                val f = fragment as ListFragment

                when (id) {

                    R.id.actionShowByName -> {
                        // Uncheck the old item, then check the new one, so one sort item stays
                        // checked. The stored code (1 = distance, 2 = price, 3 = name) is what
                        // onCreateMenu reads back.
                        f.sortMenuItem?.isChecked = false
                        f.sortMenuItem = menuItem
                        f.sortMenuItem?.isChecked = true
                        f.viewModel.sortOrderLive.value = 3
                        // Within each sort branch, the order is: update the menu checks, store the
                        // new code in the view model, re-sort the list, then refresh the action
                        // bar title.
                        f.showSortedByName()
                        f.updateActionBarTitle()
                        return true
                    }

                    // Distance is stored as 1, the code onCreateMenu turns back into a checked
                    // actionShowByDistance.
                    R.id.actionShowByDistance -> {
                        f.sortMenuItem?.isChecked = false
                        f.sortMenuItem = menuItem
                        f.sortMenuItem?.isChecked = true
                        f.viewModel.sortOrderLive.value = 1
                        f.showSortedByDistance()
                        f.updateActionBarTitle()
                        return true
                    }

                    // Price is stored as 2. Price is also what onCreateMenu checks when no code,
                    // or an unknown one, is stored.
                    R.id.actionShowByPrice -> {
                        f.sortMenuItem?.isChecked = false
                        f.sortMenuItem = menuItem
                        f.sortMenuItem?.isChecked = true
                        f.viewModel.sortOrderLive.value = 2
                        f.showSortedByPrice()
                        f.updateActionBarTitle()
                        return true
                    }

                    // Each radius branch follows the sort pattern: swap the checked item, store
                    // the option in radiusLive so onCreateMenu can restore it, then apply it and
                    // refresh the title. The default item stores MAP, which onCreateMenu maps back
                    // to action_default_radius through its else case.
                    R.id.action_default_radius -> {
                        f.radiusMenuItem?.isChecked = false
                        f.radiusMenuItem = menuItem
                        f.radiusMenuItem?.isChecked = true
                        f.viewModel.radiusLive.value = RadiusOption.MAP

                        // applyRadius receives both the chosen option and the tapped menu item.
                        f.applyRadius(RadiusOption.MAP, menuItem)
                        f.updateActionBarTitle()
                        return true
                    }

                    R.id.action_5km_radius -> {
                        f.radiusMenuItem?.isChecked = false
                        f.radiusMenuItem = menuItem
                        f.radiusMenuItem?.isChecked = true
                        f.viewModel.radiusLive.value = RadiusOption.RADIUS_5KM

                        f.applyRadius(RadiusOption.RADIUS_5KM, menuItem)
                        f.updateActionBarTitle()
                        return true
                    }

                    R.id.action_10km_filter -> {
                        f.radiusMenuItem?.isChecked = false
                        f.radiusMenuItem = menuItem
                        f.radiusMenuItem?.isChecked = true
                        f.viewModel.radiusLive.value = RadiusOption.RADIUS_10KM

                        f.applyRadius(RadiusOption.RADIUS_10KM, menuItem)
                        f.updateActionBarTitle()
                        return true
                    }

                    R.id.action_20km_filter -> {
                        f.radiusMenuItem?.isChecked = false
                        f.radiusMenuItem = menuItem
                        f.radiusMenuItem?.isChecked = true
                        f.viewModel.radiusLive.value = RadiusOption.RADIUS_20KM

                        f.applyRadius(RadiusOption.RADIUS_20KM, menuItem)
                        f.updateActionBarTitle()
                        return true
                    }

                    R.id.action_30km_radius -> {
                        f.radiusMenuItem?.isChecked = false
                        f.radiusMenuItem = menuItem
                        f.radiusMenuItem?.isChecked = true
                        f.viewModel.radiusLive.value = RadiusOption.RADIUS_30KM

                        f.applyRadius(RadiusOption.RADIUS_30KM, menuItem)
                        f.updateActionBarTitle()
                        return true
                    }

                    R.id.action_50km_radius -> {
                        f.radiusMenuItem?.isChecked = false
                        f.radiusMenuItem = menuItem
                        f.radiusMenuItem?.isChecked = true
                        f.viewModel.radiusLive.value = RadiusOption.RADIUS_50KM

                        f.applyRadius(RadiusOption.RADIUS_50KM, menuItem)
                        f.updateActionBarTitle()
                        return true
                    }

                    else -> return false
                }
            }
// ===========================
// MapsFragment
// ===========================
            else -> return false
        }
    }
}
