package p0;

/**
 * NavOptionsBuilder as the decompiled navOptions block writes it (its builder and pop-up fields
 * are private in androidx.navigation).
 */
public final class D_2 {
    public final B_2 a = new B_2();
    public int d;
    public boolean e;
}
