package app.location;

import android.os.Parcel;

import binder.BinderStub;

import com.google.android.gms.location.LocationResult;

import mapsinternal.ParcelHelper;

/**
 * Binder stub; the descriptor string passed to super names the interface that incoming
 * transactions are checked against.
 */
public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
    }

    // Dispatches incoming transaction codes to the callback methods.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            LocationResult fuelViewModel = (LocationResult) ParcelHelper.readTyped(data, LocationResult.CREATOR);
            ParcelHelper.enforceNoDataAvail(data);
            onLocationResult(fuelViewModel);
            return true;
        } else if (code != 2) {
            return false;
        } else {
            onLocationAvailability();
            return true;
        }
    }
}
