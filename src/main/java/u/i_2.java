package u;

/**
 * androidx.concurrent's CallbackToFutureAdapter.Completer (package-private fields): tag,
 * future, cancellation future and the attempted-set flag.
 */
public final class i_2 {
    public Object a;
    public k_2 b;
    public Object c;
    public boolean d;
}
