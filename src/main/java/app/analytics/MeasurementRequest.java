/*
 * Stands for one request to a MeasurementService, with the request chosen by the constructor
 * called. Each constructor takes the service and then that request's arguments, such as an origin,
 * an event name, a Bundle or a zzdi receiver, and most end with an int kind. The class declares no
 * fields, so an instance keeps none of them.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdi;

/**
 * A request to the measurement service (zzdv's own, the subclasses of zzdv.zzb, are
 * package-private): one constructor for each request the bridge makes, kind picking the call.
 */
public final class MeasurementRequest {
    public MeasurementRequest(MeasurementService service, String origin, zzdi receiver, int kind) {
    }

    public MeasurementRequest(MeasurementService service, Bundle bundle, int kind) {
    }

    public MeasurementRequest(MeasurementService service, String userId, int kind) {
    }

    public MeasurementRequest(MeasurementService service, String origin, String name,
            zzdi receiver) {
    }

    public MeasurementRequest(MeasurementService service, String origin, String name, Bundle params,
            int kind) {
    }

    public MeasurementRequest(MeasurementService service, zzdi receiver, int kind) {
    }

    public MeasurementRequest(MeasurementService service, String origin, String name,
            boolean includeAll, zzdi receiver) {
    }
}
