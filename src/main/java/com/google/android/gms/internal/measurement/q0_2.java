package com.google.android.gms.internal.measurement;

/**
 * A measurement service request (internal, no public name).
 */
public final class q0_2 {
    public q0_2(j0_2 service, U_2 receiver, int kind) {
    }
}
