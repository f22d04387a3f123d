package app.location;

import android.os.IInterface;

/**
 * The stub calls onLocationResult for code 1 and onLocationAvailability for code 2.
 */
public interface FusedLocationCallback extends IInterface {
    void onLocationAvailability();

    void onLocationResult(FuelViewModel locationResult);
}
