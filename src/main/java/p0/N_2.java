package p0;

import android.os.Bundle;

/**
 * A Navigator as the decompiled internals call it: navigate c and its state b().
 */
public abstract class N_2 {
    public abstract v_2 c(v_2 destination, Bundle arguments, C_2 options);

    public abstract i_2 b();
}
