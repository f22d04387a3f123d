/*
 * Holds one fuel's price statistics in fields that cannot be reassigned; the thresholds list is
 * stored as passed, so a later change to the caller's list shows here.
 */
package app.settings.fuel;

import java.util.List;

/**
 * Price statistics of one fuel over a set of stations: highest, lowest, average, and the
 * thresholds [first quartile, average, third quartile] the list colours prices by.
 */
public final class FuelPrice {
    public final float max;
    public final float min;
    public final float price;
    public final List<Float> thresholds;

    public FuelPrice(float max, float min, float price, List<Float> thresholds) {
        this.max = max;
        this.min = min;
        this.price = price;
        this.thresholds = thresholds;
    }
}
