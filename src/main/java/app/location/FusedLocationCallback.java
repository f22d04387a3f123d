/*
 * Binder callback contract: one method takes a LocationResult, the other takes no arguments.
 */
package app.location;

import android.os.IInterface;

import com.google.android.gms.location.LocationResult;

public interface FusedLocationCallback extends IInterface {
    void onLocationAvailability();

    void onLocationResult(LocationResult locationResult);
}
