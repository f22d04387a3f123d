package com.google.android.gms.internal.measurement;

/**
 * A measurement service request (internal, no public name).
 */
public final class n0_2 {
    public n0_2(j0_2 service, String origin, String name, U_2 receiver) {
    }
}
