/*
 * Receives binder transactions under a fixed interface descriptor and turns them into calls on the
 * FusedLocationCallback methods that subclasses implement.
 */
package app.location;

import android.os.Parcel;

import com.google.android.gms.internal.location.zzb;
import com.google.android.gms.internal.location.zzc;
import com.google.android.gms.location.LocationResult;

public abstract class FusedLocationCallbackStub extends zzb implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    // Dispatches incoming transaction codes to the callback methods.
    @Override
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 reads a LocationResult through its CREATOR and calls zzc.zzb(data) before the
        // callback. Code 2 needs no payload. Any other code returns false and is left unhandled
        // here.
        if (code == 1) {
            LocationResult locationResult = (LocationResult) zzc.zza(data, LocationResult.CREATOR);
            zzc.zzb(data);
            onLocationResult(locationResult);
            return true;
        } else if (code != 2) {
            return false;
        } else {
            onLocationAvailability();
            return true;
        }
    }
}
