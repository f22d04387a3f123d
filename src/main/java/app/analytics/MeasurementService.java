/*
 * Both fields are public and mutable, so callers read or advance the clock and the event-id
 * counter directly; enqueue takes one MeasurementRequest per call.
 */
package app.analytics;

import com.google.android.gms.common.util.Clock;

/**
 * The measurement service, internal.measurement.zzdv, as the bridge uses it; zzdv keeps these
 * private or protected: its clock, its count of event ids made locally, and its request queue.
 */
public final class MeasurementService {
    public Clock clock;
    public long localEventIds;

    public final void enqueue(MeasurementRequest request) {
    }
}
