package app.location;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.E_2;

/**
 * Adds nothing of its own; it only forwards its three arguments to the superclass constructor.
 */
public final class FusedLocationCallbackProxy extends E_2 {
    public FusedLocationCallbackProxy(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
