package com.google.android.gms.internal.measurement;

/**
 * A measurement service request (internal, no public name).
 */
public final class m0_2 {
    public m0_2(j0_2 service, String userId, int kind) {
    }
}
