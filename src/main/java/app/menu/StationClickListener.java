/*
 * Click listener that ties one FuelStation to one of its adapter's two handlers. The adapter
 * creates it on each bind, so the station reported is the one the row showed when it was last
 * bound.
 */
package app.menu;

import android.view.View;

import app.fuel.FuelStation;

import kotlin.jvm.internal.Intrinsics;

public final class StationClickListener implements View.OnClickListener {
    public final int kind;
    public final StationAdapter adapter;
    /**
     * Captured at bind time; the listener never looks the row up again.
     */
    public final FuelStation station;

    public StationClickListener(StationAdapter adapter, FuelStation station, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.station = station;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 goes to onShowOnMapClick and any other value to onDetailsClick. The adapter binds
        // row taps as 0 and the menu button as 1.
        switch (this.kind) {
            case 0:
                StationAdapter owner = this.adapter;
                // Fails fast if the listener was built with no adapter.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FuelStation station = this.station;
                owner.onShowOnMapClick.invoke(station);
                return;
            default:
                StationAdapter owner2 = this.adapter;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                FuelStation station2 = this.station;
                owner2.onDetailsClick.invoke(station2);
                return;
        }
    }
}
