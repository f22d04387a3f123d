/*
 * Walks from a destination up through its parent graphs and returns true at the first matching id;
 * a null destination gives false.
 */
package navigation;

import androidx.navigation.NavDestination;

/** Stands for navigation-ui's NavigationUI.matchDestination (package-private in NavigationUI). */
public final class NavigationUiInternals {
    private NavigationUiInternals() {
    }

    /** Whether the destination or one of its parent graphs has the id. */
    public static boolean matchDestination(NavDestination destination, int destinationId) {
        // For example, destination 3 nested in graph 1 matches 3 and 1 but not 2, and the root
        // graph's null parent ends the loop.
        for (NavDestination current = destination; current != null; current = current.getParent()) {
            if (current.getId() == destinationId) {
                return true;
            }
        }
        return false;
    }
}
