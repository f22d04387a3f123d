package app.location;

import android.os.Parcel;

import n1.a_2;

/**
 * Binder stub; the descriptor string passed to super names the interface that incoming
 * transactions are checked against.
 */
public abstract class FusedLocationCallbackStub extends a_2 implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
    }

    // Dispatches incoming transaction codes to the callback methods.
    @Override
    public final boolean F(Parcel data, int code) {
        if (code == 1) {
            FuelViewModel fuelViewModel = (FuelViewModel) ParcelReader.readParcelable(data, FuelViewModel.CREATOR);
            ParcelReader.finishParcel(data);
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
