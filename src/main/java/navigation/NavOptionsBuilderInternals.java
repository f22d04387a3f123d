/*
 * Groups a NavOptions.Builder made for each instance with a mutable pop-up id and save-state flag,
 * which stay 0 and false until set.
 */
package navigation;

import androidx.navigation.NavOptions;

/** Stands for navigation's NavOptionsBuilder as the navOptions block writes it (its builder and pop-up fields are private). */
public final class NavOptionsBuilderInternals {
    public final NavOptions.Builder optionsBuilder = new NavOptions.Builder();
    public int popUpToId;
    public boolean saveState;
}
