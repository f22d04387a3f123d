/*
 * Supplies one of the activity's view-model pieces on demand as a no-argument function. Kind 0
 * returns the default factory, kind 1 the ViewModelStore, and any other value the default creation
 * extras.
 */
package app.oblatec.listeners;

import com.renterel.oblatec.MainActivity;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityStoreProvider extends Lambda implements Function0 {
  public final MainActivity activity;
  public final int kind;

  public ActivityStoreProvider(MainActivity activity, int kind) {
    // An arity of 0 matches Function0's no-argument invoke.
    super(0);
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return this.activity.getDefaultViewModelProviderFactory();
      case 1:
        return this.activity.getViewModelStore();
      default:
        return this.activity.getDefaultViewModelCreationExtras();
    }
  }
}
