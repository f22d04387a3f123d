package com.google.android.gms.internal.measurement;

/**
 * Measurement's service handle (internal, no public name): the members AnalyticsBridge uses.
 */
public final class j0_2 {
    public Object b;
    public long f;

    public final void b(Object request) {
    }
}
