package p0;

import android.os.Bundle;

/**
 * A navigation destination as the decompiled NavController internals read it (its fields are not
 * public in androidx.navigation): parent j and id p.
 */
public class v_2 {
    public static final int r = 0;
    public v_2 j;
    public int p;

    /** The arguments to navigate with, merged with the destination's defaults. */
    public Bundle b(Bundle arguments) {
        throw new UnsupportedOperationException("navigation internals");
    }
}
