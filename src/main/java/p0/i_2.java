package p0;

/**
 * A navigator's state as the decompiled internals read it: its NavController h.
 */
public final class i_2 {
    public z_2 h;
}
