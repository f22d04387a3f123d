package p0;

/**
 * A NavController as the decompiled internals read it (its fields are private in
 * androidx.navigation): context a, view-model store owner o, current destination g(), graph h(),
 * host lifecycle state i().
 */
public class z_2 {
    public Object a;
    public Object o;

    public v_2 g() {
        throw new UnsupportedOperationException("navigation internals");
    }

    public x_2 h() {
        throw new UnsupportedOperationException("navigation internals");
    }

    public Object i() {
        throw new UnsupportedOperationException("navigation internals");
    }
}
