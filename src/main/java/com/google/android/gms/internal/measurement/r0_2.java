package com.google.android.gms.internal.measurement;

/**
 * A measurement service request (internal, no public name).
 */
public final class r0_2 {
    public r0_2(j0_2 service, String origin, String name, boolean includeAll, U_2 receiver) {
    }
}
