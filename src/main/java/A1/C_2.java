package A1;

import android.os.Bundle;

import p0.g_2;
import p0.v_2;

/**
 * NavBackStackEntry.create (internal in androidx.navigation) for the decompiled navigator.
 */
public final class C_2 {
    private C_2() {
    }

    public static g_2 k(Object context, v_2 destination, Bundle arguments, Object hostLifecycleState, Object viewModelStoreProvider) {
        throw new UnsupportedOperationException("navigation internals");
    }
}
