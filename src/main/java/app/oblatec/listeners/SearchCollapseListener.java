/*
 * Hides the recent-search list when the search menu item collapses. Both callbacks return true, so
 * expand and collapse go ahead, and expanding changes nothing here.
 */
package app.oblatec.listeners;

import android.view.MenuItem;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class SearchCollapseListener implements MenuItem.OnActionExpandListener {
  public final RecentSearchPanel panel;

  public SearchCollapseListener(RecentSearchPanel panel) {
    this.panel = panel;
  }

  @Override
  public final boolean onMenuItemActionCollapse(MenuItem p0) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    panel.listView.setVisibility(View.GONE);
    // Returning false here would keep the action view expanded.
    return true;
  }

  @Override
  public final boolean onMenuItemActionExpand(MenuItem p0) {
    Intrinsics.checkNotNullParameter(p0, "p0");
    return true;
  }
}
