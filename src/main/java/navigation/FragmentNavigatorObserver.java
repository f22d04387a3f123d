/*
 * Carries a FragmentNavigator, an int kind and a NavBackStackEntry in final fields set by the
 * constructor, and has no behaviour of its own; kind is stored without a range check.
 */
package navigation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;

/** Stands for FragmentNavigator's back-stack entry observer (private in navigation-fragment). */
public final class FragmentNavigatorObserver {
    public final FragmentNavigator navigator;
    public final int kind;
    public final NavBackStackEntry entry;

    public FragmentNavigatorObserver(FragmentNavigator navigator, int kind, NavBackStackEntry entry) {
        this.navigator = navigator;
        this.kind = kind;
        this.entry = entry;
    }
}
