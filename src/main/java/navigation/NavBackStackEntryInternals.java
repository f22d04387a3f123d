/*
 * Offers a static create for NavBackStackEntry from a context, destination, arguments, host
 * lifecycle state and view-model store provider; the class cannot be instantiated, and every
 * create call throws UnsupportedOperationException.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;

/** Stands for NavBackStackEntry.create (not in navigation 2.3.0, whose NavBackStackEntry constructor is package-private). */
public final class NavBackStackEntryInternals {
    private NavBackStackEntryInternals() {
    }

    public static NavBackStackEntry create(Object context, NavDestination destination, Bundle arguments, Object hostLifecycleState, Object viewModelStoreProvider) {
        throw new UnsupportedOperationException("navigation internals");
    }
}
