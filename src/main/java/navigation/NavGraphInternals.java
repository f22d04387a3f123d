/*
 * Declares a static findStartDestination that throws UnsupportedOperationException for every
 * graph, null included, and its private constructor blocks instances.
 */
package navigation;

import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

/** Stands for NavGraph.findStartDestination (not in navigation 2.3.0). */
public final class NavGraphInternals {
    private NavGraphInternals() {
    }

    public static NavDestination findStartDestination(NavGraph graph) {
        throw new UnsupportedOperationException("navigation internals");
    }
}
