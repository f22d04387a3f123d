package com.google.android.gms.internal.measurement;

/**
 * A measurement service request (internal, no public name).
 */
public final class f0_2 {
    public f0_2(j0_2 service, String origin, U_2 receiver, int kind) {
    }
}
