/*
 * Turns measurement SDK event callbacks into AnalyticsConnector listener calls. Each instance
 * serves one registration, and kind decides both how owner is cast and what the outgoing bundle
 * holds. One branch sends only the event name under "events". The other sends the name, timestamp
 * and params. Events that do not pass a branch's name filter are dropped without notice.
 */
package app.analytics;


import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjf;
import com.google.android.gms.measurement.internal.zzle;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.HashSet;

/**
 * kind 0 forwards names found in the registration's eventNames as code 2 under "events". Any other
 * kind forwards names missing from IgnoredEvents.names as code 3, and owner must then be a
 * CrashLogRegistration.
 */
public final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {
    /**
     * Only 0 is tested. Every other value takes the crash-log path, so owner's runtime type must
     * match kind or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object owner;

    public AnalyticsEventListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onEvent(String category, String name, Bundle params, long timestamp) {
        Object owner = this.owner;
        switch (this.kind) {
            case 0: {
                InAppMessagingRegistration registration = (InAppMessagingRegistration)owner;
                // eventNames is cast to HashSet, so it must be one at runtime. Lookup is by exact
                // string match on the raw name.
                if (((HashSet)registration.eventNames).contains(name)) {
                    Bundle bundle = new Bundle();
                    // If zzle.zza yields null, the raw name is sent unchanged.
                    String event = zzle.zza(name, zzjf.zzc, zzjf.zza);
                    if (event == null) {
                        event = name;
                    }
                    bundle.putString("events", event);
                    ((AnalyticsConnector.AnalyticsConnectorListener)registration.listener).onMessageTriggered(2, bundle);
                }
                break;
            }
            default: {
                // A null category drops the event before the ignore list is checked. Nothing is
                // forwarded.
                if (category == null) {
                    return;
                }
                if (!IgnoredEvents.names.contains(name)) {
                    Bundle bundle = new Bundle();
                    // Keys "name", "timestampInMillis" and "params" form the bundle shape for code
                    // 3. The timestamp is passed through as received, and params is nested as a
                    // Bundle.
                    bundle.putString("name", name);
                    bundle.putLong("timestampInMillis", timestamp);
                    bundle.putBundle("params", params);
                    ((AnalyticsConnector.AnalyticsConnectorListener)((CrashLogRegistration)owner).listener).onMessageTriggered(3, bundle);
                }
            }
        }
        return;
    }
}
