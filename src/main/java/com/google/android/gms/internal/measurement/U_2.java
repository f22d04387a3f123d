package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Measurement's reply receiver (internal, no public name): the members AnalyticsBridge uses.
 */
public final class U_2 {
    public final Bundle e(long timeoutMillis) {
        return null;
    }

    public static Object f(Bundle reply, Class type) {
        return null;
    }
}
