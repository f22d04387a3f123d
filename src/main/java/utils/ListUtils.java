/*
 * Filters a sorted price list in place using quartile fences, and leaves short lists untouched.
 */
package utils;

import java.util.List;

/**
 * Trims a sorted list of prices to the ones without outliers.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** Removes, in place, the values of a sorted list beyond 1.5 interquartile ranges of the quartiles. */
    public static void removeOutliers(List<Float> sorted) {
        if (sorted.size() < 4) {
            return;
        }
        // Quartiles are taken by index without interpolation: for 8 values, they are indexes 2 and
        // 6.
        float q1 = sorted.get(sorted.size() / 4);
        float q3 = sorted.get(sorted.size() * 3 / 4);
        float fence = 1.5f * (q3 - q1);
        sorted.removeIf(value -> value < q1 - fence || value > q3 + fence);
    }
}
