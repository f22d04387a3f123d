/*
 * Declares a static addInDefaultArgs over a destination and a Bundle; the class cannot be
 * instantiated, and the method throws UnsupportedOperationException instead of returning a Bundle.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDestination;

/** Stands for NavDestination.addInDefaultArgs (package-private in navigation 2.3.0). */
public final class NavDestinationInternals {
    private NavDestinationInternals() {
    }

    /** The arguments to navigate with, merged with the destination's defaults. */
    public static Bundle addInDefaultArgs(NavDestination destination, Bundle arguments) {
        throw new UnsupportedOperationException("navigation internals");
    }
}
