/*
 * Holds a route's line strings, its duration and its distance, each of which may be null, plus an
 * error flag, and gives them a text form, a hash and equality.
 */
package app.route;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Result data class containing route information and error status
 */
public final class RouteResult {

    // Instance fields
    public final String[] line;
    public final Double duration;
    public final Double distance;
    public final boolean error;

    // Constructors
    public RouteResult(String[] line,
                            Double duration, Double distance, boolean error) {
        this.line = line;
        this.duration = duration;
        this.distance = distance;
        this.error = error;
    }

    // Instance methods
    @Override
    public final String toString() {
        // Arrays.toString prints the array contents, or "null" when the array is missing.
        return "Result(line=" + Arrays.toString(line) + ", duration=" + duration + ", distance=" + distance + ", error=" + error + ")";
    }

    @Override
    public final int hashCode() {
        // Each null field adds 0 and a set flag adds 1; with every field null and error true the
        // steps give ((0*31+0)*31+0)*31+1 = 1.
        int result = line == null ? 0 : Arrays.hashCode(line);
        result = result * 31 + (duration == null ? 0 : duration.hashCode());
        result = result * 31 + (distance == null ? 0 : distance.hashCode());
        result = result * 31 + (error ? 1 : 0);
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RouteResult)) return false;
        RouteResult o = (RouteResult) other;
        return Intrinsics.areEqual(line, o.line) && Intrinsics.areEqual(duration, o.duration) && Intrinsics.areEqual(distance, o.distance) && error == o.error;
    }
}
