/*
 * Abstract base whose subclasses must supply two methods: navigate, which takes a destination,
 * arguments and NavOptions and returns a NavDestination, and getState, which gives their
 * NavigatorState.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;

/** Stands for a navigation Navigator as NavController's internals call it: navigate without extras and its state (not in navigation 2.3.0). */
public abstract class NavigatorInternals {
    public abstract NavDestination navigate(NavDestination destination, Bundle arguments, NavOptions options);

    public abstract NavigatorState getState();
}
