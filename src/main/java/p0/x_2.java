package p0;

/**
 * A navigation graph as the decompiled NavController internals read it.
 */
public class x_2 extends v_2 {
    public static final int v = 0;
}
