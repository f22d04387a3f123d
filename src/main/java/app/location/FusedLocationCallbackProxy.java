package app.location;

import android.os.IBinder;

import com.google.android.gms.internal.location.zza;

/**
 * Adds nothing of its own; it only forwards its arguments to the superclass constructor.
 */
public final class FusedLocationCallbackProxy extends zza {
    public FusedLocationCallbackProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
