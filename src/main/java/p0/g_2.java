package p0;

import android.os.Bundle;

/**
 * A back-stack entry as the decompiled internals read it: destination j, arguments a().
 */
public class g_2 {
    public v_2 j;

    public Bundle a() {
        throw new UnsupportedOperationException("navigation internals");
    }
}
