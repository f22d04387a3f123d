package W3;

/**
 * kotlinx.coroutines' failed channel result value (ChannelResult.failed, internal).
 */
public final class f_2 {
    public static final Object a = new e_2();

    private f_2() {
    }
}
