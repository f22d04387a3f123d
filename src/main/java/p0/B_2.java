package p0;

/**
 * navOptions' animation settings as the decompiled builder writes them (not public fields in
 * androidx.navigation): enter, exit, pop enter, pop exit.
 */
public final class B_2 {
    public int f;
    public int g;
    public int h;
    public int i;
}
