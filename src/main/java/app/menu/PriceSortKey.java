/*
 * Singleton selector that turns a FuelStation into its selected price. Stations without a price
 * get Float.MAX_VALUE, so they rank above every real price in an ascending sort.
 */
package app.menu;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.fuel.FuelStation;

public final class PriceSortKey extends Lambda implements Function1 {
    public static final PriceSortKey PRICE_SELECTOR = new PriceSortKey(1);

    public PriceSortKey(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FuelStation station = (FuelStation) obj;
        Intrinsics.checkNotNullParameter(station, "station");
        Float selectedPrice = station.getSelectedPrice();
        return selectedPrice == null ? Float.valueOf(Float.MAX_VALUE) : selectedPrice;
    }
}
