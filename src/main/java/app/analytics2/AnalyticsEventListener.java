package app.analytics2;

import A1.I0_2;

import android.os.Bundle;

import c1.m_2;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.HashSet;
import java.util.Set;

import app.analytics2.a_2;

/**
 * kind 0 forwards names found in components.j as code 2 under "events". Any other kind forwards
 * names missing from a_2.a as code 3, and owner must then be an e4.m_2.
 */
public final class AnalyticsEventListener implements AppMeasurementSdk.OnEventListener {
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
                m_2 components = (m_2)owner;
                if (((HashSet)components.j).contains(name)) {
                    Bundle bundle = new Bundle();
                    Set ignoredEvents = a_2.a;
                    // If I0_2.c yields null, the raw name is sent unchanged.
                    String event = I0_2.c(name, I0_2.c, I0_2.a);
                    if (event == null) {
                        event = name;
                    }
                    bundle.putString("events", event);
                    ((AnalyticsConnector.AnalyticsConnectorListener)components.k).onMessageTriggered(2, bundle);
                }
                break;
            }
            default: {
                // In the non-zero branch, events without a category are dropped.
                if (category == null) {
                    return;
                }
                if (!a_2.a.contains(name)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putLong("timestampInMillis", timestamp);
                    bundle.putBundle("params", params);
                    ((AnalyticsConnector.AnalyticsConnectorListener)((e4.m_2)owner).j).onMessageTriggered(3, bundle);
                }
            }
        }
        return;
    }
}
