package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * A measurement service request (internal, no public name).
 */
public final class k0_2 {
    public k0_2(j0_2 service, Bundle bundle, int kind) {
    }
}
