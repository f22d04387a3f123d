package app.ui;

import androidx.lifecycle.D_2;
import androidx.lifecycle.X_2;

/**
 * Holds one D_2 instance, created with the view model and kept for its whole lifetime.
 */
public final class LocationViewModel extends X_2 {
    public final D_2 data;

    public LocationViewModel() {
        this.data = new D_2();
    }
}
