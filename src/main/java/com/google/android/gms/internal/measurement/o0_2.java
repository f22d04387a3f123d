package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * A measurement service request (internal, no public name).
 */
public final class o0_2 {
    public o0_2(j0_2 service, String origin, String name, Bundle params, int kind) {
    }
}
